/*
 * Runs as a background WorkManager job that refreshes the local league database. It initializes
 * LeagueUtils with the application context, asks SubscriptionManager for the supported leagues and
 * passes that list to LeagueDbHelper.updateAllDB with flag 100.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class UpdateWorker extends Worker {

    public UpdateWorker(Context theMainContext, WorkerParameters theParams) {
        super(theMainContext, theParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // StrictMode is turned on only when LeagueUtils.adsLoaded is set; the thread policy logs
        // network use on this worker thread.
        if (LeagueUtils.adsLoaded) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks()
                    .detectLeakedClosableObjects().detectLeakedSqlLiteObjects().build());
        }
        try {
            Context context = this.getApplicationContext();
            LeagueUtils.initialize(context);

            SubscriptionManager subMgr = new SubscriptionManager(context);
            String supportedLeagues = subMgr.getSupportedLeagues();
            LeagueDbHelper db = new LeagueDbHelper(context);
            db.updateAllDB(100, supportedLeagues);
        } catch (Exception e) {
            Log.e("UpdateWorker_doWork", e.toString());
        }
        // Success is returned even after a logged exception, so WorkManager never retries a failed
        // refresh.
        return ListenableWorker.Result.success();
    }
}
