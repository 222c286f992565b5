package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the manager it was created for. enabled starts false.
 */
public final class FragmentListenerHolder {
    public final androidx.fragment.app.k owner;
    public boolean enabled;

    public FragmentListenerHolder(androidx.fragment.app.k manager) {
        this.owner = manager;
        this.enabled = false;
        new CopyOnWriteArrayList();
    }
}
