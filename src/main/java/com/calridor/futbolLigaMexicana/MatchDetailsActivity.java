/*
 * Shows one match on a screen with two tabs: the match tab (header, score or kick-off date, live
 * minute, stat bars, video link, the two teams' season comparison, event timeline, lineups,
 * substitutes and referees) and a stats tab that a MatchDetailsController draws. onCreate reads
 * the intent extras (matchID, division, parent, teamOrWeek, yPosition) and wires the toolbar,
 * bottom tab buttons, real-time switch, refresh button and scroll handlers. Each onResume opens a
 * LeagueDbHelper, registers this activity as the refresh listener and calls populateMatchDetails.
 * That method clears the content section and rebuilds it from cursors it keeps in the matchCursor
 * and teamBCursor fields. Tab switches, the real-time switch and onDataRefreshed call
 * populateMatchDetails again. onPause closes those cursors and the helper, so a rebuild must
 * always open its own helper, as populateMatchDetails does.
 */
package com.calridor.futbolLigaMexicana;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import helpers.DataRefreshListener;
import helpers.TeamNameFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Displays detailed information about a specific match, including team info,
 * lineups, substitutes, officials, events, head-to-head history, and stat comparisons of both teams.
 */
public class MatchDetailsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, DataRefreshListener, View.OnClickListener {

    // General state fields
    private final Context context = MatchDetailsActivity.this;
    /**
     * Helper used by both onResume (for the reset-number check) and populateMatchDetails, which
     * replaces it with a fresh instance on every match-tab rebuild; closed in that method's
     * finally block and again in onPause.
     */
    private LeagueDbHelper database = null;
    /**
     * Read from the "matchID" extra, -1 when absent; also compared against 619 to decide whether
     * group labels and the bottom menu appear, and added to the league sort order to form the
     * notification id that gets cancelled.
     */
    private int matchId;
    /**
     * Filled only during a match-tab rebuild: the group number as a string for divisions 51, 91
     * and 81 when matchId is below 619, or the raw grpOrConf text for division 41; an empty value
     * makes both flags passed to the controller false.
     */
    private String groupName = "";

    /**
     * "multiLeague" and "matches" pick specific return screens; any other value returns to
     * ForecastsActivity. Defaults to "multiLeague" when the "parent" extra is missing.
     */
    private String parentActivity;
    /**
     * Several branches test the last digit: division % 10 == 1 enables the live minute counter, %
     * 10 == 3 suppresses the bottom menu, and the multi-league return passes only that digit.
     */
    private int division;
    /**
     * Taken from the "teamOrWeek" extra and handed back unchanged in navigateBack so the parent
     * list can reopen at the same team or week.
     */
    private long teamOrWeek;
    /**
     * Scroll offset from the "yPosition" extra, returned unchanged to the parent screen in
     * navigateBack.
     */
    private int savedYPosition;

    /**
     * Re-read on every onResume, so a settings change takes effect on return; selects month-first
     * or day-first formatting for the last-update label.
     */
    private boolean useMonthFirstDate;
    /**
     * Set by startRefresh or by the update checks in onResume, cleared in onDataRefreshed; while
     * true the refresh icon spins, the button is disabled, the late-update warning is suppressed
     * and stoppage-time minutes are not shown.
     */
    private boolean refreshInProgress = false;
    /**
     * Tracks whether the bottom bar is slid in; both scroll handlers flip it so each slide
     * animation starts once per crossing of the 50 px scroll threshold rather than on every scroll
     * event.
     */
    private boolean bottomBarVisible = true;
    /**
     * Looked up in onCreate; populateMatchDetails and the scroll handlers use them, so onCreate
     * must run before the first rebuild in onResume.
     */
    private LinearLayout lastUpdateContainer, lastUpdateTextHolder;
    /**
     * True while the match tab is shown (the default), false for the controller-drawn stats tab;
     * the tab handlers change it before rebuilding.
     */
    private boolean showingEvents = true;
    /**
     * Refreshed at the end of every onResume from the subscription check for the current division.
     */
    private boolean showAds = true;

    // Database cursors and layout containers
    private Cursor matchCursor = null, teamBCursor = null;
    /**
     * Stays null unless onCreate built the bottom tab menu (matchId below 619 and division not
     * ending in 3); while null the scroll handlers slide the last-update bar sideways instead of
     * sliding this menu down.
     */
    private ConstraintLayout bottomMenuLayout = null;

    // Controller that draws the standings section and opens a team's dialog on click
    private MatchDetailsController controller = null;

