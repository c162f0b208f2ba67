package com.calridor.futbolLigaMexicana;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import common.LeagueCallback;
import java.text.SimpleDateFormat;

public class LeagueDbHelper {

    private static LeagueCallback helper;

    private int retryCount;
    private SQLiteDatabase database;
    private final String databaseName;

    public final int ascensoCode;
    public final int codeI;

    public final int eventsTableIndex2;

    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat dateFormat2;

    public final int leagueId;

    private void upsertFixture(String Id, String fixtureId, String homeTeam, String awayTeam, String date, String tvChn, String matchDay, int league)
    {
        String tableName = getTableName(2, league);
        this.retryCount = 2;
        // The loop allows two passes. An insert that fails becomes an update by match_id, and if
        // that also fails the table is refreshed and the insert is tried once more. If both passes
        // fail, the fixture is dropped without any error.
        while (this.retryCount > 0) {
            --this.retryCount;
            try {
                String str = "INSERT INTO " + tableName + " (update_id, match_id, team_a, team_b, dateandtime, TVchn, jornada) VALUES (?, ?, ?, ?, ?, ?, ?);";
                database.execSQL(str, new Object[]{Id, fixtureId, homeTeam, awayTeam, date, tvChn, matchDay});
                break;
            } catch (SQLiteException ex) {
                try {
                    String str = "UPDATE " + tableName + " SET update_id=?, team_a=?, team_b=?, dateandtime=?, TVchn=?, jornada=? WHERE match_id=?;";
                    database.execSQL(str, new Object[]{Id, homeTeam, awayTeam, date, tvChn, matchDay, fixtureId});
                    break;
                } catch (Exception ex2) {
                    refreshTwo(league);
                }
            }
        }
    }

    private void checkTeamMembers() {
        // The interest members table is only rebuilt when tableExists returns true for its name.
        if (tableExists("teamMembersDeInteres")) createInterestTeamMembersTable();
    }

    private int getMaxUpdateId(String tableName)
    {
        Cursor cursor = null;
        int value = 0;
        // If waitWhileCreatingDb returns true, 0 is returned without a query. 0 is also returned
        // when the query fails.
        if (this.waitWhileCreatingDb()) return value;
        try {
            // MAX over an empty table gives one row holding NULL, and getInt reads that as 0, so
            // an empty table reports 0.
            cursor = database.rawQuery("SELECT MAX(update_id) AS max_uID FROM " + tableName, null);
            int colIdx = cursor.getColumnIndex("max_uID");
            cursor.moveToFirst();
            value = cursor.getInt(colIdx);
        } catch(SQLiteException ex) {
            Log.e("getMaxUpdateID", ex.toString());
        } finally {
            LeagueUtils.closeCursor(cursor);
        }
        return value;
    }

    private void updateInterestMatch(String updateId, String matchId, String homeTeam, String awayTeam, String date, String location, String tournament, String goalsHome, String goalsAway, String penHome, String penAway, String cardsHome, String cardsAway, String redCardsHome, String redCardsAway, String cornersHome, String cornersAway, String shotsHome, String shotsAway, String shotsOnTargetHome, String shotsOnTargetAway, String offsidesHome, String offsidesAway, String faltasHome, String faltasAway, String possessHome, String possessAway, String inProgress, String tvChn)
    {
        // matchId is bound last because it fills the WHERE clause that follows the SET list.
        String str = "UPDATE partidosDeInteres SET update_id=?, team_a=?, team_b=?, dateandtime=?, lugar=?, torneo=?, goles_a=?, goles_b=?, penales_a=?, penales_b=?, amarillas_a=?, amarillas_b=?, rojas_a=?, rojas_b=?, esquina_a=?, esquina_b=?, tiros_a=?, tiros_b=?, al_arco_a=?, al_arco_b=?, offside_a=?, offside_b=?, faltas_a=?, faltas_b=?, posecion_a=?, posecion_b=?, inProgress=?, TVchn=? WHERE match_id=?;";
        database.execSQL(str, new Object[]{updateId, homeTeam, awayTeam, date, location, tournament, goalsHome, goalsAway, penHome, penAway, cardsHome, cardsAway, redCardsHome, redCardsAway, cornersHome, cornersAway, shotsHome, shotsAway, shotsOnTargetHome, shotsOnTargetAway, offsidesHome, offsidesAway, faltasHome, faltasAway, possessHome, possessAway, inProgress, tvChn, matchId});
    }

