package com.calridor.futbolLigaMexicana;

public class PercentageTableActivity extends androidx.appcompat.app.AppCompatActivity {
}
