package com.google.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's install-referrer receiver, which can't be had here: it records the
 * broadcasts it is given.
 */
public class InstallReceiver extends BroadcastReceiver {
    public static final ArrayList<Intent> received = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
    }
}
