/*
 * Picks a splash-screen drawable for the user's chosen team, and separately stores one app-review
 * flag in the default shared preferences. getSplashResource reads a team code through getMyTeam,
 * passing the shared defaultIconTheme value. It then walks a case-insensitive chain of string
 * comparisons in which the first match decides the drawable. A boolean argument chooses between a
 * logo variant and a plain image, and only the logo path has a catch-all default, so the plain
 * path can return -1. setDoAppReview does not touch the splash lookup; it writes one boolean key
 * and swallows any error.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.util.Log;
import androidx.preference.PreferenceManager;

/**
 * Has only static members, so callers use it without creating an instance; defaultIconTheme is the
 * one piece of state shared between calls.
 */
public class LeagueUtils {

    /**
     * Passed as the second argument to getMyTeam on every splash lookup. Because it is public,
     * static and non-final, any code in the process can reassign it, and the new value then
     * applies to every later getSplashResource call until it is changed again.
     */
    public static int defaultIconTheme = 21;

    /**
     * Returns an R.drawable id for the stored team, or -1. Eighteen leading branches have both a
     * logo and a plain image, with pum and pumt sharing one, and isMaster picks between them.
     * Every other known code has only a logo, reached when isMaster is true. With isMaster true
     * the method never returns -1, because unknown codes fall back to app_splash_logo. With
     * isMaster false, any code outside the first eighteen branches yields -1, so callers must
     * check for -1 before passing the result to resource APIs.
     */
    public static int getSplashResource(Context newContext, boolean isMaster) {
        // The code is read once and reused for every comparison below. It must be non-null,
        // because the first equalsIgnoreCase call is made on it and null would throw
        // NullPointerException. An empty string matches no branch, so it follows the unknown-code
        // path: app_splash_logo when isMaster is true, -1 otherwise.
        String myTeam = getMyTeam(newContext, defaultIconTheme);
        // Comparisons ignore case, so "CA" or "Ca" match the same as "ca". Each code is tested by
        // exactly one branch, so the order of branches does not change any result; it only affects
        // how many comparisons run before a match. Example: isMaster false and "Pumt" fail the
        // first twelve tests, match the pum/pumt branch and return pumas_splash. A new team with
        // both images belongs in this chain, before the isMaster block, or its plain image would
        // never be reachable.
        if(myTeam.equalsIgnoreCase("ca"))
            return (isMaster)?R.drawable.america_splash_logo:R.drawable.america_splash;
        else
        if(myTeam.equalsIgnoreCase("atls"))
            return (isMaster)?R.drawable.atlas_splash_logo:R.drawable.atlas_splash;
        else
        if(myTeam.equalsIgnoreCase("asl"))
            return (isMaster)?R.drawable.sanluis_splash_logo:R.drawable.sanluis_splash;
        else
        if(myTeam.equalsIgnoreCase("caz"))
            return (isMaster)?R.drawable.cruzazul_splash_logo:R.drawable.cruzazul_splash;
        else
        if(myTeam.equalsIgnoreCase("chv"))
            return (isMaster)?R.drawable.chivas_splash_logo:R.drawable.chivas_splash;
        else
        if(myTeam.equalsIgnoreCase("juarez"))
            return (isMaster)?R.drawable.juarez_splash_logo:R.drawable.juarez_splash;
        else
        if(myTeam.equalsIgnoreCase("leon"))
            return (isMaster)?R.drawable.leon_splash_logo:R.drawable.leon_splash;
        else
        if(myTeam.equalsIgnoreCase("maza"))
            return (isMaster)?R.drawable.mazatlan_splash_logo:R.drawable.mazatlan_splash;
        else
        if(myTeam.equalsIgnoreCase("mont"))
            return (isMaster)?R.drawable.monterrey_splash_logo:R.drawable.monterrey_splash;
        else
        if(myTeam.equalsIgnoreCase("nec"))
            return (isMaster)?R.drawable.necaxa_splash_logo_temp:R.drawable.necaxa_splash;
        else
        if(myTeam.equalsIgnoreCase("pac"))
            return (isMaster)?R.drawable.pachuca_splash_logo:R.drawable.pachuca_splash;
        else
        if(myTeam.equalsIgnoreCase("pue"))
            return (isMaster)?R.drawable.puebla_splash_logo:R.drawable.puebla_splash;
        else
        if(myTeam.equalsIgnoreCase("pum")||myTeam.equalsIgnoreCase("pumt"))
            return (isMaster)?R.drawable.pumas_splash_logo:R.drawable.pumas_splash;
        else
        if(myTeam.equalsIgnoreCase("qro"))
            return (isMaster)?R.drawable.queretaro_splash_logo:R.drawable.queretaro_splash;
        else
        if(myTeam.equalsIgnoreCase("san"))
            return (isMaster)?R.drawable.santos_splash_logo:R.drawable.santos_splash;
        else
        if(myTeam.equalsIgnoreCase("tig"))
            return (isMaster)?R.drawable.tigres_splash_logo:R.drawable.tigres_splash;
        else
        if(myTeam.equalsIgnoreCase("tol"))
            return (isMaster)?R.drawable.toluca_splash_logo:R.drawable.toluca_splash;
        else
        if(myTeam.equalsIgnoreCase("tiju"))
            return (isMaster)?R.drawable.tijuana_splash_logo:R.drawable.tijuana_splash;
        else
        if(isMaster) {
            // Reached only when none of the dual-image codes matched and a logo was requested. Two
            // more alias pairs share a drawable here, rsoc/rsocb and villa/villab, in the same way
            // as pum/pumt above. Example: isMaster true and "CHEL" pass every test in the first
            // group, then match chel and return chelsea_splash_logo. The same code with isMaster
            // false skips this block and returns -1. A code missing from this list returns
            // app_splash_logo, so a new logo-only team must be added before the final else.
            if (myTeam.equalsIgnoreCase("alac"))
                return R.drawable.alacranes_splash_logo;
            else if (myTeam.equalsIgnoreCase("amor"))
                return R.drawable.atlmorelia_splash_logo;
            else if (myTeam.equalsIgnoreCase("atl"))
                return R.drawable.atlante_splash_logo;
            else if (myTeam.equalsIgnoreCase("canc"))
                return R.drawable.cancun_splash_logo;
            else if (myTeam.equalsIgnoreCase("cela"))
                return R.drawable.celaya_splash_logo;
            else if (myTeam.equalsIgnoreCase("cima"))
                return R.drawable.cimarrones_splash_logo;
            else if (myTeam.equalsIgnoreCase("corr"))
                return R.drawable.correcaminos_splash_logo;
            else if (myTeam.equalsIgnoreCase("dora"))
                return R.drawable.dorados_splash_logo;
            else if (myTeam.equalsIgnoreCase("lneg"))
                return R.drawable.leonesnegros_splash_logo;
            else if (myTeam.equalsIgnoreCase("mine"))
                return R.drawable.mineros_splash_logo;
            else if (myTeam.equalsIgnoreCase("oax"))
                return R.drawable.alebrijes_splash_logo;
            else if (myTeam.equalsIgnoreCase("paz"))
                return R.drawable.lapaz_splash_logo;
            else if (myTeam.equalsIgnoreCase("raya2"))
                return R.drawable.raya2_splash_logo;
            else if (myTeam.equalsIgnoreCase("tapa"))
                return R.drawable.tapatio_splash_logo;
            else if (myTeam.equalsIgnoreCase("tepa"))
                return R.drawable.tepatitlan_splash_logo;
            else if (myTeam.equalsIgnoreCase("tlax"))
                return R.drawable.tlaxcala_splash_logo;
            else if (myTeam.equalsIgnoreCase("vena"))
                return R.drawable.venados_splash_logo;
            else if (myTeam.equalsIgnoreCase("arse"))
                return R.drawable.arsenal_splash_logo;
            else if (myTeam.equalsIgnoreCase("aston"))
                return R.drawable.aston_villa_splash_logo;
            else if (myTeam.equalsIgnoreCase("brigh"))
                return R.drawable.brighton_splash_logo;
            else if (myTeam.equalsIgnoreCase("chel"))
                return R.drawable.chelsea_splash_logo;
            else if (myTeam.equalsIgnoreCase("crys"))
                return R.drawable.crystal_palace_splash_logo;
            else if (myTeam.equalsIgnoreCase("ever"))
                return R.drawable.everton_splash_logo;
            else if (myTeam.equalsIgnoreCase("fulh"))
                return R.drawable.fulham_splash_logo;
            else if (myTeam.equalsIgnoreCase("leed"))
                return R.drawable.leeds_united_splash_logo;
            else if (myTeam.equalsIgnoreCase("leice"))
                return R.drawable.leicester_city_splash_logo;
            else if (myTeam.equalsIgnoreCase("live"))
                return R.drawable.liverpool_splash_logo;
            else if (myTeam.equalsIgnoreCase("manu"))
                return R.drawable.manchester_united_splash_logo;
            else if (myTeam.equalsIgnoreCase("mcity"))
                return R.drawable.manchester_city_splash_logo;
            else if (myTeam.equalsIgnoreCase("newc"))
                return R.drawable.newcastle_splash_logo;
            else if (myTeam.equalsIgnoreCase("sheffu"))
                return R.drawable.sheffield_united_splash_logo;
            else if (myTeam.equalsIgnoreCase("south"))
                return R.drawable.southampton_splash_logo;
            else if (myTeam.equalsIgnoreCase("totte"))
                return R.drawable.tottenham_splash_logo;
            else if (myTeam.equalsIgnoreCase("wbrom"))
                return R.drawable.west_bromwich_splash_logo;
            else if (myTeam.equalsIgnoreCase("wham"))
                return R.drawable.west_ham_splash_logo;
            else if (myTeam.equalsIgnoreCase("wolve"))
                return R.drawable.wolverhampton_splash_logo;
            else if (myTeam.equalsIgnoreCase("birm"))
                return R.drawable.birmingham_splash_logo;
            else if (myTeam.equalsIgnoreCase("black"))
                return R.drawable.blackburn_splash_logo;
            else if (myTeam.equalsIgnoreCase("blackp"))
                return R.drawable.blackpool_splash_logo;
            else if (myTeam.equalsIgnoreCase("bourn"))
                return R.drawable.bournemouth_splash_logo;
            else if (myTeam.equalsIgnoreCase("brent"))
                return R.drawable.brentford_splash_logo;
            else if (myTeam.equalsIgnoreCase("brist"))
                return R.drawable.bristol_splash_logo;
            else if (myTeam.equalsIgnoreCase("burn"))
                return R.drawable.burnley_splash_logo;
            else if (myTeam.equalsIgnoreCase("cardi"))
                return R.drawable.cardiff_splash_logo;
            else if (myTeam.equalsIgnoreCase("coven"))
                return R.drawable.coventry_splash_logo;
            else if (myTeam.equalsIgnoreCase("hudd"))
                return R.drawable.huddersfield_splash_logo;
            else if (myTeam.equalsIgnoreCase("hull"))
                return R.drawable.hullcity_splash_logo;
            else if (myTeam.equalsIgnoreCase("luton"))
                return R.drawable.luton_splash_logo;
            else if (myTeam.equalsIgnoreCase("midd"))
                return R.drawable.middlesbrough_splash_logo;
            else if (myTeam.equalsIgnoreCase("mill"))
                return R.drawable.millwall_splash_logo;
            else if (myTeam.equalsIgnoreCase("norw"))
                return R.drawable.norwich_splash_logo;
            else if (myTeam.equalsIgnoreCase("nott"))
                return R.drawable.nottingham_splash_logo;
            else if (myTeam.equalsIgnoreCase("pres"))
                return R.drawable.preston_splash_logo;
            else if (myTeam.equalsIgnoreCase("queen"))
                return R.drawable.queens_splash_logo;
            else if (myTeam.equalsIgnoreCase("roth"))
                return R.drawable.rotherham_splash_logo;
            else if (myTeam.equalsIgnoreCase("sheffw"))
                return R.drawable.sheffield_wednesday_splash_logo;
            else if (myTeam.equalsIgnoreCase("stoke"))
                return R.drawable.stoke_city_splash_logo;
            else if (myTeam.equalsIgnoreCase("sunder"))
                return R.drawable.sunderland_splash_logo;
            else if (myTeam.equalsIgnoreCase("swan"))
                return R.drawable.swansea_splash_logo;
            else if (myTeam.equalsIgnoreCase("watf"))
                return R.drawable.watford_splash_logo;
            else if (myTeam.equalsIgnoreCase("wiga"))
                return R.drawable.wigan_splash_logo;
            else if (myTeam.equalsIgnoreCase("wycom"))
                return R.drawable.wycombe_splash_logo;
            else if (myTeam.equalsIgnoreCase("alme"))
                return R.drawable.almeria_splash_logo;
            else if (myTeam.equalsIgnoreCase("bilb"))
                return R.drawable.bilbao_splash_logo;
            else if (myTeam.equalsIgnoreCase("amadr"))
                return R.drawable.amadrid_splash_logo;
            else if (myTeam.equalsIgnoreCase("barza"))
                return R.drawable.barza_splash_logo;
            else if (myTeam.equalsIgnoreCase("cadi"))
                return R.drawable.cadiz_splash_logo;
            else if (myTeam.equalsIgnoreCase("celta"))
                return R.drawable.celta_splash_logo;
            else if (myTeam.equalsIgnoreCase("espan"))
                return R.drawable.espanyol_splash_logo;
            else if (myTeam.equalsIgnoreCase("geta"))
                return R.drawable.getafe_splash_logo;
            else if (myTeam.equalsIgnoreCase("giro"))
                return R.drawable.girona_splash_logo;
            else if (myTeam.equalsIgnoreCase("grana"))
                return R.drawable.granada_splash_logo;
            else if (myTeam.equalsIgnoreCase("levan"))
                return R.drawable.levante_splash_logo;
            else if (myTeam.equalsIgnoreCase("mallo"))
                return R.drawable.mallorca_splash_logo;
            else if (myTeam.equalsIgnoreCase("osasu"))
                return R.drawable.osasuna_splash_logo;
            else if (myTeam.equalsIgnoreCase("beti"))
                return R.drawable.rbetis_splash_logo;
            else if (myTeam.equalsIgnoreCase("rayo"))
                return R.drawable.rvallecano_splash_logo;
            else if (myTeam.equalsIgnoreCase("rmadr"))
                return R.drawable.rmadrid_splash_logo;
            else if (myTeam.equalsIgnoreCase("rsoc")||myTeam.equalsIgnoreCase("rsocb"))
                return R.drawable.rsociedad_splash_logo;
            else if (myTeam.equalsIgnoreCase("sevi"))
                return R.drawable.sevilla_splash_logo;
            else if (myTeam.equalsIgnoreCase("valen"))
                return R.drawable.valencia_splash_logo;
            else if (myTeam.equalsIgnoreCase("valla"))
                return R.drawable.rvalladolid_splash_logo;
            else if (myTeam.equalsIgnoreCase("villa")||myTeam.equalsIgnoreCase("villab"))
                return R.drawable.villarreal_splash_logo;
            else if (myTeam.equalsIgnoreCase("alav"))
                return R.drawable.alaves_splash_logo;
            else if (myTeam.equalsIgnoreCase("alba"))
                return R.drawable.albacete_splash_logo;
            else if (myTeam.equalsIgnoreCase("ando"))
                return R.drawable.andorra_splash_logo;
            else if (myTeam.equalsIgnoreCase("burgo"))
                return R.drawable.burgos_splash_logo;
            else if (myTeam.equalsIgnoreCase("carta"))
                return R.drawable.cartagena_splash_logo;
            else if (myTeam.equalsIgnoreCase("caste"))
                return R.drawable.castellon_splash_logo;
            else if (myTeam.equalsIgnoreCase("eibar"))
                return R.drawable.eibar_splash_logo;
            else if (myTeam.equalsIgnoreCase("elch"))
                return R.drawable.elche_splash_logo;
            else if (myTeam.equalsIgnoreCase("hues"))
                return R.drawable.huesca_splash_logo;
            else if (myTeam.equalsIgnoreCase("ibiza"))
                return R.drawable.udibiza_splash_logo;
            else if (myTeam.equalsIgnoreCase("legan"))
                return R.drawable.leganes_splash_logo;
            else if (myTeam.equalsIgnoreCase("lugo"))
                return R.drawable.lugo_splash_logo;
            else if (myTeam.equalsIgnoreCase("mala"))
                return R.drawable.malaga_splash_logo;
            else if (myTeam.equalsIgnoreCase("mira"))
                return R.drawable.mirandes_splash_logo;
            else if (myTeam.equalsIgnoreCase("palm"))
                return R.drawable.palmas_splash_logo;
            else if (myTeam.equalsIgnoreCase("ponfe"))
                return R.drawable.ponferradina_splash_logo;
            else if (myTeam.equalsIgnoreCase("racin"))
                return R.drawable.racing_santander_splash_logo;
            else if (myTeam.equalsIgnoreCase("ovied"))
                return R.drawable.roviedo_splash_logo;
            else if (myTeam.equalsIgnoreCase("gijon"))
                return R.drawable.rsgijon_splash_logo;
            else if (myTeam.equalsIgnoreCase("saba"))
                return R.drawable.sabadell_splash_logo;
            else if (myTeam.equalsIgnoreCase("tene"))
                return R.drawable.tenerife_splash_logo;
            else if (myTeam.equalsIgnoreCase("udlogro"))
                return R.drawable.udlogrones_splash_logo;
            else if (myTeam.equalsIgnoreCase("zara"))
                return R.drawable.rzaragoza_splash_logo;
            else if (myTeam.equalsIgnoreCase("atla"))
                return R.drawable.atlanta_splash_logo;
            else if (myTeam.equalsIgnoreCase("aust"))
                return R.drawable.austin_splash_logo;
            else if (myTeam.equalsIgnoreCase("chic"))
                return R.drawable.chicago_splash_logo;
            else if (myTeam.equalsIgnoreCase("cinci"))
                return R.drawable.cincinnati_splash_logo;
            else if (myTeam.equalsIgnoreCase("colo"))
                return R.drawable.colorado_splash_logo;
            else if (myTeam.equalsIgnoreCase("colu"))
                return R.drawable.columbus_splash_logo;
            else if (myTeam.equalsIgnoreCase("dall"))
                return R.drawable.dallas_splash_logo;
            else if (myTeam.equalsIgnoreCase("dc"))
                return R.drawable.dc_united_splash_logo;
            else if (myTeam.equalsIgnoreCase("gala"))
                return R.drawable.galaxy_splash_logo;
            else if (myTeam.equalsIgnoreCase("hous"))
                return R.drawable.houston_splash_logo;
            else if (myTeam.equalsIgnoreCase("sjose"))
                return R.drawable.sanjose_splash_logo;
            else if (myTeam.equalsIgnoreCase("kans"))
                return R.drawable.kansas_splash_logo;
            else if (myTeam.equalsIgnoreCase("lafc"))
                return R.drawable.lafc_splash_logo;
            else if (myTeam.equalsIgnoreCase("miami"))
                return R.drawable.miami_splash_logo;
            else if (myTeam.equalsIgnoreCase("minne"))
                return R.drawable.minnesota_splash_logo;
            else if (myTeam.equalsIgnoreCase("montrl"))
                return R.drawable.montreal_splash_logo;
            else if (myTeam.equalsIgnoreCase("nash"))
                return R.drawable.nashville_splash_logo;
            else if (myTeam.equalsIgnoreCase("newe"))
                return R.drawable.newengland_splash_logo;
            else if (myTeam.equalsIgnoreCase("ny"))
                return R.drawable.newyork_splash_logo;
            else if (myTeam.equalsIgnoreCase("orla"))
                return R.drawable.orlando_splash_logo;
            else if (myTeam.equalsIgnoreCase("phil"))
                return R.drawable.philadelphia_splash_logo;
            else if (myTeam.equalsIgnoreCase("port"))
                return R.drawable.portland_splash_logo;
            else if (myTeam.equalsIgnoreCase("redb"))
                return R.drawable.redbull_splash_logo;
            else if (myTeam.equalsIgnoreCase("salt"))
                return R.drawable.realsalt_splash_logo;
            else if (myTeam.equalsIgnoreCase("seat"))
                return R.drawable.seattle_splash_logo;
            else if (myTeam.equalsIgnoreCase("louis"))
                return R.drawable.st_louis_splash_logo;
            else if (myTeam.equalsIgnoreCase("toro"))
                return R.drawable.toronto_splash_logo;
            else if (myTeam.equalsIgnoreCase("vanc"))
                return R.drawable.vancouver_splash_logo;
            else
                return R.drawable.app_splash_logo;
        } else {
            // only the teams above have a non-logo splash image
            return -1;
        }
    }

    /**
     * Stores newResponse under the default SharedPreferences key "doAppReview", replacing any
     * earlier value. It returns nothing and never reports a failure to the caller.
     */
    static public void setDoAppReview (Context context, boolean newResponse) {
        // Any exception thrown while getting the preferences, editing them or applying the change
        // is caught below. A failure therefore only produces a log line, and the caller continues
        // as if the write had succeeded.
        try {
            // Each call creates a new editor. Nothing becomes visible to readers until apply runs
            // on it.
            android.content.SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // The key string must match exactly wherever the flag is read back, since
            // SharedPreferences keys are case-sensitive and a mismatch would read a default
            // instead.
            sharedPrefEditor.putBoolean("doAppReview", newResponse);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. The call does not block on storage and returns no success result, and
            // later reads in this process see the new value right away.
            sharedPrefEditor.apply();
        } catch (Exception e) {
            // The log tag differs from the method name, so search logs by this tag rather than by
            // setDoAppReview. Only the exception's toString is logged, without a stack trace.
            Log.e("setBDisplayAppReview", e.toString());
        }
    }

}
