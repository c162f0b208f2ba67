/*
 * Turns compact per-match broadcaster codes into readable channel lists, and keeps a few per-user
 * settings in the app's default SharedPreferences under keys built from a prefix and a number.
 * getBroadcasters is pure string work whose code table is chosen by country code. setChampOfChamps
 * and getMyTeam write and read those preference keys, and updateTopicSubscription maps a team and
 * league to a Firebase Cloud Messaging topic name. Every member is static, and the only shared
 * state is the listener stored by setProvider. Preference failures are logged and swallowed, so
 * getMyTeam always returns a string and setChampOfChamps fails silently.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.preference.PreferenceManager;
import com.google.firebase.messaging.FirebaseMessaging;

import listeners.DataRefreshListener;

public class LeagueUtils {

    private static int cachedFailsafeLevel = -1;


    /**
     * One listener shared by the whole process; it is assigned only through setProvider, and each
     * call replaces the one held before.
     */
    private static DataRefreshListener refreshListener;


    // Builds a comma-separated list of TV channels from a string of channel codes for the given country.
    public static String getBroadcasters(String broadcasters, String iso) {
        // Starts empty, so an unknown country code, or a code string with no matching character,
        // returns "" rather than null.
        String bc = "";
        // Stays true until the first channel is appended, so only the second and later names get a
        // ", " separator.
        boolean first = true;

        // The country check is case-insensitive, so "us" and "US" both reach this branch; a null
        // iso throws NullPointerException here before anything is built.
        if (iso.equalsIgnoreCase("US")) {
            // Each code is one character matched anywhere in the string with contains, and
            // matching is case-sensitive, so "a" and "A" are different codes. Output follows the
            // order of these checks, not the input order: "ba" gives "Univisión, Telemundo". A
            // repeated code adds its channel only once, and characters not listed here are
            // ignored.
            if (broadcasters.contains("a")) {
                bc += "Univisión";
                first = false;
            }
            if (broadcasters.contains("b")) {
                bc += first ? "Telemundo" : ", Telemundo";
                first = false;
            }
            if (broadcasters.contains("c")) {
                bc += first ? "UniMás" : ", UniMás";
                first = false;
            }
            if (broadcasters.contains("d")) {
                bc += first ? "Azteca América" : ", Azteca América";
                first = false;
            }
            if (broadcasters.contains("e")) {
                bc += first ? "Galavisión" : ", Galavisión";
                first = false;
            }
            if (broadcasters.contains("f")) {
                bc += first ? "TUDN" : ", TUDN";
                first = false;
            }
            if (broadcasters.contains("g")) {
                bc += first ? "MUN2" : ", MUN2";
                first = false;
            }
            if (broadcasters.contains("h")) {
                bc += first ? "FOX Deportes" : ", FOX Deportes";
                first = false;
            }
            if (broadcasters.contains("j")) {
                bc += first ? "ESPN Deportes" : ", ESPN Deportes";
                first = false;
            }
            if (broadcasters.contains("k")) {
                bc += first ? "FOX Sports 1" : ", FOX Sports 1";
                first = false;
            }
            if (broadcasters.contains("l")) {
                bc += first ? "Univisión Deportes 2" : ", Univisión Deportes 2";
                first = false;
            }
            if (broadcasters.contains("m")) {
                bc += first ? "GOL TV" : ", GOL TV";
                first = false;
            }
            if (broadcasters.contains("n")) {
                bc += first ? "beIN Sports en Español" : ", beIN Sports en Español";
                first = false;
            }
            if (broadcasters.contains("o")) {
                bc += first ? "beIN Sports" : ", beIN Sports";
                first = false;
            }
            if (broadcasters.contains("Ä")) {
                bc += first ? "beIN Sports Xtra" : ", beIN Sports Xtra";
                first = false;
            }
            if (broadcasters.contains("p")) {
                bc += first ? "FOX Sports 2" : ", FOX Sports 2";
                first = false;
            }
            if (broadcasters.contains("q")) {
                bc += first ? "ESPN" : ", ESPN";
                first = false;
            }
            if (broadcasters.contains("r")) {
                bc += first ? "ESPN 2" : ", ESPN 2";
                first = false;
            }
            // Upper-case letters and accented characters give the US table more codes than the
            // lower-case alphabet offers; a character can mean a different channel in another
            // country's branch.
            if (broadcasters.contains("C")) {
                bc += first ? "Universo" : ", Universo";
                first = false;
            }
            if (broadcasters.contains("D")) {
                bc += first ? "FOX Soccer Plus" : ", FOX Soccer Plus";
                first = false;
            }
            if (broadcasters.contains("J")) {
                bc += first ? "TyC Sports" : ", TyC Sports";
                first = false;
            }
            if (broadcasters.contains("K")) {
                bc += first ? "Online Streaming" : ", Online Streaming";
                first = false;
            }
            if (broadcasters.contains("L")) {
                bc += first ? "NBC Sports" : ", NBC Sports";
                first = false;
            }
            if (broadcasters.contains("N")) {
                bc += first ? "FOX" : ", FOX";
                first = false;
            }
            // This code and "L" both add "NBC Sports", so an input holding both lists that name
            // twice.
            if (broadcasters.contains("Ñ")) {
                bc += first ? "NBC Sports" : ", NBC Sports";
                first = false;
            }
            if (broadcasters.contains("º")) {
                bc += first ? "MLS Season Pass" : ", MLS Season Pass";
                first = false;
            }
            if (broadcasters.contains("É")) {
                bc += first ? "NBC" : ", NBC";
                first = false;
            }
            if (broadcasters.contains("Í")) {
                bc += first ? "ESPN+" : ", ESPN+";
                first = false;
            }
            if (broadcasters.contains("_")) {
                bc += first ? "USA Network" : ", USA Network";
                first = false;
            }
            if (broadcasters.contains("Ü")) {
                bc += first ? "peacock" : ", peacock";
                first = false;
            }
            if (broadcasters.contains("Ï")) {
                bc += first ? "ABC" : ", ABC";
                first = false;
            }
            if (broadcasters.contains("ß")) {
                bc += first ? "CBS Sports Network" : ", CBS Sports Network";
                first = false;
            }
            if (broadcasters.contains(":")) {
                bc += first ? "Paramount+" : ", Paramount+";
                first = false;
            }
            if (broadcasters.contains(";")) {
                bc += first ? "CNBC" : ", CNBC";
                first = false;
            }
            if (broadcasters.contains("Z")) {
                bc += first ? "ViX" : ", ViX";
                first = false;
            }
            // The marker is appended with a leading space and no comma, so it follows the last
            // channel name: "fs" gives "TUDN (Televisado mas tarde)". With no channel matched, the
            // result starts with that space.
            if (broadcasters.contains("s"))
                bc += " (Televisado mas tarde)";

        } else if (iso.equalsIgnoreCase("MX")) {
            // The first check can append without a separator because first is always true at this
            // point.
            if (broadcasters.contains("t")) {
                bc += "Canal de las Estrellas";
                first = false;
            }
            if (broadcasters.contains("u")) {
                bc += first ? "Nu9ve" : ", Nu9ve";
                first = false;
            }
            if (broadcasters.contains("v")) {
                bc += first ? "Canal 5" : ", Canal 5";
                first = false;
            }
            if (broadcasters.contains("w")) {
                bc += first ? "Azteca 7" : ", Azteca 7";
                first = false;
            }
            if (broadcasters.contains("x")) {
                bc += first ? "Azteca uno" : ", Azteca uno";
                first = false;
            }
            if (broadcasters.contains("y")) {
                bc += first ? "FOX Sports" : ", FOX Sports";
                first = false;
            }
            if (broadcasters.contains("z")) {
                bc += first ? "ESPN" : ", ESPN";
                first = false;
            }
            if (broadcasters.contains("1")) {
                bc += first ? "TVC Deportes" : ", TVC Deportes";
                first = false;
            }
            if (broadcasters.contains("2")) {
                bc += first ? "SKY" : ", SKY";
                first = false;
            }
            if (broadcasters.contains("3")) {
                bc += first ? "TUDN" : ", TUDN";
                first = false;
            }
            if (broadcasters.contains("4")) {
                bc += first ? "ESPN 2" : ", ESPN 2";
                first = false;
            }
            if (broadcasters.contains("5")) {
                bc += first ? "Univisión TDN" : ", Univisión TDN";
                first = false;
            }
            if (broadcasters.contains("6")) {
                bc += first ? "ESPN 3" : ", ESPN 3";
                first = false;
            }
            if (broadcasters.contains("7")) {
                bc += first ? "GOL TV" : ", GOL TV";
                first = false;
            }
            if (broadcasters.contains("8")) {
                bc += first ? "FOX Sports 2" : ", FOX Sports 2";
                first = false;
            }
            if (broadcasters.contains("9")) {
                bc += first ? "FOROtv" : ", FOROtv";
                first = false;
            }
            // From here the Mexican table uses upper-case letters and accented characters; "A"
            // means Claro Sports only for MX and is ignored by the US and ES tables.
            if (broadcasters.contains("A")) {
                bc += first ? "Claro Sports" : ", Claro Sports";
                first = false;
            }
            if (broadcasters.contains("E")) {
                bc += first ? "FOX Sports 3" : ", FOX Sports 3";
                first = false;
            }
            if (broadcasters.contains("F")) {
                bc += first ? "Chivas TV" : ", Chivas TV";
                first = false;
            }
            if (broadcasters.contains("G")) {
                bc += first ? "Imagen Televisión" : ", Imagen Televisión";
                first = false;
            }
            if (broadcasters.contains("H")) {
                bc += first ? "AYM Sports" : ", AYM Sports";
                first = false;
            }
            if (broadcasters.contains("I")) {
                bc += first ? "afizzionados TV" : ", afizzionados TV";
                first = false;
            }
            if (broadcasters.contains("M")) {
                bc += first ? "Transmisión en Línea" : ", Transmisión en Línea";
                first = false;
            }
            if (broadcasters.contains("Ú")) {
                bc += first ? "WCN Televisión" : ", WCN Televisión";
                first = false;
            }
            if (broadcasters.contains("ä")) {
                bc += first ? "HBO MAX" : ", HBO MAX";
                first = false;
            }
            if (broadcasters.contains("ë")) {
                bc += first ? "TNT" : ", TNT";
                first = false;
            }
            if (broadcasters.contains("à")) {
                bc += first ? "Cinemax" : ", Cinemax";
                first = false;
            }
            if (broadcasters.contains("è")) {
                bc += first ? "Paramount+" : ", Paramount+";
                first = false;
            }
            if (broadcasters.contains("Ó")) {
                bc += first ? "ViX" : ", ViX";
                first = false;
            }
            if (broadcasters.contains("*")) {
                bc += first ? "FOX Sports Premium" : ", FOX Sports Premium";
                first = false;
            }
            if (broadcasters.contains("¨")) {
                bc += first ? "MLS Season Pass" : ", MLS Season Pass";
                first = false;
            }
            if (broadcasters.contains("V")) {
                bc += first ? "Televisa" : ", Televisa";
                first = false;
            }
            if (broadcasters.contains("W")) {
                bc += first ? "TV Azteca" : ", TV Azteca";
                first = false;
            }
            if (broadcasters.contains("X")) {
                bc += first ? "Fox" : ", Fox";
                first = false;
            }
            // In the MX table "B" plays the same role that "s" plays for the US, adding the
            // later-broadcast marker after the channel list.
            if (broadcasters.contains("B"))
                bc += " (Televisado mas tarde)";

        } else if (iso.equalsIgnoreCase("ES")) {
            // The Spanish table has no later-broadcast marker, so "s" and "B" are ignored for ES.
            if (broadcasters.contains("O")) {
                bc += "Movistar LaLiga";
                first = false;
            }
            if (broadcasters.contains("P")) {
                bc += first ? "Movistar LaLiga 1" : ", Movistar LaLiga 1";
                first = false;
            }
            if (broadcasters.contains("Q")) {
                bc += first ? "Movistar LaLiga 2" : ", Movistar LaLiga 2";
                first = false;
            }
            if (broadcasters.contains("R")) {
                bc += first ? "Movistar LaLiga 3" : ", Movistar LaLiga 3";
                first = false;
            }
            if (broadcasters.contains("S")) {
                bc += first ? "GOL" : ", GOL";
                first = false;
            }
            if (broadcasters.contains("T")) {
                bc += first ? "LaSexta" : ", LaSexta";
                first = false;
            }
            if (broadcasters.contains("U")) {
                bc += first ? "Antena 3" : ", Antena 3";
                first = false;
            }
            if (broadcasters.contains("Y")) {
                bc += first ? "Cuatro" : ", Cuatro";
                first = false;
            }
            if (broadcasters.contains("ñ")) {
                bc += first ? "Movistar Deportes" : ", Movistar Deportes";
                first = false;
            }
            if (broadcasters.contains("á")) {
                bc += first ? "Movistar Liga de Campeones" : ", Movistar Liga de Campeones";
                first = false;
            }
            if (broadcasters.contains("é")) {
                bc += first ? "Movistar Liga de Campeones 1" : ", Movistar Liga de Campeones 1";
                first = false;
            }
            if (broadcasters.contains("í")) {
                bc += first ? "Movistar Liga de Campeones 2" : ", Movistar Liga de Campeones 2";
                first = false;
            }
            if (broadcasters.contains("ó")) {
                bc += first ? "Movistar Liga de Campeones 3" : ", Movistar Liga de Campeones 3";
                first = false;
            }
            if (broadcasters.contains("ü")) {
                bc += first ? "Movistar Liga de Campeones 4" : ", Movistar Liga de Campeones 4";
                first = false;
            }
            if (broadcasters.contains("ú")) {
                bc += first ? "Movistar" : ", Movistar";
                first = false;
            }
            if (broadcasters.contains("ï")) {
                bc += first ? "La 1" : ", La 1";
                first = false;
            }
            if (broadcasters.contains("ö")) {
                bc += first ? "Teledeporte" : ", Teledeporte";
                first = false;
            }
            // The last check leaves first unchanged, because nothing is appended after it.
            if (broadcasters.contains("Ö"))
                bc += first ? "Telecinco" : ", Telecinco";

        }


        // The result is display text only; nothing here validates that the code string came from a
        // known source.
        return bc;
    }

    public static void setChampOfChamps(Context context, String champOfChamps, int group) {
        try {
            // Each group gets its own key: group 2 is stored under "champOfChamps_2", and calling
            // again for the same group overwrites the earlier value.
            SharedPreferences.Editor PE = PreferenceManager.getDefaultSharedPreferences(context).edit();
            PE.putString("champOfChamps_" + group, champOfChamps);
            // apply commits to memory at once and writes to disk in the background, so the call
            // returns without waiting for the write and reports no disk error to the caller.
            PE.apply();
        } catch (Exception e) {
            // Any exception is logged and dropped, so a failed save looks the same to the caller
            // as a successful one.
            Log.e("setChampOfChamps", e.toString());
        }
    }

    public static String getMyTeam(Context context, int league) {
        try {
            String myTeamPref = "myTeam";
            // A league of zero or below reads the unsuffixed "myTeam" key. A positive league reads
            // "myTeam_" plus the value returned by getLeagueGroupId, so leagues that share a group
            // id also share one saved team.
            if (league > 0)
                myTeamPref += "_" + getLeagueGroupId(league);
            SharedPreferences PS = PreferenceManager.getDefaultSharedPreferences(context);
            // "app" is the fallback when the key has never been written.
            return PS.getString(myTeamPref, "app");
        } catch (Exception e) {
            Log.e("getTheme", e.toString());
        }
        // Reached only when reading preferences throws, so callers get the same "app" fallback as
        // for a missing key and never see null from the failure path.
        return "app";

    }

    // Subscribes to or unsubscribes from the team's push topic, prefixed by league.
    public static void updateTopicSubscription(String team, boolean subscribe, int league) {
        // A league not matched below, including zero, keeps the bare team name as the topic.
        String topic = team;
        // Each listed league number adds its own prefix: team "x" with league 21 becomes "lmx_x",
        // with league 91 "WCP_x". Subscribing and unsubscribing build the same name, so the same
        // team and league always reach the same topic.
        if (11 == league)
            topic = "premier_" + team;
        else if (21 == league)
            topic = "lmx_" + team;
        else if (31 == league)
            topic = "laliga_" + team;
        else if (41 == league)
            topic = "MLS_" + team;
        else if (51 == league)
            topic = "LC_" + team;
        else if (81 == league)
            topic = "UCL_" + team;
        else if (91 == league)
            topic = "WCP_" + team;

        // The Task returned by Firebase is not observed, so this method returns before the
        // subscription change completes and reports no failure.
        if (subscribe)
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    public static void setProvider(DataRefreshListener i) {
        // The static field holds the listener for the life of the process, until the next call
        // replaces it; passing null clears it.
        refreshListener = i;
    }

}
