package com.calridor.futbolLigaMexicana;

public class SubscriptionsActivity extends androidx.appcompat.app.AppCompatActivity {
}
