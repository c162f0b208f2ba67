package com.calridor.futbolLigaMexicana;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

@SuppressWarnings("JavadocReference")
public class LeagueDbHelper {
    public final int matchesTableIndex;
    public final int ascensoCode;
    private final String databaseName;
    private SQLiteDatabase database;
    private int retryCount;

    /**
     * Builds a standings cursor for one division, ranked by points. Returns null while the
     * database is being created, or when the query fails twice.
     */
    public Cursor queryStandings(String whereValue, int division, boolean inOneGroup) {
        if (waitWhileCreatingDb()) return null;
        retryCount = 2;
        String statsName = getTableName(4, division);
        String teamsName = getTableName(1, division);
        // Only division 41, whose tables getTableName names with "mls", groups its teams by the
        // "conference" column. Every other division uses "grpDeCopa". The choice feeds both the
        // WHERE clause and the grpOrConf alias, so they always name the same column.
        String grpDeCopaColumn = 41 == division ? "conference" : "grpDeCopa";
        String whereClause;
        // With inOneGroup set, an empty whereValue keeps every team whose group is above 0, so
        // teams with group 0 or NULL drop out. A non-empty value keeps only that one group.
        // Without inOneGroup, an empty value means no filter, and a non-empty value is matched
        // against t.id.
        if (inOneGroup) {
            // whereValue must not be null, since isEmpty() is called on it. A non-empty value is
            // spliced into the SQL as written, so it must already be a valid SQL literal.
            if (whereValue.isEmpty()) {
                whereClause = " WHERE t." + grpDeCopaColumn + " > 0 ";
            } else {
                whereClause = " WHERE t." + grpDeCopaColumn + " = " + whereValue;
            }
        } else if (whereValue.isEmpty()) {
            whereClause = "";
        } else {
            whereClause = " WHERE t.id = " + whereValue;
        }
        // Stats is the left side of the join. A stats row whose abbr has no team row still
        // appears, with NULL name and teamID, but only when there is no WHERE filter. Any filter
        // on t removes such rows.
        String query = "SELECT t.name as name, t.id as teamID, t." + grpDeCopaColumn + " as grpOrConf, " +
                "s.abbr as abbr, s.jugados as jugados,  s.ganados as ganados, s.empatados as empatados, " +
                "s.perdidos as perdidos, s.gAnotados as gAnotados, s.gRecibidos as gRecibidos, " +
                "(gAnotados - gRecibidos) AS goalDiff, s.puntos as puntos, s.tiros as tiros, s.tirosAlArco as tirosAlArco, " +
                "s.esquina as esquina, s.amarillas as amarillas, s.rojas as rojas, s.offside as offside, " +
                "s.faltas as faltas, s.posecion as posecion,  s.jugados_po as jugados_po, " +
                "s.ganados_po as ganados_po, s.empatados_po as empatados_po, s.perdidos_po as perdidos_po, " +
                " s.gAnotados_po as gAnotados_po, s.gRecibidos_po as gRecibidos_po, s.puntos_po as puntos_po, " +
                "s.tiros_po as tiros_po,  s.tirosAlArco_po as tirosAlArco_po, s.esquina_po as esquina_po, " +
                "s.amarillas_po as amarillas_po, s.rojas_po as rojas_po,  s.offside_po as offside_po, " +
                "s.faltas_po as faltas_po, s.posecion_po as posecion_po FROM " + statsName +
                " s LEFT OUTER JOIN " + teamsName + " t ON s.abbr = t.abbr " + whereClause + " ORDER BY " +
                "puntos DESC, goalDiff DESC, gAnotados DESC, gRecibidos DESC, ganados DESC, empatados DESC, " +
                "perdidos, name";
        // On failure, refresh the tables involved and try again
        while (retryCount > 0) {
            retryCount--;
            try {
                return database.rawQuery(query, null);
            } catch (SQLiteException e) {
                // Both tables the query reads are refreshed before the next attempt. A failure
                // after that refresh is not retried again.
                refreshTableFour(division);
                refreshTableOne(division);
            }
        }
        return null;
    }

