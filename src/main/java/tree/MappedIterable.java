/*
 * Pairs a source with a mapper and a reverse flag, and hands out iterators over them; each
 * iterator call builds a fresh MappedIterableIterator over this object.
 */
package tree;

import java.util.Iterator;

public final class MappedIterable implements ErrorResult {
    public final ErrorResult source;
    public final boolean reverse;
    public final functions.Function1 mapper;

    public MappedIterable(ErrorResult source, boolean reverse, functions.Function1 mapper) {
        this.source = source;
        this.reverse = reverse;
        this.mapper = mapper;
    }

    @Override
    public final Iterator iterator() {
        return new MappedIterableIterator(this);
    }
}
