package helpers;

/** Told when the league data has finished loading (SplashscreenActivity). */
public interface LeagueCallback {
    void onDataLoaded();
}
