package com.calridor.futbolLigaMexicana;

public class ForecastsActivity extends androidx.appcompat.app.AppCompatActivity {
}
