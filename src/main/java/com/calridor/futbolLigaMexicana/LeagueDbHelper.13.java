package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import localization.TeamNameFormatter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LeagueDbHelper {

    private final Context context;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat dateFormat2;
    private SQLiteDatabase database;


    private int retryCount;
    public final int leagueId;
    public final int codeI;
    public final int codeL;
    public final int matchesTableIndex;

    /**
     * Returns the first jornada below 49 in which the team has no match, or 0 when it plays in
     * every one or the query fails.
     */
    public int getJornadaResting(int league, String team){
        Cursor cursor = null;
        try{
            int jornadaResting = 0;
            String tableNameJornadas = getTableName(7,league);
            String tableNameMatches = getTableName(2,league);
            // Jornadas from 49 up are left out of the resting search.
            String squery= "SELECT jornada from " + tableNameJornadas +" j " +
                    "WHERE j.jornada < 49 AND NOT EXISTS (SELECT DISTINCT jornada FROM " + tableNameMatches + " m " +
                    "WHERE (m.team_a = ? OR m.team_b = ?) AND j.jornada = m.jornada)";
            cursor = database.rawQuery(squery,new String[]{team, team});
            if (cursor != null && cursor.moveToFirst()){
                jornadaResting = cursor.getInt(0);
            }
            return jornadaResting;

        }catch (Exception e){
            Log.e("getJornadaResting",e.toString());
        }finally {
            LeagueUtils.closeCursor(cursor);
        }
        return 0;
    }

    public int getJornadaNumber(int league){
        String tableNameMatches = getTableName(2, league);

        Date now = new Date();
        TimeZone leagueTimezone = LeagueUtils.getLeagueTimeZone(league);

        Calendar cal = LeagueUtils.formatToCalendar(now, false, leagueTimezone);
        int jornadaNumber = 1;

        int nYear = cal.get(Calendar.YEAR);

        // The cutoff is moved back 12 hours so a match that started within the last half day still
        // counts as current.
        cal.add(Calendar.HOUR, -12);

        Cursor cursor = null;
        try{

            openDatabase();
            // A first-jornada match dated past the end of next year yields -3
            cursor = database.rawQuery("SELECT * FROM " + tableNameMatches +
                    " WHERE dateandtime > '"+ (nYear+2) + "-12-30 12:00:00' AND jornada = 1"
                    + " LIMIT 1 ",null);
            if (cursor != null && cursor.moveToFirst()){
                jornadaNumber = -3;
                return jornadaNumber;
            } else {
                LeagueUtils.closeCursor(cursor);
                cursor = database.rawQuery("SELECT jornada FROM "+ tableNameMatches +" WHERE dateandtime > '"+ dateFormat2.format(cal.getTime())
                        +"' AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49' ORDER BY dateandtime LIMIT 1 ",null);

                if (cursor != null && cursor.moveToFirst()){
                    jornadaNumber = cursor.getInt(0);
                    return jornadaNumber;
                }
                else{
                    LeagueUtils.closeCursor(cursor);
                    String tableNameJornadas = getTableName(7, league);
                    // With no future match left, the highest listed jornada is returned; an empty
                    // table leaves the result at 1.
                    cursor = database.rawQuery("SELECT MAX(jornada) AS lastJornada FROM "+tableNameJornadas,null);
                    if (cursor != null && cursor.moveToFirst())
                        jornadaNumber = cursor.getInt(0);
                    return jornadaNumber;
                }
            }
        }
        catch (Exception e){
            Log.e("getJornadaNumber", e.toString());
        } finally {
            LeagueUtils.closeCursor(cursor);
            // The database opened above is closed on every path, including the early returns.
            close();
        }
        return jornadaNumber;
    }

    /**
     * Tries the query at most twice; after a failure the jornadas table is rebuilt before the
     * second try. Returns null if the database is still being created or both tries fail. The
     * caller owns the cursor.
     */
    public Cursor queryJornadas(int league){
        if (waitWhileCreatingDb())
            return null;

        Cursor cursor = null;
        retryCount = 2;

        String tableNameJornadas = getTableName(7,league);

        while (retryCount > 0){
            retryCount--;
            try {
                cursor = database.rawQuery("SELECT jornada, details FROM "+ tableNameJornadas +
                        " ORDER BY jornada",null);
                return cursor;
            }catch (SQLiteException e){
                processTableSeven(league);
            }
        }
        return null;
    }


    public void updateMatchAlarms(String Data){
        Calendar alarmCalendar;
        Date alarmDate;
        SimpleDateFormat alarmDateFormat;
        String country = LeagueUtils.getCountryCode(context);
        int matchID;
        long remindMillis;
        try{
            database.beginTransaction();
            if (!Data.equalsIgnoreCase("")){
                String[] strings;
                strings = Data.split("\\|",-1);
                int limit = strings.length - 1;
                // Each match row is made of 29 fields
                int num = limit % 29;
                // Data whose field count is not a multiple of 29 is skipped whole, and the
                // transaction ends without being marked successful.
                if(num == 0){
                    for (int i = 0; i < (limit); i = i + 29){
                        if ((i+28) < limit){
                            insertMatchRow(strings[i],strings[i+1],strings[i+2],strings[i+3],strings[i+4],strings[i+5],strings[i+6],strings[i+7],strings[i+8],strings[i+9],strings[i+10],
                                    strings[i+11],strings[i+12],strings[i+13],strings[i+14],strings[i+15],strings[i+16],strings[i+17],strings[i+18],strings[i+19],strings[i+20],
                                    strings[i+21],strings[i+22],strings[i+23],strings[i+24],strings[i+25],strings[i+26],strings[i+27],strings[i+28]);
                            if (isAlarmSet(Integer.parseInt(strings[i+1]),99)) {
                                alarmCalendar = LeagueUtils.convertTimeZone(strings[i + 4],
                                        true, LeagueUtils.getLeagueTimeZone(99));
                                if (alarmCalendar != null) {
                                    alarmDateFormat = dateFormat;
                                    alarmDate = alarmCalendar.getTime();
                                    String date = alarmDateFormat.format(alarmDate);
                                    String matchInfo = date + " - " + TeamNameFormatter.format(strings[i + 2]
                                            ,country) + " VS " + TeamNameFormatter.format(strings[i + 3], country);
                                    alarmCalendar.add(Calendar.MINUTE,-30);
                                    // Remaining time until 30 minutes before kickoff; a match
                                    // already within that window leaves this zero or negative.
                                    remindMillis = alarmCalendar.getTimeInMillis() - new Date().getTime();
                                    if (remindMillis > 0) {
                                        // The league's sort order is added to the match number so
                                        // alarm ids from different leagues stay apart, e.g. match
                                        // 12 with offset 1000 gives 1012.
                                        matchID = Integer.parseInt(strings[i + 1]) + LeagueUtils.getLeagueSortOrder(99);
                                        Intent notifyIntent = new Intent(context, AlarmHandler.class);
                                        notifyIntent.setAction("SET_ALARM_ACTION");
                                        notifyIntent.putExtra("matchInfo", matchInfo);
                                        notifyIntent.putExtra("matchID",matchID);
                                        // A distinct data URI per match keeps each alarm intent
                                        // separate, so setting one does not replace another.
                                        notifyIntent.setData(Uri.parse("tracker://" + matchID));
                                        if (!LeagueUtils.setAlarmExact(context, notifyIntent, remindMillis, matchID, false)) {
                                            // A failed alarm clears the stored flag, so the match
                                            // is no longer marked as having an alarm.
                                            saveMatchSetFlag(Integer.parseInt(strings[i + 1]),"false",99);
                                        }
                                    } else {
                                        saveMatchSetFlag(Integer.parseInt(strings[i + 1]), "false", 99);
                                    }
                                }
                            }
                        }
                        else{
                            break;
                        }
                    }
                    // Marked successful only after every row is written; any exception, such as a
                    // non-numeric match number, rolls back all rows of this batch.
                    database.setTransactionSuccessful();
                    LeagueUtils.saveLastUpdateTime(context,99);
                    LeagueUtils.saveLastUpdateWithData(context,99);
                }
            }
        }
        catch (Exception e){
            Log.e("updateDBPartidosDeInter", e.toString());
        }
        finally {
            endTransactionSafely();
        }
    }

    /**
     * Same two-try pattern as queryJornadas: a failure rebuilds the lineup table and refreshes
     * persons before retrying. The caller owns the returned cursor.
     */
    public Cursor queryLineup(int match_id, int league){
        if (waitWhileCreatingDb())
            return null;

        Cursor cursor;
        String query;
        String tableName = getTableName(5,league);
        String tableName2 = getTableName(8,league);
        retryCount = 2;
        while (retryCount > 0){
            retryCount--;
            try {
                query = "SELECT lnup.indexNo AS indexNo, tm.team AS team, tm.person AS person FROM " + tableName + " lnup" +
                        " INNER JOIN " + tableName2 + " tm ON lnup.person_id = tm.indexNo" +
                        " WHERE lnup.match_id = " + match_id + " ORDER BY lnup.indexNo";
                cursor = database.rawQuery(query,null);
                return cursor;
            }
            catch(SQLiteException e){
                processTableFive(league);
                refreshPersons(league);
            }
        }
        return null;
    }

}
