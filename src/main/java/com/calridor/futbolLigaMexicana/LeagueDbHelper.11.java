package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import callbacks.LeagueCallback;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Each query method rebuilds missing tables on SQLiteException and retries once; retryCount is a
 * shared field, so concurrent calls on one instance interfere with each other's retry limits.
 */
public class LeagueDbHelper {
	private static LeagueCallback helper;
	private int retryCount;
	public final int matchesTableIndex, resultsTableIndex, groupsAndTeamsIndex, matchEventsTableIndex, lineupTableIndex, roundsTableIndex, eventsTableIndex2;
	private SQLiteDatabase database;
	private final SimpleDateFormat dateFormat;
	private final Context context;
	private final String databaseName;

	public void submitVotes(int[] alMatchID, int[] alVote, int division) {
		String sTbl;
		String sURL = "";
		String sURLExt = "";

		sTbl = getTableName(10, division);
		if (sTbl.isEmpty()) return;

		if (11 == division) {
			sURL = "PREMIER_pronosticosVote_v100.php";
		} else if (21 == division) {
			sURL = "FLM_JSON_pronosticosVote_v410.php";
		} else if (31 == division) {
			sURL = "LALIGA_pronosticosVote_v100.php";
		} else if (41 == division) {
			sURL = "MLS_pronosticosVote_v100.php";
		}
		if (sURL.isEmpty()) {
			return;
		}

		openDatabase();
		try {
			// The arrays are read only up to the first -1 match id, which acts as a terminator;
			// alVote must be at least as long as that prefix.
			for (int i = 0; i < alMatchID.length && alMatchID[i] != -1; i++) {
				int vote = alVote[i];
				// A zero vote means no choice and is skipped both locally and in the request.
				if (vote != 0) {
					// vote 1 counts for local, 2 for draw, anything else for visitor
					String sMVLocal = "";
					String sMVEmp = "";
					String sMVVisita = "";
					if (vote == 1) {
						sMVLocal = " + 1";
					} else if (vote == 2) {
						sMVEmp = " + 1";
					} else {
						sMVVisita = " + 1";
					}
					// The first pair is written without a leading dash and later pairs with one,
					// so the query string reads "id-vote-id-vote..."; e.g. matches 5 and 7 with
					// votes 1 and 3 give "5-1-7-3".
					sURLExt += sURLExt.equalsIgnoreCase("") ? +alMatchID[i] + "-" + alVote[i] : "-" + alMatchID[i] + "-" + alVote[i];
					retryCount = 2;
					while (retryCount > 0) {
						try {
							// The insert is tried first; a failure (for example a row already
							// existing for match_id) falls through to the update, which adds one
							// to the chosen column instead of starting it at one.
							this.database.execSQL("INSERT INTO " + sTbl + " (update_id, match_id, myVote, local, draw, visita) VALUES (0, " + alMatchID[i] + ", " + alVote[i] + ", 0" + sMVLocal + ", 0" + sMVEmp + ", 0" + sMVVisita + ");");
							break;
						} catch (SQLiteException sle) {
							try {
								this.database.execSQL("UPDATE " + sTbl + " SET myVote=" + alVote[i] + ", local=local" + sMVLocal + ", draw=draw" + sMVEmp + ", visita=visita" + sMVVisita + " WHERE match_id=" + alMatchID[i] + ";");
								break;
							} catch (SQLiteException ee) {
								retryCount--;
								refreshTen(division);
								// After two failed insert-and-update rounds, each followed by
								// refreshTen, the original insert error is rethrown so the outer
								// catch stops the whole loop; votes after that match are not
								// stored locally but were already appended to the request string
								// up to that point.
								if (retryCount == 0) throw sle;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			retryCount = 0;
		} finally {
			close();
		}
		try {
			final String finalSURL = sURL;
			final String finalSURLExt = sURLExt;
			// The request is sent on a background thread after the database is closed, so a
			// network failure never affects the local counts and is only logged.
			new Thread() {
				@Override
				public void run() {
					try {
						String url = LeagueUtils.getUpdateUrl(context);
						url += finalSURL + "?div=1&input=" + finalSURLExt;
						new WebHelper(url, context).sendRequest(null);
					} catch (Exception e) {
						Log.e("pronosticosVote_thread", e.toString());
					}
				}
			}.start();
		} catch (Exception e) {
			Log.e("pronosticosVote", e.toString());
		}
	}

	public Cursor getRelegationTable(boolean bAscenso, int division) {
		// Waits up to ten times 100 ms, about one second, for recreateTables to clear adFlagA; if
		// it is still set, null is returned rather than querying tables being rebuilt.
		retryCount = 10;
		while (LeagueUtils.adFlagA && retryCount > 0) {
			retryCount--;
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
		if (LeagueUtils.adFlagA) return null;
		String sQuery;
		Cursor cur = null;
		String sTbl = getTableName(1, division);
		retryCount = 2;
		// On failure the relegation and team tables are recreated and the query retried once; if
		// both attempts fail, null is returned.
		while (retryCount > 0) {
			retryCount--;
			try {
				if (bAscenso) {
					sQuery = "SELECT t.name AS name, d.abbr AS abbr, d.promedio AS promedio, d.puntos AS puntos, d.jugados AS jugados";
					sQuery += " FROM descenso_lmx d LEFT OUTER JOIN " + sTbl + " t ON d.abbr = t.abbr";
					// The WHERE on t.division drops rows with no matching team, so the LEFT OUTER
					// JOIN behaves like an inner join here.
					sQuery += " WHERE t.division = " + division + " ORDER BY d.promedio DESC, d.puntos DESC";
					cur = this.database.rawQuery(sQuery, null);
				} else {
					sQuery = "SELECT t.name AS name, d.abbr AS abbr, d.nxt_promedio AS promedio, d.nxt_puntos AS puntos, d.nxt_jugados AS jugados";
					sQuery += " FROM descenso_lmx d LEFT OUTER JOIN " + sTbl + " t ON d.abbr = t.abbr";
					sQuery += " WHERE t.division = " + division + " ORDER BY d.nxt_promedio DESC, d.nxt_puntos DESC";
					cur = this.database.rawQuery(sQuery, null);
				}
				break;
			} catch (SQLiteException sle) {
				checkDescensoTable();
				refreshTeams(division);
			}
		}
		return cur;
	}

	public void recreateTables(int division, boolean close) {
		try {
			openDatabase();
			// adFlagA is raised while tables are rebuilt so readers wait or return null; the
			// finally block always lowers it, even when a create step throws.
			LeagueUtils.adFlagA = true;
			// Division 99 holds the matches of interest, which use their own fixed tables instead
			// of per-division names.
			if (99 == division) {
				createInterestMatchesTable();
				createEventsDeInteresTable();
				createInterestTeamMembersTable();
			} else {
				createMatches(division);
				createStatsTable(division);
				createResultsTable(division);
				createMatchEventsTable(division);
				createLineupTable(division);
				createRoundsTable(division);
				resetDescenso(division);
				if (22 == division) {
					createFourPtsTable();
				}
			}
		} catch (Exception e) {
			Log.e("recreateDB", e.toString());
		} finally {
			LeagueUtils.adFlagA = false;
			if (close) close();
		}
	}

	public Cursor getMessages() {
		SubscriptionManager subManager;
		String sSubs = "";
		try {
			if (waitWhileCreatingDb()) return null;
			subManager = new SubscriptionManager(context);
			sSubs = subManager.getSupportedLeagues();
			String sQuery = null;
			// The supported-leagues string is checked by digit; each present digit adds that
			// league's message table to a UNION ALL, and the first one found starts the query
			// without the UNION keyword.
			if (sSubs.contains("1")) {
				sQuery = "SELECT *, " + 11 + " AS division FROM " + getTableName(13, 11) + " WHERE status > -1";
			}
			if (sSubs.contains("2")) {
				sQuery = sQuery == null ? "" : sQuery + " UNION ALL ";
				sQuery += "SELECT *, " + 21 + " AS division FROM " + getTableName(13, 21) + " WHERE status > -1";
			}
			if (sSubs.contains("3")) {
				sQuery = sQuery == null ? "" : sQuery + " UNION ALL ";
				sQuery += "SELECT *, " + 31 + " AS division FROM " + getTableName(13, 31) + " WHERE status > -1";
			}
			if (sSubs.contains("4")) {
				sQuery = sQuery == null ? "" : sQuery + " UNION ALL ";
				sQuery += "SELECT *, " + 41 + " AS division FROM " + getTableName(13, 41) + " WHERE status > -1";
			}
			if (sQuery != null) {
				// Merged messages from all leagues are sorted newest first and capped at 30 rows.
				sQuery = "SELECT msgs.dateandtime AS dateandtime, msgs.category AS category, msgs.message AS message, msgs.status AS status, msgs.bNew AS bNew, msgs.division AS division FROM (" + sQuery + ") AS msgs ORDER BY msgs.dateandtime DESC LIMIT 30";
				return this.database.rawQuery(sQuery, null);
			} else return null;
		} catch (SQLiteException sle) {/* keep going */}
		if (sSubs.contains("1")) createDevMessagesTable(11);
		if (sSubs.contains("2")) createDevMessagesTable(21);
		if (sSubs.contains("3")) createDevMessagesTable(31);
		if (sSubs.contains("4")) createDevMessagesTable(41);
		return null;
	}

	public Cursor getTeamStatsRanking(String sQuery, int division) {
		retryCount = 2;
		String sTbl = getTableName(4, division);
		String sTblLgs = getTableName(1, division);
		while (retryCount > 0) {
			retryCount--;
			try {
				// Title-type columns live in the teams table itself; other statistics come from
				// the stats table joined to team names.
				if (sQuery.contains("title") || sQuery.equalsIgnoreCase("second") ||
						sQuery.equalsIgnoreCase("shield") || sQuery.equalsIgnoreCase("usOpenCup")
						|| sQuery.equalsIgnoreCase("titlesCopa") || sQuery.equalsIgnoreCase("conferenceSeason") ||
						sQuery.equalsIgnoreCase("titlesConcacaf") || sQuery.equalsIgnoreCase("titlesUEFAChLg") ||
						sQuery.equalsIgnoreCase("conferencePlayoffs") || sQuery.equalsIgnoreCase("campDeCamp")
						|| sQuery.equalsIgnoreCase("titlesUEFASprCup") || sQuery.equalsIgnoreCase("supercopa") ||
						sQuery.equalsIgnoreCase("titlesSpainSupercopa") || sQuery.equalsIgnoreCase("communityShield")) {
					String sOther = "";
					int otherDivCode = LeagueUtils.getCodeForType(division, 4);
					// Teams of a related division are left out of the title ranking; the type-4
					// code is tried first and the type-1 code only when the first gives nothing
					// usable.
					if (division != otherDivCode && otherDivCode > 0) {
						sOther = "AND division <> " + otherDivCode;
					} else {
						otherDivCode = LeagueUtils.getCodeForType(division, 1);
						if (division != otherDivCode && otherDivCode > 0) {
							sOther = "AND division <> " + otherDivCode;
						}
					}
					// sQuery is placed directly into the SQL as a column name, so it must be one
					// of the known column names.
					String sSql = "SELECT abbr, name, " + sQuery + " AS diferencia FROM " + sTblLgs + " WHERE division = " + division + " OR (" + sQuery + " > 0 " + sOther + ") ORDER BY " + sQuery + " DESC, name";
					return this.database.rawQuery(sSql, null);
				} else {
					String sSql = "SELECT t.abbr AS abbr, t.name AS name, s." + sQuery + " AS diferencia FROM " + sTbl + " s LEFT OUTER JOIN " + sTblLgs + " t ON s.abbr = t.abbr ORDER BY s." + sQuery + " DESC, name";
					return this.database.rawQuery(sSql, null);
				}
			} catch (SQLiteException sle) {
				refreshTeams(division);
				refreshFour(division);
			}
		}
		return null;
	}

	public void resetUpdateIDs(int division) {
		try {
			if (99 == division) {
				// WHERE 1 matches every row, so every update_id is reset to zero and the next sync
				// starts from scratch.
				this.database.execSQL(("UPDATE partidosDeInteres SET update_id = 0 WHERE 1;"));
				this.database.execSQL(("UPDATE matchEventsDeInteres SET update_id = 0 WHERE 1;"));
				this.database.execSQL(("UPDATE teamMembersDeInteres SET update_id = 0 WHERE 1;"));
			} else {
				String sTbl = getTableName(3, division);
				String sTbl2 = getTableName(6, division);
				String sTbl3 = getTableName(2, division);
				String sTbl5 = getTableName(5, division);
				if (!sTbl.isEmpty())
					this.database.execSQL(("UPDATE " + sTbl + " SET update_id = 0 WHERE 1;"));
				if (!sTbl2.isEmpty())
					this.database.execSQL(("UPDATE " + sTbl2 + " SET update_id = 0 WHERE 1;"));
				if (!sTbl3.isEmpty())
					this.database.execSQL(("UPDATE " + sTbl3 + " SET update_id = 0 WHERE 1;"));
				if (!sTbl5.isEmpty())
					this.database.execSQL(("UPDATE " + sTbl5 + " SET update_id = 0 WHERE 1;"));
			}
		} catch (Exception e) {
			Log.e("resetUpdateIDs", e.toString());
		}
	}

	/**
	 * Uses this.database without opening it, so the caller must have opened the database first.
	 */
	public void markMessagesRead() {
		SubscriptionManager subManager;
		try {
			subManager = new SubscriptionManager(context);
			String sSubs = subManager.getSupportedLeagues();
			if (sSubs.contains("1")) {
				this.database.execSQL("UPDATE " + getTableName(13, 11) + " SET bNew='false' WHERE bNew='true';");
			}
			if (sSubs.contains("2")) {
				this.database.execSQL("UPDATE " + getTableName(13, 21) + " SET bNew='false' WHERE bNew='true';");
			}
			if (sSubs.contains("3")) {
				this.database.execSQL("UPDATE " + getTableName(13, 31) + " SET bNew='false' WHERE bNew='true';");
			}
			if (sSubs.contains("4")) {
				this.database.execSQL("UPDATE " + getTableName(13, 41) + " SET bNew='false' WHERE bNew='true';");
			}
		} catch (Exception e) {
			Log.e("setDevMsgsToRead", e.toString());
		}
	}

	public Cursor getMatchEvents(int match_id) {
		if (waitWhileCreatingDb()) return null;
		Cursor cur;
		String sQuery;
		retryCount = 2;
		while (retryCount > 0) {
			retryCount--;
			try {
				sQuery = "SELECT tm.person AS person, me.event AS event, me.eventTime AS eventTime, me.local AS local";
				sQuery += " FROM matchEventsDeInteres me INNER JOIN teamMembersDeInteres tm";
				sQuery += " ON me.person_id = tm.indexNo";
				sQuery += " WHERE me.match_id = " + match_id + " ORDER BY eventTime, eventEntry";
				cur = this.database.rawQuery(sQuery, null);
				return cur;
			} catch (SQLiteException sle) {
				checkTeamMembers();
				checkMatchEventsTable();
			}
		}
		return null;
	}

	public void setListener(LeagueCallback listener) {
		helper = listener;
	}

	public Calendar getFirstMatchDate(int division) {
		Calendar cFirstMatch = null;
		String sTblMatches = "";
		String sTblResults = "";
		Cursor cur = null;
		String sQuery;
		try {
			if (99 == division) {
				// Dates containing "39" or "49:" are left out of the earliest-match search,
				// together with matches already in progress other than states 0 and 3.
				sQuery = "SELECT dateandtime FROM partidosDeInteres WHERE (inProgress = 0 or inProgress = 3) AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' ORDER BY dateandtime ASC LIMIT 1";
			} else {
				sTblMatches = getTableName(2, division);
				sTblResults = getTableName(3, division);
				// The LEFT JOIN with the IS NULL test keeps matches that have no result row yet.
				sQuery = "SELECT mt.dateandtime AS dateandtime FROM " + sTblMatches + " mt LEFT OUTER JOIN " + sTblResults + " r";
				sQuery += " ON mt.match_id = r.match_id WHERE (r.inProgress IS NULL or  r.inProgress = 0 or r.inProgress = 3) AND mt.dateandtime NOT LIKE '%39%' AND mt.dateandtime NOT LIKE '%49:%' ORDER BY mt.dateandtime ASC LIMIT 1";
			}
			cur = this.database.rawQuery(sQuery, null);
			if (cur != null && cur.moveToFirst()) {
				cFirstMatch = LeagueUtils.convertTimeZone(cur.getString(0), true, LeagueUtils.getLeagueTimeZone(division));
			}
		} catch (Exception e) {
			Log.e("getFirstMatchDateNotSta", e.toString());
		} finally {
			LeagueUtils.closeCursor(cur);
		}
		return cFirstMatch;
	}

	public int getGroupCount(int division) {
		// Only these divisions have groups; every other division reports zero.
		if (41 == division) return 2;
		else if (81 == division || 91 == division)
			return 8;
		else if (51 == division)
			return 15;
		return 0;
	}

	public Cursor getTeamMatches(String sTeamAbbr, int division, boolean includeAll) {
		Cursor c = null;
		String sQuery;
		String sTblMatches = getTableName(2, division);
		String sTblRounds = getTableName(7, division);
		String sTblResults = getTableName(3, division);
		String sTblTeams = getTableName(1, division);
		// Unless includeAll is set, only match ids below 619 are returned.
		String aux = includeAll ? "" : " AND mt.match_id < 619";
		String sTeamArg = String.valueOf(sTeamAbbr);
		retryCount = 2;
		while (retryCount > 0) {
			retryCount--;
			try {
				sQuery = "SELECT mt.match_id AS match_id, mt.team_a AS abbr_a, mt.team_b AS abbr_b, mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.jornada AS jornada, t.name AS nameA, t.id AS teamIdA, t.stadium AS stadium, t.city AS city, t.grpDeCopa AS grpDeCopa, t2.name AS nameB, t2.id AS teamIdB, t.nickname AS nickA, t2.nickname AS nickB, jt.details AS jornadaDetails, r.goals_a AS goals_a, r.goals_b AS goals_b, r.penales_a AS penales_a, r.penales_b AS penales_b, r.inProgress AS inProgress, r.statusDateTime AS statusDateTime, r.vURL AS vURL";
				sQuery += " FROM " + sTblMatches + " mt LEFT OUTER JOIN " + sTblRounds + " jt";
				sQuery += " ON mt.jornada = jt.jornada LEFT OUTER JOIN " + sTblTeams + " t";
				sQuery += " ON mt.team_a = t.abbr LEFT OUTER JOIN " + sTblTeams + " t2";
				sQuery += " ON mt.team_b = t2.abbr LEFT OUTER JOIN " + sTblResults + " r";
				// These inProgress tests fail on NULL, so matches with no result row are left out
				// despite the LEFT JOIN.
				sQuery += " ON mt.match_id = r.match_id WHERE  (mt.team_a = ? OR mt.team_b = ?) " + aux + " AND r.inProgress <> 0 AND r.inProgress <> 2 AND r.inProgress <> 3 AND r.inProgress <> 8 AND r.inProgress <> 9 AND r.inProgress <> 12";
				c = this.database.rawQuery(sQuery, new String[]{sTeamArg, sTeamArg});
				return c;
			} catch (SQLiteException sle) {
				refreshTwo(division);
				processTableSeven(division);
				refreshTeams(division);
				refreshThree(division);
			}
		}
		return c;
	}

	public void saveMatchSetFlag(int match_id, String sVal, int division) {
		retryCount = 2;
		String sTbl9 = getTableName(9, division);
		// The flag value is bound as a parameter and the match id is an int, so neither can change
		// the SQL text.
		Object[] valArgs = new Object[]{String.valueOf(sVal)};
		while (retryCount > 0) {
			retryCount--;
			try {
				// Insert first; when that fails the row is updated, and when both fail table nine
				// is rebuilt before the one retry.
				this.database.execSQL("INSERT INTO " + sTbl9 + " (match_id, isSet) VALUES (" + match_id + ", ?);", valArgs);
				return;
			} catch (SQLiteException sle) {
				try {
					this.database.execSQL("UPDATE " + sTbl9 + " SET isSet=? WHERE match_id=" + match_id + ";", valArgs);
					return;
				} catch (SQLiteException ee) {
					processTableNine(division);
				}
			}
		}
	}

	public Cursor getMatchesByJornada(int jornada, int division) {
		Cursor c = null;
		if (waitWhileCreatingDb()) return c;
		String sQuery;
		String sTblMatches = getTableName(2, division);
		String sTblRounds = getTableName(7, division);
		String sTblResults = getTableName(3, division);
		String sTblTeams = getTableName(1, division);
		// matches of this round, plus '49' matches dated between the previous round's last date and this one's, within the last 10 days
		Calendar previousDate = null, nextDate = null;
		// With no known last date for this round, the window is put far in the future so only this
		// round's own matches can match.
		nextDate = getLastMatchDate(jornada, division);
		if (nextDate == null) {
			nextDate = Calendar.getInstance();
			nextDate.set(Calendar.YEAR, 2080);
			previousDate = (Calendar) nextDate.clone();
			previousDate.add(Calendar.DAY_OF_MONTH, -7);
		} else {
			// Both window ends are moved to 23:59 so matches later on the same day still count.
			nextDate.set(Calendar.HOUR_OF_DAY, 23);
			nextDate.set(Calendar.MINUTE, 59);
			if (jornada > 1) previousDate = getLastMatchDate(jornada - 1, division);
			// For the first round, or when the previous round has no date, the window starts seven
			// days before this round's last date.
			if (jornada == 1 || previousDate == null) {
				previousDate = (Calendar) nextDate.clone();
				previousDate.add(Calendar.DAY_OF_MONTH, -7);
			} else {
				previousDate.set(Calendar.HOUR_OF_DAY, 23);
				previousDate.set(Calendar.MINUTE, 59);
			}
		}
		Calendar eightDays = Calendar.getInstance();
		// Despite its name, eightDays is ten days back; matches marked "49" older than that are
		// never shown.
		eightDays.add(Calendar.DAY_OF_MONTH, -10);
		retryCount = 2;
		while (retryCount > 0) {
			retryCount--;
			try {
				sQuery = "SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.jornada AS jornada, t.name AS nameA, t.stadium AS stadium, t.city AS city, t2.name AS nameB, t.grpDeCopa AS grpDeCopa, t.nickname AS nickA, t2.nickname AS nickB, jt.details AS jornadaDetails, r.goals_a AS goals_a, r.goals_b AS goals_b, r.penales_a AS penales_a, r.penales_b AS penales_b, r.inProgress AS inProgress, r.statusDateTime AS statusDateTime, r.vURL AS vURL, ";
				sQuery += division + " AS division FROM " + sTblMatches + " mt LEFT OUTER JOIN " + sTblRounds + " jt";
				sQuery += " ON mt.jornada = jt.jornada LEFT OUTER JOIN " + sTblTeams + " t";
				sQuery += " ON mt.team_a = t.abbr LEFT OUTER JOIN " + sTblTeams + " t2";
				sQuery += " ON mt.team_b = t2.abbr LEFT OUTER JOIN " + sTblResults + " r";
				// Dates are compared as text in dateFormat, which only orders correctly if the
				// stored dates use the same sortable format.
				sQuery += " ON mt.match_id = r.match_id WHERE mt.jornada = " + jornada + " OR (dateandtime > '" + dateFormat.format(previousDate.getTime()) + "' AND dateandtime < '" + dateFormat.format(nextDate.getTime()) + "' AND dateandtime > '" + dateFormat.format(eightDays.getTime()) + "' AND dateandtime LIKE '%49%') ORDER BY dateandtime";
				c = this.database.rawQuery(sQuery, null);
				break;
			} catch (SQLiteException sle) {
				refreshTwo(division);
				processTableSeven(division);
				refreshTeams(division);
				refreshThree(division);
			}
		}
		return c;
	}
}
