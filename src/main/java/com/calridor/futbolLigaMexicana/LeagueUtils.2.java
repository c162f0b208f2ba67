/*
 * Maps a chosen team key to a background drawable, reads and writes a few settings in the default
 * SharedPreferences, and builds a season label from the current date. Every member is static, so
 * callers pass a Context for any preference or resource access. Most preference helpers catch
 * every exception, log it and return a fallback, so callers get a value rather than a crash.
 * getTeamBackground and getSeasonLabel both pass the incoming index through getLeagueGroupId and
 * branch on the group id it returns. The only in-memory state is cachedLabel, which setUpdateUrl
 * keeps alongside the persisted "updateURL" preference.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.preference.PreferenceManager;
import java.util.Calendar;

/**
 * Stateless apart from cachedLabel; it needs no instance, since every entry point is a static
 * method.
 */
public class LeagueUtils {

    /**
     * Public, mutable and static, so any caller can read or overwrite it. Within this class only
     * setUpdateUrl assigns it, with the same string it stores under "updateURL". It stays null
     * until setUpdateUrl runs in the current process, because nothing here loads it back from
     * preferences.
     */
    public static String cachedLabel;


    /**
     * Resolves the team key from getMyTeam through a chain of case-insensitive comparisons and
     * returns the first matching drawable id. Keys are compared whole, so "blackp" never matches
     * the "black" line and order between distinct keys does not change the result. Any key not
     * listed falls through to bg_necaxa at the end.
     */
    public static int getTeamBackground(Context context, int leagueIdx) {
        // The key must be non-null, since the first equalsIgnoreCase call is made on it and a null
        // would throw a NullPointerException. Nothing in this method catches that.
        String teamKey = getMyTeam(context, leagueIdx);
        // The "app" key chooses a background by league group instead of by team. Only group ids
        // 1001 to 1005, 1008 and 1009 are handled here. For any other group id none of these
        // returns run and control falls into the team comparisons, where "app" matches nothing, so
        // the result is bg_necaxa.
        if (teamKey.equalsIgnoreCase("app")) {
            // The group id is looked up only for the "app" case; team keys below never consult it.
            // A team key therefore maps to the same drawable whatever leagueIdx is passed.
            int sLeague = getLeagueGroupId(leagueIdx);
            if (sLeague == 1001) return R.drawable.bg_app_englishdefault;
            if (sLeague == 1002) return R.drawable.bg_app_mexicandefault;
            if (sLeague == 1003) return R.drawable.bg_app_spanishdefault;
            if (sLeague == 1004) return R.drawable.bg_app_usadefault;
            if (sLeague == 1005) return R.drawable.bg_leaguescup;
            if (sLeague == 1008) return R.drawable.bg_uefach;
            if (sLeague == 1009) return R.drawable.bg_worldcup;
        }
        // Matching ignores case, so "ARSE" and "arse" both give bg_arsenal. A key that differs by
        // a trailing space or extra character matches nothing and ends at the fallback.
        if (teamKey.equalsIgnoreCase("arse")) return R.drawable.bg_arsenal;
        if (teamKey.equalsIgnoreCase("aston")) return R.drawable.bg_astonvilla;
        if (teamKey.equalsIgnoreCase("brigh")) return R.drawable.bg_brighton;
        if (teamKey.equalsIgnoreCase("chel")) return R.drawable.bg_chelsea;
        if (teamKey.equalsIgnoreCase("crys")) return R.drawable.bg_crystal;
        if (teamKey.equalsIgnoreCase("ever")) return R.drawable.bg_everton;
        if (teamKey.equalsIgnoreCase("fulh")) return R.drawable.bg_fulham;
        if (teamKey.equalsIgnoreCase("leed")) return R.drawable.bg_leedsunited;
        if (teamKey.equalsIgnoreCase("leice")) return R.drawable.bg_leicester;
        if (teamKey.equalsIgnoreCase("live")) return R.drawable.bg_liverpool;
        if (teamKey.equalsIgnoreCase("manu")) return R.drawable.bg_manchesterunited;
        if (teamKey.equalsIgnoreCase("mcity")) return R.drawable.bg_manchestercity;
        if (teamKey.equalsIgnoreCase("newc")) return R.drawable.bg_newcastle;
        if (teamKey.equalsIgnoreCase("sheffu")) return R.drawable.bg_sheffieldunited;
        if (teamKey.equalsIgnoreCase("south")) return R.drawable.bg_southampton;
        if (teamKey.equalsIgnoreCase("totte")) return R.drawable.bg_tottenham;
        if (teamKey.equalsIgnoreCase("wbrom")) return R.drawable.bg_westbromwich;
        if (teamKey.equalsIgnoreCase("wham")) return R.drawable.bg_westham;
        if (teamKey.equalsIgnoreCase("wolve")) return R.drawable.bg_wolverhampton;
        if (teamKey.equalsIgnoreCase("birm")) return R.drawable.bg_birmingham;
        if (teamKey.equalsIgnoreCase("black")) return R.drawable.bg_blackburn;
        if (teamKey.equalsIgnoreCase("blackp")) return R.drawable.bg_blackpool;
        if (teamKey.equalsIgnoreCase("bourn")) return R.drawable.bg_bournemouth;
        if (teamKey.equalsIgnoreCase("brent")) return R.drawable.bg_brentford;
        if (teamKey.equalsIgnoreCase("brist")) return R.drawable.bg_bristol;
        if (teamKey.equalsIgnoreCase("burn")) return R.drawable.bg_burnley;
        if (teamKey.equalsIgnoreCase("cardi")) return R.drawable.bg_cardiff;
        if (teamKey.equalsIgnoreCase("coven")) return R.drawable.bg_coventry;
        if (teamKey.equalsIgnoreCase("derby")) return R.drawable.bg_derby;
        if (teamKey.equalsIgnoreCase("hudd")) return R.drawable.bg_huddersfield;
        if (teamKey.equalsIgnoreCase("hull")) return R.drawable.bg_hullcity;
        if (teamKey.equalsIgnoreCase("luton")) return R.drawable.bg_luton;
        if (teamKey.equalsIgnoreCase("midd")) return R.drawable.bg_middlesbrough;
        if (teamKey.equalsIgnoreCase("mill")) return R.drawable.bg_millwall;
        if (teamKey.equalsIgnoreCase("norw")) return R.drawable.bg_norwich;
        if (teamKey.equalsIgnoreCase("nott")) return R.drawable.bg_nottingham;
        if (teamKey.equalsIgnoreCase("pres")) return R.drawable.bg_preston;
        if (teamKey.equalsIgnoreCase("queen")) return R.drawable.bg_queenspark;
        if (teamKey.equalsIgnoreCase("read")) return R.drawable.bg_reading;
        if (teamKey.equalsIgnoreCase("roth")) return R.drawable.bg_rotherham;
        if (teamKey.equalsIgnoreCase("sheffw")) return R.drawable.bg_sheffield_wednesday;
        if (teamKey.equalsIgnoreCase("stoke")) return R.drawable.bg_stokecity;
        if (teamKey.equalsIgnoreCase("swan")) return R.drawable.bg_swansea;
        if (teamKey.equalsIgnoreCase("watf")) return R.drawable.bg_watford;
        if (teamKey.equalsIgnoreCase("wycom")) return R.drawable.bg_wycombe;

        // Several distinct keys share one drawable in this group: "pum" and "pumt" both give
        // bg_pumas, "mor" and "amor" both give bg_morelia, and "raya2" gives bg_monterrey like
        // "mont".
        if (teamKey.equalsIgnoreCase("ca")) return R.drawable.bg_america;
        if (teamKey.equalsIgnoreCase("asl")) return R.drawable.bg_atleticosanluis;
        if (teamKey.equalsIgnoreCase("atls")) return R.drawable.bg_atlas;
        if (teamKey.equalsIgnoreCase("caz")) return R.drawable.bg_cruzazul;
        if (teamKey.equalsIgnoreCase("chv")) return R.drawable.bg_chivas;
        if (teamKey.equalsIgnoreCase("juarez")) return R.drawable.bg_juarez;
        if (teamKey.equalsIgnoreCase("tig")) return R.drawable.bg_tigres;
        if (teamKey.equalsIgnoreCase("leon")) return R.drawable.bg_leon;
        if (teamKey.equalsIgnoreCase("mont")) return R.drawable.bg_monterrey;
        if (teamKey.equalsIgnoreCase("maza")) return R.drawable.bg_mazatlan;
        if (teamKey.equalsIgnoreCase("nec")) return R.drawable.bg_necaxa;
        if (teamKey.equalsIgnoreCase("pac")) return R.drawable.bg_pachuca;
        if (teamKey.equalsIgnoreCase("pue")) return R.drawable.bg_puebla;
        if (teamKey.equalsIgnoreCase("pum")) return R.drawable.bg_pumas;
        if (teamKey.equalsIgnoreCase("pumt")) return R.drawable.bg_pumas;
        if (teamKey.equalsIgnoreCase("qro")) return R.drawable.bg_queretaro;
        if (teamKey.equalsIgnoreCase("san")) return R.drawable.bg_santos;
        if (teamKey.equalsIgnoreCase("tol")) return R.drawable.bg_toluca;
        if (teamKey.equalsIgnoreCase("tiju")) return R.drawable.bg_tijuana;
        if (teamKey.equalsIgnoreCase("mor")) return R.drawable.bg_morelia;
        if (teamKey.equalsIgnoreCase("amor")) return R.drawable.bg_morelia;
        if (teamKey.equalsIgnoreCase("raya2")) return R.drawable.bg_monterrey;

        if (teamKey.equalsIgnoreCase("alac")) return R.drawable.bg_alacranes;
        if (teamKey.equalsIgnoreCase("atl")) return R.drawable.bg_atlante;
        if (teamKey.equalsIgnoreCase("canc")) return R.drawable.bg_cancun;
        if (teamKey.equalsIgnoreCase("cela")) return R.drawable.bg_celaya;
        if (teamKey.equalsIgnoreCase("cima")) return R.drawable.bg_cimarrones;
        if (teamKey.equalsIgnoreCase("corr")) return R.drawable.bg_correcaminos;
        if (teamKey.equalsIgnoreCase("dora")) return R.drawable.bg_dorados;
        if (teamKey.equalsIgnoreCase("lneg")) return R.drawable.bg_leonesnegros;
        if (teamKey.equalsIgnoreCase("mine")) return R.drawable.bg_mineros;
        if (teamKey.equalsIgnoreCase("oax")) return R.drawable.bg_alebrijes;
        if (teamKey.equalsIgnoreCase("paz")) return R.drawable.bg_lapaz;
        if (teamKey.equalsIgnoreCase("tapa")) return R.drawable.bg_tapatio;
        if (teamKey.equalsIgnoreCase("tepa")) return R.drawable.bg_tepatitlan;
        if (teamKey.equalsIgnoreCase("tlax")) return R.drawable.bg_tlaxcala;
        if (teamKey.equalsIgnoreCase("vena")) return R.drawable.bg_venados;

        // Paired keys here also collapse onto one image: "rsoc" and "rsocb" both return
        // bg_realsociedad, and "villa" and "villab" both return bg_villarreal.
        if (teamKey.equalsIgnoreCase("alme")) return R.drawable.bg_almeria;
        if (teamKey.equalsIgnoreCase("bilb")) return R.drawable.bg_bilbao;
        if (teamKey.equalsIgnoreCase("amadr")) return R.drawable.bg_amadrid;
        if (teamKey.equalsIgnoreCase("barza")) return R.drawable.bg_barza;
        if (teamKey.equalsIgnoreCase("cadi")) return R.drawable.bg_cadiz;
        if (teamKey.equalsIgnoreCase("beti")) return R.drawable.bg_betis;
        if (teamKey.equalsIgnoreCase("celta")) return R.drawable.bg_celta;
        if (teamKey.equalsIgnoreCase("espan")) return R.drawable.bg_espanyol;
        if (teamKey.equalsIgnoreCase("geta")) return R.drawable.bg_getafe;
        if (teamKey.equalsIgnoreCase("giro")) return R.drawable.bg_girona;
        if (teamKey.equalsIgnoreCase("grana")) return R.drawable.bg_granada;
        if (teamKey.equalsIgnoreCase("levan")) return R.drawable.bg_levante;
        if (teamKey.equalsIgnoreCase("mallo")) return R.drawable.bg_mallorca;
        if (teamKey.equalsIgnoreCase("osasu")) return R.drawable.bg_osasuna;
        if (teamKey.equalsIgnoreCase("rayo")) return R.drawable.bg_rayovallecano;
        if (teamKey.equalsIgnoreCase("rmadr")) return R.drawable.bg_madrid;
        if (teamKey.equalsIgnoreCase("rsoc")) return R.drawable.bg_realsociedad;
        if (teamKey.equalsIgnoreCase("rsocb")) return R.drawable.bg_realsociedad;
        if (teamKey.equalsIgnoreCase("sevi")) return R.drawable.bg_sevilla;
        if (teamKey.equalsIgnoreCase("valen")) return R.drawable.bg_valencia;
        if (teamKey.equalsIgnoreCase("valla")) return R.drawable.bg_valladolid;
        if (teamKey.equalsIgnoreCase("villa")) return R.drawable.bg_villarreal;
        if (teamKey.equalsIgnoreCase("villab")) return R.drawable.bg_villarreal;

        if (teamKey.equalsIgnoreCase("alav")) return R.drawable.bg_alaves;
        if (teamKey.equalsIgnoreCase("alba")) return R.drawable.bg_albacete;
        if (teamKey.equalsIgnoreCase("burgo")) return R.drawable.bg_burgos;
        if (teamKey.equalsIgnoreCase("carta")) return R.drawable.bg_cartagena;
        if (teamKey.equalsIgnoreCase("caste")) return R.drawable.bg_castellon;
        if (teamKey.equalsIgnoreCase("eibar")) return R.drawable.bg_eibar;
        if (teamKey.equalsIgnoreCase("elch")) return R.drawable.bg_elche;
        if (teamKey.equalsIgnoreCase("hues")) return R.drawable.bg_huesca;
        if (teamKey.equalsIgnoreCase("ibiza")) return R.drawable.bg_udibiza;
        if (teamKey.equalsIgnoreCase("legan")) return R.drawable.bg_leganes;
        if (teamKey.equalsIgnoreCase("lugo")) return R.drawable.bg_lugo;
        if (teamKey.equalsIgnoreCase("mala")) return R.drawable.bg_malaga;
        if (teamKey.equalsIgnoreCase("mira")) return R.drawable.bg_mirandes;
        if (teamKey.equalsIgnoreCase("palm")) return R.drawable.bg_laspalmas;
        if (teamKey.equalsIgnoreCase("ponfe")) return R.drawable.bg_ponferradina;
        if (teamKey.equalsIgnoreCase("ovied")) return R.drawable.bg_realoviedo;
        if (teamKey.equalsIgnoreCase("gijon")) return R.drawable.bg_gijon;
        if (teamKey.equalsIgnoreCase("saba")) return R.drawable.bg_sabadell;
        if (teamKey.equalsIgnoreCase("tene")) return R.drawable.bg_tenerife;
        if (teamKey.equalsIgnoreCase("udlogro")) return R.drawable.bg_udlogrones;
        if (teamKey.equalsIgnoreCase("zara")) return R.drawable.bg_zaragoza;

        if (teamKey.equalsIgnoreCase("atla")) return R.drawable.bg_atlanta;
        if (teamKey.equalsIgnoreCase("aust")) return R.drawable.bg_austin;
        if (teamKey.equalsIgnoreCase("chic")) return R.drawable.bg_chicago;
        if (teamKey.equalsIgnoreCase("colo")) return R.drawable.bg_colorado;
        if (teamKey.equalsIgnoreCase("colu")) return R.drawable.bg_columbus;
        if (teamKey.equalsIgnoreCase("dc")) return R.drawable.bg_dc_united;
        if (teamKey.equalsIgnoreCase("cinci")) return R.drawable.bg_cinci;
        if (teamKey.equalsIgnoreCase("dall")) return R.drawable.bg_dallas;
        if (teamKey.equalsIgnoreCase("hous")) return R.drawable.bg_houston;
        if (teamKey.equalsIgnoreCase("miami")) return R.drawable.bg_miami;
        if (teamKey.equalsIgnoreCase("gala")) return R.drawable.bg_galaxy;
        if (teamKey.equalsIgnoreCase("lafc")) return R.drawable.bg_lafc;
        if (teamKey.equalsIgnoreCase("minne")) return R.drawable.bg_minnesota;
        if (teamKey.equalsIgnoreCase("montrl")) return R.drawable.bg_montreal;
        if (teamKey.equalsIgnoreCase("nash")) return R.drawable.bg_nashville;
        if (teamKey.equalsIgnoreCase("newe")) return R.drawable.bg_new_england;
        if (teamKey.equalsIgnoreCase("ny")) return R.drawable.bg_new_york;
        if (teamKey.equalsIgnoreCase("orla")) return R.drawable.bg_orlando;
        if (teamKey.equalsIgnoreCase("phil")) return R.drawable.bg_philadelphia;
        if (teamKey.equalsIgnoreCase("port")) return R.drawable.bg_portland;
        if (teamKey.equalsIgnoreCase("redb")) return R.drawable.bg_redbulls;
        if (teamKey.equalsIgnoreCase("salt")) return R.drawable.bg_realsalt;
        if (teamKey.equalsIgnoreCase("sjose")) return R.drawable.bg_sanjose;
        if (teamKey.equalsIgnoreCase("seat")) return R.drawable.bg_seattle;
        if (teamKey.equalsIgnoreCase("kans")) return R.drawable.bg_kansas;
        if (teamKey.equalsIgnoreCase("toro")) return R.drawable.bg_toronto;
        if (teamKey.equalsIgnoreCase("vanc")) return R.drawable.bg_vancouver;

        // The single fallback for unknown team keys and for "app" with an unhandled group id.
        // Callers cannot tell a real bg_necaxa match from a miss.
        return R.drawable.bg_necaxa;
    }





