/*
 * Bound service whose creation posts a status-bar notification with ID 0, which it cancels and
 * follows with a toast when it is destroyed. The notification's pending intent targets this same
 * service. Start requests are only logged, and START_STICKY asks the system to recreate the
 * service if it is killed. onBind returns a private binder that holds the service instance.
 */
package com.dorlavia.android.util.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class NotificationService extends Service {

    private final class LocalBinder extends Binder {
        /**
         * Refers to the enclosing service instance.
         */
        private NotificationService service = NotificationService.this;

    }

    private NotificationManager nm;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        String notifService = Context.NOTIFICATION_SERVICE;
        nm = (NotificationManager) getSystemService(notifService);

        CharSequence name = "notification";

        int icon = android.R.drawable.status_bar_item_background;

        Notification status = new Notification(icon,name,System.currentTimeMillis());

       // Tapping the notification sends a start request to this service.
       PendingIntent pendingIntent =  PendingIntent.getService(this, 0, new Intent(this, NotificationService.class), 0);

       status.setLatestEventInfo(this, "title", "text", pendingIntent);

       final int NOTIFICATION_ID = 0;
       nm.notify(NOTIFICATION_ID, status);
    }


    @Override
    public void onDestroy() {
        // Cancels the notification posted in onCreate, using the same ID of 0.
        nm.cancel(0);
        Toast.makeText(this, "toast", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        return START_STICKY;
    }

    /**
     * Created along with the service, so onBind returns the same non-null binder for every bind.
     */
    private final LocalBinder binder = new LocalBinder();
}
