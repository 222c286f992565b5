package unnamed;

/**
 * A supplier with an untyped Object result that callers must cast.
 */
public interface ValueProvider {
    /*
     * Gets a result.
     */
    Object apply();
}