    /**
     * The setting is stored once per league group. For example, group 1002 reads the key
     * "realTimeStandings_1002". Callers pass the group value as is; it is not run through
     * getLeagueGroupId here.
     */
    public static boolean isRealTimeStandingsOn(Context context, int league_group) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // An absent key reads as true, so real-time standings count as on until something
            // stores false for that group.
            return pref.getBoolean("realTimeStandings_" + league_group, true);
        } catch (Exception e) {
            Log.e("isRealTimeStandingsOn", e.toString());
            // A failure in reading preferences also answers true, which matches the default for a
            // missing key.
            return true;
        }
    }

    /**
     * Writes the url to both the static cachedLabel and the "updateURL" preference. cachedLabel is
     * assigned first, so it holds the new value even if the preference write then throws.
     */
    public static void setUpdateUrl(Context context, String url) {
        try {
            cachedLabel = url;

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("updateURL", url);
            // apply() commits to memory at once and writes to disk in the background without
            // reporting failure. A read right after this returns the new value, but a disk error
            // goes unnoticed.
            edit.apply();
        } catch (Exception e) {
            Log.e("setUpdateURL", e.toString());
        }
    }

    /**
     * The returned string is whatever was stored for the given group, for example under
     * "champOfChamps_1003" for group 1003. Nothing in this class writes that key.
     */
    public static String getChampOfChamps(Context context, int league_group) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing key yields the empty string, and the catch below returns the same, so
            // callers cannot tell "not set" from "read failed".
            return pref.getString("champOfChamps_" + league_group, "");
        } catch (Exception e) {
            Log.e("getChampOfChamps", e.toString());
            return "";
        }
    }



    /**
     * Decides whether the stored rewarded-ad timestamp plus a waiting time has passed. The field
     * is a Calendar field constant such as Calendar.HOUR, and timeToWait is how many units of it
     * to add. Example: stamp at 10:00, field HOUR, timeToWait 2; at 11:30 the deadline 12:00 is
     * not before now, so the result is false, and at 12:30 it is true.
     */
    private static boolean isRewardedAdExpired(Context context, int field, int timeToWait) {
        try {
            Calendar today = Calendar.getInstance();

            Calendar cal = Calendar.getInstance();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // With no stored stamp the default 0 is the epoch. Adding any realistic wait still
            // leaves a moment in the past, so a device that never stored a stamp always reads as
            // expired.
            long date = pref.getLong("rewardedAdStamp", 0);
            cal.setTimeInMillis(date);

            if (cal.after(today)) { //a stamp in the future is treated as expired
                return true;
            } else {
                // Calendar.add rolls larger fields over as needed. For example, adding 30 MINUTE
                // to 23:50 moves to 00:20 on the next day, so waits that cross a day or month
                // boundary still compare correctly.
                cal.add(field, timeToWait);
                return cal.before(today); //expired once the waiting time after the stamp has passed
            }
        } catch (Exception e) {
            // Any failure, including an invalid field constant passed to add, counts as expired.
            return true;
        }
    }

    /**
     * Records the flag together with the moment it was set. The time is written on every call,
     * whether the value is true or false, so "flagUpdating_date" always holds the time of the last
     * change.
     */
    public static void setUpdatingFlag(Context context, boolean value) {
        try {
            long currentDate = Calendar.getInstance().getTimeInMillis();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("flagUpdating", value);
            // Both values go into one editor and one apply(), so a later reader never sees the new
            // flag with the old date or the reverse.
            edit.putLong("flagUpdating_date", currentDate);
            edit.apply();
        } catch (Exception e) {
            Log.e("setUpdatingFlag", e.toString());
        }
    }

    /**
     * Builds a label from the device's current date and locale resources. The branch is chosen by
     * the id that getLeagueGroupId returns for the passed value. Calendar.MONTH is zero-based, so
     * month < 6 means January to June and >= 6 means July to December.
     */
    public static String getSeasonLabel(Context context, int league_group) {
        Calendar cal = Calendar.getInstance();

        switch (getLeagueGroupId(league_group)) {
            case 1002:
                // Group 1002 gets a half-year label. In the first half of year Y the result is the
                // closing_season string plus " Y". From July onward it is the opening_season
                // string plus " Y".
                return (cal.get(Calendar.MONTH) < 6 ? context.getResources().getString(R.string.closing_season) : context.getResources().getString(R.string.opening_season)) + " " + cal.get(Calendar.YEAR);
            case 1001:
            case 1003:
            case 1005:
            case 1008:
                // season spans two years, starting in July
                if (cal.get(Calendar.MONTH) >= 6) {
                    // From July on, the label runs from this year to the next. For example, August
                    // of year Y gives the season string followed by " Y-(Y+1)".
                    return context.getResources().getString(R.string.season) + " " + cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.YEAR) + 1);
                } else {
                    // Before July, the label still belongs to the season that started the previous
                    // July. For example, March of year Y+1 gives " Y-(Y+1)", the same label as the
                    // preceding August.
                    return context.getResources().getString(R.string.season) + " " + (cal.get(Calendar.YEAR) -1) + "-" + cal.get(Calendar.YEAR);
                }
            default:
                // Every other group id, including 1004 and 1009, gets a single-year label taken
                // from the current year with no month check.
                return context.getResources().getString(R.string.season) + " " + cal.get(Calendar.YEAR);
        }
    }



}
