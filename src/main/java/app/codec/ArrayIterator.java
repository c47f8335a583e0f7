/*
 * Iterates over the given array in place, front to back, using the public position counter as the
 * next index. The array reference is kept as passed, so later writes to it show up, and remove
 * always throws.
 */
package app.codec;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public int position = 0;
    public final Object[] items;

    public ArrayIterator(Object[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.items.length;
    }

    @Override
    public Object next() {
        if (this.position != this.items.length) {
            Object nxt = this.items[this.position];
            ++this.position;
            return nxt;
        }
        throw new NoSuchElementException("Out of elements: " + this.position);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove element from an Array.");
    }
}
