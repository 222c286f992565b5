/*
 * Passes each received broadcast first to the analytics receiver and then to the ads install
 * receiver. Each call has its own try block, so a failure in the first still lets the second run,
 * and every exception is only logged at info level.
 */
package com.dorlavia.android.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.analytics.AnalyticsReceiver;

import java.util.logging.Logger;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            new AnalyticsReceiver().onReceive(context, intent);
        }
        catch (Exception e) {
            Logger.getLogger(InstallReceiver.class.getName()).info(e.toString());
        }

        try {
            new com.google.ads.InstallReceiver().onReceive(context, intent);
        }
        catch (Exception e) {
        	Logger.getLogger(InstallReceiver.class.getName()).info(e.toString());
        }


    }
}
