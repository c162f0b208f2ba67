/*
 * The frame shared by the screens that the drawer and the buttons open beside the matches, details,
 * statistics, transfers and help screens: activity_default with its toolbar, drawer and footer
 * buttons set up as TransfersActivity does, the division taken from the "division" extra, and the
 * page rebuilt by populateView on every resume and after each data update.
 */
package com.calridor.futbolLigaMexicana;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import helpers.DataRefreshListener;

public abstract class LeagueScreenActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DataRefreshListener {

    /** League code of the page; -1 (no extra) falls back to cachedLevel, then defaultIconTheme. */
    protected int division;
    /** The container each screen fills; populateView clears it first. */
    protected ConstraintLayout content;

    /** The screen's title, also the drawer item hidden on this page when it has one. */
    protected abstract int getTitleRes();

    protected abstract int getMenuItemId();

    protected abstract void populateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeagueUtils.setLocale(this);
        setContentView(R.layout.activity_default);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        LeagueUtils.onActivityCreate(this);

        division = getIntent().getIntExtra("division", -1);
        if (division == -1) {
            division = (LeagueUtils.cachedLevel == -1) ? LeagueUtils.defaultIconTheme : LeagueUtils.cachedLevel;
        }
        LeagueUtils.cachedLevel = division;

        try {
            getSupportActionBar().setHomeAsUpIndicator(LeagueUtils.getDivisionIcon(division));
        } catch (Exception e) {
            Log.e("LeagueScreenActivity", "getSupportActionBar error: " + e.toString());
        }
        toolbar.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));
        setTitle(getResources().getString(getTitleRes()));
        toolbar.setTitleTextColor(LeagueUtils.getTeamBackgroundColor(this, division));
        toolbar.setSubtitleTextColor(LeagueUtils.getTeamBackgroundColor(this, division));
        toolbar.setSubtitle(LeagueUtils.getLeagueName(division));

        content = findViewById(R.id.content_section);
        content.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));
        findViewById(R.id.bottom_menu_and_navigation).setVisibility(View.GONE);

        findViewById(R.id.nav_button_settings).setOnClickListener(view ->
                LeagueUtils.startActivityForDivision(this, SettingsActivity.class,
                        R.anim.move_in_from_right, R.anim.move_out_to_left, -1));
        findViewById(R.id.nav_button_update_db).setOnClickListener(view -> {
            LeagueUtils.updateDatabaseInBackground(this, 100, true);
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        LeagueUtils.updateNavigationMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        MenuItem pageItem = navigationView.getMenu().findItem(getMenuItemId());
        if (pageItem != null) {
            pageItem.setVisible(false);
        }
    }

    /** Clears the page and adds to it the padded vertical list the screen fills. */
    protected LinearLayout addList() {
        content.removeAllViews();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(LeagueUtils.dpToPx(this, 6), LeagueUtils.dpToPx(this, 6),
                LeagueUtils.dpToPx(this, 6), LeagueUtils.dpToPx(this, 25));
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(list);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        LeagueUtils.onResumeAds(this);
        LeagueUtils.setRefreshListener(this);
        onDataRefreshed(100);
    }

    @Override
    public void onDataRefreshed(int updateFlag) {
        runOnUiThread(this::populateView);
    }

    @Override
    public void onPause() {
        LeagueUtils.clearProgressListener();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LeagueUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return LeagueUtils.navigateToMenuItem(this, item);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
