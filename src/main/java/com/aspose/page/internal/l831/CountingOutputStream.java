package com.aspose.page.internal.l831;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that counts the bytes written through it.
 */
public class CountingOutputStream extends FilterOutputStream
{
	private long bytesWritten;

	public CountingOutputStream(OutputStream out)
	{
		super(out);
	}

	@Override
	public void write(int b) throws IOException
	{
		out.write(b);
		bytesWritten++;
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		out.write(b, off, len);
		bytesWritten += len;
	}

	/** @return the number of bytes written so far */
	public long getBytesWritten()
	{
		return bytesWritten;
	}
}
