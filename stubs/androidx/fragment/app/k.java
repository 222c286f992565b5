package androidx.fragment.app;

/**
 * Stand-in for AndroidX's fragment manager (shipped obfuscated as androidx.fragment.app.k),
 * which can't be had here: only the type is used.
 */
public class k {
}