    private void refreshPersons(int league) {
        if (tableExistsFor(8, league)) createTeamMembersTable(league);
    }

    /// Updates the database with Team Sheet Info ///
    private void updatePlayers(String playerInfo, int league){
        try{
            String tableName = getTableName(8, league);

            database.beginTransaction();

            // An empty string writes nothing, but the transaction is still opened and ended in
            // finally, with no changes kept.
            if(!playerInfo.equalsIgnoreCase("")){
                String[] infoSections = playerInfo.split("\\|");
                int infoIdx = 0;
                int infoSize = infoSections.length;
                // A field count that is not a multiple of five skips every row, and the
                // transaction then ends without setTransactionSuccessful, so nothing is kept.
                if(infoSize%5 == 0){
                    int resultLimit = 4;
                    // Rows are read five fields at a time: indexNo, update_id, team, position,
                    // person. Ten fields give rows at 0 and 5, and the loop stops once infoIdx
                    // reaches 10, because 10 + 4 is not below 10.
                    while(infoIdx+resultLimit<infoSize){
                        try{
                            // The insert fails when indexNo already exists, and the catch rewrites
                            // that row instead. An error in the update itself reaches the outer
                            // catch, and the whole batch is rolled back.
                            database.execSQL("INSERT INTO "+tableName+" (indexNo, update_id, team, position, person) VALUES (?, ?, ?, ?, ?);", new Object[]{infoSections[infoIdx], infoSections[infoIdx+1], infoSections[infoIdx+2], infoSections[infoIdx+3], infoSections[infoIdx+(resultLimit)]});
                        }catch(SQLiteException ex){
                            database.execSQL("UPDATE "+tableName+" SET update_id=?, team=?, position=?, person=? WHERE indexNo=?;", new Object[]{infoSections[infoIdx+1], infoSections[infoIdx+2], infoSections[infoIdx+3], infoSections[infoIdx+(resultLimit)], infoSections[infoIdx]});
                        }
                        infoIdx+=5;
                    }
                    database.setTransactionSuccessful();
                }
            }
        }catch (Exception ex){
            Log.e("updatePlayers", ex.toString());
        }finally{
            endTransactionSafely();
        }
    }

    private void refreshTeams(int league) {
        if(tableExistsFor(1, league)) createTeams(league);
    }

    /// Inserts or updates the members of teams of interest ///
    private void updateInterestMembers(String linkedPlayer) {
        try {
            database.beginTransaction();
            if (!linkedPlayer.equalsIgnoreCase("")) {
                String[] infoSections = linkedPlayer.split("\\|");
                int infoIdx = 0;
                int infoSize = infoSections.length;
                // If the count is not a multiple of three, no rows are written and the batch is
                // not marked successful.
                if (infoSize % 3 == 0) {
                    int resultLimit = 2;
                    // Rows here are three fields each: indexNo, update_id, person. Six fields give
                    // rows at 0 and 3.
                    while (infoIdx + resultLimit < infoSize) {
                        try {
                            database.execSQL("INSERT INTO teamMembersDeInteres (indexNo, update_id, person) VALUES (?, ?, ?);", new Object[]{infoSections[infoIdx], infoSections[infoIdx + 1], infoSections[infoIdx + (resultLimit)]});
                        } catch (SQLiteException ex) {
                            database.execSQL("UPDATE teamMembersDeInteres SET update_id=?, person=? WHERE indexNo=?;", new Object[]{infoSections[infoIdx + 1], infoSections[infoIdx + (resultLimit)], infoSections[infoIdx]});
                        }
                        infoIdx += 3;
                    }
                    database.setTransactionSuccessful();
                }
            }
        } catch (Exception ex) {
            Log.e("updatePlayersDeI", ex.toString());
        } finally {
            endTransactionSafely();
        }
    }

