package com.calridor.futbolLigaMexicana;

public class MatchesOfInterestActivity extends androidx.appcompat.app.AppCompatActivity {
}
