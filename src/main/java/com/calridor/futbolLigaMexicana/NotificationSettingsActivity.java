/*
 * Lets the user choose, for one division, which match events send notifications for each team:
 * start, goal, red card and end. A master switch covers all teams and events. onResume settles the
 * division and calls rebuildSubscriptionList, which rebuilds the screen from the division's team
 * rows in the database and the stored JSON settings. Per-team checkbox clicks go through
 * saveSubscription, which updates the topic subscription, the in-memory JSON and the stored
 * settings. The master box instead stores its flag and rebuilds the list. On Android 13 and later,
 * if notification permission is missing, the permission is requested and the user is sent back to
 * settings.
 */
package com.calridor.futbolLigaMexicana;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;

/**
 * Activity that is also the drawer's navigation listener.
 */
public class NotificationSettingsActivity extends androidx.appcompat.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Division whose teams and settings are shown. onCreate reads it from the intent, falling back
     * to the cached level, and onResume replaces it when it is below 1.
     */
    private int division;
    /**
     * Notification settings for the division as one JSON object keyed by team abbreviation. Each
     * entry holds the booleans onStart, onGoal, onRedCard and onEnd. rebuildSubscriptionList loads
     * it and saveSubscription edits it.
     */
    private JSONObject subscriptions;

    /**
     * The team cursor and the database helper are closed before each reopen, on a build error and
     * on pause.
     */
    private Cursor cursor = null;
    private LeagueDbHelper dbHelper = null;

    /**
     * Taps on the notifications note since the last toggle. The tenth tap toggles test
     * notifications and resets the count to 0.
     */
    private int testTapCount = 0;

    private final Context appContext = this;