    private void refreshTransfers(int league){
        if(tableExistsFor(11, league)) createTransferTable(league);
    }

    /// inserts or updates the prediction tallies of each match
    private void updatePronosticos(String propositions, int leagueId) {
        String tableName = getTableName(10, leagueId);
        // With no table name for this league, the method returns before any transaction is opened.
        if (tableName.isEmpty()) return;

        try {
            if (!propositions.equalsIgnoreCase("")) {
                String[] infoSections = propositions.split("\\|");
                int infoIdx = 0;
                int infoSize = infoSections.length;
                if (infoSize % 5 == 0) {
                    // The transaction only opens once the field count is a multiple of five. Any
                    // other input leaves it unopened, and endTransactionSafely in finally must
                    // cope with that.
                    database.beginTransaction();
                    int resultLimit = 4;
                    while (infoIdx + resultLimit < infoSize) {
                        try {
                            // The inner catch turns a failed insert into an update by match_id.
                            // The outer catch handles a failure of that update: it rebuilds the
                            // predictions table and returns without marking success, so every row
                            // already written in this batch is rolled back.
                            try {
                                // New rows always start with myVote at 0, and the update branch
                                // never touches myVote, so a stored vote survives later tallies.
                                String str = "INSERT INTO " + tableName + " (update_id, match_id, myVote, local, draw, visita) VALUES (?, ?, 0, ?, ?, ?);";
                                database.execSQL(str, new Object[]{infoSections[infoIdx], infoSections[infoIdx + 1], infoSections[infoIdx + 2], infoSections[infoIdx + 3], infoSections[infoIdx + resultLimit]});
                            } catch (SQLiteException ex) {
                                String str = "UPDATE " + tableName + " SET update_id=?, local=?, draw=?, visita=? WHERE match_id=?;";
                                database.execSQL(str, new Object[]{infoSections[infoIdx], infoSections[infoIdx + 2], infoSections[infoIdx + 3], infoSections[infoIdx + resultLimit], infoSections[infoIdx + 1]});
                            }
                        } catch (SQLiteException ex) {
                            refreshPredictions(leagueId);
                            return;
                        }
                        infoIdx += 5;
                    }
                    database.setTransactionSuccessful();
                }
            }
        } catch (Exception ex) {
            Log.e("updatePronoticos", ex.toString());
        } finally {
            endTransactionSafely();
        }
    }

    private void ensureFourPtsTable() {
        Cursor cursor = null;
        try {
            String sqlQuery = "SELECT name FROM sqlite_master WHERE type='table' AND name='fourPts_lmx_ascenso'";
            cursor = database.rawQuery(sqlQuery, null);

            // A row from sqlite_master means the table exists. The table is created only when
            // there is no row.
            if (cursor != null && cursor.moveToFirst()) {
                // do nothing
            } else {
                createFourPtsTable();
            }
        } catch (Exception ex) {
            Log.e("checkUse4pts", ex.toString());
        } finally {
            LeagueUtils.closeCursor(cursor);
        }
    }

