/*
 * Shows a help screen with three tabs (help, tips and privacy) inside the app's shared drawer
 * layout, styled with the default icon theme's background and colors. onCreate inflates the shared
 * frame, the three-button header and the help content, recolors the texts and wires up the
 * buttons, drawer and navigation menu. selectTab switches tabs by changing which content block is
 * visible and restyling the header buttons, and it records the shown tab in the static currentTab.
 * onResume resets that record and opens on the help tab. While the drawer is closed, each touch
 * event first goes to a swipe handler that can leave for another screen.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Activity that is also the drawer's navigation listener, so menu taps arrive in
 * onNavigationItemSelected.
 */
public class HelpActivity extends androidx.appcompat.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The activity itself, kept as a Context so lambdas and helper calls can pass it directly.
     */
    private final Context appContext = this;

    private void openSettings(View view) {
        // Opens settings with slide-in-from-right and slide-out-to-left animations.
        LeagueUtils.startActivityForDivision(this, SettingsActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    private void updateDatabase(View view) {
        // Asks for the background database update, then closes all drawers so the screen is
        // uncovered again.
        LeagueUtils.updateDatabaseInBackground(appContext, 100, true);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
    }

    private void showHelpTab(View view) {
        // The header buttons map to fixed tab numbers: help 1, tips 2, privacy 3. These numbers
        // must match the cases in selectTab.
        selectTab(1);
    }

    private void showTipsTab(View view) {
        selectTab(2);
    }

    private void showPrivacyTab(View view) {
        selectTab(3);
    }

    private void refreshData(View view) {
        // Handler for the refresh button in the help content. selectTab hides that button on the
        // tips and privacy tabs.
        LeagueUtils.refreshContent(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The helper does the navigation. Returning true tells the NavigationView the item was
        // handled and should show as selected.
        LeagueUtils.navigateToMenuItem(this, item);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The drawer is looked up again on every touch event because the activity keeps no
        // reference to it.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Swipes are only interpreted while the start drawer is closed, so gestures on an open
        // drawer reach it untouched.
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            // Both target intents are built fresh for each event and handed to the swipe helper,
            // which decides whether either is started.
            Intent brevesIntent = new Intent(appContext, BrevesActivity.class);
            SubscriptionManager subscriptionManager = new SubscriptionManager(this);

            // With more than one supported league, the second target is the multi-league matches
            // screen on division 1. Otherwise it is the home screen.
            if(subscriptionManager.getSupportedLeagues().length() > 1) {
                Intent callMatchesMultiLeague = new Intent(this, MatchesMultiLeague.class);
                callMatchesMultiLeague.putExtra("division", 1);
                // A true result means the helper consumed the gesture, so the event is not
                // dispatched to the views.
                if (LeagueUtils.handleSwipeGesture(event, this, brevesIntent, callMatchesMultiLeague))
                    return true;
            } else {
                Intent startHome = new Intent(appContext, HomeActivity.class);

                if (LeagueUtils.handleSwipeGesture(event, this, brevesIntent, startHome))
                    return true;
            }
        }
        // Any event the swipe helper did not consume is dispatched normally.
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only forwards the result to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open start drawer. Only when the drawer is already closed does Back
        // leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the layout and the strings below are inflated after the
        // locale helper has run.
        LeagueUtils.setLocale(this);
        setContentView(R.layout.activity_default);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar, content area and header row all take the background of the default icon
        // theme. Title and subtitle colors come from the same theme.
        toolbar.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
        setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(LeagueUtils.getTeamBackgroundColor(this, LeagueUtils.defaultIconTheme));
        toolbar.setSubtitleTextColor(LeagueUtils.getTeamBackgroundColor(this, LeagueUtils.defaultIconTheme));
        toolbar.setSubtitle(getResources().getString(R.string.nav_help));

        ConstraintLayout content_layout = findViewById(R.id.content_section);
        content_layout.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));

        View menu_footer_navigation_group = findViewById(R.id.bottom_menu_and_navigation);
        // The shared layout's bottom menu and navigation group is hidden on this screen.
        menu_footer_navigation_group.setVisibility(View.GONE);

        LinearLayout header_layout = findViewById(R.id.content_header_section);
        // With attachToRoot set to true, the three-button header is added straight into
        // content_header_section, so findViewById below can find its buttons.
        LayoutInflater.from(this).inflate(R.layout.header_three_buttons, header_layout, true);
        header_layout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The help, tips and privacy blocks are all inflated at once. selectTab later only
        // switches their visibility.
        inflater.inflate(R.layout.content_help, content_layout, true);

        Button btn_settings = findViewById(R.id.nav_button_settings);
            // The drawer footer buttons for settings and the database update come from the shared
            // layout.
            btn_settings.setOnClickListener(v -> openSettings(v));

        Button btn_update_db = findViewById(R.id.nav_button_update_db);
            btn_update_db.setOnClickListener(v -> updateDatabase(v));
//END MENU FOOTER NAVIGATION GROUP


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer and the toolbar. syncState matches the toolbar icon to the
        // drawer's current open or closed state.
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        // The helper fills the drawer menu, and this activity then receives its item taps.
        LeagueUtils.updateNavigationMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);
    //Hide help from menu as we are currently on it
        MenuItem helpNavMessage = navigationView.getMenu().findItem(R.id.nav_help);
        // A null check is needed because the item may not exist in the menu that
        // updateNavigationMenu built.
        if (helpNavMessage != null)
            helpNavMessage.setVisible(false);

