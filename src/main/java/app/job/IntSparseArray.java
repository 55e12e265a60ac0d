/*
 * SparseArray subclass whose only constructor forwards the initial capacity.
 */
package app.job;

import android.util.SparseArray;

public final class IntSparseArray extends SparseArray {
    public IntSparseArray(int initialCapacity) {
        super(initialCapacity);
    }
}
