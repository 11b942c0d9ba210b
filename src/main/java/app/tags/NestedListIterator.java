/*
 * Flattens map entries whose values are lists into one stream of list elements. hasNext moves
 * through outer until it finds a list with items left, next returns items from that list, and
 * remove acts on the list the last item came from.
 */
package app.tags;

import hf.TagEntry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Iterates over the elements of every list value supplied by an iterator of map entries.
 */
public final class NestedListIterator implements Iterator {
    public Iterator current;
    public final Iterator outer;
    private Iterator last;

    public NestedListIterator(Iterator outer) {
        this.outer = outer;
    }

    @Override
    public boolean hasNext() {
        // Looping skips entries whose lists are empty, so they yield nothing.
        while ((this.current == null || !this.current.hasNext()) && this.outer.hasNext()) {
            this.current = ((List) ((Map.Entry) this.outer.next()).getValue()).iterator();
        }
        Iterator inner = this.current;
        if (inner == null || !inner.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public Object next() {
        hasNext();
        this.last = current;
        return (TagEntry) current.next();
    }

    @Override
    public void remove() {
        this.last.remove();
    }
}
