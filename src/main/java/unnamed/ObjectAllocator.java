package unnamed;

/**
 * Makes instances of a class without calling its constructors.
 */
public abstract class ObjectAllocator {
    /**
     * No constructor runs, so fields keep their defaults: null, zero, false.
     */
    public abstract Object newInstance(Class cls) throws Exception;
}
