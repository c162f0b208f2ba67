/*
 * Shows the settings fragment inside the shared activity_default layout. The locale is set first
 * so the layout and title come out in the app's language, the footer is hidden, and the drawer
 * routes items through LeagueUtils.navigateToMenuItem.
 */
package com.calridor.futbolLigaMexicana;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

/** Hosts SettingsFragment in the shared activity_default layout; up and back close it. */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeagueUtils.setLocale(this);
        setContentView(R.layout.activity_default);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.nav_settings);
        // No drawer toggle is created here, so the up arrow just finishes the activity.
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.bottom_menu_and_navigation).setVisibility(View.GONE);

        NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        LeagueUtils.updateNavigationMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(item -> LeagueUtils.navigateToMenuItem(this, item));

        // The fragment gets LeagueUtils.cachedLevel, the division that LeagueScreenActivity
        // records on create.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_section, new SettingsFragment(LeagueUtils.cachedLevel, this))
                .commit();
    }
}
