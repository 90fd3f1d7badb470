package com.gs.garbhsansakar.receiver;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Started once by the music module's home (MainActivity): while it runs, the player's user-action
 * broadcasts reach MusicPlayerNotificationReceiver whichever screen is open.
 */
public class MyService extends Service {

    MusicPlayerNotificationReceiver musicPlayerNotificationReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (musicPlayerNotificationReceiver == null) {
            musicPlayerNotificationReceiver = new MusicPlayerNotificationReceiver();
            registerReceiver(musicPlayerNotificationReceiver, new IntentFilter("com.wappnet.savitrimission.USER_ACTION"));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (musicPlayerNotificationReceiver != null) {
            unregisterReceiver(musicPlayerNotificationReceiver);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
