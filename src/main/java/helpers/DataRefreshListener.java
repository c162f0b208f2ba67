package helpers;

/**
 * Told by LeagueUtils after a database refresh, possibly off the UI thread. The code is the
 * request that ran, 100 meaning all.
 */
public interface DataRefreshListener {
    void onDataRefreshed(int requestCode);
}
