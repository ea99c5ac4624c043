package com.aspose.page.internal.font2;

import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * Abstract model for stream data sources.
 *         
 */
public abstract class AbstractStreamSource
{
	/**
	 * Only stored. Streams opened by this class do not use this position.
	 */
	private long position;

	/**
	 * Open a stream on this data source
	 */
	public abstract InputStream openStream();

	/**
	 * Wraps a newly opened stream of this data source.
	 */
	com.aspose.page.internal.io.BaseStream getStreamInfo()
	{
		// Opens a new stream on every call.
		return com.aspose.page.internal.io.BaseStream.fromInputStream(
			this.openStream());
	}

	/**
	 * A newly opened stream of this data source.
	 */
	public com.aspose.page.internal.io.BaseStream getStream()
	{
		return getStreamInfo();
	}

	/**
	 * Length of a newly opened stream of this data source.
	 */
	long getStreamLength()
	{
		// Opens a fresh stream on each call just to read its length.
		InputStream stream = this.openStream();
		try
		{
			return com.aspose.page.internal.io.BaseStream.fromInputStream(stream).getLength();
		}
		finally
		{
			if (stream != null)
			{
				try
				{
					stream.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * Reports true unless a subclass overrides it.
	 */
	public boolean isSeekable()
	{
		return true;
	}

	public long getPosition()
	{
		return position;
	}

	public void setPosition(long value)
	{
		position = value;
	}

	public abstract Object getState();
}
