package androidx.lifecycle;

import android.os.Looper;

import unnamed.LifecycleBase;
import unnamed.LifecycleSource;

/**
 * Stand-in for AndroidX's lifecycle registry (shipped obfuscated as androidx.lifecycle.a), which
 * can't be had here: it keeps its owner's state. d checks the main thread, f sets the state and g
 * moves to it.
 */
public class a extends LifecycleBase {
    public final LifecycleSource owner;
    public Lifecycle$State state = Lifecycle$State.INITIALIZED;

    public a(LifecycleSource owner) {
        this.owner = owner;
    }

    public final void d(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method " + method + " must be called on the main thread");
        }
    }

    public final void f(Lifecycle$State newState) {
        state = newState;
    }

    public final void g(Lifecycle$State newState) {
        d("markState");
        state = newState;
    }
}