    private void updateMatch(int updateId, int matchId, int goalsHome, int goalsAway, int penHome, int penAway, int cardsHome, int cardsAway, int redCardsHome, int redCardsAway, int cornersHome, int cornersAway, int shotsHome, int shotsAway, int shotsOnTargetHome, int shotsOnTargetAway, int offsidesHome, int offsidesAway, int faltasHome, int faltasAway, int possessHome, int possessAway, int inProgress, String statusDateTime, String vURL, int league) {
        String tableName = getTableName(3, league);
        // The numbers are joined straight into the SQL because they are ints. The two strings go
        // in as bound parameters.
        String str = "UPDATE " + tableName + " SET update_id=" + updateId + ", goals_a=" + goalsHome + ", goals_b=" + goalsAway + ", penales_a=" + penHome + ", penales_b=" + penAway + ", amarillas_a=" + cardsHome + ", amarillas_b=" + cardsAway + ", rojas_a=" + redCardsHome + ", rojas_b=" + redCardsAway + ", esquina_a=" + cornersHome + ", esquina_b=" + cornersAway + ", tiros_a=" + shotsHome + ", tiros_b=" + shotsAway + ", al_arco_a=" + shotsOnTargetHome + ", al_arco_b=" + shotsOnTargetAway + ", offside_a=" + offsidesHome + ", offside_b=" + offsidesAway + ", faltas_a=" + faltasHome + ", faltas_b=" + faltasAway + ", posecion_a=" + possessHome + ", posecion_b=" + possessAway + ", inProgress=" + inProgress + ", statusDateTime=?, vURL=? WHERE match_id=" + matchId + ";";
        database.execSQL(str, new Object[]{statusDateTime, vURL});
    }

    private String[] getTeamMemberInfo(String playerIndex, int league) {
        String str1 = getTableName(8, league);
        String str2 = getTableName(1, league);

        Cursor cursor = null;
        this.retryCount = 2;
        // Two passes are allowed. A failed query refreshes both the members table and the teams
        // table before the second pass. The result is null when no row matches or both passes
        // fail.
        while (this.retryCount > 0) {
            --this.retryCount;
            try {
                // The LEFT OUTER JOIN keeps a member whose team has no row in the teams table, and
                // teamName is then null.
                String str = "SELECT tmbr.person AS person, tm.name AS teamName FROM " + str1 + " tmbr LEFT OUTER JOIN " + str2 + " tm ON tmbr.team = tm.abbr where tmbr.indexNo = ?";
                cursor = database.rawQuery(str, new String[]{playerIndex});
                if (cursor != null && cursor.moveToFirst()) {
                    String[] values = new String[2];
                    int idx = cursor.getColumnIndex("person");
                    int idx2 = cursor.getColumnIndex("teamName");
                    values[0] = cursor.getString(idx);
                    values[1] = cursor.getString(idx2);
                    return values;
                }
                return null;
            } catch (SQLiteException ex) {
                refreshPersons(league);
                refreshTeams(league);
            } finally {
                LeagueUtils.closeCursor(cursor);
            }
        }
        return null;
    }

    /// adds the points and games played to the relegation table ///
    private void updateRelegationStats(String teamName, String points, int games) {
        // If the update fails, the relegation table is checked and the update runs once more. A
        // second failure is dropped without notice.
        this.retryCount = 2;
        // A value of "4" is counted as 3 in relegation points, so the averages use the three-point
        // scale.
        if (points.equalsIgnoreCase("4")) points = "3";
        while (this.retryCount > 0) {
            --this.retryCount;
            try {
                // promedio is worked out from the old totals plus this match, before puntos and
                // jugados change. For example, 20 points in 10 games plus a 3-point win gives 23 /
                // 11, about 2.09. Multiplying by 1.0 keeps SQLite from doing integer division.
                String execString = "UPDATE descenso_lmx SET promedio = ((puntos + ?) * 1.0)/((jugados + " + games + ") * 1.0), puntos = (puntos + ?), jugados = (jugados + " + games + "), nxt_promedio = ((nxt_puntos + ?) * 1.0)/((nxt_jugados + " + games + ") * 1.0), nxt_puntos = (nxt_puntos + ?), nxt_jugados = (nxt_jugados + " + games + ") WHERE abbr=?;";
                this.database.execSQL(execString, new Object[]{points, points, points, points, teamName});
                return;
            } catch (SQLiteException ex) {
                checkDescensoTable();
            }
        }
    }

