package unnamed;

import android.util.SparseArray;

public final class SparseTree {
    public final SparseArray children;
    public KeySequence value;

    public SparseTree(int capacity) {
        this.children = new SparseArray(capacity);
    }

    /**
     * Descends one level per key from index start through end inclusive, creating missing
     * children; the node reached at key end stores entry.
     */
    public final void insert(KeySequence entry, int start, int end) {
        int key = entry.keyAt(start);
        SparseArray nodes = this.children;
        SparseTree child = null;
        if (nodes != null) {
            child = (SparseTree) nodes.get(key);
        }
        if (child == null) {
            child = new SparseTree(1);
            nodes.put(entry.keyAt(start), child);
        }
        if (end > start) {
            child.insert(entry, start + 1, end);
        } else {
            child.value = entry;
        }
    }
}
