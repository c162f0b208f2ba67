/*
 * Static helpers for a football scores app that decide when league data is refreshed, run that
 * refresh on a worker thread, manage banner and interstitial ad state across activity lifecycle
 * calls, and map league codes to icons, titles and group ids. League codes such as 21 or 31 fold
 * into group ids such as 1002 or 1003 through getLeagueGroupId, and those group ids key both the
 * stored update timestamps and the notification settings. A refresh starts in updateIfStale or
 * updateDatabaseInBackground and then runs through refreshAfterDelay on a background thread. It
 * ends back on the caller's thread in delayedDismissDialog and dismissAndNotify, which closes the
 * dialog and calls the listener held in interstitial. All state lives in static fields, so every
 * activity shares it.
 */
package com.calridor.futbolLigaMexicana;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.DrawableRes;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import l2.a_2;
import listeners.DataRefreshListener;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class LeagueUtils {

	public static String currentSeasonDate;
	public static String lastMessage;
	public static boolean adsLoaded;
	public static boolean strictModeEnabled;
	public static boolean adFlagA;
	public static boolean premiumUser;
	public static boolean adFlagC;
	public static boolean interstitialPending;
	/**
	 * Defaults to league 21, whose group under getLeagueGroupId is 1002, the same value as the
	 * group default below.
	 */
	public static int currentLeagueCode = 21;
	public static int currentLeagueGroupId = 1002;
	/**
	 * Listener told about finished refreshes in dismissAndNotify; it stays null until set
	 * elsewhere and clearProgressListener resets it.
	 */
	private static DataRefreshListener interstitial;
	/**
	 * Touch-down position kept between the separate down and up events that handleSwipeNavigation
	 * receives.
	 */
	private static float touchStartX;
	private static float touchStartY;
	private static int maxFourPointUses = -1;
	/**
	 * The single banner kept across activities; onCreateAds destroys any earlier one before making
	 * a new banner.
	 */
	private static AdView bannerAd;
	private static a_2 interstitialAd;
	private static String pendingTitle = null;
	private static String pendingSubject = null;
	private static String pendingComment = null;

	private static void finishSharing(View view, int viewType,
		View imageV, View subject, View comment, ProgressDialog progress) {
		// new Handler() binds to the calling thread's looper, so completeSharing runs on that
		// thread 2000 ms later with the same views and dialog.
		new Handler().postDelayed(() -> completeSharing(view, viewType, imageV, subject, comment, progress), 2000L);
	}

	/**
	 * Returns true once the worker thread is started, not when the refresh succeeds; false only if
	 * no context is found or setup throws.
	 */
	public static boolean updateDatabaseInBackground(Context context, int requestedCode, boolean showDlg) {
		try {
			if (context == null) {
				context = GlobalApplication.getAppContext();
			}
			final Context ctx = context;
			if (ctx == null) {
				return false;
			}
			isNetworkAvailable(ctx);
			String leagueCode = "";
			// A specific league becomes its group digit, e.g. 31 gives group 1003 and so "3".
			// Codes 99, 100 and anything below 10 refresh every supported group instead.
			if (requestedCode != 100 && requestedCode != 99 && requestedCode >= 10) {
				leagueCode += (getLeagueGroupId(requestedCode) - 1000);
			} else {
				leagueCode = new SubscriptionManager(ctx).getSupportedLeagues();
			}

			final String code2U = leagueCode;
			int code2EndOnly = requestedCode;

			// Only two-digit codes from 11 to 98 are reduced to their last digit, e.g. 32 becomes
			// 2; 100, 99 and single digits pass through unchanged.
			if (requestedCode > 10 && requestedCode < 99) {
				code2EndOnly %= 10;
			}
			final int code2 = code2EndOnly;


			// showDlg may be called from a context that cannot host a dialog; failure leaves
			// progress null, and the dismiss step skips a null dialog.
			ProgressDialog progress = null;
			if (showDlg) {
				try {
					progress = ProgressDialog.show(
							ctx, "",
							ctx.getResources().getString(R.string.updating_pleaseWait),
							true);
				} catch (Exception ignored) { }
			}
			final ProgressDialog progressFinal = progress;
			// Created here on the calling thread so that the posted Runnable comes back to it
			// rather than to the worker thread.
			final Handler handler = new Handler();

			final Runnable r = new Runnable() {
				@Override
				public void run() {
					delayedDismissDialog(progressFinal, code2);
				}
			};

			// Run in background
			new Thread() {
				@Override
				public void run() {
					try {
						refreshAfterDelay(ctx, code2, code2U);
						premiumUser = false;
					} catch (Exception e) {
						Log.e("updateDBOnBkgd_inThread", e.toString());
					} finally {
						// Posting in finally means the dialog is dismissed and the listener
						// notified even when the refresh throws.
						handler.post(r);
					}
				}
			}.start();
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the header drawable for a league code; 21 is checked first, and any unlisted code,
	 * e.g. 25, falls back to the transparent drawable.
	 */
	@DrawableRes
	public static int getHeaderIcon(int code) {
		if (21 != code) {
			if (22 == code) {
				return R.drawable.header_icon_expansion;
			}

			if (24 == code) {
				return R.drawable.header_icon_ligamxfemenil;
			}

			if (81 == code) {
				return R.drawable.header_icon_uefach;
			}

			if (51 == code) {
				return R.drawable.header_icon_leaguescup;
			}

			// ENGLISH
			if (11 == code) {
				return R.drawable.header_icon_premier;
			}

			if (12 == code) {
				return R.drawable.header_icon_eflchampionship;
			}

			if (13 == code) {
				return R.drawable.header_icon_facup;
			}

			if (14 == code) {
				return R.drawable.header_icon_womenssuperleague;
			}

			// SPANISH
			if (31 == code) {
				return R.drawable.header_icon_laliga;
			}

			if (32 == code) {
				return R.drawable.header_icon_laliga_ascenso;
			}

			if (33 == code) {
				return R.drawable.header_icon_copadelrey;
			}

			if (34 == code) {
				return R.drawable.header_icon_spainfemenil;
			}

			// World Cup
			if (91 == code) {
				return R.drawable.header_icon_worldcup;
			}

			// American soccer
			if (44 == code) {
				return R.drawable.header_icon_nwsl;
			}

			if (41 == code) {
				return R.drawable.header_icon_mls;
			}
			
			return R.drawable.transparent;
		}
		return R.drawable.header_icon_ligamx;
	}

	private static void dismissAndNotify(ProgressDialog progress, int code) {
		if (progress != null) {
			try {
				progress.dismiss();
			} catch (Exception ignore) { }
		}

		// Copied to a local so that a clearProgressListener call between the check and the call
		// cannot null it mid-use.
		DataRefreshListener listener = interstitial;
		if (listener != null) {
			listener.onDataRefreshed(code);
		}
	}

	/**
	 * Returns at the first reason to refresh found, and otherwise false. It checks in this order:
	 * a pending one-shot adFlagC request, a 24-hour full refresh keyed on group 1000, a
	 * single-league or code 99 shortcut, and then per group a staleness test of more than 5
	 * minutes since that group's last update.
	 */
	public static boolean updateIfStale(Activity context, int code, boolean showDlg) {
		try {
			boolean error = false;

			long timeStamp = Calendar.getInstance().getTimeInMillis();

			// Try to refresh after 5 minutes
			long updateFreq = 300000;

			if (adFlagC) {
				// Cleared before refreshing so the forced full refresh happens only once per
				// setting of the flag.
				adFlagC = false;

				return updateDatabaseInBackground(context, 100, showDlg);
			}

			// Update all divisions every 24 hours
			if ((timeStamp - getLastUpdateTime(context, 1000)) > 86400000) {
				// setAutoUpdate runs whenever the 24-hour mark has passed, even when an update is
				// already running and no refresh starts here.
				setAutoUpdate(context);

				if (!isUpdating(context)) {
					return updateDatabaseInBackground(context, 100, showDlg);
				}
			}

			// One character per supported league group
			String leagueToUpdate = new SubscriptionManager(context).getSupportedLeagues();

			if (leagueToUpdate.length() == 1 || code == 99) {
				// With one league, or code 99, the decision goes to shouldShowInterstitialAd;
				// codes below 11 are first combined with currentLeagueCode through getCodeForType.
				return shouldShowInterstitialAd(context, code < 11 ? getCodeForType(currentLeagueCode, code) : code, timeStamp);
			}

			int code2 = code;
			if (code2 > 10) {
				code2 %= 10;
			}

			for (int i = 0; i < leagueToUpdate.length(); i++) {
				String leagueChar = leagueToUpdate.substring(i, i + 1);
				// Characters outside the switch leave code3 at -1, and the default branch below
				// then skips them with continue.
				int code3 = -1;

				switch (leagueChar) {
					case "1":
						code3 = 1001;
						break;
					case "2":
						code3 = 1002;
						break;
					case "3":
						code3 = 1003;
						break;
					case "4":
						code3 = 1004;
						break;
					case "5":
						code3 = 51;
						break;
					case "8":
						code3 = 81;
						break;
					case "9":
						code3 = 91;
						break;
				}

				int currentCode;

				switch (code3) {
					case 1001:
						currentCode = getCodeForType(1001, code2);
						break;
					case 1002:
						currentCode = getCodeForType(1002, code2);
						break;
					case 1003:
						currentCode = getCodeForType(1003, code2);
						break;
					case 1004:
						currentCode = getCodeForType(1004, code2);
						break;
					case 51:
						currentCode = 51;
						break;
					case 81:
						currentCode = 81;
						break;
					case 91:
						currentCode = 91;
						break;
					default:
						continue;
				}

				// Positive once more than updateFreq has passed since the stored time, e.g. now
				// 1,000,000, last 600,000: 1,000,000 - 600,000 - 300,000 = 100,000, so the group
				// is stale.
				long lastUpdate = (timeStamp - getLastUpdateTime(context, currentCode) - updateFreq);

				if (lastUpdate > 0) {
					if (isMatchInProgress(context, currentCode)) {
						if (!isUpdating(context)) {
							return updateDatabaseInBackground(context, 100, showDlg);
						}
					} else {
						LeagueDbHelper db = null;
						try {
							db = new LeagueDbHelper(context);
							db.openDatabase();

							Calendar firstMatchDate = db.getFirstMatchDate(currentCode);

							if (firstMatchDate != null) {
								Calendar currentTime = Calendar.getInstance();
								// For a stale group with no match live, a refresh starts only once
								// its first match date has passed.
								if (currentTime.compareTo(firstMatchDate) > 0) {
									if (!isUpdating(context)) {
										return updateDatabaseInBackground(context, 100, showDlg);
									}
								}
							}
						} catch (Exception e) {
							error = true;
						} finally {
							// Closed in finally so the helper is released on both the return path
							// and the exception path.
							closeDbHelper(db);
						}

						if (error) {
							return false;
						}
					}
				}

				// Checked for every mapped group whether or not it was stale, so a due group can
				// still trigger a full refresh.
				if (isLeagueUpdateDue(context, currentCode)) {
					return updateDatabaseInBackground(context, 100, showDlg);
				}
			}
		} catch (Exception e) {
			Log.e("updateIfInProgress", e.toString());
			return false;
		}

		return false;
	}

	public static int getEventIcon(String type) {
		// type must be non-null, since equalsIgnoreCase is called on it; all matches ignore case,
		// and "G" and "P" share the goal icon.
		if (type.equalsIgnoreCase("TR")) {
			return R.drawable.tarjeta_roja;
		}

		if (type.equalsIgnoreCase("TA")) {
			return R.drawable.tarjeta_amarilla;
		}

		if (type.equalsIgnoreCase("DT")) {
			return R.drawable.doble_tarjeta;
		}

		if (type.equalsIgnoreCase("G") || type.equalsIgnoreCase("P")) {
			return R.drawable.gol;
		}

		if (type.equalsIgnoreCase("AG")) {
			return R.drawable.autogol;
		}

		if (type.equalsIgnoreCase("PF")) {
			return R.drawable.penal_fallado;
		}

		if (type.equalsIgnoreCase("In")) {
			return R.drawable.cambio_in;
		}

		if (type.equalsIgnoreCase("Out")) {
			return R.drawable.cambio_out;
		}

		if (type.equalsIgnoreCase("INFO")) {
			return R.drawable.info;
		}

		return R.drawable.transparent;
	}

	/** Dismisses the dialog and notifies the listener after a short delay. */
	private static void delayedDismissDialog(final ProgressDialog progress, final int code) {
		final int DELAY = 2000;
		final Handler delayHandler = new Handler();
		delayHandler.postDelayed(() -> dismissAndNotify(progress, code), DELAY);
	}

	/** Requires SharedPreferences. Stores the installation date on first call. */
	public static long getInstallationDate(Context context) {
		// On the first call nothing is stored yet, so 0 is returned while the current time is
		// saved; later calls return that saved time.
		long timeStamp = 0;
		try {
			SharedPreferences applicationSettings = PreferenceManager.getDefaultSharedPreferences(context);
			timeStamp = applicationSettings.getLong("installationDate", 0);

			if (timeStamp == 0) {
				long now = Calendar.getInstance().getTimeInMillis();
				SharedPreferences.Editor prefsEditor = applicationSettings.edit();
				prefsEditor.putLong("installationDate", now);
				prefsEditor.apply();
			}
		} catch (Exception e) {
			Log.e("getInstallDate", e.toString());
		}
		return timeStamp;
	}

	public static void startActivityForDivision(Activity context, Class target, int animIn, int animOut, int divisionCode) {
		try {
			if (context == null) {
				context = getActivityFromContext(GlobalApplication.getAppContext());
			}

			if (context != null) {
				Intent intent = new Intent(context, target);
				// -1 means no division extra, so the target activity gets the intent with no
				// "division" value.
				if (divisionCode != -1) {
					intent.putExtra("division", divisionCode);
				}
				context.startActivity(intent);
				setActivityAnimation(context, animIn, animOut);
			}
		} catch (Exception ignore) { }
	}

	public static int getStoredMatchCount(int leagueCode, Context context) {
		LeagueDbHelper db = new LeagueDbHelper(context);
		return db.getJornadaNumber(leagueCode);
	}

	/**
	 * Returns true only when one of the two intents was started. The swipe must begin more than 60
	 * dp from the left edge and travel more than 50 dp horizontally with less than 50 dp of
	 * vertical drift. Example at density 1: down at x=300 and up at x=200 with small vertical
	 * movement gives 200 < 250, so intent1 is started with right-to-left animations.
	 */
	public static boolean handleSwipeNavigation(MotionEvent event, Context context, Intent intent0, Intent intent1) {
		try {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchStartX = x;
					touchStartY = y;
					break;
				case MotionEvent.ACTION_UP:
					if (touchStartX > dpToPx(context, 60)) {
						float minDistance = dpToPx(context, 50);
						Activity activity = LeagueUtils.getActivityFromContext(context);

						if (activity == null) {
							return false;
						}

						// Right to left swipe action
						if (x < (touchStartX - minDistance) && Math.abs(touchStartY - y) < minDistance) {
							context.startActivity(intent1);
							LeagueUtils.setActivityAnimation(activity, R.anim.move_in_from_right, R.anim.move_out_to_left);
							return true;
						}

						// Left to right swipe action
						if (x > (touchStartX + minDistance) && Math.abs(touchStartY - y) < minDistance) {
							context.startActivity(intent0);
							LeagueUtils.setActivityAnimation(activity, R.anim.move_in_from_left, R.anim.move_out_to_right);
							return true;
						}
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Log.e("launchIntentOnSwip", e.toString());
		}

		return false;
	}

	public static String getLanguage(Context context) {
		try {
			// Falls back to "en" both when nothing is stored and when reading preferences throws.
			return PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en");
		} catch (Exception e) {
			Log.e("getLanguage", e.toString());
		}
		return "en";
	}

	/** Called from onCreate: recreates the banner ad and initializes the ads SDK. */
	public static void onCreateAds(Activity activity) {
		try {
			// The old banner is destroyed before a new one is built, so the static field never
			// holds two live banners.
			AdView oldBanner = bannerAd;
			if (oldBanner != null) {
				try {
					oldBanner.destroy();
				} catch (Exception ignored) { }
			}
			MobileAds.initialize(activity, status -> ignoreEvent(status));
			initAndShowBannerAd(activity);

			// Debug-only strict mode checks
			if (strictModeEnabled) {
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build());
				StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks()
						.detectLeakedClosableObjects().detectLeakedSqlLiteObjects().build());
			}
		} catch (Exception e) {
			Log.e("onCreate", e.toString());
		}
	}

	/** Requires SharedPreferences.
	 * Last update time stored for the given code.
	 */
	public static long getLastUpdateTime(Context context, int leagueGrpId) {
		try {
			// The key is "updateTimestamp_" plus the id, e.g. "updateTimestamp_1003"; a missing
			// key gives 0, which makes every staleness check in updateIfStale pass.
			return PreferenceManager.getDefaultSharedPreferences(context).getLong("updateTimestamp_" + leagueGrpId, 0);
		} catch (Exception e) {
			Log.e("getLastUpdateTime", e.toString());
		}
		return 0;
	}

	/** Called from onDestroy: releases the banner ad view. */
	public static void onDestroyAds(Activity activity) {
		// Looks the view up in the given activity's layout rather than using the static bannerAd;
		// a missing view throws inside the try and is only logged.
		AdView adView = (AdView) activity.findViewById(R.id.theads_layout);
		try {
			adView.removeAllViews();
			adView.destroy();
		} catch (Exception e) {
			Log.e("onDestroy", e.toString());
		}
	}

	public static long getTimestampWithData(Context context, int code) {
		try {
			// Same scheme as getLastUpdateTime under the "timestampWData_" prefix, returning 0
			// when nothing is stored or the read fails.
			return PreferenceManager.getDefaultSharedPreferences(context).getLong("timestampWData_" + code, 0);
		} catch (Exception e) {
			Log.e("getLastUpdateWithData", e.toString());
		}
		return 0;
	}

	/** Pauses the banner ad. */
	public static void pauseBannerAd() {
		try {
			AdView adView = bannerAd;
			if (adView != null) {
				adView.pause();
			}
		}  catch (Exception ignored) { }
	}

	/**
	 * Accepts both league codes and group ids, e.g. 31 and 1003 both give spanish_soccer; any
	 * unmatched value, including 1001 and 0, falls through to english_soccer.
	 */
	public static int getLeagueTitleRes(int leagueCode) {
		if (21 != leagueCode && 25 != leagueCode && 24 != leagueCode && 22 != leagueCode) {
			if (51 == leagueCode || 1005 == leagueCode) {
				return R.string.leaguesCupTitles;
			}
			
			if (81 == leagueCode || 1008 == leagueCode) {
				return R.string.uefaChLgTitles;
			}
			
			if (91 == leagueCode || 1009 == leagueCode) {
				return R.string.worldcup_2022_soccer;
			}

			if (41 == leagueCode || 44 == leagueCode || 1004 == leagueCode) {
				return R.string.usa_soccer;
			}

			if (31 == leagueCode || 32 == leagueCode || 33 == leagueCode || 34 == leagueCode || 1003 == leagueCode) {
				return R.string.spanish_soccer;
			}

			if (1002 == leagueCode) {
				return R.string.mexican_soccer;
			}
			
			return R.string.english_soccer;
		}
		return R.string.mexican_soccer;
	}

	/** Resumes ads when the activity resumes. */
	public static void onResumeAds(Activity activity) {
		try {

			// A loaded interstitial is shown only while it is marked pending and no refresh
			// listener is registered; otherwise a new interstitial is prepared instead.
			if (interstitialPending && interstitialAd != null && interstitial == null) {
				showInterstitialAd(activity);
			} else {
				initInterstitial(activity, false);
			}
			initRewardedAd(activity, false);
			incrementVisitCount(activity, false, 1);

			// The banner is kept and resumed only while at most one league is active. With more
			// leagues it is hidden, destroyed and nulled, so the next resume creates a new one.
			if (bannerAd == null) {
				initAndShowBannerAd(activity);
			} else if (new SubscriptionManager(activity).countActiveLeagues(false, true) <= 1) {
				bannerAd.resume();
			} else {
				try {
					bannerAd.setVisibility(View.GONE);
					bannerAd.destroy();
				} catch (Exception ignored) { }
				bannerAd = null;
			}

		} catch (Exception ignored) { }
	}

	/**
	 * Maps a league code to its group id, e.g. 12 gives 1001 and 44 gives 1004; Mexican codes 21,
	 * 22, 24 and 25 give 1002, and unknown codes give 0.
	 */
	public static int getLeagueGroupId(int leagueCode) {
		if (21 != leagueCode && 25 != leagueCode && 24 != leagueCode && 22 != leagueCode) {
			if (51 == leagueCode) {
				return 1005;
			}
			
			if (81 == leagueCode) {
				return 1008;
			}
			
			if (91 == leagueCode) {
				return 1009;
			}

			if (41 == leagueCode || 44 == leagueCode) {
				return 1004;
			}

			if (11 == leagueCode || 12 == leagueCode || 13 == leagueCode || 14 == leagueCode) {
				return 1001;
			}

			if (31 == leagueCode || 32 == leagueCode || 33 == leagueCode || 34 == leagueCode) {
				return 1003;
			}
			
			return 0;
		}
		return 1002;
	}

	/**
	 * Called from onResume.
	 * Increases (or resets) the counter of times the app was resumed.
	 * Requires SharedPreferences.
	 */
	public static void incrementVisitCount(Context context, boolean reset, int amount) {
		try {
			if (context == null) {
				context = GlobalApplication.getAppContext();
			}
			SharedPreferences applicationSettings = PreferenceManager.getDefaultSharedPreferences(context);
			// When reset is true the stored count becomes 0 and amount is ignored; otherwise
			// amount is added to the stored value, starting from 0.
			int count = reset ? 0 : applicationSettings.getInt("onResumeWasCalled", 0) + amount;

			SharedPreferences.Editor prefsEditor = applicationSettings.edit();
			prefsEditor.putInt("onResumeWasCalled", count);
			prefsEditor.apply();

			if (adFlagA) {
				Toast.makeText(context, "Visited: " + count, Toast.LENGTH_LONG).show();
			}
		} catch (Exception ignore) { }
	}

	/** Time zone currently configured in device.
	 * @return region code (US, MX or OTHER)
	 */
	public static String getTimeZoneRegion() {
		String tzId = TimeZone.getDefault().getID();

		// Matching mixes prefix tests with case-insensitive exact ids; any zone not listed here or
		// in the Mexico branch, e.g. "Europe/Madrid", returns "OTHER".
		if (tzId.startsWith("US/") ||
			tzId.equalsIgnoreCase("America/Los_Angeles") ||
			tzId.equalsIgnoreCase("America/Phoenix") ||
			tzId.equalsIgnoreCase("America/Chicago") ||
			tzId.equalsIgnoreCase("America/New_York") ||
			tzId.startsWith("America/Indiana/") ||
			tzId.startsWith("America/Kentucky/") ||
			tzId.startsWith("America/North_Dakota/") ||
			tzId.equalsIgnoreCase("America/Denver") ||
			tzId.equalsIgnoreCase("America/Louisville") ||
			tzId.equalsIgnoreCase("America/Detroit") ||
			tzId.equalsIgnoreCase("America/Indianapolis") ||
			tzId.equalsIgnoreCase("Pacific/Honolulu") ||
			tzId.equalsIgnoreCase("America/Fort_Wayne") ||
			tzId.equalsIgnoreCase("America/Knox_IN") ||
			// US Virgin Islands
			tzId.equalsIgnoreCase("America/St_Thomas")) {
			return "US";
		} else if (tzId.equalsIgnoreCase("America/Mexico_City") || tzId.equalsIgnoreCase("America/Tijuana") ||
			tzId.equalsIgnoreCase("America/Chihuahua") || tzId.contains("Cancun")) {
			return "MX";
		}
		return "OTHER";
	}

	/**
	 * Dropping the reference makes the interstitial check in onResumeAds fail, so the next resume
	 * prepares a new one.
	 */
	public static void clearInterstitialAd() {
		interstitialAd = null;
	}

	/** Requires SharedPreferences. */
	public static JSONObject getMatchNotificationSettings(Context context, int leagueCode) {
		try {
			String key = "matchNotificationSettings";
			// A positive code adds its group suffix, e.g. 31 gives
			// "matchNotificationSettings_1003"; 0 or less reads the shared key. Unparsable JSON
			// also yields an empty object.
			if (leagueCode > 0) {
				key += ("_" + getLeagueGroupId(leagueCode));
			}
			
			String matchNotifSettings = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "{}");
			
			if (matchNotifSettings.equalsIgnoreCase("{}")) {
				return new JSONObject();
			}
			
			return new JSONObject(matchNotifSettings);
		} catch (Exception e) {
			Log.e("getMatchNotificationStg", e.toString());
		}
		
		return new JSONObject();
	}

	/**
	 * Afterwards dismissAndNotify closes its dialog without calling any listener.
	 */
	public static void clearProgressListener() {
		interstitial = null;
	}

	/** Requires SharedPreferences. */
	public static int getMaxFourPointUses(Context context, int code) {
		// Only league 22 has a stored value, under "fourPts_22"; every other code returns 0
		// without reading preferences.
		if (22 != code) {
			return 0;
		}

		try {
			return PreferenceManager.getDefaultSharedPreferences(context).getInt("fourPts_" + code, 0);
		} catch (Exception e) {
			Log.e("getMaxUse4pts", e.toString());
		}

		return 0;
	}

	/**
	 * Blocks the UI with a progress dialog while a worker thread rebuilds tables and reloads data.
	 * The dialog is dismissed through dismissDelayed, posted back on the calling thread.
	 */
	public static void refreshAllData(final Activity context) {
		final ProgressDialog progress = ProgressDialog.show(context, "", "Reactualizando, por favor espere un momento", true);
		final Handler handler = new Handler();

		final Runnable r = new Runnable() {
			@Override
			public void run() {
				dismissDelayed(progress);
			}
		};

		new Thread() {
			@Override
			public void run() {
				try {
					LeagueDbHelper db = new LeagueDbHelper(context);
					db.openDatabase();

					String divisionCodes = new SubscriptionManager(context).getSupportedLeagues();
					
					// Each supported group digit creates tables for one code of that group, e.g.
					// "23" creates tables for 21 and 31; contains makes the order of digits
					// irrelevant.
					if (divisionCodes.contains("1")) {
						db.createTables(11);
					}
					if (divisionCodes.contains("2")) {
						db.createTables(21);
					}
					if (divisionCodes.contains("3")) {
						db.createTables(31);
					}
					if (divisionCodes.contains("4")) {
						db.createTables(41);
					}
					// Leagues cup
					if (divisionCodes.contains("5")) {
						db.createTables(51);
					}
					// UEFA Champions League
					if (divisionCodes.contains("8")) {
						db.createTables(81);
					}
					// World Cup
					if (divisionCodes.contains("9")) {
						db.createTables(91);
					}
					
					closeDbHelper(db);
					
					db.updateAllDB(100, divisionCodes);
				} catch (Exception ignored) { } finally {
					handler.post(r);
				}
			}
		}.start();
	}

}
