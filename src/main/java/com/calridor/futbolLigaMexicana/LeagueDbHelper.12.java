package com.calridor.futbolLigaMexicana;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.util.Log;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueDbHelper {

    public final int leagueId;
    public final int codeF;
    public final int codeI;
    public final int codeL;
    public final int codeG;
    public final int ascendingLeagueId;

    private final Context context;
    private SQLiteDatabase database;


    public boolean updateAllDB(int div, String leagues){
        if (LeagueUtils.isUpdating(context))  //prevent multiple updates
            return false;
        boolean retry = false;
        int divRetry = 0;
        String leaguesRetry = "";
        try {
            LeagueUtils.setUpdatingFlag(context, true);

            openDatabase();

            int[] divisions = new int[]{11, 12, 13, 14, 21, 22, 24, 31, 32, 33, 34, 41, 44, 99};
            for (int div1 : divisions) {
                if (div != 100 && div != div1 % 10 && div != div1)
                    continue;
                int failsafeLevel = LeagueUtils.getFailsafeLevel(context, div1);
                if ((div1 > 10 && div1 < 20 && leagues.contains("1"))
                        || (div1 > 20 && div1 < 30 && leagues.contains("2"))
                        || (div1 > 30 && div1 < 40 && leagues.contains("3"))
                        || (div1 > 40 && div1 < 50 && leagues.contains("4"))
                        || div1 == 99) {
                    if (failsafeLevel == 2)
                        this.resetLeagueData(div1, false);
                    else if (failsafeLevel == 5) {
                        switch (div1) {
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                createTables(11);
                                LeagueUtils.setFailsafeLevel(context, 11, 0);
                                LeagueUtils.setFailsafeLevel(context, 12, 0);
                                LeagueUtils.setFailsafeLevel(context, 13, 0);
                                LeagueUtils.setFailsafeLevel(context, 14, 0);
                                div = 100;
                                break;
                            case 21:
                            case 22:
                            case 24:
                                createTables(21);
                                LeagueUtils.setFailsafeLevel(context, 21, 0);
                                LeagueUtils.setFailsafeLevel(context, 22, 0);
                                LeagueUtils.setFailsafeLevel(context, 24, 0);
                                div = 100;
                                break;
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                                createTables(31);
                                LeagueUtils.setFailsafeLevel(context, 31, 0);
                                LeagueUtils.setFailsafeLevel(context, 32, 0);
                                LeagueUtils.setFailsafeLevel(context, 33, 0);
                                LeagueUtils.setFailsafeLevel(context, 34, 0);
                                div = 100;
                                break;
                            case 41:
                            case 44:
                                createTables(41);
                                LeagueUtils.setFailsafeLevel(context, 41, 0);
                                LeagueUtils.setFailsafeLevel(context, 44, 0);
                                div = 100;
                                break;
                            case 99:
                                createTables(99);
                                LeagueUtils.setFailsafeLevel(context, 99, 0);
                                div = 100;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }


            /****************************JSON REQUEST STARTS HERE**********************************/
            JSONObject tablesJson, updateRequest;
            updateRequest = new JSONObject();
            updateRequest.put("div", div);//send division to update
            updateRequest.put("league", leagues);
            String url = LeagueUtils.getUpdateUrl(context);
            if (div == 100) {
                url += "JSON_updateAll_v101.php";
            } else {
                url += "JSON_quickUpdate_v101.php";
            }
            boolean sprFeature = LeagueUtils.adsLoaded;
            updateRequest.put("test", sprFeature ? 1 : 0);
            int max_m_id, max_r_id;
            boolean results_premier_empty = false, results_lmx_empty = false, results_laliga_empty = false, results_mls_empty = false,
                    update_nseas_premier = true, update_nseas_laliga = true;

            if (div == 100 || div == 1) {
                if (leagues.contains("1")) {
                    max_m_id = getMaxUpdateId(getTableName(2, 11));//matches
                    updateRequest.put("mID_premier", max_m_id);//send max id in matches table
                    max_r_id = getMaxUpdateId(getTableName(3, 11));//results
                    updateRequest.put("resID_premier", max_r_id);//send max id in results table
                    updateRequest.put("eventID_premier", getMaxUpdateId(getTableName(6, 11)));//matchEvents
                    updateRequest.put("lineupID_premier", getMaxUpdateId(getTableName(5, 11)));//lineups
                    updateRequest.put("plyrsID_premier", getMaxUpdateId(getTableName(8, 11))); //max plyr id
                    if (updateRequest.getInt("resID_premier") == 0) results_premier_empty = true;
                    update_nseas_premier = false;
                }
                if (leagues.contains("2")) {
                    max_m_id = getMaxUpdateId(getTableName(2, 21));//matches
                    updateRequest.put("mID_lmx", max_m_id);//send max id in matches table
                    max_r_id = getMaxUpdateId(getTableName(3, 21));//results
                    updateRequest.put("resID_lmx", max_r_id);//send max id in results table
                    updateRequest.put("eventID_lmx", getMaxUpdateId(getTableName(6, 21)));//matchEvents
                    updateRequest.put("lineupID_lmx", getMaxUpdateId(getTableName(5, 21)));//lineups
                    updateRequest.put("plyrsID_lmx", getMaxUpdateId(getTableName(8, 21))); //max plyr id
                    if (updateRequest.getInt("resID_lmx") == 0) results_lmx_empty = true;
                }
                if (leagues.contains("3")) {
                    max_m_id = getMaxUpdateId(getTableName(2, 31));//matches
                    updateRequest.put("mID_laliga", max_m_id);//send max id in matches table
                    max_r_id = getMaxUpdateId(getTableName(3, 31));//results
                    updateRequest.put("resID_laliga", max_r_id);//send max id in results table
                    updateRequest.put("eventID_laliga", getMaxUpdateId(getTableName(6, 31)));//matchEvents
                    updateRequest.put("lineupID_laliga", getMaxUpdateId(getTableName(5, 31)));//lineups
                    updateRequest.put("plyrsID_laliga", getMaxUpdateId(getTableName(8, 31))); //max plyr id
                    if (updateRequest.getInt("resID_laliga") == 0) results_laliga_empty = true;
                    update_nseas_laliga = false;
                }
                if (leagues.contains("4")) {
                    max_m_id = getMaxUpdateId(getTableName(2, 41));//matches
                    updateRequest.put("mID_mls", max_m_id);//send max id in matches table
                    max_r_id = getMaxUpdateId(getTableName(3, 41));//results
                    updateRequest.put("resID_mls", max_r_id);//send max id in results table
                    updateRequest.put("eventID_mls", getMaxUpdateId(getTableName(6, 41)));//matchEvents
                    updateRequest.put("lineupID_mls", getMaxUpdateId(getTableName(5, 41)));//lineups
                    updateRequest.put("plyrsID_mls", getMaxUpdateId(getTableName(8, 41))); //max plyr id
                    if (updateRequest.getInt("resID_mls") == 0) results_mls_empty = true;
                }
                if (leagues.contains("5")) {
                    updateRequest.put("mID_lc", getMaxUpdateId(getTableName(2, 51)));//matches
                    updateRequest.put("resID_lc", getMaxUpdateId(getTableName(3, 51)));//results
                    updateRequest.put("eventID_lc", getMaxUpdateId(getTableName(6, 51)));//matchEvents
                    updateRequest.put("lineupID_lc", getMaxUpdateId(getTableName(5, 51)));//lineups
                    updateRequest.put("plyrsID_lc", getMaxUpdateId(getTableName(8, 51))); //max plyr id
                }
                if (leagues.contains("8")) {
                    updateRequest.put("mID_ucl", getMaxUpdateId(getTableName(2, 81)));//matches
                    updateRequest.put("resID_ucl", getMaxUpdateId(getTableName(3, 81)));//results
                    updateRequest.put("eventID_ucl", getMaxUpdateId(getTableName(6, 81)));//matchEvents
                    updateRequest.put("lineupID_ucl", getMaxUpdateId(getTableName(5, 81)));//lineups
                    updateRequest.put("plyrsID_ucl", getMaxUpdateId(getTableName(8, 81))); //max plyr id
                }
                if (leagues.contains("9")) {
                    updateRequest.put("mID_wcp",getMaxUpdateId(getTableName(2,91)));//matches
                    updateRequest.put("resID_wcp", getMaxUpdateId(getTableName(3, 91)));//results
                    updateRequest.put("eventID_wcp", getMaxUpdateId(getTableName(6, 91)));//matchEvents
                    updateRequest.put("lineupID_wcp", getMaxUpdateId(getTableName(5, 91)));//lineups
                    updateRequest.put("plyrsID_wcp", getMaxUpdateId(getTableName(8, 91))); //max plyr id
                }
            }

            if (div == 100 || div == 2) {
                if (leagues.contains("1")) {
                    updateRequest.put("mID_asc_premier", getMaxUpdateId(getTableName(2, 12)));//send max id in matches table
                    max_r_id = getMaxUpdateId(getTableName(3, 12));//results
                    updateRequest.put("resID_asc_premier", max_r_id);//send max id in results table
                }
                if (leagues.contains("2")) {
                    updateRequest.put("mID_asc_lmx", getMaxUpdateId(getTableName(2, 22)));//send max id in matches table
                    max_r_id = getMaxUpdateId(getTableName(3, 22));//results
                    updateRequest.put("resID_asc_lmx", max_r_id);//send max id in results table
                }
                if (leagues.contains("3")) {
                    updateRequest.put("mID_asc_laliga", getMaxUpdateId(getTableName(2, 32)));//send max id in matches table
                    max_r_id = getMaxUpdateId(getTableName(3, 32));//results
                    updateRequest.put("resID_asc_laliga", max_r_id);//send max id in results table
                }
            }

            if (div == 100 || div == 3) {
                if (leagues.contains("1")) {
                    updateRequest.put("mID_cpa_premier", getMaxUpdateId(getTableName(2, 13)));//send max id in matches table
                    updateRequest.put("resID_cpa_premier", getMaxUpdateId(getTableName(3, 13)));//send max id in results table
                    updateRequest.put("eventID_cpa_premier", getMaxUpdateId(getTableName(6, 13)));//matchEvents
                    if (update_nseas_premier)
                        updateRequest.put("plyrsID_premier", getMaxUpdateId(getTableName(8, 13)));//max plyr id
                }
                if (leagues.contains("3")) {
                    updateRequest.put("mID_cpa_laliga", getMaxUpdateId(getTableName(2, 33)));//send max id in matches table
                    updateRequest.put("resID_cpa_laliga", getMaxUpdateId(getTableName(3, 33)));//send max id in results table
                    updateRequest.put("eventID_cpa_laliga", getMaxUpdateId(getTableName(6, 33)));//matchEvents
                    if (update_nseas_laliga)
                        updateRequest.put("plyrsID_laliga", getMaxUpdateId(getTableName(8, 33)));//max plyr id
                }
            }

            if (div == 100 || div == 4) {
                if (leagues.contains("1")) {
                    updateRequest.put("mID_fem_premier", getMaxUpdateId(getTableName(2, 14)));//send max id in matches table
                    updateRequest.put("resID_fem_premier", getMaxUpdateId(getTableName(3, 14)));//send max id in results table
                }
                if (leagues.contains("2")) {
                    updateRequest.put("mID_fem_lmx", getMaxUpdateId(getTableName(2, 24)));//send max id in matches table
                    updateRequest.put("resID_fem_lmx", getMaxUpdateId(getTableName(3, 24)));//send max id in results table
                }
                if (leagues.contains("3")) {
                    updateRequest.put("mID_fem_laliga", getMaxUpdateId(getTableName(2, 34)));//send max id in matches table
                    updateRequest.put("resID_fem_laliga", getMaxUpdateId(getTableName(3, 34)));//send max id in results table
                }
                if (leagues.contains("4")) {
                    updateRequest.put("mID_fem_mls",getMaxUpdateId(getTableName(2,44)));//send max id in matches table
                    updateRequest.put("resID_fem_mls",getMaxUpdateId(getTableName(3,44)));//send max id in results table
                }
            }

            if (div == 100 || div == 99) {
                updateRequest.put("resID_pDeI", getMaxUpdateId("partidosDeInteres"));
                updateRequest.put("eventID_pDeI", getMaxUpdateId("matchEventsDeInteres"));
                updateRequest.put("plyrsID_pDeI", getMaxUpdateId("teamMembersDeInteres"));
            }

            if (div == 100) {
                if (leagues.contains("1")) {
                    updateRequest.put("prono_premier", getMaxUpdateId(getTableName(10, 11)));//pronosticos
                    updateRequest.put("nseas_premier", LeagueUtils.getNewSeasonFlag(context, 11) ? 1 : 0);//new season claim
                    updateRequest.put("devMsg_premier", getMaxUpdateId(getTableName(13, 11)));//devMsg
                    updateRequest.put("xfers_premier", getMaxUpdateId(getTableName(11, 11)));//xfers
                }
                if (leagues.contains("2")) {
                    updateRequest.put("prono_lmx", getMaxUpdateId(getTableName(10, 21)));//pronosticos
                    updateRequest.put("nseas_lmx", LeagueUtils.getNewSeasonFlag(context, 21) ? 1 : 0);//new season claim
                    updateRequest.put("devMsg_lmx", getMaxUpdateId(getTableName(13, 21)));//devMsg
                    updateRequest.put("xfers_lmx", getMaxUpdateId(getTableName(11, 21)));//xfers
                }
                if (leagues.contains("3")) {
                    updateRequest.put("prono_laliga", getMaxUpdateId(getTableName(10, 31)));//pronosticos
                    updateRequest.put("nseas_laliga", LeagueUtils.getNewSeasonFlag(context, 31) ? 1 : 0);//new season claim
                    updateRequest.put("devMsg_laliga", getMaxUpdateId(getTableName(13, 31)));//devMsg
                    updateRequest.put("xfers_laliga", getMaxUpdateId(getTableName(11, 31)));//xfers
                }
                if (leagues.contains("4")) {
                    updateRequest.put("prono_mls",getMaxUpdateId(getTableName(10,41)));//pronosticos
                    updateRequest.put("nseas_mls", LeagueUtils.getNewSeasonFlag(context, 41) ? 1 : 0);//new season claim
                    updateRequest.put("devMsg_mls",getMaxUpdateId(getTableName(13,41)));//devMsg
                    updateRequest.put("xfers_mls",getMaxUpdateId(getTableName(11,41)));//xfers
                }
            }


            WebHelper webHelper = new WebHelper(url, LeagueDbHelper.this.context);//create new WebHelper to make JSON requests from server
            tablesJson = webHelper.sendRequest(updateRequest);//get JSONObject with update data from server
            if (tablesJson == null) {
                //show no internet toast
                if(Settings.System.getInt(LeagueDbHelper.this.context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON, 0) != 0 || !LeagueUtils.isNetworkAvailable(LeagueDbHelper.this.context)){
                    try {
                        Activity activity = LeagueUtils.getActivityFromContext(LeagueDbHelper.this.context);
                        if(activity != null) activity.runOnUiThread(() -> {
                            showNoInternetToast();
                        });
                    } catch (Exception e) {
                        // the toast is best effort only
                    }
                }
                return false;
            }
            JSONArray names = tablesJson.names();

            /********************DATA RETURNED BY SERVER; UPDATE DATABASE********************/
            for (int k = 0; k < names.length(); k++) {
                String name = names.getString(k);
                boolean deleteTeamStats = false;
                if (name.equalsIgnoreCase("dummy")) {
                    continue;
                } else { //getting JSONObject for particular table
                    JSONObject o = tablesJson.getJSONObject(name);
                    int leagueID = 0, ascLeagueID = 0, copaLeagueID = 0, lfID = 0;
                    if (name.equalsIgnoreCase("pDeI")) {
                        try {
                            if (o.getBoolean("B_PDEI")) {
                                try {
                                    String pdeis = o.getString("PDEI");
                                    if (!pdeis.equalsIgnoreCase("")) updateMatchAlarms(pdeis);
                                    else
                                        LeagueUtils.saveLastUpdateTime(context, 99);
                                    try {
                                        database.execSQL("DELETE FROM partidosDeInteres WHERE match_id IN (SELECT match_id FROM (SELECT match_id FROM (SELECT match_id FROM partidosDeInteres WHERE (team_a = 'Inglaterra' OR team_b = 'Inglaterra') AND inProgress = 2 ORDER BY dateandtime DESC LIMIT 50 OFFSET 50) UNION SELECT match_id FROM (SELECT match_id FROM partidosDeInteres WHERE (team_a = 'Espa\u00f1a' OR team_b = 'Espa\u00f1a') AND inProgress = 2 ORDER BY dateandtime DESC LIMIT 50 OFFSET 50) UNION SELECT match_id FROM (SELECT match_id FROM partidosDeInteres WHERE (team_a = 'M\u00e9xico' OR team_b = 'M\u00e9xico') AND inProgress = 2 ORDER BY dateandtime DESC LIMIT 50 OFFSET 50) UNION SELECT match_id FROM (SELECT match_id FROM partidosDeInteres WHERE (team_a = 'Estados Unidos' OR team_b = 'Estados Unidos') AND inProgress = 2 ORDER BY dateandtime DESC LIMIT 50 OFFSET 50)));");
                                        database.execSQL("DELETE FROM partidosDeInteres WHERE match_id IN (SELECT match_id FROM (SELECT * FROM partidosDeInteres WHERE inProgress = 2 AND team_a <> 'Inglaterra' AND team_b <> 'Inglaterra' AND team_a <> 'M\u00e9xico' AND team_b <> 'M\u00e9xico' AND team_a <> 'Espa\u00f1a' AND team_b <> 'Espa\u00f1a' AND team_a <> 'Estados Unidos' AND team_b <> 'Estados Unidos' ORDER BY dateandtime DESC LIMIT 80, 1000) X);");
                                        database.execSQL("DELETE FROM matchEventsDeInteres WHERE match_id NOT IN (SELECT match_id FROM partidosDeInteres);");
                                    } catch (Exception e) {
                                    }
                                } catch (JSONException e) {
                                    LeagueUtils.saveLastUpdateTime(context, 99);
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    long lastUpdate = LeagueUtils.getLastUpdateTime(context, 99);
                                    if (isMatchInProgress(99) && currentTime - lastUpdate > 86400000) incrementStoredCounter(99);
                                    else checkGamesNotUpdated(99);
                                } catch (Exception e) {
                                    Log.e("updateAll pDeI", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_PDEIEVENTS")) {
                                try {
                                    String events = o.getString("PDEIEVENTS");
                                    if (!events.equalsIgnoreCase(""))
                                        updateInterestMatchEvents(events);
                                } catch (Exception e) {
                                    Log.e("updating PDEIEVENTS", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_PDEIMEMBERS")) {
                                try {
                                    String members = o.getString("PDEIMEMBERS");
                                    if (!members.equalsIgnoreCase(""))
                                        updateInterestTeamMembers(members);
                                } catch (Exception e) {
                                    Log.e("updating PDEIMEMBERS", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        continue;
                    } else if (name.equalsIgnoreCase("premier")) {
                        leagueID = 11;
                        copaLeagueID = 13;
                        ascLeagueID = 12;
                        lfID = 14;
                        if (results_premier_empty) deleteTeamStats = true;
                    } else if (name.equalsIgnoreCase("lmx")) {
                        leagueID = 21;
                        ascLeagueID = 22;
                        lfID = 24;
                        if (results_lmx_empty) deleteTeamStats = true;
                    } else if (name.equalsIgnoreCase("laliga")) {
                        leagueID = 31;
                        copaLeagueID = 33;
                        ascLeagueID = 32;
                        lfID = 34;
                        if (results_laliga_empty) deleteTeamStats = true;
                    } else if (name.equalsIgnoreCase("mls")) {
                        leagueID = 41;
                        if (results_mls_empty) deleteTeamStats = true;
                        lfID = 44;
                    } else if (name.equalsIgnoreCase("lc")) {
                        leagueID = 51;
                    } else if (name.equalsIgnoreCase("ucl")) {
                        leagueID = 81;
                    } else if (name.equalsIgnoreCase("wcp")) {
                        leagueID = 91;
                    }

                    if (leagueID > 0) {
                        if (LeagueUtils.getNewSeasonFlag(context, leagueID)) { // new season pending: load the new teams first
                            try {
                                if (o.getBoolean("B_TEAMS")) {
                                    try {
                                        String teams = o.getString("TEAMS");
                                        if (!teams.equalsIgnoreCase("")) {
                                            insertTeams(teams, leagueID);
                                            createStatsTable(leagueID);
                                            createStatsTable(ascLeagueID);
                                            createStatsTable(lfID);
                                        }
                                        LeagueUtils.saveNewSeasonFlag(context, false, leagueID);
                                        LeagueUtils.saveNewSeasonTimestamp(context, leagueID);
                                    } catch (Exception e) {
                                        Log.i("updating TEAMS", e.toString());
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                        if (21 == leagueID) {
                            try {
                                if (o.getBoolean("B_DESC")) {
                                    try {
                                        String relegation = o.getString("DESCENSO");
                                        if (!relegation.equalsIgnoreCase(""))
                                            insertRelegationData(relegation);
                                    } catch (Exception e) {
                                        Log.i("updating DESCENSO", e.toString());
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                        try {
                            String champ = o.getString("NEWCHAMP");
                            if (!champ.equalsIgnoreCase(""))
                                updateTeamColumn(champ, leagueID, "");
                        } catch (Exception e) {
                            Log.i("updating NEWCHAMP", e.toString());
                        }
                        try {
                            String champLF = o.getString("NEWCHAMPLF");
                            if (!champLF.equalsIgnoreCase(""))
                                updateTeamColumn(champLF, lfID, "");
                        } catch (Exception e) {
                            Log.i("updating NEWCHAMPLF", e.toString());
                        }
                        try {
                            String champASC = o.getString(leagueID != 41 ? "NEWASCCHAMP" : "NEWSHIELDCHAMP");//result string
                            if (!champASC.equalsIgnoreCase(""))
                                updateTeamColumn(champASC, leagueID == 41 ? leagueID : ascLeagueID, leagueID == 41 ? "shieldChamp" : "");
                        } catch (Exception e) {
                            Log.i("updating ASC or SHIELD", e.toString());
                        }
                        try {
                            String champCOPA = o.getString("NEWCOPACHAMP");//result string
                            if (!champCOPA.equalsIgnoreCase(""))
                                updateTeamColumn(champCOPA, leagueID == 41 ? leagueID : copaLeagueID, leagueID == 41 ? "copaChamp" : "");
                        } catch (Exception e) {
                            Log.i("updating NEWCOPACHAMP", e.toString());
                        }
                        try {
                            String champASCTeam = o.getString("NEWASCTEAM");//result string
                            if (!champASCTeam.equalsIgnoreCase(""))
                                updateTeamColumn(champASCTeam, leagueID, "ascendingTeam");
                        } catch (Exception e) {
                            Log.i("updating NEWASCTEAM", e.toString());
                        }
                        try {
                            if (o.getBoolean("B_MTCH")) {
                                try {
                                    String m = o.getString("MATCHES");//result string
                                    if (!m.equalsIgnoreCase(""))
                                        processMatches(m, leagueID);
                                } catch (Exception e) {
                                    Log.i("updating MATCHES", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_RES")) {
                                try {
                                    String r = o.getString("RESULTS");//result string
                                    if (!r.equalsIgnoreCase(""))
                                        updateDbResults(r, leagueID, true);
                                    else
                                        LeagueUtils.saveLastUpdateTime(context, leagueID);
                                } catch (JSONException e) {
                                    LeagueUtils.saveLastUpdateTime(context, leagueID);
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    long lastUpdate = LeagueUtils.getLastUpdateTime(context, leagueID);
                                    if (isMatchInProgress(leagueID) && currentTime - lastUpdate > 3 * 3600000)
                                        incrementStoredCounter(leagueID);
                                    else checkGamesNotUpdated(leagueID);
                                } catch (Exception e) {
                                    Log.i("updating RESULTS", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_MTCHLF")) {
                                try {
                                    String m = o.getString("MATCHESLF");//result string
                                    if (!m.equalsIgnoreCase(""))
                                        processMatches(m, lfID);
                                } catch (Exception e) {
                                    Log.i("updating MATCHESLF", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_RESLF")) {
                                try {
                                    String r = o.getString("RESULTSLF");//result string
                                    if (!r.equalsIgnoreCase(""))
                                        updateDbResults(r, lfID, true);
                                    else
                                        LeagueUtils.saveLastUpdateTime(context, lfID);
                                } catch (JSONException e) {
                                    LeagueUtils.saveLastUpdateTime(context, lfID);
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    long lastUpdate = LeagueUtils.getLastUpdateTime(context, lfID);
                                    if (isMatchInProgress(lfID) && currentTime - lastUpdate > 86400000)
                                        incrementStoredCounter(lfID);
                                    else checkGamesNotUpdated(lfID);
                                } catch (Exception e) {
                                    Log.i("updating RESULTSLF", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_CMMTCH")) {
                                try {
                                    String m = o.getString("CMMATCHES");//result string-> Matches
                                    if (!m.equalsIgnoreCase(""))
                                        processMatches(m, copaLeagueID);
                                } catch (Exception e) {
                                    Log.i("updating CMMATCHES", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_CRES")) {
                                try {
                                    String r = o.getString("COPARESULTS");//result string->CopaResults
                                    if (!r.equalsIgnoreCase(""))
                                        updateDbResults(r, copaLeagueID, true);
                                    else
                                        LeagueUtils.saveLastUpdateTime(context, copaLeagueID);
                                } catch (JSONException e) {
                                    LeagueUtils.saveLastUpdateTime(context, copaLeagueID);
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    long lastUpdate = LeagueUtils.getLastUpdateTime(context, copaLeagueID);
                                    if (isMatchInProgress(copaLeagueID) && currentTime - lastUpdate > 86400000)
                                        incrementStoredCounter(copaLeagueID);
                                    else
                                        checkGamesNotUpdated(copaLeagueID);
                                } catch (Exception e) {
                                    Log.i("updating COPARESULTS", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_MEMBERS")) {
                                try {
                                    String tm = o.getString("TMMEMBERS");//result string
                                    if (!tm.equalsIgnoreCase(""))
                                        updatePlayers(tm, leagueID);
                                } catch (Exception e) {
                                    Log.i("updating TMMEMBERS", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_MTCHEV")) {
                                try {
                                    String eve = o.getString("MATCHEVENTS");
                                    if (!eve.equalsIgnoreCase(""))
                                        updateMatchEvents(eve, leagueID);
                                } catch (Exception e) {
                                    Log.i("updating MATCHEVENTS", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_LINEUP")) {
                                try {
                                    String l = o.getString("LINEUP");
                                    if (!l.equalsIgnoreCase(""))
                                        updateLineups(l, leagueID);
                                } catch (Exception e) {
                                    Log.i("updating LINEUP", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_CMMTCHEV")) {
                                try {
                                    String eve = o.getString("CMMATCHEVENTS");
                                    if (!eve.equalsIgnoreCase(""))
                                        updateMatchEvents(eve, copaLeagueID);
                                } catch (Exception e) {
                                    Log.i("updating CMMATCHEVENTS", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_AMTCH")) {
                                try {
                                    String m = o.getString("ASCENSOMATCHES");//result string
                                    if (!m.equalsIgnoreCase(""))
                                        processMatches(m, ascLeagueID);
                                } catch (Exception e) {
                                    Log.i("updating ASCENSOMATCHES", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_ARES")) {
                                try {
                                    String r = o.getString("ASCENSORESULTS");//result string
                                    if (!r.equalsIgnoreCase(""))
                                        updateDbResults(r, ascLeagueID, true);
                                    else
                                        LeagueUtils.saveLastUpdateTime(context, ascLeagueID);
                                } catch (JSONException e) {
                                    LeagueUtils.saveLastUpdateTime(context, ascLeagueID);
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    long lastUpdate = LeagueUtils.getLastUpdateTime(context, ascLeagueID);
                                    if (isMatchInProgress(ascLeagueID) && currentTime - lastUpdate > 86400000)
                                        incrementStoredCounter(ascLeagueID);
                                    else
                                        checkGamesNotUpdated(ascLeagueID);
                                } catch (Exception e) {
                                    Log.i("updating ASCENSORESULTS", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        try {
                            if (o.getBoolean("B_PRONO")) {
                                try {
                                    String p = o.getString("PRONO");//result string
                                    if (!p.equalsIgnoreCase("")) {
                                        updatePronosticos(p, leagueID);
                                    }
                                } catch (Exception e) {
                                    Log.i("updating PRONO", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        if (leagueID == LeagueUtils.defaultIconTheme) {
                            try {
                                LeagueUtils.setVersionAvailable(context, o.getInt("APPVER"));
                            } catch (Exception e) {
                                Log.i("updating APPVER", e.toString());
                            }
                        }
                        try {
                            insertRoundData(o.getString("JORNADAS"), leagueID);
                        } catch (Exception e) {
                            Log.i("updateAll jornadas", e.toString());
                        }
                        try {
                            insertRoundData(o.getString("JORNADASLF"), lfID);
                        } catch (Exception e) {
                            Log.i("updateAll jornadasLF", e.toString());
                        }
                        try {
                            insertRoundData(o.getString("AJORNADAS"), ascLeagueID);
                        } catch (Exception e) {
                            Log.i("updateAll AJornadas", e.toString());
                        }
                        try {
                            insertRoundData(o.getString("COPAJORNADAS"), copaLeagueID);
                        } catch (Exception e) {
                            Log.i("updateAll CPJornadas", e.toString());
                        }
                        try {
                            if (o.getBoolean("B_XFERS")) {
                                try {
                                    String xfers = o.getString("XFERS");
                                    if (!xfers.equalsIgnoreCase(""))
                                        insertXfers(xfers, leagueID);
                                } catch (Exception e) {
                                    Log.i("updateAll xfers", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        if (ascLeagueID == 22) {
                            try {
                                int highestMaxLmx = o.getInt("maxAscenso4pts");//result string
                                LeagueUtils.saveMaxUse4pts(context, highestMaxLmx, ascLeagueID);
                            } catch (Exception e) {
                                Log.i("updateAll asc4Pts", e.toString());
                            }
                        }
                        try {
                            String nURL = o.getString("NEWURL");//result string
                            LeagueUtils.setUpdateUrl(context, nURL);
                        } catch (Exception e) {
                            Log.i("updateAll newura", e.toString());
                        }
                        // reload instructions are only followed when the league already had results
                        String leaguesRemaining = "";
                        try {
                            if (o.getBoolean("B_DVMSG")) {
                                try {
                                    String dvm = o.getString("DEVMSGS");//result string
                                    if (!dvm.equalsIgnoreCase("")) {
                                        if ((dvm.contains("Reactualizar") || dvm.contains("NewSeason")) && !deleteTeamStats)
                                            leaguesRemaining = dvm;
                                        processDevMessages(dvm, leagueID);
                                        database.execSQL("DELETE FROM " + getTableName(13, leagueID) + " WHERE myIndex IN (SELECT myIndex FROM (SELECT * FROM " +
                                                getTableName(13, leagueID) + " ORDER BY myIndex DESC LIMIT 50, 1000) X);");
                                    }
                                } catch (Exception e) {
                                    Log.i("updateAll devmsgs", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                        if (!leaguesRemaining.contains("NewSeason")){
                            leaguesRetry += (LeagueUtils.getUpdateCounter(leagueID) - 1000);
                            if (leaguesRemaining.contains("ReactualizarAll")) {
                                createTables(leagueID);
                                retry = true;
                                divRetry = 100;
                                continue;
                            }
                            if (leaguesRemaining.contains("ReactualizarLigaFemenil")
                                    && getMaxUpdateId(getTableName(3, lfID)) > 0) {
                                resetLeagueData(lfID, false);
                                divRetry = divRetry <= 0 || divRetry == 4 ? 4 : 100;
                            } else if (leaguesRemaining.contains("ReactualizarLiga")
                                    && getMaxUpdateId(getTableName(3, leagueID)) > 0) {
                                resetLeagueData(leagueID, false);
                                divRetry = divRetry <= 0 || divRetry == 1 ? 1 : 100;
                            } else if (leaguesRemaining.contains("ReactualizarAscenso")
                                    && getMaxUpdateId(getTableName(3, ascLeagueID)) > 0) {
                                resetLeagueData(ascLeagueID, false);
                                divRetry = divRetry > 0 && divRetry != 2 ? 100 : 2;
                            } else if (leaguesRemaining.contains("ReactualizarCopa")
                                    && getMaxUpdateId(getTableName(3, copaLeagueID)) > 0) {
                                resetLeagueData(copaLeagueID, false);
                                divRetry = divRetry > 0 && divRetry != 3 ? 100 : 3;
                            } else if (leaguesRemaining.contains("ReactualizarPdeI")) {
                                resetLeagueData(99, false);
                                divRetry = divRetry > 0 && divRetry != 99 ? 100 : 99;
                            } else {
                                continue;
                            }
                            retry = true;
                        }else{
                            LeagueUtils.saveNewSeasonFlag(context, true, leagueID); //set flag to do new season update next time
                            createTables(leagueID);
                            dropOrClearTable(getTableName(8, leagueID), false);
                            dropOrClearTable(getTableName(11, leagueID), false);
                            divRetry = -1;
                            retry = true;
                            leaguesRetry += (LeagueUtils.getUpdateCounter(leagueID) - 1000);
                        }
                    }
                }
            }
            // true only when a follow-up update is started
            if (!retry) {
                if (div == 100) LeagueUtils.saveLastUpdateTime(context, 1000);
                return false;
            }
            return true;

        } catch (Exception e) {

            /*******************ERROR EXECUTING JSON REQUEST**************************/
            Log.e("DBHelper.updateAllDB", e.toString());
            return false;
        } finally {
            LeagueUtils.setUpdatingFlag(context, false);
            close();
            if (retry) updateAllDB(divRetry, leaguesRetry);
        }
    }

}
