package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import androidx.preference.PreferenceManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Owns one SQLite handle for a league's tables. Most methods reopen or close that handle, so
 * callers should not keep their own reference to the database across calls.
 */
public class LeagueDbHelper {
    private final String databaseName;
    private final Context context;
    private SQLiteDatabase database;
    public final int leagueId;
    public final int ascensoCode;
    private final SimpleDateFormat dateFormat;
    private int retryCount;

    /**
     * Brings the stored schema and preferences up to the current layout. n2 is the resetNum saved
     * in the reset table by the previous run, and 0 means there is no prior data. Each "n2 < X"
     * block runs once per upgrade that crosses X. The blocks are cumulative, so an install at 780
     * runs every later block in order. Any exception aborts the remaining steps, is only logged,
     * and still reaches the finally block. In that case resetNum is not advanced, so the next
     * start repeats the same upgrade.
     */
    public void upgradeDatabase(final int n2) {
        // The updating flag is raised before any table work and cleared only in finally. Other
        // components can therefore see that the database is being rebuilt, even when a step
        // throws.
        LeagueUtils.setUpdatingFlag(context, true);
        try {
            if (n2 == 0) {
                // fresh install
                LeagueUtils.adFlagA = true;
                // Deletes the whole database file first, so a fresh install never mixes with
                // leftover tables from a partial earlier run.
                context.deleteDatabase(databaseName);
                final SubscriptionManager subscriptionManager = new SubscriptionManager(context);
                // createTables is called per league code. The subscription for "2" is enabled
                // right after code 21, and the remaining leagues are enabled as a group after
                // their tables exist.
                createTables(21);
                subscriptionManager.manageSupportedLeague("2", true);
                createTables(99);
                createTables(51);
                createTables(81);
                createTables(11);
                createTables(31);
                createTables(41);
                createTables(91);
                subscriptionManager.manageSupportedLeague("5", true);
                subscriptionManager.manageSupportedLeague("8", true);
                subscriptionManager.manageSupportedLeague("1", true);
                subscriptionManager.manageSupportedLeague("3", true);
                subscriptionManager.manageSupportedLeague("4", true);
                subscriptionManager.manageSupportedLeague("9", true);
                LeagueUtils.setAutoUpdate24hr(context);
                LeagueUtils.setAutoUpdate(context);
            } else {
            // Every path except the fresh install works on the open handle. It must be opened
            // before the first execSQL below, and close() in finally releases it again.
            openDatabase();
            // Versions below 770 take the full rebuild path. The else branch holding the 782 to
            // 813 steps is skipped entirely, because the rebuild already produces the final
            // layout.
            if (n2 < 770) {
                // full rebuild; the later upgrade steps are skipped
                resetUpdateIDs(99);
                final SubscriptionManager sub_manager = new SubscriptionManager(context);
                sub_manager.manageSupportedLeague(LeagueUtils.LIGAMX_DIVISION, true);
                final Calendar calendar = Calendar.getInstance();
                // Only the year is moved to 2070. Month, day and time stay at the current moment,
                // so the expiry is a fixed far-future timestamp rather than a computed duration.
                calendar.set(Calendar.YEAR, 2070);
                final long expiry = calendar.getTimeInMillis();
                sub_manager.saveLeagueSubscriptionExpiry(LeagueUtils.LIGAMX_DIVISION, expiry);
                //create default tables
                createTables(LeagueUtils.defaultIconTheme);
                // Marks a new season for each of these four league codes, so their first load
                // after the rebuild behaves as a season start.
                LeagueUtils.saveNewSeasonFlag(context, true, 11);
                LeagueUtils.saveNewSeasonFlag(context, true, 21);
                LeagueUtils.saveNewSeasonFlag(context, true, 31);
                LeagueUtils.saveNewSeasonFlag(context, true, 41);
                
                //create new tables
                createTables(51);
                createTables(81);
                createTables(11);
                createTables(31);
                createTables(41);
                createTables(91);
                //auto update flags
                LeagueUtils.setAutoUpdate(context);
                LeagueUtils.setAutoUpdate24hr(context);
                
                //copy default alarms/msgs
                try {
                    database.execSQL("INSERT INTO " + getTableName(9, LeagueUtils.defaultIconTheme) + " SELECT * FROM alarms;");
                    // Theme 41 has no ascenso table of type 9, so ascensoAlarms is copied only for
                    // the other themes.
                    if (41 != LeagueUtils.defaultIconTheme) {
                        final String table = getTableName(9, LeagueUtils.getCodeForType(LeagueUtils.defaultIconTheme, 2));
                        database.execSQL("INSERT INTO " + table + " SELECT * FROM ascensoAlarms;");
                    }
                    // Themes 21 and 41 have no copa variant, so copaAlarms is copied only when the
                    // theme is neither of them.
                    if (21 != LeagueUtils.defaultIconTheme && 41 != LeagueUtils.defaultIconTheme) {
                        String table = getTableName(9, LeagueUtils.getCodeForType(LeagueUtils.defaultIconTheme, 3));
                        database.execSQL("INSERT INTO " + table + " SELECT * FROM copaAlarms;");
                    }
                    String table = getTableName(9, LeagueUtils.getCodeForType(LeagueUtils.defaultIconTheme, 4));
                    database.execSQL("INSERT INTO " + table + " SELECT * FROM alarmsLigaFemenil;");
                    // Only theme 21 renames the old categories to the short names. Other themes
                    // keep the stored category strings unchanged when devMsgs is copied below.
                    if (LeagueUtils.defaultIconTheme == 21) {
                        database.execSQL("UPDATE devMsgs SET category='liga' WHERE category='ligamx';");
                        database.execSQL("UPDATE devMsgs SET category='copa' WHERE category='copamx';");
                        database.execSQL("UPDATE devMsgs SET category='ascenso' WHERE category='ascensomx';");
                        database.execSQL("UPDATE devMsgs SET category='ligafemenil' WHERE category='ligamxfemenil';");
                        database.execSQL("UPDATE devMsgs SET category='seleccion' WHERE category='tri';");
                    }
                    // devMsgs is copied after the category rename above, so the renamed values are
                    // what land in the theme table.
                    table = getTableName(13, LeagueUtils.defaultIconTheme);
                    database.execSQL("INSERT INTO " + table + " SELECT * FROM devMsgs;");
                } catch (Exception e) {
                    Log.e("CopyingAlarms&Msgs", e.toString());
                }
                //set my team, user prefs, notifications
                int iconTheme = -1;
                LeagueUtils.setMatchNotificationSettings(context, LeagueUtils.getMatchNotificationSettings(context, iconTheme), LeagueUtils.defaultIconTheme);
                initNotificationSettings(LeagueUtils.defaultIconTheme);
                try {
                    LeagueUtils.setUseSplashMascot(context, LeagueUtils.getUseSplashMascot(context, iconTheme), LeagueUtils.defaultIconTheme);
                    LeagueUtils.setUseResultsMascot(context, LeagueUtils.getUseResultsMascot(context, iconTheme), LeagueUtils.defaultIconTheme);
                    LeagueUtils.setDisplayTeamNames(context, LeagueUtils.getDisplayTeamNames(context, iconTheme), LeagueUtils.defaultIconTheme);
                    String team = LeagueUtils.getMyTeam(context, iconTheme);
                    // These team ids are replaced with the placeholder "app" before the saved team
                    // is carried over to the default theme. Any other team id is kept as it was.
                    if (team.equalsIgnoreCase("wycom") || team.equalsIgnoreCase("roth") || team.equalsIgnoreCase("sheffw") || team.equalsIgnoreCase("saba") ||
                            team.equalsIgnoreCase("udlogro") || team.equalsIgnoreCase("caste") || team.equalsIgnoreCase("alba")) {
                        team = "app";
                    }
                    // The four league themes are reset to "app" first. The carried-over team is
                    // then written last, so the default theme keeps the user's choice even when it
                    // is one of these four codes.
                    LeagueUtils.setMyTeam(context, "app", 11);
                    LeagueUtils.setMyTeam(context, "app", 21);
                    LeagueUtils.setMyTeam(context, "app", 31);
                    LeagueUtils.setMyTeam(context, "app", 41);
                    LeagueUtils.setMyTeam(context, team, LeagueUtils.defaultIconTheme);
                    //remove old prefs
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.remove("matchNotificationSettings");
                    editor.remove("ligamx_updateTimestamp");
                    editor.remove("ascensomx_updateTimestamp");
                    editor.remove("copamx_updateTimestamp");
                    editor.remove("ligafemenil_updateTimestamp");
                    editor.remove("liga_timestampWData");
                    editor.remove("ascenso_timestampWData");
                    editor.remove("copa_timestampWData");
                    editor.remove("ligafemenil_timestampWData");
                    editor.remove("failsafe_liga");
                    editor.remove("failsafe_ascenso");
                    editor.remove("failsafe_copa");
                    editor.remove("failsafe_ligafemenil");
                    editor.remove("useSplashMascot");
                    editor.remove("useResultsMascot");
                    editor.remove("displayTeamNames");
                    editor.remove("myTeam");
                    editor.apply();
                } catch (Exception e) {
                    Log.e("RemovingPreferences", e.toString());
                }
                //delete old tables
                dropOrClearTable("devMsgs", true);
                dropOrClearTable("teams", true);
                dropOrClearTable("matches", true);
                dropOrClearTable("matchesLigaFemenil", true);
                dropOrClearTable("matchesAscenso", true);
                dropOrClearTable("matchesCopa", true);
                dropOrClearTable("matchesCopaMX", true);
                dropOrClearTable("matchesBalompie", true);
                dropOrClearTable("results", true);
                dropOrClearTable("ascensoResults", true);
                dropOrClearTable("copaResults", true);
                dropOrClearTable("copaMXResults", true);
                dropOrClearTable("resultsLigaFemenil", true);
                dropOrClearTable("balompieResults", true);
                dropOrClearTable("stats", true);
                dropOrClearTable("statsLigaFemenil", true);
                dropOrClearTable("ascensoStats", true);
                dropOrClearTable("copaMXStats", true);
                dropOrClearTable("statsBalompie", true);
                dropOrClearTable("descenso", true);
                dropOrClearTable("descenso_copy", true);
                dropOrClearTable("jornadas", true);
                dropOrClearTable("jornadasLigaFemenil", true);
                dropOrClearTable("jornadasAscenso", true);
                dropOrClearTable("jornadasCopa", true);
                dropOrClearTable("jornadasCopaMX", true);
                dropOrClearTable("jornadasBalompie", true);
                dropOrClearTable("teamMembers", true);
                dropOrClearTable("trasnferencias", true);
                dropOrClearTable("matchEvents", true);
                dropOrClearTable("alineaciones", true);
                dropOrClearTable("alarms", true);
                dropOrClearTable("ascensoAlarms", true);
                dropOrClearTable("copaMXAlarms", true);
                dropOrClearTable("copaAlarms", true);
                dropOrClearTable("alarmsLigaFemenil", true);
                dropOrClearTable("alarmsBalompie", true);
                dropOrClearTable("copaMatchEvents", true);
                dropOrClearTable("copaMXMatchEvents", true);
                dropOrClearTable("pronosticosLiga", true);
                dropOrClearTable("pronosticosLigaMX", true);
                dropOrClearTable("currentChamp", true);
                dropOrClearTable("currentChampLigaFemenil", true);
                dropOrClearTable("currentAscensoChamp", true);
                dropOrClearTable("currentCopaChamp", true);
                dropOrClearTable("currentCopaMXChamp", true);
                dropOrClearTable("currentBalompieChamp", true);
                dropOrClearTable("ascendingTeam", true);
                dropOrClearTable("displayAds", true);
                dropOrClearTable("inGameUpdateFreq", true);
                dropOrClearTable("bigAdFreq", true);
                dropOrClearTable("adClicks", true);
                dropOrClearTable("ascenso4pts", true);
            } else {
            // Asks billing for product details again. The fixed one-second sleeps give the
            // asynchronous connect and query time to finish before release. Any failure here is
            // ignored and does not stop the later steps.
            if (n2 < 782) {
                //re-query products
                try {
                    final SubscriptionManager subscriptionManager = new SubscriptionManager(context);
                    subscriptionManager.connectBillingClient();
                    Thread.sleep(1000);
                    subscriptionManager.queryProductDetails();
                    Thread.sleep(1000);
                    subscriptionManager.release();
                } catch (Exception e) { }
            }
            // Adds the same fifteen playoff stat columns, all defaulting to 0, to the type 4 table
            // of each listed league code. All the ALTERs run in one transaction, so an exception
            // rolls back every column added in this block. The catch logs the error and lets the
            // upgrade continue.
            if (n2 < 783) {
                //add PO columns to team stat tables
                String tableName;
                database.beginTransaction();
                try {
                    tableName = getTableName(4, 11);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 12);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 14);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 21);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 22);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 24);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 31);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 32);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 34);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 41);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 44);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 81);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    tableName = getTableName(4, 91);
                    if (!tableExists(tableName)) {
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN jugados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN ganados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN empatados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN perdidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gAnotados_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN gRecibidos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN puntos_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tiros_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN tirosAlArco_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN esquina_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN amarillas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN rojas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN offside_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN faltas_po INT DEFAULT 0;");
                        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN posecion_po INT DEFAULT 0;");
                    }
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.i("addingColumns", e.toString());
                } finally {
                    // The transaction is ended in finally, so a failed ALTER cannot leave it open
                    // for the statements that follow.
                    endTransactionSafely();
                }
            }
            // This runs after the 783 block even though its threshold is lower. The blocks are
            // independent, and every applicable block runs whatever its position.
            if (n2 < 775) {
                dropOrClearTable("myGlobalTheme", true);
                final SubscriptionManager subscriptionManager = new SubscriptionManager(context);
                subscriptionManager.manageSupportedLeague(LeagueUtils.LIGAMX_DIVISION, true);
                final Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, 2070);
                final long expiry = calendar.getTimeInMillis();
                subscriptionManager.saveLeagueSubscriptionExpiry(LeagueUtils.LIGAMX_DIVISION, expiry);
                //reset My Team selections
                String team = "";
                LeagueUtils.setMyTeam(context, "app", 11);
                LeagueUtils.setMyTeam(context, "app", 31);
                LeagueUtils.setMyTeam(context, "app", 41);
                team = LeagueUtils.getMyTeam(context, 21);
                if(team.equalsIgnoreCase("tamp")) {
                    LeagueUtils.setMyTeam(context, "app", 21);
                }
                team = LeagueUtils.getMyTeam(context, 31);
                if (team.equalsIgnoreCase("alcor") || team.equalsIgnoreCase("fuen") || team.equalsIgnoreCase("amore") || team.equalsIgnoreCase("rsocb")) {
                    LeagueUtils.setMyTeam(context, "app", 31);
                }
                team = LeagueUtils.getMyTeam(context, 11);
                if (team.equalsIgnoreCase("peter") || team.equalsIgnoreCase("derby") || team.equalsIgnoreCase("barn")) {
                    LeagueUtils.setMyTeam(context, "app", 11);
                }
            }
            if (n2 < 790) {
                final SubscriptionManager subscriptionManager = new SubscriptionManager(context);
                subscriptionManager.manageSupportedLeague("5", true);
                subscriptionManager.manageSupportedLeague("8", true);
                subscriptionManager.manageSupportedLeague("9", true);
                subscriptionManager.manageSupportedLeague("1", true);
                subscriptionManager.manageSupportedLeague("3", true);
                subscriptionManager.manageSupportedLeague("4", true);
            }
            // Stores the current time as the expiry for INTERSTITIAL_AD_SUPPORTED, so that entry
            // counts as already expired from this point.
            if (n2 < 795) {
                final Calendar calendar = Calendar.getInstance();
                //interstitial ad supported
                final SubscriptionManager subscriptionManager = new SubscriptionManager(context);
                subscriptionManager.saveLeagueSubscriptionExpiry("INTERSTITIAL_AD_SUPPORTED", calendar.getTimeInMillis());
                LeagueUtils.setLeagueFlag(context, true, 1);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.remove("leagueForMenu");
                editor.apply();
            }
            if (n2 < 810) {
                final SubscriptionManager subscriptionManager = new SubscriptionManager(context);
                subscriptionManager.manageSupportedLeague("5", true);
                createTables(51);
                createTables(81);
            }
            // Drops the type 1 tables and zeroes update_id in the type 8 tables for these leagues.
            // createTables then recreates the type 1 tables empty, and the next sync downloads
            // them again from the start.
            if (n2 < 813) {
                dropOrClearTable(getTableName(1, 21), true);
                dropOrClearTable(getTableName(1, 81), true);
                dropOrClearTable(getTableName(1, 11), true);
                dropOrClearTable(getTableName(1, 31), true);
                dropOrClearTable(getTableName(1, 41), true);
                database.execSQL("UPDATE " + getTableName(8, 21) + " SET update_id = 0 WHERE 1;");
                database.execSQL("UPDATE " + getTableName(8, 81) + " SET update_id = 0 WHERE 1;");
                database.execSQL("UPDATE " + getTableName(8, 11) + " SET update_id = 0 WHERE 1;");
                database.execSQL("UPDATE " + getTableName(8, 31) + " SET update_id = 0 WHERE 1;");
                database.execSQL("UPDATE " + getTableName(8, 41) + " SET update_id = 0 WHERE 1;");
                createTables(21);
                createTables(81);
                createTables(11);
                createTables(31);
                createTables(41);
            }
            }
            // The version is recorded only when every step above finished without throwing. A
            // failure skips this line, so the whole upgrade runs again next time.
            database.execSQL("UPDATE reset SET resetNum=813 WHERE 1;");
            }
        } catch (Exception e) {
            Log.e("createDB",e.toString());
        } finally {
            // Passing null closes no cursor.
            LeagueUtils.closeCursor(null);
            close();
            // Clears the fresh-install ad flag on every exit path. The two-second sleep delays the
            // return after the database has been closed.
            LeagueUtils.adFlagA = false;
            LeagueUtils.setUpdatingFlag(context, false);
            try { Thread.sleep(2000); } catch (Exception e) {}
        }
    }
    
    /**
     * Returns the goals of a finished match (inProgress = 2) between teamA_id at home and teamB_id
     * away. The result is {goals_a, goals_b}, or {-1, -1} when no such match exists. firstLeg
     * selects match ids below 619, and otherwise ids at or above 619.
     */
    public int[] queryHeadToHeadGoals(final String teamA_id, final String teamB_id, final boolean firstLeg, int league) {
        String table = getTableName(3, league);
        final String matchesTableName = getTableName(2, league);
        int[] goals = {-1, -1};
        // Allows two attempts. After an SQLiteException the league's tables are refreshed and the
        // query runs once more. If both attempts fail, the -1 sentinels are returned.
        this.retryCount = 2;
        String matchIdRange = firstLeg ? "< 619" : ">= 619";
        // LEFT OUTER JOIN combined with a WHERE on M's columns keeps only results that have a
        // matching row in the matches table. When several rows match, only the first is read.
        String query = "SELECT R.goals_a AS goals_a, R.goals_b AS goals_b FROM " + table + " R LEFT OUTER JOIN " + matchesTableName + " M ON R.match_id = M.match_id WHERE M.team_a = ?" +
                " AND M.team_b = ? AND R.inProgress = 2 AND R.match_id " + matchIdRange;
        String[] queryArgs = {String.valueOf(teamA_id), String.valueOf(teamB_id)};
        Cursor cursor = null;
        while (retryCount > 0) {
            --retryCount;
            try {
                cursor = database.rawQuery(query, queryArgs);
                if (cursor != null && cursor.moveToFirst()) {
                    final int goalsAColumn = cursor.getColumnIndex("goals_a");
                    final int goalsBColumn = cursor.getColumnIndex("goals_b");
                    goals[0] = cursor.getInt(goalsAColumn);
                    goals[1] = cursor.getInt(goalsBColumn);
                }
                // Returns after the first attempt that does not throw, even when no row matched.
                // Retries happen only on SQLiteException.
                return goals;
            } catch (SQLiteException e) {
                refreshThree(league);
                refreshTwo(league);
            } finally {
                // Runs on every attempt, including the return path, so each cursor is closed
                // before the next retry opens a new one.
                LeagueUtils.closeCursor(cursor);
            }
        }
        return goals;
    }

}
