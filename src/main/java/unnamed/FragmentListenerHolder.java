/*
 * Holds the FragmentManager it belongs to and an enabled flag that starts out false.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentListenerHolder {
    public final FragmentManager owner;
    public boolean enabled;

    public FragmentListenerHolder(FragmentManager manager) {
        this.owner = manager;
        this.enabled = false;
        new CopyOnWriteArrayList();
    }
}
