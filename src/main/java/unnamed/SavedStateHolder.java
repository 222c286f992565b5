package unnamed;

public interface SavedStateHolder extends LifecycleHolder {
    /**
     * A LifecycleHolder that also exposes its StateRegistry.
     */
    StateRegistry getSavedStateRegistry();
}
