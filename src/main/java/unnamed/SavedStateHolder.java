package unnamed;

public interface SavedStateHolder extends LifecycleSource {
    /**
     * A LifecycleHolder that also exposes its StateRegistry.
     */
    StateRegistry getSavedStateRegistry();
}
