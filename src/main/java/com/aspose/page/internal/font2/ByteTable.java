package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.util.ListenerList;
import com.aspose.page.internal.runtime.ChangeListener;
import com.aspose.page.internal.runtime.EventArgs;

/**
 * Represents a table of byte items addressed by offsets.
 */
class ByteTable
{
    /**
     * Initializes a new instance of the {@link ByteTable} class.
     */
    public ByteTable()
    {
    }
    
    ByteTable(CffHeader owner)
    {
        this.owner = owner;
    }
    
    /** Gets the start offset in data. */
    public long getStart()
    {
        return startOffset;
    }
    
    /** Sets the start offset in data. */
    public void setStart(long value)
    {
        startOffset = value;
    }
    
    /** Gets the end offset in data. */
    public long getEnd()
    {
        return endOffset;
    }
    
    /** Sets the end offset in data. */
    public void setEnd(long value)
    {
        endOffset = value;
    }
    
    /** Gets the number of items in table. */
    public int getCount()
    {
        return itemCount;
    }
    
    /** Sets the number of items in table. */
    public void setCount(int value)
    {
        itemCount = value;
    }
    
    /** Gets the table format. */
    public byte getFormat()
    {
        return format;
    }
    
    /** Sets the table format. */
    public void setFormat(byte value)
    {
        format = value;
    }
    
    /** Gets the item offsets as a primitive array. */
    public int[] getOffsetArray()
    {
        // Returns a new array, so changing it does not change the table.
        int[] flat = new int[this.offsets.size()];
        for (int i = 0; i < this.offsets.size(); i++)
        {
            flat[i] = this.offsets.get(i);
        }
        
        return flat;
    }
    
    /**
     * Gets the list of item offsets.
     */
    public ObjectList<Integer> getOffsets()
    {
        // Returns the live list; changes made through it affect the table directly.
        return offsets;
    }
    
    public void setOffsets(int[] value)
    {
        // Replaces the offsets but leaves the item count unchanged; callers set the count
        // separately.
        offsets = new ObjectList<>();
        for (int i = 0; i < value.length; i++)
        {
            offsets.add(value[i]);
        }
    }
    
    /** Gets the item data as a primitive array. */
    public byte[] getValueArray()
    {
        byte[] flat = new byte[this.values.size()];
        for (int i = 0; i < this.values.size(); i++)
        {
            flat[i] = this.values.get(i);
        }
        
        return flat;
    }
    
    /**
     * Gets the list of item data bytes.
     */
    public ObjectList<Byte> getValues()
    {
        return values;
    }
    
    public void setValues(byte[] value)
    {
        values = new ObjectList<>();
        for (int i = 0; i < value.length; i++)
        {
            values.add(value[i]);
        }
    }
    
    /** Gets the associated font structure. */
    CffHeader getOwner()
    {
        return owner;
    }
    
    /**
     * Gets item start position in data and its length.
     */
    public void getRange(int index, int[] offset, int[] length)
    {
        checkIndex(index);
        // Offsets are 1-based, as appendItem seeds them with 1, so the data position is offset -
        // 1. Zero offsets after the item are skipped. For example, with offsets [1,4,9] item 0
        // starts at 0 with length 3.
        int i = index + 1;
        while ((i < getCount()) && (this.offsets.get(i) == 0))
        {
            i++;
        }
        
        length[0] = this.offsets.get(i) - this.offsets.get(index);
        offset[0] = this.offsets.get(index) - 1;
    }
    
    /**
     * Copies data from another {@link ByteTable}.
     */
    void copyFrom(ByteTable source)
    {
        this.itemCount = source.itemCount;
        // The lists are cleared before addRange, so the copy replaces this table's content instead
        // of appending to it.
        if (this.offsets.size() != 0)
        {
            this.offsets.clear();
        }
        
        this.offsets.addRange(source.offsets);
        this.format = source.format;
        if (this.values.size() != 0)
        {
            this.values.clear();
        }
        
        this.values.addRange(source.values);
        this.startOffset = source.startOffset;
        this.endOffset = source.endOffset;
    }
    
    /**
     * Appends an item into the end of a table.
     */
    void appendItem(byte[] item)
    {
        // The first item seeds the list with 1, so n items have n + 1 offsets. For example,
        // appending 3 bytes and then 2 gives [1,4,6].
        if (this.offsets.size() == 0)
        {
            this.offsets.add(1);
        }
        
        ObjectList<Byte> bytes = new ObjectList<>();
        for (int i = 0; i < item.length; i++)
        {
            bytes.add(item[i]);
        }
        
        this.values.addRange(bytes);
        this.offsets.add(this.offsets.get(this.offsets.size() - 1) + item.length);
        itemCount += 1;
    }
    
