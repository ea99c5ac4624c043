/*
 * Holds the raw instruction bytes of the font's prep table. For a table read from a font file,
 * parseData copies getLength bytes starting at the table offset into program, and getProgram calls
 * load first so callers see those bytes. For a synthetic table, program is set in memory and
 * readData serializes it through finishTable. A non-synthetic table is written by the base class
 * instead.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;

/**
* Control Value Program table. 
*/
public class PrepTable extends FontTable
{
	/**
		Table name.
	*/
    static final String TAG = "prep";
    
    /**
    Table name (lower-case).
    */
    static final String TAG_LOWER = "prep";
	byte[] program;

	PrepTable(OpenTypeFont font, TrueTypeFont2 container)
	{
		super(font, container);
	}
	
	
	PrepTable(TableRecord sourceReader, long offset, long length, long checksum)
	{
		super(sourceReader, offset, length, checksum);
	}
	
	
	
	public static String getTableTag()
	{
		return TAG;
	}

	public static String getTag()
	{
		return TAG;
	}



	/** 
	Gets the program instructions.
	*/
	public byte[] getProgram()
	{
		load();
		return this.program;
	}

	@Override
	void prepareData(DataReader sourceReader)
	{
		super.prepareData(sourceReader);
	}

	@Override
	void parseData(DataReader sourceReader)
	{
		super.parseData(sourceReader);
		
		// A synthetic table has no reader; its program is set in memory.
		if (isSynthetic())
		{
			return;
		}
		// The offset is masked to its unsigned 32-bit value, so a stored -1 seeks to 4294967295
		// rather than to a negative position.
		sourceReader.seek(getOffset() & 0xffffffffL);
		
		program = sourceReader.readBytes((int)(getLength() & 0xffffffffL));
	}

	@Override
	void readData(byte[][] buffers, long[] offsets, long[] lengthes)
	{
		if (isSynthetic())
		{
		    ByteStream stream = new ByteStream();
		    
		    try
		    {
		    	BigEndianWriter writer = new BigEndianWriter(stream, true);
		    	
		    	try
		    	{
				    // A null program yields an empty table body.
				    if (program != null)
				    {
				    	writer.writeBytes(program);
				    }		    
	
				    finishTable(writer, stream, buffers, offsets, lengthes);
		    	}
		    	finally
		    	{
		    		if (writer != null) writer.dispose();		    		
		    	}
		    }
		    finally
		    {
	    		if (stream != null) stream.dispose();		    		
		    }
		}
		else
		{
			super.readData(buffers, offsets, lengthes);
		}
	}
	
}
