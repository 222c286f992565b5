package androidx.lifecycle;

/**
 * Stand-in for AndroidX's Lifecycle.State, which can't be had here.
 */
public enum Lifecycle$State {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
