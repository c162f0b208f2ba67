package com.calridor.futbolLigaMexicana;

public class MatchesActivity extends androidx.appcompat.app.AppCompatActivity {
}
