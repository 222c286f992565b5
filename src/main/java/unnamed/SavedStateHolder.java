package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateHolder extends LifecycleOwner {
    /**
     * A LifecycleOwner that also exposes its SavedStateRegistry.
     */
    SavedStateRegistry getSavedStateRegistry();
}
