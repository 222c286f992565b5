package unnamed;

/**
 * A sequence of int keys, stored in a SparseTree by its keys.
 */
public interface KeySequence {
    /**
     * Keys are read by position.
     */
    int keyAt(int index);
}
