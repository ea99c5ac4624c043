package com.aspose.page.internal.collections2;

import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.rawcollections.RawCollection;
import com.aspose.page.internal.rawcollections.RawEnumerator;

import java.util.Iterator;

/**
 * Live view over the keys of a {@link MapWrapper}.
 */
class KeysView implements RawCollection
{
	final MapWrapper outer;

	KeysView(MapWrapper wrapper)
	{
		super();
		this.outer = wrapper;
		// Each enumerator from getRawEnumerator creates its own iterator over the current keys, so
		// enumerators advance independently.
		this.iterator = this.outer.map.keySet().iterator();
	}

	@Override
	public int size()
	{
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
		// The caller must leave room in the array from index onward, because nothing is checked
		// here.
		int i = index;
		for (Object key : this.outer.map.keySet()) {
			array.setByIndex(key, i++);
		}
	}

	private Iterator iterator;

	@Override
	public RawEnumerator getRawEnumerator()
	{
		return new RawEnumerator() {

			final KeysView owner;

			Iterator iterator;

			{
				owner = KeysView.this;
				iterator = owner.outer.map.keySet().iterator();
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
				// Resetting replaces this enumerator's iterator, so it restarts only this
				// enumerator.
				this.iterator = this.owner.outer.map.keySet().iterator();
			}

			@Override
			public void remove()
			{
				this.iterator.remove();
			}
		};
	}

	@Override
	public Iterator iterator() {
		return getRawEnumerator();
	}
}
