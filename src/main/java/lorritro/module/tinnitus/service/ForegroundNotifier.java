/*
 * Call init once with the service before show or hide, as both use the service it keeps. show
 * posts an ongoing notification and makes the service a foreground service; hide leaves the
 * foreground and removes it. The tap and the pause action send the same PendingIntent.
 */
package lorritro.module.tinnitus.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The player's notification: while shown it keeps the service in the foreground; its action sends
 * LORRITRO.ACTION.TINNITUS_TOGGLE_PAUSE back to the service (onStartCommand toggles playback).
 */
public class ForegroundNotifier {
    private static final String CHANNEL = "tinnitus_player";
    /**
     * One fixed id, so each show() replaces the earlier notification instead of adding one.
     */
    private static final int ID = 0x7141;
    private Service service;

    public void init(Service service) {
        this.service = service;
        // Channels exist from API 26; this one takes the app's label as its name, with low
        // importance.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, service.getApplicationInfo().loadLabel(service.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void show() {
        Intent toggle = new Intent(service, service.getClass()).setAction("LORRITRO.ACTION.TINNITUS_TOGGLE_PAUSE");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across shows;
        // FLAG_IMMUTABLE is required when targeting API 31 or higher.
        PendingIntent pi = PendingIntent.getService(service, 0, toggle, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification n = new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(service.getApplicationInfo().icon != 0 ? service.getApplicationInfo().icon : android.R.drawable.ic_media_play)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setContentIntent(pi)
                .addAction(android.R.drawable.ic_media_pause, "||", pi)
                .setOngoing(true)
                .build();
        service.startForeground(ID, n);
    }

    public void hide() {
        // true also removes the notification.
        service.stopForeground(true);
    }
}
