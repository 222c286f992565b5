package unnamed;

/**
 * Base of the array copy helpers.
 */
public abstract class ArrayCopyBase {
}
