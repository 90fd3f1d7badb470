package com.gs.garbhsansakar.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.CommanClass;

/**
 * Answers the player's user-action broadcast (a song starts or resumes) with notification 2, the
 * song now playing as the player saved it. The player cancels notification 2 on pause and at a
 * song's end.
 */
public class MusicPlayerNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommanClass cc = new CommanClass(context);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("music", context.getString(R.string.now_playing), NotificationManager.IMPORTANCE_LOW));
        }
        nm.notify(2, new NotificationCompat.Builder(context, "music")
                .setSmallIcon(R.mipmap.music)
                .setContentTitle(cc.loadPrefString("currentMusicTitle"))
                .setContentText(cc.loadPrefString("currentMusicDesc"))
                .build());
    }
}