    private void createAlarmsTable(int leagueId) {
        try {
            String tableName = getTableName(9, leagueId);
            if(tableName.isEmpty()) return;

            // match_id is the primary key, so there is one alarm row per match.
            String sqlExec = "CREATE TABLE IF NOT EXISTS "+tableName+" (match_id int PRIMARY KEY, isSet boolean);";
            database.execSQL(sqlExec);
        } catch(Exception ex) {
            Log.e("createAlarms", ex.toString());
        }
    }

    private void updateStandings(String abbr, int matchesPlayed, int wins, int ties, int losses, int goalsScored, int goalsRecvd, int points, int shots, int shotsOnTarget, int corners, int cards, int redCards, int offsides, int faltas, int possession, int leagueId, boolean isPlayOff) {
        String tableName = getTableName(4, leagueId);
        if(tableName.isEmpty()) return;

        // Two passes are allowed. After a first failure the standings table is refreshed and the
        // update is run again, and a failure on the last pass is thrown to the caller.
        this.retryCount = 2;
        while(this.retryCount > 0){
            --this.retryCount;
            if(isPlayOff){
                try{ /// play-off matches are tallied separately from regular season matches
                    // Counts are added to the running totals, not stored over them, so sending the
                    // same match twice counts it twice.
                    String str = "UPDATE "+tableName+" SET jugados_po = (jugados_po + "+matchesPlayed+"), ganados_po = (ganados_po + "+wins+"), empatados_po = (empatados_po + "+ties+"), perdidos_po = (perdidos_po + "+losses+"), gAnotados_po = (gAnotados_po + "+goalsScored+"), gRecibidos_po = (gRecibidos_po + "+goalsRecvd+"), puntos_po = (puntos_po + "+points+"), tiros_po = (tiros_po + "+shots+"), tirosAlArco_po = (tirosAlArco_po + "+shotsOnTarget+"), esquina_po = (esquina_po + "+corners+"), amarillas_po = (amarillas_po + "+cards+"), rojas_po = (rojas_po + "+redCards+"), offside_po = (offside_po + "+offsides+"), faltas_po = (faltas_po + "+faltas+"), posecion_po = (posecion_po + "+possession+") WHERE abbr = ?;";
                    database.execSQL(str, new Object[]{abbr});
                    break;
                }catch(SQLiteException ex){
                    refreshFour(leagueId);
                    if(this.retryCount==0) throw ex;
                }
            }else{
                try{
                    String str = "UPDATE "+tableName+" SET jugados = (jugados+"+matchesPlayed+"), ganados = (ganados+"+wins+"), empatados = (empatados+"+ties+"), perdidos = (perdidos+"+losses+"), gAnotados = (gAnotados+"+goalsScored+"), gRecibidos = (gRecibidos+"+goalsRecvd+"), puntos = (puntos+"+points+"), tiros = (tiros+"+shots+"), tirosAlArco = (tirosAlArco+"+shotsOnTarget+"), esquina = (esquina+"+corners+"), amarillas = (amarillas+"+cards+"), rojas = (rojas+"+redCards+"), offside = (offside+"+offsides+"), faltas = (faltas+"+faltas+"), posecion = (posecion+"+possession+") WHERE abbr = ?;";
                    database.execSQL(str, new Object[]{abbr});
                    break;
                }catch(SQLiteException ex){
                    refreshFour(leagueId);
                    if(this.retryCount==0) throw ex;
                }
            }
        }
    }

    private void incrementTitle(String abbr, String columnString, int leagueId) {
        try{
            if (!columnString.isEmpty()) {
                String tableName = getTableName(1, leagueId);
                // columnString is placed into the SQL as a column name, so it must be a real
                // column of the teams table. An empty value skips the update.
                database.execSQL("UPDATE "+tableName+" SET "+columnString+" = ("+columnString+" + 1)"+" WHERE abbr = ?;", new Object[]{abbr});
            }
        } catch(Exception ex) {
            Log.e("updateTitles", ex.toString());
        }
    }

