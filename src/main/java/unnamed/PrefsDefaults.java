/*
 * Holds a single integer constant, zero, and no other members.
 */
package unnamed;

public final class PrefsDefaults {
    public static final int VALUE = 0;
}
