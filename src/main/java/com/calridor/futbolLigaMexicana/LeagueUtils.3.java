/*
 * Maps a club, competition or country key to an Android drawable resource id, and picks either an
 * image or a logo variant. The single static method first works out a league group from the league
 * number. It then widens which blocks may match for leagues 100, 51 and 81. After that it walks a
 * fixed sequence: an "app" shortcut, four group-gated blocks of club keys, and an ungated block of
 * confederations, international clubs, trophies and national sides. The first matching branch
 * returns, and anything that falls through or throws ends at a generic unknown drawable. No state
 * is kept between calls, so calls may come in any order.
 */
package com.calridor.futbolLigaMexicana;
import android.util.Log;

/**
 * Holds only a static method and no fields, so nothing has to be created or initialised before
 * getFlagVal is called, and concurrent calls share no data.
 */
public class LeagueUtils {
    // Resolves the drawable for a team, league, trophy or national side; type 1 picks the image, any other type the logo.
    public static int getFlagVal(String club, int type, int league) {
        // The whole lookup sits inside one try so that any runtime failure is logged and turned
        // into the unknown fallback at the end instead of reaching the caller.
        try {
            // League 100 skips the group lookup and keeps group 0, which equals none of the group
            // numbers tested below, so eligibility for it depends only on specialLeague. Every
            // other league, 51 and 81 included, goes through getLeagueGroupId, and the result is
            // compared against the fixed group numbers in the checks that follow.
            int leagueGroup = league == 100 ? 0 : getLeagueGroupId(league);
            // specialLeague starts as a copy so that league itself stays unchanged for the lookup
            // above; only the next check rewrites the copy.
            int specialLeague = league;
            // Leagues 51 and 81 are folded into 100, so they open every group block just as 100
            // does. leagueGroup still keeps their own looked-up group, and that value is what the
            // "app" switch uses. Example: league 81 gives specialLeague 100 together with whatever
            // group getLeagueGroupId(81) returned.
            if (league == 51 || league == 81) {
                // Only this copy changes; later checks read specialLeague for block eligibility
                // and leagueGroup for the switch, so the two values can disagree on purpose.
                specialLeague = 100;
            }
            // The "app" key is checked before any club table and depends only on leagueGroup, so
            // the same key yields a different header per group. club is first dereferenced here: a
            // null club throws NullPointerException at this line and goes straight to the catch,
            // and the caller gets the unknown drawable.
            if (club.equalsIgnoreCase("app")) {
                // The group value is matched directly. For league 100 it is 0, so execution lands
                // on default, which also covers any group not listed as a case.
                switch (leagueGroup) {
                    case 1005:
                        // Each case pairs the full image for type 1 with its logo for any other
                        // type. A new group needs a case here and, if it has clubs of its own, a
                        // gated block further down.
                        return type == 1 ? R.drawable.leagues_cup_football : R.drawable.leagues_cup_logo;
                    case 1002:
                        return type == 1 ? R.drawable.league_mexican_football : R.drawable.league_mexican_football_logo;
                    case 1003:
                        return type == 1 ? R.drawable.league_spanish_football : R.drawable.league_spanish_football_logo;
                    case 1004:
                        return type == 1 ? R.drawable.league_usa_football : R.drawable.league_usa_football_logo;
                    case 1008:
                        return type == 1 ? R.drawable.league_uefach_football : R.drawable.uefach_logo;
                    case 1009:
                        // Group 1009 has no gated club block below, so apart from this "app" case
                        // its keys are answered only by the ungated international section.
                        return type == 1 ? R.drawable.header_icon_worldcup : R.drawable.world_cup_logo;
                    default:
                        // Trace: league 100, club "app", type 1 gives leagueGroup 0; no case
                        // matches, so this default image is returned. With type 2 the same call
                        // returns the default logo.
                        return type == 1 ? R.drawable.league_english_football : R.drawable.league_english_football_logo;
                }
            }
            // Used only by the team-main keys "liga", "ligafemenil", "copa" and "ascenso". These
            // have an image but no logo, and a transparent drawable keeps a logo request for them
            // from showing the unknown placeholder.
            int no_logo = R.drawable.transparent_logo; // default logo
            // The four gated blocks do not exclude each other. When specialLeague is 100, all of
            // them are eligible and they run in source order, so a key present in several blocks,
            // such as "liga" or "trophy_liga", resolves in the first one. A block that matches
            // nothing falls through to the next eligible block and then to the international
            // section.
            if (specialLeague == 100 || leagueGroup == 1001) {
                // England
                // Arsenal
                if (club.equalsIgnoreCase("arse") || club.equalsIgnoreCase("farse") || club.equalsIgnoreCase("Arsenal")) {
                    // Each club here accepts a short code, often the same code with an "f" prefix,
                    // and a display name, all compared ignoring case. So "ARSE" and "arsenal"
                    // match too, but "Arsenal FC" or a name with a trailing space does not.
                    return type == 1 ? R.drawable.arsenal : R.drawable.arsenal_logo;
                }
                // Aston Villa
                else if (club.equalsIgnoreCase("aston") || club.equalsIgnoreCase("faston") || club.equalsIgnoreCase("Aston Villa")) {
                    return type == 1 ? R.drawable.aston_villa : R.drawable.aston_villa_logo;
                }
                // Brighton
                else if (club.equalsIgnoreCase("brigh") || club.equalsIgnoreCase("fbrigh") || club.equalsIgnoreCase("Brighton & Hove Albion")) {
                    return type == 1 ? R.drawable.brighton : R.drawable.brighton_logo;
                }
                // Chelsea
                else if (club.equalsIgnoreCase("chel") || club.equalsIgnoreCase("fchel") || club.equalsIgnoreCase("Chelsea")) {
                    return type == 1 ? R.drawable.chelsea : R.drawable.chelsea_logo;
                }
                //Crystal Palace
                else if (club.equalsIgnoreCase("crys") || club.equalsIgnoreCase("Crystal Palace")) {
                    // Some entries carry only a code and a display name with no "f" variant. A
                    // prefixed key for such a club finds no match in this block and continues to
                    // later eligible blocks, then the international section, then the fallback.
                    return type == 1 ? R.drawable.crystal_palace : R.drawable.crystal_palace_logo;
                }
                // Everton
                else if (club.equalsIgnoreCase("ever") || club.equalsIgnoreCase("fever") || club.equalsIgnoreCase("Everton")) {
                    return type == 1 ? R.drawable.everton : R.drawable.everton_logo;
                }
                //Fulham
                else if (club.equalsIgnoreCase("fulh") || club.equalsIgnoreCase("Fulham")) {
                    return type == 1 ? R.drawable.fulham : R.drawable.fulham_logo;
                }
                //Leeds United
                else if (club.equalsIgnoreCase("leed") || club.equalsIgnoreCase("Leeds United")) {
                    return type == 1 ? R.drawable.leeds_united : R.drawable.leeds_united_logo;
                }
                // Leicester
                else if (club.equalsIgnoreCase("leice") || club.equalsIgnoreCase("fleice") || club.equalsIgnoreCase("Leicester City")) {
                    return type == 1 ? R.drawable.leicester_city : R.drawable.leicester_city_logo;
                }
                //Liverpool
                else if (club.equalsIgnoreCase("live") || club.equalsIgnoreCase("flive") || club.equalsIgnoreCase("Liverpool")) {
                    return type == 1 ? R.drawable.liverpool : R.drawable.liverpool_logo;
                }
                // Manchester United
                else if (club.equalsIgnoreCase("manu") || club.equalsIgnoreCase("fmanu") || club.equalsIgnoreCase("Manchester United")) {
                    return type == 1 ? R.drawable.manchester_united : R.drawable.manchester_united_logo;
                }
                // Manchester City
                else if (club.equalsIgnoreCase("mcity") || club.equalsIgnoreCase("fmcity") || club.equalsIgnoreCase("Manchester City")) {
                    // Exact comparison keeps similar codes apart: "mcity" and "manu" never
                    // overlap. A code that is a prefix of another, such as "black" and "blackp"
                    // below, still reaches only its own branch.
                    return type == 1 ? R.drawable.manchester_city : R.drawable.manchester_city_logo;
                }
                // Newcastle
                else if (club.equalsIgnoreCase("newc") || club.equalsIgnoreCase("Newcastle United")) {
                    return type == 1 ? R.drawable.newcastle : R.drawable.newcastle_logo;
                }
                // Sheffield United
                else if (club.equalsIgnoreCase("sheffu") || club.equalsIgnoreCase("Sheffield United")) {
                    return type == 1 ? R.drawable.sheffield_united : R.drawable.sheffield_united_logo;
                }
                // Southampton
                else if (club.equalsIgnoreCase("south") || club.equalsIgnoreCase("Southampton")) {
                    return type == 1 ? R.drawable.southampton : R.drawable.southampton_logo;
                }
                // Tottenham
                else if (club.equalsIgnoreCase("totte") || club.equalsIgnoreCase("ftotte") || club.equalsIgnoreCase("Tottenham Hotspur")) {
                    return type == 1 ? R.drawable.tottenham : R.drawable.tottenham_logo;
                }
                // West Brom
                else if (club.equalsIgnoreCase("wbrom") || club.equalsIgnoreCase("West Bromwich")) {
                    return type == 1 ? R.drawable.west_bromwich : R.drawable.west_bromwich_logo;
                }
                // West Ham United
                else if (club.equalsIgnoreCase("wham") || club.equalsIgnoreCase("fwham") || club.equalsIgnoreCase("West Ham United")) {
                    return type == 1 ? R.drawable.west_ham : R.drawable.west_ham_logo;
                }
                //Wolverhampton
                else if (club.equalsIgnoreCase("wolve") || club.equalsIgnoreCase("Wolverhampton Wanderers")) {
                    return type == 1 ? R.drawable.wolverhampton : R.drawable.wolverhampton_logo;
                }
                // Birmingham City
                else if (club.equalsIgnoreCase("birm") || club.equalsIgnoreCase("fbirm") || club.equalsIgnoreCase("Birmingham City")) {
                    return type == 1 ? R.drawable.birmingham : R.drawable.birmingham_logo;
                }
                // Blackburn Rovers
                else if (club.equalsIgnoreCase("black") || club.equalsIgnoreCase("Blackburn Rovers")) {
                    // "black" must equal the whole key ignoring case, so "blackp" skips this
                    // branch and reaches its own entry further down; the two branches could be
                    // swapped without changing any result.
                    return type == 1 ? R.drawable.blackburn : R.drawable.blackburn_logo;
                }
                // Bournemouth
                else if (club.equalsIgnoreCase("bourn") || club.equalsIgnoreCase("Bournemouth")) {
                    return type == 1 ? R.drawable.bournemouth : R.drawable.bournemouth_logo;
                }
                // Brentford
                else if (club.equalsIgnoreCase("brent") || club.equalsIgnoreCase("Brentford")) {
                    return type == 1 ? R.drawable.brentford : R.drawable.brentford_logo;
                }
                // Bristol City
                else if (club.equalsIgnoreCase("brist") || club.equalsIgnoreCase("fbrist") || club.equalsIgnoreCase("Bristol City")) {
                    return type == 1 ? R.drawable.bristol : R.drawable.bristol_logo;
                }
                // Burnley
                else if (club.equalsIgnoreCase("burn") || club.equalsIgnoreCase("Burnley")) {
                    return type == 1 ? R.drawable.burnley : R.drawable.burnley_logo;
                }
                //Cardiff City
                else if (club.equalsIgnoreCase("cardi") || club.equalsIgnoreCase("Cardiff City")) {
                    return type == 1 ? R.drawable.cardiff : R.drawable.cardiff_logo;
                }
                // Coventry City
                else if (club.equalsIgnoreCase("coven") || club.equalsIgnoreCase("Coventry City")) {
                    return type == 1 ? R.drawable.coventry : R.drawable.coventry_logo;
                }
                // Derby County
                else if (club.equalsIgnoreCase("derby") || club.equalsIgnoreCase("Derby County")) {
                    return type == 1 ? R.drawable.derby : R.drawable.derby_logo;
                }
                // Huddersfield
                else if (club.equalsIgnoreCase("hudd") || club.equalsIgnoreCase("Huddersfield Town")) {
                    return type == 1 ? R.drawable.huddersfield : R.drawable.huddersfield_logo;
                }
                //Hull City
                else if (club.equalsIgnoreCase("hull") || club.equalsIgnoreCase("Hull City")) {
                    return type == 1 ? R.drawable.hullcity : R.drawable.hullcity_logo;
                }
                // Ipswich Town
                else if (club.equalsIgnoreCase("ips") || club.equalsIgnoreCase("Ipswich Town")) {
                    return type == 1 ? R.drawable.ipswich : R.drawable.ipswich_logo;
                }
                //Luton Town
                else if (club.equalsIgnoreCase("luton") || club.equalsIgnoreCase("Luton Town")) {
                    return type == 1 ? R.drawable.luton : R.drawable.luton_logo;
                }
                // Middlesbrough
                else if (club.equalsIgnoreCase("midd") || club.equalsIgnoreCase("Middlesbrough")) {
                    return type == 1 ? R.drawable.middlesbrough : R.drawable.middlesbrough_logo;
                }
                //Millwall
                else if (club.equalsIgnoreCase("mill") || club.equalsIgnoreCase("Millwall")) {
                    return type == 1 ? R.drawable.millwall : R.drawable.millwall_logo;
                }
                // Norwich City
                else if (club.equalsIgnoreCase("norw") || club.equalsIgnoreCase("Norwich City")) {
                    return type == 1 ? R.drawable.norwich : R.drawable.norwich_logo;
                }
                // Nottingham Forest
                else if (club.equalsIgnoreCase("nott") || club.equalsIgnoreCase("Nottingham Forest")) {
                    return type == 1 ? R.drawable.nottingham : R.drawable.nottingham_logo;
                }
                //Plymouth
                else if (club.equalsIgnoreCase("plym") || club.equalsIgnoreCase("Plymouth Argyle")) {
                    return type == 1 ? R.drawable.plymouth : R.drawable.plymouth_logo;
                }
                // Preston North End
                else if (club.equalsIgnoreCase("pres") || club.equalsIgnoreCase("Preston North End")) {
                    return type == 1 ? R.drawable.preston : R.drawable.preston_logo;
                }
                // QPR
                else if (club.equalsIgnoreCase("queen") || club.equalsIgnoreCase("Queens Park Rangers")) {
                    return type == 1 ? R.drawable.queens : R.drawable.queens_logo;
                }
                // Rotherham
                else if (club.equalsIgnoreCase("roth") || club.equalsIgnoreCase("Rotherham United")) {
                    return type == 1 ? R.drawable.rotherham : R.drawable.rotherham_logo;
                }
                // Sheffield Wednesday
                else if (club.equalsIgnoreCase("sheffw") || club.equalsIgnoreCase("Sheffield Wednesday")) {
                    // The two Sheffield codes "sheffu" and "sheffw" differ only in the last
                    // letter. Each is an exact match, so they resolve independently.
                    return type == 1 ? R.drawable.sheffield_wednesday : R.drawable.sheffied_wednesday_logo;
                }
                //Stoke City
                else if (club.equalsIgnoreCase("stoke") || club.equalsIgnoreCase("Stoke City")) {
                    return type == 1 ? R.drawable.stoke_city : R.drawable.stoke_city_logo;
                }
                // Sunderland
                else if (club.equalsIgnoreCase("sunder") || club.equalsIgnoreCase("Sunderland")) {
                    return type == 1 ? R.drawable.sunderland : R.drawable.sunderland_logo;
                }
                //Swansea
                else if (club.equalsIgnoreCase("swan") || club.equalsIgnoreCase("Swansea City")) {
                    return type == 1 ? R.drawable.swansea : R.drawable.swansea_logo;
                }
                // Watford
                else if (club.equalsIgnoreCase("watf") || club.equalsIgnoreCase("Watford")) {
                    return type == 1 ? R.drawable.watford : R.drawable.watford_logo;
                }
                //Wycombe
                else if (club.equalsIgnoreCase("wycom") || club.equalsIgnoreCase("Wycombe Wanderers")) {
                    return type == 1 ? R.drawable.wycombe : R.drawable.wycombe_logo;
                }
                // Missing logos
                else if (club.equalsIgnoreCase("blackp")) {
                    // Keys from here to "wiga" have their own image but return the shared
                    // unknown_logo for the logo variant. For a type 0 request they produce the
                    // same drawable as a key that matched nothing.
                    return type == 1 ? R.drawable.blackpool : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("char")) {
                    return type == 1 ? R.drawable.charlton : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("oldh")) {
                    return type == 1 ? R.drawable.oldham : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("ports")) {
                    return type == 1 ? R.drawable.portsmouth : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("wiga")) {
                    return type == 1 ? R.drawable.wigan : R.drawable.unknown_logo;
                }
                // non league uk
                else if (club.contains("level3")) {
                    // The level checks use contains, which is case-sensitive and matches anywhere
                    // in the key. So "eng_level3" lands here while "LEVEL3" does not, unlike the
                    // club entries above.
                    return type == 1 ? R.drawable.level3_leagueone : R.drawable.level3_leagueone_logo;
                }
                else if (club.contains("level4")) {
                    return type == 1 ? R.drawable.level4_leaguetwo : R.drawable.level4_leaguetwo_logo;
                }
                else if (club.contains("level5") || club.equalsIgnoreCase("level6")) {
                    // Here level5 is a substring test but level6 must equal the whole key ignoring
                    // case. Both "x_level5" and "LEVEL6" reach this return.
                    return type == 1? R.drawable.level5and6_vanarama : R.drawable.level5and6_vanarama_logo;
                }
                else if (club.contains("level7a")) {
                    // The tokens "level7a", "level7b" and "level7c" do not contain each other, so
                    // each 7x key reaches just one branch. A key that also contains an earlier
                    // token, such as "level3", is claimed by that earlier check first.
                    return type == 1? R.drawable.level7a_northern : R.drawable.level7a_northern_logo;
                }
                else if (club.contains("level7b")) {
                    return type == 1 ? R.drawable.level7b_isthmian : R.drawable.level7b_isthmian_logo;
                }
                else if (club.contains("level7c")) {
                    return type == 1 ? R.drawable.level7c_southern : R.drawable.level7c_southern_logo;
                }
                // Trophies
                else if (club.equalsIgnoreCase("trophy_liga")) {
                    // Trophy keys ignore type and always return the trophy image, so a logo
                    // request for them gets the same drawable as an image request.
                    return R.drawable.premier_trofeo_liga;
                } else if (club.equalsIgnoreCase("trophy_ascenso")) {
                    return R.drawable.premier_trofeo_ascenso;
                } else if (club.equalsIgnoreCase("trophy_copa")) {
                    return R.drawable.premier_trofeo_copa;
                } else if(club.equalsIgnoreCase("trophy_femenil")) {
                    return R.drawable.premier_trofeo_ligafemenil;
                }
                // Team main
                else if (club.equalsIgnoreCase("liga")) {
                    // For type 1 these team-main keys return a block-specific image; for any other
                    // type they return the transparent no_logo. "seleccion" below is the only one
                    // in this group with a real logo.
                    return type == 1 ? R.drawable.premier_liga : no_logo;
                } else if (club.equalsIgnoreCase("ligafemenil")) {
                    return type == 1 ? R.drawable.premier_ligafemenil : no_logo;
                } else if (club.equalsIgnoreCase("copa")) {
                    return type == 1 ? R.drawable.premier_copa : no_logo;
                } else if (club.equalsIgnoreCase("ascenso")) {
                    return type == 1 ? R.drawable.premier_ascenso : no_logo;
                } else if (club.equalsIgnoreCase("seleccion")) {
                    return type == 1 ? R.drawable.premier_seleccion : R.drawable.premier_seleccion_logo;
                }
            }
            // Eligible for specialLeague 100 or group 1002. If the first block was also eligible,
            // control arrives here only after it matched nothing, with the same club string.
            if (specialLeague == 100|| leagueGroup == 1002) {
                // Mexico
                // America
                if (club.equalsIgnoreCase("ca") || club.equalsIgnoreCase("fca") || club.equalsIgnoreCase("América")) {
                    // Display names here contain accented letters such as "é" or "á".
                    // equalsIgnoreCase compares character by character, so a spelling without the
                    // accent does not match and falls through.
                    return type == 1 ? R.drawable.ca : R.drawable.america_logo;
                }
                else if (club.equalsIgnoreCase("asl") || club.equalsIgnoreCase("fasl") || club.equalsIgnoreCase("farse")) {
                    // This entry lists only codes and no display name, so a full name for this
                    // club is not recognised by this block.
                    return type == 1 ? R.drawable.asl : R.drawable.asl_logo;
                }
                // Atlas
                else if (club.equalsIgnoreCase("atls") || club.equalsIgnoreCase("fatls") || club.equalsIgnoreCase("Atlas")) {
                    return type == 1 ? R.drawable.atlas : R.drawable.atlas_logo;
                }
                // Chivas
                else if (club.equalsIgnoreCase("chv") || club.equalsIgnoreCase("fchv") || club.equalsIgnoreCase("Guadalajara")|| club.equalsIgnoreCase("Chivas"))
                {
                    // Four keys reach this return: two codes and two display names. All of them
                    // yield the same image and logo.
                    return type == 1 ? R.drawable.chv : R.drawable.chivas_logo;
                }
                // Cruz Azul
                else if (club.equalsIgnoreCase("caz") || club.equalsIgnoreCase("Cruz Azul") || club.equalsIgnoreCase("fcaz") ) {
                    return type == 1 ? R.drawable.caz : R.drawable.cruzazul_logo;
                }
                // Juarez
                else if (club.equalsIgnoreCase("juarez") || club.equalsIgnoreCase("fjuarez") || club.equalsIgnoreCase("Juárez")) {
                    return type == 1 ? R.drawable.juarez : R.drawable.juarez_logo;
                }
                // Leon
                else if (club.equalsIgnoreCase("leon") || club.equalsIgnoreCase("fleon") || club.equalsIgnoreCase("León")) {
                    return type == 1 ? R.drawable.leon : R.drawable.leon_logo;
                }
                // Mazatlan
                else if (club.equalsIgnoreCase("maza") || club.equalsIgnoreCase("fmaza") || club.equalsIgnoreCase("Mazatlán")) {
                    return type == 1 ? R.drawable.mazatlan : R.drawable.mazatlan_logo;
                }
                // Monterrey
                else if (club.equalsIgnoreCase("mont") || club.equalsIgnoreCase("Monterrey"))
                {
                    return type == 1 ? R.drawable.mont : R.drawable.monterrey_logo;
                }
                else if (club.equalsIgnoreCase("fmont"))
                {
                    // The prefixed code gets drawables of its own rather than Monterrey's. It is
                    // therefore tested separately, and since it is not in the branch above, the
                    // two branches can be in either order.
                    return type == 1 ? R.drawable.fmont : R.drawable.fmont_logo;
                }
                // Necaxa
                else if (club.equalsIgnoreCase("nec") || club.equalsIgnoreCase("fnec") || club.equalsIgnoreCase("Necaxa")) {
                    return type == 1 ? R.drawable.nec_temp : R.drawable.nec_logo_temp;
                }
                // Pachuca
                else if (club.equalsIgnoreCase("pac") || club.equalsIgnoreCase("fpac") || club.equalsIgnoreCase("Pachuca")) {
                    return type == 1 ? R.drawable.pac : R.drawable.pachuca_logo;
                }
                // Puebla
                else if (club.equalsIgnoreCase("pue") || club.equalsIgnoreCase( "fpue") || club.equalsIgnoreCase("Puebla")) {
                    return type == 1 ? R.drawable.pue : R.drawable.puebla_logo;
                }
                // Querétaro
                else if (club.equalsIgnoreCase("qro") || club.equalsIgnoreCase("fqro") || club.equalsIgnoreCase("Querétaro")) {
                    return type == 1 ? R.drawable.qro : R.drawable.queretaro_logo;
                }
                // Santos
                else if (club.equalsIgnoreCase("san") || club.equalsIgnoreCase("fsan") || club.equalsIgnoreCase("Santos")) {
                    return type == 1 ? R.drawable.san : R.drawable.santos_logo;
                }
                // Toluca
                else if (club.equalsIgnoreCase("tol") || club.equalsIgnoreCase("ftol") || club.equalsIgnoreCase("Toluca")) {
                    return type == 1 ? R.drawable.tol : R.drawable.toluca_logo;
                }
                // Tigres
                else if (club.equalsIgnoreCase("tig") || club.equalsIgnoreCase("ftig") || club.equalsIgnoreCase("Tigres UANL")) {
                    return type == 1 ? R.drawable.tig : R.drawable.tigres_logo;
                }
                // Pumas
                else if (club.equalsIgnoreCase("pum") || club.equalsIgnoreCase("fpum") || club.equalsIgnoreCase("pumt") || club.equalsIgnoreCase("Pumas UNAM")) {
                    // Besides the code and its "f" form, this entry also accepts "pumt", so three
                    // codes and one display name share these drawables.
                    return type == 1 ? R.drawable.pum : R.drawable.pumas_logo;
                }
                // Tijuana
                else if (club.equalsIgnoreCase("tiju") || club.equalsIgnoreCase("ftiju") || club.equalsIgnoreCase("Tijuana")) {
                    return type == 1 ? R.drawable.tiju : R.drawable.tijuana_logo;
                }
                // Alacranes de Durango
                else if (club.equalsIgnoreCase("alac") || club.equalsIgnoreCase("Alacranes de Durango")) {
                    return type == 1 ? R.drawable.alacranes : R.drawable.alacranes_logo;
                }
                // Atletico morelia
                else if (club.equalsIgnoreCase("amor") || club.equalsIgnoreCase("Atlético Morelia")) {
                    return type == 1 ? R.drawable.atlmorelia : R.drawable.atlmorelia_logo;
                }
                // Atlante
                else if (club.equalsIgnoreCase("atl") || club.equalsIgnoreCase("Atlante")) {
                    // "atl" and "atls" are separate exact matches: "atl" returns these drawables
                    // while "atls" returned earlier in the block. Substring matching would have
                    // made their order matter.
                    return type == 1 ? R.drawable.atl : R.drawable.atlante_logo;
                }
                //Cancun FC
                else if (club.equalsIgnoreCase("canc") || club.equalsIgnoreCase("Cancún")) {
                    return type == 1 ? R.drawable.cancun : R.drawable.cancun_logo;
                }
                // Celaya
                else if (club.equalsIgnoreCase("cela") || club.equalsIgnoreCase("Celaya")) {
                    return type == 1 ? R.drawable.cela : R.drawable.cela_logo;
                }
                //Cimarrones
                else if (club.equalsIgnoreCase("cima") || club.equalsIgnoreCase("Cimarrones")) {
                    return type == 1 ? R.drawable.cima : R.drawable.cima_logo;
                }
                // Correcaminos
                else if (club.equalsIgnoreCase("corr") || club.equalsIgnoreCase("Correcaminos")) {
                    return type == 1 ? R.drawable.corr : R.drawable.corr_logo;
                }
                // Dorados
                else if (club.equalsIgnoreCase("dora") || club.equalsIgnoreCase("Dorados")) {
                    return type == 1 ? R.drawable.dora : R.drawable.dora_logo;
                }
                // Leones Negros
                else if (club.equalsIgnoreCase("lneg") || club.equalsIgnoreCase("Leones Negros")) {
                    return type == 1 ? R.drawable.lneg : R.drawable.lneg_logo;
                }
                // Mineros de Zacatecas
                else if (club.equalsIgnoreCase("mine") || club.equalsIgnoreCase("Mineros de Zacatecas")) {
                    return type == 1 ? R.drawable.mine : R.drawable.mine_logo;
                }
                // Alebrijes de Oaxaca
                else if (club.equalsIgnoreCase("oax") || club.equalsIgnoreCase("Alebrijes de Oaxaca")) {
                    return type == 1 ? R.drawable.oax : R.drawable.oax_logo;
                }
                // La paz
                else if (club.equalsIgnoreCase("paz") || club.equalsIgnoreCase("La Paz")) {
                    return type == 1 ? R.drawable.lapaz : R.drawable.lapaz_logo;
                }
                // Raya2
                else if (club.equalsIgnoreCase("raya2") || club.equalsIgnoreCase("Raya2 Expansión")) {
                    return type == 1 ? R.drawable.raya2 : R.drawable.raya2_logo;
                }
                // Tapatio
                else if (club.equalsIgnoreCase("tapa") || club.equalsIgnoreCase("Tapatío")) {
                    return type == 1 ? R.drawable.tapatio : R.drawable.tapatio_logo;
                }
                // Tepatitlan
                else if (club.equalsIgnoreCase("tepa") || club.equalsIgnoreCase("Tepatitlan")) {
                    return type == 1 ? R.drawable.tepatitlan : R.drawable.tepatitlan_logo;
                }
                // Tlaxcala
                else if (club.equalsIgnoreCase("tlax") || club.equalsIgnoreCase("Tlaxcala")) {
                    return type == 1 ? R.drawable.tlaxcala : R.drawable.tlaxcala_logo;
                }
                // Venados
                else if (club.equalsIgnoreCase("vena") || club.equalsIgnoreCase("Venados")) {
                    return type == 1 ? R.drawable.vena : R.drawable.vena_logo;
                }

                else if (club.equalsIgnoreCase("aca")) {
                    // From here down to "nezafc", entries accept only a short code, so a full
                    // display name for these clubs matches nothing in this block.
                    return type == 1 ? R.drawable.acapulco : R.drawable.acapulco_logo;
                } else if (club.equalsIgnoreCase("ajal")) {
                    return type == 1 ? R.drawable.jalisco : R.drawable.jalisco_logo;
                } else if (club.equalsIgnoreCase("avera")) {
                    return type == 1 ? R.drawable.veracruz : R.drawable.veracruz_logo;
                } else if (club.equalsIgnoreCase("cabo")) {
                    return type == 1 ? R.drawable.los_cabos : R.drawable.los_cabos_logo;
                } else if (club.equalsIgnoreCase("capi")) {
                    return type == 1 ? R.drawable.capitalino : R.drawable.capitalino_logo;
                } else if (club.equalsIgnoreCase("chap")) {
                    return type == 1 ? R.drawable.chapulineros : R.drawable.chapulineros_logo;
                } else if (club.equalsIgnoreCase("cvera")) {
                    return type == 1 ? R.drawable.veracruzano : R.drawable.veracruzano_logo;
                } else if (club.equalsIgnoreCase("dura")) {
                    return type == 1 ? R.drawable.durango : R.drawable.durango_logo;
                } else if (club.equalsIgnoreCase("furia")) {
                    return type == 1 ? R.drawable.furia_roja : R.drawable.furia_roja_logo;
                } else if (club.equalsIgnoreCase("hal")) {
                    return type == 1 ? R.drawable.halcones : R.drawable.halcones_logo;
                } else if (club.equalsIgnoreCase("indu")) {
                    return type == 1 ? R.drawable.industriales : R.drawable.industriales_logo;
                } else if (club.equalsIgnoreCase("jjal")) {
                    return type == 1 ? R.drawable.jaguares : R.drawable.jaguares_logo;
                } else if (club.equalsIgnoreCase("jose")) {
                    return type == 1 ? R.drawable.san_jose : R.drawable.san_jose_logo;
                } else if (club.equalsIgnoreCase("ldora")) {
                    return type == 1 ? R.drawable.leones_dorados : R.drawable.leones_dorados_logo;
                } else if (club.equalsIgnoreCase("lobo")) {
                    return type == 1 ? R.drawable.lobos : R.drawable.lobos_logo;
                } else if (club.equalsIgnoreCase("more")) {
                    return type == 1 ? R.drawable.morelos : R.drawable.morelos_logo;
                } else if (club.equalsIgnoreCase("nezafc")) {
                    // "nezafc" and "neza" below are distinct exact keys: "nezafc" gets a real logo
                    // here, while "neza" falls to the missing-logo entries and returns
                    // unknown_logo for a logo request.
                    return type == 1 ? R.drawable.nezafc : R.drawable.nezafc_logo;
                }
                // missing logos
                else if (club.equalsIgnoreCase("ast")) {
                    return type == 1 ? R.drawable.ast : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("esp")) {
                    return type == 1 ? R.drawable.esp : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("marte")) {
                    return type == 1 ? R.drawable.marte : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("moc")) {
                    return type == 1 ? R.drawable.moc : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("mor")) {
                    // "mor", "more" and "amor" are all separate exact keys in this block, and each
                    // reaches only its own branch whatever the order.
                    return type == 1 ? R.drawable.mor : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("neza")) {
                    return type == 1 ? R.drawable.neza : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("oro")) {
                    return type == 1 ? R.drawable.oro : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("rce")) {
                    return type == 1 ? R.drawable.rce : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("sl")) {
                    return type == 1 ? R.drawable.sl : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("tamp")) {
                    return type == 1 ? R.drawable.tamp : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("tamp_old")) {
                    // "tamp_old" does not match the "tamp" branch above because that one needs the
                    // whole key to equal "tamp". Each gets its own image, and both share
                    // unknown_logo.
                    return type == 1 ? R.drawable.tamp_old : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("uag")) {
                    return type == 1 ? R.drawable.uag : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("zaca")) {
                    return type == 1 ? R.drawable.zaca : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("vera")) {
                    return type == 1 ? R.drawable.vera : R.drawable.unknown_logo;
                }
                // Trophies
                else if (club.equalsIgnoreCase("trophy_liga")) {
                    // Trace: club "trophy_liga" with group 1002 and a league other than 100, 51 or
                    // 81 skips the first block and returns this. With league 100 the first block
                    // answers with its own trophy and this line is never reached.
                    return R.drawable.lmx_trofeo_liga;
                } else if (club.equalsIgnoreCase("trophy_ascenso")) {
                    return R.drawable.lmx_trofeo_ascenso;
                } else if (club.equalsIgnoreCase("trophy_copa")) {
                    return R.drawable.lmx_trofeo_copa;
                } else if(club.equalsIgnoreCase("trophy_femenil")) {
                    return R.drawable.lmx_trofeo_ligafemenil;
                }
                else if (club.equalsIgnoreCase("trophy_liga_chOfCh")) {
                    // The "_chOfCh" keys are whole-string matches, so the shorter "trophy_liga"
                    // test above does not catch them. Like other trophies they ignore type.
                    return R.drawable.ligamx_campeones;
                } else if (club.equalsIgnoreCase("trophy_ascenso_chOfCh")) {
                    return R.drawable.lmx_trofeo_ascending;
                } else if (club.equalsIgnoreCase("trophy_copa_chOfCh")) {
                    return R.drawable.super_copa_mx;
                }else if(club.equalsIgnoreCase("trophy_femenil_chOfCh")) {
                    // "trophy_femenil_chOfCh" returns the same drawable as "trophy_femenil" above.
                    // Callers get one image for both keys.
                    return R.drawable.lmx_trofeo_ligafemenil;
                }
                // Team main
                else if (club.equalsIgnoreCase("liga")) {
                    // Same team-main rule as in the first block: type 1 gives this block's image
                    // and anything else gives the transparent no_logo. The key is reached here
                    // only when the first block was not eligible.
                    return type == 1 ? R.drawable.lmx_liga : no_logo;
                } else if (club.equalsIgnoreCase("ligafemenil")) {
                    return type == 1 ? R.drawable.lmx_ligafemenil : no_logo;
                } else if (club.equalsIgnoreCase("copa")) {
                    return type == 1 ? R.drawable.lmx_copa : no_logo;
                } else if (club.equalsIgnoreCase("ascenso")) {
                    return type == 1 ? R.drawable.lmx_ascenso : no_logo;
                } else if (club.equalsIgnoreCase("seleccion")) {
                    return type == 1 ? R.drawable.lmx_seleccion : R.drawable.lmx_seleccion_logo;
                } else if(club.equalsIgnoreCase("balompie")) {
                    // "balompie" appears only in this block. Unlike "liga" or "copa" it has a
                    // logo, so a logo request returns a real drawable here.
                    return type == 1 ? R.drawable.lmx_balompie : R.drawable.lmx_balompie_logo;
                }
            }
            // Eligible for specialLeague 100 or group 1003. It runs only after the first two
            // blocks, when they were eligible, found no match.
            if (specialLeague == 100 || leagueGroup == 1003) {
                // Spain
                // Almeria
                if (club.equalsIgnoreCase("alme") || club.equalsIgnoreCase("Almeria")) {
                    return type == 1 ? R.drawable.almeria : R.drawable.almeria_logo;
                }
                // Athletic
                else if (club.equalsIgnoreCase("bilb") || club.equalsIgnoreCase("fbilb") || club.equalsIgnoreCase("Athletic Bilbao")) {
                    return type == 1 ? R.drawable.bilbao : R.drawable.bilbao_logo;
                }
                // Ath Madrid
                else if (club.equalsIgnoreCase("amadr") || club.equalsIgnoreCase("famadr") || club.equalsIgnoreCase("Atlético Madrid")) {
                    return type == 1 ? R.drawable.amadrid : R.drawable.amadrid_logo;
                }
                // Barca
                else if (club.equalsIgnoreCase("barza") || club.equalsIgnoreCase("fbarza") || club.equalsIgnoreCase("Barcelona")) {
                    return type == 1 ? R.drawable.barza : R.drawable.barza_logo;
                }
                //Cadiz
                else if (club.equalsIgnoreCase("cadi") || club.equalsIgnoreCase("Cádiz")) {
                    return type == 1 ? R.drawable.cadiz : R.drawable.cadiz_logo;
                }
                //Celta
                else if (club.equalsIgnoreCase("celta") || club.equalsIgnoreCase("Celta de Vigo")) {
                    return type == 1 ? R.drawable.celta : R.drawable.celta_logo;
                }
                //Eibar
                else if (club.equalsIgnoreCase("eibar") || club.equalsIgnoreCase("feibar") || club.equalsIgnoreCase("Eibar")) {
                    return type == 1 ? R.drawable.eibar : R.drawable.eibar_logo;
                }
                // Espanyol
                else if (club.equalsIgnoreCase("espan") || club.equalsIgnoreCase("fespan") || club.equalsIgnoreCase("Espanyol")) {
                    return type == 1 ? R.drawable.espanyol : R.drawable.espanyol_logo;
                }
                //Getafe
                else if (club.equalsIgnoreCase("geta") || club.equalsIgnoreCase("Getafe")) {
                    return type == 1 ? R.drawable.getafe : R.drawable.getafe_logo;
                }
                //Girona
                else if (club.equalsIgnoreCase("giro") || club.equalsIgnoreCase("Girona")) {
                    return type == 1 ? R.drawable.girona : R.drawable.girona_logo;
                }
                // Granada
                else if (club.equalsIgnoreCase("grana") || club.equalsIgnoreCase("fgrana") || club.equalsIgnoreCase("Granada")) {
                    return type == 1 ? R.drawable.granada : R.drawable.granada_logo;
                }
                //Huesca
                else if (club.equalsIgnoreCase("hues") || club.equalsIgnoreCase("Huesca")) {
                    return type == 1 ? R.drawable.huesca : R.drawable.huesca_logo;
                }
                // Levante
                else if (club.equalsIgnoreCase("levan") || club.equalsIgnoreCase("flevan") || club.equalsIgnoreCase("Levante")) {
                    return type == 1 ? R.drawable.levante : R.drawable.levante_logo;
                }
                // Mallorca
                else if (club.equalsIgnoreCase("mallo") || club.equalsIgnoreCase("Mallorca")) {
                    return type == 1 ? R.drawable.mallorca : R.drawable.mallorca_logo;
                }
                //Osasuna
                else if (club.equalsIgnoreCase("osasu") || club.equalsIgnoreCase("Osasuna")) {
                    return type == 1 ? R.drawable.osasuna : R.drawable.osasuna_logo;
                }
                // Betis
                else if (club.equalsIgnoreCase("beti") || club.equalsIgnoreCase("fbeti") || club.equalsIgnoreCase("Real Betis")) {
                    return type == 1 ? R.drawable.rbetis : R.drawable.rbetis_logo;
                }
                //Rmadrid
                else if (club.equalsIgnoreCase("rmadr") || club.equalsIgnoreCase("frmadr") || club.equalsIgnoreCase("Real Madrid")) {
                    return type == 1 ? R.drawable.rmadrid : R.drawable.rmadrid_logo;
                }
                else if (club.equalsIgnoreCase("fmadr")) {
                    // "fmadr" is matched on its own rather than together with "rmadr"/"frmadr",
                    // because it returns different drawables.
                    return type == 1 ? R.drawable.madridcff : R.drawable.madridcff_logo;
                }
                //Rayo
                else if (club.equalsIgnoreCase("rayo") || club.equalsIgnoreCase("frayo")) {
                    // Only the two codes are accepted here, with no display name.
                    return type == 1 ? R.drawable.rvallecano : R.drawable.rvallecano_logo;
                }
                // Sociedad
                else if (club.equalsIgnoreCase("rsoc") || club.equalsIgnoreCase("frsoc") || club.equalsIgnoreCase("rsocb") || club.equalsIgnoreCase("Real Sociedad")) {
                    // Three codes reach this return, the third being "rsocb", plus one display
                    // name. All share the same image and logo.
                    return type == 1 ? R.drawable.rsociedad : R.drawable.rsociedad_logo;
                }
                //Sevilla
                else if (club.equalsIgnoreCase("sevi") || club.equalsIgnoreCase("fsevi") || club.equalsIgnoreCase("Sevilla")) {
                    return type == 1 ? R.drawable.sevilla : R.drawable.sevilla_logo;
                }
                // Valencia
                else if (club.equalsIgnoreCase("valen") || club.equalsIgnoreCase("fvalen") || club.equalsIgnoreCase("Valencia")) {
                    return type == 1 ? R.drawable.valencia : R.drawable.valencia_logo;
                }
                //RealVall
                else if (club.equalsIgnoreCase("valla") || club.equalsIgnoreCase("Real Valladolid")) {
                    return type == 1 ? R.drawable.rvalladolid : R.drawable.rvalladolid_logo;
                }
                // Villarreal
                else if (club.equalsIgnoreCase("villa") || club.equalsIgnoreCase("fvilla") || club.equalsIgnoreCase("villab") || club.equalsIgnoreCase("Villarreal")) {
                    // "villab" is accepted as an extra code alongside "villa" and "fvilla".
                    return type == 1 ? R.drawable.villarreal : R.drawable.villarreal_logo;
                }
                //Alaves
                else if (club.equalsIgnoreCase("alav") || club.equalsIgnoreCase("falav") || club.equalsIgnoreCase("Alavés")) {
                    return type == 1 ? R.drawable.alaves : R.drawable.alaves_logo;
                }
                //Alcorcon
                else if (club.equalsIgnoreCase("alcor") || club.equalsIgnoreCase("falcor") || club.equalsIgnoreCase("Alcorcón")) {
                    return type == 1 ? R.drawable.alcorcon : R.drawable.alcorcon_logo;
                }
                //Amorebieta
                else if (club.equalsIgnoreCase("amore") || club.equalsIgnoreCase("famore") || club.equalsIgnoreCase("Amorebieta")) {
                    return type == 1 ? R.drawable.amorebieta : R.drawable.amorebieta_logo;
                }
                //Albacete
                else if (club.equalsIgnoreCase("alba") || club.equalsIgnoreCase("Albacete Balompié")) {
                    return type == 1 ? R.drawable.albacete : R.drawable.albacete_logo;
                }
                //Andorra
                else if (club.equalsIgnoreCase("ando") || club.equalsIgnoreCase("Andorra")) {
                    return type == 1 ? R.drawable.andorra : R.drawable.andorra_logo;
                }
                //Burgos
                else if (club.equalsIgnoreCase("burgo") || club.equalsIgnoreCase("Burgos")) {
                    return type == 1 ? R.drawable.burgos : R.drawable.burgos_logo;
                }
                //Cartagena
                else if (club.equalsIgnoreCase("carta") || club.equalsIgnoreCase("Cartagena")) {
                    return type == 1 ? R.drawable.cartagena : R.drawable.cartagena_logo;
                }
                //Castellon
                else if (club.equalsIgnoreCase("caste") || club.equalsIgnoreCase("Castellón")) {
                    return type == 1 ? R.drawable.castellon : R.drawable.castellon_logo;
                }
                //Elche
                else if (club.equalsIgnoreCase("elch") || club.equalsIgnoreCase("Elche")) {
                    return type == 1 ? R.drawable.elche : R.drawable.elche_logo;
                }
                //Eldense
                else if (club.equalsIgnoreCase("elden") || club.equalsIgnoreCase("Eldense")) {
                    return type == 1 ? R.drawable.eldense : R.drawable.eldense_logo;
                }
                // Ferrol
                else if (club.equalsIgnoreCase("ferrol") || club.contains("Ferrol")) {
                    // This entry mixes an exact code with a case-sensitive substring test, so any
                    // club string containing "Ferrol", for example "Racing Ferrol", lands here.
                    // "ferrol" in lower case matches only through the exact code test.
                    return type == 1 ? R.drawable.ferrol : R.drawable.ferrol_logo;
                }
                // Ibiza
                else if (club.equalsIgnoreCase("ibiza") || club.equalsIgnoreCase("UD Ibiza")) {
                    return type == 1 ? R.drawable.udibiza : R.drawable.udibiza_logo;
                }
                // Leganes
                else if (club.equalsIgnoreCase("legan") || club.equalsIgnoreCase("Leganés")) {
                    return type == 1 ? R.drawable.leganes : R.drawable.leganes_logo;
                }
                // LUGO
                else if (club.equalsIgnoreCase("lugo") || club.equalsIgnoreCase("Lugo")) {
                    return type == 1 ? R.drawable.lugo : R.drawable.lugo_logo;
                }
                // Malaga
                else if (club.equalsIgnoreCase("mala") || club.equalsIgnoreCase("Málaga")) {
                    return type == 1 ? R.drawable.malaga : R.drawable.malaga_logo;
                }
                // Mirandes
                else if (club.equalsIgnoreCase("mira") || club.equalsIgnoreCase("Mirandés")) {
                    return type == 1 ? R.drawable.mirandes : R.drawable.mirandes_logo;
                }
                // Palmas
                else if (club.equalsIgnoreCase("palm") || club.equalsIgnoreCase("Las Palmas")) {
                    return type == 1 ? R.drawable.palmas : R.drawable.palmas_logo;
                }
                // Ponferradina
                else if (club.equalsIgnoreCase("ponfe") || club.equalsIgnoreCase("Ponferradina")) {
                    return type == 1 ? R.drawable.ponferradina : R.drawable.ponferradina_logo;
                }
                // racing
                else if (club.equalsIgnoreCase("racin") || club.equalsIgnoreCase("Racing de Santander")) {
                    return type == 1 ? R.drawable.racing_santander : R.drawable.racing_santander_logo;
                }
                // oviedo
                else if (club.equalsIgnoreCase("ovied") || club.equalsIgnoreCase("Real Oviedo")) {
                    return type == 1 ? R.drawable.roviedo : R.drawable.roviedo_logo;
                }
                // gijon
                else if (club.equalsIgnoreCase("gijon") || club.equalsIgnoreCase("Sporting de Gijón")) {
                    return type == 1 ? R.drawable.rsgijon : R.drawable.rsgijon_logo;
                }
                // sabadell
                else if (club.equalsIgnoreCase("saba") || club.equalsIgnoreCase("Sabadell")) {
                    return type == 1 ? R.drawable.sabadell : R.drawable.sabadell_logo;
                }
                // Tenerife
                else if (club.equalsIgnoreCase("tene") || club.equalsIgnoreCase("Tenerife")) {
                    return type == 1 ? R.drawable.tenerife : R.drawable.tenerife_logo;
                }
                // UDLogrones
                else if (club.equalsIgnoreCase("udlogro") || club.equalsIgnoreCase("Logroñés")) {
                    return type == 1 ? R.drawable.udlogrones : R.drawable.udlogrones_logo;
                }
                // ZARAGOZA
                else if (club.equalsIgnoreCase("zara") || club.equalsIgnoreCase("Real Zaragoza")) {
                    return type == 1 ? R.drawable.rzaragoza : R.drawable.rzaragoza_logo;
                }
                else if (club.equalsIgnoreCase("dcoru") || club.equalsIgnoreCase("fdcoru") || club.equalsIgnoreCase("Deportivo la Coruña")) {
                    // This entry accepts two codes and a display name. The entries after it, up to
                    // "ftere", accept only their prefixed codes.
                    return type == 1 ? R.drawable.lacoruna : R.drawable.lacoruna_logo;
                } else if (club.equalsIgnoreCase("falha")) {
                    return type == 1 ? R.drawable.falhama : R.drawable.falhama_logo;
                } else if (club.equalsIgnoreCase("fhuelva")) {
                    return type == 1 ? R.drawable.huelva : R.drawable.huelva_logo;
                } else if (club.equalsIgnoreCase("flogro")) {
                    return type == 1 ? R.drawable.logrono : R.drawable.logrono_logo;
                } else if (club.equalsIgnoreCase("fplana")) {
                    return type == 1 ? R.drawable.fplanas : R.drawable.fplanas_logo;
                } else if (club.equalsIgnoreCase("ftene")) {
                    return type == 1 ? R.drawable.ftenerife : R.drawable.ftenerife_logo;
                } else if (club.equalsIgnoreCase("ftere")) {
                    return type == 1 ? R.drawable.santateresa : R.drawable.santateresa_logo;
                }
                // Team main
                else if (club.equalsIgnoreCase("liga")) {
                    // In this block the team-main keys come before the trophies; the key sets do
                    // not overlap, so the order between the two groups does not change any result.
                    return type == 1 ? R.drawable.laliga_liga : no_logo;
                } else if (club.equalsIgnoreCase("ligafemenil")) {
                    return type == 1 ? R.drawable.laliga_ligafemenil : no_logo;
                } else if (club.equalsIgnoreCase("copa")) {
                    return type == 1 ? R.drawable.laliga_copa : no_logo;
                } else if (club.equalsIgnoreCase("ascenso")) {
                    return type == 1 ? R.drawable.laliga_ascenso : no_logo;
                } else if (club.equalsIgnoreCase("seleccion")) {
                    return type == 1 ? R.drawable.laliga_seleccion : R.drawable.laliga_seleccion_logo;
                }
                // Trophies
                else if (club.equalsIgnoreCase("trophy_liga")) {
                    return R.drawable.laliga_trofeo_liga;
                } else if (club.equalsIgnoreCase("trophy_ascenso")) {
                    return R.drawable.laliga_trofeo_ascenso;
                } else if (club.equalsIgnoreCase("trophy_copa")) {
                    return R.drawable.laliga_trofeo_copa;
                } else if(club.equalsIgnoreCase("trophy_femenil")) {
                    return R.drawable.laliga_trofeo_ligafemenil;
                }
                // lower divisions
                else if (club.contains("level3")) {
                    // These reuse the same level tokens as the first block. When specialLeague is
                    // 100 the first block answers them first, so this return is reached only for
                    // group 1003 without the special league.
                    return type == 1 ? R.drawable.level3_primera_rfef : R.drawable.level3_primera_rfef_logo;
                }
                else if (club.contains("level4")) {
                    return type == 1 ? R.drawable.level4_segunda_rfef : R.drawable.level4_segunda_rfef_logo;
                }
                else if (club.contains("level5")) {
                    // Only level3 to level5 are handled in this block. A "level6" or "level7" key
                    // under group 1003 alone falls through to the international section and then
                    // the fallback.
                    return type == 1? R.drawable.level5_tercera_rfef : R.drawable.level5_tercera_rfef_logo;
                }
            }
            // Eligible for specialLeague 100 or group 1004. It is the last gated block; after it,
            // only the ungated international checks remain.
            if (specialLeague == 100 || leagueGroup == 1004) {
                // Austin
                if (club.equalsIgnoreCase("aust") || club.equalsIgnoreCase("Austin")) {
                    return type == 1 ? R.drawable.austin : R.drawable.austin_logo;
                }
                // Atlanta United
                else if (club.equalsIgnoreCase("atla") || club.equalsIgnoreCase("Atlanta United")) {
                    return type == 1 ? R.drawable.atlanta : R.drawable.atlanta_logo;
                }
                // Charlotte
                else if (club.equalsIgnoreCase("charlo") || club.equalsIgnoreCase("Charlotte")) {
                    return type == 1 ? R.drawable.charlotte : R.drawable.charlotte_logo;
                }
                // Chicago Fire
                else if (club.equalsIgnoreCase("chic") || club.equalsIgnoreCase("Chicago Fire")) {
                    return type == 1 ? R.drawable.chicago : R.drawable.chicago_logo;
                }
                // Cincinnati
                else if (club.equalsIgnoreCase("cinci") || club.equalsIgnoreCase("Cincinnati")) {
                    return type == 1 ? R.drawable.cincinnati : R.drawable.cincinnati_logo;
                }
                // Colorado
                else if (club.equalsIgnoreCase("colo") || club.equalsIgnoreCase("Colorado Rapids")) {
                    return type == 1 ? R.drawable.colorado : R.drawable.colorado_logo;
                }
                // Columbus
                else if (club.equalsIgnoreCase("colu") || club.equalsIgnoreCase("Columbus Crew")) {
                    return type == 1 ? R.drawable.columbus : R.drawable.columbus_logo;
                }
                // Dallas
                else if (club.equalsIgnoreCase("dall") || club.equalsIgnoreCase("Dallas")) {
                    return type == 1 ? R.drawable.dallas : R.drawable.dallas_logo;
                }
                // DC United
                else if (club.equalsIgnoreCase("dc") || club.equalsIgnoreCase("DC United")) {
                    // "dc" is compared as a whole key, so longer keys beginning with it, such as
                    // "dcoru", never land here.
                    return type == 1 ? R.drawable.dc_united : R.drawable.dc_united_logo;
                }
                // LA Galaxy
                else if (club.equalsIgnoreCase("gala") || club.equalsIgnoreCase("LA Galaxy")) {
                    return type == 1 ? R.drawable.galaxy : R.drawable.galaxy_logo;
                }
                // Houston
                else if (club.equalsIgnoreCase("hous") || club.equalsIgnoreCase("Houston Dynamo")) {
                    return type == 1 ? R.drawable.houston : R.drawable.houston_logo;
                }
                // San Jose
                else if (club.equalsIgnoreCase("sjose") || club.equalsIgnoreCase("San Jose Earthquakes")) {
                    return type == 1 ? R.drawable.sanjose : R.drawable.sanjose_logo;
                }
                // sporting Kansas
                else if (club.equalsIgnoreCase("kans") || club.equalsIgnoreCase("Sporting Kansas City")) {
                    return type == 1 ? R.drawable.kansas : R.drawable.kansas_logo;
                }
                // LAFC
                else if (club.equalsIgnoreCase("lafc") || club.equalsIgnoreCase("Los Angeles FC")) {
                    return type == 1 ? R.drawable.lafc : R.drawable.lafc_logo;
                }
                // Miami
                else if (club.equalsIgnoreCase("miami") || club.equalsIgnoreCase("Inter Miami")) {
                    return type == 1 ? R.drawable.miami : R.drawable.miami_logo;
                }
                // Minnesota
                else if (club.equalsIgnoreCase("minne") || club.equalsIgnoreCase("Minnesota United")) {
                    return type == 1 ? R.drawable.minnesota : R.drawable.minnesota_logo;
                }
                // Montreal
                else if (club.equalsIgnoreCase("montrl") || club.equalsIgnoreCase("Montréal")) {
                    return type == 1 ? R.drawable.montreal : R.drawable.montreal_logo;
                }
                // Nashville
                else if (club.equalsIgnoreCase("nash") || club.equalsIgnoreCase("Nashville")) {
                    return type == 1 ? R.drawable.nashville : R.drawable.nashville_logo;
                }
                // New England Rev.
                else if (club.equalsIgnoreCase("newe") || club.equalsIgnoreCase("New England Revolution")) {
                    return type == 1 ? R.drawable.newengland : R.drawable.newengland_logo;
                }
                // New York C.
                else if (club.equalsIgnoreCase("ny") || club.equalsIgnoreCase("New York City")) {
                    // The two-letter code "ny" is an exact match and does not catch "redb" or
                    // display names containing "New York".
                    return type == 1 ? R.drawable.newyork : R.drawable.newyork_logo;
                }
                // Orlando City
                else if (club.equalsIgnoreCase("orla") || club.equalsIgnoreCase("Orlando City")) {
                    return type == 1 ? R.drawable.orlando : R.drawable.orlando_logo;
                }
                // Philadelphia Union
                else if (club.equalsIgnoreCase("phil") || club.equalsIgnoreCase("Philadelphia Union")) {
                    return type == 1 ? R.drawable.philadelphia : R.drawable.philadelphia_logo;
                }
                // Portland Timbers
                else if (club.equalsIgnoreCase("port") || club.equalsIgnoreCase("Portland Timbers")) {
                    // "port" is distinct from "ports" in the first block and from "sport" in the
                    // national section, because all three are whole-string comparisons.
                    return type == 1 ? R.drawable.portland : R.drawable.portland_logo;
                }
                // New York RB
                else if (club.equalsIgnoreCase("redb") || club.equalsIgnoreCase("NY Red Bulls")) {
                    return type == 1 ? R.drawable.redbull : R.drawable.redbull_logo;
                }
                // Real Salt
                else if (club.equalsIgnoreCase("salt") || club.equalsIgnoreCase("Real Salt Lake")) {
                    return type == 1 ? R.drawable.realsalt : R.drawable.realsalt_logo;
                }
                // Seattle Sounders
                else if (club.equalsIgnoreCase("seat") || club.equalsIgnoreCase("Seattle Sounders")) {
                    return type == 1 ? R.drawable.seattle : R.drawable.seattle_logo;
                }
                // St. Louis
                else if (club.equalsIgnoreCase("louis") || club.equalsIgnoreCase("St. Louis")) {
                    return type == 1 ? R.drawable.st_louis : R.drawable.st_louis_logo;
                }
                // Toronto
                else if (club.equalsIgnoreCase("toro") || club.equalsIgnoreCase("Toronto")) {
                    return type == 1 ? R.drawable.toronto : R.drawable.toronto_logo;
                }
                // Vancouver Whitecaps
                else if (club.equalsIgnoreCase("vanc") || club.equalsIgnoreCase("Vancouver Whitecaps")) {
                    return type == 1 ? R.drawable.vancouver : R.drawable.vancouver_logo;
                }
                else if (club.equalsIgnoreCase("fangel")) {
                    // Entries from here to "fwash" accept only a prefixed code, with no display
                    // name.
                    return type == 1 ? R.drawable.fangel : R.drawable.fangel_logo;
                } else if (club.equalsIgnoreCase("fcaro")) {
                    return type == 1 ? R.drawable.fnorthcarolina : R.drawable.fnorthcarolina_logo;
                } else if (club.equalsIgnoreCase("fchic")) {
                    return type == 1 ? R.drawable.fchicago : R.drawable.fchicago_logo;
                } else if (club.equalsIgnoreCase("fdiego")) {
                    return type == 1 ? R.drawable.fdiego : R.drawable.fdiego_logo;
                } else if (club.equalsIgnoreCase("fhous")) {
                    return type == 1 ? R.drawable.fhouston : R.drawable.fhouston_logo;
                } else if (club.equalsIgnoreCase("fkans")) {
                    return type == 1 ? R.drawable.fkansas : R.drawable.fkansas_logo;
                } else if (club.equalsIgnoreCase("floui")) {
                    return type == 1 ? R.drawable.flouisville : R.drawable.flouisville_logo;
                } else if (club.equalsIgnoreCase("fnj")) {
                    return type == 1 ? R.drawable.fnj : R.drawable.fnj_logo;
                } else if (club.equalsIgnoreCase("forla")) {
                    return type == 1 ? R.drawable.forlando : R.drawable.forlando_logo;
                } else if (club.equalsIgnoreCase("fport")) {
                    return type == 1 ? R.drawable.fportland : R.drawable.fportland_logo;
                } else if (club.equalsIgnoreCase("frei")) {
                    return type == 1 ? R.drawable.freign : R.drawable.freign_logo;
                } else if (club.equalsIgnoreCase("fwash")) {
                    return type == 1 ? R.drawable.fwashington : R.drawable.fwashington_logo;
                }
                // Trophies
                else if (club.equalsIgnoreCase("trophy_liga")) {
                    return R.drawable.mls_trofeo_liga;
                } else if (club.equalsIgnoreCase("trophy_shield")) {
                    // "trophy_shield" appears only in this block. Under specialLeague 100 the
                    // earlier blocks do not match it, so it always resolves here when this block
                    // is eligible.
                    return R.drawable.mls_trofeo_shield;
                } else if (club.equalsIgnoreCase("trophy_copa")) {
                    return R.drawable.mls_trofeo_copa;
                }else if(club.equalsIgnoreCase("trophy_femenil")){
                    return R.drawable.mls_trofeo_ligafemenil;
                }
                // Team main
                else if (club.equalsIgnoreCase("liga")) {
                    // This block has no "copa" or "ascenso" team-main entry. With group 1004 alone
                    // those keys fall through the international section to the fallback, which for
                    // type 1 is the unknown image rather than no_logo.
                    return type == 1 ? R.drawable.mls_liga : no_logo;
                } else if (club.equalsIgnoreCase("ligafemenil")) {
                    return type == 1 ? R.drawable.mls_ligafemenil : no_logo;
                } else if (club.equalsIgnoreCase("seleccion")) {
                    return type == 1 ? R.drawable.mls_seleccion : R.drawable.mls_seleccion_logo;
                }
            }
            // International
            // UEFA
            if (club.equalsIgnoreCase("uefa")) {
                // The checks from here on have no group gate, so every league reaches them when
                // nothing above returned. For example club "psg" with any league ends at its
                // branch below.
                return type == 1 ? R.drawable.uefa : R.drawable.uefa_logo;
            }
            // CONMEBOL
            else if (club.equalsIgnoreCase("conmebol")) {
                return type == 1 ? R.drawable.conmebol : R.drawable.conmebol_logo;
            }
            //CONCACAF
            else if (club.equalsIgnoreCase("concacaf")) {
                return type == 1 ? R.drawable.concacaf : R.drawable.concacaf_logo;
            }
            // trophies
            else if (club.equalsIgnoreCase("trophy_uefach")) {
                // As with the group trophies, these two ignore type and return one drawable for
                // both image and logo requests.
                return R.drawable.uefach_trophy;
            } else if (club.equalsIgnoreCase("trophy_worldcup")) {
                return R.drawable.world_cup_trophy;
            }
            // club teams
            else if (club.equalsIgnoreCase("ajax")) {
                // Club entries here use three forms: some only exact codes, some only substrings,
                // and some a case-sensitive substring of the display name together with an exact
                // code.
                return type == 1 ? R.drawable.ajax : R.drawable.ajax_logo;
            } else if (club.equalsIgnoreCase("antwerp") || club.equalsIgnoreCase("antwe")) {
                return type == 1 ? R.drawable.antwerp : R.drawable.antwerp_logo;
            } else if (club.contains("Bayern München") || club.equalsIgnoreCase("munich")) {
                // "FC Bayern München" matches through contains. "bayern münchen" in lower case
                // matches neither test, because contains is case-sensitive and the exact code test
                // expects "munich".
                return type == 1 ? R.drawable.munich : R.drawable.munich_logo;
            } else if (club.contains("Benfica") || club.equalsIgnoreCase("benf")) {
                return type == 1 ? R.drawable.benfica : R.drawable.benfica_logo;
            } else if (club.contains("Borussia Dortmund") || club.equalsIgnoreCase("dortm")) {
                return type == 1 ? R.drawable.borussia_dortmund : R.drawable.borussia_dortmund_logo;
            } else if (club.equalsIgnoreCase("bmonch")) {
                // Entries with only a code, such as "bmonch", return a specific image but the
                // shared unknown_logo for a logo request.
                return type == 1 ? R.drawable.borussia_monchengladbach : R.drawable.unknown_logo;
            } else if (club.equalsIgnoreCase("braga")) {
                return type == 1 ? R.drawable.braga : R.drawable.braga_logo;
            } else if (club.contains("Brugge") || club.equalsIgnoreCase("brugg")) {
                return type == 1 ? R.drawable.brugge : R.drawable.brugge_logo;
            } else if (club.contains("Celtic") || club.equalsIgnoreCase("celti")) {
                return type == 1 ? R.drawable.celtic : R.drawable.celtic_logo;
            } else if (club.contains("København") || club.equalsIgnoreCase("copen")) {
                return type == 1 ? R.drawable.copenhague : R.drawable.copenhague_logo;
            } else if (club.equalsIgnoreCase("crvena")) {
                return type == 1 ? R.drawable.crvena_zvezda : R.drawable.crvena_zvezda_logo;
            } else if (club.contains("Dinamo Zagreb") || club.equalsIgnoreCase("zagreb")) {
                return type == 1 ? R.drawable.dinamo_zagreb : R.drawable.dinamo_zagreb_logo;
            } else if (club.contains("Eintracht Frankfurt") || club.equalsIgnoreCase("eintra")) {
                return type == 1 ? R.drawable.eintracht_frankfurt : R.drawable.eintracht_frankfurt_logo;
            } else if (club.equalsIgnoreCase("etienn")) {
                return type == 1 ? R.drawable.saint_etienne : R.drawable.unknown_logo;
            } else if (club.equalsIgnoreCase("feyen")) {
                return type == 1 ? R.drawable.feyenoord_rotterdam : R.drawable.feyenoord_rotterdam_logo;
            } else if (club.equalsIgnoreCase("fioren")) {
                return type == 1 ? R.drawable.fiorentina : R.drawable.unknown_logo;
            } else if (club.contains("Galatasaray") || club.equalsIgnoreCase("galata")) {
                return type == 1 ? R.drawable.galatasaray : R.drawable.galatasaray_logo;
            } else if (club.equalsIgnoreCase("hamb")) {
                return type == 1 ? R.drawable.hamburger : R.drawable.unknown_logo;
            } else if (club.contains("Internazionale Milano") || club.equalsIgnoreCase("inter")) {
                return type == 1 ? R.drawable.inter : R.drawable.inter_logo;
            } else if (club.contains("Juventus") || club.equalsIgnoreCase("juve")) {
                return type == 1 ? R.drawable.juventus : R.drawable.juventus_logo;
            } else if (club.contains("Leipzig") || club.equalsIgnoreCase("leipz")) {
                return type == 1 ? R.drawable.leipzig : R.drawable.leipzig_logo;
            } else if (club.equalsIgnoreCase("lazio")) {
                return type == 1 ? R.drawable.lazio : R.drawable.lazio_logo;
            } else if (club.equalsIgnoreCase("lens")) {
                return type == 1 ? R.drawable.lens : R.drawable.lens_logo;
            } else if (club.contains("Leverkusen") || club.equalsIgnoreCase("leverk")) {
                return type == 1 ? R.drawable.bayer_leverkusen : R.drawable.bayer_leverkusen_logo;
            } else if (club.contains("Maccabi Haifa") || club.equalsIgnoreCase("haifa")) {
                return type == 1 ? R.drawable.maccabi_haifa : R.drawable.maccabi_haifa_logo;
            } else if (club.contains("AC Milan") || club.equalsIgnoreCase("milan")) {
                return type == 1 ? R.drawable.milan : R.drawable.milan_logo;
            } else if (club.equalsIgnoreCase("malmo")) {
                return type == 1 ? R.drawable.malmo : R.drawable.unknown_logo;
            } else if (club.contains("Marseille") || club.equalsIgnoreCase("marse")) {
                return type == 1 ? R.drawable.marseille : R.drawable.marseille_logo;
            } else if (club.equalsIgnoreCase("monaco")) {
                return type == 1 ? R.drawable.monaco : R.drawable.unknown_logo;
            } else if (club.contains("Napoli") || club.equalsIgnoreCase("napo")) {
                return type == 1 ? R.drawable.napoli : R.drawable.napoli_logo;
            } else if (club.equalsIgnoreCase("panath")) {
                return type == 1 ? R.drawable.panathinaikos : R.drawable.unknown_logo;
            } else if(club.equalsIgnoreCase("prtizn")) {
                return type == 1? R.drawable.partizan : R.drawable.unknown_logo;
            } else if (club.equalsIgnoreCase("porto")) {
                return type == 1 ? R.drawable.porto : R.drawable.porto_logo;
            } else if (club.contains("Paris Saint-Germain") || club.equalsIgnoreCase("psg")) {
                return type == 1 ? R.drawable.psg : R.drawable.psg_logo;
            } else if (club.contains("PSV Eindhoven") || club.equalsIgnoreCase("psv")) {
                return type == 1 ? R.drawable.psv : R.drawable.psv_logo;
            } else if (club.contains("Rangers") || club.equalsIgnoreCase("range")) {
                // contains matches the word anywhere in the key, so "Glasgow Rangers" lands here.
                // A longer name containing "Rangers" that was already claimed by an earlier branch
                // never gets this far.
                return type == 1 ? R.drawable.rangers : R.drawable.rangers_logo;
            } else if (club.equalsIgnoreCase("reims")) {
                return type == 1 ? R.drawable.reims : R.drawable.unknown_logo;
            } else if (club.equalsIgnoreCase("roma")) {
                return type == 1 ? R.drawable.roma : R.drawable.roma_logo;
            } else if (club.contains("Salzburg") || club.equalsIgnoreCase("salz")) {
                return type == 1 ? R.drawable.salzburg : R.drawable.salzburg_logo;
            } else if (club.equalsIgnoreCase("sampd")) {
                return type == 1 ? R.drawable.sampdoria : R.drawable.unknown_logo;
            } else if (club.contains("Shakhtar Donetsk") || club.equalsIgnoreCase("shakh")) {
                return type == 1 ? R.drawable.shakhtar_donetsk : R.drawable.shakhtar_donetsk_logo;
            } else if(club.contains("Sporting") || club.equalsIgnoreCase("sprtn")) {
                return type == 1? R.drawable.sporting : R.drawable.sporting_logo;
            } else if (club.equalsIgnoreCase("steaua")) {
                return type == 1 ? R.drawable.steaua_bucuresti : R.drawable.unknown_logo;
            } else if (club.contains("Union Berlin") || club.equalsIgnoreCase("berlin")) {
                return type == 1 ? R.drawable.union_berlin : R.drawable.union_berlin_logo;
            } else if (club.contains("Viktoria Plzeň") || club.equalsIgnoreCase("vplzen")) {
                return type == 1 ? R.drawable.viktoria_plzen : R.drawable.viktoria_plzen_logo;
            } else if (club.contains("Young Boys") || club.equalsIgnoreCase("yb")) {
                // "yb" is compared as a whole key ignoring case, so it matches "YB" but not keys
                // that merely start with those letters.
                return type == 1 ? R.drawable.young_boys : R.drawable.young_boys_logo;
            }
            // Country Region flag and logo
            // Germany
            else if (club.contains("Alemania") || club.equalsIgnoreCase("salem")) {
                // National sides are matched by a case-sensitive substring of the Spanish display
                // name, or by a code starting with "s" compared ignoring case. Names with accents,
                // such as "Bélgica", must include the accent for the substring test to succeed.
                return type == 1 ? R.drawable.alemania_seleccion_flag : R.drawable.alemania_seleccion_logo;
            }
            // Saudi Arabia
            else if (club.contains("Arabia Saudita") || club.equalsIgnoreCase("sasau")) {
                return type == 1 ? R.drawable.arabiasaudita_seleccion_flag : R.drawable.arabiasaudita_seleccion_logo;
            }
            // Argentina
            else if (club.contains("Argentina") || club.equalsIgnoreCase("sarge")) {
                return type == 1 ? R.drawable.argentina_seleccion_flag : R.drawable.argentina_seleccion_logo;
            }
            // Australia
            else if (club.contains("Australia") || club.equalsIgnoreCase("saust")) {
                return type == 1 ? R.drawable.australia_seleccion_flag : R.drawable.australia_seleccion_logo;
            }
            // Belgium
            else if (club.contains("Bélgica") || club.equalsIgnoreCase("sbelg")) {
                return type == 1 ? R.drawable.belgica_seleccion_flag : R.drawable.belgica_seleccion_logo;
            }
            // Brazil
            else if (club.contains("Brasil")|| club.equalsIgnoreCase("sbras")) {
                return type == 1 ? R.drawable.brasil_seleccion_flag : R.drawable.brasil_seleccion_logo;
            }
            // Cameroon
            else if (club.contains("Camerún")|| club.equalsIgnoreCase("scame")) {
                return type == 1 ? R.drawable.camerun_seleccion_flag : R.drawable.camerun_seleccion_logo;
            }
            // Canada
            else if (club.contains("Canadá") || club.equalsIgnoreCase("scana")) {
                return type == 1 ? R.drawable.canada_seleccion_flag : R.drawable.canada_seleccion_logo;
            }
            // Chile
            else if (club.contains("Chile")) {
                // "Chile" and "Colombia" below have only the substring test and no code, so only a
                // display name containing that exact text reaches these returns.
                return type == 1 ? R.drawable.unknown : R.drawable.chile_seleccion_logo;
            }
            // Colombia
            else if (club.contains("Colombia")) {
                return type == 1 ? R.drawable.unknown : R.drawable.colombia_seleccion_logo;
            }
            // Korea
            else if (club.contains("Corea del Sur") || club.equalsIgnoreCase("score")) {
                return type == 1 ? R.drawable.surkorea_seleccion_flag : R.drawable.surkorea_seleccion_logo;
            }
            // Costa Rica
            else if (club.contains("Costa Rica") || club.equalsIgnoreCase("scric")) {
                return type == 1 ? R.drawable.costarica_seleccion_flag : R.drawable.costarica_seleccion_logo;
            }
            // croatia
            else if (club.contains("Croacia") || club.equalsIgnoreCase("scroa")) {
                return type == 1 ? R.drawable.croacia_seleccion_flag : R.drawable.croacia_seleccion_logo;
            }
            // denmark
            else if (club.contains("Dinamarca")|| club.equalsIgnoreCase("sdina")) {
                return type == 1 ? R.drawable.dinamarca_seleccion_flag : R.drawable.dinamarca_seleccion_logo;
            }
            // ecua
            else if (club.contains("Ecuador")|| club.equalsIgnoreCase("secua")) {
                return type == 1 ? R.drawable.ecuador_seleccion_flag : R.drawable.ecuador_seleccion_logo;
            }
            // Spain
            else if (club.contains("España")|| club.equalsIgnoreCase("sespa")) {
                // The Spain, USA, Mexico and England entries return the seleccion_flag and
                // seleccion_logo drawables with the laliga_, mls_, lmx_ and premier_ prefixes.
                // Their logo is the same one the "seleccion" key returns in the matching gated
                // block.
                return type == 1 ? R.drawable.laliga_seleccion_flag : R.drawable.laliga_seleccion_logo;
            }
            // USA
            else if (club.contains("Estados Unidos")|| club.equalsIgnoreCase("seeuu")) {
                return type == 1 ? R.drawable.mls_seleccion_flag : R.drawable.mls_seleccion_logo;
            }
            // France
            else if (club.contains("Francia") || club.equalsIgnoreCase("sfran")) {
                return type == 1 ? R.drawable.francia_seleccion_flag : R.drawable.francia_seleccion_logo;
            }
            // gales
            else if (club.contains("Gales") || club.equalsIgnoreCase("sgale")) {
                return type == 1 ? R.drawable.gales_seleccion_flag : R.drawable.gales_seleccion_logo;
            }
            // ghana
            else if (club.contains("Ghana") || club.equalsIgnoreCase("sghan")) {
                return type == 1 ? R.drawable.ghana_seleccion_flag : R.drawable.ghana_seleccion_logo;
            }
            // england
            else if (club.contains("Inglaterra") || club.equalsIgnoreCase("singl")) {
                return type == 1 ? R.drawable.premier_seleccion_flag : R.drawable.premier_seleccion_logo;
            }
            // iran
            else if (club.contains("Irán") || club.equalsIgnoreCase("siran")) {
                return type == 1 ? R.drawable.iran_seleccion_flag : R.drawable.iran_seleccion_logo;
            }
            // italy
            else if (club.contains("Italia") || club.equalsIgnoreCase("sital")) {
                return type == 1 ? R.drawable.italia_seleccion_flag : R.drawable.italia_seleccion_logo;
            }
            // japon
            else if (club.contains("Japón") || club.equalsIgnoreCase("sjapo")) {
                return type == 1 ? R.drawable.japon_seleccion_flag : R.drawable.japon_seleccion_logo;
            }
            // Qatar
            else if (club.contains("Catar") || club.equalsIgnoreCase("scata")) {
                // The side is matched under its Spanish spelling "Catar" or the code "scata".
                return type == 1 ? R.drawable.qatar_seleccion_flag : R.drawable.qatar_seleccion_logo;
            }
            // morocco
            else if (club.contains("Marruecos") || club.equalsIgnoreCase("smarr")) {
                return type == 1 ? R.drawable.marruecos_seleccion_flag : R.drawable.marruecos_seleccion_logo;
            }
            // mexi
            else if (club.contains("México") || club.equalsIgnoreCase("smexi")) {
                return type == 1 ? R.drawable.lmx_seleccion_flag : R.drawable.lmx_seleccion_logo;
            }
            // netherlands
            else if (club.contains("Países Bajos") || club.equalsIgnoreCase("spbaj")) {
                return type == 1 ? R.drawable.paises_bajos_seleccion_flag : R.drawable.paises_bajos_seleccion_logo;
            }
            // peru
            else if (club.contains("Perú")) {
                return type == 1 ? R.drawable.unknown : R.drawable.peru_seleccion_logo;
            }
            // polonia
            else if (club.contains("Polonia") || club.equalsIgnoreCase("spolo")) {
                return type == 1 ? R.drawable.polonia_seleccion_flag : R.drawable.polonia_seleccion_logo;
            }
            // portugal
            else if (club.contains("Portugal") || club.equalsIgnoreCase("sport")) {
                // The code "sport" reaches this line because the earlier "Sporting" test is a
                // case-sensitive substring that "sport" does not contain, and the "sprtn" code
                // does not equal it.
                return type == 1 ? R.drawable.portugal_seleccion_flag : R.drawable.portugal_seleccion_logo;
            }
            // senegal
            else if (club.contains("Senegal") || club.equalsIgnoreCase("ssene")) {
                return type == 1 ? R.drawable.senegal_seleccion_flag : R.drawable.senegal_seleccion_logo;
            }
            // serbia
            else if (club.contains("Serbia") || club.equalsIgnoreCase("sserb")) {
                return type == 1 ? R.drawable.serbia_seleccion_flag : R.drawable.serbia_seleccion_logo;
            }
            // suiza
            else if (club.contains("Suiza") || club.equalsIgnoreCase("ssuiz")) {
                return type == 1 ? R.drawable.suiza_seleccion_flag : R.drawable.suiza_seleccion_logo;
            }
            // tunez
            else if (club.contains("Túnez")|| club.equalsIgnoreCase("stune")) {
                return type == 1 ? R.drawable.tunez_seleccion_flag : R.drawable.tunez_seleccion_logo;
            }
            // uruguay
            else if (club.contains("Uruguay") || club.equalsIgnoreCase("surug")) {
                return type == 1 ? R.drawable.uruguay_seleccion_flag : R.drawable.uruguay_seleccion_logo;
            }
            // missing logos
            // hungary
            else if (club.contains("Hungría") || club.equalsIgnoreCase("shung")) {
                // These national sides have a specific flag image, but a logo request gets the
                // shared unknown_logo, the same drawable as the final fallback.
                return type == 1 ? R.drawable.hungria_seleccion_flag : R.drawable.unknown_logo;
            }
            // czech republic
            else if (club.contains("Rep. Checa") || club.equalsIgnoreCase("srche")) {
                return type == 1 ? R.drawable.republica_checa_seleccion_flag : R.drawable.unknown_logo;
            }
            // swe
            else if (club.contains("Suecia") || club.equalsIgnoreCase("ssuec")) {
                return type == 1 ? R.drawable.suecia_seleccion_flag : R.drawable.unknown_logo;
            }
        } catch (Exception e) {
            // Only e.toString() is logged under the tag "getFlagVal", giving the exception class
            // and message without a stack trace. Execution then continues to the fallback return
            // below.
            Log.e("getFlagVal", e.toString());
        }
        // if not found return default
        return type == 1 ? R.drawable.unknown : R.drawable.unknown_logo;
    }

}