    /**
     * Returns one team's profile plus its record from the current stats table, combined with the
     * previous stats table when one exists. Returns null if the team or current stats table name
     * is unknown, or if both attempts fail.
     */
    public Cursor queryTeamDetails(String abbr, int division) {
        if (waitWhileCreatingDb()) return null;
        retryCount = 2;
        String teamTable = getTableName(1, division);
        String statsTableCurrent = getTableName(4,
                LeagueUtils.getCodeForType(division, 1));
        String statsTablePrevious = getTableName(4,
                LeagueUtils.getCodeForType(division, 2));
        // getTableName returns "" for an unmapped table/division pair. Stopping here avoids
        // building SQL around an empty table name. The previous-season table may be empty; that
        // case is handled by leaving out the UNION.
        if (teamTable.isEmpty() || statsTableCurrent.isEmpty()) return null;
        // When the division code is 1004, the team's "shield" column fills secondOrShield;
        // otherwise the "second" column does. Callers read one alias either way.
        String previousDivisionColumn = LeagueUtils.getDivisionCode(division) == 1004 ? "shield" : "second";
        // UNION, not UNION ALL, so a row that is identical in both stats tables appears only once.
        // A team with rows in both tables can still produce two result rows.
        String unionMethod = statsTablePrevious.isEmpty() ? "" : (" UNION SELECT * FROM " + statsTablePrevious);
        String quote = "SELECT t.name AS name, t.nickname AS nickname, t.stadium AS stadium, t.titles AS titles, " +
                "t." + previousDivisionColumn + " AS secondOrShield, t.city AS city, t.founded AS founded, " +
                "t.division AS division, s.jugados AS jugados, s.ganados AS ganados, s.empatados AS empatados, " +
                "s.perdidos AS perdidos, s.puntos AS puntos FROM " + teamTable + " t LEFT OUTER JOIN " +
                "(SELECT * FROM " + statsTableCurrent + unionMethod + ") s " +
                "ON t.abbr = s.abbr " +
                "WHERE t.abbr=?";
        // On failure, refresh the tables involved and try again
        while (retryCount > 0) {
            retryCount--;
            try {
                // The abbreviation is bound as a parameter. String.valueOf turns a null abbr into
                // the text "null", which then matches no team rather than throwing.
                return database.rawQuery(quote, new String[]{String.valueOf(abbr)});
            } catch (SQLiteException e) {
                refreshTableFour(division);
                refreshTableOne(division);
            }
        }
        return null;
    }

    /**
     * Returns every match in which teamID plays on either side, with the team, round, and result
     * details joined in. Results are sorted by date or by jornada.
     */
    public Cursor queryMatches(int teamID, int division, boolean orderByDate) {
        if (waitWhileCreatingDb()) return null;
        String matchesTable = getTableName(2, division);
        String jornadaDetailsTable = getTableName(7, division);
        String resultsTable = getTableName(3, division);
        String teamTable = getTableName(1, division);
        String orderColumn = orderByDate ? "mt.dateandtime" : "mt.jornada";
        String query = "SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, " +
                "mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.jornada AS jornada, " +
                "t.name AS nameA, t.id AS teamIdA, t.stadium AS stadium, t.city AS city, t.grpDeCopa AS grpDeCopa, " +
                "t2.name AS nameB, t2.id AS teamIdB, t.nickname AS nickA, t2.nickname AS nickB, " +
                "jt.details AS jornadaDetails, r.goals_a AS goals_a, r.goals_b AS goals_b, r.penales_a " +
                "AS penales_a, r.penales_b AS penales_b, r.inProgress AS inProgress, r.statusDateTime " +
                "AS statusDateTime, r.vURL AS vURL, " + division + " AS division FROM " + matchesTable +
                " mt LEFT OUTER JOIN " + jornadaDetailsTable + " jt ON mt.jornada = jt.jornada " +
                "LEFT OUTER JOIN " + teamTable + " t ON mt.team_a = t.abbr " +
                "LEFT OUTER JOIN " + teamTable + " t2 ON mt.team_b = t2.abbr " +
                "LEFT OUTER JOIN " + resultsTable + " r ON mt.match_id = r.match_id " +
                "WHERE t.id = " + teamID + " OR t2.id = " + teamID + " ORDER BY " + orderColumn;
        // Here the counter is reset after the query string is built, not before as in the other
        // two methods. The loop behaves the same way.
        retryCount = 2;
        // On failure, refresh the tables involved and try again
        while (retryCount > 0) {
            retryCount--;
            try {
                return database.rawQuery(query, null);
            } catch (SQLiteException e) {
                // All four tables this query reads are refreshed before the single retry.
                refreshTableTwo(division);
                refreshTableSeven(division);
                refreshTableOne(division);
                refreshTableThree(division);
            }
        }
        return null;
    }

