package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import helpers.LeagueCallback;
import java.text.SimpleDateFormat;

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
	private int[] loadMatchGoals(int matchID, boolean leg1) {
		// Leg 1 reads stored match 651, otherwise 649; the passed matchID only selects the table,
		// not the row.
		final int resultIndex = (leg1) ? 651 : 649;
		Cursor c = null;
		int[] aGoalCount = new int[2];

		try {
			final String liguillaTbl = getTableName(3, matchID);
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
			refreshResults(matchID);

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

	private void createForecastsTable(int splashIndex) {
		try {
			final String tableName = getTableName(forecasts, splashIndex);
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
	private void createRoundsTable(int splashIndex) {
		try {
			final String tableName = getTableName(jornada, splashIndex);
			if (tableName.isEmpty())
				return;

			// All round names for one competition are written in a single transaction, so a
			// partial list is never committed.
			database.beginTransaction();
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id INT, jornada INT PRIMARY KEY, details VARCHAR);");
			// Clearing before inserting stops primary-key clashes on jornada when the table
			// already exists.
			dropOrClearTable(tableName, false);

			if (13 == splashIndex) {
				// Knockout stages use jornada 49 to 53 so they sort after the regular rounds. Some
				// formats start the knockouts at 50, which sits directly after round 4.
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Primera Ronda'),(0, 2, 'Segunda Ronda'),(0, 3, 'Tercer Ronda')," +
					"(0, 4, 'Cuarta Ronda'),(0, 50, 'Quinta Ronda')," +
					"(0, 51, 'Cuartos de Final'),(0, 52, 'Semifinales'),(0, 53, 'Final');");

			} else if (33 == splashIndex) {
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Segunda Ronda'),(0, 2, 'Dieciseisavos de Final')," +
					"(0, 50, 'Octavos de Final'),(0, 51, 'Cuartos de Final'),(0, 52, 'Semifinales'),(0, 53, 'Final');");

			} else if (51 == splashIndex) {
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Jornada 1'),(0, 2, 'Jornada 2'),(0, 3, 'Jornada 3')," +
					"(0, 49, 'Liguilla: Dieciseisavos de Final')," +
					"(0, 50, 'Liguilla: Octavos de Final'),(0, 51, 'Liguilla: Cuartos de Final')," +
					"(0, 52, 'Liguilla: Semifinales'),(0, 53, 'Liguilla: 3er Lugar y Final');");

			} else if (81 == splashIndex) {
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Fase de Grupos - 1ra Ronda'),(0, 2, 'Fase de Grupos - 2da Ronda')," +
					"(0, 3, 'Fase de Grupos - 3ra Ronda'),(0, 4, 'Fase de Grupos - 4ta Ronda')," +
					"(0, 5, 'Fase de Grupos - 5ta Ronda'),(0, 6, 'Fase de Grupos - 6ta Ronda')," +
					"(0, 50, 'Octavos de Final'),(0, 51, 'Cuartos de Final'),(0, 52, 'Semifinales'),(0, 53, 'Final');");

			} else if (91 == splashIndex) {
				database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					"(0, 1, 'Fase de Grupos - 1ra Ronda'),(0, 2, 'Fase de Grupos - 2da Ronda')," +
					"(0, 3, 'Fase de Grupos - 3ra Ronda'),(0, 50, 'Octavos de Final'),(0, 51, 'Cuartos de Final')," +
					"(0, 52, 'Semifinales'),(0, 53, '3er Lugar y Final');");

			} else {
				// This is the default number of numbered rounds. Branches below override it or add
				// knockout rows in the 49 to 53 range.
				int maxJornada = 34;

				if (11 == splashIndex) maxJornada = 38;
				else if (14 == splashIndex) maxJornada = 22;
				else if (12 == splashIndex) {
					maxJornada = 46;
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					  "(0, 52, 'Eliminatoria: Semifinales'),(0, 53, 'Eliminatoria: Final');");
				}

				else if (21 == splashIndex || 22 == splashIndex) {
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
						"(0, 50, 'Liguilla: Reclasificación'),(0, 51, 'Liguilla: Cuartos de Final')," +
						"(0, 52, 'Liguilla: Semifinales'),(0, 53, 'Liguilla: Final');");
					maxJornada = 17;
				}

				else if (24 == splashIndex) {
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
						"(0, 51, 'Liguilla: Cuartos de Final')," +
						"(0, 52, 'Liguilla: Semifinales'),(0, 53, 'Liguilla: Final');");
					maxJornada = 17;
				}

				else if (31 == splashIndex) maxJornada = 38;
				else if (34 == splashIndex) maxJornada = 30;
				else if (32 == splashIndex) {
					maxJornada = 42;
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					  "(0, 52, 'Eliminatoria 1'),(0, 53, 'Eliminatoria 2');");
				}

				else if (41 == splashIndex) {
					database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES " +
					  "(0, 50, 'Liguilla: Primera Fase'),(0, 51, 'Liguilla: Semifinales de Conferencia')," +
						"(0, 52, 'Liguilla: Finales de Conferencia'),(0, 53, 'Liguilla: Copa MLS');");
				}

				else maxJornada = (44 == splashIndex) ? 48 : 1;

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

}