    // Builds the detailed match screen, including team headers,
    // lineups, substitutes, referees, events, stats, and optional
    // head-to-head data depending on match status.
    private void populateMatchDetails () {
        // Called from onResume, both tab handlers, the real-time switch and onDataRefreshed. Each
        // call empties content_section and builds a new container, so repeated calls replace the
        // views instead of stacking them. Any exception is logged and the rest of the build is
        // skipped.
        try{
            Calendar lastUpdateTime = null;
            boolean updateLate = false;
            // Locale.ENGLISH fixes the AM/PM marker; for example 7 March at 20:05 becomes "3/07
            // 8:05 PM" month-first or "07/3 8:05 PM" day-first.
            SimpleDateFormat sdf = useMonthFirstDate ? new SimpleDateFormat("M/dd h:mm a", Locale.ENGLISH) : new SimpleDateFormat("dd/M h:mm a", Locale.ENGLISH);

            TextView lastUpdateDate = findViewById(R.id.lastUpdateDate);
            LinearLayout refreshButton = findViewById(R.id.lastUpdateRefreshView);
            ImageView refreshImage = findViewById(R.id.lastUpdateRefreshImage);

            //Get last update time, set the refresh button background
            long lastUpdate = LeagueUtils.getLastUpdateTime(this, division);
            // A stored time of 0 or less means no update has been recorded: the date label is left
            // as is and lastUpdateTime stays null, so the status backgrounds at the end of the
            // method are not set either.
            if (lastUpdate > 0) {
                lastUpdateTime = Calendar.getInstance();
                lastUpdateTime.setTimeInMillis(lastUpdate);
                // Label is the day name from LeagueUtils followed by the formatted date and time.
                lastUpdateDate.setText(LeagueUtils.getDayName(this,lastUpdateTime.get(Calendar.DAY_OF_WEEK), true) + " " + sdf.format(lastUpdateTime.getTime()));

                Calendar cal = Calendar.getInstance();
                // Staleness window is 5 minutes while any match of the division is in progress and
                // 120 minutes otherwise. Example: last update 19:50, now 20:00 with a live match
                // gives a 19:55 cutoff, so the update counts as late; with no live match the
                // cutoff is 18:00 and it is not late.
                int delay = LeagueUtils.isMatchInProgress(this,division) ? -5 : -120;
                cal.add(Calendar.MINUTE, delay);
                // A refresh in progress always counts as not late, since newer data is on the way.
                updateLate = !refreshInProgress && (lastUpdateTime.before(cal));
            }

            //set animation for updating button image and background
            if (refreshInProgress) {
                // In-progress look: rotating icon, in-progress backgrounds and a disabled button
                // so a second refresh cannot be started.
                refreshImage.startAnimation(AnimationUtils.loadAnimation(MatchDetailsActivity.this, R.anim.rotate));
                lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_inprogressstatus);
                refreshButton.setBackgroundResource(R.drawable.updatebutton_inprogressstatus);
                refreshButton.setEnabled(false);
            } else {
                // Clears a rotation left over from an earlier call that ran during a refresh, and
                // re-enables the button.
                refreshImage.clearAnimation();
                refreshButton.setEnabled(true);
            }

            //Create parent layout containers for the prep section and main details section
            LinearLayout prepSection = findViewById(R.id.content_header_section);
            // Both sections are reused between calls; only the main section is emptied here, the
            // header section is emptied on the stats tab.
            ConstraintLayout mainSection = findViewById(R.id.content_section);
            mainSection.removeAllViews();
            // Fresh vertical container that fills the main section; the match-tab layout is
            // inflated into it, so every findViewById below finds the newly inflated views.
            LinearLayout detailsSection = new LinearLayout(this);
            detailsSection.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            detailsSection.setOrientation(LinearLayout.VERTICAL);
            mainSection.addView(detailsSection);

            //Populate prepSection if we're on the prep screen
            if (!showingEvents) {
                // Stats tab: the header section is shown and cleared because it may still hold
                // views from the previous stats-tab build.
                prepSection.setVisibility(View.VISIBLE);
                prepSection.removeAllViews(); //incase we're switching back from match details to prep
                detailsSection.setPadding(LeagueUtils.dpToPx(this, 5), LeagueUtils.dpToPx(this, 5), LeagueUtils.dpToPx(this, 5), LeagueUtils.dpToPx(this, 0));
                // Created lazily and kept, so onClick and later rebuilds share the same controller
                // instance.
                if (controller == null)
                    controller = new MatchDetailsController(this, division);
                // groupName is filled only by a match-tab build, which onResume always runs first
                // because showingEvents starts true; when it is still empty both flags are false.
                controller.populateSection(prepSection, detailsSection, this, groupName, !groupName.isEmpty(), !groupName.isEmpty());
            } else {
                //populate the main details section
                prepSection.setVisibility(View.GONE);
                // Bottom padding of 45 dp keeps the last rows clear of the bottom bar that
                // overlays the content.
                detailsSection.setPadding(LeagueUtils.dpToPx(this, 10), LeagueUtils.dpToPx(this, 8), LeagueUtils.dpToPx(this, 10), LeagueUtils.dpToPx(this, 45));
                // Attaches the match-tab layout directly to detailsSection; the view lookups that
                // follow depend on this inflation having happened in this call.
                LayoutInflater.from(this).inflate(R.layout.content_match_details, detailsSection, true);
                // Both display preferences are per division and decide below whether team names
                // are shown and whether result icons replace the plain logos.
                boolean displayTeamNames = LeagueUtils.isDisplayTeamNames(this, division);
                boolean useResultsMascot = LeagueUtils.getUseResultsMascot(this, division);

                try {
                    // New helper on each rebuild because onPause may have closed the previous one;
                    // it is closed in the finally block below.
                    database = new LeagueDbHelper(this);
                    database.openDatabase();
                    // Single match row; the team ids, team A name and status read from it feed the
                    // later sections.
                    matchCursor = database.getMatchDetails(matchId, division);

                    //Get data from the cursor and populate views
                    int teamAID = 0, teamBID = 0;
                    // Defaults used when the match cursor is empty: status 0 with team ids 0 skips
                    // the season comparison, and an empty teamAName puts every event on the right
                    // side.
                    String teamAName = "";
                    int status = 0;

                    // With no match row the header keeps the layout defaults, but events and
                    // lineups are still queried below.
                    if (matchCursor != null && matchCursor.moveToFirst()) {

                        // Column indexes are looked up once; getColumnIndex returns -1 for a
                        // missing column, and reading index -1 throws, which ends up in the catch
                        // below.
                        int dateandtime = matchCursor.getColumnIndex("dateandtime"),
                                TVchn = matchCursor.getColumnIndex("TVchn"),
                                jornadaDetails = matchCursor.getColumnIndex("jornadaDetails"),
                                grpOrConf = matchCursor.getColumnIndex("grpOrConf"),
                                team_a = matchCursor.getColumnIndex("team_a"),
                                teamAIDIdx = matchCursor.getColumnIndex("teamAID"),
                                team_b = matchCursor.getColumnIndex("team_b"),
                                teamBIDIdx = matchCursor.getColumnIndex("teamBID"),
                                nameA = matchCursor.getColumnIndex("nameA"),
                                nameB = matchCursor.getColumnIndex("nameB"),
                                goals_a = matchCursor.getColumnIndex("goals_a"),
                                goals_b = matchCursor.getColumnIndex("goals_b"),
                                penales_a = matchCursor.getColumnIndex("penales_a"),
                                penales_b = matchCursor.getColumnIndex("penales_b"),
                                amarillas_a = matchCursor.getColumnIndex("amarillas_a"),
                                amarillas_b = matchCursor.getColumnIndex("amarillas_b"),
                                rojas_a = matchCursor.getColumnIndex("rojas_a"),
                                rojas_b = matchCursor.getColumnIndex("rojas_b"),
                                esquina_a = matchCursor.getColumnIndex("esquina_a"),
                                esquina_b = matchCursor.getColumnIndex("esquina_b"),
                                tiros_a = matchCursor.getColumnIndex("tiros_a"),
                                tiros_b = matchCursor.getColumnIndex("tiros_b"),
                                alarco_a = matchCursor.getColumnIndex("al_arco_a"),
                                alarco_b = matchCursor.getColumnIndex("al_arco_b"),
                                offside_a = matchCursor.getColumnIndex("offside_a"),
                                offside_b = matchCursor.getColumnIndex("offside_b"),
                                faltas_a = matchCursor.getColumnIndex("faltas_a"),
                                faltas_b = matchCursor.getColumnIndex("faltas_b"),
                                posesion_a = matchCursor.getColumnIndex("posecion_a"),
                                posesion_b = matchCursor.getColumnIndex("posecion_b"),
                                inProgressIdx = matchCursor.getColumnIndex("inProgress"),
                                statusDateTime = matchCursor.getColumnIndex("statusDateTime"),
                                vURL = matchCursor.getColumnIndex("vURL");

                        teamAID = matchCursor.getInt(teamAIDIdx);
                        teamBID = matchCursor.getInt(teamBIDIdx);
                        String language = LeagueUtils.getLanguage(this);
                        teamAName = matchCursor.getString(team_a);
                        // Used only as a fallback when picking a video from a four-entry list.
                        boolean spanishTv = language.equalsIgnoreCase("es");
                        status = matchCursor.getInt(inProgressIdx);
                        // Statuses 2 and 12 are treated as finished; they alone enable result
                        // icons, the match stat bars and the video link.
                        boolean matchFinished = (status == 2 || status == 12);
                        int iconResultA = 0;
                        int iconResultB = 0;

                        // Totals include penalty goals. Example: 1-1 after regulation with
                        // penalties 4-3 gives totals 5 and 4, so team A gets icon 1 and team B
                        // icon 3; equal totals give 2 to both.
                        if (useResultsMascot && matchFinished) {
                            int totalGoalsA = matchCursor.getInt(goals_a) + matchCursor.getInt(penales_a);
                            int totalGoalsB = matchCursor.getInt(goals_b) + matchCursor.getInt(penales_b);
                            if(totalGoalsA > totalGoalsB){
                                iconResultA = 1;
                                iconResultB = 3;
                            } else if (totalGoalsA < totalGoalsB){
                                iconResultA = 3;
                                iconResultB = 1;
                            } else {
                                iconResultA = 2;
                                iconResultB = 2;
                            }

                        }
                        //Team A name and logo
                        String teamAString;
                        int teamALogo;
                        boolean useTeamANameTextView, useTeamBNameTextView;

                        ImageView teamALogoImageView = findViewById(R.id.team_a_img);
                        // No display name: the raw team_a string is used and the name text is
                        // always shown, since a placeholder such as a "(L...)" entry may have no
                        // logo of its own.
                        if(matchCursor.isNull(nameA)){

                            useTeamANameTextView = true;
                            teamAString = matchCursor.getString(team_a);
                            int teamResId = LeagueUtils.getTeamLogo(teamAString, 2, division);
                            // A "(L" marker picks a level logo by the first matching tag; markers
                            // not listed keep the logo from the raw string. The text is then cut
                            // from the first "(L" through the last ")", e.g. "Winner (L4 Match)"
                            // becomes "Winner ".
                            if(teamAString.contains("(L")){
                                if(teamAString.contains("(L3"))//level 3
                                    teamResId = LeagueUtils.getTeamLogo("level3", 2, division);
                                else if(teamAString.contains("(L4")) //level 4
                                    teamResId = LeagueUtils.getTeamLogo("level4", 2, division);
                                else if(teamAString.contains("(L5")) //level 5
                                    teamResId = LeagueUtils.getTeamLogo("level5", 2, division);
                                else if(teamAString.contains("(L6")) //level 6
                                    teamResId = LeagueUtils.getTeamLogo("level6", 2, division);
                                else if(teamAString.contains("(L7a")) //level 7a
                                    teamResId = LeagueUtils.getTeamLogo("level7a", 2, division);
                                else if(teamAString.contains("(L7b")) //level 7b
                                    teamResId = LeagueUtils.getTeamLogo("level7b", 2, division);
                                else if(teamAString.contains("(L7c")) //level 7c
                                    teamResId = LeagueUtils.getTeamLogo("level7c", 2, division);
                                teamAString = teamAString.replaceFirst("\\(L.+\\)","");
                            }
                            teamALogo = teamResId;

                        } else {

                            // Display name available; division 91 names go through
                            // TeamNameFormatter with the app language.
                            teamAString = matchCursor.getString(nameA);
                            if(91 == division) {
                                teamAString = TeamNameFormatter.format(teamAString, language);
                            }

                            // iconResultA is above zero only when result mascots are on and the
                            // match is finished, so only then does the result icon replace the
                            // normal logo.
                            if (iconResultA > 0)
                                teamALogo = LeagueUtils.getTeamResultIcon(matchCursor.getString(team_a), iconResultA, division);
                            else
                                teamALogo = LeagueUtils.getTeamLogo(matchCursor.getString(team_a), 2, division);

                            // The name text is forced only when the normal or result logo resolves
                            // to unknown_logo.
                            useTeamANameTextView = (teamALogo == R.drawable.unknown_logo);
                        }
                        teamALogoImageView.setImageResource(teamALogo);

                        //Team A Name
                        TextView teamANameView = findViewById(R.id.team_a_name);
                        // The name is hidden only when team names are off and a real logo is
                        // shown; otherwise it is always displayed.
                        if(!displayTeamNames && !useTeamANameTextView){
                            teamANameView.setVisibility(View.GONE);
                        } else {
                            // "TBD" in any letter case becomes the localized placeholder string.
                            teamAString = (teamAString.equalsIgnoreCase("TBD")) ? getResources().getString(R.string.tbd) : teamAString;
                            teamANameView.setText(teamAString);
                        }

                        //Team B name and logo
                        String teamBString;
                        int teamBLogo;
                        ImageView teamBLogoImageView = findViewById(R.id.team_b_img);
                        // Same rules as team A, applied to the team_b, nameB and iconResultB
                        // values.
                        if(matchCursor.isNull(nameB)){

                            useTeamBNameTextView = true;
                            teamBString = matchCursor.getString(team_b);
                            int teamResId = LeagueUtils.getTeamLogo(teamBString, 2, division);
                            if(teamBString.contains("(L")){
                                if(teamBString.contains("(L3"))//level 3
                                    teamResId = LeagueUtils.getTeamLogo("level3", 2, division);
                                else if(teamBString.contains("(L4")) //level 4
                                    teamResId = LeagueUtils.getTeamLogo("level4", 2, division);
                                else if(teamBString.contains("(L5")) //level 5
                                    teamResId = LeagueUtils.getTeamLogo("level5", 2, division);
                                else if(teamBString.contains("(L6")) //level 6
                                    teamResId = LeagueUtils.getTeamLogo("level6", 2, division);
                                else if(teamBString.contains("(L7a")) //level 7a
                                    teamResId = LeagueUtils.getTeamLogo("level7a", 2, division);
                                else if(teamBString.contains("(L7b")) //level 7b
                                    teamResId = LeagueUtils.getTeamLogo("level7b", 2, division);
                                else if(teamBString.contains("(L7c")) //level 7c
                                    teamResId = LeagueUtils.getTeamLogo("level7c", 2, division);

                                teamBString = teamBString.replaceFirst("\\(L.+\\)","");
                            }
                            teamBLogo = teamResId;

                        } else {

                            teamBString = matchCursor.getString(nameB);
                            if(91 == division) {
                                teamBString = TeamNameFormatter.format(teamBString, language);
                            }

                            if (iconResultB > 0)
                                teamBLogo = LeagueUtils.getTeamResultIcon(matchCursor.getString(team_b), iconResultB, division);
                            else
                                teamBLogo = LeagueUtils.getTeamLogo(matchCursor.getString(team_b), 2, division);

                            // Team B's name text is forced only when its logo resolves to
                            // unknown_logo.
                            useTeamBNameTextView = (teamBLogo == R.drawable.unknown_logo);
                        }
                        teamBLogoImageView.setImageResource(teamBLogo);

                        //Team B Name
                        TextView teamBNameView = findViewById(R.id.team_b_name);

                        // Hidden only when team names are off and team B has a real logo.
                        if(!displayTeamNames && !useTeamBNameTextView){
                            teamBNameView.setVisibility(View.GONE);
                        }else {
                            teamBString = (teamBString.equalsIgnoreCase("TBD")) ? getResources().getString(R.string.tbd) : teamBString;
                            teamBNameView.setText(teamBString);
                        }
                        // Group label for divisions 51, 91 and 81 when matchId is below 619.
                        // teamBString is reused only to build the label text, after team B's name
                        // has already been set on its view.
                        if (division == 51 || division == 91 || division == 81)
                        {
                            if(matchId < 619){

                                int group = matchCursor.getInt(grpOrConf);
                                if(division == 51) {
                                    // Division 51 groups map to regional labels: 0 to 3 keep their
                                    // number under west, 4 to 7 become central 1 to 4, 8 to 11
                                    // south 1 to 4, 12 to 15 east 1 to 4. A group of 16 or more
                                    // leaves teamBString as team B's name, and that text goes into
                                    // match_group.
                                    if(group < 4)
                                        teamBString = getString(R.string.west) + " " + group;
                                    else if (group < 8)
                                        teamBString = getString(R.string.central) + " " + (group - 3);
                                    else if (group < 12)
                                        teamBString = getString(R.string.south) + " " + (group - 7);
                                    else if (group < 16)
                                        teamBString = getString(R.string.east) + " " + (group - 11);

                                } else {
                                    // Groups 1 to 26 become letters by adding 64 to the character
                                    // code, so 1 is "A" and 3 is "C"; anything else is shown as a
                                    // number.
                                    if(group > 0 && group < 27)
                                        teamBString = getResources().getString(R.string.group) + " " + (char)(group+64);
                                    else
                                        teamBString = getResources().getString(R.string.group) + " " + group;
                                }

                                TextView matchGroup = findViewById(R.id.match_group);
                                matchGroup.setVisibility(View.VISIBLE);
                                matchGroup.setText(teamBString);
                                // Stored as the plain number whatever label was shown, for use by
                                // the stats tab.
                                groupName = Integer.toString(group);
                            }
                        } else if (41 == division){
                            // Division 41 passes the grpOrConf text through as is.
                            groupName = matchCursor.getString(grpOrConf);
                        }

                        //Date or Score,  Jornada Details
                        if(status == 0 || status == 3) //Match hasn't started
                        {
                            // Everything from the first "(" onward is dropped, so "Round 5 (A)"
                            // becomes "Round 5 " before title formatting.
                            String jDetails = matchCursor.getString(jornadaDetails).replaceAll("\\(.*","");
                            jDetails = TeamNameFormatter.formatTitle(jDetails, false, this);
                            // The season label is appended for every division except 91.
                            if (91 != division)
                                jDetails += " - " + LeagueUtils.getSeasonLabel(this, division);

                            TextView matchDetail = findViewById(R.id.match_progress_or_jornada);
                            // Clears any animation on the status view before it shows the round
                            // text instead of a blinking live status.
                            matchDetail.clearAnimation();
                            matchDetail.setText(jDetails);

                            ((TextView)findViewById(R.id.match_date_or_results)).setText(LeagueUtils.formatMatchDate(this,matchCursor.getString(dateandtime), division, true));

                            //TV Channels
                            String tvChannels = LeagueUtils.getBroadcasters(matchCursor.getString(TVchn), LeagueUtils.getProgrammingCountry(this));
                            // The broadcaster line appears only when LeagueUtils finds channels
                            // for the viewer's programming country in the TVchn value.
                            if(!tvChannels.equalsIgnoreCase("")) {
                                TextView televisons = findViewById(R.id.match_televisoras);
                                televisons.setVisibility(View.VISIBLE);
                                televisons.setText(getResources().getString(R.string.televisedOn) + " " + tvChannels);
                            }

                            //Hide the match stats section
                            findViewById(R.id.match_stats_view).setVisibility(View.GONE);

                        } else { //Match started

                            //Score
                            String score = "";
                            // Status 12 names the team whose penalty count or goal count is
                            // higher, and otherwise team B; e.g. goals 0-0 and penalties 0-0 names
                            // team B. score stays empty in this branch.
                            if(status == 12){
                                ((TextView)findViewById(R.id.match_date_or_results)).setText(
                                        getResources().getString(R.string.victoryAwardedTo) + "\n"
                                                + ((matchCursor.getInt(penales_a) > matchCursor.getInt(penales_b) || matchCursor.getInt(goals_a) > matchCursor.getInt(goals_b)) ?
                                                matchCursor.getString(nameA) : matchCursor.getString(nameB)));
                            } else {
                                // Penalties appear in brackets inside the score when either side
                                // has any, e.g. goals 1-1 with penalties 4-3 gives "1 (4) - (3)
                                // 1".
                                if (matchCursor.getInt(penales_a) > 0 || matchCursor.getInt(penales_b) > 0)
                                    score = matchCursor.getString(goals_a) + " (" + matchCursor.getString(penales_a) + ") - ("  + matchCursor.getString(penales_b) + ") " + matchCursor.getString(goals_b);
                                else score = matchCursor.getString(goals_a) + " - " + matchCursor.getString(goals_b);
                                // Status 9 shows the match date in place of the score; the score
                                // is still kept for the postponed label below.
                                if (status == 9)
                                    ((TextView)findViewById(R.id.match_date_or_results)).setText(LeagueUtils.formatMatchDate(this,matchCursor.getString(dateandtime), division, true));
                                else
                                    ((TextView) findViewById(R.id.match_date_or_results)).setText(score);
                            }

                            //Match status or Jornada
                            if(!matchFinished) {

                                //set in progress status, blink animation
                                Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);

                                // Stat bars are shown only after the match finishes.
                                findViewById(R.id.match_stats_view).setVisibility(View.GONE); //hide the stat bars
                                String matchStatus = "";
                                // The running minute is computed only for divisions whose last
                                // digit is 1; other live matches show the status label without a
                                // minute.
                                if (1 == (division % 10)) //divisions 11, 21, etc.
                                {
                                    // statusDateTime is taken as the start of the current period,
                                    // converted into the league's time zone.
                                    Calendar mStart = LeagueUtils.convertTimeZone(matchCursor.getString(statusDateTime), true, LeagueUtils.getLeagueTimeZone(division));

                                    Calendar now = Calendar.getInstance();
                                    // Only elapsed times from 0 up to 6,600,000 ms (110 minutes)
                                    // get a minute; a negative or larger gap leaves matchStatus
                                    // empty.
                                    long elapsedTime = now.getTimeInMillis() - mStart.getTimeInMillis();
                                    if (elapsedTime >= 0 && elapsedTime < 6600000) //0 to 110 minutes
                                    {
                                        // Integer division turns the gap into whole minutes,
                                        // rounding down.
                                        elapsedTime /= 60000;
                                        // Second half counts on from 45. Example: 50 minutes since
                                        // the period start gives 95, which is not below 91, so the
                                        // label reads "90'+5'"; during a refresh or a late update
                                        // that stoppage-time suffix is left out because the data
                                        // may be stale.
                                        if(status == 6){
                                            elapsedTime += 45;

                                            if (elapsedTime < 91){
                                                matchStatus = " - " + elapsedTime + "'";
                                            } else if(!refreshInProgress && !updateLate) {
                                                matchStatus = " - 90'+" + (elapsedTime - 90) +"'";
                                            }

                                        } else if(status == 7) {

                                            // Overtime counts on from 90: 20 minutes gives "110'",
                                            // 35 minutes gives 125 and so "120'+5'" when data is
                                            // current.
                                            elapsedTime += 90;
                                            if (elapsedTime < 121){ //90 - 120 minutes
                                                matchStatus = " - " + elapsedTime + "'";
                                            } else if(!refreshInProgress && !updateLate) {
                                                matchStatus = " - 120'+" + (elapsedTime - 120) +"'";
                                            }

                                        } else {

                                            // Any other live status counts from 0: 12 minutes
                                            // gives "12'", 47 minutes gives "45'+2'" when data is
                                            // current.
                                            if (elapsedTime < 46){ //0 - 45 minutes
                                                matchStatus = " - " + elapsedTime + "'";

                                            } else if(!refreshInProgress && !updateLate) {
                                                matchStatus = " - 45'+" + (elapsedTime - 45) +"'";
                                            }
                                        }
                                    }
                                }
                                TextView matchStatusTextView = findViewById(R.id.match_progress_or_jornada);
                                // The live status text blinks through the animation set here.
                                matchStatusTextView.setAnimation(animation);

                                // Each live status maps to one label, with the minute suffix only
                                // for statuses 4, 6 and 7; a status not listed here keeps the text
                                // from the layout.
                                if (status == 1)
                                    matchStatusTextView.setText(getResources().getString(R.string.inProgress));
                                else if (status == 4)
                                    matchStatusTextView.setText(getResources().getString(R.string.firstHalf) + matchStatus);
                                else if (status == 5)
                                    matchStatusTextView.setText(getResources().getString(R.string.halfTime));
                                else if (status == 6)
                                    matchStatusTextView.setText(getResources().getString(R.string.secondHalf) + matchStatus);
                                else if (status == 7)
                                    matchStatusTextView.setText(getResources().getString(R.string.overtime)  + matchStatus);
                                else if (status == 8)
                                    matchStatusTextView.setText(getResources().getString(R.string.onHold));
                                else if (status == 9)
                                {
                                    // A postponed match repeats the score on a second line unless
                                    // the score text contains "0 - 0".
                                    String postponedScore = score.contains("0 - 0") ? "" : "\n" + score;
                                    matchStatusTextView.setText(getResources().getString(R.string.postponed) + postponedScore);
                                }
                                else if (status == 10)
                                    matchStatusTextView.setText(getResources().getString(R.string.penaltyKicks));

                                matchStatusTextView.setVisibility(View.VISIBLE);
                            }else {

                                //Remove in progress text and animation after match ends
                                findViewById(R.id.match_progress_or_jornada).setVisibility(View.GONE);
                                // Finished match: the live text is hidden and the stat bars are
                                // shown.
                                findViewById(R.id.match_stats_view).setVisibility(View.VISIBLE);
                                findViewById(R.id.match_progress_or_jornada).clearAnimation();

                                //calculate percentages
                                float procentajeA, procentajeB, tirosA, tirosB;

                                // Each bar splits its width between the teams by share of the
                                // total. Example: shots 12 and 4 give 0.75 and 0.25; both 0 give
                                // 0.5 each; 5 and 0 give 1.0 and 0.0, which become 0.97 and 0.03
                                // so the empty side still shows a sliver.
                                tirosA = matchCursor.getFloat(tiros_a);     tirosB = matchCursor.getFloat(tiros_b);
                                procentajeA = tirosA == 0 ? 0.0f : tirosA / (tirosA + tirosB);
                                procentajeB = tirosB == 0 ? 0.0f : tirosB / (tirosA + tirosB);
                                if (procentajeA == 0.0f && procentajeB == 0.0f) { procentajeA = 0.5f; procentajeB = 0.5f; }
                                if (procentajeA == 0.0f && procentajeB == 1.0f) { procentajeA = 0.03f; procentajeB = 0.97f; }
                                if (procentajeA == 1.0f && procentajeB == 0.0f) { procentajeA = 0.97f; procentajeB = 0.03f; }

                                LinearLayout p1View, p2View, hostView = findViewById(R.id.tiros_bar);
                                TextView pointsFor = findViewById(R.id.tiros_a);
                                // A value of -1 is shown as "-".
                                pointsFor.setText((matchCursor.getInt(tiros_a) == -1) ? "-" : matchCursor.getString(tiros_a));
                                TextView pointsAgainst = findViewById(R.id.tiros_b);
                                pointsAgainst.setText((matchCursor.getInt(tiros_b) == -1) ? "-" : matchCursor.getString(tiros_b));
                                // When team A's value is -1 the bar is a single full-width gray
                                // strip instead of two coloured shares; only team A's value is
                                // checked.
                                if(tirosA == -1){
                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.darkGray);
                                } else {

                                    p1View = new LinearLayout(this);
                                    // Zero width with a layout weight makes each share's width
                                    // proportional to its weight inside the horizontal host bar.
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.brightGreen);
                                    hostView.addView(p1View);

                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeB));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.brightBlue);
                                }
                                // Added in both branches: either the gray strip or team B's share.
                                hostView.addView(p2View);