    /**
     * Maps a table type and a division number to a SQLite table name. Any pair not listed yields
     * "". Only queryTeamDetails checks for "" before building SQL; the other query methods pass it
     * straight into the query text.
     */
    @SuppressWarnings("WeakerAccess")
    public String getTableName(int table, int division) {
        // The empty string is the result for every unlisted type or division, because no case
        // assigns anything else.
        String name = "";
        switch (table) {
            case 2:
                switch (division) {
                    case 11:
                        name = "matches_premier_liga";
                        break;
                    case 12:
                        name = "matches_premier_ascenso";
                        break;
                    case 13:
                        name = "matches_premier_copa";
                        break;
                    case 14:
                        name = "matches_premier_female";
                        break;
                    case 21:
                        name = "matches_lmx_liga";
                        break;
                    case 22:
                        name = "matches_lmx_ascenso";
                        break;
                    case 24:
                        name = "matches_lmx_female";
                        break;
                    case 31:
                        name = "matches_laliga_liga";
                        break;
                    case 32:
                        name = "matches_laliga_ascenso";
                        break;
                    case 33:
                        name = "matches_laliga_copa";
                        break;
                    case 34:
                        name = "matches_laliga_female";
                        break;
                    case 41:
                        name = "matches_mls_liga";
                        break;
                    case 44:
                        name = "matches_mls_female";
                        break;
                    case 51:
                        name = "matches_leaguecup";
                        break;
                    case 81:
                        name = "matches_uefach";
                        break;
                    case 91:
                        name = "matches_worldcup";
                        break;
                }
                break;
            // Type 4 has no entry for 13 or 33, unlike types 2, 3 and 7, so a standings query for
            // those divisions runs against an empty table name.
            case 4:
                switch (division) {
                    case 11:
                        name = "stats_premier_liga";
                        break;
                    case 12:
                        name = "stats_premier_ascenso";
                        break;
                    case 14:
                        name = "stats_premier_female";
                        break;
                    case 21:
                        name = "stats_lmx_liga";
                        break;
                    case 22:
                        name = "stats_lmx_ascenso";
                        break;
                    case 24:
                        name = "stats_lmx_female";
                        break;
                    case 31:
                        name = "stats_laliga_liga";
                        break;
                    case 32:
                        name = "stats_laliga_ascenso";
                        break;
                    case 34:
                        name = "stats_laliga_female";
                        break;
                    case 41:
                        name = "stats_mls_liga";
                        break;
                    case 44:
                        name = "stats_mls_female";
                        break;
                    // Under type 2 the name for 51 is "matches_leaguecup", while the other types
                    // use "leaguescup".
                    case 51:
                        name = "stats_leaguescup";
                        break;
                    case 81:
                        name = "stats_uefach";
                        break;
                    case 91:
                        name = "stats_worldcup";
                        break;
                }
                break;
            // Team tables are shared by all divisions of one league. For example, 11 through 14
            // all resolve to "teams_premier", so a refresh or change to that table affects every
            // division in that league.
            case 1:
                switch (division) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        name = "teams_premier";
                        break;
                    case 21:
                    case 22:
                    // Division 25 appears only in the team and nothing else here maps it. Any
                    // other table type with 25 returns "".
                    case 24:
                    case 25:
                        name = "teams_lmx";
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        name = "teams_laliga";
                        break;
                    case 41:
                    case 44:
                        name = "teams_mls";
                        break;
                    case 51:
                        name = "teams_leaguescup";
                        break;
                    case 81:
                        name = "teams_uefach";
                        break;
                    case 91:
                        name = "teams_selecciones";
                        break;
                }
                break;
            case 3:
                switch (division) {
                    case 11:
                        name = "results_premier_liga";
                        break;
                    case 12:
                        name = "results_premier_ascenso";
                        break;
                    case 13:
                        name = "results_premier_copa";
                        break;
                    case 14:
                        name = "results_premier_female";
                        break;
                    case 21:
                        name = "results_lmx_liga";
                        break;
                    case 22:
                        name = "results_lmx_ascenso";
                        break;
                    case 24:
                        name = "results_lmx_female";
                        break;
                    case 31:
                        name = "results_laliga_liga";
                        break;
                    case 32:
                        name = "results_laliga_ascenso";
                        break;
                    case 33:
                        name = "results_laliga_copa";
                        break;
                    case 34:
                        name = "results_laliga_female";
                        break;
                    case 41:
                        name = "results_mls_liga";
                        break;
                    case 44:
                        name = "results_mls_female";
                        break;
                    case 51:
                        name = "results_leaguescup";
                        break;
                    case 81:
                        name = "results_uefach";
                        break;
                    case 91:
                        name = "results_worldcup";
                        break;
                }
                break;
            case 9:
                switch (division) {
                    case 11:
                        name = "alarms_premier_liga";
                        break;
                    case 12:
                        name = "alarms_premier_ascenso";
                        break;
                    case 13:
                        name = "alarms_premier_copa";
                        break;
                    case 14:
                        name = "alarms_premier_female";
                        break;
                    case 21:
                        name = "alarms_lmx_liga";
                        break;
                    case 22:
                        name = "alarms_lmx_ascenso";
                        break;
                    case 24:
                        name = "alarms_lmx_female";
                        break;
                    case 31:
                        name = "alarms_laliga_liga";
                        break;
                    case 32:
                        name = "alarms_laliga_ascenso";
                        break;
                    case 33:
                        name = "alarms_laliga_copa";
                        break;
                    case 34:
                        name = "alarms_laliga_female";
                        break;
                    case 41:
                        name = "alarms_mls_liga";
                        break;
                    case 44:
                        name = "alarms_mls_female";
                        break;
                    case 51:
                        name = "alarms_leaguescup";
                        break;
                    case 81:
                        name = "alarms_uefach";
                        break;
                    case 91:
                        name = "alarms_worldcup";
                        break;
                    // 99 is mapped only under type 9, to a table without a league prefix.
                    case 99:
                        name = "partidosDeInteresAlarms";
                        break;
                }
                break;
            // Transfers and forecasts exist only for 11, 21, 31 and 41.
            case 11:
                switch (division) {
                    case 11:
                        name = "transfers_premier_liga";
                        break;
                    case 21:
                        name = "transfers_lmx_liga";
                        break;
                    case 31:
                        name = "transfers_laliga_liga";
                        break;
                    case 41:
                        name = "transfers_mls_liga";
                        break;
                }
                break;
            case 7:
                switch (division) {
                    case 11:
                        name = "jornadas_premier_liga";
                        break;
                    case 12:
                        name = "jornadas_premier_ascenso";
                        break;
                    case 13:
                        name = "jornadas_premier_copa";
                        break;
                    case 14:
                        name = "jornadas_premier_female";
                        break;
                    case 21:
                        name = "jornadas_lmx_liga";
                        break;
                    case 22:
                        name = "jornadas_lmx_ascenso";
                        break;
                    case 24:
                        name = "jornadas_lmx_female";
                        break;
                    case 31:
                        name = "jornadas_laliga_liga";
                        break;
                    case 32:
                        name = "jornadas_laliga_ascenso";
                        break;
                    case 33:
                        name = "jornadas_laliga_copa";
                        break;
                    case 34:
                        name = "jornadas_laliga_female";
                        break;
                    case 41:
                        name = "jornadas_mls_liga";
                        break;
                    case 44:
                        name = "jornadas_mls_female";
                        break;
                    case 51:
                        name = "jornadas_leaguescup";
                        break;
                    case 81:
                        name = "jornadas_uefach";
                        break;
                    case 91:
                        name = "jornadas_worldcup";
                        break;
                }
                break;
            // Player tables are also shared per league, but cover fewer divisions than the team
            // tables. For example, 14 and 24 have no player table.
            case 8:
                switch (division) {
                    case 11:
                    case 12:
                    case 13:
                        name = "players_premier";
                        break;
                    case 21:
                    case 22:
                        name = "players_lmx";
                        break;
                    case 31:
                    case 32:
                    case 33:
                        name = "players_laliga";
                        break;
                    case 41:
                        name = "players_mls";
                        break;
                    case 51:
                        name = "players_leaguescup";
                        break;
                    case 81:
                        name = "players_uefach";
                        break;
                    case 91:
                        name = "players_selecciones";
                        break;
                }
                break;
            case 10:
                switch (division) {
                    case 11:
                        name = "forecasts_premier_liga";
                        break;
                    case 21:
                        name = "forecasts_lmx_liga";
                        break;
                    case 31:
                        name = "forecasts_laliga_liga";
                        break;
                    case 41:
                        name = "forecasts_mls_liga";
                        break;
                }
                break;
            // The devMsgs and champs tables use one table per league across its divisions, and
            // have no entry for 51, 81 or 91.
            case 13:
                switch (division) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        name = "devMsgs_premier";
                        break;
                    case 21:
                    case 22:
                    case 24:
                        name = "devMsgs_lmx";
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        name = "devMsgs_laliga";
                        break;
                    case 41:
                    case 44:
                        name = "devMsgs_mls";
                        break;
                }
                break;
            case 12:
                switch (division) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        name = "champs_premier";
                        break;
                    case 21:
                    case 22:
                    case 24:
                        name = "champs_lmx";
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        name = "champs_laliga";
                        break;
                    case 41:
                    case 44:
                        name = "champs_mls";
                        break;
                }
                break;
            case 5:
                switch (division) {
                    case 11:
                        name = "lineup_premier_liga";
                        break;
                    case 21:
                        name = "lineup_lmx_liga";
                        break;
                    case 31:
                        name = "lineup_laliga_liga";
                        break;
                    case 41:
                        name = "lineup_mls_liga";
                        break;
                    case 51:
                        name = "lineup_leaguescup";
                        break;
                    case 81:
                        name = "lineup_uefach";
                        break;
                    case 91:
                        name = "lineup_worldcup";
                        break;
                }
                break;
            case 6:
                switch (division) {
                    case 11:
                        name = "matchEvents_premier_liga";
                        break;
                    case 13:
                        name = "matchEvents_premier_copa";
                        break;
                    case 21:
                        name = "matchEvents_lmx_liga";
                        break;
                    case 31:
                        name = "matchEvents_laliga_liga";
                        break;
                    case 33:
                        name = "matchEvents_laliga_copa";
                        break;
                    case 41:
                        name = "matchEvents_mls_liga";
                        break;
                    case 51:
                        name = "matchEvents_leaguescup";
                        break;
                    case 81:
                        name = "matchEvents_uefach";
                        break;
                    case 91:
                        name = "matchEvents_worldcup";
                        break;
                }
                break;
        }
        return name;
    }
}
