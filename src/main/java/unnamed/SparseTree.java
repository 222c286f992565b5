package unnamed;

import android.util.SparseArray;

public final class SparseTree {
    public final SparseArray children;
    public KeySequence value;

    public SparseTree(int i) {
        this.children = new SparseArray(i);
    }

    /**
     * Descends one level per key from index i through i2 inclusive, creating missing children; the
     * node reached at key i2 stores entry.
     */
    public final void insert(KeySequence entry, int i, int i2) {
        int key = entry.keyAt(i);
        SparseArray sparseArray = this.children;
        SparseTree sparseTree = null;
        if (sparseArray == null) {
            sparseArray = null;
        } else {
            sparseTree = (SparseTree) sparseArray.get(key);
        }
        if (sparseTree == null) {
            sparseTree = new SparseTree(1);
            sparseArray.put(entry.keyAt(i), sparseTree);
        }
        if (i2 > i) {
            sparseTree.insert(entry, i + 1, i2);
        } else {
            sparseTree.value = entry;
        }
    }
}