    private void createChampsTable(int league) {
        try {
            String tableName = getTableName(12, league);
            if(tableName.isEmpty()) return;

            String sqlExec;
            database.beginTransaction();
            // Each league number gets its own set of columns and its own starting row. Leagues
            // other than 21, 41, 11 and 31 get the table with no row.
            if (21 == league) {
                sqlExec = "CREATE TABLE IF NOT EXISTS "+tableName+" (ligaChamp String, ligaFemChamp String, copaChamp String, ascensoChamp String, ascendingTeam String);";
                database.execSQL(sqlExec);
                // CREATE uses IF NOT EXISTS, but the INSERT always runs, so calling this again
                // adds another starting row.
                sqlExec = "INSERT INTO "+tableName+" (ligaChamp, ligaFemChamp, copaChamp, ascensoChamp, ascendingTeam) VALUES ('atls', 'fchv', 'mont', 'amor', 'TBD');";
                database.execSQL(sqlExec);
            } else if (41 == league) {
                sqlExec = "CREATE TABLE IF NOT EXISTS "+tableName+" (ligaChamp String, ligaFemChamp String, copaChamp String, shieldChamp String);";
                database.execSQL(sqlExec);
                sqlExec = "INSERT INTO "+tableName+" (ligaChamp, ligaFemChamp, copaChamp, shieldChamp) VALUES ('ny', 'fwash', 'atla', 'newe');";
                database.execSQL(sqlExec);
            } else {
                sqlExec = "CREATE TABLE IF NOT EXISTS "+tableName+" (ligaChamp String, ligaFemChamp String, copaChamp String, ascensoChamp String);";
                database.execSQL(sqlExec);
                if (11 == league) {
                    sqlExec = "INSERT INTO "+tableName+" (ligaChamp, ligaFemChamp, copaChamp, ascensoChamp) VALUES ('mcity', 'fchel', 'live', 'fulh');";
                    database.execSQL(sqlExec);
                } else if (31 == league) {
                    sqlExec = "INSERT INTO "+tableName+" (ligaChamp, ligaFemChamp, copaChamp, ascensoChamp) VALUES ('rmadr', 'fbarza', 'beti', 'espan');";
                    database.execSQL(sqlExec);
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("createChampsTable", ex.toString());
        } finally {
            endTransactionSafely();
        }
    }

    /// Updates the database with info about current squad transfers ///
    private void updateTransfers(String transferTxt, int league) {
        String tableName = getTableName(11, league);
        if(tableName.isEmpty()) return;

        try{
            database.beginTransaction();
            if(!transferTxt.equalsIgnoreCase("")){
                String[] infoSections = transferTxt.split("\\|");
                int infoIdx = 0;
                int infoSize = infoSections.length;
                // Rows are five fields: update_id, person_id, currentTeam, newTeam, status. Any
                // other count writes nothing.
                if(infoSize%5 == 0){
                    int resultLimit = 4;
                    while(infoIdx+resultLimit<infoSize){
                        try{
                            database.execSQL("INSERT INTO "+tableName+" (update_id, person_id, currentTeam, newTeam, status) VALUES (?, ?, ?, ?, ?);", new Object[]{infoSections[infoIdx], infoSections[infoIdx+1], infoSections[infoIdx+2], infoSections[infoIdx+3], infoSections[infoIdx+resultLimit]});
                        }catch(SQLiteException ex){
                            // A transfer is matched on person, current team and new team together.
                            // Only update_id and status change on a repeat.
                            database.execSQL("UPDATE "+tableName+" SET update_id=?, status=? WHERE person_id=? AND currentTeam=? AND newTeam=?;", new Object[]{infoSections[infoIdx], infoSections[infoIdx+resultLimit], infoSections[infoIdx+1], infoSections[infoIdx+2], infoSections[infoIdx+3]});
                        }
                        infoIdx+=5;
                    }
                    database.setTransactionSuccessful();
                }
            }
        }catch (Exception ex) {
            Log.e("updateTransfers", ex.toString());
        }finally{
            endTransactionSafely();
        }
    }

}