                                //Draw on target bar
                                tirosA = matchCursor.getFloat(alarco_a);     tirosB = matchCursor.getFloat(alarco_b);
                                procentajeA = tirosA == 0 ? 0.0f : tirosA / (tirosA + tirosB);
                                procentajeB = tirosB == 0 ? 0.0f : tirosB / (tirosA + tirosB);
                                if (procentajeA == 0.0f && procentajeB == 0.0f) { procentajeA = 0.5f; procentajeB = 0.5f; }
                                if (procentajeA == 0.0f && procentajeB == 1.0f) { procentajeA = 0.03f; procentajeB = 0.97f; }
                                if (procentajeA == 1.0f && procentajeB == 0.0f) { procentajeA = 0.97f; procentajeB = 0.03f; }

                                hostView = findViewById(R.id.alarco_bar);
                                pointsFor = findViewById(R.id.alarco_a);
                                pointsFor.setText((matchCursor.getInt(alarco_a) == -1) ? "-" : matchCursor.getString(alarco_a));
                                pointsAgainst = findViewById(R.id.alarco_b);
                                pointsAgainst.setText((matchCursor.getInt(alarco_b) == -1) ? "-" : matchCursor.getString(alarco_b));
                                if(tirosA == -1){
                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.darkGray);
                                } else {

                                    p1View = new LinearLayout(this);
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.brightGreen);
                                    hostView.addView(p1View);

                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeB));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.brightBlue);
                                }
                                hostView.addView(p2View);


                                //Draw corner bar
                                tirosA = matchCursor.getFloat(esquina_a);     tirosB = matchCursor.getFloat(esquina_b);
                                procentajeA = tirosA == 0 ? 0.0f : tirosA / (tirosA + tirosB);
                                procentajeB = tirosB == 0 ? 0.0f : tirosB / (tirosA + tirosB);
                                if (procentajeA == 0.0f && procentajeB == 0.0f) { procentajeA = 0.5f; procentajeB = 0.5f; }
                                if (procentajeA == 0.0f && procentajeB == 1.0f) { procentajeA = 0.03f; procentajeB = 0.97f; }
                                if (procentajeA == 1.0f && procentajeB == 0.0f) { procentajeA = 0.97f; procentajeB = 0.03f; }

                                hostView = findViewById(R.id.corner_bar);
                                pointsFor = findViewById(R.id.corner_a);
                                pointsFor.setText((matchCursor.getInt(esquina_a) == -1) ? "-" : matchCursor.getString(esquina_a));
                                pointsAgainst = findViewById(R.id.corner_b);
                                pointsAgainst.setText((matchCursor.getInt(esquina_b) == -1) ? "-" : matchCursor.getString(esquina_b));
                                if(tirosA == -1){
                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.darkGray);
                                } else {

                                    p1View = new LinearLayout(this);
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.brightGreen);
                                    hostView.addView(p1View);

                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeB));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.brightBlue);
                                }

                                hostView.addView(p2View);


                                //Draw offside bar
                                tirosA = matchCursor.getFloat(offside_a);     tirosB = matchCursor.getFloat(offside_b);
                                procentajeA = tirosA == 0 ? 0.0f : tirosA / (tirosA + tirosB);
                                procentajeB = tirosB == 0 ? 0.0f : tirosB / (tirosA + tirosB);
                                if (procentajeA == 0.0f && procentajeB == 0.0f) { procentajeA = 0.5f; procentajeB = 0.5f; }
                                if (procentajeA == 0.0f && procentajeB == 1.0f) { procentajeA = 0.03f; procentajeB = 0.97f; }
                                if (procentajeA == 1.0f && procentajeB == 0.0f) { procentajeA = 0.97f; procentajeB = 0.03f; }

                                hostView = findViewById(R.id.offside_bar);
                                pointsFor = findViewById(R.id.offside_a);
                                pointsFor.setText((matchCursor.getInt(offside_a) == -1) ? "-" : matchCursor.getString(offside_a));
                                pointsAgainst = findViewById(R.id.offside_b);
                                pointsAgainst.setText((matchCursor.getInt(offside_b) == -1) ? "-" : matchCursor.getString(offside_b));
                                if(tirosA == -1){
                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.darkGray);
                                } else {

                                    p1View = new LinearLayout(this);
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.brightGreen);
                                    hostView.addView(p1View);

                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeB));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.brightBlue);
                                }

                                hostView.addView(p2View);


                                //Draw faltas bar
                                tirosA = matchCursor.getFloat(faltas_a);     tirosB = matchCursor.getFloat(faltas_b);
                                procentajeA = tirosA == 0 ? 0.0f : tirosA / (tirosA + tirosB);
                                procentajeB = tirosB == 0 ? 0.0f : tirosB / (tirosA + tirosB);
                                if (procentajeA == 0.0f && procentajeB == 0.0f) { procentajeA = 0.5f; procentajeB = 0.5f; }
                                if (procentajeA == 0.0f && procentajeB == 1.0f) { procentajeA = 0.03f; procentajeB = 0.97f; }
                                if (procentajeA == 1.0f && procentajeB == 0.0f) { procentajeA = 0.97f; procentajeB = 0.03f; }

                                hostView = findViewById(R.id.faltas_bar);
                                pointsFor = findViewById(R.id.faltas_a);
                                pointsFor.setText((matchCursor.getInt(faltas_a) == -1) ? "-" : matchCursor.getString(faltas_a));
                                pointsAgainst = findViewById(R.id.faltas_b);
                                pointsAgainst.setText((matchCursor.getInt(faltas_b) == -1) ? "-" : matchCursor.getString(faltas_b));
                                if(tirosA == -1){
                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.darkGray);
                                } else {

                                    p1View = new LinearLayout(this);
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.brightGreen);
                                    hostView.addView(p1View);

                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeB));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.brightBlue);
                                }

                                hostView.addView(p2View);


                                //Draw amarillas bar
                                tirosA = matchCursor.getFloat(amarillas_a);     tirosB = matchCursor.getFloat(amarillas_b);
                                procentajeA = tirosA == 0 ? 0.0f : tirosA / (tirosA + tirosB);
                                procentajeB = tirosB == 0 ? 0.0f : tirosB / (tirosA + tirosB);
                                if (procentajeA == 0.0f && procentajeB == 0.0f) { procentajeA = 0.5f; procentajeB = 0.5f; }
                                if (procentajeA == 0.0f && procentajeB == 1.0f) { procentajeA = 0.03f; procentajeB = 0.97f; }
                                if (procentajeA == 1.0f && procentajeB == 0.0f) { procentajeA = 0.97f; procentajeB = 0.03f; }

                                hostView = findViewById(R.id.amarillas_bar);
                                pointsFor = findViewById(R.id.amarillas_a);
                                pointsFor.setText((matchCursor.getInt(amarillas_a) == -1) ? "-" : matchCursor.getString(amarillas_a));
                                pointsAgainst = findViewById(R.id.amarillas_b);
                                pointsAgainst.setText((matchCursor.getInt(amarillas_b) == -1) ? "-" : matchCursor.getString(amarillas_b));
                                if(tirosA == -1){
                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.darkGray);

                                } else {

                                    p1View = new LinearLayout(this);
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.brightGreen);
                                    hostView.addView(p1View);

                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeB));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.brightBlue);
                                }

                                hostView.addView(p2View);

                                //Draw rojas bar
                                tirosA = matchCursor.getFloat(rojas_a);     tirosB = matchCursor.getFloat(rojas_b);
                                procentajeA = tirosA == 0 ? 0.0f : tirosA / (tirosA + tirosB);
                                procentajeB = tirosB == 0 ? 0.0f : tirosB / (tirosA + tirosB);
                                if (procentajeA == 0.0f && procentajeB == 0.0f) { procentajeA = 0.5f; procentajeB = 0.5f; }
                                if (procentajeA == 0.0f && procentajeB == 1.0f) { procentajeA = 0.03f; procentajeB = 0.97f; }
                                if (procentajeA == 1.0f && procentajeB == 0.0f) { procentajeA = 0.97f; procentajeB = 0.03f; }

                                hostView = findViewById(R.id.rojas_bar);
                                pointsFor = findViewById(R.id.rojas_a);
                                pointsFor.setText((matchCursor.getInt(rojas_a) == -1) ? "-" : matchCursor.getString(rojas_a));
                                pointsAgainst = findViewById(R.id.rojas_b);
                                pointsAgainst.setText((matchCursor.getInt(rojas_b) == -1) ? "-" : matchCursor.getString(rojas_b));
                                if(tirosA == -1){
                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.darkGray);
                                } else {

                                    p1View = new LinearLayout(this);
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.brightGreen);
                                    hostView.addView(p1View);

                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeB));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.brightBlue);
                                }

                                hostView.addView(p2View);

                                //Draw posesion bar
                                tirosA = matchCursor.getFloat(posesion_a);     tirosB = matchCursor.getFloat(posesion_b);
                                procentajeA = tirosA == 0 ? 0.0f : tirosA / (tirosA + tirosB);
                                procentajeB = tirosB == 0 ? 0.0f : tirosB / (tirosA + tirosB);
                                if (procentajeA == 0.0f && procentajeB == 0.0f) { procentajeA = 0.5f; procentajeB = 0.5f; }
                                if (procentajeA == 0.0f && procentajeB == 1.0f) { procentajeA = 0.03f; procentajeB = 0.97f; }
                                if (procentajeA == 1.0f && procentajeB == 0.0f) { procentajeA = 0.97f; procentajeB = 0.03f; }

                                hostView = findViewById(R.id.posesion_bar);
                                pointsFor = findViewById(R.id.posesion_a);
                                // Possession counts carry a "%" suffix; -1 still shows "-".
                                pointsFor.setText((matchCursor.getInt(posesion_a) == -1) ? "-" : matchCursor.getString(posesion_a) + "%");
                                pointsAgainst = findViewById(R.id.posesion_b);
                                pointsAgainst.setText((matchCursor.getInt(posesion_b) == -1) ? "-" : matchCursor.getString(posesion_b) + "%");

                                // Here the gray strip is added as p1View, and team B's share is
                                // added only in the other branch.
                                if(tirosA == -1){
                                    p1View = new LinearLayout(this);
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.darkGray);
                                    hostView.addView(p1View);
                                } else {

                                    p1View = new LinearLayout(this);
                                    p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
                                    p1View.setOrientation(LinearLayout.HORIZONTAL);
                                    p1View.setBackgroundResource(R.color.brightGreen);
                                    hostView.addView(p1View);

                                    p2View = new LinearLayout(this);
                                    p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeB));
                                    p2View.setOrientation(LinearLayout.HORIZONTAL);
                                    p2View.setBackgroundResource(R.color.brightBlue);

                                    hostView.addView(p2View);
                                }

                                //Video link
                                String videoURL = matchCursor.getString(vURL);
                                // Values of 5 characters or fewer are ignored. Otherwise the value
                                // is split on commas: one entry is a video id, two are a channel
                                // and an id, and four are two channel and id pairs.
                                if(videoURL.length() > 5){

                                    String channel = "";
                                    String cV = "";
                                    String urls[] = videoURL.split(",");
                                    // Any other entry count shows no video, and a lone id is
                                    // accepted for every division except 11.
                                    if(urls.length == 2 || urls.length == 4 || (urls.length == 1 && 11 != division)){

                                        if(urls.length == 1) {

                                            // A lone id gets a fixed channel label only for
                                            // divisions 21, 31 and 41; for others channel stays
                                            // empty and the button is not shown.
                                            if(21 == division)
                                                channel = "/Liga BBVA MX";
                                            else if (31 == division)
                                                channel = "/LaLiga";
                                            else if (41 == division)
                                                channel = "/Major League Soccer";

                                            cV = urls[0];

                                        } else if (urls.length == 2){

                                            // A pair tagged "(MX)" or "(US)" is used only when the
                                            // device country matches the tag; an untagged pair is
                                            // always used, with the channel text taken as is.
                                            if( urls[0].contains("(MX)")){

                                                if(LeagueUtils.getCountryCode().equalsIgnoreCase("MX")) {
                                                    channel = "/" + urls[0].replace("(MX)","");
                                                    cV = urls[1];
                                                }

                                            } else if (urls[0].contains("(US)")){

                                                if(LeagueUtils.getCountryCode().equalsIgnoreCase("US")) {
                                                    channel = "/" + urls[0].replace("(US)","");
                                                    cV = urls[1];
                                                }

                                            }else {
                                                channel = urls[0];
                                                cV = urls[1];
                                            }

                                        } else {

                                            //are we MX?
                                            if(LeagueUtils.getCountryCode().equalsIgnoreCase("MX")){

                                                // Mexican viewers take an "(MX)" pair; when both
                                                // pairs carry the tag, the second one overwrites the
                                                // first.
                                                if( urls[0].contains("(MX)")){

                                                    channel = "/" + urls[0].replace("(MX)","");
                                                    cV = urls[1];

                                                }

                                                if( urls[2].contains("(MX)")){

                                                    channel = "/" + urls[2].replace("(MX)","");
                                                    cV = urls[3];

                                                }
                                            } else 	if(LeagueUtils.getCountryCode().equalsIgnoreCase("US")){

                                                //are we US?
                                                if( urls[0].contains("(US)")){
                                                    // United States viewers take the first "(US)" pair,
                                                    // or the second one only when the first has no tag.
                                                    channel = "/" + urls[0].replace("(US)","");
                                                    cV = urls[1];

                                                } else if( urls[2].contains("(US)")){
                                                    channel = "/" + urls[2].replace("(US)","");
                                                    cV = urls[3];

                                                }

                                            }

                                            //if cV is empty, use the Spanish or English video string
                                            if(cV.isEmpty())
                                            {
                                                // With no country match, the language decides:
                                                // Spanish uses the first pair and anything else the
                                                // second, with the channel text left as stored.
                                                if(spanishTv){
                                                    channel = urls[0];
                                                    cV = urls[1];
                                                } else {
                                                    channel = urls[2];
                                                    cV = urls[3];
                                                }
                                            }
                                        }

                                        // The video button appears only when both a channel and a
                                        // video id were found.
                                        if((!channel.isEmpty()) && (!cV.isEmpty())) {
                                            TextView ytChannel = findViewById(R.id.youtube_channel);
                                            ytChannel.setText(channel);

                                            LinearLayout videoLayout = findViewById(R.id.video_button);
                                            videoLayout.setVisibility(View.VISIBLE);
                                            String videoID = cV;
                                            // The lambda captures a separate local copy of the
                                            // chosen id.
                                            videoLayout.setOnClickListener(view -> playYoutubeVideo(videoID, view));

                                            findViewById(R.id.youtube_channel).setSelected(true);
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // Closed before the field is reused for team A's standings row.
                    LeagueUtils.closeCursor(matchCursor);

                    //Team-specific stats, only when the match hasn't started and team id's > 0
                    if( 0 == status && 0 < teamAID && 0 < teamBID) {
                        // The season comparison is built only for a match with status 0 and two
                        // known team ids; matchCursor now holds team A's standings row and
                        // teamBCursor team B's.
                        matchCursor = database.queryStandings(Integer.toString(teamAID), division, false);
                        teamBCursor = database.queryStandings(Integer.toString(teamBID), division, false);

                        // Both standings rows must exist; otherwise the comparison section is
                        // hidden.
                        if (matchCursor != null && teamBCursor != null && matchCursor.moveToFirst() && teamBCursor.moveToFirst()) {

                            //Column indexes of team A
                            int jugadosA = matchCursor.getColumnIndex("jugados"),
                                    ganadosA = matchCursor.getColumnIndex("ganados"),
                                    empatadosA = matchCursor.getColumnIndex("empatados"),
                                    perdidosA = matchCursor.getColumnIndex("perdidos"),
                                    tirosA = matchCursor.getColumnIndex("tiros"),
                                    tirosAlArcoA = matchCursor.getColumnIndex("tirosAlArco"),
                                    gAnotadosA = matchCursor.getColumnIndex("gAnotados"),
                                    gRecibidosA = matchCursor.getColumnIndex("gRecibidos"),
                                    faltasA = matchCursor.getColumnIndex("faltas"),
                                    amarillasA = matchCursor.getColumnIndex("amarillas"),
                                    rojasA = matchCursor.getColumnIndex("rojas"),
                                    jugadosPoA = matchCursor.getColumnIndex("jugados_po"),
                                    ganadosPoA = matchCursor.getColumnIndex("ganados_po"),
                                    empatadosPoA = matchCursor.getColumnIndex("empatados_po"),
                                    perdidosPoA = matchCursor.getColumnIndex("perdidos_po"),
                                    tirosPoA = matchCursor.getColumnIndex("tiros_po"),
                                    tirosAlArcoPoA = matchCursor.getColumnIndex("tirosAlArco_po"),
                                    gAnotadosPoA = matchCursor.getColumnIndex("gAnotados_po"),
                                    gRecibidosPoA = matchCursor.getColumnIndex("gRecibidos_po"),
                                    faltasPoA = matchCursor.getColumnIndex("faltas_po"),
                                    amarillasPoA = matchCursor.getColumnIndex("amarillas_po"),
                                    rojasPoA = matchCursor.getColumnIndex("rojas_po");

                            //Column indexes of team B
                            int jugadosB = teamBCursor.getColumnIndex("jugados"),
                                    ganadosB = teamBCursor.getColumnIndex("ganados"),
                                    empatadosB = teamBCursor.getColumnIndex("empatados"),
                                    perdidosB = teamBCursor.getColumnIndex("perdidos"),
                                    tirosB = teamBCursor.getColumnIndex("tiros"),
                                    tirosAlArcoB = teamBCursor.getColumnIndex("tirosAlArco"),
                                    gAnotadosB = teamBCursor.getColumnIndex("gAnotados"),
                                    gRecibidosB = teamBCursor.getColumnIndex("gRecibidos"),
                                    faltasB = teamBCursor.getColumnIndex("faltas"),
                                    amarillasB = teamBCursor.getColumnIndex("amarillas"),
                                    rojasB = teamBCursor.getColumnIndex("rojas"),
                                    jugadosPoB = teamBCursor.getColumnIndex("jugados_po"),
                                    ganadosPoB = teamBCursor.getColumnIndex("ganados_po"),
                                    empatadosPoB = teamBCursor.getColumnIndex("empatados_po"),
                                    perdidosPoB = teamBCursor.getColumnIndex("perdidos_po"),
                                    tirosPoB = teamBCursor.getColumnIndex("tiros_po"),
                                    tirosAlArcoPoB = teamBCursor.getColumnIndex("tirosAlArco_po"),
                                    gAnotadosPoB = teamBCursor.getColumnIndex("gAnotados_po"),
                                    gRecibidosPoB = teamBCursor.getColumnIndex("gRecibidos_po"),
                                    faltasPoB = teamBCursor.getColumnIndex("faltas_po"),
                                    amarillasPoB = teamBCursor.getColumnIndex("amarillas_po"),
                                    rojasPoB = teamBCursor.getColumnIndex("rojas_po");

                            // Wins, draws and losses are all scaled to the larger number of
                            // matches played, regular plus "_po" games. Example: 17 + 2 = 19
                            // against 18 gives 19, so 10 wins fill 10/19 of the bar.
                            float greaterMatch = Math.max(matchCursor.getInt(jugadosA) + matchCursor.getInt(jugadosPoA), teamBCursor.getInt(jugadosB) + teamBCursor.getInt(jugadosPoB));
                            findViewById(R.id.h2h_stats_view).setVisibility(View.VISIBLE);

                            //set wins stat bar
                            int dataPointA = matchCursor.getInt(ganadosA) + matchCursor.getInt(ganadosPoA);
                            int dataPointB = teamBCursor.getInt(ganadosB) + teamBCursor.getInt(ganadosPoB);
                            ((TextView)findViewById(R.id.victories_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.victories_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(greaterMatch, dataPointA, dataPointB, R.id.victories_a_bar, R.id.victories_b_bar);

                            //set ties stat bar
                            dataPointA = matchCursor.getInt(empatadosA) + matchCursor.getInt(empatadosPoA);
                            dataPointB = teamBCursor.getInt(empatadosB) + teamBCursor.getInt(empatadosPoB);
                            ((TextView)findViewById(R.id.draws_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.draws_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(greaterMatch, dataPointA, dataPointB, R.id.draws_a_bar, R.id.draws_b_bar);

                            //set losses stat bar
                            dataPointA = matchCursor.getInt(perdidosA) + matchCursor.getInt(perdidosPoA);
                            dataPointB = teamBCursor.getInt(perdidosB) + teamBCursor.getInt(perdidosPoB);
                            ((TextView)findViewById(R.id.lost_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.lost_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(greaterMatch, dataPointA, dataPointB, R.id.lost_a_bar, R.id.lost_b_bar);

                            //set shots stat bar
                            dataPointA = matchCursor.getInt(tirosA) + matchCursor.getInt(tirosPoA);
                            dataPointB = teamBCursor.getInt(tirosB) + teamBCursor.getInt(tirosPoB);
                            // Shot totals are scaled to the larger value rounded up to a multiple
                            // of 5, e.g. 123 becomes 125 and 120 stays 120; the on-target bars
                            // reuse the same scale so both rows compare.
                            int greaterStat = Math.max(dataPointA, dataPointB);
                            float maxBarValue = (float)(Math.ceil(greaterStat / 5.0) * 5.0);
                            ((TextView)findViewById(R.id.h2h_tiros_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.h2h_tiros_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(maxBarValue, dataPointA, dataPointB, R.id.h2h_tiros_a_bar, R.id.h2h_tiros_b_bar);

                            //set On Target stat bar
                            dataPointA = matchCursor.getInt(tirosAlArcoA) + matchCursor.getInt(tirosAlArcoPoA);
                            dataPointB = teamBCursor.getInt(tirosAlArcoB) + teamBCursor.getInt(tirosAlArcoPoB);
                            ((TextView)findViewById(R.id.ontarget_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.ontarget_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(maxBarValue, dataPointA, dataPointB, R.id.ontarget_a_bar, R.id.ontarget_b_bar);

                            //set Goals For stat bar, scaled to the largest goals for or against value
                            dataPointA = matchCursor.getInt(gAnotadosA) + matchCursor.getInt(gAnotadosPoA);
                            dataPointB = teamBCursor.getInt(gAnotadosB) + teamBCursor.getInt(gAnotadosPoB);
                            // The goals scale is the largest of four values (goals for and against
                            // of both teams), shared by the goals-for and goals-against bars so
                            // their lengths compare directly.
                            greaterStat = Math.max(dataPointA, dataPointB);
                            int point1 = matchCursor.getInt(gRecibidosA) + matchCursor.getInt(gRecibidosPoA);
                            greaterStat = Math.max(greaterStat, point1);
                            point1 = teamBCursor.getInt(gRecibidosB) + teamBCursor.getInt(gRecibidosPoB);
                            greaterStat = Math.max(greaterStat, point1);
                            ((TextView)findViewById(R.id.goals_for_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.goals_for_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(greaterStat, dataPointA, dataPointB, R.id.goals_for_a_bar, R.id.goals_for_b_bar);

                            //set Goals Against stat bar
                            dataPointA = matchCursor.getInt(gRecibidosA) + matchCursor.getInt(gRecibidosPoA);
                            dataPointB = teamBCursor.getInt(gRecibidosB) + teamBCursor.getInt(gRecibidosPoB);
                            ((TextView)findViewById(R.id.goals_against_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.goals_against_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(greaterStat, dataPointA, dataPointB, R.id.goals_against_a_bar, R.id.goals_against_b_bar);

                            //set fouls stat bar
                            dataPointA = matchCursor.getInt(faltasA) + matchCursor.getInt(faltasPoA);
                            dataPointB = teamBCursor.getInt(faltasB) + teamBCursor.getInt(faltasPoB);
                            greaterStat = Math.max(dataPointA, dataPointB);
                            // Fouls use their own scale, rounded up to a multiple of 5 like shots.
                            maxBarValue = (float)(Math.ceil(greaterStat / 5.0) * 5.0);
                            ((TextView)findViewById(R.id.h2h_fouls_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.h2h_fouls_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(maxBarValue, dataPointA, dataPointB, R.id.h2h_fouls_a_bar, R.id.h2h_fouls_b_bar);

                            //set yellow cards stat bar
                            dataPointA = matchCursor.getInt(amarillasA) + matchCursor.getInt(amarillasPoA);
                            dataPointB = teamBCursor.getInt(amarillasB) + teamBCursor.getInt(amarillasPoB);
                            // Yellow cards are scaled to the larger count without rounding.
                            maxBarValue = Math.max(dataPointA, dataPointB);
                            ((TextView)findViewById(R.id.h2h_amarillas_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.h2h_amarillas_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(maxBarValue, dataPointA, dataPointB, R.id.h2h_amarillas_a_bar, R.id.h2h_amarillas_b_bar);

                            //set red cards stat bar
                            dataPointA = matchCursor.getInt(rojasA) + matchCursor.getInt(rojasPoA);
                            dataPointB = teamBCursor.getInt(rojasB) + teamBCursor.getInt(rojasPoB);

                            // Red cards reuse the yellow scale unless either red count is more
                            // than 10 below it. Example: yellow scale 40 with reds 3 and 1 gives a
                            // new scale of ceil(0.3) × 10 = 10; yellow scale 8 with reds 2 and 1
                            // keeps 8.
                            if(maxBarValue - dataPointA > 10 || maxBarValue - dataPointB > 10){ //rescale when red cards are far below the yellow card scale
                                greaterStat = Math.max(dataPointA, dataPointB);
                                maxBarValue = (float)(Math.ceil(greaterStat / 10.0) * 10.0);
                            }

                            ((TextView)findViewById(R.id.h2h_rojas_a)).setText(Integer.toString(dataPointA));
                            ((TextView)findViewById(R.id.h2h_rojas_b)).setText(Integer.toString(dataPointB));
                            drawComparisonBar(maxBarValue, dataPointA, dataPointB, R.id.h2h_rojas_a_bar, R.id.h2h_rojas_b_bar);
                        } else {
                            // Hidden when either standings row is missing.
                            findViewById(R.id.h2h_stats_view).setVisibility(View.GONE);
                        }
                    } else {
                        // Hidden for any match that has started or lacks team ids.
                        findViewById(R.id.h2h_stats_view).setVisibility(View.GONE);
                    }

                    // Both standings cursors are closed before matchCursor is reused for events.
                    LeagueUtils.closeCursor(matchCursor);
                    LeagueUtils.closeCursor(teamBCursor);

                    //Match events
                    matchCursor = database.getMatchEvents(matchId, division);
                    // Events are read in cursor order, one row per event; the assist lookahead
                    // below relies on an assist row following its goal.
                    if (matchCursor != null && matchCursor.moveToFirst()) {

                        int team = matchCursor.getColumnIndex("team"),
                                person = matchCursor.getColumnIndex("person"),
                                event = matchCursor.getColumnIndex("event"),
                                eventTime = matchCursor.getColumnIndex("eventTime");

                        LinearLayout eventsLayout = findViewById(R.id.match_events);
                        // Cleared so a rebuild never keeps rows from an earlier pass.
                        eventsLayout.removeAllViews();
                        // Each shown event uses three consecutive ids (icon, minute, names) that
                        // its siblings reference as RelativeLayout anchors.
                        int viewId = 1;
                        do {
                            String eventType = matchCursor.getString(event);
                            // Only these event types produce a row; other rows, such as an assist
                            // with no goal before it, are skipped.
                            if (eventType.equalsIgnoreCase("G") || eventType.equalsIgnoreCase("TR") || eventType.equalsIgnoreCase("DT")
                                    || eventType.equalsIgnoreCase("P") || eventType.equalsIgnoreCase("AG") || eventType.equalsIgnoreCase("PF")
                                    || eventType.equalsIgnoreCase("TA") || eventType.equalsIgnoreCase("In") || eventType.equalsIgnoreCase("Out")) {

                                // viewId grows by 3 per row, so its parity alternates the row
                                // colour: 1 is gray, 4 cream, 7 gray.
                                int rowColor = viewId % 2 == 1 ? R.color.statsGray : R.color.lightCream;

                                //team A events on the left, team B events on the right
                                int iconRule, textRule, textGravity;
                                // Events whose team text equals team A's raw name in any letter
                                // case go on the left; every other team goes on the right.
                                if (teamAName.equalsIgnoreCase(matchCursor.getString(team))) {
                                    iconRule = RelativeLayout.ALIGN_PARENT_LEFT;
                                    textRule = RelativeLayout.RIGHT_OF;
                                    textGravity = Gravity.LEFT;
                                } else {
                                    iconRule = RelativeLayout.ALIGN_PARENT_RIGHT;
                                    textRule = RelativeLayout.LEFT_OF;
                                    textGravity = Gravity.RIGHT;
                                }

                                RelativeLayout eventRow = new RelativeLayout(this);
                                eventRow.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                eventRow.setGravity(Gravity.CENTER_VERTICAL);
                                // Padding here is in raw pixels, not dp.
                                eventRow.setPadding(0, 3, 0, 3);
                                eventRow.setBackgroundColor(ContextCompat.getColor(this, rowColor));
                                eventsLayout.addView(eventRow);

                                //event icon
                                ImageView eventIcon = new ImageView(this);
                                // The icon's id is what the minute view is positioned against.
                                eventIcon.setId(viewId);
                                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                iconParams.addRule(iconRule);
                                eventIcon.setLayoutParams(iconParams);
                                eventIcon.setPadding(7, 0, 7, 0);
                                eventIcon.setImageResource(LeagueUtils.getEventIcon(eventType));
                                eventRow.addView(eventIcon);
                                viewId++;

                                //event minute
                                TextView eventTimeView = new TextView(this);
                                eventTimeView.setId(viewId);
                                RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // The minute sits right of the icon for team A and left of it for
                                // team B.
                                timeParams.addRule(textRule, viewId - 1);
                                eventTimeView.setLayoutParams(timeParams);
                                eventTimeView.setTextSize(15);
                                eventTimeView.setTypeface(null, Typeface.BOLD);
                                eventTimeView.setTextColor(ContextCompat.getColor(this, R.color.black));
                                String minute = matchCursor.getString(eventTime);
                                // "45.99" marks half-time. Otherwise the first "." and any zeros
                                // after it become "+", so "90.03" shows "90+3'", "90.10" shows
                                // "90+10'" and "23" shows "23'".
                                if (minute.contains("45.99"))
                                    eventTimeView.setText(getResources().getString(R.string.halfTimeAbbr));
                                else
                                    eventTimeView.setText(minute.replaceFirst("\\.0*", "+") + "'");
                                eventRow.addView(eventTimeView);
                                viewId++;

                                //player names
                                LinearLayout namesLayout = new LinearLayout(this);
                                namesLayout.setId(viewId);
                                RelativeLayout.LayoutParams namesParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // The names column is positioned next to the minute, on the same
                                // side as the rest of the row.
                                namesParams.addRule(textRule, viewId - 1);
                                namesLayout.setOrientation(LinearLayout.VERTICAL);
                                namesLayout.setLayoutParams(namesParams);
                                namesLayout.setPadding(7, 0, 7, 0);
                                namesLayout.setGravity(textGravity);
                                eventRow.addView(namesLayout);
                                viewId++;

                                TextView personView = new TextView(this);
                                personView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                personView.setTextSize(15);
                                personView.setTextColor(ContextCompat.getColor(this, R.color.black));
                                // A null player becomes an empty name rather than text from the
                                // cursor.
                                String personName = matchCursor.isNull(person) ? "" : matchCursor.getString(person);
                                // Penalty types P and PF get the localized penalty word after the
                                // name.
                                if (eventType.equalsIgnoreCase("P") || eventType.equalsIgnoreCase("PF"))
                                    personName = personName + " (" + getResources().getString(R.string.penalty) + ") ";
                                personView.setText(personName);
                                namesLayout.addView(personView);

                                //an assist follows its goal as the next row
                                if (eventType.equalsIgnoreCase("G") && !matchCursor.isLast()) {
                                    // Looks at the next row: an AST row is consumed here so the
                                    // loop's own moveToNext skips it, and any other row is stepped
                                    // back to so it gets its own pass.
                                    matchCursor.moveToNext();
                                    if (matchCursor.getString(event).equalsIgnoreCase("AST")) {
                                        // An assist with no player is still consumed but adds no
                                        // text.
                                        if (!matchCursor.isNull(person)) {
                                            TextView assistView = new TextView(this);
                                            assistView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                            assistView.setTextSize(12);
                                            assistView.setTextColor(ContextCompat.getColor(this, R.color.black));
                                            assistView.setText("Ast. " + matchCursor.getString(person));
                                            namesLayout.addView(assistView);
                                        }
                                    } else {
                                        matchCursor.moveToPrevious();
                                    }
                                }
                            }
                        } while (matchCursor.moveToNext());
                    }
                    // Closed before the field is reused for the lineup query.
                    LeagueUtils.closeCursor(matchCursor);

                    //Lineups, substitutes and referees
                    boolean useEnglish = LeagueUtils.getLanguage(this).equalsIgnoreCase("en");
                    // One row per person, placed by indexNo as listed below.
                    matchCursor = database.getMatchLineups(matchId, division);
                    boolean noReferees = true, noLineup = true, noSubstitutes = true;
                    if (matchCursor != null && matchCursor.moveToFirst()) {

                        // indexNo buckets: up to 12 is team A's lineup, 13 to 24 team A's
                        // substitutes, 25 to 36 team B's lineup, 37 to 48 team B's substitutes,
                        // above 48 referees. Example: indexNo 30 goes to team B's lineup. A bucket
                        // with more rows than its array (12, or 4 for referees) throws and is
                        // logged by the catch below.
                        String[] lineupA = new String[12];
                        String[] substitutesA = new String[12];
                        String[] lineupB = new String[12];
                        String[] substitutesB = new String[12];
                        String[] referees = new String[4];
                        int indexNoIdx = matchCursor.getColumnIndex("indexNo");
                        int person = matchCursor.getColumnIndex("person");
                        int lineupACount = 0, substitutesACount = 0, lineupBCount = 0, refereeCount = 0, substitutesBCount = 0;

                        do {
                            int indexNo = matchCursor.getInt(indexNoIdx);
                            if (indexNo > 12) {
                                if (indexNo <= 24) {
                                    substitutesA[substitutesACount++] = matchCursor.getString(person);
                                    noSubstitutes = false;
                                } else if (indexNo <= 36) {
                                    lineupB[lineupBCount++] = matchCursor.getString(person);
                                    // Only the first lineup entry gets "(DT)" replaced with
                                    // "(Mgr)", and only when the app language is English.
                                    if (1 == lineupBCount && useEnglish)
                                        lineupB[0] = lineupB[0].replace("(DT)", "(Mgr)");
                                    noLineup = false;
                                } else if (indexNo > 48) {
                                    referees[refereeCount++] = matchCursor.getString(person);
                                    noReferees = false;
                                } else {
                                    substitutesB[substitutesBCount++] = matchCursor.getString(person);
                                    noSubstitutes = false;
                                }
                            } else {
                                lineupA[lineupACount++] = matchCursor.getString(person);
                                if (1 == lineupACount && useEnglish)
                                    lineupA[0] = lineupA[0].replace("(DT)", "(Mgr)");
                                noLineup = false;
                            }
                        } while (matchCursor.moveToNext());
                        // Closed here after the last row; when the query returns no rows, the
                        // finally block closes it instead.
                        LeagueUtils.closeCursor(matchCursor);

                        //Referees
                        LinearLayout refereesLayout = findViewById(R.id.match_referees);
                        refereesLayout.removeAllViews();
                        if (!noReferees) {
                            // Labels follow array slot order, and slots fill in cursor order, so
                            // the first referee row read gets the main-referee label.
                            int[] refereeLabels = {R.string.mainReferee, R.string.firstAssistant, R.string.secondAssistant, R.string.fourthOficial};
                            // Counts only the rows actually shown so the colours alternate without
                            // gaps.
                            int refereeRow = 0;
                            for (int i = 0; i < 4; i++) {
                                if (referees[i] != null) {
                                    TextView refereeView = new TextView(this);
                                    refereeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    refereeView.setBackgroundColor(ContextCompat.getColor(this, refereeRow % 2 == 1 ? R.color.statsGray : R.color.lightCream));
                                    refereeView.setPadding(7, 3, 7, 3);
                                    refereeView.setTextSize(14);
                                    refereeView.setGravity(Gravity.CENTER);
                                    refereeView.setTextColor(ContextCompat.getColor(this, R.color.black));
                                    refereeView.setText(referees[i] + " (" + getResources().getString(refereeLabels[i]) + ")");
                                    refereeView.setMaxLines(1);
                                    refereeView.setSingleLine();
                                    refereeView.setEllipsize(TextUtils.TruncateAt.END);
                                    refereesLayout.addView(refereeView);
                                    refereeRow++;
                                }
                            }
                        }

                        //Lineups, team A on the left and team B on the right of a centered spacer
                        LinearLayout lineupLayout = findViewById(R.id.match_lineup);
                        lineupLayout.removeAllViews();
                        // The id counter continues through the substitutes loop, so each spacer id
                        // differs from the others.
                        int rowViewId = 1;
                        for (int i = 0; i < 12; i++) {
                            // Arrays fill from index 0 without gaps, so stopping at the first slot
                            // empty on both sides shows the longer list in full: 11 against 12
                            // players gives 12 rows, the last with only team B.
                            if (lineupA[i] == null && lineupB[i] == null)
                                break;

                            RelativeLayout playerRow = new RelativeLayout(this);
                            playerRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            playerRow.setBackgroundColor(ContextCompat.getColor(this, i % 2 == 1 ? R.color.statsGray : R.color.lightCream));
                            lineupLayout.addView(playerRow);

                            TextView spacer = new TextView(this);
                            spacer.setId(rowViewId);
                            // An 8 px spacer centred in the row splits it; team A's name is laid
                            // out left of it and team B's right of it, each ellipsized to one
                            // line.
                            RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(8, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            spacerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            spacer.setLayoutParams(spacerParams);
                            spacer.setText("");
                            playerRow.addView(spacer);
                            rowViewId++;

                            if (lineupA[i] != null) {
                                TextView playerA = new TextView(this);
                                RelativeLayout.LayoutParams playerAParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                playerAParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                playerAParams.addRule(RelativeLayout.LEFT_OF, rowViewId - 1);
                                playerA.setLayoutParams(playerAParams);
                                playerA.setPadding(LeagueUtils.dpToPx(this, 7), 3, LeagueUtils.dpToPx(this, 7), 3);
                                playerA.setTextSize(14);
                                playerA.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                playerA.setTextColor(ContextCompat.getColor(this, R.color.black));
                                playerA.setText(lineupA[i]);
                                playerA.setMaxLines(1);
                                playerA.setSingleLine();
                                playerA.setEllipsize(TextUtils.TruncateAt.END);
                                playerRow.addView(playerA);
                            }
                            if (lineupB[i] != null) {
                                TextView playerB = new TextView(this);
                                RelativeLayout.LayoutParams playerBParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                playerBParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                playerBParams.addRule(RelativeLayout.RIGHT_OF, rowViewId - 1);
                                playerB.setLayoutParams(playerBParams);
                                playerB.setPadding(LeagueUtils.dpToPx(this, 7), 3, LeagueUtils.dpToPx(this, 7), 3);
                                playerB.setTextSize(14);
                                playerB.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                playerB.setTextColor(ContextCompat.getColor(this, R.color.black));
                                playerB.setText(lineupB[i]);
                                playerB.setMaxLines(1);
                                playerB.setSingleLine();
                                playerB.setEllipsize(TextUtils.TruncateAt.END);
                                playerRow.addView(playerB);
                            }
                        }

                        //Substitutes
                        LinearLayout substitutesLayout = findViewById(R.id.match_substitutes);
                        // Same two-column layout as the lineup, using the substitute arrays.
                        substitutesLayout.removeAllViews();
                        for (int i = 0; i < 12; i++) {
                            if (substitutesA[i] == null && substitutesB[i] == null)
                                break;

                            RelativeLayout playerRow = new RelativeLayout(this);
                            playerRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            playerRow.setBackgroundColor(ContextCompat.getColor(this, i % 2 == 1 ? R.color.statsGray : R.color.lightCream));
                            substitutesLayout.addView(playerRow);

                            TextView spacer = new TextView(this);
                            spacer.setId(rowViewId);
                            RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(8, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            spacerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            spacer.setLayoutParams(spacerParams);
                            spacer.setText("");
                            playerRow.addView(spacer);
                            rowViewId++;

                            if (substitutesA[i] != null) {
                                TextView playerA = new TextView(this);
                                RelativeLayout.LayoutParams playerAParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                playerAParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                playerAParams.addRule(RelativeLayout.LEFT_OF, rowViewId - 1);
                                playerA.setLayoutParams(playerAParams);
                                playerA.setPadding(LeagueUtils.dpToPx(this, 7), 3, LeagueUtils.dpToPx(this, 7), 3);
                                playerA.setTextSize(14);
                                playerA.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                playerA.setTextColor(ContextCompat.getColor(this, R.color.black));
                                playerA.setText(substitutesA[i]);
                                playerA.setMaxLines(1);
                                playerA.setSingleLine();
                                playerA.setEllipsize(TextUtils.TruncateAt.END);
                                playerRow.addView(playerA);
                            }
                            if (substitutesB[i] != null) {
                                TextView playerB = new TextView(this);
                                RelativeLayout.LayoutParams playerBParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                playerBParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                playerBParams.addRule(RelativeLayout.RIGHT_OF, rowViewId - 1);
                                playerB.setLayoutParams(playerBParams);
                                playerB.setPadding(LeagueUtils.dpToPx(this, 7), 3, LeagueUtils.dpToPx(this, 7), 3);
                                playerB.setTextSize(14);
                                playerB.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                playerB.setTextColor(ContextCompat.getColor(this, R.color.black));
                                playerB.setText(substitutesB[i]);
                                playerB.setMaxLines(1);
                                playerB.setSingleLine();
                                playerB.setEllipsize(TextUtils.TruncateAt.END);
                                playerRow.addView(playerB);
                            }
                        }
                    }

                    //Hide the labels of empty sections
                    findViewById(R.id.match_referees_label).setVisibility(noReferees ? View.GONE : View.VISIBLE);
                    // Each label stays hidden when its flag was never cleared, which is also the
                    // case when the lineup query returned no rows. After this, the notification
                    // with id matchId plus the league sort order is cancelled.
                    findViewById(R.id.match_lineupe_label).setVisibility(noLineup ? View.GONE : View.VISIBLE);
                    findViewById(R.id.match_substitutes_label).setVisibility(noSubstitutes ? View.GONE : View.VISIBLE);

                    //Remove this match's notification
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(matchId + LeagueUtils.getLeagueSortOrder(division));

                } catch (Exception e){
                    // Any failure in the match tab is logged and the sections after it are not
                    // built.
                    Log.e("MatchesDetailsActivity", "OnClick.MatchDetails: " + e.toString());
                } finally {
                    // Runs on success and on failure, closing whichever cursors the fields last
                    // held and the helper opened for this rebuild.
                    LeagueUtils.closeCursor(matchCursor);
                    LeagueUtils.closeCursor(teamBCursor);
                    LeagueUtils.closeDbHelper(database);
                }
            }

            //Set the date and status of last update
            if(lastUpdateTime != null && !refreshInProgress){
                // Status colours are set only when a last update is known and no refresh is
                // running; during a refresh the in-progress backgrounds set above stay.
                if(updateLate){
                    lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_warningstatus);
                    refreshButton.setBackgroundResource(R.drawable.updatebutton_warningstatus);
                }else{
                    lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_goodstatus);
                    refreshButton.setBackgroundResource(R.drawable.updatebutton_goodstatus);
                }
            }

        }catch(Exception e){
            // Catches failures outside the match-tab block, such as in the header or stats-tab
            // setup.
            Log.i("matchDetails_populate", "Error: " + e.toString());
        }
    }

    // Redraws a two-sided comparison bar using proportional weights
    // based on the largest stat in the comparison.
    private void drawComparisonBar(float largestStat, int a, int b, int left, int right) {

        // Each side's bar has an empty filler and a coloured part weighted by value / largestStat.
        // On the left the filler comes first and green second; on the right blue comes first. Both
        // bars therefore grow outward from the middle.
        LinearLayout p1View, p2View, hostView;
        // A zero gets a 0.05 share so it still shows a sliver. Example: largestStat 19 and a = 10
        // give 0.526 green and 0.474 filler.
        float procentajeA = a == 0 ? 0.05f : a / largestStat;
        hostView = findViewById(left);
        // Cleared first so repeated calls replace the bar instead of adding more segments.
        hostView.removeAllViews();
        p1View = new LinearLayout(this);
        p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f - procentajeA));
        p1View.setOrientation(LinearLayout.HORIZONTAL);
        hostView.addView(p1View);

        p2View = new LinearLayout(this);
        p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
        p2View.setOrientation(LinearLayout.HORIZONTAL);
        p2View.setBackgroundResource(R.color.brightGreen);
        hostView.addView(p2View);

        // Team B's share follows the same rule, including the 0.05 sliver for zero.
        procentajeA = b == 0 ? 0.05f : b / largestStat;
        hostView = findViewById(right);
        hostView.removeAllViews();
        p1View = new LinearLayout(this);
        p1View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, procentajeA));
        p1View.setOrientation(LinearLayout.HORIZONTAL);
        p1View.setBackgroundResource(R.color.brightBlue);
        hostView.addView(p1View);

        p2View = new LinearLayout(this);
        p2View.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f - procentajeA));
        p2View.setOrientation(LinearLayout.HORIZONTAL);
        hostView.addView(p2View);

    }

    // Returns to the appropriate activity and selected division.
    private void navigateBack(View view){

        // The intent extras returned here match the ones onCreate reads, so the parent screen can
        // restore its division, team or week and scroll position.
        Intent intent;
        int pushLevel;
        if (parentActivity.equalsIgnoreCase("multiLeague")){

            intent = new Intent(MatchDetailsActivity.this, MatchesMultiLeague.class);
            // The multi-league screen gets only the last digit of the division, e.g. 41 returns 1;
            // the other screens get the full division.
            pushLevel = division % 10;

        } else{

            if (parentActivity.equalsIgnoreCase("matches")){
                // "matches" returns to MatchesActivity; any value other than "multiLeague" or
                // "matches" goes to ForecastsActivity.
                intent = new Intent(MatchDetailsActivity.this, MatchesActivity.class);
            } else{
                intent = new Intent(MatchDetailsActivity.this, ForecastsActivity.class);
            }
            pushLevel = division;
        }

        intent.putExtra("division", pushLevel);
        intent.putExtra("teamOrWeek", teamOrWeek).putExtra("yPosition", savedYPosition);
        startActivity(intent);
        // Slide-in-from-left animation for the return transition.
        LeagueUtils.setActivityAnimation((Activity)context, R.anim.move_in_from_left, R.anim.move_out_to_right);
    }

    // Handles toggling of real-time standings updates for this activity.
    private void onRealTimeToggled(CompoundButton buttonView, boolean isChecked) {
        // The setting is stored per division before the rebuild so the new state is used when the
        // screen is drawn.
        LeagueUtils.setRealTimeStandings(this, isChecked, division);
        populateMatchDetails();
    }

    // Switches the bottom menu from stats view to event tab.
    private void showEventsTab(Button bottomMenuButton2, Button bottomMenuButton1,
                               LinearLayout bottomMenuContainer, LinearLayout bottomBarContainer, View view){

        // Acts only when switching from the stats tab; it hides the bottom menu and switch panel,
        // selects the first button and rebuilds.
        if(!showingEvents){

            showingEvents = true;
            bottomMenuButton2.setSelected(false);
            bottomMenuButton1.setSelected(true);
            bottomMenuContainer.setVisibility(View.INVISIBLE);
            bottomBarContainer.setVisibility(View.INVISIBLE);
            populateMatchDetails();

        }
    }

    // Switches the bottom menu from event view to stats tab.
    private void showStatsTab(Button bottomMenuButton1, Button bottomMenuButton2,
                              LinearLayout bottomMenuContainer, LinearLayout bottomBarContainer, View view){

        // Acts only when switching from the match tab; it shows the bottom menu and switch panel,
        // selects the second button and rebuilds.
        if(showingEvents) {

            showingEvents = false;
            bottomMenuButton1.setSelected(false);
            bottomMenuButton2.setSelected(true);
            bottomMenuContainer.setVisibility(View.VISIBLE);
            bottomBarContainer.setVisibility(View.VISIBLE);
            populateMatchDetails();

        }
    }

    // Starts the update process and updates UI states if the process is valid.
    private void startRefresh(LinearLayout refreshButton, ImageView lastUpdateRefreshImage, View view){

        //check to see if update is allowed, display dialog if needed
        if(LeagueUtils.updateDatabaseInBackground(context, 100, false)){

            // Set only when LeagueUtils accepted the update; request code 100 is what
            // onDataRefreshed later matches to clear this state.
            refreshInProgress = true;
            lastUpdateTextHolder.setBackgroundResource(R.drawable.lastupdate_inprogressstatus);
            refreshButton.setBackgroundResource(R.drawable.updatebutton_inprogressstatus);
            lastUpdateRefreshImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate));
            refreshButton.setEnabled(false);
        }
    }

    // Plays the video in the YouTube app, falling back to the web link.
    private void playYoutubeVideo(String id, View view){

        try {

            // Tries a vnd.youtube URI first; with no app to handle it, startActivity throws, the
            // web link is tried next, and a toast reports failure if that throws too.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            startActivity(intent);

        } catch (Exception ex) {

            try {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/" + id));
                startActivity(intent);

            } catch (Exception ex1) {

                Toast.makeText(this, getResources().getString(R.string.errorPlayingYoutube), Toast.LENGTH_LONG).show();

            }
        }
    }

    // Opens the settings screen.
    private void openSettings(View view){

        Intent intent = new Intent(context, SettingsActivity.class);

        // Every parent other than "multiLeague" is reported to settings as "matches".
        if (parentActivity.equalsIgnoreCase("multiLeague"))
            intent.putExtra("parent", "multiLeague");
        else
            intent.putExtra("parent", "matches");

        startActivity(intent);
        LeagueUtils.setActivityAnimation((Activity)context, R.anim.move_in_from_right, R.anim.move_out_to_left);

    }

    // Checks to see if an update is allowed and starts the background update.
    private void updateDatabase(View view){

        //check to see if update is allowed, display dialog if needed
        LeagueUtils.updateDatabaseInBackground(context, 100, false);
        // The update is requested whatever its result, and the navigation drawer is closed
        // afterward.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();

    }

    // On scroll, shows or hides the bottom menu and last update bar.
    private void toggleUpdateBarOnScroll(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        ObjectAnimator yTranslate;

        // Hides once scrolling goes past 50 px: with no bottom menu the last-update bar slides
        // right by the width of its text holder, otherwise the bottom menu slides down by its own
        // height. At exactly 50 px neither branch runs.
        if(bottomBarVisible && scrollY > 50 ){

            bottomBarVisible = false;

            if(null == bottomMenuLayout)
                yTranslate = ObjectAnimator.ofFloat(lastUpdateContainer, "TranslationX",lastUpdateTextHolder.getWidth());
            else
                yTranslate = ObjectAnimator.ofFloat(bottomMenuLayout, "TranslationY", bottomMenuLayout.getHeight());

            // Show and hide both animate over 700 ms.
            yTranslate.setDuration(700);
            yTranslate.start();

        } else if ((!bottomBarVisible) && (scrollY < 50)){

            // Scrolling back above 50 px returns whichever view was moved to a translation of 0.
            bottomBarVisible = true;

            if(null == bottomMenuLayout)
                yTranslate = ObjectAnimator.ofFloat(lastUpdateContainer, "TranslationX",0f);
            else
                yTranslate = ObjectAnimator.ofFloat(bottomMenuLayout, "TranslationY",0f);

            yTranslate.setDuration(700);
            yTranslate.start();

        }
    }

    /**
     * Rebuilds for request code 100 (this screen's refresh), for the current division, or for any
     * code while a refresh is pending. The flag is cleared first so the rebuild draws the settled
     * status, and runOnUiThread puts the rebuild on the main thread.
     */
    @Override //DataRefreshListener interface method
    public void onDataRefreshed(int requestCode) {

        //runs on main thread if refresh is needed
        if(requestCode == 100 || requestCode == division || refreshInProgress) {
            refreshInProgress = false;
            MatchDetailsActivity.this.runOnUiThread(() -> MatchDetailsActivity.this.populateMatchDetails());
        }

    }

    @Override	//NavigationView menu listener
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Every navigation item is handled by LeagueUtils and reported as consumed.
        LeagueUtils.navigateToMenuItem(this, menuItem);
        return true;
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, so older devices check the scroll
     * position on each finger lift, using the same 50 px rule and animations as
     * toggleUpdateBarOnScroll.
     */
    @Override //toggle the update bar on touch on pre Marshmallow devices
    public boolean dispatchTouchEvent(MotionEvent event) {

        ObjectAnimator yTranslate;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            if(event.getAction() == MotionEvent.ACTION_UP){

                ScrollView scrollView = findViewById(R.id.activity_main_scrollview);

                if(bottomBarVisible && scrollView.getScrollY() > 50 ){

                    bottomBarVisible = false;

                    if(null == bottomMenuLayout)
                        yTranslate = ObjectAnimator.ofFloat(lastUpdateContainer, "TranslationX",lastUpdateTextHolder.getWidth());
                    else
                        yTranslate = ObjectAnimator.ofFloat(bottomMenuLayout, "TranslationY", bottomMenuLayout.getHeight());

                    yTranslate.setDuration(700);
                    yTranslate.start();

                } else if ((!bottomBarVisible) && (scrollView.getScrollY() < 50)){

                    bottomBarVisible = true;

                    if(null == bottomMenuLayout)
                        yTranslate = ObjectAnimator.ofFloat(lastUpdateContainer, "TranslationX",0f);
                    else
                        yTranslate = ObjectAnimator.ofFloat(bottomMenuLayout, "TranslationY",0f);

                    yTranslate.setDuration(700);
                    yTranslate.start();

                }
            }
        }

        // The touch event is always passed on, so scrolling and clicks work as normal.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override //Handle all onClicks
    public void onClick(View v) {

        // The clicked view's id is passed to the controller as the team id.
        int teamId = v.getId();

        // Created lazily here as well, since a click may arrive before any stats-tab build created
        // the controller.
        if (controller == null)
            controller = new MatchDetailsController(this, division);

        controller.showTeamDetails(teamId);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Locale is applied before the layout is set and the strings below are read.
        LeagueUtils.setLocale(this);
        setContentView(R.layout.activity_default);
        Toolbar mainToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mainToolbar);
        LeagueUtils.onActivityCreate(this);

        // Missing extras fall back to -1 for ids and teamOrWeek and 0 for the scroll position.
        matchId = getIntent().getIntExtra("matchID",-1);
        teamOrWeek = getIntent().getLongExtra("teamOrWeek", -1);
        savedYPosition = getIntent().getIntExtra("yPosition", 0);
        division = getIntent().getIntExtra("division", -1);
        parentActivity = getIntent().getStringExtra("parent");
        if(parentActivity == null)
            parentActivity = "multiLeague";

        // Without a division or match the activity opens a list screen and finishes; finish() only
        // schedules the close, so the rest of onCreate still runs.
        if(division == -1 || matchId == -1) { //must have error, go to default screen
            Intent intent;
            if(parentActivity.equalsIgnoreCase("multiLeague")) {
                intent = new Intent(MatchDetailsActivity.this, MatchesMultiLeague.class);
                intent.putExtra("division", 1);
            }
            else{

                if(parentActivity.equalsIgnoreCase("matches")) {
                    intent = new Intent(MatchDetailsActivity.this, MatchesActivity.class);
                } else {
                    intent = new Intent(MatchDetailsActivity.this, ForecastsActivity.class);
                }
                // Divisions above 1 are kept; otherwise the default icon theme is used as the
                // division.
                intent.putExtra("division",(division > 1 ? division : LeagueUtils.defaultIconTheme));
            }
            startActivity(intent);
            finish();
        }

        // Shared static value that onResume falls back to when division is below 1.
        LeagueUtils.cachedLevel = division;

        try {
            // The up indicator shows the division icon; any failure keeps the default toolbar.
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setHomeAsUpIndicator(LeagueUtils.getDivisionIcon(division));
                ab.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) { /*leave default toolbar title*/ }

        setTitle(getResources().getString(R.string.match_details));
        String mainToolBarSubtitle;

        // Divisions 81 and 91 use fixed string resources for the subtitle; every other division
        // uses its league name.
        if (division == 81) {
            mainToolBarSubtitle = getString(R.string.uefaChLgTitles);
        } else if (division == 91) {
            mainToolBarSubtitle = getString(R.string.worldcup);
        } else {
            mainToolBarSubtitle = LeagueUtils.getLeagueName(division);
        }

        mainToolbar.setSubtitle(mainToolBarSubtitle);
        ConstraintLayout detailsFrameLayout = findViewById(R.id.content_section);
        detailsFrameLayout.setPadding(0, 0, 0, LeagueUtils.dpToPx(this, 45));
        LinearLayout prepLinearLayout = findViewById(R.id.content_header_section);
        prepLinearLayout.setPadding(LeagueUtils.dpToPx(this, 5), LeagueUtils.dpToPx(this, 5), LeagueUtils.dpToPx(this, 5), LeagueUtils.dpToPx(this, 0));

        int colorLevel;
        // Multi-league visits use the default icon theme's colours; other parents use the
        // division's colours.
        if (parentActivity.equalsIgnoreCase("multiLeague")) {
            prepLinearLayout.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
            detailsFrameLayout.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
            mainToolbar.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
            mainToolbar.setTitleTextColor(LeagueUtils.getTeamBackgroundColor(this, LeagueUtils.defaultIconTheme));
            colorLevel = LeagueUtils.defaultIconTheme;
        }else {
            prepLinearLayout.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));
            detailsFrameLayout.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));
            mainToolbar.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));
            mainToolbar.setTitleTextColor(LeagueUtils.getTeamBackgroundColor(this, division));
            colorLevel = division;
        }

        //match subtitle to title color
        mainToolbar.setSubtitleTextColor(LeagueUtils.getTeamBackgroundColor(this, colorLevel));
        //action bar back button handled in navigateBack
        mainToolbar.setNavigationOnClickListener(this::navigateBack);

        //Hide all buttons
        findViewById(R.id.bottom_nav_btn1).setVisibility(View.GONE);
        // All eight bottom navigation buttons are hidden on this screen.
        findViewById(R.id.bottom_nav_btn2).setVisibility(View.GONE);
        findViewById(R.id.bottom_nav_btn3).setVisibility(View.GONE);
        findViewById(R.id.bottom_nav_btn4).setVisibility(View.GONE);
        findViewById(R.id.bottom_nav_btn5).setVisibility(View.GONE);
        findViewById(R.id.bottom_nav_btn6).setVisibility(View.GONE);
        findViewById(R.id.bottom_nav_btn7).setVisibility(View.GONE);
        findViewById(R.id.bottom_nav_btn8).setVisibility(View.GONE);

        // The two-button tab menu is built only for a matchId below 619 and a division not ending
        // in 3; otherwise bottomMenuLayout stays null.
        if (matchId < 619 && 3 != division % 10)
        {
            bottomMenuLayout = findViewById(R.id.bottom_menu_and_navigation);

            //Background color
            if(parentActivity.equalsIgnoreCase("multiLeague"))
                bottomMenuLayout.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
            else
                bottomMenuLayout.setBackgroundResource(LeagueUtils.getTeamBackground(this, division));

            //Inflate and show side by side button template
            LinearLayout mainDyn_linearlayout = bottomMenuLayout.findViewById(R.id.bottom_menu_emptyContainer);
            // The side-by-side button template is attached into the empty container of the bottom
            // menu.
            LayoutInflater.from(this).inflate(R.layout.template_sidebyside_buttons, mainDyn_linearlayout, true); //attach the above views to their frame layouts
            mainDyn_linearlayout.setVisibility(View.VISIBLE);

            //get reference to the bottom menu panels and set to invisible
            LinearLayout mainBottomMenu = findViewById(R.id.bottom_menu_container);
            // The menu and switch panel start hidden because the match tab is the default;
            // showStatsTab makes them visible.
            mainBottomMenu.setVisibility(View.INVISIBLE);
            LinearLayout bottomMenuSwitchPanel = findViewById(R.id.optionSwitch_container);
            bottomMenuSwitchPanel.setVisibility(View.INVISIBLE);

            //set label text
            TextView switchLabel = findViewById(R.id.optionSwitch_label);
            switchLabel.setText(R.string.realTime);

            //Set real time standings switch
            SwitchCompat realTimeSwitch = findViewById(R.id.optionSwitch);
            // Restores the stored real-time setting per division.
            if(LeagueUtils.isRealTimeStandingsOn(this, division))
                realTimeSwitch.setChecked(true);

            // The listener is attached after the initial setChecked, so restoring the state does
            // not store it again or trigger a rebuild.
            realTimeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onRealTimeToggled(buttonView, isChecked));

            //wire side by side buttons
            Button bottomMenuButton1 = mainDyn_linearlayout.findViewById(R.id.sidebyside_button1);
            Button bottomMenuButton2 = mainDyn_linearlayout.findViewById(R.id.sidebyside_button2);

            // The first button starts selected to match the default match tab.
            bottomMenuButton1.setSelected(true);
            bottomMenuButton1.setOnClickListener(view -> MatchDetailsActivity.this.showEventsTab(bottomMenuButton2, bottomMenuButton1, mainBottomMenu, bottomMenuSwitchPanel, view));
            bottomMenuButton2.setOnClickListener(view -> MatchDetailsActivity.this.showStatsTab(bottomMenuButton1, bottomMenuButton2, mainBottomMenu, bottomMenuSwitchPanel, view));
        }

        lastUpdateContainer = findViewById(R.id.lastUpdateContainer);
        lastUpdateContainer.setVisibility(View.VISIBLE);
        // Kept above the scrolling content so the last-update bar overlays it.
        lastUpdateContainer.bringToFront();
        lastUpdateTextHolder = findViewById(R.id.lastUpdateTextHolder);
        LinearLayout lastUpdateRefreshButton = findViewById(R.id.lastUpdateRefreshView);
        ImageView lastUpdateRefreshImage = findViewById(R.id.lastUpdateRefreshImage);
        // The refresh button starts a background update through startRefresh.
        lastUpdateRefreshButton.setOnClickListener(view -> MatchDetailsActivity.this.startRefresh(lastUpdateRefreshButton, lastUpdateRefreshImage, view));

        // From API 23 the scroll listener drives the bar; older versions rely on
        // dispatchTouchEvent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ScrollView scrollView = findViewById(R.id.activity_main_scrollview);
            scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                MatchDetailsActivity.this.toggleUpdateBarOnScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }

        NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        // The drawer menu is filled by LeagueUtils before this activity is set as its item
        // listener.
        LeagueUtils.updateNavigationMenu(this, navigationView); //Populate the main navigation menu
        navigationView.setNavigationItemSelectedListener(MatchDetailsActivity.this);
        Button settingsButton = findViewById(R.id.nav_button_settings);
        settingsButton.setOnClickListener(view -> MatchDetailsActivity.this.openSettings(view));
        Button updateDatabaseButton = findViewById(R.id.nav_button_update_db);
        updateDatabaseButton.setOnClickListener(view -> MatchDetailsActivity.this.updateDatabase(view));
    }

    @Override	//Inflate the menu; this adds items to the action bar if it is present.
    public boolean onCreateOptionsMenu (Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {

        // LeagueUtils cleanup runs before the framework teardown.
        LeagueUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override //Handle action bar item clicks.
    public boolean onOptionsItemSelected (MenuItem item) {

        int id = item.getItemId();

        // Shares a screenshot of the first child of the content view, passing the tag and ad
        // layouts along to LeagueUtils.
        if(id == R.id.action_share)
        {
            //Share a screenshot of the content view
            LeagueUtils.shareScreenshot(this, ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0), (LinearLayout)findViewById(R.id.tagviewlayout), null, (LinearLayout)findViewById(R.id.ad_layout), false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause () {

        // Cursors and the helper are closed on every pause; onResume opens a new helper and
        // rebuilds, so nothing reads these after this point.
        LeagueUtils.onActivityPause();
        LeagueUtils.clearProgressListener();
        LeagueUtils.closeCursor(matchCursor);
        LeagueUtils.closeCursor(teamBCursor);
        LeagueUtils.closeDbHelper(database);
        super.onPause();
    }

    @Override
    public void onResume () {

        super.onResume();
        LeagueUtils.onResumeAds(this);

        //Open the database
        database = new LeagueDbHelper(this);
        //check the database reset number, restart from the splash screen if it differs
        if(database.getMaxResetNum() != 813) {
            // A reset number other than 813 sends the app back to the splash screen; finish() does
            // not stop the rest of onResume from running.
            startActivity(new Intent(this, SplashscreenActivity.class));
            finish();
        }

        // A division below 1 falls back to the cached division, or to the default icon theme when
        // nothing is cached.
        if(division < 1)
            division = LeagueUtils.cachedLevel != -1 ? LeagueUtils.cachedLevel : LeagueUtils.defaultIconTheme;

        LeagueUtils.cachedLevel = division;
        // Re-read so a date-format change made in settings shows on return.
        useMonthFirstDate = LeagueUtils.isDateFormatMMDD(this);
        LeagueUtils.setRefreshListener(this);

        // Cleared and set again from the current state, so the spinner reflects an update that is
        // already running or was just started as needed.
        refreshInProgress = false;
        //Check if an update is in progress, or if a needed update is initiated
        if(LeagueUtils.isUpdateNeeded(this,division, false) || LeagueUtils.isUpdating(this))
            refreshInProgress = true;

        // First build on each resume, after the listener is registered so a refresh that finishes
        // right away still triggers a rebuild.
        populateMatchDetails();

        // The subscription check runs after the screen is built.
        showAds = new SubscriptionManager(this).confirmSubscription(division);
    }
}