    /** Replaces item with another one with the same index. */
    void replaceItem(byte[] item, int index)
    {
        checkIndex(index);
        // A null item is rejected only after the index check.
        if (item == null)
        {
            throw new IndexOutOfBoundsException("item");
        }
        
        ObjectList<Byte> bytes = new ObjectList<>();
        for (int i = 0; i < item.length; i++)
        {
            bytes.add(item[i]);
        }
        
        int endOffset = this.offsets.get(index + 1);
        int startOffset = this.offsets.get(index);
        // Every later offset shifts by the change in size. For example, replacing a 3-byte item
        // with 5 bytes adds 2 to each later offset.
        int lenghtDifferencec = item.length - (endOffset - startOffset);
        for (int i = index + 1; i < this.offsets.size(); i++)
        {
            this.offsets.set(i, lenghtDifferencec + this.offsets.get(i));
        }
        
        int size = this.values.size() + item.length;
        // Capacity is grown up front so the insert below need not reallocate part-way.
        if (this.values.getCapacity() < size)
        {
            this.values.setCapacity(size);
        }
        
        // offsets[index] is not touched by the shift loop, so it still marks the item's start.
        this.values.removeItems(
            this.offsets.get(index) - 1, (endOffset - startOffset));
        this.values.insertRange(this.offsets.get(index) - 1, bytes);
        // Handlers are told about the change only after the data and offsets are consistent.
        if (listener != null)
        {
            listener.handleEvent(this, new ChangeEvent(ChangeKind.ItemUpdated, index, item));
        }
    }
    
    /** Removes item with specified index. */
    void removeItem(int index)
    {
        checkIndex(index);
        int end = this.offsets.get(index + 1);
        int begin = this.offsets.get(index);
        int length = end - begin;
        // Each later offset is rebuilt from the previous one plus the next item's length, and then
        // the last entry is dropped. For example, removing item 1 from [1,4,6,10] gives [1,4,8].
        for (int i = index + 1; i < this.offsets.size() - 1; i++)
        {
            this.offsets.set(i, this.offsets.get(i - 1)
                                    + (this.offsets.get(i + 1) - this.offsets.get(i)));
        }
        
        this.offsets.removeAt(this.offsets.size() - 1);
        this.values.removeItems(begin - 1, length);
        itemCount--;
        if (listener != null)
        {
            listener.handleEvent(this, new ChangeEvent(ChangeKind.ItemRemoved, index, null));
        }
    }
    
    /** Gets item with specified index. */
    /** The byte at the position of the data. */
    public byte getValueAt(int index)
    {
        return this.values.get(index);
    }

    public byte[] getItem(int index)
    {
        int[] offset = new int[] { 0 };
        int[] length = new int[] { 0 };
        getRange(index, offset, length);
        int first = offset[0];
        int count = length[0];
        // Returns a copy of the item's bytes.
        return toPrimitive(this.values.getRange(first, count).toArray(new Byte[0]));
    }
    
    private byte[] toPrimitive(Byte[] original)
    {
        byte[] ret = new byte[original.length];
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = original[i].byteValue();
        }
        
        return ret;
    }
    
    /** Checks if item index is a valid value. Raises exception otherwise. */
    private void checkIndex(int index)
    {
        // Valid indexes are 0 to itemCount - 1, so an empty table rejects every index.
        if ((index < 0) || (index > itemCount - 1))
        {
            ExceptionFactory.throwIndexOutOfBounds(index, 0, itemCount - 1);
        }
    }
    
    /**
     * Event payload; data is null for removals.
     */
    class ChangeEvent extends EventArgs
    {
        public ChangeKind kind;
        public int index;
        public byte[] data;
        
        public ChangeEvent(ChangeKind kind, int index, byte[] data)
        {
            this.kind = kind;
            this.index = index;
            this.data = data;
        }
    }
    
    public enum ChangeKind
    {
        ItemRemoved,
        ItemAdded,
        ItemUpdated;
        
        public static ChangeKind[] copyValues()
        {
            return (ChangeKind[])values().clone();
        }
        
        public static ChangeKind fromName(String name)
        {
            // Names must match exactly; an unknown name raises IllegalArgumentException.
            return Enum.valueOf(ChangeKind.class, name);
        }
    }
    
    final ListenerList<ChangeListener> listeners =
        new ListenerList<ChangeListener>()
        {
            {
                listener =
                    new ChangeListener()
                    {
                        @Override
                        public void handleEvent(Object sender, EventArgs args)
                        {
                            // Forwards each event to every registered handler in turn.
                            for (ChangeListener handler : handlers)
                            {
                                handler.handleEvent(sender, args);
                            }
                        }
                    };
            }
        };
    
    /** Listener that forwards change events to all registered handlers. */
    ChangeListener listener;
    
    /** Start offset of the table data. */
    private long startOffset;
    /** End offset of the table data. */
    private long endOffset;
    /** Item count in table. */
    private int itemCount;
    /** Format of the table. */
    private byte format;
    /** The item offsets. */
    private ObjectList<Integer> offsets = new ObjectList<>();
    /** The item data bytes. */
    private ObjectList<Byte> values = new ObjectList<>();
    /** Associated font structure. */
    private CffHeader owner;
}
