package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.io.ByteStream;

/**
 * Represents a TrueType table builder.
 */
public abstract class TableWriter
{
    /**
     * Writes the table to the specified sink.
     * 
     * @param sink The sink.
     */
    public abstract void writeTo(StreamWriter sink);

	/**
	 * Each call runs writeTo into a fresh in-memory stream.
	 */
	public ByteStream toBytes() {
		ByteStream s = new ByteStream();
		this.writeTo(new StreamWriter(s));
		return s;
	}
}
