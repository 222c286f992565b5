package androidx.lifecycle;

/**
 * Stand-in for AndroidX's Lifecycle.Event, which can't be had here.
 */
public enum Lifecycle$Event {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