//END NAVIGATION MENU
//BEGIN MENU HEADER
        LinearLayout menu_header_group = findViewById(R.id.header_three_buttons);
            // The header row gets the same themed background as the toolbar.
            menu_header_group.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));

        // Team color of the default theme, used as the text color of every help, tips and privacy
        // text below.
        int lightestIconTint = LeagueUtils.getTeamColor(this, LeagueUtils.defaultIconTheme);

        // The shared header's generic choice a, b and c views are relabeled here as help, tips and
        // privacy.
        TextView help_btn = findViewById(R.id.btn_choice_a);
            help_btn.setText(getResources().getString(R.string.help));
            help_btn.setOnClickListener(v -> showHelpTab(v));
            registerForContextMenu(help_btn);

        TextView tips_btn = findViewById(R.id.btn_choice_b);
            tips_btn.setText(getResources().getString(R.string.tips));
            tips_btn.setOnClickListener(v -> showTipsTab(v));
            registerForContextMenu(tips_btn);

        TextView privacy_btn = findViewById(R.id.btn_choice_c);
            privacy_btn.setText(getResources().getString(R.string.privacy));
            privacy_btn.setOnClickListener(v -> showPrivacyTab(v));
            registerForContextMenu(privacy_btn);

        Button btnDataRefresh = findViewById(R.id.reactualizar_button);
            btnDataRefresh.setOnClickListener(v -> refreshData(v));
            registerForContextMenu(btnDataRefresh);
//BEGIN CONTENT HELP SECTION
        TextView content_help_section = findViewById(R.id.helpheader_txt);
            content_help_section.setTextColor(lightestIconTint);
        TextView company_name = findViewById(R.id.company_name);
            company_name.setTextColor(lightestIconTint);
        TextView company_email = findViewById(R.id.company_email);
            company_email.setTextColor(lightestIconTint);
        TextView version_number = findViewById(R.id.version_number);
            version_number.setTextColor(lightestIconTint);
        TextView version_details = findViewById(R.id.version_details);
            version_details.setTextColor(lightestIconTint);
        TextView help_details_section01 = findViewById(R.id.help_details_section01);
            help_details_section01.setTextColor(lightestIconTint);
        TextView help_details_section02 = findViewById(R.id.help_details_section02);
            help_details_section02.setTextColor(lightestIconTint);

//BEGIN CONTENT TIPS SECTION
        TextView tips_details = findViewById(R.id.tips_details);
            tips_details.setTextColor(lightestIconTint);
//BEGIN CONTENT PRIVACY SECTION
        TextView privacy_details = findViewById(R.id.privacy_details);
            privacy_details.setTextColor(lightestIconTint);

