package com.calridor.futbolLigaMexicana;

public class HomeActivity extends androidx.appcompat.app.AppCompatActivity {
}
