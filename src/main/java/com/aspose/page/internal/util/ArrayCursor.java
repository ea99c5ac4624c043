/*
 * Tracks a movable window over an ObjectList, given by a start index and a length, so items can be
 * consumed from either end without copying the list. advance moves the start forward and retreat
 * pulls the end back, both through setStart, setEnd and setLength, which clamp the window to the
 * list's size. get, first and last index relative to the current start, and copy clones the cursor
 * so both share one list.
 */
package com.aspose.page.internal.util;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public class ArrayCursor<T> implements Cloneable {
    private ObjectList<T> array;

    private int length;

    private int start;

    public ArrayCursor(ObjectList<T> array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else {
            this.array = array;
            // Start must be set while length is still zero: setStart(0) sees end 0 and leaves
            // length 0, then setLength widens the window to the whole list.
            this.setStart(0);
            this.setLength(array.size());
        }
    }


    public T get(int index) {
        if (index >= 0 && index < this.getLength()) {
            return this.array.getItem(this.getStart() + index);
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    public void advance(int offset) {
        this.setStart(this.getStart() + offset);
    }

    public void retreat(int offset) {
        this.setEnd(this.getEnd() - offset);
    }

    public ArrayCursor<T> copy() {
        return this.copyInstance();
    }

    public T first() {
        return this.get(0);
    }

    public boolean hasRemaining() {
        return this.getLength() > 0;
    }

    public T last() {
        return this.get(this.getLength() - 1);
    }

    public int getStart() {
        return start;
    }

    /**
     * Keeps the current end fixed, clamps start to it, then recomputes length; with a five-item
     * list, setStart(2) gives start 2 and length 3, setStart(7) gives start 5 and length 0.
     */
    public void setStart(int value) {
        int end = this.getEnd();
        if (value <= end) {
            this.start = value;
        } else {
            this.start = end;
        }

        this.setLength(end - this.start);
    }

    public int getEnd() {
        return this.start + this.length;
    }

    /**
     * An end before start empties the window rather than throwing.
     */
    public void setEnd(int value) {
        if (value < this.getStart()) {
            this.setLength(0);
        } else {
            this.setLength(value - this.start);
        }
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        if (this.getStart() + value > this.getArray().size()) {
            this.length = this.getArray().size() - this.getStart();
        } else {
            this.length = value;
        }
    }

    public ObjectList<T> getArray() {
        return array;
    }

    public void setArray(ObjectList<T> value) {
        this.array = value;
    }

    @SuppressWarnings("unchecked")
	protected ArrayCursor<T> copyInstance() {
        try {
            return (ArrayCursor<T>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
