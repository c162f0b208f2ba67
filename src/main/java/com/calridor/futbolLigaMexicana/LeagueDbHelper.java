package com.calridor.futbolLigaMexicana;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;
import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;
import helpers.LeagueCallback;
import helpers.TeamNameFormatter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates, clears and fills the league's SQLite tables. Table names for each league come from
 * getTableName, using a numeric kind (1 teams, 3 results, 4 stats, 7 rounds, 8 team members); they
 * are concatenated into the SQL, while row values are passed as bind arguments.
 * Each query method rebuilds missing tables on SQLiteException and retries once; retryCount is a
 * shared field, so concurrent calls on one instance interfere with each other's retry limits.
 * Owns one SQLite handle for a league's tables. Most methods reopen or close that handle, so
 * callers should not keep their own reference to the database across calls.
 */
@SuppressWarnings("JavadocReference")
public class LeagueDbHelper {

	private static LeagueCallback callback;

	/**
	 * The database file name depends on the icon theme, so each theme gets its own separate data.
	 */
	private final String DB_NAME = (21 == LeagueUtils.defaultIconTheme) ? "tta_ligamexicana_db" : "tta_liga_db";

	private final Context context;
	private SQLiteDatabase database = null;
	/**
	 * "hh" is a 12-hour clock paired with an AM/PM marker. dateFormat2 uses the 24-hour "HH"
	 * instead.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
	private final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public final int liga = 1;
	public final int copa = 2;
	public final int ascensoLiga = 3;
	public final int descensoTemporada = 4;
	public final int descensoTabla = 5;
	public final int copaMX = 6;
	public final int jornada = 7;
	public final int jornadaMX = 8;
	public final int fixtureCopaMX = 9;
	public final int forecasts = 10;
	public final int ascensoLmx = 11;
	public final int copaLibertadores = 12;
	public final int propuestas = 13;

	public LeagueDbHelper(Context context) {
		this.context = context;
	}

	private void createDescensoTables() {
		try {
			// Both tables and the seed rows commit together or not at all. The copy must begin
			// identical to descenso_lmx, which the final INSERT ... SELECT ensures.
			database.beginTransaction(); // not just one table but [descenso_lmx, descenso_lmx_copy]...
			database.execSQL("CREATE TABLE IF NOT EXISTS descenso_lmx (" +
			  "update_id INT, " + "abbr VARCHAR PRIMARY KEY, " + "promedio FLOAT, " + "puntos INT, " + "jugados INT, " + "nxt_promedio FLOAT, " + "nxt_puntos INT, " + "nxt_jugados INT);");
			database.execSQL("CREATE TABLE IF NOT EXISTS descenso_lmx_copy (" +
			  "update_id INT, " + "abbr VARCHAR PRIMARY KEY, " + "promedio FLOAT, " + "puntos INT, " + "jugados INT, " + "nxt_promedio FLOAT, " + "nxt_puntos INT, " + "nxt_jugados INT);");
			// abbr is the primary key, so running this again on an existing table fails on the
			// first duplicate. The exception rolls back the whole transaction and is only logged.
			database.execSQL("INSERT INTO descenso_lmx (update_id, abbr, promedio, puntos, jugados, nxt_promedio, nxt_puntos, nxt_jugados) VALUES" +
			  "(0, 'ca',     1.9559, 133, 68, 2.1176, 72, 34)," +
			  "(0, 'caz',    1.4118, 96, 68, 1.4118, 48, 34)," +
			  "(0, 'tig',    1.7059, 116, 68, 1.6176, 55, 34)," +
			  "(0, 'mont',   1.8088, 123, 68, 2.2059, 75, 34)," +
			  "(0, 'leon',   1.5000, 102, 68, 1.5294, 52, 34)," +
			  "(0, 'pac',    1.7500, 119, 68, 1.8529, 63, 34)," +
			  "(0, 'san',    1.4118, 96, 68, 1.5294, 52, 34)," +
			  "(0, 'pue',    1.3529, 92, 68, 1.2353, 42, 34)," +
			  "(0, 'chv',    1.5294, 104, 68, 1.6471, 56, 34)," +
			  "(0, 'tol',    1.5000, 102, 68, 1.7353, 59, 34)," +
			  "(0, 'atls',   1.3235, 90, 68, 1.0000, 34, 34)," +
			  "(0, 'pum',    1.1029, 75, 68, 0.9412, 32, 34)," +
			  "(0, 'asl',    1.1765, 80, 68, 1.0882, 37, 34)," +
			  "(0, 'nec',    1.1176, 76, 68, 0.9706, 33, 34)," +
			  "(0, 'maza',   0.9559, 65, 68, 0.7059, 24, 34)," +
			  "(0, 'tiju',   0.9559, 65, 68, 0.9706, 33, 34)," +
			  "(0, 'juarez', 1.0000, 34, 34, 1.0000, 34, 34)," +
			  "(0, 'qro',    0, 0, 0, 0, 0, 0)," +
			  "(0, 'cela',  1.9242, 127, 66, 2.2059, 75, 34)," +
			  "(0, 'atl',   1.7879, 118, 66, 1.8824, 64, 34)," +
			  "(0, 'amor',  1.6515, 109, 66, 1.6471, 56, 34)," +
			  "(0, 'lneg',  1.6061, 106, 66, 1.5294, 52, 34)," +
			  "(0, 'cima',  1.5000, 99, 66, 1.6176, 55, 34)," +
			  "(0, 'dora',  1.3939, 92, 66, 1.0588, 36, 34)," +
			  "(0, 'vena',  1.3636, 90, 66, 1.3824, 47, 34)," +
			  "(0, 'tapa',  1.3485, 89, 66, 1.5588, 53, 34)," +
			  "(0, 'oax',   1.3485, 89, 66, 1.2353, 42, 34)," +
			  "(0, 'tepa',  1.3030, 86, 66, 1.3529, 46, 34)," +
			  "(0, 'mine',  1.2576, 83, 66, 1.1765, 40, 34)," +
			  "(0, 'tlax',  1.2424, 82, 66, 1.2353, 42, 34)," +
			  "(0, 'corr',  1.1818, 78, 66, 1.2059, 41, 34)," +
			  "(0, 'paz',   1.0758, 71, 66, 1.1176, 38, 34)," +
			  "(0, 'canc',  1.0455, 69, 66, 0.9706, 33, 34);");

			database.execSQL("INSERT INTO descenso_lmx_copy " + "SELECT * FROM descenso_lmx;");
			database.setTransactionSuccessful();

		} catch (Exception e) {
			// Failures are only logged, so the caller carries on without the descenso tables being
			// seeded.
			Log.e("createDescenso", e.toString());

		} finally {
			endTransactionSafely();
		}
	}

	// returns {goals_b, goals_a} of match 651 (leg1) or 649
	private int[] getFirstLegGoals(int league, boolean leg1) {
		// Leg 1 reads stored match 651, otherwise 649; the passed league only selects the table,
		// not the row.
		final int resultIndex = (leg1) ? 651 : 649;
		Cursor c = null;
		int[] aGoalCount = new int[2];

		try {
			final String liguillaTbl = getTableName(3, league);
			c = database.rawQuery("SELECT goals_a, goals_b FROM " + liguillaTbl + " WHERE match_id = " + resultIndex, null);
			if (null != c && c.moveToFirst()) {
				final int goals_a = c.getColumnIndex("goals_a");
				final int goals_b = c.getColumnIndex("goals_b");
				// The result is swapped on purpose: index 0 holds goals_b and index 1 holds
				// goals_a. With no matching row, or on any failure, both stay 0.
				aGoalCount[1] = c.getInt(goals_a);
				aGoalCount[0] = c.getInt(goals_b);
			}

		} catch (Exception e) {
			// A failed query, such as a missing table, triggers a results refresh, but this call
			// still returns {0, 0}.
			refreshResults(league);

		} finally {
			LeagueUtils.closeCursor(c);
		}

		return aGoalCount;
	}

	private void createDevMessagesTable(int code) {
		try {
			final String tableName = getTableName(propuestas, code);
			// An empty name means this code has no table of this kind, so nothing is created.
			if (tableName.isEmpty())
				return;

			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (" +
				"update_id INT, " + "myIndex INT PRIMARY KEY, " + "dateandtime DATETIME, " +
				"category VARCHAR, " + "message VARCHAR, " + "status INT, " + "bNew BOOLEAN);");

		} catch (Exception e) {
			Log.e("createDevMsgs", e.toString());
		}
	}

	private void createEventsDeInteresTable() {
		try {
			database.execSQL("CREATE TABLE IF NOT EXISTS matchEventsDeInteres (" +
			  "eventEntry INT PRIMARY KEY, update_id INT, match_id INT, person_id INT, " +
			  "event VARCHAR, eventTime INT, local INT);");
			// The table is kept but emptied after creation, so leftover events never survive into
			// a new load.
			dropOrClearTable("matchEventsDeInteres", false);

		} catch (Exception e) {
			Log.e("creatEventsDeInteres", e.toString());
		}
	}

	private void createForecastsTable(int division) {
		try {
			final String tableName = getTableName(forecasts, division);
			if (tableName.isEmpty())
				return;
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (" +
			  "update_id INT, " + "match_id INT PRIMARY KEY, " + "myVote INT, " +
			  "local INT, " + "draw INT, " + "visita INT);");
			dropOrClearTable(tableName, false);

		} catch (Exception e) {
			Log.e("createForecastsTable", e.toString());
		}
	}

	// creates the rounds table of a competition and fills in the round names
	private void createRoundsTable(int division) {
		try {
			final String tableName = getTableName(jornada, division);
			if (tableName.isEmpty())
				return;

			// All round names for one competition are written in a single transaction, so a
			// partial list is never committed.
			database.beginTransaction();
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id INT, jornada INT PRIMARY KEY, details VARCHAR);");
			// Clearing before inserting stops primary-key clashes on jornada when the table
			// already exists.
			dropOrClearTable(tableName, false);

			if (13 == division) {
				// Knockout stages use jornada 49 to 53 so they sort after the regular rounds. Some
				// formats start the knockouts at 50, which sits directly after round 4.
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Primera Ronda'),(0, 2, 'Segunda Ronda'),(0, 3, 'Tercer Ronda')," +
					"(0, 4, 'Cuarta Ronda'),(0, 50, 'Quinta Ronda')," +
					"(0, 51, 'Cuartos de Final'),(0, 52, 'Semifinales'),(0, 53, 'Final');");

			} else if (33 == division) {
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Segunda Ronda'),(0, 2, 'Dieciseisavos de Final')," +
					"(0, 50, 'Octavos de Final'),(0, 51, 'Cuartos de Final'),(0, 52, 'Semifinales'),(0, 53, 'Final');");

			} else if (51 == division) {
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Jornada 1'),(0, 2, 'Jornada 2'),(0, 3, 'Jornada 3')," +
					"(0, 49, 'Liguilla: Dieciseisavos de Final')," +
					"(0, 50, 'Liguilla: Octavos de Final'),(0, 51, 'Liguilla: Cuartos de Final')," +
					"(0, 52, 'Liguilla: Semifinales'),(0, 53, 'Liguilla: 3er Lugar y Final');");

			} else if (81 == division) {
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Fase de Grupos - 1ra Ronda'),(0, 2, 'Fase de Grupos - 2da Ronda')," +
					"(0, 3, 'Fase de Grupos - 3ra Ronda'),(0, 4, 'Fase de Grupos - 4ta Ronda')," +
					"(0, 5, 'Fase de Grupos - 5ta Ronda'),(0, 6, 'Fase de Grupos - 6ta Ronda')," +
					"(0, 50, 'Octavos de Final'),(0, 51, 'Cuartos de Final'),(0, 52, 'Semifinales'),(0, 53, 'Final');");

			} else if (91 == division) {
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Fase de Grupos - 1ra Ronda'),(0, 2, 'Fase de Grupos - 2da Ronda')," +
					"(0, 3, 'Fase de Grupos - 3ra Ronda'),(0, 50, 'Octavos de Final'),(0, 51, 'Cuartos de Final')," +
					"(0, 52, 'Semifinales'),(0, 53, '3er Lugar y Final');");

			} else {
				// This is the default number of numbered rounds. Branches below override it or add
				// knockout rows in the 49 to 53 range.
				int maxJornada = 34;

				if (11 == division) maxJornada = 38;
				else if (14 == division) maxJornada = 22;
				else if (12 == division) {
					maxJornada = 46;
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					  "(0, 52, 'Eliminatoria: Semifinales'),(0, 53, 'Eliminatoria: Final');");
				}

				else if (21 == division || 22 == division) {
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
						"(0, 50, 'Liguilla: Reclasificación'),(0, 51, 'Liguilla: Cuartos de Final')," +
						"(0, 52, 'Liguilla: Semifinales'),(0, 53, 'Liguilla: Final');");
					maxJornada = 17;
				}

				else if (24 == division) {
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
						"(0, 51, 'Liguilla: Cuartos de Final')," +
						"(0, 52, 'Liguilla: Semifinales'),(0, 53, 'Liguilla: Final');");
					maxJornada = 17;
				}

				else if (31 == division) maxJornada = 38;
				else if (34 == division) maxJornada = 30;
				else if (32 == division) {
					maxJornada = 42;
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					  "(0, 52, 'Eliminatoria 1'),(0, 53, 'Eliminatoria 2');");
				}

				else if (41 == division) {
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					  "(0, 50, 'Liguilla: Primera Fase'),(0, 51, 'Liguilla: Semifinales de Conferencia')," +
						"(0, 52, 'Liguilla: Finales de Conferencia'),(0, 53, 'Liguilla: Copa MLS');");
				}

				else maxJornada = (44 == division) ? 48 : 1;

				// The knockout rows in the 50s cannot clash with these only because maxJornada
				// stays below 49 in every branch that adds them.
				for (int jornada = 1; jornada <= maxJornada; jornada++)
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
						"(0, " + jornada + ", 'Jornada " + jornada + "');");
			}

			database.setTransactionSuccessful();

		} catch (Exception e) {
			Log.e("createJornadas", e.toString());

		} finally {
			endTransactionSafely();
		}
	}

	private void createLineupTable(int code) {
		try {
			String table_lineups = getTableName(descensoTabla, code);
			if (table_lineups.isEmpty())
				return;
			database.execSQL("CREATE TABLE IF NOT EXISTS " + table_lineups + " (" +
				"update_id INT, " + "indexNo INT, " + "match_id INT, " + "person_id INT, PRIMARY KEY (indexNo, match_id));");
			dropOrClearTable(table_lineups, false);

		} catch (Exception e) {
			Log.e("createLineupTable", e.toString());
		}
	}

	// attempts left for the current query; a failed query rebuilds its tables and tries again
	private int retryCount;
	private String lookupTeamName(String abbr, int code) {
		// Names like "abc(L1)" skip the lookup and come back as "abc": the first "(L" through the
		// last ")" is removed.
		if (abbr.contains("(L")) // strip the "(L...)" part instead of looking up the name
			return abbr.replaceFirst("\\(L.+\\)", "");

		// This allows two attempts: the first query, then one more after refreshTeams has rebuilt
		// the table. The count is a field, so concurrent calls on one helper would share it.
		retryCount = 2;
		// Returned unchanged if the abbreviation has no row or both attempts fail.
		String teamName = "TBD";
		String tableName = getTableName(1, code);
		Cursor c = null;

		// on a missing teams table, refresh it and try once more
		while (retryCount > 0) {
			retryCount--;

			try {
				c = database.rawQuery("SELECT name FROM " + tableName + " WHERE abbr = ?", new String[] { abbr });
				if (null != c && c.moveToFirst())
					teamName = c.getString(0);

			} catch (SQLiteException e) {
				refreshTeams(code);
				// Only SQLiteException is retried. continue still runs the finally block, so the
				// cursor from the failed attempt is closed first.
				continue;

			} finally {
				LeagueUtils.closeCursor(c);
			}

			// Reached after a query that ran, whether or not it found a row, so a valid table is
			// never queried twice.
			break;
		}

		return teamName;
	}

	private void createMatchEventsTable(int code) {
		try {
			String table_mEvents = getTableName(6, code);
			if (table_mEvents.isEmpty())
				return;
			database.execSQL("CREATE TABLE IF NOT EXISTS " + table_mEvents + " (" +
			  "eventEntry INT PRIMARY KEY, update_id INT, match_id INT, person_id INT, event VARCHAR, eventTime INT);");
			dropOrClearTable(table_mEvents, false);

		} catch (Exception e) {
			Log.e("createMatchEvents", e.toString());
		}
	}

	/**
	 * Rebuilds the placeholder schedule table for one division. Row data comes from the team
	 * count: with no teams, fixed TBD rows are inserted only for divisions 13 and 33, and any
	 * other division gets an empty table. With teams, rows are generated one week apart per round.
	 */
	private void createMatches(int division) {
		int teamCount;
		int matchesPerDay;
		try {
			String tableName = getTableName(2, division);
			// An empty name means this division has no match table, so nothing is created and no
			// transaction is opened.
			if (tableName.isEmpty()) {
				return;
			}
			Cursor cursor = null;
			try {
				// The count is read from the table named by type 1 for this division. If the query
				// fails, the count falls back to 0, which selects the fixed placeholder path.
				cursor = database.rawQuery("SELECT COUNT(division) as total FROM " + getTableName(1, division) + " WHERE division = " + division, null);
				cursor.moveToFirst();
				// A value of 0 or less selects the fixed TBD rows below.
				teamCount = cursor.getInt(0); // # of teams
			} catch (SQLiteException e) {
				Log.e("DBHelper.createMatches", e.toString());
				teamCount = 0;
			} finally {
				LeagueUtils.closeCursor(cursor);
			}
			// The create, clear and inserts run in one transaction, so a failure part way leaves
			// the previous contents rather than a half-filled table. It is committed only if the
			// code reaches setTransactionSuccessful, and endTransactionSafely runs in every case.
			database.beginTransaction();
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id int, match_id int PRIMARY KEY, team_a varchar, team_b varchar,  dateandtime DATETIME, jornada INT, TVchn varchar);");
			// The table is cleared instead of dropped, so rows from an earlier run do not collide
			// with the match_id keys inserted below.
			dropOrClearTable(tableName, false);
			int matchId = 1;
			matchesPerDay = 13;
			// The zero-team branch ignores matchesPerDay. That value is used only by the generated
			// schedule in the else branch.
			if (teamCount <= 0) {
				// No teams known yet: fill in a placeholder schedule for the supported divisions
				StringBuilder sb;
				if (13 == division) {
					sb = new StringBuilder("INSERT INTO ");
					sb.append(tableName);
					sb.append(" (update_id, match_id, dateandtime, team_a, team_b, jornada, TVchn) VALUES ");
					// Division 13 rows put jornada 1 to 4 on ids 1 to 108, and later stages
					// (jornada 50 to 53) on ids from 621 upward. The gaps between id ranges are
					// left unused.
					sb.append("(0, 1, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 2, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 3, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 4, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 5, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 6, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 7, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 8, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 9, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 10, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 11, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 12, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 13, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 14, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 15, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 16, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 17, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 18, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 19, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 20, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 21, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 22, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 23, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 24, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 25, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 26, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 27, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 28, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 29, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 30, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 31, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 32, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 33, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 34, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 35, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 36, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 37, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 38, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 39, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 40, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),");
					sb.append("(0, 41, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 42, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 43, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 44, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 45, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 46, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 47, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 48, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 49, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 50, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 51, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 52, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 53, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 54, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 55, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 56, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 57, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 58, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 59, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 60, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),");
					sb.append("(0, 61, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 62, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 63, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 64, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 65, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 66, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 67, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 68, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 69, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 70, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 71, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 72, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 73, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 74, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 75, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 76, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 77, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 78, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 79, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 80, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 81, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 82, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 83, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 84, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 85, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 86, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 87, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 88, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 89, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 90, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 91, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 92, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),");
					sb.append("(0, 93, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 94, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 95, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 96, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 97, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 98, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 99, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 100, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 101, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 102, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 103, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 104, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 105, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 106, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 107, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 108, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),");
					sb.append("(0, 621, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 622, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 623, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 624, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 625, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 626, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 627, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 628, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),");
					sb.append("(0, 629, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, ''),(0, 630, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, ''),(0, 631, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, ''),(0, 632, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, ''),");
					sb.append("(0, 635, '2081-04-17 19:39:00', 'TBD', 'TBD', 52, ''),(0, 636, '2081-04-17 19:39:00', 'TBD', 'TBD', 52, ''),");

					sb.append("(0, 650, '2081-05-15 19:39:00', 'TBD', 'TBD', 53, '');");
					// All division 13 rows go in as a single multi-row INSERT. If any tuple
					// repeated a match_id, the whole statement would fail and the transaction
					// would not be committed.
					database.execSQL(sb.toString());
				} else if (33 == division) {
					sb = new StringBuilder("INSERT INTO ");
					sb.append(tableName);
					sb.append(" (update_id, match_id, dateandtime, team_a, team_b, jornada, TVchn) VALUES ");
					sb.append("(0, 1, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 2, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 3, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 4, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 5, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 6, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 7, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 8, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 9, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 10, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 11, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 12, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 13, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 14, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 15, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 16, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 17, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 18, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 19, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 20, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 21, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 22, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 23, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 24, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 25, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 26, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 27, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 28, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 29, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 30, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 31, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 32, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 33, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 34, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 35, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 36, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 37, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 38, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 39, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 40, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 41, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 42, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 43, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 44, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),");
					sb.append("(0, 521, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 522, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 523, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 524, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 525, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 526, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 527, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 528, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),");
					sb.append("(0, 529, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, ''),(0, 530, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, ''),(0, 531, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, ''),(0, 532, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, ''),");
					sb.append("(0, 533, '2080-11-12 19:39:00', 'TBD', 'TBD', 52, ''),(0, 534, '2080-11-12 19:39:00', 'TBD', 'TBD', 52, ''),");
					// This group reuses jornada 52 with an earlier date than the group before it,
					// and its ids 535 and 536 are distinct from 533 and 534, so the primary key
					// still holds.
					sb.append("(0, 535, '2080-11-04 19:39:00', 'TBD', 'TBD', 52, ''),(0, 536, '2080-11-04 19:39:00', 'TBD', 'TBD', 52, ''),");
					sb.append("(0, 550, '2080-11-18 19:39:00', 'TBD', 'TBD', 53, '');");
					database.execSQL(sb.toString());
				}
			} else {
				Calendar calendar = Calendar.getInstance();

				// Dates are pushed 20 years ahead so generated placeholder rows sort after any
				// real fixture date. The 39 minutes match the 19:39 time used by the fixed TBD
				// rows.
				calendar.add(Calendar.YEAR, 20);
				calendar.add(Calendar.MINUTE, 39);

				// number of rounds (jornadas)
				int roundCount = 3;
				// These divisions use fixed round and match counts regardless of the team count.
				// The ones that only set matchesPerDay keep the default of 3 rounds, and 41 keeps
				// the default of 13 matches per round.
				if (41 == division) {
					roundCount = 34;
				} else if (44 == division) {
					roundCount = 25;
					matchesPerDay = 5;
				} else if (51 == division) {
					matchesPerDay = 15;
				} else if (81 == division) {
					roundCount = 6;
					matchesPerDay = 16;
				} else if (91 == division) {
					matchesPerDay = 16;
				} else {
					int team_num = teamCount;

					// Pairs per round is the team count halved and rounded down, e.g. 18 teams
					// give 9 matches and 17 teams give 8.
					matchesPerDay = (int) Math.floor(((double) team_num) / 2.0d);
					// An even count is reduced by one so the round count works out to teams minus
					// one in both cases, e.g. 18 teams give 17 rounds and 17 teams also give 17
					// rounds.
					if (team_num % 2 == 0) {
						team_num--;
					}

					if (21 == division || 22 == division || 24 == division) {
						roundCount = team_num;
					} else {
						// Any division not listed above gets twice the single-pass rounds, e.g. 18
						// teams give 34 rounds of 9 matches, 306 rows.
						roundCount = team_num * 2;
					}
				}

				int round = 1;
				while (round <= roundCount) {
					int matchInRound = 1;
					while (matchInRound <= matchesPerDay) {
						// One INSERT is built and run per match. Team and channel columns stay as
						// 'TBD' and empty until filled in later.
						StringBuilder sb4 = new StringBuilder();
						sb4.append("INSERT INTO ");
						sb4.append(tableName);
						sb4.append("(update_id, match_id, team_a, team_b, dateandtime, jornada, TVchn) VALUES");
						sb4.append(" (");
						sb4.append(0);
						sb4.append(", ");
						// match_id is the primary key and counts up across all rounds from 1, so
						// each row gets a distinct id. It is never reset inside the loops.
						sb4.append(matchId);
						sb4.append(", 'TBD', 'TBD', ");
						sb4.append("'");

						// Timestamps are written through dateFormat2, so every generated row
						// shares that format with the literal DATETIME strings used above.
						sb4.append(dateFormat2.format(calendar.getTime()));
						sb4.append("', ");
						sb4.append(round);
						sb4.append(",");
						sb4.append(" '');");
						this.database.execSQL(sb4.toString());
						matchId++;
						matchInRound++;
					}
					// Every match of a round shares one timestamp; the clock only moves forward a
					// week between rounds.
					calendar.add(Calendar.DATE, 7);
					round++;
				}
			}
			this.database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("createMatches", e.toString());
		} finally {
			endTransactionSafely();
		}
	}

	private void createInterestMatchesTable() {
		try {
			database.execSQL("CREATE TABLE IF NOT EXISTS partidosDeInteres (update_id int, match_id int PRIMARY KEY,  " +
					"team_a varchar, team_b varchar, dateandtime DATETIME, lugar VARCHAR, torneo VARCHAR, goles_a INT,  " +
					"goles_b INT, penales_a INT, penales_b INT, amarillas_a INT, amarillas_b INT, rojas_a INT, " +
					"rojas_b INT, esquina_a INT, esquina_b INT, tiros_a INT, tiros_b INT, al_arco_a INT, " +
					"al_arco_b INT, offside_a INT, offside_b INT, faltas_a INT, faltas_b INT, posecion_a INT, " +
					"posecion_b INT, inProgress INT, TVchn varchar);");

			// Created if missing, then cleared, so every call starts from an empty table whether
			// it existed before or not.
			dropOrClearTable("partidosDeInteres", false);

		} catch (Exception except) { Log.e("creatPartidsDeInters", except.toString()); }
	} // createInterestMatchesTable

	private void createResetTable() {
		try {
			database.beginTransaction();
			// The reset table has no key; each call adds another row with the same value.
			database.execSQL("CREATE TABLE IF NOT EXISTS  reset (resetNum INT);");
			database.execSQL("INSERT INTO reset (resetNum) VALUES (813);");
			database.setTransactionSuccessful();
		} catch (Exception except) { Log.e("createReset", except.toString());
		} finally { endTransactionSafely(); }
	} // createResetTable

	/**
	 * Records one more failure under failCode. Any exception while reading or storing the level is
	 * swallowed, so counting a failure never throws into the caller.
	 */
	private void incrementStoredCounter(int failCode) {
		try {
			int level = LeagueUtils.getFailsafeLevel(context, failCode);

			// The update IDs are reset only on the first failure for this code (level 0); later
			// failures only raise the level, so repeated failures never trigger repeated resets.
			if (level == 0) { resetUpdateIDs(failCode);}
			LeagueUtils.setFailsafeLevel(context, failCode, level + 1);

		} catch (Exception except) { ; }

	} // incrementStoredCounter

	private void createResultsTable(int leagueID) {
		try {
			String tableName = getTableName(3, leagueID);
			// An empty name from getTableName means this league has no such table, and nothing is
			// created.
			if (tableName.isEmpty()) return;

			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id INT, match_id INT PRIMARY KEY, " +
				"goals_a INT, goals_b INT, " +
				"penales_a INT, penales_b INT, " +
				"amarillas_a INT, amarillas_b INT, " +
				"rojas_a INT, rojas_b INT, " +
				"esquina_a INT, esquina_b INT, " +
				"tiros_a INT, tiros_b INT, " +
				"al_arco_a INT, al_arco_b INT, " +
				"offside_a INT, offside_b INT, " +
				"faltas_a INT, faltas_b INT, " +
				"posecion_a INT, posecion_b INT, " +
				"inProgress INT, statusDateTime DATETIME, vURL VARCHAR);");

			dropOrClearTable(tableName, false);

		} catch (Exception except) { Log.e("createResults", except.toString()); }
	} // createResultsTable

	private void createStatsTable(int leagueID) {
		String tableName, teamsTableName;
		Cursor cursor = null;

		try {
			tableName = getTableName(4, leagueID);
			if (tableName.isEmpty()) return;

			try {
				teamsTableName = getTableName(1, leagueID);
				cursor = database.rawQuery("SELECT abbr FROM " + teamsTableName + " where division = " + leagueID, null);
				// With no teams for this division the method returns before the table is created
				// or cleared; the finally block still closes the cursor.
				if ( cursor == null || ! cursor.moveToFirst()) return;
			} catch (Exception except) { Log.e("createStats.rawQuery", except.toString()); }

			// Creating, clearing and filling happen in one transaction, so a failed insert leaves
			// the previous stats rows in place instead of a partial set.
			database.beginTransaction();
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id int, abbr VARCHAR PRIMARY KEY, " +
				"jugados INT, ganados INT, empatados INT, perdidos INT, " +
				"gAnotados INT, gRecibidos INT, puntos INT, " +
				"tiros INT, tirosAlArco INT, esquina INT, amarillas INT, " +
				"rojas INT, offside INT, faltas INT, posecion INT, " +
				"jugados_po INT, ganados_po INT, empatados_po INT, perdidos_po INT, " +
				"gAnotados_po INT, gRecibidos_po INT, puntos_po INT, " +
				"tiros_po INT, tirosAlArco_po INT, esquina_po INT, amarillas_po INT, " +
				"rojas_po INT, offside_po INT, faltas_po INT, posecion_po INT);");

			dropOrClearTable(tableName, false);

			// one zeroed stats row per team of the division
			do {
				// Every counter starts at zero and update_id is left null; abbr is the primary
				// key, so a duplicate team abbreviation fails the insert and rolls back the whole
				// table fill.
				database.execSQL("INSERT INTO " + tableName + "(abbr, " +
					"jugados, ganados, empatados, perdidos, " +
					"gAnotados, gRecibidos, puntos, " +
					"tiros, tirosAlArco, esquina, amarillas, " +
					"rojas, offside, faltas, posecion, " +
					"jugados_po, ganados_po, empatados_po, perdidos_po, " +
					"gAnotados_po, gRecibidos_po, puntos_po, " +
					"tiros_po, tirosAlArco_po, esquina_po, amarillas_po, " +
					"rojas_po, offside_po, faltas_po, posecion_po) VALUES (?, " +
					"0, 0, 0, 0, " + "0, 0, 0, " + "0, 0, 0, 0, " +
					"0, 0, 0, 0, " + "0, 0, 0, 0, " + "0, 0, 0, " +
					"0, 0, 0, 0, " + "0, 0, 0, 0);",
					new Object[] { cursor.getString(0) });
			} while (cursor.moveToNext());

			database.setTransactionSuccessful();

		} catch (Exception except) { Log.e("createStats", except.toString());
		} finally {
			endTransactionSafely();
			LeagueUtils.closeCursor(cursor);
		}
	} // createStatsTable

	/**
	 * Replaces the relegation data with the pipe-separated fields in incoming. split drops
	 * trailing empty fields, which can shorten the last block.
	 */
	private void insertRelegationData(String incoming) {
		int i = 0, length;
		String[] comingString = incoming.split("\\|");
		length = comingString.length;

		try {
			database.beginTransaction();

			dropOrClearTable("descenso_lmx", false);
			dropOrClearTable("descenso_lmx_copy", false);

			// Records are fixed blocks of 8 fields; a trailing partial block (fewer than 8 fields
			// left) is ignored. With 17 fields, blocks start at 0 and 8, and the 17th field is
			// dropped.
			while (i + 7 < length) { // read in blocks of 8
				database.execSQL("INSERT INTO descenso_lmx" +
					" (update_id, abbr, jugados, puntos, promedio, nxt_jugados, nxt_puntos, nxt_promedio) VALUES (" +
					"?, ?, ?, ?, ?, ?, ?, ?);",
					new Object[] { comingString[i], comingString[i + 1],
						comingString[i + 2], comingString[i + 3],
						comingString[i + 4], comingString[i + 5],
						comingString[i + 6], comingString[i + 7] });

				i += 8; // leave pointer at next data block
			}

			// The copy is rebuilt inside the same transaction, so descenso_lmx and
			// descenso_lmx_copy are either both replaced or both left as they were.
			database.execSQL("INSERT INTO descenso_lmx_copy SELECT * FROM descenso_lmx;");

			database.setTransactionSuccessful();

		}  catch (Exception except) {
			Log.e("insertDescenso.exceptin", except.toString());
			// Unlike the other loaders, a failure here propagates after the transaction is ended
			// without being marked successful, so both relegation tables roll back to their
			// previous contents.
			throw except; // Re-throw the caught exception to the calling method
		} finally {
			endTransactionSafely();
			Log.i("insertDescenso", "... End DB transaction");
		}

	} // insertRelegationData

	private void createTeamMembersTable(int leagueID) {
		try {
			String tableName = getTableName(8, leagueID);
			if (tableName.isEmpty()) return;

			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (indexNo INT PRIMARY KEY, update_id INT, " +
			"team VARCHAR, position VARCHAR, person VARCHAR);");
		} catch (Exception except) { Log.e("createTeamMembers", except.toString()); }
	} // createTeamMembersTable

	/**
	 * Replaces the round table for leagueID with the pipe-separated pairs in incoming. Errors are
	 * only logged, and the transaction is ended without being marked successful, so the old rows
	 * are kept.
	 */
	private void insertRoundData(String incoming, int leagueID) {
		String tableName = getTableName(7, leagueID);
		int i = 0, length;
		String[] comingString = incoming.split("\\|");
		length = comingString.length;

		try {
			database.beginTransaction();
			dropOrClearTable(tableName, false);

			// Fields come in pairs (jornada, details); an odd trailing field is ignored. Empty
			// input still clears the table and commits it empty.
			while (i + 1 < length) { // read in blocks of 2
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES (0, ?, ?);",
					new Object[] { comingString[i], comingString[i + 1] });
				i += 2; // leave pointer at next data block
			}

			database.setTransactionSuccessful();

		} catch (Exception except) { Log.e("insertJornadas", except.toString()); }
		finally { endTransactionSafely();
		}
	} // insertRoundData

	private void createInterestTeamMembersTable() {
		try {
			database.execSQL("CREATE TABLE IF NOT EXISTS teamMembersDeInteres (indexNo INT PRIMARY KEY, update_id INT, person VARCHAR);");
			dropOrClearTable("teamMembersDeInteres", false);
		} catch (Exception except) { Log.e("creatTeamMembsDeInte", except.toString()); }
	} // createInterestTeamMembersTable

	private void insertMatchRow(String updateID, String matchID, String teamA, String teamB, String dateTime, String venue, String tournament,
								String golesA, String golesB, String penalesA, String penalesB, String amarillasA, String amarillasB,
								String rojasA, String rojasB, String esquinaA, String esquinaB, String tirosA, String tirosB,
								String alArcoA, String alArcoB, String offsideA, String offsideB, String faltasA, String faltasB,
								String posecionA, String posecionB, String inProgress, String TVChn) {

		// Two passes at most: an insert that fails (for example on a duplicate match_id primary
		// key) falls back to updating the existing row, and if that also fails the interest-match
		// table is refreshed and the insert is tried once more.
		retryCount = 2 ;
		while (retryCount > 0) {
			retryCount--;

			try {
				database.execSQL("INSERT INTO partidosDeInteres" +
					" (update_id, match_id, team_a, team_b, dateandtime, lugar, torneo, goles_a, " +
					" goles_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a, " +
					" esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, " +
					"posecion_b, inProgress, TVchn) VALUES (?, ?, " +
					"?, ?, ?, ?, ?, " +
					"?, ?, ?, ?, " +
					"?, ?, ?, ?, " +
					"?, ?, ?, ?, " +
					"?, ?, ?, ?, " +
					"?, ?, ?, ?, " +
					"?, ?);",
					new Object[] { updateID, matchID,
						teamA, teamB, dateTime, venue, tournament,
						golesA, golesB, penalesA, penalesB,
						amarillasA, amarillasB, rojasA, rojasB,
						esquinaA, esquinaB, tirosA, tirosB,
						alArcoA, alArcoB, offsideA, offsideB,
						faltasA, faltasB, posecionA, posecionB,
						inProgress, TVChn });
				break;
			} catch (SQLiteException except) {
				try {
					updateInterestMatch(updateID, matchID, teamA, teamB, dateTime, venue, tournament,
						golesA, golesB, penalesA, penalesB, amarillasA, amarillasB,
						rojasA, rojasB, esquinaA, esquinaB, tirosA, tirosB, alArcoA, alArcoB,
						offsideA, offsideB, faltasA, faltasB, posecionA, posecionB,
						inProgress, TVChn);
					break;
				} catch (SQLiteException e) {
					// Reached only when both the insert and the fallback update failed on the last
					// of the two passes; the failsafe counter is bumped before rethrowing so the
					// caller still sees the original SQLiteException.
					if (retryCount == 0) { // failure to insert AND to replace -- abort
						incrementStoredCounter(99);
						throw e; // rethrow exception to caller
					}
					// Only runs after the first pass, since the second pass rethrows above; the
					// loop then retries the insert against the refreshed table.
					refreshInterestMatches();
				} // try catch inner

			} // try catch outer
		} // while
	} // insertMatchRow

	/**
	 * Builds the teams table for one league and fills it with a fixed roster in a single
	 * transaction. Any exception is caught and logged, so callers never see a failure. A failed
	 * seed leaves no partial roster, because the transaction is never marked successful. The only
	 * sign of failure is the log line.
	 */
	private void createTeams(int leagueId) {
		// The finally block runs on every exit: after a normal finish, after a caught exception,
		// and after either early return inside this try.
		try {
			// Create teams table
			if (isTableMissingFor(1, leagueId)) {
				// The name is built from a table kind (1, the teams table) and the league code. It
				// is concatenated into the SQL unquoted, so it must be a plain SQL identifier.
				String tableTeams = getTableName(1, leagueId);
				// An empty name would produce invalid SQL such as "CREATE TABLE IF NOT EXISTS
				// (...)". Returning here skips beginTransaction, and the finally block still runs.
				if (tableTeams.isEmpty()) return;

				// Everything from here to setTransactionSuccessful commits or rolls back as one
				// unit. If the INSERT fails, the CREATE in the same branch is rolled back too, and
				// no half-built table is left.
				database.beginTransaction();
				// Each league gets its own column set after the shared leading columns. Code that
				// reads these tables has to use the names created in the matching branch. For
				// example, league 11 has titlesUEFAChLg and communityShield, while league 21 has
				// titlesConcacaf and campDeCamp.
				if (11 == leagueId) {
					// abbr is the primary key, so every abbreviation must be unique within this
					// table. One duplicate in the VALUES list makes SQLite reject the whole
					// multi-row INSERT and the transaction rolls back. IF NOT EXISTS keeps an
					// existing table as it is. If that table already holds these abbreviations,
					// the INSERT below hits the same conflict.
					database.execSQL("CREATE TABLE IF NOT EXISTS " + tableTeams + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, titlesUEFAChLg INT, titlesUEFASprCup INT, communityShield INT, titlesAscenso INT);");
					// Values bind by this INSERT column list, not by the CREATE order. Here city,
					// stadium and founded come before nickname, and division is last. Every row
					// starts with update_id 0. In each row, the final number is the division: 11
					// and 12 are the two men's tiers, 14 is the women's tier, and 0 marks clubs
					// stored but outside any current tier. The row with id 220 and abbr 'TBD'
					// stands in for a team not yet known. Each tuple must have exactly 17 values.
					// SQLite rejects the whole statement if any row has a different count.
					database.execSQL("INSERT INTO " + tableTeams + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, communityShield, titlesUEFASprCup, titlesAscenso, division) VALUES " +
							"  (0, 1, 'arse', 'Arsenal', 'London', 'Emirates', 1886, 'The Gunners',                                               13, 10, 14, 0, 0, 16, 0, 0, 11)," +
							"(0, 2, 'aston', 'Aston Villa', 'Aston, Birmingham', 'Villa Park', 1874, 'The Villa',                             7, 10, 7, 0, 1, 1, 1, 2, 11)," +
							"(0, 3, 'bourn', 'AFC Bournemouth', 'Kings Park, Boscombe', 'Dean Court', 1899, 'The Cherries',                   0, 0, 0, 0, 0, 0, 0, 1, 11)," +
							"(0, 4, 'brent', 'Brentford', 'Brentford, Greater London', 'Brentford Community', 1889, 'The Bees',               0, 0, 0, 0, 0, 0, 0, 1, 11)," +
							"(0, 5, 'brigh', 'Brighton & Hove Albion', 'Brighton and Hove', 'Falmer', 1901, 'The Seagulls',                   0, 0, 0, 0, 0, 1, 0, 0, 11)," +
							"(0, 6, 'burn', 'Burnley', 'Burnley, Lancashire', 'Turf Moor', 1882, 'The Clarets',                              2, 2, 1, 0, 0, 2, 0, 3, 11)," +
							"(0, 7, 'chel', 'Chelsea', 'Fulham, London', 'Stamford Bridge', 1905, 'The Blues',                                6, 4, 8, 0, 2, 4, 2, 2, 11)," +
							"(0, 8, 'crys', 'Crystal Palace', 'Selhurst, South London', 'Selhurst Park', 1095, 'The Eagles',                  0, 0, 0, 0, 0, 0, 0, 2, 11)," +
							"(0, 9, 'ever', 'Everton', 'Liverpool', 'Goodison Park', 1878, 'The Blues',                                       9, 7, 5, 0, 0, 9, 0, 1, 11)," +
							"(0, 10, 'fulh', 'Fulham', 'Fulham, London', 'Craven Cottage', 1879, 'The Cottagers',                              0, 0, 0, 0, 0, 0, 0, 3, 11)," +
							"(0, 11, 'live', 'Liverpool', 'Liverpool', 'Anfield', 1892, 'The Reds',                                           19, 15, 8, 0, 6, 15, 4, 4, 11)," +
							"(0, 12, 'luton', 'Luton Town', 'Luton, Bedfordshire', 'Kenilworth Road', 1885, 'The Hatters',                    0, 0, 0, 0, 0, 0, 0, 1, 11)," +
							"(0, 13, 'manu', 'Manchester United', 'Old Trafford, Greater Manchester', 'Old Trafford', 1878, 'The Red Devils', 20, 17, 12, 0, 3, 21, 1, 2, 11)," +
							"(0, 14, 'mcity', 'Manchester City', 'Manchester', 'Etihad', 1880, 'Cityzens',                                    9, 6, 7, 0, 0, 6, 0, 7, 11)," +
							"(0, 15, 'newc', 'Newcastle United', 'Newcastle upon Tyne, Tyne and Wear', 'St James´ Park', 1892, 'The Magpies', 4, 2, 6, 0, 0, 1, 0, 4, 11)," +
							"(0, 16, 'nott', 'Nottingham Forest', 'West Bridgford, Nottinghamshire', 'City Ground', 1865, 'Forest',           1, 2, 2, 0, 2, 1, 1, 3, 11)," +
							"(0, 17, 'sheffu', 'Sheffield United', 'Sheffield, South Yorkshire', 'Bramall Lane', 1889, 'The Blades',          1, 2, 4, 0, 0, 0, 0, 1, 11)," +
							"(0, 18, 'totte', 'Tottenham Hotspur', 'Tottenham, London', 'Tottenham Hotspur', 1882, 'The Lilywhites',          2, 5, 8, 0, 0, 7, 0, 2, 11)," +
							"(0, 19, 'wham', 'West Ham United', 'Stratford, East London', 'London', 1895, 'The Hammers',                      0, 0, 3, 0, 0, 1, 0, 2, 11)," +
							"(0, 20, 'wolve', 'Wolverhampton Wanderers', 'Wolverhampton, West Midlands', 'Molineux', 1923, 'Wolves',          3, 5, 4, 0, 0, 4, 0, 4, 11)," +
							"(0, 31, 'birm', 'Birmingham City', 'Birmingham', 'St Andrew´s', 1875, 'Blues',                                   0, 0, 0, 0, 0, 0, 0, 4, 12)," +
							"(0, 32, 'black', 'Blackburn Rovers', 'Blackburn, Lancashire', 'Ewood Park', 1875, 'Rovers',                      3, 1, 6, 0, 0, 1, 0, 1, 12)," +
							"(0, 33, 'brist', 'Bristol City', 'Bristol', 'Ashton Gate', 1894, 'The Robins',                                   0, 1, 0, 0, 0, 0, 0, 1, 12)," +
							"(0, 34, 'cardi', 'Cardiff City', 'Cardiff, Wales', 'Cardiff City', 1899, 'The Bluebirds',                        0, 1, 1, 0, 0, 1, 0, 1, 12)," +
							"(0, 35, 'coven', 'Coventry City', 'Birmingham', 'St Andrew´s Trillion Trophy', 1883, 'The Sky Blues',            0, 0, 1, 0, 0, 0, 0, 1, 12)," +
							"(0, 36, 'hudd', 'Huddersfield Town AFC', 'Huddersfield, West Yorkshire', 'Kirklees', 1908, 'The Terriers',       3, 3, 1, 0, 0, 1, 0, 1, 12)," +
							"(0, 37, 'hull', 'Hull City', 'Hull, East Riding of Yorkshire', 'MKM Stadium', 1904, 'The Tigers',                0, 0, 0, 0, 0, 0, 0, 0, 12)," +
							"(0, 38, 'ips', 'Ipswich Town', 'Ipswich, Suffolk', 'Portman Road', 1878, 'The Tractor Boys',                     1, 2, 1, 0, 0, 0, 0, 3, 12)," +
							"(0, 39, 'leed', 'Leeds United', 'Leeds, West Yorkshire', 'Elland Road', 1919, 'The Peacocks',                    3, 5, 1, 0, 0, 0, 0, 4, 12)," +
							"(0, 40, 'leice', 'Leicester City', 'Leicester', 'King Power', 1884, 'The Foxes',                                 1, 1, 1, 0, 0, 2, 0, 7, 12)," +
							"(0, 41, 'midd', 'Middlesbrough', 'Middlesbrough, North Yorkshire', 'Riverside', 1876, 'The Boro, Smoggies',      0, 0, 1, 0, 0, 0, 0, 4, 12)," +
							"(0, 42, 'mill', 'Millwall', 'Bermondsey, South East London', 'The Den', 1885, 'The Lions',                       0, 0, 0, 0, 0, 0, 0, 1, 12)," +
							"(0, 43, 'norw', 'Norwich City', 'Norwich, Norfolk', 'Carrow Road', 1902, 'The Canaries',                         0, 0, 0, 0, 0, 0, 0, 1, 12)," +
							"(0, 44, 'plym', 'Plymouth Argyle', 'Plymouth, Devon', 'Home Park', 1886, 'The Pilgrims',                         0, 0, 0, 0, 0, 0, 0, 2, 12)," +
							"(0, 45, 'pres', 'Preston North End', 'Preston, Lancashire', 'Deepdale', 1880, 'The Lilywhites',                  2, 6, 2, 0, 0, 0, 0, 3, 12)," +
							"(0, 46, 'queen', 'Queens Park Rangers', 'White City, London', 'Kiyan Prince Foundation', 1882, 'Rangers',        0, 1, 0, 0, 0, 0, 0, 2, 12)," +
							"(0, 47, 'roth', 'Rotherham United', 'Rotherham, South Yorkshire', 'New York', 1925, 'The Millers',               0, 0, 0, 0, 0, 0, 0, 0, 12)," +
							"(0, 48, 'sheffw', 'Sheffield Wednesday', 'Sheffield, Yorkshire', 'Hillsborough', 1867, 'The Owls',               4, 1, 3, 0, 0, 1, 0, 5, 12)," +
							"(0, 49, 'south', 'Southampton', 'Southampton, Hampshire', 'St Mary´s', 1885, 'The Saints',                       0, 1, 1, 0, 0, 0, 0, 0, 12)," +
							"(0, 50, 'stoke', 'Stoke City', 'Stoke-on-Trent, Staffordshire', 'bet365', 1863, 'The Potters',                   0, 0, 0, 0, 0, 0, 0, 2, 12)," +
							"(0, 51, 'sunder', 'Sunderland AFC', 'Sunderland, Tyne and Wear', 'Stadium of Light', 1879, 'The Black Cats',     6, 5, 2, 0, 0, 0, 0, 5, 12)," +
							"(0, 52, 'swan', 'Swansea City', 'Swansea, Wales', 'Liberty', 1912, 'The Swans',                                  0, 0, 0, 0, 0, 0, 0, 0, 12)," +
							"(0, 53, 'watf', 'Watford', 'Watford, Hertfordshire', 'Vicarage Road', 1881, 'The Hornets',                       0, 1, 0, 0, 0, 0, 0, 0, 12)," +
							"(0, 54, 'wbrom', 'West Bromwich Albion', 'West Bromwich, West Midlands', 'The Hawthorns', 1878, 'The Baggies',   1, 2, 5, 0, 0, 2, 0, 3, 12)," +
							"(0, 61, 'farse', 'Arsenal Women', 'Borehamwood, Hertfordshire', 'Meadow Park', 1987, 'The Gunners',                    0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 62, 'faston', 'Aston Villa Women', 'Walsall', 'Banks´s', 1973, 'The Villa',                                        0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 63, 'fbrigh', 'Brighton & Hove Albion Women', 'Crawley', 'Broadfield', 1991, 'The Seagulls',                       0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 64, 'fchel', 'Chelsea Women', 'Kingston upon Thames, London', 'Kingsmeadow', 1992, 'The Blues',                    0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 65, 'fever', 'Everton Women', 'Liverpool', 'Walton Hall Park', 1983, 'The Blues',                                  0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 66, 'fleice', 'Leicester City Women', 'Quorn, Leicestershire', 'Farley Way Stadium', 2004, 'The Foxes',            0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 67, 'flive', 'Liverpool Women', 'Birkenhead, Merseyside', 'Prenton Park', 1989, 'The Reds´ Ladies',                0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 68, 'fmcity', 'Manchester City Women', 'Manchester', 'Academy Stadium', 1988, 'The Citizens',                      0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 69, 'fmanu', 'Manchester United Women', 'Leigh, Greater Manchester', 'Leigh Sports Village', 2018, 'The Red Devils', 0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 70, 'fbrist', 'Bristol City Women', 'Bristol', 'Ashton Gate', 1998, 'The Vixens',                                  0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 71, 'ftotte', 'Tottenham Hotspur Women', 'Canons Park, London', 'The Hive', 1985, 'Spurs',                         0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 72, 'fwham', 'West Ham United Women', 'Dagenham, Greater London', 'Chigwell Construction', 1991, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 14)," +
							"(0, 90, 'blackp', 'Blackpool', 'Blackpool, Lancashire', 'Bloomfield Road', 1887, 'The Seasiders',                0, 1, 1, 0, 0, 0, 0, 1, 0)," +
							"(0, 91, 'derby', 'Derby County', 'Derby, Derbyshire', 'Pride Park', 1884, 'The Rams',                            2, 3, 1, 0, 0, 1, 0, 4, 0)," +
							"(0, 92, 'char', 'Charlton Athletic', 'Charlton, London', 'The Valley', 1905, 'The Addicks',                      0, 1, 1, 0, 0, 0, 0, 1, 0)," +
							"(0, 93, 'oldh', 'Oldham Athletic', 'Oldham, Greater Manchester', 'Boundary Park', 1895, 'Latics',                0, 1, 0, 0, 0, 0, 0, 1, 0)," +
							"(0, 94, 'ports', 'Portsmouth', 'Portsmouth, Hampshire', 'Fratton Park', 1898, 'Pompey',                          2, 0, 2, 0, 0, 1, 0, 1, 0)," +
							"(0, 95, 'wiga', 'Wigan Athletic', 'Robin Park, Wigan', 'DW', 1932, 'The Latics',                                 0, 0, 1, 0, 0, 0, 0, 0, 0)," +
							"(0, 220, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '', 0, 0, 0, 0, 0, 0, 0, 0, 0);");
				} else if (21 == leagueId) {
					// The column set for league 21 replaces the UEFA columns with titlesConcacaf,
					// campDeCamp and supercopa. titlesAscenso stays, and division sits in the
					// middle of the CREATE list, not at the end.
					database.execSQL("CREATE TABLE IF NOT EXISTS " + tableTeams + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, titlesConcacaf INT, campDeCamp INT, supercopa INT, titlesAscenso INT);");
					// In this column list, nickname comes right after name, and founded, city and
					// stadium follow. This differs from the league 11 order, so each row's second
					// text value is the nickname. Division codes used below: 21 for the first
					// tier, 22 for the second, 24 for the women's tier, 25 for the third, and 0
					// for clubs outside a current tier. Id 220 with abbr 'TBD' is the placeholder
					// team.
					database.execSQL("INSERT INTO " + tableTeams +
							" (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesConcacaf, campDeCamp, supercopa, titlesAscenso, division)" +
							" VALUES " +
							"(0,  1, 'asl', 'Atl. San Luis', 'Tuneros', 2013, 'San Luis Potosí, San Luis Potosí', 'Alfonso Lastras Ramírez', 0, 0, 0, 0, 0, 0, 0, 0, 21)," +
							"(0,  2, 'atls', 'Atlas', 'Zorros/Rojinegros', 1916, 'Guadalajara, Jalisco', 'Jalisco',                          3, 3, 4, 0, 0, 5, 0, 0, 21)," +
							"(0,  3, 'ca', 'América', 'Las Aguilas', 1916, 'Ciudad de México, México', 'Azteca',                             13, 10, 6, 0, 7, 6, 0, 0, 21)," +
							"(0,  4, 'caz', 'Cruz Azul', 'La Máquina Celeste', 1927, 'Ciudad de México, México', 'Azteca',                   9, 11, 4, 0, 6, 3, 1, 0, 21)," +
							"(0,  5, 'chv', 'Guadalajara', 'Chivas Rayadas', 1906, 'Guadalajara, Jalisco', 'Akron',                          12, 9, 4, 0, 2, 7, 1, 0, 21)," +
							"(0,  6, 'juarez', 'FC Juárez', 'Los Bravos', 2015, 'Ciudad Juárez, Chihuahua', 'Olímpico Benito Juárez',        0, 0, 0, 0, 0, 0, 0, 1, 21)," +
							"(0,  7, 'leon', 'León', 'Panzas Verdes/La Fiera', 1944, 'León, Guanajuato', 'León',                             8, 7, 5, 0, 0, 5, 0, 4, 21)," +
							"(0,  8, 'maza', 'Mazatlán FC', 'Los Cañoneros', 2020, 'Mazatlán, Sinaloa', 'Mazatlán `El Kraken´',              0, 0, 0, 0, 0, 0, 0, 0, 21)," +
							"(0,  9, 'mont', 'Monterrey', 'Rayados', 1945, 'Guadalupe, Nuevo León', 'BBVA',                                  5, 6, 3, 0, 5, 1, 0, 0, 21)," +
							"(0, 10, 'nec', 'Necaxa', 'Los Rayos', 1923, 'Aguascalientes, Aguascalientes', 'Victoria',                       3, 3, 4, 0, 1, 2, 1, 4, 21)," +
							"(0, 11, 'pac', 'Pachuca', 'Tuzos', 1901, 'Pachuca, Hidalgo', 'Hidalgo',                                         7, 4, 0, 0, 5, 0, 0, 2, 21)," +
							"(0, 12, 'pue', 'Puebla', 'Los Camoteros/La Franja', 1944, 'Puebla, Puebla', 'Cuauhtémoc',                       2, 2, 5, 0, 1, 1, 1, 2, 21)," +
							"(0, 13, 'pum', 'UNAM', 'Pumas', 1954, 'Ciudad de México, México', 'Olímpico Universitario',                     7, 8, 1, 0, 3, 2, 0, 0, 21)," +
							"(0, 14, 'qro', 'Querétaro', 'Gallos Blancos', 1950, 'Querétaro, Querétaro', 'Corregidora',                      0, 1, 1, 0, 0, 0, 1, 3, 21)," +
							"(0, 15, 'san', 'Santos', 'Guerreros', 1983, 'Torreón, Coahuila', 'Corona TSM',                                  6, 6, 1, 0, 1, 1, 0, 0, 21)," +
							"(0, 16, 'tig', 'Tigres', 'Auriazules/La U de Nuevo León', 1960, 'San Nicolás de los Garza, Nuevo León', 'Universitario', 7, 5, 3, 0, 1, 3, 0, 2, 21)," +
							"(0, 17, 'tiju', 'Tijuana', 'Xoloitzcuintles', 2007, 'Tijuana, Baja California', 'Caliente',                     1, 0, 0, 0, 0, 0, 0, 1, 21)," +
							"(0, 18, 'tol', 'Toluca', 'Los Diablos Rojos', 1917, 'Toluca, México', 'Nemesio Diez',                           10, 8, 2, 0, 2, 4, 0, 0, 21)," +
							"(0, 30, 'tamp', 'Tampico Madero FC', 'Jaiba Brava', 1982, 'Ciudad Madero, Tamaulipas', 'Tamaulipas',            0, 2, 0, 0, 0, 0, 0, 0, 0)," +
							"(0, 31, 'ast', 'Asturias FC', 'Asturianos', 1918, 'Ciudad de México, México', 'Parque Asturias',                1, 0, 0, 0, 0, 0, 0, 0, 0)," +
							"(0, 32, 'esp', 'Atlético Español', 'Toros', 1971, 'Ciudad de México, México', 'Azteca',                         0, 1, 0, 0, 1, 0, 0, 0, 0)," +
							"(0, 33, 'marte', 'CD Marte', 'El Marte', 1928, ' Cuernavaca, Morelos', 'Centenario',                            1, 0, 0, 0, 0, 2, 0, 0, 0)," +
							"(0, 34, 'moc', 'Moctezuma de Orizaba', 'Cerveceros', 1932, 'Orizaba, México', 'Moctezuma',                      0, 0, 1, 0, 0, 1, 0, 0, 0)," +
							"(0, 35, 'mor', 'Morelia', 'Monarcas', 1924, 'Morelia, Michoacán', 'Morelos',                                    1, 3, 1, 0, 0, 0, 1, 0, 0)," +
							"(0, 36, 'neza', 'Toros Neza', 'Los Toros', 1991, 'Nezahualcóyotl, Mexico', 'Neza 86',                           0, 1, 0, 0, 0, 0, 0, 1, 0)," +
							"(0, 37, 'oro', 'CD Oro', 'Mulos', 1923, 'Guadalajara, Jalisco', 'Jalisco',                                      1, 5, 0, 0, 0, 1, 0, 0, 0)," +
							"(0, 38, 'rce', 'Club España', 'Hispanistas', 1902, 'Ciudad de México, México', 'Parque España y Club Reforma',  1, 1, 1, 0, 0, 2, 0, 0, 0)," +
							"(0, 39, 'sl', 'San Luis', 'Gladiadores', 1957, 'San Luis Potosí, San Luis Potosí', 'Alfonso Lastras',           0, 1, 0, 0, 0, 0, 0, 2, 0)," +
							"(0, 40, 'tamp_old', 'Tampico', 'Los Jaibos', 1945, 'Ciudad Madero, Tamaulipas', 'Tamaulipas',                   1, 0, 1, 0, 0, 1, 0, 0, 0)," +
							"(0, 41, 'uag', 'Estudiantes', 'Tecos', 1975, 'Zapopan, Jalisco', 'Tres de Marzo',                               1, 1, 0, 0, 0, 0, 0, 1, 0)," +
							"(0, 42, 'zaca', 'CA Zacatepec', 'Cañeros', 1948, 'Zacatepec, Morelos', 'Agustín `Coruco´ Diaz',                 2, 1, 2, 0, 0, 1, 0, 0, 0)," +
							"(0, 43, 'vera', 'Veracruz', 'Tiburones Rojos', 1943, 'Veracruz, Veracruz', 'Luis `Pirata´ Fuente',              2, 0, 2, 0, 0, 0, 0, 1, 0)," +
							"(0, 51, 'amor', 'CA Morelia', 'Canarios', 1950, 'Morelia, Michoacán', 'José María Morelos y Pavón',             0, 0, 0, 0, 0, 0, 0, 0, 22)," +
							"(0, 52, 'atl', 'Atlante', 'Potros de Hierro/Los Azulgranas', 1916, 'Ciudad de México, México', 'Ciudad de los Deportes', 3, 4, 2, 0, 2, 2, 0, 0, 22)," +
							"(0, 53, 'canc', 'Cancún', 'Las Iguanas/Marea Azul', 2020, 'Cancún, Quintana Roo', 'Olímpico Andrés Quintana Roo', 0, 0, 0, 0, 0, 0, 0, 0, 22)," +
							"(0, 54, 'cela', 'Celaya', 'Toros/Cajeteros', 1954, 'Celaya, Guanajuato', 'Miguel Alemán Valdes',                0, 1, 0, 0, 0, 0, 0, 1, 22)," +
							"(0, 55, 'cima', 'Cimarrones de Sonora', 'Cimarrones', 2013, 'Hermosillo, Sonora', 'Héroe de Nacozari',          0, 0, 0, 0, 0, 0, 0, 0, 22)," +
							"(0, 56, 'corr', 'Correcaminos', 'El Corre', 1980, 'Ciudad Victoria, Tamaulipas', 'Marte R. Gómez',              0, 0, 0, 0, 0, 0, 0, 1, 22)," +
							"(0, 57, 'dora', 'Dorados', 'El Gran Pez', 2003, 'Culiacán, Sinaloa', 'Dorados',                                 0, 0, 1, 0, 0, 0, 0, 4, 22)," +
							"(0, 58, 'lneg', 'Leones Negros', 'Los Melenudos/UdeG', 1970, 'Guadalajara, Jalisco', 'Jalisco',                 0, 3, 1, 0, 1, 0, 0, 1, 22)," +
							"(0, 59, 'mine', 'Mineros de Zacatecas', 'La Marea Roja', 2014, 'Zacatecas, Zacatecas', 'Carlos Vega Villalba',  0, 0, 0, 0, 0, 0, 0, 0, 22)," +
							"(0, 61, 'oax', 'Alebrijes de Oaxaca', 'Alebrijes', 2012, 'Oaxaca, Oaxaca', 'Tecnológico de Oaxaca',             0, 0, 0, 0, 0, 0, 0, 1, 22)," +
							"(0, 62, 'paz', 'C.A. La Paz', '', 2022, 'La Paz, Baja California Sur', 'Guaycura',                              0, 0, 0, 0, 0, 0, 0, 0, 22)," +
							"(0, 64, 'tapa', 'CD Tapatío', 'Cabritos', 1973, 'Guadalajara, Jalisco', 'Akron',                                0, 0, 0, 0, 0, 0, 0, 1, 22)," +
							"(0, 65, 'tepa', 'Tepatitlán FC', 'Los Alteños', 1944, 'Tepatitlán de Morelos, Jalisco', 'Tepa Gómez',           0, 0, 0, 0, 0, 0, 0, 0, 22)," +
							"(0, 66, 'tlax', 'Tlaxcala FC', 'Los Coyotes', 2014, 'Tlaxcala, Tlaxcala', 'Tlahuicole',                         0, 0, 0, 0, 0, 0, 0, 0, 22)," +
							"(0, 67, 'vena', 'Venados FC', 'Venados', 2003, 'Mérida, Yucatán', 'Carlos Iturralde Rivero',                    0, 0, 0, 0, 0, 0, 0, 1, 22)," +
							"(0, 81, 'fasl', 'CA de San Luis Femenil', 'Las Atléticas', 2019, 'San Luis Potosí, San Luis Potosí', 'Alfonso Lastras', 0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 82, 'fatls', 'Atlas Femenil', 'Las Rojinegras', 2016, 'Zapopan, Jalisco', 'Alfredo `Pistache` Flores',              0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 83, 'fca', 'América Femenil', 'Las Aguilas', 2016, 'Ciudad de México, México', 'Azteca',                            1, 1, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 84, 'fcaz', 'Cruz Azul Femenil', 'La Maquina Celeste', 2016, 'Ciudad de México, México', '10 de diciembre',         0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 85, 'fchv', 'Guadalajara Femenil', 'Las Chivas', 2016, 'Guadalajara, Jalisco', 'Akron',                             2, 1, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 86, 'fjuarez', 'FC Juárez Femenil', 'Las Bravas', 2019, 'Ciudad Juárez, Chihuahua', 'Olímpico Benito Juárez',       0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 87, 'fleon', 'León Femenil', 'Las Panzas Verdes', 2016, 'León, Guanajuato', 'León',                                 0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 88, 'fmaza', 'Mazatlán Femenil', 'Mazatlecas', 2020, 'Mazatlán, Sinaloa', 'Mazatlán `El Kraken´',                   0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 89, 'fmont', 'Monterrey Femenil', 'Las Rayadas', 2016, 'Santiago, Nuevo León', 'El Barrial',                        2, 3, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 90, 'fnec', 'Necaxa Femenil', 'Las Centellas', 2016, 'Aguascalientes, Aguascalientes', 'Victoria',                  0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 91, 'fpac', 'Pachuca Femenil', 'Las Tuzas', 2016, 'San Agustín Tlaxiaca, Hidalgo', 'Hidalgo',                       0, 2, 1, 0, 0, 0, 0, 0, 24)," +
							"(0, 92, 'fpue', 'Puebla Femenil', 'Las Camoteras', 2018, 'Puebla, Puebla', 'Los Olivos',                                0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 93, 'fpum', 'UNAM Femenil', 'Las Pumas', 2016, 'Ciudad de México, México', 'La Cantera 1',                          0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 94, 'fqro', 'Querétaro Femenil', 'Gallos Blancos', 2016, 'Querétaro, Querétaro', 'La Corregidora',                  0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 95, 'fsan', 'Santos Femenil', 'Las Guerreras', 2016, 'Torreón, Coahuila', 'TSM Corona',                             0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 96, 'ftig', 'Tigres Femenil', 'Las Tigrillas', 2016, 'General Zuazua, Nuevo León', 'Zuazua',                        5, 3, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 97, 'ftiju', 'Tijuana Femenil', 'Las Xoloitzcuintles', 2016, 'Tijuana, Baja California', 'Caliente',                0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 98, 'ftol', 'Toluca Femenil', 'Las Diablas Rojas', 2016, 'Metepec, México', 'Nemesio Diez',                         0, 0, 0, 0, 0, 0, 0, 0, 24)," +
							"(0, 111, 'aca', 'Acapulco FC', '', 2020, 'Acapulco, Guerrero', 'Unidad Deportiva Acapulco',                     0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 112, 'ajal', 'Atl. Jalisco', '', 2020, 'Zapopan, Jalisco', 'Tres de Marzo',                                 0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 113, 'avera', 'Atl. Veracruz', 'Piratas', 2020, 'Veracruz, Veracruz,', 'Luis `Pirata´ Fuente',              0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 114, 'cabo', 'Los Cabos FC', '', 2020, 'Los Cabos, Baja California Sur', 'Yenekamu',                        0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 115, 'capi', 'Atl. Capitalino', '', 2020, 'Ciudad de México', 'Ciudad de los Deportes',                     0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 116, 'chap', 'Chapulineros de Oaxaca', '', 1983, 'San Jerónimo Tlacochahuaya, Oaxaca', 'Independiente MRCI', 0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 117, 'cvera', 'CVF Tiburón', 'El Tibu', 2020, 'Veracruz, Veracruz,', 'Lerdo de Tejada',                     0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 118, 'dura', 'Acaxees de Durango', '', 2020, 'Durango, Durango', 'Francisco Zarco',                         0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 119, 'furia', 'Furia Roja', '', 2020, 'Jesús María, Jalisco', 'Ramírez Nogales',                            0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 120, 'hal', 'Halcones de Zapopan', '', 2020, 'Zapopan, Jalisco', 'Tres de Marzo',                           0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 121, 'indu', 'Industriales de Naucalpan', '', 2020, 'Naucalpan de Juárez, México', 'José Ortega Martínez',  0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 122, 'jjal', 'Jaguares de Jalisco', '', 2020, 'Zapopan, Jalisco', 'Tres de Marzo',                          0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 123, 'jose', 'San José FC', '', 2020, 'San José de Gracia, Michoacán', 'Juanito Chávez',                    0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 124, 'ldora', 'Leones Dorados FC', '', 2020, 'Teziutlán, Puebla', 'Municipal de Teziutlan',                 0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 125, 'lobo', 'Lobos Zacatepec', 'Lobos', 2020, 'Zacatepec, Morelos', 'Agustín `Coruco´ Díaz',               0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 126, 'more', 'Morelos FC', 'Chinelos', 2020, 'Xochitepec, Morelos', 'Mariano Matamoros',                    0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 127, 'nezafc', 'Neza FC', 'Los Astados', 1991, 'Nezahualcóyotl, Mexico', 'Ciudad Deportiva Jardín',         0, 0, 0, 0, 0, 0, 0, 0, 25)," +
							"(0, 220, 'TBD', 'TBD', '', 2000, 'Ciudad Por Definir', 'Estadio Por Definir', 0, 0, 0, 0, 0, 0, 0, 0, 0);");
				} else if (31 == leagueId) {
					// The league 31 schema replaces communityShield with titlesSpainSupercopa. The
					// other columns match league 11 in name and type.
					database.execSQL("CREATE TABLE IF NOT EXISTS " + tableTeams + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, titlesUEFAChLg INT, titlesUEFASprCup INT, titlesSpainSupercopa INT, titlesAscenso INT);");
					// The column order is the same as the league 11 INSERT, so city and stadium
					// come before founded and nickname. Division codes: 31 for the first tier, 32
					// for the second, 34 for women, and 0 otherwise. The id column is not a key,
					// so two rows may share an id as long as their abbr differs. Examples are ids
					// 66 and 70, which appear for two abbreviations each. Only abbr must stay
					// unique.
					database.execSQL("INSERT INTO " + tableTeams + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesSpainSupercopa, titlesUEFASprCup, titlesAscenso, division) VALUES " +
							"  (0, 1, 'bilb', 'Athletic Club', 'Bilbao', 'San Mamés', 1898, 'Los Leones',                                   8, 7, 23, 0, 0, 3, 0, 0, 31)," +
							"(0, 2, 'alav', 'Alavés', 'Vitoria-Gasteiz', 'Mendizorrotza', 1921, 'Babazorros',                             0, 0, 0, 0, 0, 0, 0, 4, 31)," +
							"(0, 3, 'alme', 'Almería', 'Almería', 'de los Juegos Mediterráneos', 1989, 'Indálicos',                       0, 0, 0, 0, 0, 0, 0, 0, 31)," +
							"(0, 4, 'amadr', 'Atlético de Madrid', 'Madrid', 'Wanda Metropolitano', 1903, 'Colchoneros',                  11, 10, 10, 0, 0, 2, 3, 1, 31)," +
							"(0, 5, 'barza', 'Barcelona', 'Barcelona', 'Camp Nou', 1899, 'Culés',                                         26, 27, 31, 0, 5, 13, 5, 0, 31)," +
							"(0, 6, 'cadi', 'Cádiz', 'Cádiz', 'Ramón de Carranza', 1910, 'El Submarino Amarillo',                         0, 0, 0, 0, 0, 0, 0, 0, 31)," +
							"(0, 7, 'celta', 'Celta de Vigo', 'Vigo', 'Abanca Balaídos', 1923, 'Celtistas',                               0, 0, 0, 0, 0, 0, 0, 3, 31)," +
							"(0, 8, 'geta', 'Getafe', 'Getafe', 'Coliseum Alfonso Pérez', 1983, 'Azulones',                               0, 0, 0, 0, 0, 0, 0, 0, 31)," +
							"(0, 9, 'giro', 'Girona', 'Girona', 'Montilivi', 1929, 'Blanc-i-vermells',                                    0, 0, 0, 0, 0, 0, 0, 0, 31)," +
							"(0, 10, 'grana', 'Granada', 'Granada', 'Nuevo Los Cármenes', 1930, 'Nazaríes',                               0, 0, 0, 0, 0, 0, 0, 3, 31)," +
							"(0, 11, 'mallo', 'Mallorca', 'Palma de Mallorca', 'Son Moix', 1916, 'Bermellones',                           0, 0, 1, 0, 0, 1, 0, 2, 31)," +
							"(0, 12, 'osasu', 'Osasuna', 'Pamplona', 'El Sadar', 1920, 'Rojillos',                                        0, 0, 0, 0, 0, 0, 0, 4, 31)," +
							"(0, 13, 'palm', 'Las Palmas', 'Las Palmas de Gran Canaria', 'de Gran Canaria', 1949, 'Pío-Pío',              0, 1, 0, 0, 0, 0, 0, 4, 31)," +
							"(0, 14, 'beti', 'Real Betis Balompié', 'Sevilla', 'Benito Villamarín', 1907, 'Béticos',                      1, 0, 3, 0, 0, 0, 0, 7, 31)," +
							"(0, 15, 'rayo', 'Rayo Vallecano', 'Vallecas', 'de Vallecas', 1924, 'Vallecas',                               0, 0, 0, 0, 0, 0, 0, 1, 31)," +
							"(0, 16, 'rmadr', 'Real Madrid', 'Madrid', 'Santiago Bernabéu', 1902, 'Merengues',                            35, 24, 19, 0, 14, 12, 4, 0, 31)," +
							"(0, 17, 'rsoc', 'Real Sociedad de Fútbol', 'San Sebastián', 'Reale Seguros Stadium', 1909, 'La Real',        2, 3, 2, 0, 0, 1, 0, 3, 31)," +
							"(0, 18, 'sevi', 'Sevilla', 'Sevilla', 'Ramón Sánchez-Pizjuán', 1905, 'Sevillistas',                          1, 4, 5, 0, 0, 1, 1, 4, 31)," +
							"(0, 19, 'valen', 'Valencia', 'Valencia', 'Camp de Mestalla', 1919, 'Chés',                                   6, 6, 8, 0, 0, 1, 2, 2, 31)," +
							"(0, 20, 'villa', 'Villarreal', 'Villarreal', 'de la Cerámica', 1923, 'Submarino amarillo',                   0, 1, 0, 0, 0, 0, 0, 0, 31)," +
							"(0, 31, 'alba', 'Albacete Balompié', 'Albacete', 'Carlos Belmonte', 1940, 'Queso Mecánico',                   0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 32, 'alcor', 'Alcorcón', 'Alcorcón, Madrid', 'Santo Domingo', 1971, 'Los Alfareros',                      0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 33, 'amore', 'Amorebieta', 'Amorebieta-Etxano, Basque Country', 'Urritxe', 1925, 'Urdinak',               0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 34, 'ando', 'Andorra', 'Andorra la Vella', 'Nacional', 1942, 'Els Tricolors',                             0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 35, 'burgo', 'Burgos', 'Burgos', 'El Plantío', 1985, '',                                                  0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 36, 'carta', 'Cartagena', 'Cartagena', 'Cartagonova', 1995, 'Efesé',                                      0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 37, 'eibar', 'Eibar', 'Éibar', 'Municipal de Ipurua', 1939, 'Armaginak',                                  0, 0, 0, 0, 0, 0, 0, 1, 32)," +
							"(0, 38, 'elch', 'Elche', 'Elche', 'Martínez Valero', 1923, 'Ilicitanos',                                      0, 0, 0, 0, 0, 0, 0, 2, 32)," +
							"(0, 39, 'elden', 'Eldense', 'Elda, Valencia', 'Nuevo Pepico Amat', 1921, 'Deportivo',                         0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 40, 'espan', 'Espanyol', 'Cornellà de Llobregat', 'RCDE Stadium', 1900, 'Periquitos',                     0, 0, 4, 0, 0, 0, 0, 2, 32)," +
							"(0, 41, 'ferrol', 'Racing de Ferrol', 'Ferrol, Galicia', 'Malata', 1919, 'Os Departamentais',                 0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 42, 'hues', 'Huesca', 'Huesca', 'El Alcoraz', 1960, 'Oscenses',                                           0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 43, 'legan', 'Leganés', 'Leganés', 'Municipal Butarque', 1928, 'Pepineros',                               0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 44, 'levan', 'Levante', 'Valencia', 'Ciutat de València', 1909, 'Granotes',                               0, 0, 0, 0, 0, 0, 0, 2, 32)," +
							"(0, 45, 'mira', 'Mirandés', 'Miranda de Ebro', 'Municipal de Anduva', 1927, 'Rojillos',                       0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 46, 'racin', 'Racing de Santander', 'Santander', 'El Sardinero', 1913, 'Verdiblancos',                    0, 1, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 47, 'ovied', 'Real Oviedo', 'Oviedo', 'Municipal Carlos Tartiere', 1926, 'Carbayones',                    0, 0, 0, 0, 0, 0, 0, 5, 32)," +
							"(0, 48, 'gijon', 'Real Sporting de Gijón', 'Gijón', 'El Molinón-Enrique Castro `Quini`', 1905, 'Rojiblancos', 0, 1, 0, 0, 0, 0, 0, 5, 32)," +
							"(0, 49, 'tene', 'Tenerife', 'Santa Cruz de Tenerife', 'Heliodoro Rodríguez López', 1922, 'Chicharreros',      0, 0, 0, 0, 0, 0, 0, 1, 32)," +
							"(0, 50, 'valla', 'Real Valladolid', 'Valladolid', 'Municipal José Zorrilla', 1928, 'Pucelanos',               0, 0, 0, 0, 0, 0, 0, 3, 32)," +
							"(0, 51, 'villab', 'Villarreal B', 'Villarreal', 'Ciudad Deportiva', 1999, 'Submarino amarillo',               0, 0, 0, 0, 0, 0, 0, 0, 32)," +
							"(0, 52, 'zara', 'Real Zaragoza', 'Zaragoza', 'La Romareda', 1932, 'Blanquillos',                              0, 1, 6, 0, 0, 1, 0, 1, 32)," +
							"(0, 61, 'famadr', 'Atl. Madrid Femenino', 'Alcalá de Henares', 'Centro Deportivo Wanda', 2001, 'Colchoneras',          4, 3, 1, 0, 0, 0, 0, 0, 34)," +
							"(0, 62, 'fbarza', 'FC Barcelona Femení', 'Barcelona', 'Johan Cruyff', 1988, 'Culés',                                   7, 5, 6, 0, 0, 0, 0, 0, 34)," +
							"(0, 63, 'fbilb', 'Athletic Club', 'Lezama', 'Instalaciones de Lezama', 2002, 'Las Leonas',                             5, 3, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 64, 'feibar', 'Eibar Femenino', 'Eibar', 'Unbe Sports Complex', 1991, '',                                          0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 65, 'fgrana', 'Granada Femenino', 'Granada', 'Miguel Prieto', 2003, '',                                            0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 66, 'fhuelva', 'SC de Huelva', 'Huelva', 'Nuevo Colombino', 2004, 'Huelva',                                        0, 0, 1, 0, 0, 0, 0, 0, 34)," +
							"(0, 67, 'flevan', 'Levante UD', 'Buñol', 'Ciudad Deportiva de Buñol', 1993, 'Granotas',                                4, 4, 6, 0, 0, 0, 0, 0, 34)," +
							"(0, 68, 'fmadr', 'Madrid C.F.F.', 'San Sebastián de los Reyes', 'José Luis de la Hoz-Matapiñonera', 2010, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 69, 'fplana', 'Levante Las Planas', 'Sant Joan Despí', 'Municipal de Les planes', 1998, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 70, 'fbeti', 'Real Betis Féminas', 'Sevilla', 'Ciudad Deportiva Luis del Sol', 2011, 'Béticas',                    0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 71, 'frmadr', 'Real Madrid CF', 'Madrid', 'Ciudad Real Madrid', 2014, 'Las Blancas',                               0, 1, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 72, 'frsoc', 'Real Sociedad de Fútbol', 'San Sebastián', 'Instalaciones de Zubieta', 2004, 'Txuri-urdin',          0, 1, 1, 0, 0, 0, 0, 0, 34)," +
							"(0, 73, 'fsevi', 'Sevilla FC', 'Sevilla', 'Ciudad Deportiva Ramón Cisneros Palacios', 2007, 'Sevillistas',             0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 74, 'ftene', 'UDG Tenerife', 'Granadilla de Abona', 'La Hoya del Pozo (El Médano)', 2013, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 75, 'fvalen', 'Valencia CF Femenino', 'Valencia', 'Municipal Antonio Puchades', 2009, 'Las Chés',                  0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 76, 'fvilla', 'Villarreal CF', 'Villarreal', 'Ciudad Deportiva Villarreal CF', 2000, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 34)," +
							"(0, 66, 'fespan', 'RCD Espanyol', 'Barcelona', 'Ciutat Esportiva Dani Jarque', 1970, 'Blanquiazules',                       1, 3, 6, 0, 0, 0, 0, 0, 0)," +
							"(0, 70, 'frayo', 'Rayo Vallecano de Madrid', 'Madrid', 'Ciudad Deportiva Rayo Vallecano', 2000, 'Guerreras',                3, 1, 1, 0, 0, 0, 0, 0, 0)," +
							"(0, 220, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '', 0, 0, 0, 0, 0, 0, 0, 0, 0);");
				} else if (41 == leagueId) {
					// The league 41 schema has its own columns: shield, usOpenCup,
					// conferenceSeason, conferencePlayoffs and conference. Conference is stored
					// per team; in the rows below it is 1 or 2 for men's sides and 0 for the
					// women's sides.
					database.execSQL("CREATE TABLE IF NOT EXISTS " + tableTeams + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, founded INT, city VARCHAR, stadium VARCHAR, titles INT, shield INT, usOpenCup INT, grpDeCopa INT, conferenceSeason INT, conferencePlayoffs INT, titlesConcacaf INT, conference INT, division INT);");
					// The INSERT order ends with conference and then division. In the rows, the
					// second-to-last value is therefore the conference and the last is the league
					// code: 41 for men, 44 for women, and 0 for the placeholder. Rows with an
					// empty nickname break the line after the string. Only the SQL text matters,
					// so the split has no effect on the stored values.
					database.execSQL("INSERT INTO " + tableTeams +
							" (update_id, id, abbr, name, city, stadium, founded, nickname, titles, shield, usOpenCup, grpDeCopa, conferenceSeason, conferencePlayoffs, titlesConcacaf, conference, division)" +
							" VALUES " +
							"  (0, 1, 'atla', 'Atlanta United', 'Atlanta, Georgia', 'Mercedes-Benz Stadium', 2014, 'The Five Stripes',                   1, 0, 1, 0, 0, 1, 0, 1, 41)," +
							"(0, 2, 'charlo', 'Charlotte', 'Charlotte, North Carolina', 'Bank of America Stadium', 2019, ''," +
							"0, 0, 0, 0, 0, 0, 0, 1, 41)," +
							"(0, 3, 'chic', 'Chicago Fire', 'Chicago, Illinois', 'Soldier Field', 1997, 'The Fire',                                  1, 1, 4, 0, 1, 2, 0, 1, 41)," +
							"(0, 4, 'cinci', 'Cincinnati', 'Cincinnati, Ohio', 'West End Stadium', 2018, 'Orange and Blue',                          0, 0, 0, 0, 0, 0, 0, 1, 41)," +
							"(0, 5, 'colu', 'Columbus Crew', 'Columbus, Ohio', 'New Columbus Crew Stadium', 1994, 'The Crew',                        2, 3, 1, 0, 3, 3, 0, 1, 41)," +
							"(0, 6, 'dc', 'D.C. United', 'Washington, D.C.', 'Audi Field', 1996, 'Black-and-Red',                                    4, 4, 3, 0, 6, 5, 0, 1, 41)," +
							"(0, 7, 'miami', 'Inter Miami', 'Fort Lauderdale, Florida', 'DRV PNK Stadium', 2018, 'The Herons',                       0, 0, 0, 0, 0, 0, 0, 1, 41)," +
							"(0, 8, 'montrl', 'Montréal', 'Montréal, Quebec', 'Saputo Stadium', 2010, 'Impact',                                      0, 0, 0, 0, 0, 0, 0, 1, 41)," +
							"(0, 9, 'nash', 'Nashville', 'Nashville, Tennessee', 'Nissan Stadium', 2017, ''," +
							"0, 0, 0, 0, 0, 0, 0, 1, 41)," +
							"(0, 10, 'newe', 'New England Revolution', 'Foxborough, Massachusetts', 'Gillette Stadium', 1994, 'Revs',                0, 1, 1, 0, 3, 5, 0, 1, 41)," +
							"(0, 11, 'ny', 'New York City', 'New York City, New York', 'Yankee Stadium', 2013, 'The Pigeons',                        1, 0, 0, 0, 1, 2, 0, 1, 41)," +
							"(0, 12, 'redb', 'New York Red Bulls', 'Harrison, New Jersey', 'Red Bull Arena', 1994, 'The Metros',                     0, 3, 0, 0, 6, 1, 0, 1, 41)," +
							"(0, 13, 'orla', 'Orlando City', 'Orlando, Florida', 'Exploria Stadium', 2013, 'The Lions',                              0, 0, 1, 0, 0, 0, 0, 1, 41)," +
							"(0, 14, 'phil', 'Philadelphia Union', 'Chester, Pennsylvania', 'Subaru Park', 2008, 'The U',                            0, 1, 0, 0, 2, 1, 0, 1, 41)," +
							"(0, 15, 'toro', 'Toronto', 'Toronto, Ontario', 'BMO Field', 2005, 'The Reds',                                           1, 1, 0, 0, 1, 3, 0, 1, 41)," +
							"(0, 16, 'aust', 'Austin FC', 'Austin, Texas', 'Q2 Stadium', 2018, ''," +
							"0, 0, 0, 0, 0, 0, 0, 2, 41)," +
							"(0, 17, 'colo', 'Colorado Rapids', 'Commerce City, Colorado', 'DSG Park', 1995, 'Rapids',                               1, 0, 0, 0, 1, 2, 0, 2, 41)," +
							"(0, 18, 'dall', 'FC Dallas', 'Frisco, Texas', 'Toyota Stadium', 1995, 'The Toros',                                      0, 1, 2, 0, 3, 1, 0, 2, 41)," +
							"(0, 19, 'hous', 'Houston Dynamo', 'Houston, Texas', 'BBVA Stadium', 2005, 'Orange Crush',                               2, 0, 1, 0, 1, 4, 0, 2, 41)," +
							"(0, 20, 'gala', 'LA Galaxy', 'Carson, California', 'Dignity Health Sports Park', 1994, 'Los Galácticos',                5, 4, 2, 0, 8, 8, 1, 2, 41)," +
							"(0, 21, 'lafc', 'Los Angeles FC', 'Los Angeles, California', 'Banc of California Stadium', 2014, 'The Black and Gold',  1, 2, 0, 0, 2, 1, 0, 2, 41)," +
							"(0, 22, 'louis', 'St. Louis City', 'St. Louis, Missouri', 'Citypark', 2019, ''," +
							"0, 0, 0, 0, 0, 0, 0, 2, 41)," +
							"(0, 23, 'minne', 'Minnesota United', 'Saint Paul, Minnesota', 'Allianz Field', 2015, 'The Loons',                       0, 0, 0, 0, 0, 0, 0, 2, 41)," +
							"(0, 24, 'port', 'Portland Timbers', 'Portland, Oregon', 'Providence Park', 2009, 'The Timbers',                         1, 0, 0, 0, 2, 3, 0, 2, 41)," +
							"(0, 25, 'salt', 'Real Salt Lake', 'Sandy, Utah', 'Rio Tinto Stadium', 2004, 'Claret and Cobalt',                        1, 0, 0, 0, 0, 2, 0, 2, 41)," +
							"(0, 26, 'sjose', 'San Jose Earthquakes', 'San Jose, California', 'PayPal Park', 1994, 'Quakes/The Goonies',             2, 2, 0, 0, 3, 1, 0, 2, 41)," +
							"(0, 27, 'seat', 'Seattle Sounders', 'Seattle, Washington', 'Lumen Field', 2007, 'The Sounders',                         2, 1, 4, 0, 1, 5, 0, 2, 41)," +
							"(0, 28, 'kans', 'Sporting Kansas City', 'Kansas City, Kansas', 'Children´s Mercy Park', 1995, 'Wizards',                2, 1, 4, 0, 7, 2, 0, 2, 41)," +
							"(0, 29, 'vanc', 'Vancouver Whitecaps', 'Vancouver, British Columbia', 'BC Place', 2009, 'Blue-and-White',               0, 0, 0, 0, 0, 0, 0, 2, 41)," +
							"(0, 51, 'fangel', 'Angel City ', 'Los Angeles, California', 'Banc of California Stadium', 2020, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 52, 'fcaro', 'North Carolina Courage', 'Cary, North Carolina', 'WakeMed Soccer Park', 2009, ''," +
							"2, 3, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 53, 'fchic', 'Chicago Red Stars', 'Bridgeview, Illinois', 'SeatGeek Stadium', 2006, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 54, 'fdiego', 'San Diego Wave', 'San Diego, California', 'Snapdragon Stadium', 2021, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 55, 'fhous', 'Houston Dash', 'Houston, Texas', 'BBVA Stadium', 2013, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 56, 'fkans', 'Kansas City NWSL', 'Kansas City, Kansas', 'Field of Legends', 2020, ''," +
							"2, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 57, 'floui', 'Racing Louisville', 'Louisville, Kentucky', 'Lynn Family Stadium', 2019, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 58, 'fnj', 'NJ/NY Gotham', 'Harrison, New Jersey', 'Red Bull Arena', 2006, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 59, 'forla', 'Orlando Pride', 'Orlando, Florida', 'Exploria Stadium', 2015, ''," +
							"0, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 60, 'fport', 'Portland Thorns', 'Portland, Oregon', 'Providence Park', 2012, ''," +
							"3, 2, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 61, 'frei', 'OL Reign', 'Tacoma, Washington', 'Cheney Stadium', 2012, ''," +
							"0, 3, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 62, 'fwash', 'Washington Spirit', 'Washington, D.C.', 'Audi Field', 2011, ''," +
							"1, 0, 0, 0, 0, 0, 0, 0, 44)," +
							"(0, 75, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '',                                                                    0, 0, 0, 0, 0, 0, 0, 0, 0);");
				} else if (91 == leagueId) {
					// The league 91 table reuses the league 21 column set. The same reading code
					// can serve both tables.
					database.execSQL("CREATE TABLE IF NOT EXISTS " + tableTeams + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, titlesConcacaf INT, campDeCamp INT, supercopa INT, titlesAscenso INT);");
					// Every row uses 'N/A' for city and stadium, 1900 for founded, and '' for
					// nickname, so only the numeric columns vary. Here grpDeCopa holds a group
					// number from 1 to 8, with four teams in each. Current entrants have division
					// 91. Teams kept only for their titles and second places have grpDeCopa 0 and
					// division 0.
					database.execSQL("INSERT INTO " + tableTeams +
							" (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, titlesCopa, grpDeCopa, titlesConcacaf, campDeCamp, supercopa, titlesAscenso, division)" +
							" VALUES " +
							"(0, 1, 'scata', 'Catar', 'N/A', 'N/A', 1900, ''," +
							"             0, 0, 0, 1, 0, 0, 0, 0, 91)," +
							"(0, 2, 'secua', 'Ecuador', 'N/A', 'N/A', 1900, ''," +
							"           0, 0, 0, 1, 0, 0, 0, 0, 91)," +
							"(0, 3, 'ssene', 'Senegal', 'N/A', 'N/A', 1900, ''," +
							"           0, 0, 0, 1, 0, 0, 0, 0, 91)," +
							"(0, 4, 'spbaj', 'Países Bajos', 'N/A', 'N/A', 1900, ''," +
							"      0, 3, 0, 1, 0, 0, 0, 0, 91)," +
							"(0, 5, 'singl', 'Inglaterra', 'N/A', 'N/A', 1900, ''," +
							"        1, 0, 0, 2, 0, 0, 0, 0, 91)," +
							"(0, 6, 'siran', 'Irán', 'N/A', 'N/A', 1900, ''," +
							"              0, 0, 0, 2, 0, 0, 0, 0, 91)," +
							"(0, 7, 'seeuu', 'Estados Unidos', 'N/A', 'N/A', 1900, ''," +
							"    0, 0, 0, 2, 0, 0, 0, 0, 91)," +
							"(0, 8, 'sgale', 'Gales', 'N/A', 'N/A', 1900, ''," +
							"             0, 0, 0, 2, 0, 0, 0, 0, 91)," +
							"(0, 9, 'sarge', 'Argentina', 'N/A', 'N/A', 1900, ''," +
							"         2, 3, 0, 3, 0, 0, 0, 0, 91)," +
							"(0, 10, 'sasau', 'Arabia Saudita', 'N/A', 'N/A', 1900, ''," +
							"   0, 0, 0, 3, 0, 0, 0, 0, 91)," +
							"(0, 11, 'smexi', 'México', 'N/A', 'N/A', 1900, ''," +
							"           0, 0, 0, 3, 0, 0, 0, 0, 91)," +
							"(0, 12, 'spolo', 'Polonia', 'N/A', 'N/A', 1900, ''," +
							"          0, 0, 0, 3, 0, 0, 0, 0, 91)," +
							"(0, 13, 'sfran', 'Francia', 'N/A', 'N/A', 1900, ''," +
							"          2, 1, 0, 4, 0, 0, 0, 0, 91)," +
							"(0, 14, 'saust', 'Australia', 'N/A', 'N/A', 1900, ''," +
							"        0, 0, 0, 4, 0, 0, 0, 0, 91)," +
							"(0, 15, 'sdina', 'Dinamarca', 'N/A', 'N/A', 1900, ''," +
							"        0, 0, 0, 4, 0, 0, 0, 0, 91)," +
							"(0, 16, 'stune', 'Túnez', 'N/A', 'N/A', 1900, ''," +
							"            0, 0, 0, 4, 0, 0, 0, 0, 91)," +
							"(0, 17, 'sespa', 'España', 'N/A', 'N/A', 1900, ''," +
							"           1, 0, 0, 5, 0, 0, 0, 0, 91)," +
							"(0, 18, 'scric', 'Costa Rica', 'N/A', 'N/A', 1900, ''," +
							"       0, 0, 0, 5, 0, 0, 0, 0, 91)," +
							"(0, 19, 'salem', 'Alemania', 'N/A', 'N/A', 1900, ''," +
							"         4, 4, 0, 5, 0, 0, 0, 0, 91)," +
							"(0, 20, 'sjapo', 'Japón', 'N/A', 'N/A', 1900, ''," +
							"            0, 0, 0, 5, 0, 0, 0, 0, 91)," +
							"(0, 21, 'sbelg', 'Bélgica', 'N/A', 'N/A', 1900, ''," +
							"           0, 0, 0, 6, 0, 0, 0, 0, 91)," +
							"(0, 22, 'scana', 'Canadá', 'N/A', 'N/A', 1900, ''," +
							"           0, 0, 0, 6, 0, 0, 0, 0, 91)," +
							"(0, 23, 'smarr', 'Marruecos', 'N/A', 'N/A', 1900, ''," +
							"        0, 0, 0, 6, 0, 0, 0, 0, 91)," +
							"(0, 24, 'scroa', 'Croacia', 'N/A', 'N/A', 1900, ''," +
							"          0, 1, 0, 6, 0, 0, 0, 0, 91)," +
							"(0, 25, 'sbras', 'Brasil', 'N/A', 'N/A', 1900, ''," +
							"           5, 2, 0, 7, 0, 0, 0, 0, 91)," +
							"(0, 26, 'sserb', 'Serbia', 'N/A', 'N/A', 1900, ''," +
							"           0, 0, 0, 7, 0, 0, 0, 0, 91)," +
							"(0, 27, 'ssuiz', 'Suiza', 'N/A', 'N/A', 1900, ''," +
							"            0, 0, 0, 7, 0, 0, 0, 0, 91)," +
							"(0, 28, 'scame', 'Camerún', 'N/A', 'N/A', 1900, ''," +
							"          0, 0, 0, 7, 0, 0, 0, 0, 91)," +
							"(0, 29, 'sport', 'Portugal', 'N/A', 'N/A', 1900, ''," +
							"         0, 0, 0, 8, 0, 0, 0, 0, 91)," +
							"(0, 30, 'sghan', 'Ghana', 'N/A', 'N/A', 1900, ''," +
							"            0, 0, 0, 8, 0, 0, 0, 0, 91)," +
							"(0, 31, 'surug', 'Uruguay', 'N/A', 'N/A', 1900, ''," +
							"          2, 0, 0, 8, 0, 0, 0, 0, 91)," +
							"(0, 32, 'score', 'Corea del Sur', 'N/A', 'N/A', 1900, ''," +
							"     0, 0, 0, 8, 0, 0, 0, 0, 91)," +
							"(0, 70, 'sital', 'Italia', 'N/A', 'N/A', 1900, ''," +
							"           4, 2, 0, 0, 0, 0, 0, 0, 0)," +
							"(0, 71, 'shung', 'Hungría', 'N/A', 'N/A', 1900, ''," +
							"          0, 2, 0, 0, 0, 0, 0, 0, 0)," +
							"(0, 72, 'srche', 'Rep. Checa', 'N/A', 'N/A', 1900, ''," +
							"  0, 2, 0, 0, 0, 0, 0, 0, 0)," +
							"(0, 73, 'ssuec', 'Suecia', 'N/A', 'N/A', 1900, ''," +
							"           0, 1, 0, 0, 0, 0, 0, 0, 0)," +
							"(0, 75, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '',          0, 0, 0, 0, 0, 0, 0, 0, 0);");
				} else if (81 == leagueId) {
					// The league 81 table also reuses the league 21 column set, so titlesConcacaf,
					// campDeCamp and supercopa exist but are always 0.
					database.execSQL("CREATE TABLE IF NOT EXISTS " + tableTeams + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, titlesCopa INT, grpDeCopa INT, division INT, titlesConcacaf INT, campDeCamp INT, supercopa INT, titlesAscenso INT);");
					// Most rows are joined into one long source line with no line breaks between
					// tuples. That does not matter to SQLite, but when editing, each tuple still
					// needs its closing "),". Division 81 marks clubs with a group number from 1
					// to 8 in grpDeCopa. Division 0 marks clubs listed only for past titles or
					// second places. The placeholder here has id 150, not 220.
					database.execSQL("INSERT INTO " + tableTeams + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, titlesCopa, grpDeCopa, titlesConcacaf, campDeCamp, supercopa, titlesAscenso, division) VALUES " +
							"(0,  1, 'ajax', 'Ajax', 'N/A', 'N/A', 1900, '',                       4, 2, 0, 0, 0, 0, 0, 0, 0)," +
							"(0,  2, 'live', 'Liverpool', 'N/A', 'N/A', 1900, '',                6, 4, 0, 0, 0, 0, 0, 0, 0)," +
							"(0,  3, 'napo', 'Napoli', 'N/A', 'N/A', 1900, '',                   0, 0, 0, 3, 0, 0, 0, 0, 81)," +
							"(0,  5, 'porto', 'Porto', 'N/A', 'N/A', 1900, '',                   2, 0, 0, 8, 0, 0, 0, 0, 81)," +
							"(0,  6, 'amadr', 'Atlético de Madrid', 'N/A', 'N/A', 1900, '',      0, 3, 0, 5, 0, 0, 0, 0, 81)," +
							"(0,  7, 'leverk', 'Bayer 04 Leverkusen', 'N/A', 'N/A', 1900, '',    0, 1, 0, 0, 0, 0, 0, 0, 0)," +
							"(0,  8, 'brugg', 'Club Brugge', 'N/A', 'N/A', 1900, '',             0, 1, 0, 0, 0, 0, 0, 0, 0)," +
							"(0,  9, 'munich', 'Bayern München', 'N/A', 'N/A', 1900, '',         6, 5, 0, 1, 0, 0, 0, 0, 81),(0, 10, 'barza', 'Barcelona', 'N/A', 'N/A', 1900, '',               5, 3, 0, 8, 0, 0, 0, 0, 81),(0, 11, 'inter', 'Internazionale Milano', 'N/A', 'N/A', 1900, '',   3, 3, 0, 4, 0, 0, 0, 0, 81),(0, 13, 'eintra', 'Eintracht Frankfurt', 'N/A', 'N/A', 1900, '',    0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 14, 'totte', 'Tottenham Hotspur', 'N/A', 'N/A', 1900, '',       0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 16, 'marse', 'Marseille', 'N/A', 'N/A', 1900, '',               1, 1, 0, 0, 0, 0, 0, 0, 0),(0, 17, 'milan', 'AC Milan', 'N/A', 'N/A', 1900, '',                7, 4, 0, 6, 0, 0, 0, 0, 81),(0, 18, 'chel', 'Chelsea', 'N/A', 'N/A', 1900, '',                  2, 1, 0, 0, 0, 0, 0, 0, 0),(0, 19, 'salz', 'Salzburg', 'N/A', 'N/A', 1900, '',                 0, 0, 0, 4, 0, 0, 0, 0, 81),(0, 21, 'rmadr', 'Real Madrid', 'N/A', 'N/A', 1900, '',             14, 3, 0, 3, 0, 0, 0, 0, 81),(0, 22, 'leipz', 'RB Leipzig', 'N/A', 'N/A', 1900, '',              0, 0, 0, 7, 0, 0, 0, 0, 81),(0, 23, 'shakh', 'Shakhtar Donetsk', 'N/A', 'N/A', 1900, '',        0, 0, 0, 8, 0, 0, 0, 0, 81),(0, 24, 'celti', 'Celtic', 'N/A', 'N/A', 1900, '',                  1, 1, 0, 5, 0, 0, 0, 0, 81),(0, 25, 'mcity', 'Manchester City', 'N/A', 'N/A', 1900, '',         1, 1, 0, 7, 0, 0, 0, 0, 81),(0, 26, 'sevi', 'Sevilla', 'N/A', 'N/A', 1900, '',                  0, 0, 0, 2, 0, 0, 0, 0, 81),(0, 27, 'dortm', 'Borussia Dortmund', 'N/A', 'N/A', 1900, '',       1, 1, 0, 6, 0, 0, 0, 0, 81),(0, 28, 'copen', 'København', 'N/A', 'N/A', 1900, '',               0, 0, 0, 1, 0, 0, 0, 0, 81),(0, 29, 'psg', 'Paris Saint-Germain', 'N/A', 'N/A', 1900, '',       0, 1, 0, 6, 0, 0, 0, 0, 81),(0, 30, 'juve', 'Juventus', 'N/A', 'N/A', 1900, '',                  2, 7, 0, 0, 0, 0, 0, 0, 0),(0, 31, 'benf', 'Benfica', 'N/A', 'N/A', 1900, '',                   2, 5, 0, 4, 0, 0, 0, 0, 81),(0, 70, 'manu', 'Manchester United', 'N/A', 'N/A', 1900, '',        3, 2, 0, 1, 0, 0, 0, 0, 81),(0, 71, 'nott', 'Nottingham Forest', 'N/A', 'N/A', 1900, '',        2, 0, 0, 0, 0, 0, 0, 0, 0),(0, 72, 'hamb', 'Hamburger SV', 'N/A', 'N/A', 1900, '',              1, 1, 0, 0, 0, 0, 0, 0, 0),(0, 73, 'steaua', 'Steaua București', 'N/A', 'N/A', 1900, '',       1, 1, 0, 0, 0, 0, 0, 0, 0),(0, 74, 'feyen', 'Feyenoord Rotterdam', 'N/A', 'N/A', 1900, '',     1, 0, 0, 5, 0, 0, 0, 0, 81),(0, 75, 'aston', 'Aston Villa', 'N/A', 'N/A', 1900, '',             1, 0, 0, 0, 0, 0, 0, 0, 0),(0, 76, 'psv', 'PSV Eindhoven', 'N/A', 'N/A', 1900, '',              1, 0, 0, 2, 0, 0, 0, 0, 81),(0, 77, 'crvena', 'Crvena zvezda', 'N/A', 'N/A', 1900, '',           1, 0, 0, 7, 0, 0, 0, 0, 81),(0, 78, 'reims', 'Stade de Reims', 'N/A', 'N/A', 1900, '',           0, 2, 0, 0, 0, 0, 0, 0, 0),(0, 79, 'valen', 'Valencia', 'N/A', 'N/A', 1900, '',                0, 2, 0, 0, 0, 0, 0, 0, 0),(0, 80, 'fioren', 'Fiorentina', 'N/A', 'N/A', 1900, '',              0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 81, 'prtizn', 'Partizan', 'N/A', 'N/A', 1900, '',                0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 82, 'panath', 'Panathinaïkós Athlitikó Ómilos', 'N/A', 'N/A', 1900, '', 0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 83, 'leed', 'Leeds United', 'N/A', 'N/A', 1900, '',              0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 84, 'etienn', 'Saint-Étienne Loire', 'N/A', 'N/A', 1900, '',     0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 85, 'bmonch', 'Borussia Mönchengladbach', 'N/A', 'N/A', 1900, '', 0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 86, 'malmo', 'Malmö FF', 'N/A', 'N/A', 1900, '',                 0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 87, 'roma', 'Roma', 'N/A', 'N/A', 1900, '',                      0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 88, 'sampd', 'Sampdoria', 'N/A', 'N/A', 1900, '',                0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 89, 'monaco', 'Monaco', 'N/A', 'N/A', 1900, '',                  0, 1, 0, 0, 0, 0, 0, 0, 0),(0, 90, 'arse', 'Arsenal', 'N/A', 'N/A', 1900, '',                   0, 1, 0, 2, 0, 0, 0, 0, 81),(0, 91, 'galata', 'Galatasaray', 'N/A', 'N/A', 1900, '',             0, 1, 0, 1, 0, 0, 0, 0, 81),(0, 92, 'lens', 'Lens', 'N/A', 'N/A', 1900, '',                      0, 1, 0, 2, 0, 0, 0, 0, 81),(0, 93, 'braga', 'Braga', 'N/A', 'N/A', 1900, '',                    0, 1, 0, 3, 0, 0, 0, 0, 81),(0, 94, 'berlin', 'Union Berlin', 'N/A', 'N/A', 1900, '',            0, 1, 0, 3, 0, 0, 0, 0, 81),(0, 95, 'rsoc', 'Real Sociedad', 'N/A', 'N/A', 1900, '',             0, 1, 0, 4, 0, 0, 0, 0, 81),(0, 96, 'lazio', 'Lazio', 'N/A', 'N/A', 1900, '',                    0, 1, 0, 5, 0, 0, 0, 0, 81),(0, 97, 'newc', 'Newcastle United', 'N/A', 'N/A', 1900, '',          0, 1, 0, 6, 0, 0, 0, 0, 81),(0, 98, 'antwe', 'Antwerp', 'N/A', 'N/A', 1900, '',            0, 1, 0, 8, 0, 0, 0, 0, 81),(0, 99, 'yb', 'Young Boys', 'N/A', 'N/A', 1900, '',                  0, 1, 0, 7, 0, 0, 0, 0, 81),(0, 150, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '',           0, 0, 0, 0, 0, 0, 0, 0, 0);");
				} else if (51 == leagueId) {
					// Columns field1 to field5 have no meaning set by this schema. The seed rows
					// fill field1 and grpDeCopa, and put 0 in the rest.
					database.execSQL("CREATE TABLE IF NOT EXISTS " + tableTeams + " (update_id INT, id INT, abbr VARCHAR PRIMARY KEY, name VARCHAR, nickname VARCHAR, founded INT, city VARCHAR, stadium VARCHAR, titles INT, second INT, field1 INT, grpDeCopa INT, field2 INT, field3 INT, field4 INT, field5 INT, division INT);");
					// Values bind in the INSERT order (name, city, stadium, founded, nickname).
					// Each row therefore has to list its fields in that order. In league 51,
					// grpDeCopa holds a number up to 15. Teams from the Mexican and US/Canadian
					// rosters share one table, so the abbreviations must stay unique across both
					// groups.
					database.execSQL("INSERT INTO " + tableTeams + " (update_id, id, abbr, name, city, stadium, founded, nickname, titles, second, field1, grpDeCopa, field2, field3, field4, field5, division) VALUES " +
							"  (0,  1, 'asl', 'Atl. San Luis', 'San Luis Potosí, San Luis Potosí', 'Alfonso Lastras Ramírez', 2013, 'Tuneros',        0, 0, 0, 15, 0, 0, 0, 0, 51)," +
							"(0,  2, 'atls', 'Atlas', 'Guadalajara, Jalisco', 'Jalisco', 1916, 'Zorros/Rojinegros',                                 0, 0, 0, 14, 0, 0, 0, 0, 51)," +
							"(0,  3, 'ca', 'América', 'Ciudad de México, México', 'Azteca', 1916, 'Las Aguilas',                                    0, 0, 0, 4, 0, 0, 0, 0, 51)," +
							"(0,  4, 'caz', 'Cruz Azul', 'Ciudad de México, México', 'Azteca', 1927, 'La Máquina Celeste',                          1, 0, 0, 10, 0, 0, 0, 0, 51)," +
							"(0,  5, 'chv', 'Guadalajara', 'Guadalajara, Jalisco', 'Akron', 1906, 'Chivas Rayadas',                                 0, 0, 0, 6, 0, 0, 0, 0, 51)," +
							"(0,  6, 'juarez', 'FC Juárez', 'Ciudad Juárez, Chihuahua', 'Olímpico Benito Juárez', 2015, 'Los Bravos',               0, 0, 0, 8, 0, 0, 0, 0, 51)," +
							"(0,  7, 'leon', 'León', 'León, Guanajuato', 'León', 1944, 'Panzas Verdes/La Fiera',                                    1, 0, 0, 3, 0, 0, 0, 0, 51)," +
							"(0,  8, 'maza', 'Mazatlán FC', 'Mazatlán, Sinaloa', 'Mazatlán `El Kraken´', 2020, 'Los Cañoneros',                     0, 0, 0, 8, 0, 0, 0, 0, 51)," +
							"(0,  9, 'mont', 'Monterrey', 'Guadalupe, Nuevo León', 'BBVA', 1945, 'Rayados',                                         0, 0, 0, 2, 0, 0, 0, 0, 51)," +
							"(0, 10, 'nec', 'Necaxa', 'Aguascalientes, Aguascalientes', 'Victoria', 1923, 'Los Rayos',                              0, 0, 0, 11, 0, 0, 0, 0, 51)," +
							"(0, 11, 'pac', 'Pachuca', 'Pachuca, Hidalgo', 'Hidalgo', 1901, 'Tuzos',                                                0, 0, 0, 0, 0, 0, 0, 0, 51)," +
							"(0, 12, 'pue', 'Puebla', 'Puebla, Puebla', 'Cuauhtémoc', 1944, 'Los Camoteros/La Franja',                              0, 0, 0, 5, 0, 0, 0, 0, 51)," +
							"(0, 13, 'pum', 'UNAM', 'Ciudad de México, México', 'Olímpico Universitario', 1954, 'Pumas',                            0, 0, 0, 13, 0, 0, 0, 0, 51)," +
							"(0, 14, 'qro', 'Querétaro', 'Querétaro, Querétaro', 'Corregidora', 1950, 'Gallos Blancos',                             0, 0, 0, 12, 0, 0, 0, 0, 51)," +
							"(0, 15, 'san', 'Santos', 'Torreón, Coahuila', 'Corona TSM', 1983, 'Guerreros',                                         0, 0, 0, 9, 0, 0, 0, 0, 51)," +
							"(0, 16, 'tig', 'Tigres', 'San Nicolás de los Garza, Nuevo León', 'Universitario', 1960, 'Auriazules/La U de Nuevo León', 0, 1, 0, 1, 0, 0, 0, 0, 51)," +
							"(0, 17, 'tiju', 'Tijuana', 'Tijuana, Baja California', 'Caliente', 2007, 'Xoloitzcuintles',                            0, 0, 0, 12, 0, 0, 0, 0, 51)," +
							"(0, 18, 'tol', 'Toluca', 'Toluca, México', 'Nemesio Diez', 1917, 'Los Diablos Rojos',                                  0, 0, 0, 7, 0, 0, 0, 0, 51)," +
							"(0, 19, 'atla', 'Atlanta United', 'Atlanta, Georgia', 'Mercedes-Benz Stadium', 2014, 'The Five Stripes',               0, 0, 0, 10, 0, 0, 0, 0, 51)," +
							"(0, 20, 'charlo', 'Charlotte', 'Charlotte, North Carolina', 'Bank of America Stadium', 2019, ''," +
							"   0, 0, 0, 11, 0, 0, 0, 0, 51)," +
							"(0, 21, 'chic', 'Chicago Fire', 'Chicago, Illinois', 'Soldier Field', 1997, 'The Fire',                                0, 0, 0, 5, 0, 0, 0, 0, 51)," +
							"(0, 22, 'cinci', 'Cincinnati', 'Cincinnati, Ohio', 'West End Stadium', 2018, 'Orange and Blue',                        0, 0, 0, 6, 0, 0, 0, 0, 51)," +
							"(0, 23, 'colu', 'Columbus Crew', 'Columbus, Ohio', 'New Columbus Crew Stadium', 1994, 'The Crew',                      0, 0, 0, 4, 0, 0, 0, 0, 51)," +
							"(0, 24, 'dc', 'D.C. United', 'Washington, D.C.', 'Audi Field', 1996, 'Black-and-Red',                                  0, 0, 0, 13, 0, 0, 0, 0, 51)," +
							"(0, 25, 'miami', 'Inter Miami', 'Fort Lauderdale, Florida', 'DRV PNK Stadium', 2018, 'The Herons',                     0, 0, 0, 10, 0, 0, 0, 0, 51)," +
							"(0, 26, 'montrl', 'Montréal', 'Montréal, Quebec', 'Saputo Stadium', 2010, 'Impact',                                    0, 0, 0, 13, 0, 0, 0, 0, 51)," +
							"(0, 27, 'nash', 'Nashville', 'Nashville, Tennessee', 'Nissan Stadium', 2017, ''," +
							"       0, 0, 0, 7, 0, 0, 0, 0, 51)," +
							"(0, 28, 'newe', 'New England Revolution', 'Foxborough, Massachusetts', 'Gillette Stadium', 1994, 'Revs',               0, 0, 0, 15, 0, 0, 0, 0, 51)," +
							"(0, 29, 'ny', 'New York City', 'New York City, New York', 'Yankee Stadium', 2013, 'The Pigeons',                       0, 0, 0, 14, 0, 0, 0, 0, 51)," +
							"(0, 30, 'redb', 'New York Red Bulls', 'Harrison, New Jersey', 'Red Bull Arena', 1994, 'The Metros',                    0, 0, 0, 15, 0, 0, 0, 0, 51)," +
							"(0, 31, 'orla', 'Orlando City', 'Orlando, Florida', 'Exploria Stadium', 2013, 'The Lions',                             0, 0, 0, 9, 0, 0, 0, 0, 51)," +
							"(0, 32, 'phil', 'Philadelphia Union', 'Chester, Pennsylvania', 'Subaru Park', 2008, 'The U',                           0, 0, 0, 12, 0, 0, 0, 0, 51)," +
							"(0, 33, 'toro', 'Toronto', 'Toronto, Ontario', 'BMO Field', 2005, 'The Reds',                                          0, 0, 0, 14, 0, 0, 0, 0, 51)," +
							"(0, 34, 'aust', 'Austin FC', 'Austin, Texas', 'Q2 Stadium', 2018, ''," +
							"                 0, 0, 0, 8, 0, 0, 0, 0, 51)," +
							"(0, 35, 'colo', 'Colorado Rapids', 'Commerce City, Colorado', 'DSG Park', 1995, 'Rapids',                              0, 0, 0, 7, 0, 0, 0, 0, 51)," +
							"(0, 36, 'dall', 'FC Dallas', 'Frisco, Texas', 'Toyota Stadium', 1995, 'The Toros',                                     0, 0, 0, 11, 0, 0, 0, 0, 51)," +
							"(0, 37, 'hous', 'Houston Dynamo', 'Houston, Texas', 'BBVA Stadium', 2005, 'Orange Crush',                              0, 0, 0, 9, 0, 0, 0, 0, 51)," +
							"(0, 38, 'gala', 'LA Galaxy', 'Carson, California', 'Dignity Health Sports Park', 1994, 'Los Galácticos',               0, 0, 0, 3, 0, 0, 0, 0, 51)," +
							"(0, 39, 'lafc', 'Los Angeles FC', 'Los Angeles, California', 'Banc of California Stadium', 2014, 'The Black and Gold', 0, 0, 0, 0, 0, 0, 0, 0, 51)," +
							"(0, 40, 'louis', 'St. Louis City', 'St. Louis, Missouri', 'Citypark', 2019, ''," +
							"                       0, 0, 0, 4, 0, 0, 0, 0, 51)," +
							"(0, 41, 'minne', 'Minnesota United', 'Saint Paul, Minnesota', 'Allianz Field', 2015, 'The Loons',                      0, 0, 0, 5, 0, 0, 0, 0, 51)," +
							"(0, 42, 'port', 'Portland Timbers', 'Portland, Oregon', 'Providence Park', 2009, 'The Timbers',                        0, 0, 0, 1, 0, 0, 0, 0, 51)," +
							"(0, 43, 'salt', 'Real Salt Lake', 'Sandy, Utah', 'Rio Tinto Stadium', 2004, 'Claret and Cobalt',                       0, 0, 0, 2, 0, 0, 0, 0, 51)," +
							"(0, 44, 'sjose', 'San Jose Earthquakes', 'San Jose, California', 'PayPal Park', 1994, 'Quakes/The Goonies',            0, 0, 0, 1, 0, 0, 0, 0, 51)," +
							"(0, 45, 'seat', 'Seattle Sounders', 'Seattle, Washington', 'Lumen Field', 2007, 'The Sounders',                        0, 1, 0, 2, 0, 0, 0, 0, 51)," +
							"(0, 46, 'kans', 'Sporting Kansas City', 'Kansas City, Kansas', 'Children´s Mercy Park', 1995, 'Wizards',               0, 0, 0, 6, 0, 0, 0, 0, 51)," +
							"(0, 47, 'vanc', 'Vancouver Whitecaps', 'Vancouver, British Columbia', 'BC Place', 2009, 'Blue-and-White',              0, 0, 0, 3, 0, 0, 0, 0, 51)," +
							"(0, 75, 'TBD', 'TBD', 'ciudad', 'estadio', 2000, '',          0, 0, 0, 0, 0, 0, 0, 0, 0);");
				} else {
					// An unknown league code leaves without calling setTransactionSuccessful. The
					// finally block then ends the open transaction uncommitted. No table is
					// created, and initNotificationSettings is not called.
					return;
				}

				// Success is marked before initNotificationSettings runs. If that call throws, the
				// catch only logs the error, and the table and rows still commit when the finally
				// block ends the transaction.
				this.database.setTransactionSuccessful();
				// Runs inside the still-open transaction. Any database writes it makes on the same
				// handle commit together with the roster.
				initNotificationSettings(leagueId);
			}
		} catch (Exception ex) {
				// This is the only trace of a failed seed. The tag names the method so the log
				// line can be found, and the error does not reach the caller.
				Log.e("createTeams", ex.toString());
		} finally {
			// Closes the transaction begun above on every path that reached beginTransaction. It
			// also runs on the early return when the table name is empty and when isTableMissingFor
			// returns false, where no transaction was begun here.
			endTransactionSafely();
		}
	}

	/**
	 * Writes one results row and falls back to an update when the insert throws, for example
	 * because the row is already stored. retryCount starts at 2, so there are at most two rounds,
	 * and refreshResults runs between them.
	 */
	private void insertMatch(int updateId, int matchId, int goalsA, int goalsB, int penaltiesA, int penaltiesB, int yellowA, int yellowB, int redA, int redB, int cornerA, int cornerB, int shotsA, int shotsB, int onTargetA, int onTargetB, int offsideA, int offsideB, int foulsA, int foulsB, int possessionA, int possessionB, int progress, String statusDate, String link, int leagueKey) {
		String resultsTable = getTableName(3, leagueKey);
		retryCount = 2;

		while (retryCount > 0) {
			retryCount--;

			try {
				// The numeric stats are joined into the SQL text. Only statusDate and link are
				// bound as parameters.
				database.execSQL("INSERT INTO " + resultsTable +
						" (update_id, match_id, goals_a, goals_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a, esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, posecion_b, inProgress, statusDateTime, vURL) VALUES (" +
						updateId + ", " + matchId + ", " + goalsA + ", " + goalsB + ", " + penaltiesA + ", " + penaltiesB + ", " + yellowA + ", " +
						yellowB + ", " + redA + ", " + redB + ", " + cornerA + ", " + cornerB + ", " + shotsA + ", " + shotsB + ", " + onTargetA +
						", " + onTargetB + ", " + offsideA + ", " + offsideB + ", " + foulsA + ", " + foulsB + ", " + possessionA + ", " +
						possessionB + ", " + progress + ", ?, ?);", new Object[]{statusDate, link});
				break;

			} catch (SQLiteException e) {
				try {
					updateMatch(updateId, matchId, goalsA, goalsB, penaltiesA, penaltiesB, yellowA, yellowB, redA, redB, cornerA, cornerB, shotsA, shotsB, onTargetA, onTargetB, offsideA, offsideB, foulsA, foulsB, possessionA, possessionB, progress, statusDate, link, leagueKey);
					break;
				} catch (SQLiteException sqlException) {
					// Only the last failed round bumps the stored counter and rethrows the
					// update's exception to the caller. Earlier failures are swallowed.
					if (retryCount == 0) {
						incrementStoredCounter(leagueKey);
						throw sqlException;
					} else {
						refreshResults(leagueKey);
					}
				}
			}
		}
	}

	private void createTransferTable(int leagueKey) {
		try {
			String transfersTable = getTableName(11, leagueKey);
			// An empty table name means this league has no transfers table, so nothing is created.
			if (transfersTable.isEmpty()) return;
			database.execSQL("CREATE TABLE IF NOT EXISTS " + transfersTable + " (update_id INT, person_id INT, currentTeam VARCHAR, newTeam VARCHAR, status INT, PRIMARY KEY (person_id, currentTeam, newTeam));");
		} catch (Exception e) {
			Log.e("createTransferencias", e.toString());
		}
	}

	private void insertTeams(String rawTeamData, int leagueKey) {
		String teamsTable = getTableName(1, leagueKey);

		String insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesConcacaf, campDeCamp, supercopa, titlesAscenso, division) "; // Default
		// Leagues 21, 81 and 91 keep the default column list. Any league not listed returns before
		// touching the table.
		switch (leagueKey) {
			case 11:
				insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesUEFASprCup, communityShield, titlesAscenso, division) ";
				break;
			case 31:
				insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesUEFASprCup, titlesSpainSupercopa, titlesAscenso, division) ";
				break;
			case 51:
				insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, field1, grpDeCopa, field2, field3, field4, field5, division) ";
				break;
			case 41:
				insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, shield, usOpenCup, grpDeCopa, conferenceSeason, conferencePlayoffs, titlesConcacaf, conference, division) ";
				break;
			case 21:
			case 81:
			case 91:
				break;
			default:
				return;
		}

		String[] teamElements = rawTeamData.split("\\|");
		int length = teamElements.length;

		try {
			// Clearing the table and inserting the new rows happen in one transaction. If any
			// insert fails, endTransactionSafely rolls everything back, so the old rows stay.
			database.beginTransaction();

			dropOrClearTable(teamsTable, false);
			int counter = 0;

			// Each team uses 16 consecutive fields after splitting on '|'. The loop runs only
			// while a full group fits, so any trailing partial group is ignored. For example, 40
			// fields give two rows (0..15 and 16..31), and the last 8 are dropped.
			while (counter + 15 < length) {
				database.execSQL("INSERT INTO " + teamsTable + insertColumns + " VALUES (0, " +
						"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
						new Object[]{
								teamElements[counter], teamElements[counter + 1], teamElements[counter + 2],
								teamElements[counter + 3], teamElements[counter + 4], teamElements[counter + 5],
								teamElements[counter + 6], teamElements[counter + 7], teamElements[counter + 8],
								teamElements[counter + 9], teamElements[counter + 10], teamElements[counter + 11],
								teamElements[counter + 12], teamElements[counter + 13], teamElements[counter + 14],
								teamElements[counter + 15]});

				counter += 16;
			}

			database.setTransactionSuccessful();

			// Runs after setTransactionSuccessful but before the transaction ends, so it still
			// runs inside the open transaction.
			initNotificationSettings(leagueKey);

		} catch (Exception e) {
			Log.e("insertTeams", "... error " + e.toString());
			throw e;

		} finally {
			endTransactionSafely();
		}
	}

	private void createFourPtsTable() {
		try {
			// Drops or clears the table before creating it, so it starts out empty on every call.
			dropOrClearTable("fourPts_lmx_ascenso", false);
			database.execSQL("CREATE TABLE IF NOT EXISTS fourPts_lmx_ascenso (abbr VARCHAR, count4pts INT);");
		} catch (Exception e) {
			Log.e("createUse4pts", e.toString());
		}
	}

	/**
	 * Polls the shared flag up to 10 times, 100 ms apart, which is about one second in all. It
	 * returns the flag's last value, so true means creation was still running when it gave up.
	 */
	private boolean waitWhileCreatingDb() {
		// This shares the retryCount field with insertMatch, so the two must not run at the same
		// time.
		retryCount = 10;

		// Returns true if the database is still being created after all retries
		while (true) {
			boolean creatingDb = LeagueUtils.creatingDb;
			if (!creatingDb || retryCount <= 0) return creatingDb;
			retryCount--;
			try {
				Thread.sleep(100);

			} catch (Exception e) {
				Log.e("isCreatingDB", e.toString());
			}
		}
	}

	private void showNoInternetToast() {
		try {
			Toast toast = Toast.makeText(context, context.getString(R.string.noInternet_forUpdate), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.toString();
		}
	}

	private void endTransactionSafely() {
		try {
			// Ending the transaction only when one is open lets this run from finally blocks
			// without throwing.
			if (database.inTransaction()) database.endTransaction();

		} catch (Exception e) {
			// Ignored
		}
	}

	private void resetDescenso(int leagueKey) {
		// Only leagues 21 and 22 have relegation data to reset.
		if (leagueKey != 21 && leagueKey != 22) return;
		try {
			String teamsTable = getTableName(1, leagueKey);
			database.execSQL("DELETE FROM descenso_lmx WHERE abbr IN (SELECT abbr FROM " + teamsTable + " WHERE division = " + leagueKey + ");");
			// Copies back from descenso_lmx_copy only the abbr values that are missing after the
			// delete. This restores the rows of the given division without duplicating the others.
			database.execSQL("INSERT INTO descenso_lmx SELECT descenso_lmx_copy.* FROM descenso_lmx_copy LEFT OUTER JOIN descenso_lmx ON descenso_lmx_copy.abbr = descenso_lmx.abbr WHERE descenso_lmx.abbr IS NULL;");

		} catch (Exception e) {
			Log.e("resetDescenso", e.toString());
		}
	}

	private String getStoredEventCode(String eventType, String entry) {
		String event = "";
		Cursor c = null;
		try {
			// The entry is joined into the SQL text unquoted. If there is no match, or any other
			// error, the method returns an empty string.
			c = database.rawQuery("SELECT event FROM " + eventType + " WHERE eventEntry=" + entry, null);
			c.moveToFirst();
			event = c.getString(0);

		} catch (Exception e) {
			Log.e("getEvent", e.toString());
		} finally {
			LeagueUtils.closeCursor(c);
		}

		return event;
	}

	private void refreshAlarms(int tableKey) {
		if (isTableMissingFor(9, tableKey)) createAlarmsTable(tableKey);
	}

	private void refreshChamps(int tableKey) {
		if (isTableMissingFor(12, tableKey)) createChampsTable(tableKey);
	}

	private boolean isTableMissingFor(int tableCode, int leagueKey) {
		return isTableMissing(getTableName(tableCode, leagueKey));
	}

	private void checkDescensoTable() {
		if (isTableMissing("descenso_lmx")) createDescensoTables();
	}

	/**
	 * Returns true when the table is missing, so callers create it only then. A null name counts
	 * as missing, while an empty name or a failed lookup counts as present, so nothing is created
	 * for those.
	 */
	private boolean isTableMissing(String tableName) {
		Cursor c = null;

		try {
			if (tableName == null) return true;
			if (tableName.isEmpty()) return false;

			c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});

			// A matching row in sqlite_master means the table is already there, so the answer is
			// false.
			if (c != null && c.moveToFirst()) return false; // Table exists

		} catch (Exception e) {
			String error = "Checking for table '" + tableName + "' got error: " + e.toString();
			Log.e("tableDoesNotExist", error);
			return false;

		} finally {
			LeagueUtils.closeCursor(c);
		}

		return true;
	}

	private void checkMatchEventsTable() {
		if (isTableMissing("matchEventsDeInteres")) createEventsDeInteresTable();
	}

	private void checkGamesNotUpdated(int leagueKey) {
		Cursor c = null;

		try {
			// League 99 reads the single partidosDeInteres table. Every other league joins its
			// schedule table to its results table.
			if (leagueKey == 99) {
				c = database.rawQuery("SELECT dateandtime, inProgress FROM partidosDeInteres WHERE inProgress <> 2  AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' ORDER BY dateandtime ASC LIMIT 1", null);
			} else {
				String scheduleTableName = getTableName(2, leagueKey);
				String resultsTableName = getTableName(3, leagueKey);

				// Without both a schedule table and a results table there is nothing to check.
				if (scheduleTableName.isEmpty() || resultsTableName.isEmpty()) return;

				// The left join keeps scheduled matches that have no results row yet, because
				// their inProgress is null. Rows where inProgress is 2 are skipped. Dates matching
				// '%39%' or '%49:%' are excluded. Only the earliest remaining match is read.
				c = database.rawQuery("SELECT M.dateandtime AS dateandtime, R.inProgress AS inProgress FROM " + scheduleTableName + " M LEFT OUTER JOIN " + resultsTableName + " R ON M.match_id = R.match_id WHERE dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' AND (R.inProgress IS null OR R.inProgress <> 2) ORDER BY M.dateandtime ASC LIMIT 1 ", null);
			}

			if (c != null && c.moveToFirst()) {
				int dateIndex = c.getColumnIndex("dateandtime");
				int progressIndex = c.getColumnIndex("inProgress");
				// Both windows are in milliseconds. 3 * 3600 * 1000 is 10,800,000, which still
				// fits in an int.
				int soonIsMillis = 3 * 3600 * 1000;
				// getInt on a null inProgress gives 0, so a match with no results row uses the
				// 3-hour and 24-hour windows.
				int progress = c.getInt(progressIndex);
				if (progress != 0) soonIsMillis = 4 * 3600 * 1000;
				Calendar dateCal = LeagueUtils.convertTimeZone(c.getString(dateIndex), true, LeagueUtils.getLeagueTimeZone(leagueKey));
				long nextGameDateTime = dateCal.getTimeInMillis();
				int dayMillis = 3600 * 24 * 1000;
				if (progress != 0) dayMillis = 6 * 3600 * 1000;

				long todayDateTime = Calendar.getInstance().getTimeInMillis();
				long dateTimeDiff = todayDateTime - nextGameDateTime;

				// The counter goes up only when the match start is more than 3 hours past (4 hours
				// if it has started) and the last update is more than 24 hours before the start (6
				// hours if it has started). For example, a match that started 5 hours ago and was
				// last refreshed 30 hours before kickoff counts.
				if (dateTimeDiff > soonIsMillis && (nextGameDateTime - LeagueUtils.getLastUpdateTime(context, leagueKey)) > dayMillis) {
					incrementStoredCounter(leagueKey); // Match should have been updated by now
				}
			}
		} catch (Exception e) {
			Log.e("checkGamesNotUpdated", e.toString());
		} finally {
			LeagueUtils.closeCursor(c);
		}
	}

	private void refreshRounds(int tableKey) {
		if (isTableMissingFor(7, tableKey)) createRoundsTable(tableKey);
	}

	private void updateTeamColumn(String champion, int leagueKey, String role) {
		String championTableName = getTableName(12, leagueKey);

		// An empty role is filled from the league key. Keys that are not listed leave the method
		// without updating.
		if (role.isEmpty()) {
			switch (leagueKey) {
				case 11:
				case 21:
				case 31:
				case 41:
					role = "ligaChamp";
					break;
				case 12:
				case 22:
				case 32:
					role = "ascensoChamp";
					break;
				case 13:
				case 33:
					role = "copaChamp";
					break;
				case 14:
				case 24:
				case 34:
				case 44:
					role = "ligaFemChamp";
					break;
				default:
					return;
			}
		}

		try {
			// The role is joined into the SQL text as a column name. Only the champion value is
			// bound. Every row of the table gets the same value.
			String updateCommand = "UPDATE " + championTableName + " SET " + role + "=?;";
			database.execSQL(updateCommand, new Object[]{champion});
		} catch (Exception e) {
			// Probably table does not exist in db yet
			refreshChamps(leagueKey);
		}
	}

	private void refreshLineups(int tableKey) {
		if (isTableMissingFor(5, tableKey)) createLineupTable(tableKey);
	}

	/**
	 * Each refresh method calls the matching create method only when that table is missing.
	 */
	private void refreshMatches(int leagueConstant) {
		if (this.isTableMissingFor(2, leagueConstant)) {
			this.createMatches(leagueConstant);
		}
	}

	private void refreshResults(int leagueConstant) {
		if (this.isTableMissingFor(3, leagueConstant)) {
			this.createResultsTable(leagueConstant);
		}
	}

	private void refreshStats(int leagueConstant) {
		if (this.isTableMissingFor(4, leagueConstant)) {
			this.createStatsTable(leagueConstant);
		}
	}

	private void refreshMatchEvents(int leagueConstant) {
		if (this.isTableMissingFor(6, leagueConstant)) {
			this.createMatchEventsTable(leagueConstant);
		}
	}

	private void refreshForecasts(int leagueConstant) {
		if (this.isTableMissingFor(10, leagueConstant)) {
			this.createForecastsTable(leagueConstant);
		}
	}

	// Each message is six '|'-separated fields: update_id, myIndex, dateandtime, category, message, status.
	private void processDevMessages(String data, int leagueConstant) {
		String tableName = this.getTableName(13, leagueConstant);
		String insertPrefix = "INSERT INTO " + tableName + " (update_id, myIndex, dateandtime, category, message, status, bNew) VALUES (";
		String insertSuffix = ", 'true'";
		DateFormat idFormat = new SimpleDateFormat("ddHHmmss");
		Intent intent = new Intent(this.context, BrevesActivity.class);
		try {
			int statusIndex;
			String[] fields;
			this.database.beginTransaction();
			// Returning here still runs finally, which ends the transaction uncommitted. An empty
			// payload therefore writes nothing.
			if (data.equalsIgnoreCase("")) {
				return;
			}
			// This split uses no limit, so trailing empty fields are dropped. A message whose last
			// fields are empty changes the count and can fail the multiple-of-six check below.
			fields = data.split("\\|");
			int count = fields.length;
			// A count that is not a multiple of six is treated as malformed, and the whole payload
			// is ignored.
			if (count % 6 != 0) return;
			int index = 0;
			while ((statusIndex = index + 5) < count) {
				try {
					String[] saleFields;
					// A message in the "app" category gets status -1 unless this is the default
					// icon theme. That prevents the status-1 notification branch from firing for
					// it.
					if (fields[index + 3].equalsIgnoreCase("app") && leagueConstant != LeagueUtils.defaultIconTheme) {
						fields[statusIndex] = "-1";
					}
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(insertPrefix).append("?, ?, ?, ?, ?, ?").append(insertSuffix).append(");");
					// Only SQLiteException, typically a constraint clash on an existing row, is
					// caught per row. Any other exception from this row aborts the batch, and the
					// outer catch rolls the transaction back.
					database.execSQL(stringBuilder.toString(), new Object[]{numericArg(fields[index]), numericArg(fields[index + 1]), fields[index + 2], fields[index + 3], fields[index + 4], numericArg(fields[statusIndex])});
					if (fields[statusIndex].equalsIgnoreCase("1")) {
						// Keep only the part of the message in the app's language
						String text;
						// For Spanish, " [english]" and everything after it is removed. For other
						// languages, everything up to and including "[english]" is removed. For
						// example, "Hola [english] Hello" becomes "Hola" or " Hello". Text without
						// the marker is kept whole.
						if (LeagueUtils.getLanguage(this.context).equalsIgnoreCase("es")) {
							String message = fields[index + 4];
							String pattern = "\\s\\[english][\\s\\S]*";
							text = message.replaceFirst(pattern, "");
						} else {
							String message2 = fields[index + 4];
							String pattern2 = "[\\s\\S]*\\[english]";
							text = message2.replaceFirst(pattern2, "");
						}
						// The id is built from day, hour, minute and second. Its largest value,
						// 31235959, fits in an int. Two notifications in the same second share an
						// id.
						int notificationId = Integer.parseInt(idFormat.format(new Date()));
						LeagueUtils.showNotification(context, intent, notificationId, text, text, 3);
					} else {
						boolean isSaleMessage = fields[index + 3].equalsIgnoreCase("newSaleMsg");
						if (isSaleMessage) {
							try {
								SubscriptionManager subscriptionManager = new SubscriptionManager(this.context);
								String currentSale = subscriptionManager.getSubscriptionSale();
								// A sale is taken only when no sale is already stored,
								// subscriptions are supported, and fewer than two leagues are
								// active. Any exception here is swallowed, so a bad sale message
								// does not stop the batch.
								if (currentSale.isEmpty() && subscriptionManager.getSubscriptionsSupported() == 1 && subscriptionManager.countActiveLeagues(false, true) < 2) {
									saleFields = fields[index + 4].split("\\*");
									// A sale message has seven '*'-separated parts. Part 4 is
									// passed to Calendar.MONTH, which is zero-based. Part 5 is the
									// day of the month and part 6 is the year. A year of "0" means
									// the sale has no end date.
									if (saleFields.length == 7) {
										Calendar calendar = Calendar.getInstance();
										Calendar now = Calendar.getInstance();
										long saleEnd = 0;
										boolean noEndDate = saleFields[6].equalsIgnoreCase("0");
										if (!noEndDate) {
											calendar.set(2, Integer.parseInt(saleFields[4]));
											calendar.set(5, Integer.parseInt(saleFields[5]));
											calendar.set(1, Integer.parseInt(saleFields[6]));
											// The sale ends at 23:59 of that day, at the current
											// time zone's local time.
											calendar.set(11, 23);
											calendar.set(12, 59);
											saleEnd = calendar.getTimeInMillis();
										}
										boolean hasEndDate = saleEnd != 0;
										// With no end date, the sale is always saved. Otherwise it
										// is saved only while the end is still ahead.
										if (!hasEndDate || now.before(calendar)) {
											StringBuilder stringBuilder2 = new StringBuilder();
											// Stored as sale part 0, part 1, part 2 and part 3,
											// then the end in milliseconds (0 when there is none),
											// then "false", joined by '|'.
											stringBuilder2.append(saleFields[0]).append("|").append(saleFields[1]).append("|").append(saleFields[2]).append("|").append(saleFields[3]).append("|").append(saleEnd).append("|").append("false");
											subscriptionManager.saveSubscriptionSale(stringBuilder2.toString());
											Intent saleIntent = new Intent(this.context, SubscriptionsActivity.class);
											DateFormat saleIdFormat = new SimpleDateFormat("ddHHmmss");
											String saleType = saleFields[2];
											String discount = "discount50";
											boolean isHalfOff = saleType.equalsIgnoreCase(discount);
											// The notification is shown only for the "discount50"
											// sale type. Other sale types are saved silently.
											if (isHalfOff) {
												String saleText = this.context.getString(R.string.sale50PercentOff);
												LeagueUtils.showNotification(this.context, saleIntent, Integer.parseInt(saleIdFormat.format(new Date())), saleText, saleText, 3);
											}
										}
									}
								}
							} catch (Exception ex) {
								ex.toString();
							}
						} else if ((fields[index + 4].contains("updateTitles")) && (leagueConstant > 0)) {
							if ((fields[index + 4].contains("updateTitlesLiga"))) {
								String teamName = fields[index + 4].replace("updateTitlesLiga ", "");
								String column = "titles";
								this.incrementTitle(teamName, column, leagueConstant);
							} else {
								if ((fields[index + 4].contains("updateTitlesSecond"))) {
									String teamName = fields[index + 4].replace("updateTitlesSecond ", "");
									String column = "second";
									this.incrementTitle(teamName, column, leagueConstant);
								} else {
									if ((fields[index + 4].contains("updateTitlesCopa"))) {
										String teamName = fields[index + 4].replace("updateTitlesCopa ", "");
										String column = "titlesCopa";
										this.incrementTitle(teamName, column, leagueConstant);
									} else {
										if ((fields[index + 4].contains("updateTitlesUEFACH"))) {
											String teamName = fields[index + 4].replace("updateTitlesUEFACH ", "");
											String column = "titlesUEFAChLg";
											this.incrementTitle(teamName, column, leagueConstant);
										} else {
											if ((fields[index + 4].contains("updateTitlesUEFASprCup"))) {
												String teamName = fields[index + 4].replace("updateTitlesUEFASprCup ", "");
												String column = "titlesUEFASprCup";
												this.incrementTitle(teamName, column, leagueConstant);
											} else {
												if ((fields[index + 4].contains("updateTitlesShield"))) {
													// The shield title maps to a column only for league
													// 11 or league 41. In other leagues it is ignored.
													if ((11 == leagueConstant)) {
														String teamName = fields[index + 4].replace("updateTitlesShield ", "");
														String column = "communityShield";
														this.incrementTitle(teamName, column, leagueConstant);
													} else {
														if ((41 == leagueConstant)) {
															String teamName = fields[index + 4].replace("updateTitlesShield ", "");
															String column = "shield";
															this.incrementTitle(teamName, column, leagueConstant);
														}
													}
												} else {
													if ((fields[index + 4].contains("updateTitlesConcacaf"))) {
														String teamName = fields[index + 4].replace("updateTitlesConcacaf ", "");
														String column = "titlesConcacaf";
														this.incrementTitle(teamName, column, leagueConstant);
													} else {
														if ((fields[index + 4].contains("updateTitlesSpainSprCup"))) {
															String teamName = fields[index + 4].replace("updateTitlesSpainSprCup ", "");
															String column = "titlesSpainSupercopa";
															this.incrementTitle(teamName, column, leagueConstant);
														} else {
															if ((fields[index + 4].contains("updateTitlesUSOpen"))) {
																String teamName = fields[index + 4].replace("updateTitlesUSOpen ", "");
																String column = "usOpenCup";
																this.incrementTitle(teamName, column, leagueConstant);
															} else {
																if ((fields[index + 4].contains("updateTitlesConfSeason"))) {
																	String teamName = fields[index + 4].replace("updateTitlesConfSeason ", "");
																	String column = "conferenceSeason";
																	this.incrementTitle(teamName, column, leagueConstant);
																} else {
																	if ((fields[index + 4].contains("updateTitlesConfPlayoff"))) {
																		String teamName = fields[index + 4].replace("updateTitlesConfPlayoff ", "");
																		String column = "conferencePlayoffs";
																		this.incrementTitle(teamName, column, leagueConstant);
																	} else {
																		if ((fields[index + 4].contains("updateTitlesCampDeCamp"))) {
																			String teamName = fields[index + 4].replace("updateTitlesCampDeCamp ", "");
																			String column = "campDeCamp";
																			this.incrementTitle(teamName, column, leagueConstant);
																		} else {
																			if ((fields[index + 4].contains("updateTitlesSupercopa"))) {
																				String teamName = fields[index + 4].replace("updateTitlesSupercopa ", "");
																				String column = "supercopa";
																				this.incrementTitle(teamName, column, leagueConstant);
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				} catch (SQLiteException ex) {
					// The row already exists: update it instead
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("UPDATE ").append(tableName).append(" SET update_id=?, dateandtime=?, category=?, message=?, status=? WHERE myIndex=?;");
					database.execSQL(stringBuilder.toString(), new Object[]{numericArg(fields[index]), fields[index + 2], fields[index + 3], fields[index + 4], numericArg(fields[statusIndex]), numericArg(fields[index + 1])});
				}
				index += 6;
				continue;
			}
			this.database.setTransactionSuccessful();
			return;
		} catch (Exception ex) {
			String error = ex.toString();
			Log.e("updateDevMsgs", error);
		} finally {
			this.endTransactionSafely();
		}
	}

	// Each match is seven '|'-separated fields; the data ends with a trailing '|'.
	private void processMatches(String data, int leagueConstant) {
		try {
			this.database.beginTransaction();
			if (data.equalsIgnoreCase("")) {
				return;
			}
			// The limit of -1 keeps the empty string after the trailing '|'. Dropping that one
			// element gives the real field count. For example, "a|b|c|d|e|f|g|" splits into 8
			// elements, so count is 7, which is one match.
			String[] fields = data.split("\\|", -1);
			int count = fields.length - 1;
			// A count that is not a multiple of seven is rejected as a whole. The finally block
			// then ends the transaction without marking it successful, so nothing is written.
			if (count % 7 != 0) {
				return;
			}
			int index = 0;
			while (index + 6 < count) {
				this.upsertFixture(fields[index], fields[index + 1], fields[index + 2], fields[index + 3], fields[index + 4], fields[index + 5], fields[index + 6], leagueConstant);
				// The match id in the second field must be an integer. Otherwise parseInt throws,
				// and the whole batch is rolled back by the catch below.
				if (this.isAlarmSet(Integer.parseInt(fields[index + 1]), leagueConstant)) {
					Calendar localDate = LeagueUtils.convertTimeZone(fields[index + 4], true, LeagueUtils.getLeagueTimeZone(leagueConstant));
					String matchTitle = this.dateFormat.format(localDate.getTime()) + " - " + this.lookupTeamName(fields[index + 2], leagueConstant) + " VS " + this.lookupTeamName(fields[index + 3], leagueConstant);
					// Alarm goes off half an hour before kick-off
					localDate.add(Calendar.MINUTE, -30);
					Date currentDate = new Date();
					// This is a delay relative to now, not an absolute time. It is positive only
					// while the point 30 minutes before kick-off is still in the future.
					long alarmDelayMillis = localDate.getTimeInMillis() - currentDate.getTime();
					if (alarmDelayMillis > 0) {
						// The alarm id is the match id offset by the league's sort order. It is
						// also used as the intent's data URI, so alarms for different matches stay
						// distinct PendingIntent targets.
						int alarmId = Integer.parseInt(fields[index + 1]) + LeagueUtils.getLeagueSortOrder(leagueConstant);
						// League 81 and league 91 use a localized title string as the suffix.
						// Every other league uses its league name.
						String matchInfo = leagueConstant == 81 ? matchTitle + " (" + this.context.getString(R.string.uefaChLgTitles) + ")" : (leagueConstant == 91 ? matchTitle + " (" + this.context.getString(R.string.worldcup) + ")" : matchTitle + " (" + LeagueUtils.getLeagueName(leagueConstant) + ")");
						boolean alarmSet = LeagueUtils.setAlarmExact(this.context, new Intent(this.context, AlarmHandler.class).setAction("SET_ALARM_ACTION").putExtra("matchInfo", matchInfo).putExtra("matchID", alarmId).setData(Uri.parse("tracker://" + alarmId)), alarmDelayMillis, alarmId, false);
						// When the alarm cannot be scheduled, or its time has already passed, the
						// match's stored alarm flag is set to "false".
						if (!alarmSet) {
							this.saveMatchSetFlag(Integer.parseInt(fields[index + 1]), "false", leagueConstant);
						}
					} else {
						this.saveMatchSetFlag(Integer.parseInt(fields[index + 1]), "false", leagueConstant);
					}
				}
				index += 7;
			}
			this.database.setTransactionSuccessful();
			return;
		} catch (Exception ex) {
			String error = ex.toString();
			Log.e("updateDBMatches", error);
			return;
		} finally {
			this.endTransactionSafely();
		}
	}

	/**
	 * Each event is seven '|'-separated fields: eventEntry, update_id, match_id, person_id, event,
	 * eventTime, local. The whole batch runs in one transaction and is committed only if every row
	 * is processed.
	 */
	private void updateInterestMatchEvents(String data) {
		try {
			int lastIndex;
			this.database.beginTransaction();
			if (data.equalsIgnoreCase("")) return;
			String[] fields = data.split("\\|");
			int count = fields.length;
			if (count % 7 != 0) return;
			int index = 0;
			while ((lastIndex = index + 6) < count) {
				try {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("INSERT INTO matchEventsDeInteres (eventEntry, update_id, match_id, person_id, event, eventTime, local) VALUES (?, ?, ?, ?, ?, ?, ?);");
					database.execSQL(stringBuilder.toString(), new Object[]{numericArg(fields[index]), numericArg(fields[index + 1]), numericArg(fields[index + 2]), numericArg(fields[index + 3]), fields[index + 4], numericArg(fields[index + 5]), numericArg(fields[lastIndex])});
				} catch (SQLiteException sqliteException) {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("UPDATE matchEventsDeInteres SET update_id=?, match_id=?, person_id=?, event=?, eventTime=?, local=? WHERE eventEntry=?;");
					database.execSQL(stringBuilder.toString(), new Object[]{numericArg(fields[index + 1]), numericArg(fields[index + 2]), numericArg(fields[index + 3]), fields[index + 4], numericArg(fields[index + 5]), numericArg(fields[lastIndex]), numericArg(fields[index])});
				}
				index += 7;
			}
			this.database.setTransactionSuccessful();
			return;
		} catch (Exception ex) {
			// Any failure other than a per-row SQLiteException lands here. The transaction is
			// rolled back and checkMatchEventsTable is called.
			checkMatchEventsTable();
			return;
		} finally {
			endTransactionSafely();
		}
	}

	/**
	 * Returns the latest dateandtime of the given jornada, parsed as "yyyy-MM-dd HH:mm:ss". It
	 * returns null when there is no such row or the value cannot be parsed.
	 */
	private Calendar getLastMatchDate(int jornadaNum, int leagueConstant) {
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Cursor lastMatchCursor = null;
		Calendar lastMatchTime = null;

		try {
			String tableName = this.getTableName(2, leagueConstant);
			// Rows whose dateandtime text contains "39" or "49" anywhere are left out of the
			// search.
			lastMatchCursor = this.database.rawQuery("SELECT dateandtime FROM " + tableName + " WHERE jornada = " + jornadaNum + " AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49%' ORDER BY dateandtime DESC LIMIT 1", null);
			if (lastMatchCursor != null) {
				if (lastMatchCursor.moveToFirst()) {
					// convert the last match time
					lastMatchTime = Calendar.getInstance();
					lastMatchTime.setTime(dateTimeFormat.parse(lastMatchCursor.getString(0)));
				}
			}
		} catch (Exception e) {
			String error = e.toString();
			Log.e("getLastMatchDate", error);
		} finally {
			LeagueUtils.closeCursor(lastMatchCursor);
		}

		return lastMatchTime;
	}

	private void refreshInterestMatches() {
		if (this.isTableMissing("partidosDeInteres")) {
			this.createInterestMatchesTable();
		}
	}

	private void resetAll() {
		if (this.isTableMissing("reset")) {
			this.createResetTable();
		}
	}

	/**
	 * Binds a numeric text field as Long when it is an integer, and as Double otherwise. For
	 * example, " 12 " gives 12L and "3.5" gives 3.5. Text that is neither throws
	 * NumberFormatException, not SQLiteException, so it skips the per-row upsert fallback and
	 * aborts the whole batch. A null value throws NullPointerException.
	 */
	private static Object numericArg(String value) {
		String trimmed = value.trim();
		try {
			return Long.valueOf(trimmed);
		} catch (NumberFormatException e) {
			return Double.valueOf(trimmed);
		}
	}

	private void upsertFixture(String updateId, String fixtureId, String homeTeam, String awayTeam, String date, String tvChn, String matchDay, int league)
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
				database.execSQL(str, new Object[]{updateId, fixtureId, homeTeam, awayTeam, date, tvChn, matchDay});
				break;
			} catch (SQLiteException ex) {
				try {
					String str = "UPDATE " + tableName + " SET update_id=?, team_a=?, team_b=?, dateandtime=?, TVchn=?, jornada=? WHERE match_id=?;";
					database.execSQL(str, new Object[]{updateId, homeTeam, awayTeam, date, tvChn, matchDay, fixtureId});
					break;
				} catch (Exception ex2) {
					refreshMatches(league);
				}
			}
		}
	}

	private void checkTeamMembers() {
		// The interest members table is only rebuilt when isTableMissing returns true for its name.
		if (isTableMissing("teamMembersDeInteres")) createInterestTeamMembersTable();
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
		if (isTableMissingFor(8, league)) createTeamMembersTable(league);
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
		if(isTableMissingFor(1, league)) createTeams(league);
	}

	/// Inserts or updates the members of teams of interest ///
	private void updateInterestTeamMembers(String linkedPlayer) {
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
		if(isTableMissingFor(11, league)) createTransferTable(league);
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
							refreshForecasts(leagueId);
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
		String membersTable = getTableName(8, league);
		String teamsTable = getTableName(1, league);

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
				String str = "SELECT tmbr.person AS person, tm.name AS teamName FROM " + membersTable + " tmbr LEFT OUTER JOIN " + teamsTable + " tm ON tmbr.team = tm.abbr where tmbr.indexNo = ?";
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
					refreshStats(leagueId);
					if(this.retryCount==0) throw ex;
				}
			}else{
				try{
					String str = "UPDATE "+tableName+" SET jugados = (jugados+"+matchesPlayed+"), ganados = (ganados+"+wins+"), empatados = (empatados+"+ties+"), perdidos = (perdidos+"+losses+"), gAnotados = (gAnotados+"+goalsScored+"), gRecibidos = (gRecibidos+"+goalsRecvd+"), puntos = (puntos+"+points+"), tiros = (tiros+"+shots+"), tirosAlArco = (tirosAlArco+"+shotsOnTarget+"), esquina = (esquina+"+corners+"), amarillas = (amarillas+"+cards+"), rojas = (rojas+"+redCards+"), offside = (offside+"+offsides+"), faltas = (faltas+"+faltas+"), posecion = (posecion+"+possession+") WHERE abbr = ?;";
					database.execSQL(str, new Object[]{abbr});
					break;
				}catch(SQLiteException ex){
					refreshStats(leagueId);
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
	private void insertXfers(String transferTxt, int league) {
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
				refreshStats(division);
				refreshTeams(division);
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
		String secondOrShieldColumn = LeagueUtils.getLeagueGroupId(division) == 1004 ? "shield" : "second";
		// UNION, not UNION ALL, so a row that is identical in both stats tables appears only once.
		// A team with rows in both tables can still produce two result rows.
		String unionMethod = statsTablePrevious.isEmpty() ? "" : (" UNION SELECT * FROM " + statsTablePrevious);
		String query = "SELECT t.name AS name, t.nickname AS nickname, t.stadium AS stadium, t.titles AS titles, " +
				"t." + secondOrShieldColumn + " AS secondOrShield, t.city AS city, t.founded AS founded, " +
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
				return database.rawQuery(query, new String[]{String.valueOf(abbr)});
			} catch (SQLiteException e) {
				refreshStats(division);
				refreshTeams(division);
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
				refreshMatches(division);
				refreshRounds(division);
				refreshTeams(division);
				refreshResults(division);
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

	public Cursor getTeamsByDivision(final int division) {
		if (waitWhileCreatingDb()) {
			return null;
		}

		final String tablename_teams = getTableName(1, division);
		// Two attempts. If the query fails, the team table is refreshed and the query runs once
		// more. A second failure falls through and returns null.
		retryCount = 2;
		while(retryCount > 0){
			retryCount--;
			try {
				if (division == 13 || division == 33) {
					// these divisions take their teams from the teams that appear in the matches table
					final String tablename_matches = getTableName(2, division);
					// UNION removes duplicate abbreviations, so each team appears once. The LEFT
					// OUTER JOIN keeps abbreviations that have no row in the teams table; those
					// rows come back with null teamId and name.
					return database.rawQuery("SELECT t.id as teamId, t.name AS name, m.abbr AS abbr FROM " +
									"(SELECT team_a AS abbr FROM " + tablename_matches + " UNION SELECT team_b AS abbr " +
									"FROM " + tablename_matches + ") as m " +
									"LEFT OUTER JOIN " + tablename_teams + " t ON m.abbr = t.abbr ORDER BY name ASC"
							, null);
				} else {
					return database.rawQuery("SELECT id as teamId, name, abbr FROM " + tablename_teams + " t WHERE division = " + division +
							" ORDER BY name", null);
				}
			} catch (SQLiteException e) {
				refreshTeams(division);
			}
		}

		return null;
	}

	public Cursor getTransfers(final int division) {
		if (waitWhileCreatingDb()) {
			return null;
		}

		final String tablename_teams = getTableName(1, division);
		final String tablename_players = getTableName(8, division);
		final String tablename_transfers = getTableName(11, division);
		// An empty table name means this division has no transfers table, so no query is tried.
		if (tablename_transfers.isEmpty()) {
			return null;
		}
		retryCount = 2;
		// Same two-attempt pattern: on failure the transfers table is refreshed and the query is
		// retried once.
		while(retryCount > 0){
			retryCount--;
			try {
				// each transfer is listed once under its current team and once under its new team
				return database.rawQuery("SELECT * from " +
								"(SELECT xfr.currentTeam AS associatedTeamAbbr, t.name AS asociatedTeamName," +
								" xfr.currentTeam AS currentTmAbbr, xfr.newTeam AS newTmAbbr, " +
								" xfr.status AS status, t.name AS currentTmName, t2.name AS newTmName, tm.person AS person FROM " + tablename_transfers + " AS xfr " +
								"LEFT OUTER JOIN " + tablename_teams + " t ON xfr.currentTeam = t.abbr " +
								" LEFT OUTER JOIN " + tablename_teams + " t2 ON xfr.newTeam = t2.abbr " +
								" LEFT OUTER JOIN " + tablename_players + " tm ON xfr.person_id = tm.indexNo" +
								" WHERE xfr.status > 0 AND t.division = " + division +
								" UNION ALL" +
								" SELECT xfr.newTeam AS associatedTeamAbbr, t2.name AS asociatedTeamName," +
								" xfr.currentTeam AS currentTmAbbr, xfr.newTeam AS newTmAbbr, " +
								" xfr.status AS status, t.name AS currentTmName, t2.name AS newTmName, tm.person AS person FROM " + tablename_transfers + " AS xfr " +
								"LEFT OUTER JOIN " + tablename_teams + " t ON xfr.currentTeam = t.abbr " +
								" LEFT OUTER JOIN " + tablename_teams + " t2 ON xfr.newTeam = t2.abbr " +
								" LEFT OUTER JOIN " + tablename_players + " tm ON xfr.person_id = tm.indexNo" +
								" WHERE xfr.status > 0 AND t2.division = " + division +
								") " +
								"AS allXfrs " +
								"ORDER BY asociatedTeamName ASC, person ASC"
						, null);
			} catch (SQLiteException e) {
				refreshTransfers(division);
			}
		}

		return null;
	}

	public boolean hasNewDevMessages() {
		String query = null;
		Cursor c = null;
		int newMsgsCount = 0;
		try {
			final SubscriptionManager subscriptionManager = new SubscriptionManager(context);
			final String selectedLeagues = subscriptionManager.getSupportedLeagues();
			// Each league found in the supported-leagues string adds one subquery on its messages
			// table. They are joined with UNION ALL, so every new message is counted. If no league
			// matches, the query stays null and the result is false.
			if (selectedLeagues.contains("1")) {
				query = "SELECT * FROM " + getTableName(13, 11) + " WHERE bNew='true' ";
			}
			if (selectedLeagues.contains("2")) {
				if (query == null) {
					query = "";
				} else {
					query = query + " UNION ALL ";
				}
				query += "SELECT * FROM " + getTableName(13, 21) + " WHERE bNew='true' ";
			}
			if (selectedLeagues.contains("3")) {
				if (query == null) {
					query = "";
				} else {
					query = query + " UNION ALL ";
				}
				query += "SELECT * FROM " + getTableName(13, 31) + " WHERE bNew='true' ";
			}
			if (selectedLeagues.contains("4")) {
				if (query == null) {
					query = "";
				} else {
					query += " UNION ALL ";
				}
				query += "SELECT * FROM " + getTableName(13, 41) + " WHERE bNew='true' ";
			}

			if (query != null) {
				// COUNT(myIndex) counts only rows with a non-null myIndex. Any failure is logged
				// and leaves the count at 0, so the method returns false.
				c = database.rawQuery("SELECT COUNT(myIndex) as total FROM (" + query + ")", null);
				final int totalIdx = c.getColumnIndex("total");
				c.moveToFirst();
				newMsgsCount = c.getInt(totalIdx);
			}
		} catch (Exception e) {
			Log.e("getDevMsgsCount", e.toString());
		} finally {
			LeagueUtils.closeCursor(c);
		}
		if (newMsgsCount > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void initNotificationSettings(final int leagueShort) {
		final String tablename_teams = getTableName(1, leagueShort);
		if (tablename_teams.isEmpty()) {
			return;
		}
		final JSONObject jsonSavedSettings = LeagueUtils.getMatchNotificationSettings(context, leagueShort);

		Cursor c = null;
		try {
			c = database.rawQuery("SELECT abbr FROM " + tablename_teams + " where division = " + leagueShort, null);
			if (c != null) {
				if (c.moveToFirst()) {
					// This one object is shared by every team added in the loop below.
					final JSONObject newTeamSettings = new JSONObject();
					newTeamSettings.put("onStart", false);
					newTeamSettings.put("onEnd", false);
					newTeamSettings.put("onGoal", false);
					newTeamSettings.put("onRedCard", false);
					do {
						final String abbr = c.getString(0);
						// teams missing from the saved settings are added with every notification disabled
						if (!jsonSavedSettings.has(abbr)) {
							jsonSavedSettings.put(abbr, newTeamSettings);
						}
					} while (c.moveToNext());
					// Settings are written back only when the table has at least one team. An
					// empty result leaves the stored settings unchanged.
					LeagueUtils.setMatchNotificationSettings(context, jsonSavedSettings, leagueShort);
				}
			}
		} catch (Exception e) {
			Log.e("initNotificationSetting", e.toString());
		} finally {
			LeagueUtils.closeCursor(c);
		}

	}

	public void notifyMatchEvent(
			final int division,
			final int matchId,
			final String mensaje,
			final String detalles,
			final int eventType) {
		Cursor c = null;
		try {

			// The database is opened here only if it was closed, and is closed again once the
			// match row has been read.
			final boolean openedLocally = database == null || !database.isOpen();
			if (openedLocally) {
				openDatabase();
			}

			// The columns team_a and team_b hold abbreviations, which are used for logos. nameA
			// and nameB hold the full names, which are null when the team is unknown.
			c = getMatchDetails(matchId, division);
			final int nameA_idx = c.getColumnIndex("team_a");
			final int nameB_idx = c.getColumnIndex("team_b");
			final int teamA_idx = c.getColumnIndex("nameA");
			final int teamB_idx = c.getColumnIndex("nameB");
			final int goalsA_idx = c.getColumnIndex("goals_a");
			final int goalsB_idx = c.getColumnIndex("goals_b");
			final int penalesA_idx = c.getColumnIndex("penales_a");
			final int penalesB_idx = c.getColumnIndex("penales_b");
			c.moveToFirst();
			final int goalsA = c.getInt(goalsA_idx);
			final int goalsB = c.getInt(goalsB_idx);
			final int penalesA = c.getInt(penalesA_idx);
			final int penalesB = c.getInt(penalesB_idx);
			final String nameA = c.getString(nameA_idx);
			final String nameB = c.getString(nameB_idx);
			String fullNameA;
			String fullNameB;
			final String scoreText;
			// without a full team name, the abbreviation is shown without its "(L...)" part
			if (c.isNull(teamA_idx)) {
				// The regex is greedy, so everything from the first "(L" to the last ")" is
				// removed. For example, "X (L3 a)" becomes "X ".
				fullNameA = nameA.replaceFirst("\\(L.+\\)", "");
			} else {
				fullNameA = c.getString(teamA_idx);
			}
			if (c.isNull(teamB_idx)) {
				fullNameB = nameB.replaceFirst("\\(L.+\\)", "");
			} else {
				fullNameB = c.getString(teamB_idx);
			}

			// Event type 1 shows "VS" instead of a score, and the full team names are not filled
			// in below.
			if (eventType == 1) {
				scoreText = "VS";
			} else {
				if (penalesA == 0 && penalesB == 0) {
					scoreText = goalsA + " - " + goalsB;
				} else {
					// Penalties are shown only when either side has some. For example, goals 1-1
					// with penalties 4-3 gives "1 (4) - (3) 1".
					scoreText = goalsA + " (" + penalesA + ") - (" + penalesB + ") " + goalsB;
				}
			}
			if (openedLocally) {
				close();
			}

			// The per-division offset plus the match id gives each match its own notification id,
			// so later events for a match replace its notification.
			final int matchIDModified = LeagueUtils.getLeagueSortOrder(division) + matchId;

			// default content view
			final RemoteViews customResults = new RemoteViews(context.getPackageName(), R.layout.notification_match_events_collapsed);
			// content view in "expanded mode"
			final RemoteViews bigResults = new RemoteViews(context.getPackageName(), R.layout.notification_match_events_expanded);
			Intent resultIntent;

			// Divisions whose last digit is 1 open the match list instead of the details of one
			// match.
			if ((division % 10) != 1) {
				resultIntent = new Intent(context, MatchDetailsActivity.class);
				resultIntent.putExtra("division", division).putExtra("matchID", matchId);
			} else {
				resultIntent = new Intent(context, MatchesActivity.class);
				resultIntent.putExtra("division", division);
			}
			// The data URI makes each match's intent distinct, so PendingIntents with the same
			// request code -2 do not overwrite each other across matches. FLAG_CANCEL_CURRENT
			// refreshes the extras for the same match.
			resultIntent.setData(Uri.parse("tracker://" + matchIDModified)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			final String channelID = LeagueUtils.getNotificationChannelId(context, eventType);
			final NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, channelID)
					.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
					.setSmallIcon(R.drawable.app)
					.setContentTitle(context.getResources().getString(R.string.app_name))
					.setAutoCancel(true)
					.setLights(Color.BLUE, 500, 500) // LED notification
					.setVibrate(new long[]{400, 200, 200, 200})
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setCustomContentView(customResults)
					.setCustomBigContentView(bigResults);
			// Before API 24, the app icon is also set as the large icon. A decode failure only
			// skips the icon.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				try {
					mNotifyBuilder.setShowWhen(false);
					final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app);
					if (bitmap != null) {
						mNotifyBuilder.setLargeIcon(bitmap);
					}
				} catch (Exception e) {
					// the large icon is optional
				}
			}

			// FLAG_IMMUTABLE is only available from API 23
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				mNotifyBuilder.setContentIntent(PendingIntent.getActivity(context, -2, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			} else {
				mNotifyBuilder.setContentIntent(PendingIntent.getActivity(context, -2, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT));
			}

			// Logos are looked up by abbreviation.
			int id = LeagueUtils.getTeamLogo(nameA, 1, division);
			// placeholder teams marked "(L3" to "(L7c" get the logo of their level
			if (id == R.drawable.unknown && nameA.contains("(L")) {
				if (nameA.contains("(L3")) {
					id = LeagueUtils.getTeamLogo("level3", 1, division);
				} else if (nameA.contains("(L4")) {
					id = LeagueUtils.getTeamLogo("level4", 1, division);
				} else if (nameA.contains("(L5")) {
					id = LeagueUtils.getTeamLogo("level5", 1, division);
				} else if (nameA.contains("(L6")) {
					id = LeagueUtils.getTeamLogo("level6", 1, division);
				} else if (nameA.contains("(L7a")) {
					id = LeagueUtils.getTeamLogo("level7a", 1, division);
				} else if (nameA.contains("(L7b")) {
					id = LeagueUtils.getTeamLogo("level7b", 1, division);
				} else if (nameA.contains("(L7c")) {
					id = LeagueUtils.getTeamLogo("level7c", 1, division);
				}
			}

			int id2 = LeagueUtils.getTeamLogo(nameB, 1, division);
			if (id2 == R.drawable.unknown && nameB.contains("(L")) {
				if (nameB.contains("(L3")) {
					id2 = LeagueUtils.getTeamLogo("level3", 1, division);
				} else if (nameB.contains("(L4")) {
					id2 = LeagueUtils.getTeamLogo("level4", 1, division);
				} else if (nameB.contains("(L5")) {
					id2 = LeagueUtils.getTeamLogo("level5", 1, division);
				} else if (nameB.contains("(L6")) {
					id2 = LeagueUtils.getTeamLogo("level6", 1, division);
				} else if (nameB.contains("(L7a")) {
					id2 = LeagueUtils.getTeamLogo("level7a", 1, division);
				} else if (nameB.contains("(L7b")) {
					id2 = LeagueUtils.getTeamLogo("level7b", 1, division);
				} else if (nameB.contains("(L7c")) {
					id2 = LeagueUtils.getTeamLogo("level7c", 1, division);
				}
			}
			customResults.setImageViewResource(R.id.collapsed_team_a_img, id);
			customResults.setImageViewResource(R.id.collapsed_team_b_img, id2);
			customResults.setTextViewText(R.id.collapsed_result, scoreText);
			customResults.setTextViewText(R.id.collapsed_notification, mensaje);

			bigResults.setImageViewResource(R.id.expanded_team_a_img, id);
			bigResults.setImageViewResource(R.id.expanded_team_b_img, id2);
			bigResults.setTextViewText(R.id.expanded_results, scoreText);
			if (eventType != 1) {
				bigResults.setTextViewText(R.id.expanded_team_a_name, fullNameA);
				bigResults.setTextViewText(R.id.expanded_team_b_name, fullNameB);
			}

			// With no details, the message alone is shown as a single left-side entry.
			if (detalles == null) {
				final RemoteViews eventView = new RemoteViews(context.getPackageName(), R.layout.notification_leftevent_entry);
				eventView.setTextViewText(R.id.expanded_event_person, mensaje);
				bigResults.addView(R.id.expanded_notification_details, eventView);
			} else {
				// groups of four "|"-separated fields: side ("H", "?" or other), event image key, time, text
				final String[] individualEvents = detalles.split("\\|");
				final int totalEvents = individualEvents.length;
				// The loop steps by four and reads up to index +3. A field count that is not a
				// multiple of four throws, and the outer catch then logs it and no notification is
				// shown.
				for (int eventIdx = 0; eventIdx < totalEvents; eventIdx += 4) {
					RemoteViews eventView = null;
					// Side "H" or "?" (in any case) uses the left-aligned entry layout; any other
					// value uses the right-aligned one.
					if (individualEvents[eventIdx].equalsIgnoreCase("H") || individualEvents[eventIdx].equalsIgnoreCase("?")) {
						eventView = new RemoteViews(context.getPackageName(), R.layout.notification_leftevent_entry);
					} else {
						eventView = new RemoteViews(context.getPackageName(), R.layout.notification_rightevent_entry);
					}
					// "?" entries get no event image
					if (!individualEvents[eventIdx].equalsIgnoreCase("?")) {
						final int eventTypeImage = LeagueUtils.getEventIcon(individualEvents[eventIdx + 1]);
						eventView.setImageViewResource(R.id.expanded_event_image, eventTypeImage);
					}
					eventView.setTextViewText(R.id.expanded_event_time, individualEvents[eventIdx + 2]);
					eventView.setTextViewText(R.id.expanded_event_person, individualEvents[eventIdx + 3]);
					bigResults.addView(R.id.expanded_notification_details, eventView);
				}
			}

			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(matchIDModified, mNotifyBuilder.build());
		} catch (Exception e) {
			Log.e("displayEventNotificatin", e.toString());
		} finally {
			LeagueUtils.closeCursor(c);
		}
	}

	public boolean isMatchInProgress(final int leagueShort) {
		String table_name;
		boolean inProgress = false;
		Cursor c = null;
		try {
			// League 99 reads the fixed table of matches of interest instead of a per-league
			// table.
			if (leagueShort == 99) {
				table_name = "partidosDeInteres";
			} else {
				table_name = getTableName(3, leagueShort);
			}
			// An empty table name means the league has no such table, so the result stays false.
			if (!table_name.isEmpty()) {
				// Status values 0, 2, 9 and 12 count as not in progress. LIMIT 1 is enough because
				// only the presence of a row matters.
				c = database.rawQuery("SELECT inProgress FROM " + table_name + " WHERE inProgress != 0 AND inProgress != 2 AND inProgress != 9 AND inProgress != 12 LIMIT 1", null);
				if (c.getCount() > 0) {
					inProgress = true;
				}
			}
		} catch (Exception e) {
			Log.e("isMatchInProgress", e.toString());
		} finally {
			LeagueUtils.closeCursor(c);
		}
		return inProgress;
	}

	/**
	 * Errors are only logged. The table name is concatenated into the SQL, so it must be an
	 * existing table name.
	 */
	public void dropOrClearTable(final String tablename, final boolean dropIt) {
		try {
			if (dropIt) {
				database.execSQL("DROP TABLE " + tablename + ";");
			} else {
				// WHERE 1 matches every row, so all rows are removed and the table itself is kept.
				database.execSQL("DELETE FROM " + tablename + " WHERE 1;");
			}
		} catch (Exception e) {
			Log.e("dropOrClearTable", e.toString());
		}
	}

	/**
	 * Finds the nearest match date before the given date (or after it, if preferFuture is set)
	 * over all enabled leagues.
	 */
	public Calendar findNearestMatchDate(int code, long date, boolean preferFuture) {
		Calendar dateNearest = null;
		Calendar dateToSearch = Calendar.getInstance();

		dateToSearch.setTimeInMillis(date);
		Cursor cursor = null;

		try {
			SubscriptionManager sm = new SubscriptionManager(context);
			// set variables for ascending vs descending
			String dateOne = "<";
			String filterOrder = " DESC ";
			String codes = sm.getSupportedLeagues();
			// When subscription "99" is current, all four league flags stay true and every league
			// in the supported list is searched.
			boolean mixedMode = sm.isLeagueSubscriptionCurrent("99", false, true, false);
			boolean codeA = true;
			boolean codeB = true;
			boolean codeC = true;
			boolean codeD = true;

			if (!mixedMode) {
				codeD = sm.isLeagueSubscriptionCurrent("1", false, true, false);
				codeC = sm.isLeagueSubscriptionCurrent("2", false, true, false);
				codeA = sm.isLeagueSubscriptionCurrent("3", false, true, false);
				codeB = sm.isLeagueSubscriptionCurrent("4", false, true, false);

				// true when no league other than the current one is subscribed
				mixedMode = (!codeD || LeagueUtils.currentLeagueCode == 1001) &&
						(!codeC || LeagueUtils.currentLeagueCode == 1002) &&
						(!codeA || LeagueUtils.currentLeagueCode == 1003) &&
						(!codeB || LeagueUtils.currentLeagueCode == 1004);
			}

			if (preferFuture) { // look for future dates
				dateOne = ">";
				filterOrder = " ASC ";
				// Moving to 23:59 makes the ">" comparison skip the rest of the given day, so a
				// future search starts from the next day.
				dateToSearch.set(Calendar.HOUR_OF_DAY, 23);
				dateToSearch.set(Calendar.MINUTE, 59);
			}

			// Each character of the supported-league string selects one league; characters outside
			// the switch leave divisionCode at 0 and are skipped.
			for (int i = 0; i < codes.length(); i++) {
				String character = codes.substring(i, i + 1);
				Calendar dateCheck = null;
				TimeZone timeZone = null;
				int divisionCode = 0;

				switch (character) {
					case "1":
						if (codeD || mixedMode) {
							divisionCode = LeagueUtils.getCodeForType(1001, code);
							timeZone = LeagueUtils.getLeagueTimeZone(11);
						}
						break;
					case "2":
						if (codeC || mixedMode) {
							divisionCode = LeagueUtils.getCodeForType(1002, code);
							timeZone = LeagueUtils.getLeagueTimeZone(21);
						}
						break;
					case "3":
						if (codeA || mixedMode) {
							divisionCode = LeagueUtils.getCodeForType(1003, code);
							timeZone = LeagueUtils.getLeagueTimeZone(31);
						}
						break;
					case "4":
						if (codeB || mixedMode) {
							divisionCode = LeagueUtils.getCodeForType(1004, code);
							timeZone = LeagueUtils.getLeagueTimeZone(41);
						}
						break;
					case "5":
						if (code == 1 && mixedMode) {
							timeZone = LeagueUtils.getLeagueTimeZone(51);
							divisionCode = 51;
						}
						break;
					case "8":
						if (code == 1 && mixedMode) {
							timeZone = LeagueUtils.getLeagueTimeZone(81);
							divisionCode = 81;
						}
						break;
					case "9":
						if (code == 1 && mixedMode) {
							timeZone = LeagueUtils.getLeagueTimeZone(91);
							divisionCode = 91;
						}
						break;
				}

				String tableName = "";
				// A divisionCode of 0 means the league is not subscribed or not handled, so no
				// table is queried for it.
				if (divisionCode != 0 && !LeagueUtils.isDivisionExcludedFromMultiLeague(context, divisionCode)) {
					// The cut-off is worked out in the league's own time zone, so each league's
					// table is compared against its local time.
					dateCheck = LeagueUtils.toLeagueCalendar(dateToSearch.getTime(), false, timeZone);
					tableName = getTableName(2, divisionCode);
				}

				if (!tableName.isEmpty()) {

					// dateandtime is compared as text, so the result is only chronological if
					// dateFormat2 writes the same sortable layout as the stored values. Rows
					// with a TBD team, and rows dated at or after 2040-01-01 00:01:00, are never
					// returned.
					cursor = database.rawQuery("SELECT mt.dateandtime AS dateandtime FROM " +
							tableName + " mt WHERE team_a != 'TBD' AND team_b != 'TBD' AND dateandtime < '2040-01-01 00:01:00' AND " +
							"dateandtime " + dateOne + " '" + dateFormat2.format(dateCheck.getTime())
							+ "' ORDER BY dateandtime " + filterOrder + " LIMIT 1", null);

					if (cursor != null && cursor.moveToFirst()) {
						// The stored time is converted back with the league's zone before
						// comparing, so matches from leagues in different zones are compared on
						// the same timeline.
						Calendar dateCheckAsCal = LeagueUtils.convertTimeZone(cursor.getString(0), true, timeZone);

						// The first hit is kept as is, and later leagues replace it only if they
						// are closer to the search date: earlier for a future search, later for a
						// past one.
						if (dateNearest == null) {
							dateNearest = dateCheckAsCal;
						}
						else {
							if (preferFuture) { // find nearest dates in future
								if (dateCheckAsCal.before(dateNearest)) {
									dateNearest = dateCheckAsCal;
								}
							}
							else { // find nearest dates in past
								if (dateCheckAsCal.after(dateNearest)) {
									dateNearest = dateCheckAsCal;
								}
							}
						}
					}
					// The cursor is closed after every league because the variable is reused on
					// the next pass; finally only covers the last one.
					LeagueUtils.closeCursor(cursor);
				}
			}
		}

		catch (Exception e) {
			Log.e("multiLeague_getDate", e.toString());
		}
		finally {
			LeagueUtils.closeCursor(cursor);
		}

		return dateNearest;
	}

	public Cursor getMatchAlarmCursor(int matchId, int code) {
		if (waitWhileCreatingDb()) {
			return null;
		}
		// retryCount is a field shared by several methods, so each method resets it to allow two
		// attempts: the query, and one retry after the tables are rebuilt.
		retryCount = 2;
		// Code 99 reads the matches-of-interest table rather than a per-league matches table.
		String matchesTable = 99 == code ? "partidosDeInteres" : getTableName(2, code);
		String alarmsTable = getTableName(9, code);

		while (retryCount > 0) {
			retryCount--;

			try {
				// The LEFT OUTER JOIN keeps the match row when it has no alarm row, and isSet is
				// then null.
				return database.rawQuery("SELECT m.dateandtime AS dateandtime, a.isSet AS isSet FROM " + matchesTable
						+ " m LEFT OUTER JOIN " + alarmsTable + " a ON m.match_id = a.match_id WHERE m.match_id=" + matchId, null);
			}
			catch (SQLiteException e) {
				// recreate the missing tables and retry
				createAlarmsTable(code);
				if (99 == code) {
					refreshInterestMatches();
				}
				else {
					refreshMatches(code);
				}
			}
		}

		// Reached only when both attempts threw; the caller gets null.
		return null;
	}

	/**
	 * Queries matches for the specified date.
	 */
	public Cursor queryMatchesOnDate(int code, long date, boolean multiLeague) {
		// Caller is responsible for closing the cursor
		Cursor cursor = null;

		try {
			Calendar searchDate = Calendar.getInstance();
			searchDate.setTimeInMillis(date);

			// build query with union all
			SubscriptionManager sm = new SubscriptionManager(context);
			StringBuilder queryString = new StringBuilder();
			String codes = sm.getSupportedLeagues();
			boolean mixedMode = sm.isLeagueSubscriptionCurrent("99", false, true, false);
			boolean codeA = true;
			boolean codeB = true;
			boolean codeC = true;
			boolean codeD = true;

			if (!mixedMode) {
				codeD = sm.isLeagueSubscriptionCurrent("1", false, true, false);
				codeC = sm.isLeagueSubscriptionCurrent("2", false, true, false);
				codeA = sm.isLeagueSubscriptionCurrent("3", false, true, false);
				codeB = sm.isLeagueSubscriptionCurrent("4", false, true, false);

				// true when no league other than the current one is subscribed
				mixedMode = (!codeD || LeagueUtils.currentLeagueCode == 1001) &&
						(!codeC || LeagueUtils.currentLeagueCode == 1002) &&
						(!codeA || LeagueUtils.currentLeagueCode == 1003) &&
						(!codeB || LeagueUtils.currentLeagueCode == 1004);
			}

			for (int i = 0; i < codes.length(); i++) {
				String character = codes.substring(i, i + 1);
				Calendar leagueDate = null;
				int defaultLeagueCode = 0;

				switch (character) {
					case "1":
						if (codeD || mixedMode) {
							// Each league's day is taken in that league's time zone, so the same
							// instant can map to different calendar days per league.
							leagueDate = LeagueUtils.toLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(11));
							defaultLeagueCode = LeagueUtils.getCodeForType(1001, code);
						}
						break;
					case "2":
						if (codeC || mixedMode) {
							leagueDate = LeagueUtils.toLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(21));
							defaultLeagueCode = LeagueUtils.getCodeForType(1002, code);
						}
						break;
					case "3":
						if (codeA || mixedMode) {
							leagueDate = LeagueUtils.toLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(31));
							defaultLeagueCode = LeagueUtils.getCodeForType(1003, code);
						}
						break;
					case "4":
						if (codeB || mixedMode) {
							leagueDate = LeagueUtils.toLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(41));
							defaultLeagueCode = LeagueUtils.getCodeForType(1004, code);
						}
						break;
					case "5":
						if (code == 1 && mixedMode) {
							leagueDate = LeagueUtils.toLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(51));
							defaultLeagueCode = 51;
						}
						break;
					case "8":
						if (code == 1 && mixedMode) {
							leagueDate = LeagueUtils.toLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(81));
							defaultLeagueCode = 81;
						}
						break;
					case "9":
						if (code == 1 && mixedMode) {
							leagueDate = LeagueUtils.toLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(91));
							defaultLeagueCode = 91;
						}
						break;
				}

				if (defaultLeagueCode != 0 && !LeagueUtils.isDivisionExcludedFromMultiLeague(context, defaultLeagueCode)) {
					String matchesTableName = getTableName(2, defaultLeagueCode);

					// Leagues without a date or a table name add nothing, so the UNION ALL may
					// contain any number of branches.
					if (leagueDate != null && !matchesTableName.isEmpty()) {
						// Add UNION ALL separator for all queries except the first one
						if (queryString.length() > 0) queryString.append(" UNION ALL ");

						queryString.append("SELECT ").append("mt.match_id AS match_id")
								.append(", mt.team_a AS team_a")
								.append(", mt.team_b AS team_b")
								.append(", mt.dateandtime AS dateandtime")
								.append(", mt.TVchn AS TVchn")
								.append(", mt.jornada AS jornada")
								.append(", t.name AS nameA")
								.append(", t.stadium AS stadium")
								.append(", t.city AS city")
								.append(", t2.name AS nameB")
								.append(", t.grpDeCopa AS grpDeCopa")
								.append(", t.nickname AS nickA")
								.append(", t2.nickname AS nickB")
								.append(", jt.details AS jornadaDetails")
								.append(", r.goals_a AS goals_a")
								.append(", r.goals_b AS goals_b")
								.append(", r.penales_a AS penales_a")
								.append(", r.penales_b AS penales_b")
								.append(", r.inProgress AS inProgress")
								.append(", r.statusDateTime AS statusDateTime")
								.append(", r.vURL AS vURL")
								.append(", " + defaultLeagueCode + " AS division")
								.append(" FROM ").append(matchesTableName)
								.append(" mt LEFT OUTER JOIN ").append(getTableName(7, defaultLeagueCode)).append(" jt ON mt.jornada = jt.jornada")
								.append(" LEFT OUTER JOIN ").append(getTableName(1, defaultLeagueCode)).append(" t ON mt.team_a = t.abbr")
								.append(" LEFT OUTER JOIN ").append(getTableName(1, defaultLeagueCode)).append(" t2 ON mt.team_b = t2.abbr")
								.append(" LEFT OUTER JOIN ").append(getTableName(3, defaultLeagueCode)).append(" r ON mt.match_id = r.match_id")
								.append(" WHERE ")
								.append("dateandtime >= '" + dateFormat2.format(leagueDate.getTime()) + "'")
								.append(" AND dateandtime < '");

						// Adding one day after the lower bound was written gives a half-open
						// window of exactly one local day, [start, start + 1 day).
						leagueDate.add(Calendar.DATE, 1);

						queryString.append(dateFormat2.format(leagueDate.getTime())).append("'")
						;
					}
				}
			}
			// The ORDER BY applies to the whole UNION ALL, not to its last branch.
			queryString.append(multiLeague ? " ORDER BY division, dateandtime" : " ORDER BY dateandtime");
			cursor = database.rawQuery(queryString.toString(), null);
		}
		catch (Exception e) {
		}
		return cursor;
	}

	public boolean isAlarmSet(int matchId, int code) {
		boolean isSet = false;

		if (waitWhileCreatingDb()) {
			return false;
		}
		// Returns false when the table or row is missing; the row is then created with 'false' so
		// the next read finds it.
		retryCount = 2;
		String alarmsTable = getTableName(9, code);
		Cursor cursor = null;

		while (retryCount > 0) {
			retryCount--;

			try {
				cursor = database.rawQuery("SELECT isSet FROM " + alarmsTable + " WHERE match_id=" + matchId, null);

				if (cursor != null && cursor.moveToFirst()) {
					// isSet is stored as text, and only the string "true" in any case counts as
					// set.
					isSet = cursor.getString(0).equalsIgnoreCase("true");
				}
			}
			catch (SQLiteException e) {
				// try adding a default row; if that fails as well, create the table and retry
				try {
					// When the default row is inserted, the loop does not retry and false is
					// returned at once.
					database.execSQL("INSERT INTO " + alarmsTable + " (match_id, isSet) VALUES (" + matchId + ", 'false');");
				}
				catch (Exception e2) {
					Log.e("getAlarmStatus", e.toString());
					Log.e("getAlarmStatus e2", e2.toString());
					// continue skips the return so the query runs again against the new table; if
					// this was the second attempt the loop ends with false.
					createAlarmsTable(code);
					continue;
				}
			}
			finally {
				LeagueUtils.closeCursor(cursor);
			}
			return isSet;
		}

		return isSet;
	}

	public boolean addFourPtsCount(String team, final int maxNum) {
		// A maximum of 0 means no increments are allowed at all.
		if (maxNum == 0) {
			return false;
		}
		retryCount = 2;
		Cursor cursor = null;

		while (retryCount > 0 ) {
			retryCount--;

			try {
				cursor = database.rawQuery
						("SELECT count4pts FROM fourPts_lmx_ascenso where abbr=?"
								, new String[] {String.valueOf(team)});

				if (cursor != null && cursor.moveToFirst()) {
					cursor.moveToFirst();

					int currentCount = cursor.getInt(0);

					// A team already at or over the cap is left unchanged and the caller gets
					// false.
					if (currentCount >= maxNum) {
						return false;
					}
					database.execSQL("UPDATE fourPts_lmx_ascenso SET " +
							"count4pts = (count4pts + 1) WHERE abbr = ?;", new Object[] {String.valueOf(team)});
				}
				else {
					// A team without a row starts at a count of 1, which counts as this increment.
					database.execSQL("INSERT INTO fourPts_lmx_ascenso " +
							"(abbr, count4pts) VALUES (?" + ", " + "1);", new Object[] {String.valueOf(team)});
				}
				return true;
			}
			catch (SQLiteException e) {
				// Makes sure the table exists before the single retry.
				ensureFourPtsTable();
			}
			finally {
				LeagueUtils.closeCursor(cursor);
			}
		}

		// retries exhausted, nothing was counted
		return false;
	}

	public Cursor queryChampions(int code, String column) {
		// column is placed directly into the SQL, so it must name a column of the team-list table.
		String listTable = getTableName(12, code);
		String teamsTable = getTableName(1, code);
		retryCount = 2;

		while (retryCount > 0) {
			retryCount--;

			try {
				// The LEFT OUTER JOIN keeps list entries whose abbreviation has no team row, and
				// name is then null.
				return database.rawQuery("SELECT ch." + column + " AS teamAbbr, t.name AS name FROM " + listTable
						+ " ch LEFT OUTER JOIN " + teamsTable + " t ON ch." + column + " = t.abbr", null);
			}
			catch (SQLiteException e) {
				// recreate the missing tables and retry
				refreshChamps(code);
				refreshTeams(code);
			}
		}

		return null;
	}

	/**
	 * Opens the database if it is not already open.
	 */
	public void openDatabase() {
		try {
			// An already open handle is reused, so repeated calls are cheap and don't open a
			// second connection.
			if (database == null || !database.isOpen()) {
				database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			}
		}
		catch (Exception e) {
			// On failure database keeps its previous value, which may be null or closed.
			Log.e("openDB", e.toString());
		}
	}

	/**
	 * Get the maximum resetNum from the reset table.
	 * Returns 0 if table doesn't exist or is empty.
	 *
	 * @return Maximum resetNum value, or 0 if no records exist
	 */
	public int getMaxResetNum() {
		int result = 0;
		Cursor tableCheckCursor = null;
		Cursor cursor = null;

		try {
			openDatabase();

			// First check that the table exists
			tableCheckCursor = database.rawQuery(
					"SELECT name FROM sqlite_master WHERE type='table' AND name='reset'", null);

			if (tableCheckCursor != null && tableCheckCursor.moveToFirst()) {
				// Closing here frees the check cursor before the second query; the finally block
				// closes it again.
				LeagueUtils.closeCursor(tableCheckCursor);

				// Table exists, now get MAX(resetNum)
				cursor = database.rawQuery("SELECT MAX(resetNum) AS max_num FROM reset", null);

				// MAX over an empty table returns one row holding NULL, which getInt reads as 0,
				// matching the documented result.
				if (cursor != null && cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex("max_num");
					result = cursor.getInt(columnIndex);
				}
			}
		}
		catch (Exception e) {
			Log.e("doesDBExist", e.toString());
		}
		finally {
			LeagueUtils.closeCursor(tableCheckCursor);
			LeagueUtils.closeCursor(cursor);
			// The database is always closed afterwards, so callers must reopen it before further
			// queries.
			close();
		}

		return result;
	}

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
								refreshForecasts(division);
								// After two failed insert-and-update rounds, each followed by
								// refreshForecasts, the original insert error is rethrown so the outer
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
		// Waits up to ten times 100 ms, about one second, for resetLeagueData to clear creatingDb; if
		// it is still set, null is returned rather than querying tables being rebuilt.
		retryCount = 10;
		while (LeagueUtils.creatingDb && retryCount > 0) {
			retryCount--;
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
		if (LeagueUtils.creatingDb) return null;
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

	public void resetLeagueData(int division, boolean close) {
		try {
			openDatabase();
			// creatingDb is raised while tables are rebuilt so readers wait or return null; the
			// finally block always lowers it, even when a create step throws.
			LeagueUtils.creatingDb = true;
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
			LeagueUtils.creatingDb = false;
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

	public Cursor getTeamStatsRanking(String column, int division) {
		retryCount = 2;
		String sTbl = getTableName(4, division);
		String sTblLgs = getTableName(1, division);
		while (retryCount > 0) {
			retryCount--;
			try {
				// Title-type columns live in the teams table itself; other statistics come from
				// the stats table joined to team names.
				if (column.contains("title") || column.equalsIgnoreCase("second") ||
						column.equalsIgnoreCase("shield") || column.equalsIgnoreCase("usOpenCup")
						|| column.equalsIgnoreCase("titlesCopa") || column.equalsIgnoreCase("conferenceSeason") ||
						column.equalsIgnoreCase("titlesConcacaf") || column.equalsIgnoreCase("titlesUEFAChLg") ||
						column.equalsIgnoreCase("conferencePlayoffs") || column.equalsIgnoreCase("campDeCamp")
						|| column.equalsIgnoreCase("titlesUEFASprCup") || column.equalsIgnoreCase("supercopa") ||
						column.equalsIgnoreCase("titlesSpainSupercopa") || column.equalsIgnoreCase("communityShield")) {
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
					// column is placed directly into the SQL as a column name, so it must be one
					// of the known column names.
					String sSql = "SELECT abbr, name, " + column + " AS diferencia FROM " + sTblLgs + " WHERE division = " + division + " OR (" + column + " > 0 " + sOther + ") ORDER BY " + column + " DESC, name";
					return this.database.rawQuery(sSql, null);
				} else {
					String sSql = "SELECT t.abbr AS abbr, t.name AS name, s." + column + " AS diferencia FROM " + sTbl + " s LEFT OUTER JOIN " + sTblLgs + " t ON s.abbr = t.abbr ORDER BY s." + column + " DESC, name";
					return this.database.rawQuery(sSql, null);
				}
			} catch (SQLiteException sle) {
				refreshTeams(division);
				refreshStats(division);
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

	public void setCallback(LeagueCallback listener) {
		callback = listener;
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
				refreshMatches(division);
				refreshRounds(division);
				refreshTeams(division);
				refreshResults(division);
			}
		}
		return c;
	}

	public void saveMatchSetFlag(int match_id, String sVal, int division) {
		retryCount = 2;
		String alarmsTable = getTableName(9, division);
		// The flag value is bound as a parameter and the match id is an int, so neither can change
		// the SQL text.
		Object[] valArgs = new Object[]{String.valueOf(sVal)};
		while (retryCount > 0) {
			retryCount--;
			try {
				// Insert first; when that fails the row is updated, and when both fail the alarms table
				// is rebuilt before the one retry.
				this.database.execSQL("INSERT INTO " + alarmsTable + " (match_id, isSet) VALUES (" + match_id + ", ?);", valArgs);
				return;
			} catch (SQLiteException sle) {
				try {
					this.database.execSQL("UPDATE " + alarmsTable + " SET isSet=? WHERE match_id=" + match_id + ";", valArgs);
					return;
				} catch (SQLiteException ee) {
					refreshAlarms(division);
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
		Calendar tenDaysAgo = Calendar.getInstance();
		// Matches marked "49" older than ten days are never shown.
		tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
		retryCount = 2;
		while (retryCount > 0) {
			retryCount--;
			try {
				sQuery = "SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.jornada AS jornada, t.name AS nameA, t.stadium AS stadium, t.city AS city, t2.name AS nameB, t.grpDeCopa AS grpDeCopa, t.nickname AS nickA, t2.nickname AS nickB, jt.details AS jornadaDetails, r.goals_a AS goals_a, r.goals_b AS goals_b, r.penales_a AS penales_a, r.penales_b AS penales_b, r.inProgress AS inProgress, r.statusDateTime AS statusDateTime, r.vURL AS vURL, ";
				sQuery += division + " AS division FROM " + sTblMatches + " mt LEFT OUTER JOIN " + sTblRounds + " jt";
				sQuery += " ON mt.jornada = jt.jornada LEFT OUTER JOIN " + sTblTeams + " t";
				sQuery += " ON mt.team_a = t.abbr LEFT OUTER JOIN " + sTblTeams + " t2";
				sQuery += " ON mt.team_b = t2.abbr LEFT OUTER JOIN " + sTblResults + " r";
				// Dates are compared as text in dateFormat2, which only orders correctly if the
				// stored dates use the same sortable format.
				sQuery += " ON mt.match_id = r.match_id WHERE mt.jornada = " + jornada + " OR (dateandtime > '" + dateFormat2.format(previousDate.getTime()) + "' AND dateandtime < '" + dateFormat2.format(nextDate.getTime()) + "' AND dateandtime > '" + dateFormat2.format(tenDaysAgo.getTime()) + "' AND dateandtime LIKE '%49%') ORDER BY dateandtime";
				c = this.database.rawQuery(sQuery, null);
				break;
			} catch (SQLiteException sle) {
				refreshMatches(division);
				refreshRounds(division);
				refreshTeams(division);
				refreshResults(division);
			}
		}
		return c;
	}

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
									long lastUpdate = LeagueUtils.getLastUpdateTime(context, 99);
									LeagueUtils.saveLastUpdateTime(context, 99);
									long currentTime = Calendar.getInstance().getTimeInMillis();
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
									long lastUpdate = LeagueUtils.getLastUpdateTime(context, leagueID);
									LeagueUtils.saveLastUpdateTime(context, leagueID);
									long currentTime = Calendar.getInstance().getTimeInMillis();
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
									long lastUpdate = LeagueUtils.getLastUpdateTime(context, lfID);
									LeagueUtils.saveLastUpdateTime(context, lfID);
									long currentTime = Calendar.getInstance().getTimeInMillis();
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
									long lastUpdate = LeagueUtils.getLastUpdateTime(context, copaLeagueID);
									LeagueUtils.saveLastUpdateTime(context, copaLeagueID);
									long currentTime = Calendar.getInstance().getTimeInMillis();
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
									long lastUpdate = LeagueUtils.getLastUpdateTime(context, ascLeagueID);
									LeagueUtils.saveLastUpdateTime(context, ascLeagueID);
									long currentTime = Calendar.getInstance().getTimeInMillis();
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
							leaguesRetry += (LeagueUtils.getLeagueGroupId(leagueID) - 1000);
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
							leaguesRetry += (LeagueUtils.getLeagueGroupId(leagueID) - 1000);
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

	/**
	 * Returns the first jornada below 49 in which the team has no match, or 0 when it plays in
	 * every one or the query fails.
	 */
	public int getRestingJornada(int league, String team){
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

		Calendar cal = LeagueUtils.toLeagueCalendar(now, false, leagueTimezone);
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
					if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0))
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
				refreshRounds(league);
			}
		}
		return null;
	}


	public void updateMatchAlarms(String Data){
		Calendar alarmCalendar;
		Date alarmDate;
		SimpleDateFormat alarmDateFormat;
		String country = LeagueUtils.getLanguage(context);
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
	public Cursor getMatchLineups(int match_id, int league){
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
				refreshLineups(league);
				refreshPersons(league);
			}
		}
		return null;
	}

	/**
	 * Parses a pipe-separated feed of 27-field match rows and applies it in one transaction. An
	 * empty string commits an empty transaction and changes nothing. A length not divisible by 27,
	 * or any unparsable field, leaves updateErr set, so incrementStoredCounter runs and nothing is
	 * committed.
	 */
	public void updateDbResults(String currentData, int league, boolean force) {
		String[] result;
		Cursor rs = null;
		boolean updateErr = false;
		final String colOnStart = "onStart", colOnEnd = "onEnd";

		JSONObject alertSng = LeagueUtils.getMatchNotificationSettings(context, league);
		boolean updateAll = LeagueUtils.isAllNotificationsEnabled(context, league);

		boolean whoToAlert;

		try {
			database.beginTransaction();

			if (!currentData.equalsIgnoreCase("")) {
				// The last digit of the league id picks the competition kind: 1 gets alerts and
				// league titles, 3 gets cup titles.
				int leagueType = league % 10;
				// Set before parsing, so any exception or a malformed row count reports a failure.
				// It is cleared only after the commit.
				updateErr = true;

				result = currentData.split("\\|");
				// every match row holds 27 fields
				if (result.length % 27 == 0) {
					int maxFourPointUses = LeagueUtils.getMaxFourPointUses(context, league);

					// update database
					for (int i = 0; i + 26 < result.length; i += 27) {
						// Fields 0 and 1 of each row are never read. Fields 2 to 24 are integers,
						// and 25 and 26 are the status time and the video link.
						int updateId = Integer.parseInt(result[i + 2]),
								matchId = Integer.parseInt(result[i + 3]),
								homeGoals = Integer.parseInt(result[i + 4]),
								awayGoals = Integer.parseInt(result[i + 5]),
								homePens = Integer.parseInt(result[i + 6]),
								awayPens = Integer.parseInt(result[i + 7]),
								homeYellow = Integer.parseInt(result[i + 8]),
								awayYellow = Integer.parseInt(result[i + 9]),
								homeRed = Integer.parseInt(result[i + 10]),
								awayRed = Integer.parseInt(result[i + 11]),
								homeCor = Integer.parseInt(result[i + 12]),
								awayCor = Integer.parseInt(result[i + 13]),
								homeShots = Integer.parseInt(result[i + 14]),
								awayShots = Integer.parseInt(result[i + 15]),
								homeOnTarget = Integer.parseInt(result[i + 16]),
								awayOnTarget = Integer.parseInt(result[i + 17]),
								homeOffside = Integer.parseInt(result[i + 18]),
								awayOffside = Integer.parseInt(result[i + 19]),
								homeFouls = Integer.parseInt(result[i + 20]),
								awayFouls = Integer.parseInt(result[i + 21]),
								homePos = Integer.parseInt(result[i + 22]),
								awayPos = Integer.parseInt(result[i + 23]),
								status = Integer.parseInt(result[i + 24]);
						String statusDateTime = result[i + 25], videoUrl = result[i + 26];

						// Closing the previous row's cursor before reusing rs keeps one cursor
						// open at a time. The finally block closes the last one.
						LeagueUtils.closeCursor(rs);
						rs = getMatchDetails(matchId, league);

						// The stored row is read before insertMatch overwrites it. The old status
						// and old stats are needed below to detect transitions and to undo a
						// previously counted result.
						rs.moveToFirst();
						final int col1 = rs.getColumnIndex("team_a"), col2 = rs.getColumnIndex("team_b"),
								nomHome = rs.getColumnIndex("nameA"), nomAway = rs.getColumnIndex("nameB");
						int oldStatus = rs.getInt(rs.getColumnIndex("inProgress"));
						String id1 = rs.getString(col1), id2 = rs.getString(col2),
								home_n = rs.getString(nomHome), guest_n = rs.getString(nomAway);
						insertMatch(updateId, matchId, homeGoals, awayGoals, homePens, awayPens,
								homeYellow, awayYellow, homeRed, awayRed, homeCor, awayCor,
								homeShots, awayShots, homeOnTarget, awayOnTarget, homeOffside,
								awayOffside, homeFouls, awayFouls, homePos, awayPos, status,
								statusDateTime, videoUrl, league);

						if (leagueType == 1) {
							if (!updateAll) {
								// Without the all-teams setting, either team needs an alert
								// entry; isAlertOn reads a missing one as switched off.
								whoToAlert = alertSng.has(id1) || alertSng.has(id2);
							} else
								whoToAlert = true;
						} else
							whoToAlert = false;

						String information = "?|INFO||";
						String message = "";

						// A start is reported when an alerted match moves from 0 or 3 to 1 or 4.
						// It is also reported from old status 9 to 1, 4, 5 or 6 regardless of
						// alerts, and then only to teams whose entry has the start alert on.
						boolean started = whoToAlert && (oldStatus == 0 || oldStatus == 3) && (status == 1 || status == 4)
								|| oldStatus == 9 && (status == 1 || status == 4 || status == 5 || status == 6);

						if (started) {
							if (updateAll || isAlertOn(alertSng, id1, colOnStart)
									|| isAlertOn(alertSng, id2, colOnStart)) {
								message = home_n + " VS " + guest_n + ": " + context.getString(R.string.match_started);
								information = "?|INFO||" + context.getString(R.string.match_started);
							}
						} else if (status == 2 || status == 12 || oldStatus == 2 || oldStatus == 12) {
							if (whoToAlert && (updateAll || isAlertOn(alertSng, id1, colOnEnd)
									|| isAlertOn(alertSng, id2, colOnEnd))) {
								// A message is sent only on the transition into a finished state,
								// never when the stored row was already finished. Old status 0
								// with new status 2 stays silent.
								if (status == 12 && oldStatus != 2 && oldStatus != 12) {
									message = context.getString(R.string.victoryAwardedTo) + " "
											+ (homeGoals + homePens > awayGoals + awayPens ? home_n : guest_n);
									information = "?|INFO||" + message;
								} else if (status == 2 && oldStatus != 0 && oldStatus != 2 && oldStatus != 12) {
									message = context.getString(R.string.match_ended);
									information = "?|INFO||" + message;
								}
							}

							int played, homeWins, homeDraws, homeLosses, homePoints,
									awayWins, awayDraws, awayLosses, awayPoints;
							if (status == 2 || status == 12) {
								played = 1;
								if (homeGoals > awayGoals) {
									// Old status 2 or 12 means this result was already counted, so
									// the counter is bumped only on the first finish.
									if (league == 22 && oldStatus != 2 && oldStatus != 12)
										addFourPtsCount(id2, maxFourPointUses);
									homeWins = 1;
									homeDraws = 0;
									homeLosses = 0;
									homePoints = 3;
									awayWins = 0;
									awayDraws = 0;
									awayLosses = 1;
									awayPoints = 0;
								} else if (homeGoals < awayGoals) {
									// With short-circuit evaluation, addFourPtsCount runs only on
									// the first finish. An away win then scores 4 instead of 3
									// when it returns true.
									awayPoints = league == 22 && oldStatus != 2 && oldStatus != 12
											&& addFourPtsCount(id2, maxFourPointUses) ? 4 : 3;
									homeWins = 0;
									homeDraws = 0;
									homeLosses = 1;
									homePoints = 0;
									awayWins = 1;
									awayDraws = 0;
									awayLosses = 0;
								} else {
									if (league == 51) {
										// a draw is settled by penalties, the winner gets one extra point
										if (homePens <= awayPens) {
											homePoints = 1;
											awayPoints = 2;
										} else {
											homePoints = 2;
											awayPoints = 1;
										}
									} else {
										homePoints = 1;
										awayPoints = 1;
									}
									if (league == 22 && oldStatus != 2 && oldStatus != 12)
										addFourPtsCount(id2, maxFourPointUses);
									homeWins = 0;
									homeDraws = 1;
									homeLosses = 0;
									awayWins = 0;
									awayDraws = 1;
									awayLosses = 0;
								}
							} else {
								// If the match is no longer finished, every delta starts at zero.
								// Only the subtraction of the old result below then reaches the
								// standings.
								played = homeWins = homeDraws = homeLosses = homePoints = 0;
								awayWins = awayDraws = awayLosses = awayPoints = 0;
								homeGoals = awayGoals = 0;
								homeYellow = awayYellow = homeRed = awayRed = homeCor = awayCor = 0;
								homeShots = awayShots = homeOnTarget = awayOnTarget = 0;
								homeOffside = awayOffside = homeFouls = awayFouls = homePos = awayPos = 0;
							}

							// remove the previously stored final result from the standings
							if (oldStatus == 2 || oldStatus == 12) {
								// The new figures minus the old stored ones form a delta.
								// Correcting 2-1 to 2-2 gives played 0, home goals +0, away goals
								// +1, home wins -1, home draws +1 and home points -2.
								played--;
								int oldHomeGoals = rs.getInt(rs.getColumnIndex("goals_a"));
								homeGoals -= oldHomeGoals;
								int oldAwayGoals = rs.getInt(rs.getColumnIndex("goals_b"));
								awayGoals -= oldAwayGoals;
								int oldHomePens = rs.getInt(rs.getColumnIndex("penales_a"));
								int oldAwayPens = rs.getInt(rs.getColumnIndex("penales_b"));
								homeYellow -= rs.getInt(rs.getColumnIndex("amarillas_a"));
								awayYellow -= rs.getInt(rs.getColumnIndex("amarillas_b"));
								homeRed -= rs.getInt(rs.getColumnIndex("rojas_a"));
								awayRed -= rs.getInt(rs.getColumnIndex("rojas_b"));
								homeCor -= rs.getInt(rs.getColumnIndex("esquina_a"));
								awayCor -= rs.getInt(rs.getColumnIndex("esquina_b"));
								homeShots -= rs.getInt(rs.getColumnIndex("tiros_a"));
								awayShots -= rs.getInt(rs.getColumnIndex("tiros_b"));
								homeOnTarget -= rs.getInt(rs.getColumnIndex("al_arco_a"));
								awayOnTarget -= rs.getInt(rs.getColumnIndex("al_arco_b"));
								homeOffside -= rs.getInt(rs.getColumnIndex("offside_a"));
								awayOffside -= rs.getInt(rs.getColumnIndex("offside_b"));
								homeFouls -= rs.getInt(rs.getColumnIndex("faltas_a"));
								awayFouls -= rs.getInt(rs.getColumnIndex("faltas_b"));
								homePos -= rs.getInt(rs.getColumnIndex("posecion_a"));
								awayPos -= rs.getInt(rs.getColumnIndex("posecion_b"));
								// The old points are removed as 3, 1 or 1 plus the penalty bonus.
								// A 4-point away win counted earlier is still reduced by only 3.
								if (oldHomeGoals > oldAwayGoals) {
									homeWins--;
									awayLosses--;
									homePoints -= 3;
								} else if (oldHomeGoals < oldAwayGoals) {
									homeLosses--;
									awayWins--;
									awayPoints -= 3;
								} else {
									homeDraws--;
									awayDraws--;
									homePoints--;
									awayPoints--;
									if (league == 51) {
										if (oldHomePens > oldAwayPens)
											homePoints--;
										else
											awayPoints--;
									}
								}
							}

							// The boolean passed to updateStandings separates matches with id
							// below 619 from the rest. Relegation stats are updated only for the
							// former.
							if (matchId < 619) {
								updateStandings(id1, played, homeWins, homeDraws, homeLosses, homeGoals, awayGoals,
										homePoints, homeShots, homeOnTarget, homeCor, homeYellow, homeRed,
										homeOffside, homeFouls, homePos, league, false);
								updateStandings(id2, played, awayWins, awayDraws, awayLosses, awayGoals, homeGoals,
										awayPoints, awayShots, awayOnTarget, awayCor, awayYellow, awayRed,
										awayOffside, awayFouls, awayPos, league, false);
								if (21 == league || 22 == league) {
									updateRelegationStats(id1, Integer.toString(homePoints), played);
									updateRelegationStats(id2, Integer.toString(awayPoints), played);
								}
							} else {
								updateStandings(id1, played, homeWins, homeDraws, homeLosses, homeGoals, awayGoals,
										homePoints, homeShots, homeOnTarget, homeCor, homeYellow, homeRed,
										homeOffside, homeFouls, homePos, league, true);
								updateStandings(id2, played, awayWins, awayDraws, awayLosses, awayGoals, homeGoals,
										awayPoints, awayShots, awayOnTarget, awayCor, awayYellow, awayRed,
										awayOffside, awayFouls, awayPos, league, true);

								// a final finishing for the first time decides the champion and the runner-up
								if ((status == 2 || status == 12) && oldStatus != 2 && oldStatus != 12 && (matchId == 650 || matchId == 652)) {
									String champion = id1, runnerUp = id2;
									// Penalties decide first. Without them, some leagues add the
									// first-leg goals, for example first leg 1-0 plus this leg 0-0
									// means the home side wins. Other leagues use this match
									// alone.
									if (homePens < awayPens) {
										champion = id2;
										runnerUp = id1;
									} else if (homePens == awayPens) {
										boolean homeWon;
										if (21 == league || 22 == league || 24 == league || 32 == league) {
											int[] firstLeg = getFirstLegGoals(league, matchId == 652);
											homeWon = firstLeg[0] + homeGoals > firstLeg[1] + awayGoals;
										} else
											homeWon = homeGoals > awayGoals;
										if (!homeWon) {
											champion = id2;
											runnerUp = id1;
										}
									}

									// Id 652 stores the champion through LeagueUtils, and id 650
									// updates a team column instead.
									if (matchId == 652)
										LeagueUtils.setChampion(context, champion, league);
									else
										updateTeamColumn(champion, league, "");

									if (leagueType == 1) {
										incrementTitle(champion, "titles", league);
										if (21 == league || 51 == league || 81 == league || 91 == league)
											incrementTitle(runnerUp, "second", league);
									} else if (leagueType == 3)
										incrementTitle(champion, "titlesCopa", league);
								}
							}
						}

						if (!message.isEmpty())
							notifyMatchEvent(league, matchId, message, information, 2);
					}

					// Set results as updated
					database.setTransactionSuccessful();
					updateErr = false;
					// The update time is saved only for forced refreshes. The time of the last
					// data is saved on every successful run.
					if (force)
						LeagueUtils.saveLastUpdateTime(context, league);
					LeagueUtils.saveLastUpdateWithData(context, league);
				}
			}
		}
		catch (Exception e) {
			Log.e("DBH.updateDBResults", e.toString());
		}
		finally {
			// End
			endTransactionSafely();
			LeagueUtils.closeCursor(rs); // Free cursor
			if (updateErr)
				incrementStoredCounter(league);
		}
	}

	/**
	 * Returns null while the database is being created or when both query attempts fail. matchId
	 * is an int, so concatenating it into the SQL cannot add extra clauses.
	 */
	public Cursor getMatchInfo(int matchId, int tableIndex) {
		if (waitWhileCreatingDb()) {
			return null;
		}
		String matchesTable = getTableName(2, tableIndex);
		String teamsTable = getTableName(1, tableIndex);
		// retryCount is a field shared by all queries on this helper, so concurrent calls
		// interfere with each other's attempt counts.
		retryCount = 2;

		while (retryCount > 0) {
			retryCount--;
			try {
				return database.rawQuery(
						"SELECT m.dateandtime AS dateandtime, m.team_a AS team_a, m.team_b AS team_b, "
								+ "t.name AS nameA, t2.name AS nameB FROM " + matchesTable + " m "
								+ "LEFT OUTER JOIN " + teamsTable + " t ON m.team_a = t.abbr "
								+ "LEFT OUTER JOIN " + teamsTable + " t2 ON m.team_b = t2.abbr "
								+ "WHERE m.match_id = " + matchId,
						null);
			} catch (SQLiteException e) {
				// A failed query triggers a refresh of both joined tables; the loop then retries
				// once, because retryCount allows two attempts in total.
				refreshMatches(tableIndex);
				refreshTeams(tableIndex);
			}
		}
		// Reached only when both attempts threw, so callers must handle a null cursor.
		return null;
	}

	public Cursor getMatchDetails(int matchId, int tableIndex) {
		if (waitWhileCreatingDb()) {
			return null;
		}
		String matchesTable = getTableName(2, tableIndex);
		String roundsTable = getTableName(7, tableIndex);
		String resultsTable = getTableName(3, tableIndex);
		String teamsTable = getTableName(1, tableIndex);
		// Index 41 groups teams by conference, while all other indexes use grpDeCopa; both are
		// exposed under the same alias, grpOrConf.
		String groupColumn = (41 == tableIndex) ? "conference" : "grpDeCopa";
		retryCount = 2;

		while (retryCount > 0) {
			retryCount--;
			try {
				return database.rawQuery(
						"SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, "
								+ "mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, "
								+ "t.name AS nameA, t.id AS teamAID, t.stadium AS stadium, t.city AS city, "
								+ "t2.name AS nameB, t2.id AS teamBID, "
								+ "t." + groupColumn + " AS grpOrConf, "
								+ "t.nickname AS nickA, t2.nickname AS nickB, "
								+ "jt.details AS jornadaDetails, "
								+ "r.goals_a AS goals_a, r.goals_b AS goals_b, "
								+ "r.penales_a AS penales_a, r.penales_b AS penales_b, "
								+ "r.amarillas_a AS amarillas_a, r.amarillas_b AS amarillas_b, "
								+ "r.rojas_a AS rojas_a, r.rojas_b AS rojas_b, "
								+ "r.esquina_a AS esquina_a, r.esquina_b AS esquina_b, "
								+ "r.tiros_a AS tiros_a, r.tiros_b AS tiros_b, "
								+ "r.al_arco_a AS al_arco_a, r.al_arco_b AS al_arco_b, "
								+ "r.offside_a AS offside_a, r.offside_b AS offside_b, "
								+ "r.faltas_a AS faltas_a, r.faltas_b AS faltas_b, "
								+ "r.posecion_a AS posecion_a, r.posecion_b AS posecion_b, "
								+ "r.inProgress AS inProgress, r.statusDateTime AS statusDateTime, r.vURL AS vURL "
								+ "FROM " + matchesTable + " mt "
								+ "LEFT OUTER JOIN " + roundsTable + " jt ON mt.jornada = jt.jornada "
								+ "LEFT OUTER JOIN " + teamsTable + " t ON mt.team_a = t.abbr "
								+ "LEFT OUTER JOIN " + teamsTable + " t2 ON mt.team_b = t2.abbr "
								+ "LEFT OUTER JOIN " + resultsTable + " r ON mt.match_id = r.match_id "
								+ "WHERE mt.match_id = " + matchId,
						null);
			} catch (SQLiteException e) {
				// Refreshes every table joined below so the single retry can find them.
				refreshMatches(tableIndex);
				refreshRounds(tableIndex);
				refreshResults(tableIndex);
				refreshTeams(tableIndex);
			}
		}
		return null;
	}

	public Cursor getMatchEvents(int matchId, int tableIndex) {
		if (waitWhileCreatingDb()) {
			return null;
		}
		String eventsTable = getTableName(6, tableIndex);
		String membersTable = getTableName(8, tableIndex);
		retryCount = 2;

		while (retryCount > 0) {
			retryCount--;
			try {
				return database.rawQuery(
						"SELECT tm.team AS team, tm.person AS person, me.event AS event, me.eventTime AS eventTime "
								+ "FROM " + eventsTable + " me "
								+ "INNER JOIN " + membersTable + " tm ON me.person_id = tm.indexNo "
								+ "WHERE me.match_id = " + matchId + " ORDER BY eventTime, eventEntry",
						null);
			} catch (SQLiteException e) {
				// Events are inner-joined to members, so an event whose person_id has no matching
				// indexNo is dropped from the result.
				refreshMatchEvents(tableIndex);
				refreshPersons(tableIndex);
			}
		}
		return null;
	}

	public void updateLineups(String idsDelimPipe, int tableIndex) {
		// Each pipe-delimited group is (update_id, indexNo, match_id, person_id).
		String lineupsTable = getTableName(5, tableIndex);
		// An empty table name means there is no lineups table for this index, so no transaction is
		// opened.
		if (lineupsTable.isEmpty()) {
			return;
		}

		try {
			database.beginTransaction();

			// An empty string writes no rows and leaves the transaction unmarked, so nothing is
			// committed.
			if (!idsDelimPipe.equalsIgnoreCase("")) {
				String[] fields = idsDelimPipe.split("\\|");
				// A count that is not a multiple of 4 skips every row and never marks the
				// transaction successful, so the empty transaction is ended without committing.
				if (fields.length % 4 == 0) {
					// Each step takes one 4-field group, so "a|b|c|d|e|f|g|h" yields inserts for
					// a-d and then e-h.
					for (int i = 0; i + 4 <= fields.length; i += 4) {
						try {
							database.execSQL("INSERT INTO " + lineupsTable
									+ " (update_id, indexNo, match_id, person_id) "
									+ "VALUES (?, ?, ?, ?);",
									new Object[]{fields[i], fields[i + 1], fields[i + 2], fields[i + 3]});
						} catch (SQLiteException e) {
							// Insert failed; update the existing row instead.
							database.execSQL("UPDATE " + lineupsTable
									+ " SET update_id=?, person_id=?"
									+ " WHERE indexNo=?"
									+ " AND match_id=?;",
									new Object[]{fields[i], fields[i + 3], fields[i + 1], fields[i + 2]});
						}
					}
					// Reached only when the field count is valid; after a caught exception above,
					// the transaction ends uncommitted and the whole batch is rolled back.
					database.setTransactionSuccessful();
				}
			}
		} catch (Exception e) {
			Log.e("updateLineupTable", e.toString());
		} finally {
			// Runs after both success and failure, so the transaction begun above is always
			// closed.
			endTransactionSafely();
		}
	}

	/** True when the team has an entry in the alert settings with the event switched on. */
	private static boolean isAlertOn(JSONObject settings, String team, String event) {
		JSONObject teamSettings = settings.optJSONObject(team);
		return teamSettings != null && teamSettings.optBoolean(event);
	}

	public void updateMatchEvents(String newEvents, int division) {
		String eventsTable = getTableName(6, division);
		JSONObject subscribedToTeams = LeagueUtils.getMatchNotificationSettings(context, division);


		HashMap<String, String> newEventsMap = new HashMap<>();
		HashMap<String, String> newNotifEventsMap = new HashMap<>();

		boolean notifyAll = LeagueUtils.isAllNotificationsEnabled(context, division);
		// This requires more than one key in the status JSON. With zero or one key, no match
		// details are looked up and no notification is ever built.
		boolean isSubscribedToAtLeastOneTeam = (subscribedToTeams.length() > 1);
		Cursor teamInfo = null;

		try {
			database.beginTransaction();
			String eventEntry, team, eventCode, eventTime, finalEvent, updateID, previousEventCode,
					eventString = "";
			String homeTeamId, homeTeamName, awayTeamId, awayTeamName;
			String[] newEvts;
			String[] info;

			// An empty string stores nothing, and the transaction ends without being marked
			// successful.
			if (!newEvents.equalsIgnoreCase("")) {
				newEvts = newEvents.split("\\|");
				int eventEntriesTotal = newEvts.length;

				// Each event is six consecutive fields: entry id, update id, match id, person id,
				// event code and time. If the field count is not a multiple of six, nothing is
				// stored. The transaction then ends without being marked successful.
				if ((eventEntriesTotal % 6) == 0) {
					int i = 0;
					while ((i + 5) < eventEntriesTotal) {
						boolean shouldNotifyInApp = false;
						boolean shouldNotifyInAppRC = false;
						boolean shouldNotifyInAppGoal = false;
						homeTeamId = "";
						awayTeamId = "";
						homeTeamName = "";
						awayTeamName = "";
						if (isSubscribedToAtLeastOneTeam) {
							// The match id must parse as an int. Otherwise, the outer catch rolls
							// back the batch.
							teamInfo = getMatchDetails(Integer.parseInt(newEvts[i + 2]), division);

							if (teamInfo != null && teamInfo.moveToFirst()) {
								homeTeamId = teamInfo.getString(teamInfo.getColumnIndex("team_a"));
								awayTeamId = teamInfo.getString(teamInfo.getColumnIndex("team_b"));
								homeTeamName = teamInfo.getString(teamInfo.getColumnIndex("nameA"));
								awayTeamName = teamInfo.getString(teamInfo.getColumnIndex("nameB"));
								int matchStatusIndex = teamInfo.getColumnIndex("inProgress");
								int inProgress = teamInfo.getInt(matchStatusIndex);
								// In-app notifications are considered only when division ends in
								// digit 1.
								if ((division % 10) == 1) {
									// The inProgress values 0 and 2 never notify; every other
									// positive value does.
									if ((inProgress > 0) && (inProgress != 2)) {
										// Without notifyAll, the home or the away team must be
										// present in the subscription JSON.
										if (!notifyAll) {
											if (subscribedToTeams.has(homeTeamId) || subscribedToTeams.has(awayTeamId)) {
												shouldNotifyInApp = true;
											}
										} else {
											shouldNotifyInApp = true;
										}
									}
								}
							}
							LeagueUtils.closeCursor(teamInfo);
						}
						eventCode = newEvts[i + 4];
						eventTime = newEvts[i + 5];
						try {
						database.execSQL("INSERT INTO " + eventsTable + " (eventEntry, update_id, match_id, person_id, event, eventTime) VALUES (?, ?, ?, ?, ?, ?);",
								new Object[]{toSqlNumber(newEvts[i]), toSqlNumber(newEvts[i + 1]), toSqlNumber(newEvts[i + 2]),
										toSqlNumber(newEvts[i + 3]), eventCode, toSqlNumber(eventTime)});

						if (shouldNotifyInApp) {
							// A goal notification needs notifyAll or onGoal on either team, and a
							// code of G, AG, P or PF. isAlertOn reads a team without an entry as
							// switched off.
							if ((notifyAll || isAlertOn(subscribedToTeams, homeTeamId, "onGoal")
									|| isAlertOn(subscribedToTeams, awayTeamId, "onGoal"))
									&& (eventCode.equalsIgnoreCase("G") || eventCode.equalsIgnoreCase("AG")
									|| eventCode.equalsIgnoreCase("P") || eventCode.equalsIgnoreCase("PF"))) {
								shouldNotifyInAppGoal = true;
							} else if ((notifyAll || isAlertOn(subscribedToTeams, homeTeamId, "onRedCard")
									|| isAlertOn(subscribedToTeams, awayTeamId, "onRedCard"))) {
								// Only TR and DT count as red-card events. Any other code leaves
								// both flags false and builds nothing.
								if ((eventCode.equalsIgnoreCase("TR") || (eventCode.equalsIgnoreCase("DT")))) {
									shouldNotifyInAppRC = true;
								}
							}
						}
						if ((shouldNotifyInAppRC) || (shouldNotifyInAppGoal)) {

							// A time containing "45.99" is shown as the half-time abbreviation.
							// Otherwise, the first dot and any zeros after it become "+". For
							// example, "90.03" becomes "90+3' ", and "67" stays "67' ".
							if (newEvts[i + 5].contains("45.99")) {
								finalEvent = context.getString(R.string.halfTimeAbbr);
							} else {
								finalEvent = (newEvts[i + 5].replaceFirst("\\.0*", "+")) + "' ";
							}
							// Both maps are keyed by the match id of the event.
							info = getTeamMemberInfo(newEvts[i + 3], division);

							// Several events of one match in a batch are merged into a single
							// notification. The first event starts empty strings, and later ones
							// are appended after a "|" separator.
							if (newNotifEventsMap.containsKey(newEvts[i + 2])) {
								eventEntry = newEventsMap.get(newEvts[i + 2]);
								eventString = newNotifEventsMap.get(newEvts[i + 2]);
								updateID = "";
							} else {
								updateID = "1";
								eventEntry = "";
								eventString = "";
							}

							eventString = eventString + (updateID.equalsIgnoreCase("1") ? "" : "|") ;

							// info[1] is compared with the team names to decide the side, and
							// info[0] is appended to the notification string. If info is null or
							// matches neither team, the side is written as "?" with an empty name
							// field.
							if (info != null) {
								if (info[1].equalsIgnoreCase(homeTeamName)) {
									// The notification string per event is side|code|time|name,
									// followed by any text added below.
									eventString = eventString + "H|" + eventCode + "|" + finalEvent + "|" + info[0];
									team = homeTeamName;
								} else if (info[1].equalsIgnoreCase(awayTeamName)) {
									eventString = eventString + "A|" + eventCode + "|" + finalEvent + "|" + info[0];
									team = awayTeamName;
								} else {
									team = "";
								}

							} else {
								team = "";

							}
							if (team.isEmpty()) {
								eventString = eventString + "?|" + eventCode + "|" + finalEvent + "|";
							}

							// eventEntry holds the readable sentence, while eventString holds the
							// structured form. With a known team, only the sentence names the
							// team.
							if (eventCode.equalsIgnoreCase("G")) {
								if (!team.isEmpty()) {
									eventEntry = eventEntry + team + " " + context.getString(R.string.scored_a_goal);
								} else {
									eventString = eventString + context.getString(R.string.goalWasScored);
									eventEntry = eventEntry + context.getString(R.string.goalWasScored);
								}
							} else if (eventCode.equalsIgnoreCase("AG")) {
								if (!team.isEmpty()) {
									eventEntry = eventEntry + team + " " + context.getString(R.string.scored_own_goal);
								} else {
									eventEntry = eventEntry + context.getString(R.string.goalByOwngoal);

									eventString = eventString + context.getString(R.string.goalByOwngoal);
								}
							} else if (eventCode.equalsIgnoreCase("P")) {
								if (!team.isEmpty()) {
									eventEntry = eventEntry + team + " " + context.getString(R.string.scored_penalty_kick);
									eventString = eventString + " (" + context.getString(R.string.penalty) + ")";
								} else {
									eventEntry = eventEntry + context.getString(R.string.goalByPenalty);
									eventString = eventString + context.getString(R.string.goalByPenalty);
								}
							} else if (eventCode.equalsIgnoreCase("PF")) {
								if (!team.isEmpty()) {
									eventEntry = eventEntry + team + " " + context.getString(R.string.missedPenaltyKick);
									eventString = eventString + "(" + context.getString(R.string.penalty) + ")";
								} else {
									eventEntry = eventEntry + context.getString(R.string.penaltyMissed);
									eventString = eventString + context.getString(R.string.penaltyMissed);
								}
							} else {
								// This branch is reached only for TR and DT, because the flags
								// above allow nothing else.
								if (!team.isEmpty()) {
									eventEntry = eventEntry + team + " " + context.getString(R.string.gotRedCard);
								} else {
									eventEntry = eventEntry + context.getString(R.string.playerSeesRedCard);
									eventString = eventString + context.getString(R.string.playerSeesRedCard);
								}
							}
							newNotifEventsMap.put(newEvts[i + 2], eventString);
							newEventsMap.put(newEvts[i + 2], eventEntry);
						}
						}
						catch (SQLiteException ex)
						{
							// The entry is already stored: update it and only notify VAR corrections.
							previousEventCode = getStoredEventCode(eventsTable, newEvts[i]);
							database.execSQL("UPDATE " + eventsTable + " SET update_id=?, match_id=?, person_id=?, event=?, eventTime=? WHERE eventEntry=?;",
									new Object[]{toSqlNumber(newEvts[i + 1]), toSqlNumber(newEvts[i + 2]), toSqlNumber(newEvts[i + 3]),
											eventCode, toSqlNumber(eventTime), toSqlNumber(newEvts[i])});
							// On an update, a notification is sent only when the code actually
							// changed and the new code is VAR or VARR. Re-sent events with the
							// same code stay silent.
							if (shouldNotifyInApp && !previousEventCode.equalsIgnoreCase(eventCode)) {
								// A VAR change is treated as a goal being invalidated, so it uses
								// the onGoal preferences. The code is INFO, and the player name is
								// passed as a string argument instead of a field.
								if (eventCode.equalsIgnoreCase("VAR")) {
									if ((notifyAll) || (isAlertOn(subscribedToTeams, homeTeamId, "onGoal")
											|| isAlertOn(subscribedToTeams, awayTeamId, "onGoal"))) {
										if (newEvts[i + 5].contains("45.99")) {
											finalEvent = context.getString(R.string.halfTimeAbbr);
										} else {
											finalEvent = newEvts[i + 5].replaceFirst("\\.0*", "+") + "' ";
										}
										info = getTeamMemberInfo(newEvts[i + 3], division);
										if (newNotifEventsMap.containsKey(newEvts[i + 2])) {
											eventEntry = newEventsMap.get(newEvts[i + 2]);
											eventString = newNotifEventsMap.get(newEvts[i + 2]);
											updateID = "";
										} else {
											updateID = "1";
											eventEntry = "";
											eventString = "";
										}

										eventString = eventString + (updateID.equalsIgnoreCase("1") ? "" : "|");

										if (info != null) {
											if (info[1].equalsIgnoreCase(homeTeamName)) {
												eventString = eventString + "H|INFO|" + finalEvent + "|";
												team = homeTeamName;
											} else if (info[1].equalsIgnoreCase(awayTeamName)) {
												eventString = eventString + "A|INFO|" + finalEvent + "|";
												team = awayTeamName;
											} else {
												team = "";
											}

										} else {
											team = "";

										}
										if (team.isEmpty()) {
											eventString = eventString + "?|INFO|" + finalEvent + "|";
										}
										if (team.isEmpty()) {
											eventEntry = eventEntry + context.getString(R.string.goalWasInvalidated);
											eventString = eventString + context.getString(R.string.goalWasInvalidated);
										} else {
											eventEntry = eventEntry + context.getString(R.string.hadGoalInvalidated, team);
											eventString = eventString + context.getString(R.string.hadGoalInvalidated, info[0]);
										}
										newNotifEventsMap.put(newEvts[i + 2], eventString);
										newEventsMap.put(newEvts[i + 2], eventEntry);
									}
								} else if (eventCode.equalsIgnoreCase("VARR")) {
									if ((notifyAll) || (isAlertOn(subscribedToTeams, homeTeamId, "onRedCard")
											|| isAlertOn(subscribedToTeams, awayTeamId, "onRedCard"))) {

										if (newEvts[i + 5].contains("45.99")) {
											finalEvent = context.getString(R.string.halfTimeAbbr);
										} else {
											finalEvent = newEvts[i + 5].replaceFirst("\\.0*", "+") + "' ";
										}
										info = getTeamMemberInfo(newEvts[i + 3], division);
										if (newNotifEventsMap.containsKey(newEvts[i + 2])) {
											eventEntry = newEventsMap.get(newEvts[i + 2]);
											eventString = newNotifEventsMap.get(newEvts[i + 2]);
											updateID = "";
										} else {
											updateID = "1";
											eventEntry = "";
											eventString = "";
										}

										eventString = eventString + (updateID.equalsIgnoreCase("1") ? "" : "|");

										if (info != null) {
											if (info[1].equalsIgnoreCase(homeTeamName)) {
												eventString = eventString + "H|INFO|" + finalEvent + "|";
												team = homeTeamName;
											} else if (info[1].equalsIgnoreCase(awayTeamName)) {
												eventString = eventString + "A|INFO|" + finalEvent + "|";
												team = awayTeamName;
											} else {
												team = "";
											}

										} else {
											team = "";

										}
										if (team.isEmpty()) {
											eventString = eventString + "?|INFO|" + finalEvent + "|";
										}
										if (team.isEmpty()) {
											eventEntry = eventEntry + context.getString(R.string.redCardWasWithdrawn);
											eventString = eventString + context.getString(R.string.redCardWasWithdrawn);
										} else {
											eventEntry = eventEntry + context.getString(R.string.hadRedCardWithdrawn, team);
											eventString = eventString + context.getString(R.string.hadRedCardWithdrawn, info[0]);
										}
										newNotifEventsMap.put(newEvts[i + 2], eventString);
										newEventsMap.put(newEvts[i + 2], eventEntry);
									}
								}
							}
						}
						// The loop moves forward one six-field group at a time. The bound i + 5
						// keeps index i + 5 inside the array.
						i += 6;
					}
					// The transaction is marked successful only after every group is processed.
					// Any exception in the loop skips this line, jumps to refreshMatchEvents, and ends the
					// transaction without committing, so no partial batch is kept.
					database.setTransactionSuccessful();
				}
			}
		} catch (Exception ex) {
			// A failure anywhere in the batch triggers refreshMatchEvents. Every insert from this batch is
			// rolled back by the unsuccessful transaction.
			refreshMatchEvents(division);
		} finally {
			endTransactionSafely();
			// The cursor is closed again here so that it is released when an exception leaves the
			// loop before the close inside it.
			LeagueUtils.closeCursor(teamInfo);
		}

		// Notifications are sent only after the transaction has ended. A failure while notifying
		// does not affect the stored events, and the catch below only logs it.
		Iterator<?> notificationsIterator;
		Map.Entry<?, ?> eventi;

		try {
			for (notificationsIterator = newNotifEventsMap.entrySet().iterator(); notificationsIterator.hasNext(); ) {
				eventi = (Map.Entry<?, ?>) notificationsIterator.next();
				int matchId = Integer.parseInt(eventi.getKey().toString());
				// Both maps share the match id as key, so the sentence and the structured string
				// always belong to the same match. Every notification is sent with type 2.
				notifyMatchEvent(division, matchId, newEventsMap.get(Integer.toString(matchId)), eventi.getValue().toString(), 2);

			}
		} catch (Exception e) {
			Log.e("updateMEvts_notifcatins", e.toString());
		}
	}

	/**
	 * Integer parsing is tried first, with a fallback to a double. For example, "17" becomes 17L
	 * and "45.99" becomes 45.99. A non-numeric value throws NumberFormatException from the
	 * fallback, which reaches the outer catch and rolls back the whole batch.
	 */
	private static Number toSqlNumber(String value) {
		try {
			return Long.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return Double.valueOf(value.trim());
		}
	}

	public int getMaxMatchId() {

		Cursor maxCursor = null;
		int maxMatchId = 0;

		try {

			// MAX on an empty table returns one row holding NULL, and getInt on that yields 0. Any
			// exception, such as a missing table, also leaves the result at 0.
			maxCursor = database.rawQuery("SELECT MAX(match_id) AS max_num FROM partidosDeInteres", null);
			maxCursor.moveToFirst();
			maxMatchId = maxCursor.getInt(maxCursor.getColumnIndexOrThrow("max_num"));
		} catch(Exception e) {
		} finally {

			// The cursor is closed even when the query throws; maxCursor may still be null at this
			// point.
			LeagueUtils.closeCursor(maxCursor);
		}

		return maxMatchId;
	}

	////////// GETS UPCOMING MATCHES FOR A DIVISION, FOR ALL TEAMS OR FOR A SPECIFIC TEAM //////////
	public Cursor getUpcomingMatches(String teamAbbr, int elapsedTime, int matchCount, int division) {

		String tableName = getTableName(2, division);
		int division2, division3, division4;
		String queryStr = "";
		Date date = new Date();

		division2 = 0;
		division3 = 0;
		division4 = 0;
		TimeZone leagueTzone = LeagueUtils.getLeagueTimeZone(division);
		Calendar cal = LeagueUtils.toLeagueCalendar(date, false, leagueTzone);

		// The cutoff is the current time in the league's time zone shifted by elapsedTime minutes,
		// so a negative value keeps matches that have already started. For example, -120 keeps
		// matches that kicked off within the last two hours.
		cal.add(Calendar.MINUTE, elapsedTime);
		String localTimeStr = dateFormat2.format(cal.getTime());

		String leagueExtraString = "";
		String[] queryArgs = null;
		if (teamAbbr.isEmpty()) {

			// An empty abbreviation means every team in this one division's matches table, with no
			// team filter.
			queryStr = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division + " AS division, '" + LeagueUtils.getLeagueName(division) + "' as tblName FROM " + tableName;

		} else if (!teamAbbr.equalsIgnoreCase("homePage")) {

			division2 = LeagueUtils.getCodeForType(division, 2);
			division3 = LeagueUtils.getCodeForType(division, 3);
			division4 = LeagueUtils.getCodeForType(division, 4);
			// A named team also pulls matches from the related division codes for types 2, 3 and
			// 4. Each one is appended with UNION ALL only when its code is non-zero and its table
			// name is non-empty.
			queryStr = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division + " AS division, '" + LeagueUtils.getLeagueName(division) + "' as tblName FROM " + tableName;
			if (division2 != 0) {
				String tableName2 = getTableName(2, division2);
				if (!tableName2.isEmpty())
					queryStr += " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division2 + " AS division, '" + LeagueUtils.getLeagueName(division2) + "' as tblName FROM " + tableName2;
			}
			if (division3 != 0) {
				String tableName3 = getTableName(2, division3);
				if (!tableName3.isEmpty())
					queryStr += " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division3 + " AS division, '" + LeagueUtils.getLeagueName(division3) + "' as tblName FROM " + tableName3;
			}

			if (division4 != 0) {
				String tableName4 = getTableName(2, division4);
				if (!tableName4.isEmpty())
					queryStr += " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division4 + " AS division, '" + LeagueUtils.getLeagueName(division4) + "' as tblName FROM " + tableName4;
			}

			// The team filter is bound through placeholders, so queryArgs carries the abbreviation
			// twice, once per "?". In the other branches queryArgs stays null because there are no
			// placeholders.
			leagueExtraString = " AND (t.abbr = ? OR t2.abbr = ?) ";
			queryArgs = new String[]{teamAbbr, teamAbbr};
		} else {

			// The "homePage" keyword adds only the type-3 related division and applies no team
			// filter.
			division3 = LeagueUtils.getCodeForType(division, 3);
			queryStr = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
					division + " AS division, '" + LeagueUtils.getLeagueName(division) + "' as tblName FROM " + tableName;
			if (division3 != 0) {

				String tableName3 = getTableName(2, division3);
				if (!tableName3.isEmpty())
					queryStr += " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
							division3 + " AS division, '" + LeagueUtils.getLeagueName(division3) + "' as tblName FROM " + tableName3;
			}
		}

		// Bail out with null while the database is still being built, so no query runs against a
		// half-made schema; callers must accept a null cursor.
		if (waitWhileCreatingDb()) return null;

		Cursor matchesCursor;
		// Two attempts: the first failure rebuilds the tables named in the catch block and the
		// loop runs the same query once more. A second failure falls through to return null.
		retryCount = 2;

		while (retryCount > 0) {

			retryCount--;
			try {

				matchesCursor = database.rawQuery(
						"SELECT mt.match_id AS match_id , mt.team_a AS team_a, mt.team_b AS team_b, mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.division AS division, mt.tblName AS tblName, " +
								"t.name AS nameA, t.stadium AS stadium, t.city AS city, t2.name AS nameB, t.nickname AS nickA, t2.nickname AS nickB " +

								"FROM (" + queryStr + ") AS mt " +

								" LEFT OUTER JOIN " + getTableName(1, division) + " t" + " ON mt.team_a = t.abbr " +
								"LEFT OUTER JOIN " + getTableName(1, division) + " t2" + " ON mt.team_b = t2.abbr " +
								"WHERE dateandtime > '" + localTimeStr + "' AND mt.dateandtime NOT LIKE '%39%' " +
								"AND mt.dateandtime < '2040-01-01 00:00:00' " +

								leagueExtraString + " ORDER BY dateandtime LIMIT " + matchCount, queryArgs);

				return matchesCursor;

			} catch (SQLiteException e) {

				// A missing or broken table throws SQLiteException. Every matches table that took
				// part in the UNION is rebuilt, along with the teams table used in the joins, so
				// the retry can succeed.
				refreshMatches(division);
				if (division2 != 0) refreshMatches(division2);
				if (division3 != 0) refreshMatches(division3);
				if (division4 != 0) refreshMatches(division4);
				refreshTeams(division);
			}
		}
		return null;
	}

	//////// GETS NEXT MATCHES OF INTEREST, FOR ALL TEAMS, FOR A SPECIFIC TEAM OR EXCLUDING ONE ("^") //////////
	public Cursor getMatchesByTeam(String teamName, int matchCount) {

		String whereStr = "";
		String[] whereArgs = null;
		// Division 99 picks the time zone used for the matches of interest.
		Calendar cal = LeagueUtils.toLeagueCalendar(new Date(), false, LeagueUtils.getLeagueTimeZone(99));

		// A leading or embedded "^" inverts the filter: every "^" is removed, and matches
		// involving that team are excluded instead of selected.
		if (teamName.contains("^")) {

			teamName = teamName.replace("^", "");
			whereStr = "AND team_a <> ? AND team_b <> ?";
			whereArgs = new String[]{teamName, teamName};

		} else {

			if (!teamName.isEmpty()) {
				whereStr = "AND (team_a = ? OR team_b = ?)";
				whereArgs = new String[]{teamName, teamName};
			}
		}

		if (waitWhileCreatingDb()) return null;

		Cursor matchCursor;
		retryCount = 2;

		while (retryCount > 0) {

			retryCount--;

			try {

				matchCursor = database.rawQuery(
					   "SELECT match_id, team_a, team_b, dateandtime, lugar, torneo, TVchn FROM partidosDeInteres WHERE dateandtime > '" + dateFormat2.format(cal.getTime()) + "' " +
							   whereStr + " ORDER BY dateandtime LIMIT " + matchCount, whereArgs);

				return matchCursor;

			} catch (SQLiteException e) {

				refreshInterestMatches();
			}
		}
		return null;
	}

	///////////// GETS A MATCH OF INTEREST BY ITS ID /////////////////
	public Cursor getMatchById(int matchId) {

		if (waitWhileCreatingDb()) return null;

		Cursor matchCursor;
		retryCount = 2;

		while (retryCount > 0) {
			retryCount--;
			try {
				matchCursor = database.rawQuery("SELECT * FROM partidosDeInteres WHERE match_id = " + matchId, null);
				return matchCursor;
			} catch(SQLiteException e) {
				refreshInterestMatches();
			}
		}
		return null;
	}

	////////////////// GET MATCHES SORTED BY IPR OR DATE FROM EI WITH A SPECIFIC TEAM (RETURNS UP TO 30) ///////////////////////
	public Cursor getMatchList(int listType, String teamAbbr) {

		if (waitWhileCreatingDb()) return null;

		String tableStr = "";
		String orderStr = "ASC";
		String[] whereArgs = null;

		if (listType == 1) {

			// listType 1 lists rows with inProgress = 2, newest first. Every other value lists
			// matches after the 16-hour cutoff, oldest first.
			tableStr = " WHERE inProgress = 2 ";
			orderStr = "DESC";
		} else {

			// Unlike getMatchesByTeam, this uses the device's default time zone, not the league
			// zone. Going back 16 hours keeps recently played matches in the date-sorted list.
			Calendar cal2 = Calendar.getInstance();
			cal2.add(Calendar.HOUR, -16);
			tableStr = " WHERE dateandtime > '"+dateFormat2.format(cal2.getTime())+"'";
		}

		if (teamAbbr.contains("^")) {

			teamAbbr = teamAbbr.replace("^","");
			// tableStr has no trailing space, but the ending quote of the date literal or the
			// space after "2" already separates it from "AND".
			tableStr += "AND team_a <> ? AND team_b <> ?";
			whereArgs = new String[]{teamAbbr, teamAbbr};
		} else {

			if (!teamAbbr.isEmpty()) {
				tableStr += "AND (team_a = ? OR team_b = ?)";
				whereArgs = new String[]{teamAbbr, teamAbbr};
			}
		}

		Cursor eiCursor;
		retryCount = 2;
		while (retryCount > 0) {
			retryCount--;
			try {
				eiCursor = database.rawQuery(
						"SELECT * FROM partidosDeInteres "+tableStr+" ORDER BY dateandtime " + orderStr + " LIMIT 30", whereArgs);

				return eiCursor;
			} catch (SQLiteException e) {
				refreshInterestMatches();
			}
		}
		return null;
	}

	public void close() {

		try {

			SQLiteDatabase db = this.database;
			if (db != null && db.isOpen()) {

				// Any open transaction is ended before closing. Failures are only logged, so
				// close() never throws.
				endTransactionSafely();
				this.database.close();
			}
		} catch (Exception e) { Log.e("close", e.toString());}
	}

	////////////////// COUNTS GOALS (0), CARDS (1) OR TRANSFERS (2) PER PLAYER //////////////////////
	public Cursor getPlayerEventTotals(int eventConstant, int divisionCode) {

		String eventStr = "";
		switch(eventConstant) {

			case 0:
				eventStr = "event = 'G' OR event = 'P'";
				break;
			case 1:
				eventStr = "event = 'TA'";
				break;
			case 2:
				eventStr = "event = 'TR' OR event = 'DT'";
				break;
			default:
		}
		// Event codes outside 0 to 2 return null without touching the database.
		if (eventStr.isEmpty()) return null;

		String matchEventsTable = getTableName(6, divisionCode);
		String teamMemTable = getTableName(8, divisionCode);
		retryCount = 2;
		Cursor eventCursor;

		while (retryCount > 0) {
			retryCount--;
			try {
				eventCursor = database.rawQuery(
						"SELECT tm.team AS team, tm.person AS person, COUNT(tm.person) AS total " +
								"FROM " + matchEventsTable + " me INNER JOIN "+ teamMemTable+" tm " +
								"ON " + "me.person_id = tm.indexNo " +
								"WHERE ("+eventStr+") AND me.match_id < 619 GROUP BY person ORDER BY total DESC",
						null);

				return eventCursor;

			} catch (SQLiteException e) {
				// On failure the events table (type 6) and the person table are rebuilt before the
				// single retry.
				refreshMatchEvents(divisionCode);
				refreshPersons(divisionCode);
			}
		}
		return null;
	}

	////////////// CREATES ALL TABLES FOR A SPECIFIC LEAGUE ////////
	public void createTables(int leagueNum) {

		try {

			Log.i("createAllTables", "Creating all tables for division number "+leagueNum);
			openDatabase();
			// creatingDb is raised for the whole rebuild and always cleared in finally, even when
			// creation fails.
			LeagueUtils.creatingDb = true;

			// Everything is reset first, then the per-league tables are built. Each case creates
			// the matches, results and rounds tables for its related division codes in the order
			// shown.
			resetAll();
			createDevMessagesTable(leagueNum);
			createTeams(leagueNum);
			createTeamMembersTable(leagueNum);
			createForecastsTable(leagueNum);
			createTransferTable(leagueNum);
			createChampsTable(leagueNum);

			switch (leagueNum) {

				case 11:
					createMatches(11);
					createMatches(12);
					createMatches(14);
					createMatches(13);
					createResultsTable(11);
					createResultsTable(12);
					createResultsTable(14);
					createResultsTable(13);
					createStatsTable(11);
					createStatsTable(12);
					createStatsTable(14);
					createMatchEventsTable(11);
					createMatchEventsTable(13);
					createLineupTable(11);

					createRoundsTable(11);
					createRoundsTable(12);
					createRoundsTable(14);
					createRoundsTable(13);

					createAlarmsTable(11);
					createAlarmsTable(12);
					createAlarmsTable(14);
					createAlarmsTable(13);
					break;

				case 21:
					createMatches(21);
					createMatches(22);
					createMatches(24);
					createResultsTable(21);
					createResultsTable(22);
					createResultsTable(24);
					createStatsTable(21);
					createStatsTable(22);
					createStatsTable(24);
					createMatchEventsTable(21);
					createLineupTable(21);

					createRoundsTable(21);
					createRoundsTable(22);
					createRoundsTable(24);

					// When descenso_lmx is missing, the descenso tables are created. Otherwise
					// divisions 21 and 22 are reset instead.
					if (isTableMissing("descenso_lmx")) {
						createDescensoTables();
					} else {
						resetDescenso(21);
						resetDescenso(22);
					}

					createAlarmsTable(21);
					createAlarmsTable(22);
					createAlarmsTable(24);

					createFourPtsTable();
					break;

				case 31:
					createMatches(31);
					createMatches(32);
					createMatches(34);
					createMatches(33);
					createResultsTable(31);
					createResultsTable(32);
					createResultsTable(34);
					createResultsTable(33);
					createStatsTable(31);
					createStatsTable(32);
					createStatsTable(34);
					createMatchEventsTable(31);
					createMatchEventsTable(33);
					createLineupTable(31);

					createRoundsTable(31);
					createRoundsTable(32);
					createRoundsTable(34);
					createRoundsTable(33);

					createAlarmsTable(31);
					createAlarmsTable(32);
					createAlarmsTable(34);
					createAlarmsTable(33);
					break;

				case 41:
					createMatches(41);
					createMatches(44);
					createResultsTable(41);
					createResultsTable(44);
					createStatsTable(41);
					createStatsTable(44);
					createMatchEventsTable(41);
					createLineupTable(41);

					createRoundsTable(41);
					createRoundsTable(44);

					createAlarmsTable(41);
					createAlarmsTable(44);
					break;

				case 51:
					createMatches(51);
					createResultsTable(51);
					createStatsTable(51);
					createMatchEventsTable(51);
					createLineupTable(51);

					createRoundsTable(51);

					createAlarmsTable(51);
					break;

				case 81:
					createMatches(81);
					createResultsTable(81);
					createStatsTable(81);
					createMatchEventsTable(81);
					createLineupTable(81);

					createRoundsTable(81);

					createAlarmsTable(81);
					break;

				case 91:
					createMatches(91);
					createResultsTable(91);
					createStatsTable(91);
					createMatchEventsTable(91);
					createLineupTable(91);

					createRoundsTable(91);

					createAlarmsTable(91);
					break;

				case 99:
					createEventsDeInteresTable();
					createInterestMatchesTable();
					createInterestTeamMembersTable();

					createAlarmsTable(99);
					break;

				// Unlisted league numbers get only the common tables created above the switch.
				default:
			}
		} catch (Exception e) {
			 Log.e("createAllTables", e.toString());
			// Any failure closes and deletes the entire database file so the next open starts from
			// scratch; it is skipped only when no database was opened.
			if (database != null) { close(); context.deleteDatabase(DB_NAME); }
		} finally {
			LeagueUtils.creatingDb = false;
		}
	}

	////////// GETS MATCHES FOR A DIVISION AND JORNADA //////////
	public Cursor getMatchesByJornada2(int jornada, int divisionCode) {

		if (waitWhileCreatingDb()) return null;

		String matchesTable = getTableName(2, divisionCode);
		String jornadaTable = getTableName(7, divisionCode);
		String jornadaDetailsTable = getTableName(10, divisionCode);
		String teamsTable = getTableName(1, divisionCode);
		String resultsTable = getTableName(3, divisionCode);
		Cursor matchesCursor;

		// Without a table for type 10 this division has no jornada details, so it returns null
		// before querying.
		if (jornadaDetailsTable.isEmpty()) return null;

		retryCount = 2;
		while (retryCount > 0) {

			retryCount--;

			try {
				matchesCursor = database.rawQuery(
						"SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, " +
								"t.name AS nameA, t2.name AS nameB, jt.details AS jornadaDetails, " +
								"p.myVote AS myVote, p.local AS local, p.draw AS draw, p.visita AS visita, " +
								"r.goals_a AS goals_a, r.goals_b AS goals_b, " +
								"r.penales_a AS penales_a, r.penales_b AS penales_b, " +
								"r.inProgress AS inProgress " +

								"FROM " + matchesTable + " mt LEFT OUTER JOIN " + jornadaTable +
								" jt ON mt.jornada = jt.jornada " +

								"LEFT OUTER JOIN " + teamsTable + " t" + " ON mt.team_a = t.abbr " +
								"LEFT OUTER JOIN " + teamsTable + " t2" + " ON mt.team_b = t2.abbr " +

								"LEFT OUTER JOIN " + resultsTable + " r" + " ON mt.match_id = r.match_id " +
								"LEFT OUTER JOIN " + jornadaDetailsTable + " p" + " ON mt.match_id = p.match_id " +

								"WHERE mt.jornada = " + jornada + " ORDER BY dateandtime",
						null);

				return matchesCursor;

			} catch (SQLiteException e) {

				// On failure the matches, type-7, teams and type-10 tables are all rebuilt before
				// the retry.
				refreshMatches(divisionCode);
				refreshRounds(divisionCode);
				refreshTeams(divisionCode);
				refreshForecasts(divisionCode);
			}
		}
		return null;
	}

	////////////////// QUERY THAT RETURNS TEAMS WITHOUT SCHEDULED MATCHES FOR A DIVISION AND JORNADA /////////////////
	public Cursor getUnscheduledTeams(int divisionCode, int jornadaNum) {

		String matchesTable = getTableName(2, divisionCode);
		String teamsTable = getTableName(1, divisionCode);
		Cursor unscheduledCursor;
		// This query makes three attempts rather than two, and uses a local counter instead of the
		// shared retryCount. It also skips waitWhileCreatingDb.
		int tryCount = 3;

		while (tryCount > 0) {
			tryCount--;
			try {
				unscheduledCursor = database.rawQuery(
						"SELECT t.abbr AS abbr, t.name AS name FROM " + teamsTable +
								" t WHERE NOT EXISTS (SELECT * " +
								"FROM " + matchesTable + " m WHERE (t.abbr = m.team_a OR t.abbr = m.team_b) AND " +
								"m.jornada = " + jornadaNum + ") AND t.division = " + divisionCode, null);

				return unscheduledCursor;

			} catch (SQLiteException e) {
				// Only the matches table is rebuilt on failure; a missing teams table will keep
				// failing until the attempts run out and null is returned.
				refreshMatches(divisionCode);
			}
		}
		return null;
	}

	/**
	 * Brings the stored schema and preferences up to the current layout. n2 is the resetNum saved
	 * in the reset table by the previous run, and 0 means there is no prior data. Each "n2 < X"
	 * block runs once per upgrade that crosses X. The blocks are cumulative, so an install at 780
	 * runs every later block in order. Any exception aborts the remaining steps, is only logged,
	 * and still reaches the finally block. In that case resetNum is not advanced, so the next
	 * start repeats the same upgrade.
	 */
	public void loadData(final int n2) {
		// The updating flag is raised before any table work and cleared only in finally. Other
		// components can therefore see that the database is being rebuilt, even when a step
		// throws.
		LeagueUtils.setUpdatingFlag(context, true);
		try {
			if (n2 == 0) {
				// fresh install
				LeagueUtils.creatingDb = true;
				// Deletes the whole database file first, so a fresh install never mixes with
				// leftover tables from a partial earlier run.
				context.deleteDatabase(DB_NAME);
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
					LeagueUtils.setDisplayTeamNames(context, LeagueUtils.isDisplayTeamNames(context, iconTheme), LeagueUtils.defaultIconTheme);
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
			// rolls back every column added in this block. The catch logs the error and passes it
			// on, so the version is not recorded and the next start runs the upgrade again.
			if (n2 < 783) {
				//add PO columns to team stat tables
				String tableName;
				database.beginTransaction();
				try {
					tableName = getTableName(4, 11);
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					if (!isTableMissing(tableName)) {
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
					throw e;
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
				LeagueUtils.setGroupedByLeague(context, true, 1);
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
			LeagueUtils.creatingDb = false;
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
				refreshResults(league);
				refreshMatches(league);
			} finally {
				// Runs on every attempt, including the return path, so each cursor is closed
				// before the next retry opens a new one.
				LeagueUtils.closeCursor(cursor);
			}
		}
		return goals;
	}

}
