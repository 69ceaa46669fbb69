/*
 * Supplies one shared node list with no children and no elements to iterate.
 */
package tree;

import collections.EmptyIterator;

import java.util.Iterator;

public final class EmptyNodeList implements ErrorResult, IndexedNodeList {
    public static final EmptyNodeList EMPTY = new EmptyNodeList();

    /**
     * Returns the same empty instance for any index, including negative ones, so chained child
     * lookups never fail.
     */
    @Override
    public final ErrorResult childAt(int index) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
