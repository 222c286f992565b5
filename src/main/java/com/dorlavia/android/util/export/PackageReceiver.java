/*
 * Watches package-removed broadcasts. When the removed package name starts with com.dorlavia, it
 * records the current time under that name in the ExportStore properties. The update is a load,
 * put, save sequence, so a later removal of the same package overwrites the earlier timestamp.
 */
package com.dorlavia.android.util.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Properties;

import unnamed.BuildFlags;
import unnamed.ExportStore;
import unnamed.Integrity;

/**
 * Lorsque une autre application du même éditeur est supprimée et notifiée à cette application actuelle, on enregistre la date actuelle dans le cache.
 */
public class PackageReceiver extends BroadcastReceiver
{
    public PackageReceiver()
    {
        Integrity.registerWithTag(PackageReceiver.class, "max-u ");
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        try
        {
            if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()))
            {
                // For package broadcasts the data URI has the form package:<name>, so the
                // scheme-specific part is the bare package name.
                final String packageName = intent.getData().getSchemeSpecificPart();
                
                if(packageName.startsWith("com.dorlavia"))
                {
                    if(BuildFlags.isDebug())
                    {                
                        context.getPackageName();
                    }
                    final Properties prop = ExportStore.load(context);
                    // The value is stored as decimal milliseconds since the epoch, for example
                    // "1700000000000".
                    prop.put(packageName, String.valueOf(System.currentTimeMillis()));
                    ExportStore.save(context, prop);
                }
            }
        }
        catch(Throwable th)
        {
            // Any failure, including a null data URI, is logged and swallowed so the broadcast
            // does not crash the process.
            th.printStackTrace();
        }
    }
}
