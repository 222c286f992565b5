/*
 * Mutable holder for a single boolean value, defaulting to false.
 */
package unnamed;

public final class BooleanHolder {
    public boolean value;
}