//HIDE ADS
        findViewById(R.id.theads_layout).setVisibility(View.GONE);
        findViewById(R.id.ad_bottomBorder).setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates main_menu into the toolbar. onOptionsItemSelected handles only its share
        // action.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The shared destroy hook runs before the superclass finishes destruction.
        LeagueUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            // The screenshot source is the first child of the window's content frame, which is the
            // root view of activity_default.
            View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            LinearLayout tagview = findViewById(R.id.tagviewlayout);
            LinearLayout banner = findViewById(R.id.ad_layout);

            // The tag view and banner layouts are passed along with the content view. The null and
            // false arguments go to the helper as they stand.
            LeagueUtils.shareScreenshot(this, content, tagview, null, banner, false);
            return true;
        }
        // Any other item goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared pause hook runs after the superclass pause.
        LeagueUtils.onActivityPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 0 makes the next selectTab call redraw the tab even if it asks for the tab
        // already marked current. Without this, a resumed screen could skip styling a tab whose
        // views were rebuilt or reset. The screen then opens on the help tab.
        currentTab = 0;
        selectTab(1);
    } // onResume()

    /**
     * Shows tab 1, 2 or 3. Asking for the tab already shown returns at once, so the scroll
     * position is not reset. Any other number returns without changing anything, including
     * currentTab. Example: while on tab 2, selectTab(3) scrolls to the top, styles privacy as
     * selected, hides the help and tips content and sets currentTab to 3; a second selectTab(3)
     * then does nothing.
     */
    void selectTab(int tab) {
        int lightestIconTint = LeagueUtils.getTeamColor(this, LeagueUtils.defaultIconTheme);
        TextView help_btn = findViewById(R.id.btn_choice_a);
        TextView tips_btn = findViewById(R.id.btn_choice_b);
        TextView privacy_btn = findViewById(R.id.btn_choice_c);
        LinearLayout help_details = findViewById(R.id.help_details);
        TextView tips_details = findViewById(R.id.tips_details);
        TextView privacy_details = findViewById(R.id.privacy_details);
        Button reactualizar_button = findViewById(R.id.reactualizar_button);
        ScrollView scrollview = findViewById(R.id.activity_main_scrollview);

        switch (tab) {
            case 1:
                if (currentTab == 1) return;
                // Each switch scrolls back to the top so the new block does not open at the old
                // scroll offset.
                scrollview.scrollTo(0, 0);
                privacy_btn.setBackgroundResource(R.drawable.button_tab_rect);
                privacy_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                tips_btn.setBackgroundResource(R.drawable.button_tab_rect);
                tips_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                // The selected tab gets the selected drawable and black text. The other two get
                // the plain tab drawable and white text.
                help_btn.setBackgroundResource(R.drawable.button_selectedtab_rect);
                help_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
                // The refresh button is visible on the help tab only.
                reactualizar_button.setVisibility(View.VISIBLE);
                help_details.setVisibility(View.VISIBLE);
                tips_details.setVisibility(View.GONE);
                privacy_details.setVisibility(View.GONE);
                break;
            case 2:
                if (currentTab == 2) return;
                scrollview.scrollTo(0, 0);
                privacy_btn.setBackgroundResource(R.drawable.button_tab_rect);
                privacy_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                tips_btn.setBackgroundResource(R.drawable.button_selectedtab_rect);
                tips_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
                help_btn.setBackgroundResource(R.drawable.button_tab_rect);
                help_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                reactualizar_button.setVisibility(View.GONE);
                help_details.setVisibility(View.GONE);
                tips_details.setVisibility(View.VISIBLE);
                privacy_details.setVisibility(View.GONE);
                break;
            case 3:
                if (currentTab == 3) return;
                scrollview.scrollTo(0, 0);
                privacy_btn.setBackgroundResource(R.drawable.button_selectedtab_rect);
                privacy_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
                tips_btn.setBackgroundResource(R.drawable.button_tab_rect);
                tips_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                help_btn.setBackgroundResource(R.drawable.button_tab_rect);
                help_btn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                reactualizar_button.setVisibility(View.GONE);
                help_details.setVisibility(View.GONE);
                tips_details.setVisibility(View.GONE);
                privacy_details.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        //Update current tab
        currentTab = tab;
    }

    /**
     * Being static, the value is shared by every HelpActivity instance in the process and outlives
     * recreation of the activity. onResume resets it before selecting a tab.
     */
    private static int currentTab; // 0 = undefined state, 1-3 are valid tabs
}
