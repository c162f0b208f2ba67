package helpers;

import android.content.Context;

import com.calridor.futbolLigaMexicana.LeagueUtils;

/**
 * Puts World Cup (league 91) national-team names and round labels into the app's language. The
 * teams and rounds tables store them in Spanish, so only "en" changes anything.
 */
public class TeamNameFormatter {

    // key (as in the teams seed and getFlagVal), Spanish name, English name
    private static final String[][] TEAMS = {
            {"scata", "Catar", "Qatar"}, {"secua", "Ecuador", "Ecuador"}, {"ssene", "Senegal", "Senegal"},
            {"spbaj", "Países Bajos", "Netherlands"}, {"singl", "Inglaterra", "England"}, {"siran", "Irán", "Iran"},
            {"seeuu", "Estados Unidos", "United States"}, {"sgale", "Gales", "Wales"}, {"sarge", "Argentina", "Argentina"},
            {"sasau", "Arabia Saudita", "Saudi Arabia"}, {"smexi", "México", "Mexico"}, {"spolo", "Polonia", "Poland"},
            {"sfran", "Francia", "France"}, {"saust", "Australia", "Australia"}, {"sdina", "Dinamarca", "Denmark"},
            {"stune", "Túnez", "Tunisia"}, {"sespa", "España", "Spain"}, {"scric", "Costa Rica", "Costa Rica"},
            {"salem", "Alemania", "Germany"}, {"sjapo", "Japón", "Japan"}, {"sbelg", "Bélgica", "Belgium"},
            {"scana", "Canadá", "Canada"}, {"smarr", "Marruecos", "Morocco"}, {"scroa", "Croacia", "Croatia"},
            {"sbras", "Brasil", "Brazil"}, {"sserb", "Serbia", "Serbia"}, {"ssuiz", "Suiza", "Switzerland"},
            {"scame", "Camerún", "Cameroon"}, {"sport", "Portugal", "Portugal"}, {"sghan", "Ghana", "Ghana"},
            {"surug", "Uruguay", "Uruguay"}, {"score", "Corea del Sur", "South Korea"}, {"sital", "Italia", "Italy"},
            {"shung", "Hungría", "Hungary"}, {"srche", "Rep. Checa", "Czech Rep."}, {"ssuec", "Suecia", "Sweden"}};

    // Spanish round words of the jornadas tables and their English; longer phrases come first
    private static final String[][] ROUNDS = {
            {"3er Lugar y Final", "3rd Place and Final"}, {"Dieciseisavos de Final", "Round of 32"},
            {"Octavos de Final", "Round of 16"}, {"Cuartos de Final", "Quarter-finals"},
            {"Semifinales de Conferencia", "Conference Semifinals"}, {"Finales de Conferencia", "Conference Finals"},
            {"Semifinales", "Semifinals"}, {"Fase de Grupos", "Group Stage"}, {"Primera Fase", "First Round"},
            {"Primera Ronda", "First Round"}, {"Segunda Ronda", "Second Round"}, {"Tercer Ronda", "Third Round"},
            {"Cuarta Ronda", "Fourth Round"}, {"Quinta Ronda", "Fifth Round"}, {"Reclasificación", "Play-In"},
            {"Copa MLS", "MLS Cup"}, {"Liguilla", "Playoffs"}, {"Eliminatoria", "Playoff"}, {"Jornada", "Matchday"}};

    /**
     * The name of a national team (its Spanish name or its key) in the language "es" or "en";
     * any other name is returned as it is.
     */
    public static String format(String name, String language) {
        if (name == null) return null;
        for (String[] team : TEAMS) {
            if (name.equalsIgnoreCase(team[0]) || name.equals(team[1]))
                return "en".equalsIgnoreCase(language) ? team[2] : team[1];
        }
        return name;
    }

    /**
     * The round label from a jornadas table, in English when the app's language is "en". The
     * only caller passes false; nothing in the code tells what true would change, so it changes
     * nothing.
     */
    public static String formatTitle(String title, boolean flag, Context context) {
        if (title == null || !"en".equalsIgnoreCase(LeagueUtils.getLanguage(context))) return title;
        for (String[] round : ROUNDS) title = title.replace(round[0], round[1]);
        // "1ra Ronda" ... "6ta Ronda" in the group stages
        return title.replaceAll("(\\d+)(ra|da|ta) Ronda", "Round $1");
    }
}
