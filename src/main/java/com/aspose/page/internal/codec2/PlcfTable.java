package com.aspose.page.internal.codec2;

import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.collections.ObjectList;

/**
 * PlcfTable is a table of data structures similar to PLCF (Plex of Character FC).
 * It contains a plex with positions and a plex with corresponding objects.
 * The number of objects in the second plex is less than the number of positions by one,
 * because object Y relates to text between position X and X+1.
 */
public class PlcfTable {
    /**
     * Positions of objects in the text stream.
     */
    private final IntList positions = new IntList();
    /**
     * Actual objects in the second plex. Note, the size of this plex is less than the size of 'positions' by one.
     */
    private final IndexedList<Object> values = new ObjectList<Object>();

    /**
     * Returns the number of positions.
     */
    public int positionCount() {
        return positions.getCount();
    }

    /**
     * Returns the position at the specified index.
     */
    public int positionAt(int index) {
        return positions.get(index);
    }

    public void setPosition(int index, int value) {
        positions.setItem(index, value);
    }

    /**
     * Returns object at the specified record.
     */
    public Object valueAt(int index) {
        return values.getItem(index);
    }


    /**
     * In a well-formed table this is one less than positionCount, since value i covers positions i
     * to i+1.
     */
    public int valueCount() {
        return values.size();
    }

    /**
     * Finds index of object that 'text range' overs the specified position.
     */
    public int findIndexBefore(int position) {
        // A miss past the last position falls back to the last range, index count - 2. A miss
        // before the first position (~0), or any miss in a table with fewer than two positions, throws.
        int index = search(position, false);
        if (index < 0) {
            if (positions.getCount() > 1 && index != ~0) {
                index = positions.getCount() - 2;
            } else {
                throw new com.aspose.page.internal.runtime.ExceptionBase("Cannot find an entry for the specified position in the PLCF.");
            }
        }
        return index;
    }

    /**
     * Finds index of item that relates to specified position.
     */
    public int findIndex(int position) {
        return search(position, true);
    }

    /**
     * Searches the positions for the specified value.
     */
    public int getPosition(int index) {
        // Looks the value up among the positions and returns the IntList binarySearch result. It
        // does not read the position stored at an index.
        return positions.binarySearch(index);
    }

    public int findIndexOrThrow(int position) {
        int index = findIndex(position);
        if (index < 0) {
            throw new com.aspose.page.internal.runtime.ExceptionBase("Cannot find an entry for the specified position in the PLCF.");
        }
        return index;
    }

    public int firstPosition() {
        // Unlike lastPosition, this has no guard for an empty table.
        return positions.get(0);
    }

    public int lastPosition() {
        // An empty table reports 0 here.
        if (positions.getCount() > 0) {
            return positions.get(positions.getCount() - 1);
        }
        return 0;
    }

    public void setLastPosition(int value) {
        // Needs at least one position.
        positions.setItem(positions.getCount() - 1, value);
    }

    /**
     * Only the first call stores firstPosition; later calls ignore it, so ranges are contiguous.
     * appendEntry(0,10,a) then appendEntry(10,25,b) gives positions [0,10,25] and values [a,b].
     */
    public void appendEntry(int firstPosition, int secondPosition, Object range) {
        if (positions.getCount() == 0) {
            positions.add(firstPosition);
        }
        addEntry(secondPosition, range);
    }

    public void addEntry(int position, Object range) {
        // Keeps values one shorter than positions only if a start position was added first.
        positions.add(position);
        values.add(range);
    }

    public void addPosition(int position) {
        // Adds a boundary with no value; callers must keep the count rule of one more position
        // than values.
        positions.add(position);
    }

    public PlcfCursor cursorFrom(int position) {
        // Linear scan for the first position at or after the argument. If none exists, the cursor
        // carries Integer.MAX_VALUE as both index and position to mark the end.
        for (int i = 0; i < positions.getCount(); i++) {
            if (positions.get(i) >= position) {
                return new PlcfCursor(this, i, positions.get(i));
            }
        }
        return new PlcfCursor(this, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public String toString() {
        return positions.toString();
    }

    public void removeAt(int index) {
        // Drops value i together with its start boundary, so the previous range then extends to
        // the next boundary.
        positions.removeAt(index);
        values.removeAt(index);
    }

    public void clear() {
        positions.clear();
        values.clear();
    }

    /**
     * Searches position in PLCF.
     *
     * @param position  Position to find in text stream.
     * @param exactOnly true to find exact position, not index of plex-element.
     * @return Index of the specified position in PLCF, or bitwise negation of the previous position index,
     * if the searched position does not persist in PLCF.
     */
    private int search(int position, boolean exactOnly) {
        int start = 0;
        // Only indices 0 to count - 2 start a range; end becomes count - 2, so an empty or
        // one-position table never enters the loop.
        int end = positions.getCount() - 1;
        end--;  // The last FC is not holding any data, hence not searchable.

        while (start <= end) {
            int mid = (start + end) >> 1;
            int lower = positions.get(mid);
            // mid + 1 stays in bounds because end never exceeds count - 2.
            int higher = positions.get(mid + 1);

            if (position < lower) {
                end = mid - 1;
                continue;
            }

            // Ranges are half-open: lower is included, higher belongs to the next range.
            if (position >= higher) {
                start = mid + 1;
                continue;
            }

            if (position == lower) {
                return mid;
            }

            // The position lies inside the range but not at its start. Only the non-exact search
            // accepts that.
            if (!exactOnly) {
                return mid;
            }

            return ~start; // Cannot find specified position in present entries.
        }

        // Returns the complement of the insertion point among ranges. For positions [0,10,25],
        // search(30) ends with start 2 and returns ~2 = -3; search(5, true) returns ~0 = -1.
        return ~start;
    }


}
