/*
 * Walks the owner's source lazily, passing each element through the owner's mapper only when it is
 * requested, and refuses removal.
 */
package tree;

import java.util.Iterator;

public final class MappedIterator implements Iterator, markers.KMappedMarker {
    public final MappedSource owner;
    public final Iterator iterator;

    public MappedIterator(MappedSource owner) {
        this.owner = owner;
        // The source iterator is taken once, at construction, and this object keeps walking that
        // same iterator afterwards.
        iterator = ((ErrorResult) owner.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The mapper runs on every call and nothing is cached, so two calls map two separate
        // source elements.
        return ((functions.Function1) owner.mapper).invoke(iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
