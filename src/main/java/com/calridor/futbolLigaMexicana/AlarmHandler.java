package com.calridor.futbolLigaMexicana;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the exact alarms set through LeagueUtils.setAlarmExact: SET_ALARM_ACTION shows the
 * reminder of an upcoming match, UPDATE_DB runs the full data update as UpdateWorker does.
 */
public class AlarmHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("SET_ALARM_ACTION".equals(intent.getAction())) {
            // The id is the one the alarm was set with, so each match keeps its own notification.
            String text = intent.getStringExtra("matchInfo") + " " + context.getString(R.string.matchStartedOrAboutTo);
            LeagueUtils.showNotification(context, new Intent(context, MatchesMultiLeague.class),
                    intent.getIntExtra("matchID", 0), text, text, 1);
        } else if ("UPDATE_DB".equals(intent.getAction())) {
            // The update goes to the network and waits for it, so it runs off the main thread.
            final PendingResult pendingResult = goAsync();
            final Context appContext = context.getApplicationContext();
            new Thread(() -> {
                try {
                    LeagueUtils.initialize(appContext);
                    String supportedLeagues = new SubscriptionManager(appContext).getSupportedLeagues();
                    new LeagueDbHelper(appContext).updateAllDB(100, supportedLeagues);
                } catch (Exception e) {
                    Log.e("AlarmHandler_update", e.toString());
                } finally {
                    pendingResult.finish();
                }
            }).start();
        }
    }
}
