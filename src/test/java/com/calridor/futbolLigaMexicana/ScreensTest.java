/*
 * Drives the statistics, transfers, help, notification-settings and settings screens with
 * Robolectric. Each test taps their controls and checks the drawn texts, the started intents and
 * what LeagueUtils stores. The static helpers views, texts and child walk the view tree depth
 * first. This lets tests find a team's row by its name and compare texts in drawing order. Two
 * tests wait on longer work, the drawer's update and the help screen's rebuild, by idling the main
 * looper in a loop with a deadline. The rebuild is checked by counting stored transfers through
 * transfers().
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Statistics, transfers, help, notification settings and settings screens. */
public class ScreensTest extends AppTest {

    @Test
    public void statisticsListsTopScorersAndWalksToTeamCategories() throws Exception {
        installAndUpdate();
        StadisticsActivity page = Robolectric.buildActivity(StadisticsActivity.class,
                new Intent(ctx, StadisticsActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView nav = page.findViewById(R.id.drawer_menu_nav_view);
        // The drawer hides the entry for the screen already open.
        assertFalse(nav.getMenu().findItem(R.id.nav_liga_statistics).isVisible());
        // performIdentifierAction fires the menu item as a tap would; the started screen is then
        // read back from the shadow.
        nav.getMenu().performIdentifierAction(R.id.nav_liga_xfers, 0);
        assertEquals(TransfersActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        TextView label = page.findViewById(R.id.menuSelect_txt);
        ViewGroup list = page.findViewById(R.id.content_section);
        assertEquals(page.getString(R.string.individualGoals), label.getText().toString());
        List<String> rows = texts(list);
        // C. Anaya scored three; fourteen scorers, each row a total and a name
        assertEquals(List.of("3", "C. Anaya"), rows.subList(0, 2));
        // Fourteen scorers with two texts each make 28 texts.
        assertEquals(28, rows.size());

        // the previous arrow wraps round to a team category: one logo and bar per team
        page.findViewById(R.id.select_previous).performClick();
        assertEquals(page.getString(R.string.supercopaTitles), label.getText().toString());
        rows = texts(list);
        assertEquals(List.of("Cruz Azul", "1"), rows.subList(0, 2));
        // The 19 ImageViews under the list are the team logos, one per row.
        assertEquals(19, views(list, ImageView.class).size());
        page.findViewById(R.id.select_next).performClick();
        assertEquals(page.getString(R.string.individualGoals), label.getText().toString());

        // the category menu redraws the chosen category
        page.findViewById(R.id.menuSelect_RL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's adapter holds the category menu's MenuItems. The loop taps the one whose id
        // is menuOpt_victorias, wherever it sits in the list.
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (((MenuItem) choices.getAdapter().getItem(i)).getItemId() == R.id.menuOpt_victorias) shadowOf(choices).performItemClick(i);
        }
        // Idling lets the chosen category be drawn before the label and rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.victories), label.getText().toString());
        rows = texts(list);
        assertEquals(List.of("Atl. San Luis", "2"), rows.subList(0, 2));
    }

    @Test
    public void transfersShowTheServersMovesPerTeam() throws Exception {
        installAndUpdate();
        TransfersActivity page = Robolectric.buildActivity(TransfersActivity.class,
                new Intent(ctx, TransfersActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup blocks = (ViewGroup) ((ViewGroup) page.findViewById(R.id.content_section)).getChildAt(0);
        // The content's first child holds one block per team with moves, six here.
        assertEquals(6, blocks.getChildCount());
        View toluca = child(blocks, "Toluca");
        assertEquals(List.of("H. Palacios", page.getString(R.string.goingTo) + " Guadalajara (Rumor)"),
                texts(toluca.findViewById(R.id.bajas_column)).subList(1, 3));
        View pachuca = child(blocks, "Pachuca");
        assertEquals(List.of("R. Bañuelos", page.getString(R.string.latestTeam) + ":  Tigres (Prestamo)"),
                texts(pachuca.findViewById(R.id.altas_column)).subList(1, 3));
        assertNotNull(((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_share));
    }

    @Test
    public void theDrawersUpdateButtonRedrawsTheScreenWhenTheUpdateEnds() throws Exception {
        // loadData(0) builds the database without the server's data, so the transfer of H.
        // Palacios is absent at first.
        new LeagueDbHelper(ctx).loadData(0);
        TransfersActivity page = Robolectric.buildActivity(TransfersActivity.class,
                new Intent(ctx, TransfersActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View content = page.findViewById(R.id.content_section);
        assertFalse(texts(content).contains("H. Palacios"));
        page.findViewById(R.id.nav_button_update_db).performClick();
        // the screen registered itself with setRefreshListener; the finished update calls its onDataRefreshed
        long deadline = System.currentTimeMillis() + 30_000;
        while (!texts(content).contains("H. Palacios") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checked again after the loop, so a timeout fails here instead of hanging.
        assertTrue(texts(content).contains("H. Palacios"));
    }

    @Test
    public void helpOpensOnItsTabAndTheRebuildBringsTheDataBack() throws Exception {
        installAndUpdate();
        ActivityController<HelpActivity> screen = Robolectric.buildActivity(HelpActivity.class, new Intent(ctx, HelpActivity.class)).setup();
        HelpActivity page = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        View help = page.findViewById(R.id.help_details), tips = page.findViewById(R.id.tips_details),
                privacy = page.findViewById(R.id.privacy_details), rebuild = page.findViewById(R.id.reactualizar_button);
        // The order is help, tips, privacy, rebuild; the rebuild button shows only with the Help
        // tab.
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), visibility(help, tips, privacy, rebuild));
        page.findViewById(R.id.btn_choice_b).performClick();
        assertEquals(List.of(View.GONE, View.VISIBLE, View.GONE, View.GONE), visibility(help, tips, privacy, rebuild));
        page.findViewById(R.id.btn_choice_c).performClick();
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE, View.GONE), visibility(help, tips, privacy, rebuild));
        page.findViewById(R.id.btn_choice_a).performClick();
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), visibility(help, tips, privacy, rebuild));
        // coming back to the screen shows the Help tab again
        page.findViewById(R.id.btn_choice_b).performClick();
        screen.pause().resume();
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), visibility(help, tips, privacy, rebuild));

        // The same database file is opened by name and its transfers table dropped, so the rebuild
        // has something to restore.
        SQLiteDatabase db = ctx.openOrCreateDatabase("tta_ligamexicana_db", 0, null);
        db.execSQL("DROP TABLE transfers_lmx_liga");
        db.close();
        // transfers() counts a null cursor as zero rows.
        assertEquals(0, transfers());
        rebuild.performClick();
        // The rebuild shows a progress dialog, and its closing marks the end of the rebuild. It is
        // polled every 200 ms for up to 60 seconds.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        long deadline = System.currentTimeMillis() + 60_000;
        while (progress.isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(5);
        }
        assertFalse(progress.isShowing());
        // each of the three transfers is listed under both of its teams
        assertEquals(6, transfers());
    }

    @Test
    public void notificationSettingsStoreTheTeamsEvents() throws Exception {
        installAndUpdate();
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationSettingsActivity page = Robolectric.buildActivity(NotificationSettingsActivity.class,
                new Intent(ctx, NotificationSettingsActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) page.findViewById(R.id.content_section)).getChildAt(0);
        assertEquals(19, rows.getChildCount());
        // The second box in Toluca's row is the goal box, as the onGoal check shows. The setting
        // is stored as JSON under the team key "tol".
        CheckBox tolucaGoal = views(child(rows, "Toluca"), CheckBox.class).get(1);
        assertFalse(tolucaGoal.isChecked());
        tolucaGoal.performClick();
        JSONObject toluca = LeagueUtils.getMatchNotificationSettings(ctx, 21).getJSONObject("tol");
        assertTrue(toluca.getBoolean("onGoal"));
        assertFalse(toluca.getBoolean("onStart"));

        // all teams / all events: every team's boxes shown ticked and locked
        views(rows.getChildAt(0), CheckBox.class).get(0).performClick();
        // The first box of row 0 is the all-teams switch. The rows are looked up again so the
        // checks read the list drawn after it.
        assertTrue(LeagueUtils.isAllNotificationsEnabled(ctx, 21));
        rows = (ViewGroup) ((ViewGroup) page.findViewById(R.id.content_section)).getChildAt(0);
        CheckBox pumasStart = views(child(rows, "UNAM"), CheckBox.class).get(0);
        assertTrue(pumasStart.isChecked());
        assertFalse(pumasStart.isEnabled());

        View note = page.findViewById(R.id.notificationsNote_id);
        // Nine taps on the note leave test notifications off; the tenth turns them on and shows
        // the toast.
        for (int i = 0; i < 9; i++) note.performClick();
        assertFalse(LeagueUtils.isTestNotificationsEnabled(ctx));
        note.performClick();
        assertTrue(LeagueUtils.isTestNotificationsEnabled(ctx));
        assertEquals("Test Notifications enabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSwitchTheDateFormatAndOpenNotificationSettings() throws Exception {
        TransfersActivity transfers = Robolectric.buildActivity(TransfersActivity.class,
                new Intent(ctx, TransfersActivity.class).putExtra("division", 21)).setup().get();
        // The settings button sits in the drawer, and this test needs no installed data to reach
        // it.
        transfers.findViewById(R.id.nav_button_settings).performClick();
        Intent open = shadowOf(transfers).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, open).setup();
        SettingsActivity page = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings are a PreferenceFragmentCompat placed in content_section, so they are found
        // through the fragment manager.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) page.getSupportFragmentManager().findFragmentById(R.id.content_section);

        SwitchPreferenceCompat dateFormat = settings.findPreference("dateFormatMMDD");
        // MM/DD is the starting format. Tapping the switch stores DD/MM and changes the summary to
        // match.
        assertTrue(LeagueUtils.isDateFormatMMDD(ctx));
        assertEquals(page.getString(R.string.usingMMDD), dateFormat.getSummary().toString());
        dateFormat.performClick();
        assertFalse(LeagueUtils.isDateFormatMMDD(ctx));
        assertEquals(page.getString(R.string.usingDDMM), dateFormat.getSummary().toString());

        Preference notifications = settings.findPreference("notification_settings");
        notifications.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity.class.getName(), next.getComponent().getClassName());
        // without the permission to post notifications it asks for it and goes back to settings
        NotificationSettingsActivity topics = Robolectric.buildActivity(NotificationSettingsActivity.class, next).setup().get();
        // POST_NOTIFICATIONS is not granted in this test, so the screen finishes at once and
        // starts SettingsActivity.
        assertTrue(topics.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());

        // the system re-creates the screen, as on a rotation: the settings come back
        page = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings = (PreferenceFragmentCompat) page.getSupportFragmentManager().findFragmentById(R.id.content_section);
        assertNotNull(settings.findPreference("dateFormatMMDD"));
    }

