/*
 * Broadcast receiver that registers its class with Integrity each time an instance is constructed;
 * onReceive takes no action.
 */
package com.dorlavia.android.util.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Integrity;

public class DorlaviaReceiver extends BroadcastReceiver
{
    public DorlaviaReceiver()
    {
        Integrity.register(DorlaviaReceiver.class);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
    }
}
