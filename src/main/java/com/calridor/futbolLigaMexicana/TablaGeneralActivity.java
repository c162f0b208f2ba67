package com.calridor.futbolLigaMexicana;

public class TablaGeneralActivity extends androidx.appcompat.app.AppCompatActivity {
}
