/*
 * Drives the splash screen's first-run dialogs under Robolectric, answering one dialog and then
 * polling for the next. nextDialog idles the main looper until a new dialog is showing, so each
 * call must pass the dialog just answered or it may get that one back. title reads the title view
 * that each setup dialog carries. The full run then polls for the started home activity and checks
 * the saved choices and the loaded data. The second test checks that picking English takes effect
 * before the next dialog.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The first run: the splash screen's setup dialogs, the data load and the way to the home screen. */
public class SetupTest extends AppTest {

    /**
     * Returns the newest showing dialog that is not previous, or null after 20 seconds. Idling the
     * main looper each turn lets posted work run, such as showing the next dialog after a click,
     * and the short sleep lets background threads progress. Passing null accepts the first dialog
     * that shows.
     */
    private Dialog nextDialog(Dialog previous) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // The identity check matters because the answered dialog can still be the latest one
            // until its successor is created.
            if (d != previous && d != null && d.isShowing()) return d;
            Thread.sleep(10);
        }
        return null;
    }

    private static String title(Dialog d) {
        // Relies on every setup dialog using the same init_dialog_title view id.
        return ((TextView) d.findViewById(R.id.init_dialog_title)).getText().toString();
    }

    @Test
    public void setupDialogsLeadToHomeWithTheChoicesSavedAndTheDataLoaded() throws Exception {
        // Granted before the activity is built, so the splash screen already holds both
        // permissions when it chooses which dialogs to show.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.USE_EXACT_ALARM);
        // setup() runs create, start and resume, and the first dialog is then picked up by
        // nextDialog.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();

        Dialog language = nextDialog(null);
        ((RadioButton) language.findViewById(R.id.language_spanish_radiobtn)).setChecked(true);
        // The click saves the radio choice; the next dialog is found only once nextDialog idles
        // the looper.
        language.findViewById(R.id.continue_button).performClick();
        Dialog dateFormat = nextDialog(language);
        // the language chosen applies at once: the next dialog speaks Spanish
        assertEquals(ctx.getString(R.string.dateFormat), title(dateFormat));
        // The literal proves the resource really resolved to Spanish, since the line above would
        // pass in any language.
        assertEquals("Formato de fecha", title(dateFormat));
        ((RadioButton) dateFormat.findViewById(R.id.dateformat_mmdd_radiobtn)).setChecked(true);
        dateFormat.findViewById(R.id.continue_button).performClick();
        Dialog country = nextDialog(dateFormat);
        ((RadioButton) country.findViewById(R.id.programming_us_radiobtn)).setChecked(true);
        country.findViewById(R.id.continue_button).performClick();
        // both permissions granted: the permissions step is skipped, live notifications follow
        Dialog notifications = nextDialog(country);
        ((CheckBox) notifications.findViewById(R.id.lmx_notifications_checkbox)).setChecked(true);
        notifications.findViewById(R.id.continue_button).performClick();

        // Polls up to 30 seconds, longer than nextDialog's limit, for the activity the splash
        // screen starts once setup ends; getNextStartedActivity returns null until then.
        Intent home = null;
        long deadline = System.currentTimeMillis() + 30_000;
        while (home == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home screen opens on division 21, and the notifications checkbox applies to that
        // division only, so 21 is enabled below and 11 is not.
        assertEquals(21, home.getIntExtra("division", 0));
        assertTrue(splash.isFinishing());
        assertEquals("es", LeagueUtils.getLanguage(ctx));
        assertTrue(LeagueUtils.isDateFormatMMDD(ctx));
        assertEquals("US", LeagueUtils.getProgrammingCountry(ctx));
        assertTrue(LeagueUtils.isAllNotificationsEnabled(ctx, 21));
        assertFalse(LeagueUtils.isAllNotificationsEnabled(ctx, 11));
        // the data version is current and the stand-in server's matches are in: one is live
        assertEquals(813, new LeagueDbHelper(ctx).getMaxResetNum());
        assertTrue(LeagueUtils.isMatchInProgress(ctx, 21));
    }

    @Test
    public void choosingEnglishSwitchesTheAppsLanguage() throws Exception {
        // Spanish is saved first so the language dialog opens with it checked, making the switch
        // to English a real change.
        LeagueUtils.setLanguage(ctx, "es");
        Robolectric.buildActivity(SplashscreenActivity.class).setup();
        Dialog language = nextDialog(null);
        RadioButton english = language.findViewById(R.id.language_english_radiobtn);
        RadioButton spanish = language.findViewById(R.id.language_spanish_radiobtn);
        assertTrue(spanish.isChecked());
        english.setChecked(true);
        // Checking English unchecks Spanish, so the two buttons behave as one exclusive group.
        assertFalse(spanish.isChecked());
        language.findViewById(R.id.continue_button).performClick();
        // The next dialog's title is already in English before the saved language is read back.
        assertEquals("Date format", title(nextDialog(language)));
        assertEquals("en", LeagueUtils.getLanguage(ctx));
    }
}