    private int transfers() {
        LeagueDbHelper db = new LeagueDbHelper(ctx);
        try {
            db.openDatabase();
            android.database.Cursor c = db.getTransfers(21);
            int n = c == null ? 0 : c.getCount();
            LeagueUtils.closeCursor(c);
            return n;
        } finally {
            // The finally block closes the helper even when opening it or reading from it throws.
            LeagueUtils.closeDbHelper(db);
        }
    }

    private static List<Integer> visibility(View... views) {
        List<Integer> list = new ArrayList<>();
        for (View v : views) list.add(v.getVisibility());
        return list;
    }

    /** The views of a type under v, in order. */
    static <T> List<T> views(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A view is added before its children, so results follow drawing order; instances of any
        // subclass of type count.
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return found;
    }

    static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        // Buttons and checkboxes are TextViews too, so their labels are included in the list.
        for (TextView t : views(v, TextView.class)) texts.add(t.getText().toString());
        return texts;
    }

    /** The child of list whose texts include the team's name. */
    private static View child(ViewGroup list, String team) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // List.contains compares whole texts, so the team name must equal one text exactly.
            // The first matching child is returned, and null means no row matched.
            if (texts(list.getChildAt(i)).contains(team)) return list.getChildAt(i);
        }
        return null;
    }
}
