/*
 * Reacts to the app moving between foreground and background. Under AppInstance.lock it walks
 * every auto-managed AppInstance and, for each of that instance's background listener entries,
 * refreshes the entry app's value provider when the app comes to the foreground.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {

    public static final AtomicReference listenerRef = new AtomicReference();

    public void onBackgroundStateChanged(boolean background) {
        synchronized (AppInstance.lock) {
            // Iterates over a copy of the instance values, so the map itself is not walked while
            // the listeners run.
            Iterator<AppInstance> iterator = new ArrayList<>(AppInstance.instances.values()).iterator();
            while (iterator.hasNext()) {
                AppInstance client = iterator.next();
                if (client.autoManaged.get()) {
                    Iterator<AppBackgroundListener> entryIterator = client.backgroundListeners.iterator();
                    while (entryIterator.hasNext()) {
                        AppBackgroundListener entry = entryIterator.next();
                        AppInstance entryClient = entry.app;
                        // Only a false flag, which means the app is now in the foreground,
                        // triggers a refresh.
                        if (!background) {
                            ((AsyncValueProvider) entryClient.valueProvider.get()).refresh();
                        } else {
                            entryClient.getClass();
                        }
                    }
                }
            }
        }
    }

}
