package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

/** 
 Represents abstract table of a lookup
*/
abstract class LookupTable
{
    
	protected long offset;
	protected int lookupType;
	protected LookupFlags flags;
	protected int markFilteringSet;
	protected ObjectList<LookupSubtable> subtables;
	
	/**
	 Initializes a new instance of the LookupTable class
	*/
	protected LookupTable()
	{
		subtables = new ObjectList<LookupSubtable>();
	}


	/**
	 Gets the offset of the lookup in the file
	 @return
	*/
	public long getOffset()
	{
		return offset;
	}

	/**
	 Gets the type of the lookup
	 @return
	*/
	public int getLookupType()
	{
		return lookupType;
	}

	/**
	 Gets the lookup flags.
	*/
	public LookupFlags getFlags()
	{
		return flags;
	}

	/**
	 Gets the index of the mark filtering set
	 @return
	*/
	public int getMarkFilteringSet()
	{
		return markFilteringSet;
	}

	/**
	 Gets the list of subtabes
	 @return
	*/
	public ObjectList<LookupSubtable> getSubtables()
	{
		return subtables;
	}

	/**
	 Parses the lookup table headers (type, flags, mark filtering set, subtable offsets)
	 @param lookupOffset
	 @param reader
	*/
	void parse(long lookupOffset, DataReader reader)
	{
		offset = lookupOffset;
		// The lookup offset is absolute. The header is read in this order: type, flags, subtable
		// offsets, then the optional mark filtering set.
		reader.seek(CastHelper.castToUInt32(Long.valueOf(offset), 10));

		// read headers
		lookupType = reader.readUInt16();
		flags =  new LookupFlags(reader.readUInt16());
		ObjectList<Integer> subtableOffsets = FontObject.readOffsetList(reader);
		// The mark filtering set index is present only when the UseMarkFilteringSet bit is set.
		// Otherwise 65535 is stored.
		markFilteringSet = flags.isUseMarkFilteringSet() ? reader.readUInt16() : 65535;

		// read subtables
		parseSubtables(subtableOffsets, reader);
	}

	/**
	 Parses the subtables at the given offsets
	 @param subtableOffsets list of offsets of subtables
	 @param reader reader for the file
	*/
	abstract void parseSubtables(ObjectList<Integer> subtableOffsets, DataReader reader);

	/**
	 Loads the subtable
	 @param <T>
	 @param subtable the subtable to load
	 @param reader a file reader
	 @return
	*/
	static <T extends LookupSubtable> T readSubtable(T subtable, DataReader reader)
	{
		// A subtable with offset 0 throws before any parsing happens.
		if (subtable.getOffset() == 0L)
			throw new FontDataException2("Trying to load table with zero offset");
		
		subtable.parse(reader);
		
		return subtable;		
	}
	
	/**
	 creates a new instance of itself
	 @return
	*/
	abstract LookupTable newInstance();

}
