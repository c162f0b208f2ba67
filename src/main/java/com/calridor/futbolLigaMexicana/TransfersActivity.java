/*
 * Shows the transfers page for one division. Each team gets a block inflated from
 * template_transfers, with departing players in its bajas column and arriving players in its altas
 * column, and each player is followed by a line saying where they go or came from. onCreate
 * settles the division and themes the toolbar, page and drawer. onResume goes through
 * onDataRefreshed(100), so populateView reruns on the UI thread and rebuilds the page from a fresh
 * cursor. The division is mirrored into the shared LeagueUtils.cachedLevel, and horizontal swipes
 * jump to the forecasts or matches screens.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import helpers.DataRefreshListener;

public class TransfersActivity extends androidx.appcompat.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DataRefreshListener {

    /**
     * Division code for the page: taken from the "division" intent extra, otherwise from
     * LeagueUtils.cachedLevel, otherwise from LeagueUtils.defaultIconTheme, and always written
     * back to cachedLevel.
     */
    private int division;
    /**
     * The helper and cursor are opened by populateView and kept in fields so onPause can close
     * them as well.
     */
    private LeagueDbHelper db = null;
    private Cursor cursor = null;
    private final Context context = this;
    private boolean needsUpdate =  true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeagueUtils.setLocale(this);
        setContentView(R.layout.activity_default);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        LeagueUtils.onActivityCreate(this);

        // -1 marks a missing extra; e.g. with no extra and cachedLevel still -1, the division
        // becomes defaultIconTheme.
        this.division = this.getIntent().getIntExtra("division", -1);
        if (this.division == -1) {
            this.division = (LeagueUtils.cachedLevel == -1) ? LeagueUtils.defaultIconTheme : LeagueUtils.cachedLevel;
        }

        LeagueUtils.cachedLevel = this.division;
        // The call is wrapped so a failure, including a null action bar, only logs and the rest of
        // the toolbar setup still runs.
        try {
            this.getSupportActionBar().setHomeAsUpIndicator(LeagueUtils.getDivisionIcon(this.division));
        } catch (Exception e) {
            Log.e("TransfersActivity", "getSupportActionBar error: " + e.toString());
        }
        toolbar.setBackgroundResource(LeagueUtils.getTeamBackground(this, this.division));
        this.setTitle(this.getResources().getString(R.string.nav_xfers));

        toolbar.setTitleTextColor(LeagueUtils.getTeamBackgroundColor(this, this.division));
        toolbar.setSubtitleTextColor(LeagueUtils.getTeamBackgroundColor(this, this.division));
        toolbar.setSubtitle(this.getResources().getString(R.string.nav_xfers));

        // add background to whole page
        ConstraintLayout contentLayout = this.findViewById(R.id.content_section);
        contentLayout.setBackgroundResource(LeagueUtils.getTeamBackground(this, this.division));

        // hide bottom navigation
        this.findViewById(R.id.bottom_menu_and_navigation).setVisibility(View.GONE);

        Button settingsButton = findViewById(R.id.nav_button_settings);
        settingsButton.setOnClickListener(view -> this.onSettingsClick(view));
        Button updateDbButton = findViewById(R.id.nav_button_update_db);
        updateDbButton.setOnClickListener(view -> this.onUpdateDbClick(view));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        LeagueUtils.updateNavigationMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        // hide the item for this page
        MenuItem xfersItem = navigationView.getMenu().findItem(R.id.nav_liga_xfers);
        // findItem returns null when the menu has no such item, so the hide is skipped instead of
        // throwing.
        if (xfersItem != null) {
            xfersItem.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LeagueUtils.onResumeAds(this);

        // A division below 1, e.g. 0 or -1, is replaced by the same fallback that onCreate uses
        // before it is saved back to the shared cache.
        if (this.division < 1) {
            this.division = (LeagueUtils.cachedLevel == -1) ? LeagueUtils.defaultIconTheme : LeagueUtils.cachedLevel;
        }
        LeagueUtils.cachedLevel = this.division;

        LeagueUtils.setRefreshListener(this);

        // The list is rebuilt on every resume, so coming back from settings or another screen
        // shows the current rows.
        this.onDataRefreshed(100);

        // check if subscription is still valid
        this.needsUpdate = new SubscriptionManager(this).confirmSubscription(this.division);
    }

    /**
     * Only flag 100, the same value onUpdateDbClick passes to updateDatabaseInBackground, triggers
     * a rebuild; other flags are ignored. runOnUiThread lets this be called from a background
     * thread, since populateView touches views.
     */
    @Override
    public void onDataRefreshed(int updateFlag) {
        if (updateFlag == 100) {
            this.runOnUiThread(() -> this.populateView());
        }
    }

    @Override
    public void onPause() {
        // Shows the interstitial, drops the progress listener and closes the cursor and helper
        // held in the fields, all before super.onPause.
        LeagueUtils.showInterstitialAd(this);
        LeagueUtils.clearProgressListener();
        LeagueUtils.closeCursor(this.cursor);
        LeagueUtils.closeDbHelper(this.db);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LeagueUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    /**
     * Consecutive cursor rows whose associated team name matches, ignoring case, share one
     * template block, and a name change starts a new block. The query order therefore decides the
     * grouping, and a team that appears in non-adjacent rows gets two blocks. Each row adds a name
     * TextView and a description TextView to that block's bajas or altas column.
     */
    private void populateView() {
        ConstraintLayout constraintLayout = findViewById(R.id.content_section);
        // Clearing first means repeated calls replace the list instead of appending a second copy.
        constraintLayout.removeAllViews();
        // create the overall layout
        LinearLayout layout = new LinearLayout(this);
        // 6 dp of padding on the top and sides and 25 dp at the bottom, converted to pixels.
        layout.setPadding(LeagueUtils.dpToPx(this, 6), LeagueUtils.dpToPx(this, 6),
                LeagueUtils.dpToPx(this, 6), LeagueUtils.dpToPx(this, 25));
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        constraintLayout.addView(layout);

        // set up individual player objects
        LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String team = "";
        boolean departing;
        View rowView = null;
        LinearLayout columnLayout;

        // Any exception is logged and leaves whatever blocks were already added. The finally block
        // always closes the cursor and helper, so no cursor stays open after the view is built.
        try {
            this.db = new LeagueDbHelper(this);
            this.db.openDatabase();
            this.cursor = db.getTransfers(this.division);
            // A null cursor or an empty result leaves only the empty padded layout on the page.
            if (cursor != null && cursor.moveToFirst()) {
                int asociatedTeamAbbrCol = cursor.getColumnIndex("associatedTeamAbbr");
                int asociatedTeamNameCol = cursor.getColumnIndex("asociatedTeamName");
                int currentTmAbbrCol = cursor.getColumnIndex("currentTmAbbr");
                int newTmAbbrCol = cursor.getColumnIndex("newTmAbbr");
                int statusCol = cursor.getColumnIndex("status");
                int currentTmNameCol = cursor.getColumnIndex("currentTmName");
                int newTmNameCol = cursor.getColumnIndex("newTmName");
                int personCol = cursor.getColumnIndex("person");

                // set up the margins between players
                LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                marginParams.setMargins(0, 3, 0, 3);

                do {
                    // The rowView == null test forces a block for the first row whatever its team
                    // name.
                    if (!team.equalsIgnoreCase(cursor.getString(asociatedTeamNameCol)) || rowView == null) {
                        team = cursor.getString(asociatedTeamNameCol);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        rowView = inflater.inflate(R.layout.template_transfers, layout, false);

                        // set team logo
                        ImageView teamLogoImageView = rowView.findViewById(R.id.team_img);
                        // The logo is looked up from the associated team's abbreviation, while the
                        // header text shows the full name.
                        int resourceId = LeagueUtils.getTeamLogo(cursor.getString(asociatedTeamAbbrCol),
                                1, this.division);
                        teamLogoImageView.setImageResource(resourceId);

                        // set team name
                        TextView teamNameTextView = rowView.findViewById(R.id.team_name);
                        teamNameTextView.setText(team);

                        layout.addView(rowView);
                    }

                    // a player whose new team is not this team is leaving it
                    String otherTeam = (cursor.isNull(newTmNameCol)) ?
                            cursor.getString(newTmAbbrCol) : cursor.getString(newTmNameCol);
                    // The name falls back to the abbreviation when null. If the new team is this
                    // block's team, the player is arriving, so otherTeam switches to the team they
                    // come from. E.g. block A, new team A, current name null and current
                    // abbreviation B gives otherTeam B and departing false.
                    if (team.equalsIgnoreCase(otherTeam)) {
                        otherTeam = (cursor.isNull(currentTmNameCol)) ?
                                cursor.getString(currentTmAbbrCol) : cursor.getString(currentTmNameCol);
                        departing = false;
                    } else {
                        departing = true;
                    }

                    String playerName = cursor.getString(personCol);
                    TextView playerNameTextView = new TextView(this);
                    playerNameTextView.setLayoutParams(textColumnParams);
                    playerNameTextView.setText(playerName);

                    // departing true puts the name under bajas; false puts
                    // it under altas.
                    columnLayout = (departing) ? rowView.findViewById(R.id.bajas_column) :
                            rowView.findViewById(R.id.altas_column);
                    columnLayout.addView(playerNameTextView);

                    String team2Text;
                    // Departing rows use status 4 for the returnsTo/afterLoan text, 5 for
                    // outDueToInjury, 6 for retiring and any other value for goingTo plus the new
                    // team. Arriving rows use 4 for returnsFrom/afterLoan and any other value for
                    // latestTeam plus the current team.
                    int status = cursor.getInt(statusCol);
                    if (departing) {
                        if (status == 4) {
                            team2Text = getResources().getString(R.string.returnsTo) + " " + otherTeam + " ";
                            team2Text += getResources().getString(R.string.afterLoan);
                        } else if (status == 5) {
                            team2Text = "" + getResources().getString(R.string.outDueToInjury);
                        } else if (status == 6) {
                            team2Text = getResources().getString(R.string.retiring);
                        } else {
                            team2Text = getResources().getString(R.string.goingTo) + " ";
                            team2Text += (cursor.isNull(newTmNameCol)) ?
                                    cursor.getString(newTmAbbrCol) : cursor.getString(newTmNameCol);
                        }
                    } else {
                        if (status == 4) {
                            team2Text = getResources().getString(R.string.returnsFrom) + " ";
                            team2Text += (cursor.isNull(currentTmNameCol)) ?
                                    cursor.getString(currentTmAbbrCol) : cursor.getString(currentTmNameCol);
                            team2Text += " " + getResources().getString(R.string.afterLoan);
                        } else {
                            team2Text = getResources().getString(R.string.latestTeam) + ":  ";
                            team2Text += (cursor.isNull(currentTmNameCol)) ?
                                    cursor.getString(currentTmAbbrCol) : cursor.getString(currentTmNameCol);
                        }
                    }
                    // Status 1 and 2 append a suffix to whichever text was built; e.g. a departing
                    // status 2 row to team B reads as the goingTo string, B, then (Prestamo).
                    if (status == 1) {
                        team2Text += " (Rumor)";
                    } else if (status == 2) {
                        team2Text += " (Prestamo)";
                    }

                    TextView teamTextView = new TextView(this);
                    teamTextView.setLayoutParams(textColumnParams);
                    teamTextView.setText(team2Text);

                    // Both branches indent by 20 raw pixels and place the description directly
                    // under the player's name in the same column.
                    if (departing) {
                        teamTextView.setPadding(20, 0, 0, 0);
                        columnLayout = rowView.findViewById(R.id.bajas_column);
                        columnLayout.addView(teamTextView);
                    } else {
                        teamTextView.setPadding(20, 0, 0, 0);
                        columnLayout = rowView.findViewById(R.id.altas_column);
                        columnLayout.addView(teamTextView);
                    }
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e) {
            Log.e("transfers_populateView", e.toString());
        }
        finally {
            LeagueUtils.closeCursor(this.cursor);
            LeagueUtils.closeDbHelper(this.db);
        }
    }

    /**
     * Passes -1 as the division argument and slides the new screen in from the right.
     */
    private void onSettingsClick(View v) {
        LeagueUtils.startActivityForDivision(this, SettingsActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    private void onUpdateDbClick(View v) {
        // Uses update flag 100, the one onDataRefreshed reacts to.
        LeagueUtils.updateDatabaseInBackground(this.context, 100, true);
        // close Nav Drawer after Update
        ((DrawerLayout) this.findViewById(R.id.drawer_layout)).closeDrawers();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Share hands the first child of the activity's content view, plus the tagviewlayout and
        // ad_layout views, to the screenshot helper. Other items fall through to the default
        // handling.
        if (id == R.id.action_share) {
            LeagueUtils.shareScreenshot(this, ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0),
                    this.findViewById(R.id.tagviewlayout), null,
                    findViewById(R.id.ad_layout), false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returns true so the selection counts as handled; the navigation itself is left to
        // LeagueUtils.
        LeagueUtils.navigateToMenuItem(this, item);
        return true;
    }

    /**
     * Swipes are checked only while the drawer is closed. Left leads to ForecastsActivity with the
     * same division, and right leads to MatchesActivity with the division mapped through
     * getCodeForType(division, 4). An event the helper consumes is not dispatched further.
     */
    @Override /* allows swiping to left/right */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ensure the drawer is not open
        if (!((DrawerLayout) this.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            Intent intentLeft = new Intent(this.context, ForecastsActivity.class);
            intentLeft.putExtra("division", division);
            Intent intentRight = new Intent(this.context, MatchesActivity.class);
            intentRight.putExtra("division", LeagueUtils.getCodeForType(division, 4));
            if (LeagueUtils.handleSwipeGesture(ev, this, intentLeft, intentRight))
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes an open drawer and leaves the activity only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