// Helper methods
    private void onBackClicked(View view) {
        // The up arrow starts the settings screen explicitly instead of going back in the task. It
        // then closes this screen with slide-in-from-left and slide-out-to-right animations.
        startActivity(new Intent(getApplicationContext(), com.calridor.futbolLigaMexicana.SettingsActivity.class));
        finish();
        LeagueUtils.setActivityAnimation((Activity) appContext, R.anim.move_in_from_left, R.anim.move_out_to_right);
    }

    private void openSettings(View view) {
        LeagueUtils.startActivityForDivision(this, SettingsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    private void refreshData(View view) {
        // Asks for the background database update, then closes all drawers.
        LeagueUtils.updateDatabaseInBackground(appContext, 100, true);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        LeagueUtils.navigateToMenuItem(this, item);
        return true;
    }

    private void rebuildSubscriptionList() {
        ConstraintLayout myLayout = findViewById(R.id.content_section);
        // The whole content section is cleared first, so each rebuild replaces the previous list
        // instead of adding to it.
        myLayout.removeAllViews();

        try {
            // Add a top/root LinearLayout
            int parentLayoutPadding = 5;

            LinearLayout parentLayout = new LinearLayout(this);
            // Padding is 5 dp on the left, top and right and 25 dp (5 × 5) at the bottom,
            // converted to pixels for the screen density.
            parentLayout.setPadding(LeagueUtils.dpToPx(this, parentLayoutPadding), LeagueUtils.dpToPx(this, parentLayoutPadding), LeagueUtils.dpToPx(this, parentLayoutPadding), LeagueUtils.dpToPx(this, parentLayoutPadding * 5));
            parentLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            parentLayout.setLayoutParams(mLayoutParams);
            parentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            parentLayout.setBackgroundResource(R.drawable.translucent_rect);

            myLayout.addView(parentLayout);

            // Read once per rebuild. When true, every per-team checkbox below is shown checked and
            // disabled.
            boolean allTeamsAllEvents = LeagueUtils.isAllNotificationsEnabled(this, division);

            LinearLayout childLayout;

            // Build the first row (ALL teams / ALL events)
            childLayout = new LinearLayout(this);
            // First row: the all-teams label followed by the master checkbox.
            childLayout.setOrientation(LinearLayout.HORIZONTAL);
            childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            childLayout.setWeightSum(0.85f);
            childLayout.setPadding(0, 10, 0, 10);
            parentLayout.addView(childLayout);

            TextView commonEvents = new TextView(this);
            commonEvents.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            commonEvents.setTextSize(16);
            commonEvents.setTypeface(null, Typeface.BOLD);
            commonEvents.setText(getString(R.string.allTeamsAllEvents));
            childLayout.addView(commonEvents);

            CheckBox CheckBoxParent = new CheckBox(this);
            CheckBoxParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            CheckBoxParent.setChecked(allTeamsAllEvents);
            // Clicking the master box stores the new flag and rebuilds the whole list. That
            // rebuild is what enables or disables the per-team boxes.
            CheckBoxParent.setOnClickListener(this::onAllTeamsChanged);
            childLayout.addView(CheckBoxParent);

            // The database is opened again on each rebuild, after the previous cursor and database
            // are closed. onPause closes them too, and the next resume reopens them.
            LeagueUtils.closeCursor(cursor);
            LeagueUtils.closeDbHelper(dbHelper);
            dbHelper = new LeagueDbHelper(this);
            dbHelper.openDatabase();

            // Teams of the division. A null or empty cursor leaves only the master row on screen.
            cursor = dbHelper.getTeamsByDivision(division);

            if (cursor != null && cursor.moveToFirst()) {
                // Read the division notification settings
                subscriptions = LeagueUtils.getMatchNotificationSettings(this, division);
                // If settings are missing for some teams, add all default records
                if (subscriptions.length() < cursor.getCount()) {
                    // Example: with 18 team rows but only 17 entries in the settings, defaults are
                    // set up for the division and the settings are read again before any team
                    // entry is looked up.
                    dbHelper.initNotificationSettings(division);
                    subscriptions = LeagueUtils.getMatchNotificationSettings(this, division);
                }

                // Read all team names for the selected division
                // and their current subscription toggle state
                int colAbbr = cursor.getColumnIndex("abbr");
                // Column indexes are resolved once, before the loop, and reused for every row.
                int colName = cursor.getColumnIndex("name");

                // Flips after each team. The first team has no background, the second gets light
                // gray, the third none again, and so on.
                boolean assignAlternateBackground = false;
                do {
                    String teamAbbr = cursor.getString(colAbbr);

                    LinearLayout teamAndActionsLayout = new LinearLayout(this);
                    teamAndActionsLayout.setOrientation(LinearLayout.VERTICAL);
                    teamAndActionsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Each team block stacks a horizontal row (logo and four checkboxes) above the
                    // team name, which is centred in a monospace font.
                    teamAndActionsLayout.setPadding(0, 0, 0, LeagueUtils.dpToPx(this, 2));
                    if (assignAlternateBackground)
                        teamAndActionsLayout.setBackgroundResource(R.color.transparent_lightGray);
                    assignAlternateBackground = !assignAlternateBackground;
                    parentLayout.addView(teamAndActionsLayout);

                    LinearLayout horizontalLayout = new LinearLayout(this);
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                    horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    horizontalLayout.setPadding(LeagueUtils.dpToPx(this, 4), LeagueUtils.dpToPx(this, 2), 0, 0);
                    horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
                    teamAndActionsLayout.addView(horizontalLayout);

                    TextView teamName = new TextView(this);
                    teamName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    teamName.setGravity(Gravity.CENTER_HORIZONTAL);
                    teamName.setTextSize(12);
                    teamName.setTypeface(Typeface.MONOSPACE);
                    teamName.setText(cursor.getString(colName));
                    teamAndActionsLayout.addView(teamName);

                    LinearLayout logoLayout = new LinearLayout(this);
                    logoLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams mLayoutParamsLogo = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Column weights in the row are 0.25 for the logo, 0.25 start, 0.15 goal, 0.15
                    // red card and 0.20 end. All widths are zero and there is no weightSum, so the
                    // row splits 25/25/15/15/20 percent.
                    mLayoutParamsLogo.weight = .25f;
                    logoLayout.setLayoutParams(mLayoutParamsLogo);
                    logoLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    horizontalLayout.addView(logoLayout);

                    ImageView logo = new ImageView(this);
                    logo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // The logo resource is looked up from the team abbreviation, the fixed
                    // argument 1 and the division.
                    logo.setImageResource(LeagueUtils.getTeamLogo(teamAbbr, 1, division));

                    logoLayout.addView(logo);

//TOGGLE MATCH START ALERTS
                    LinearLayout onStartLayout = new LinearLayout(this);
                    onStartLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams mLayoutParamsStart = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParamsStart.weight = .25f;
                    onStartLayout.setLayoutParams(mLayoutParamsStart);
                    onStartLayout.setGravity(Gravity.CENTER);
                    horizontalLayout.addView(onStartLayout);

                    CheckBox CheckBoxStart = new CheckBox(this);
                    CheckBoxStart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    // With the master switch on, the box is forced checked and disabled without
                    // reading the JSON. Otherwise its state comes from the team's onStart entry.
                    // If the team is missing from the JSON, getJSONObject throws a JSONException,
                    // which stops the loop in the catch below.
                    if (allTeamsAllEvents) {
                        CheckBoxStart.setChecked(true);
                        CheckBoxStart.setEnabled(false);
                    } else {
                        if (subscriptions.getJSONObject(teamAbbr).getBoolean("onStart"))
                            CheckBoxStart.setChecked(true);
                    }
                    onStartLayout.addView(CheckBoxStart);
                    // The lambda captures this row's teamAbbr, so each box writes back to its own
                    // team.
                    CheckBoxStart.setOnClickListener(v -> onStartChanged(teamAbbr, v));

//TOGGLE GOAL ALERTS
                    LinearLayout onGoalLayout = new LinearLayout(this);
                    onGoalLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams mLayoutParamsGoal = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParamsGoal.weight = .15f;
                    onGoalLayout.setLayoutParams(mLayoutParamsGoal);
                    onGoalLayout.setGravity(Gravity.CENTER);
                    horizontalLayout.addView(onGoalLayout);

                    CheckBox CheckBoxGoal = new CheckBox(this);
                    CheckBoxGoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    if (allTeamsAllEvents) {
                        CheckBoxGoal.setChecked(true);
                        CheckBoxGoal.setEnabled(false);
                    } else {
                        // Same rule as the start box, using the onGoal entry.
                        if (subscriptions.getJSONObject(teamAbbr).getBoolean("onGoal"))
                            CheckBoxGoal.setChecked(true);
                    }
                    onGoalLayout.addView(CheckBoxGoal);
                    CheckBoxGoal.setOnClickListener(v -> onGoalChanged(teamAbbr, v));

//TOGGLE CARD ALERTS
                    LinearLayout onRedCardLayout = new LinearLayout(this);
                    onRedCardLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams mLayoutParamsRedCard = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParamsRedCard.weight = .15f;
                    onRedCardLayout.setLayoutParams(mLayoutParamsRedCard);
                    onRedCardLayout.setGravity(Gravity.CENTER);

                    horizontalLayout.addView(onRedCardLayout);

                    CheckBox ToggleRedCard = new CheckBox(this);
                    ToggleRedCard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    if (allTeamsAllEvents) {
                        ToggleRedCard.setChecked(true);
                        ToggleRedCard.setEnabled(false);
                    } else {
                        // Same rule as the start box, using the onRedCard entry.
                        if (subscriptions.getJSONObject(teamAbbr).getBoolean("onRedCard"))
                            ToggleRedCard.setChecked(true);
                    }
                    onRedCardLayout.addView(ToggleRedCard);
                    ToggleRedCard.setOnClickListener(v -> onRedCardChanged(teamAbbr, v));

//TOGGLE MATCH END ALERTS
                    LinearLayout onEndLayout = new LinearLayout(this);
                    onEndLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams mLayoutParamsEnd = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParamsEnd.weight = .20f;
                    onEndLayout.setLayoutParams(mLayoutParamsEnd);
                    onEndLayout.setGravity(Gravity.CENTER);

                    horizontalLayout.addView(onEndLayout);

                    CheckBox CheckBoxEnd = new CheckBox(this);
                    CheckBoxEnd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    if (allTeamsAllEvents) {
                        CheckBoxEnd.setChecked(true);
                        CheckBoxEnd.setEnabled(false);
                    } else {
                        // Same rule as the start box, using the onEnd entry.
                        if (subscriptions.getJSONObject(teamAbbr).getBoolean("onEnd"))
                            CheckBoxEnd.setChecked(true);
                    }
                    onEndLayout.addView(CheckBoxEnd);
                    CheckBoxEnd.setOnClickListener(v -> onEndChanged(teamAbbr, v));
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            // Any failure while building closes the cursor and the database. Rows already added
            // stay on screen, and nothing is logged.
            LeagueUtils.closeCursor(cursor);
            LeagueUtils.closeDbHelper(dbHelper);
        }

    }

// UI handler methods
    private void onAllTeamsChanged(View v) {
        boolean enabled = ((CheckBox) v).isChecked();
        // The master flag for this division is stored before the list is rebuilt from it.
        LeagueUtils.setAllTeamsAllEvents(this, division, enabled);
        rebuildSubscriptionList();
    }

    private void onStartChanged(String abbr, View v) {
        // Each per-event handler passes the key that matches the JSON field name read in
        // rebuildSubscriptionList.
        saveSubscription(abbr, "onStart", ((CheckBox) v).isChecked());
    }

    private void onGoalChanged(String abbr, View v) {
        saveSubscription(abbr, "onGoal", ((CheckBox) v).isChecked());
    }

    private void onRedCardChanged(String abbr, View v) {saveSubscription(abbr, "onRedCard", ((CheckBox) v).isChecked());}

    private void onEndChanged(String abbr, View v) {
        saveSubscription(abbr, "onEnd", ((CheckBox) v).isChecked());
    }

    //Ensure that both status are persisted
    private void saveSubscription(String teamAbbr, String eventTypeName, boolean value) {
        try {
            // Example: team abbreviation ABC with event onGoal gives the topic key ABC_onGoal,
            // which is subscribed or unsubscribed for this division.
            String compositeKey = teamAbbr + "_" + eventTypeName;
            // The topic subscription changes first, then the in-memory JSON, then the whole JSON
            // object is stored. An exception at any step, including a null subscriptions object or
            // a missing team entry, is logged and the remaining steps are skipped.
            LeagueUtils.setTopicSubscription(compositeKey, value, division);
            //In memory
            subscriptions.getJSONObject(teamAbbr).put(eventTypeName, value);

            //Persist
            LeagueUtils.setMatchNotificationSettings(this, subscriptions, division);
        }
        catch(Exception ex) {
            Log.e("setSubscription", ex.toString());
        }
    }

    // Toggles test notifications after ten taps
    private void toggleTestNotifications(Context context, View v) {
        // Taps 1 to 9 only increment the count. The tenth flips the test setting and resets the
        // count, so twenty taps flip it twice.
        testTapCount++;
        if(10 == testTapCount) {
            testTapCount = 0;

            String message;
            // The stored flag and the test_grp topic subscription are flipped together, with -1
            // passed as the division for this topic.
            if(LeagueUtils.isTestNotificationsEnabled(context)) {
                LeagueUtils.setTopicSubscription("test_grp", false, -1);
                LeagueUtils.setTestNotificationsEnabled(context, false);
                message = "Test Notifications disabled";
            } else {
                LeagueUtils.setTopicSubscription("test_grp", true, -1);
                LeagueUtils.setTestNotificationsEnabled(context, true);
                message = "Test Notifications enabled";
            }
            // A long toast says which way the toggle went.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeagueUtils.setLocale(this);
        setContentView(R.layout.activity_default);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Without a division extra, the cached level is used. onResume replaces any value below 1.
        division = getIntent().getIntExtra("division", LeagueUtils.cachedLevel);

        // Any exception while setting the division icon as the up indicator is ignored, and the
        // default indicator stays.
        try {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setHomeAsUpIndicator(LeagueUtils.getDivisionIcon(division));
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            //do nothing if setting the icon failed
        }

        ConstraintLayout content_layout = findViewById(R.id.content_section);
        // The background and toolbar colors follow the division's theme.
        content_layout.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));

        View menu_footer_navigation_group = findViewById(R.id.bottom_menu_and_navigation);
        menu_footer_navigation_group.setVisibility(View.GONE);

        toolbar.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));
        setTitle(getResources().getString(R.string.nav_settings));

        toolbar.setTitleTextColor(LeagueUtils.getTeamBackgroundColor(this, division));
        toolbar.setSubtitleTextColor(LeagueUtils.getTeamBackgroundColor(this, division));
        toolbar.setSubtitle(getResources().getString(R.string.liveNotifications_title));
        // The toolbar's navigation icon (the division icon set above) runs onBackClicked.
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));

        LinearLayout header_layout = findViewById(R.id.content_header_section);

        // With attachToRoot set to true, the notification header is added directly into the header
        // section, so its note view can be found through header_layout.
        LayoutInflater.from(this).inflate(R.layout.header_notification_settings, header_layout, true);
        header_layout.setVisibility(View.VISIBLE);
        header_layout.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));

        TextView notesTextView = header_layout.findViewById(R.id.notificationsNote_id);
        // Tapping the note counts toward the test notification toggle.
        notesTextView.setOnClickListener(v -> toggleTestNotifications(appContext, v));

        NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        LeagueUtils.updateNavigationMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        Button btn_settings = findViewById(R.id.nav_button_settings);
        btn_settings.setOnClickListener(v -> openSettings(v));

        Button btnDataRefresh = findViewById(R.id.nav_button_update_db);
        btnDataRefresh.setOnClickListener(v -> refreshData(v));

        //HIDE ADS
        findViewById(R.id.theads_layout).setVisibility(View.GONE);
        findViewById(R.id.ad_bottomBorder).setVisibility(View.GONE);


        // The runtime notification permission exists only from Android 13 (TIRAMISU), so older
        // versions skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int PERMISSION_REQUEST_CODE = 20;
            boolean hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;

            if (!hasPermission) {
                // The permission prompt is shown and this screen is left at once for settings.
                // Because finish() is called during onCreate, onResume never runs and no list is
                // built.
                androidx.core.app.ActivityCompat.requestPermissions((Activity) appContext, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);

                //Return to the settings page
                startActivity(new Intent(this, SettingsActivity.class));
                finish();

            }
        }
    }

    @Override
    public void onDestroy() {
        // The shared destroy hook runs before the superclass.
        LeagueUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        //Close team cursor
        LeagueUtils.closeCursor(cursor);
        //Close db connection
        LeagueUtils.closeDbHelper(dbHelper);

        // The cursor and database are closed before the superclass pause.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with division 0 and cached level -1, division becomes defaultIconTheme. With
        // cached level 2, it becomes 2. Values of 1 or more are kept.
        if (division < 1) {
            if (LeagueUtils.cachedLevel == -1)
                division = LeagueUtils.defaultIconTheme;
            else
                division = LeagueUtils.cachedLevel;
        }

        // The settled division is written back to the shared cached level, which onCreate uses as
        // the default when no extra is given.
        LeagueUtils.cachedLevel = division;
        // Rebuilding on every resume reopens the database that onPause closed and reloads the
        // stored settings.
        rebuildSubscriptionList();
    }
}
