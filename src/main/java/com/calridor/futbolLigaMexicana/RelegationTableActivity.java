package com.calridor.futbolLigaMexicana;

public class RelegationTableActivity extends androidx.appcompat.app.AppCompatActivity {
}
