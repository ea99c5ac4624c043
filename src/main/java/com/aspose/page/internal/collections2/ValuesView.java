/*
 * Exposes the values of a MapWrapper as a RawCollection without copying them. Size and copyTo read
 * the wrapped map at call time, and each enumerator holds its own iterator over the live values
 * collection, so enumerators move independently.
 */
package com.aspose.page.internal.collections2;

import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.rawcollections.RawCollection;
import com.aspose.page.internal.rawcollections.RawEnumerator;

import java.util.Iterator;

/**
 * Live view over the values of a {@link MapWrapper}.
 */
class ValuesView implements RawCollection
{
	final MapWrapper outer;

	ValuesView(MapWrapper wrapper)
	{
		super();
        this.outer = wrapper;
        // Each enumerator from getRawEnumerator creates its own iterator over the current values.
        this.iterator = this.outer.map.values().iterator();
    }

    @Override
    public int size()
	{
        // Size comes from the wrapper, so it always matches the wrapped map.
        return this.outer.size();
    }

    @Override
    public boolean isSynchronized()
	{
		return false;
    }

    @Override
    public Object getSyncRoot()
	{
		return this;
    }

    @Override
    public void copyTo(SystemArray array, int index)
	{
        int i = index;
        // Writes values in the map's iteration order starting at index, so duplicate values are
        // all copied.
        for (Object val : this.outer.map.values()) {
            array.setByIndex(val, i++);
        }
    }

    private Iterator iterator;

        @Override
        public RawEnumerator getRawEnumerator()
	{
            return new RawEnumerator() {

				final ValuesView owner;

				Iterator iterator;

				{
					owner = ValuesView.this;
					iterator = owner.outer.map.values().iterator();
				}

				@Override
				public Object next()
				{
                    return this.iterator.next();
                }

                @Override
                public boolean hasNext() {
                    return this.iterator.hasNext();
                }

				@Override
				public void reset()
				{
					// Resetting replaces this enumerator's iterator, so it restarts from the
					// first value.
					this.iterator = this.owner.outer.map.values().iterator();
                }

				@Override
				public void remove()
				{
                    // Removing through the values iterator deletes that value's whole entry from
                    // the wrapped map, without touching the wrapper's modification counter.
                    this.iterator.remove();
                }
            };
        }

    @Override
    public Iterator iterator() {
		return getRawEnumerator();
	}
}
