package com.calridor.futbolLigaMexicana;

public class BrevesActivity extends androidx.appcompat.app.AppCompatActivity {
}
