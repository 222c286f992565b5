package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for the analytics SDK's install-referrer receiver, which can't be had here: it records
 * the broadcasts it is given, or throws the failure a test's own call sets.
 */
public class AnalyticsReceiver extends BroadcastReceiver {
    public static final ArrayList<Intent> received = new ArrayList<>();
    public static RuntimeException failure;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (failure != null) {
            throw failure;
        }
        received.add(intent);
    }
}
