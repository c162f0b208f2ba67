package com.calridor.futbolLigaMexicana;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.text.SimpleDateFormat;

/**
 * Creates and seeds the per-league teams table. One instance serves the single league in leagueId,
 * but createTeams takes the league as a parameter, so a caller can seed a different league through
 * the same open database.
 */
public class LeagueDbHelper {
    /**
     * League code that selects the table name and the seed branch in createTeams. Only 11, 21, 31,
     * 41, 51, 81 and 91 have seed data; any other value creates nothing.
     */
    public final int leagueId;

    /**
     * Handle used for every statement in createTeams. It must be open and writable before
     * createTeams runs, because the method begins a transaction on it directly.
     */
    private SQLiteDatabase database;

    private final SimpleDateFormat dateFormat2;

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
            if (tableExistsFor(1, leagueId)) {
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
                            "  (0,  1, 'asl', 'Atl. San Luis', 'Tuneros', 2013, 'San Luis Potosí, San Luis Potosí', 'Alfonso Lastras Ramírez',        0, 0, 0, 15, 0, 0, 0, 0, 51)," +
                            "(0,  2, 'atls', 'Atlas', 'Zorros/Rojinegros', 1916, 'Guadalajara, Jalisco', 'Jalisco',                                 0, 0, 0, 14, 0, 0, 0, 0, 51)," +
                            "(0,  3, 'ca', 'América', 'Las Aguilas', 1916, 'Ciudad de México, México', 'Azteca',                                    0, 0, 0, 4, 0, 0, 0, 0, 51)," +
                            "(0,  4, 'caz', 'Cruz Azul', 'La Máquina Celeste', 1927, 'Ciudad de México, México', 'Azteca',                          1, 0, 0, 10, 0, 0, 0, 0, 51)," +
                            "(0,  5, 'chv', 'Guadalajara', 'Chivas Rayadas', 1906, 'Guadalajara, Jalisco', 'Akron',                                 0, 0, 0, 6, 0, 0, 0, 0, 51)," +
                            "(0,  6, 'juarez', 'FC Juárez', 'Los Bravos', 2015, 'Ciudad Juárez, Chihuahua', 'Olímpico Benito Juárez',               0, 0, 0, 8, 0, 0, 0, 0, 51)," +
                            "(0,  7, 'leon', 'León', 'Panzas Verdes/La Fiera', 1944, 'León, Guanajuato', 'León',                                    1, 0, 0, 3, 0, 0, 0, 0, 51)," +
                            "(0,  8, 'maza', 'Mazatlán FC', 'Los Cañoneros', 2020, 'Mazatlán, Sinaloa', 'Mazatlán `El Kraken´',                     0, 0, 0, 8, 0, 0, 0, 0, 51)," +
                            "(0,  9, 'mont', 'Monterrey', 'Rayados', 1945, 'Guadalupe, Nuevo León', 'BBVA',                                         0, 0, 0, 2, 0, 0, 0, 0, 51)," +
                            "(0, 10, 'nec', 'Necaxa', 'Los Rayos', 1923, 'Aguascalientes, Aguascalientes', 'Victoria',                              0, 0, 0, 11, 0, 0, 0, 0, 51)," +
                            "(0, 11, 'pac', 'Pachuca', 'Tuzos', 1901, 'Pachuca, Hidalgo', 'Hidalgo',                                                0, 0, 0, 0, 0, 0, 0, 0, 51)," +
                            "(0, 12, 'pue', 'Puebla', 'Los Camoteros/La Franja', 1944, 'Puebla, Puebla', 'Cuauhtémoc',                              0, 0, 0, 5, 0, 0, 0, 0, 51)," +
                            "(0, 13, 'pum', 'UNAM', 'Pumas', 1954, 'Ciudad de México, México', 'Olímpico Universitario',                            0, 0, 0, 13, 0, 0, 0, 0, 51)," +
                            "(0, 14, 'qro', 'Querétaro', 'Gallos Blancos', 1950, 'Querétaro, Querétaro', 'Corregidora',                             0, 0, 0, 12, 0, 0, 0, 0, 51)," +
                            "(0, 15, 'san', 'Santos', 'Guerreros', 1983, 'Torreón, Coahuila', 'Corona TSM',                                         0, 0, 0, 9, 0, 0, 0, 0, 51)," +
                            "(0, 16, 'tig', 'Tigres', 'Auriazules/La U de Nuevo León', 1960, 'San Nicolás de los Garza, Nuevo León', 'Universitario', 0, 1, 0, 1, 0, 0, 0, 0, 51)," +
                            "(0, 17, 'tiju', 'Tijuana', 'Xoloitzcuintles', 2007, 'Tijuana, Baja California', 'Caliente',                            0, 0, 0, 12, 0, 0, 0, 0, 51)," +
                            "(0, 18, 'tol', 'Toluca', 'Los Diablos Rojos', 1917, 'Toluca, México', 'Nemesio Diez',                                  0, 0, 0, 7, 0, 0, 0, 0, 51)," +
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
            // also runs on the early return when the table name is empty and when tableExistsFor
            // returns false, where no transaction was begun here.
            endTransactionSafely();
        }
    }
}
