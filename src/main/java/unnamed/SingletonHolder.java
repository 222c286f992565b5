/*
 * Holds one shared static instance field, which is null until code assigns it.
 */
package unnamed;

public final class SingletonHolder {
    public static SingletonHolder instance;
}
