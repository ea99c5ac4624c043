/*
 * Handles the section between an eexec start marker and a run of '0' characters. Each payload byte
 * goes through an EexecCipher started with the eexec key, and the output is collected. A settings
 * flag picks the input form: either hex text, where each pair of hex digits forms one byte and
 * other characters are skipped, or binary, where segment headers are stripped and their lengths
 * counted down. reset must run before any input, since it creates the cipher and clears the header
 * and hex state. complete copies the collected bytes into decodedBytes.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.SystemArray;

class Type1EexecStream extends PostScriptWriterBase
{
	private EexecCipher cipher;
	private ByteWriter decodedBuffer;
	private byte[] decodedBytes;
	private int pendingBytes;
	private ObjectList<Byte> headerQueue;
	private byte[] hexDigits = new byte[2];
	private int hexCount;

	public Type1EexecStream(ByteBlock block, PostScriptWriterBase parent)
	{
		super(block, parent);
		startMarkers = new byte[][]
		{
			CodePageEncoding.getAscii().getBytes("currentfile eexec\n"),
					CodePageEncoding.getAscii().getBytes("currentfile eexec\r\n"),
					CodePageEncoding.getAscii().getBytes("currentfile eexec\r"),
					CodePageEncoding.getAscii().getBytes("currentfile eexec ") };
		endMarkers = new byte[][]
				{ CodePageEncoding.getAscii().getBytes("0000000000000000000") };
		// Six slots, the size of one binary segment header.
		headerQueue = new ObjectList<Byte>(6);
	}

	/**
	 * Gets the decoded bytes.
	 * 
	 * @return the decoded bytes.
	 */
	public byte[] getDecodedBytes()
	{
		return decodedBytes;
	}

	@Override
	public void reset()
	{
		cipher = new EexecCipher(EexecCipher.CipherKind.EEXEC);
		pendingBytes = 0;
		headerQueue.clear();
		hexCount = 0;
		decodedBuffer = null;
		super.reset();
	}

	@Override
	protected void complete()
	{
		decodedBytes = new byte[decodedBuffer.getLength()];
		SystemArray.copyCore(SystemArray.wrap(decodedBuffer.getBytes()), 0, SystemArray.wrap(decodedBytes), 0, decodedBuffer.getLength());
		decodedBuffer = null;
		super.complete();
	}

	@Override
	protected void processByte(int i)
	{
		boolean emit = false;
		byte b = bytes[i];

		// The output buffer is created on the first byte after reset and sized from the bytes that
		// remain.
		if (decodedBuffer == null)
		{
			if (getSettings().getComplete())
			{
				decodedBuffer = new ByteWriter(bytes.length - i / 2);
			}
			else
			{
				decodedBuffer = new ByteWriter(bytes.length - i);
			}
		}

		if (getSettings().getComplete())
		{
			byte value = 0;
			byte[] digitHolder = new byte[] { value };
			boolean isHex = parseHexDigit(bytes[i], digitHolder);
			value = digitHolder[0];
			if (isHex)
			{
				// A single digit waits in hexDigits until its partner arrives; "A3" yields 10*16+3
				// = 163, the byte 0xA3.
				hexDigits[hexCount++] = value;
				if (hexCount >= 2)
				{
					b = (byte)(hexDigits[0] * 16 + hexDigits[1]);
					emit = true;
					hexCount = 0;
				}
			}
		}
		else
		{
			if (pendingBytes <= 0)
			{
				// Binary segment header: 0x80, segment type (1 or 2), then a 4-byte little-endian length
				if ((headerQueue.size() == 0 && (bytes[i] & 0xff) != 128) || (headerQueue.size() == 1 && bytes[i] != 2 && bytes[i] != 1))
				{
					// A first byte other than 0x80, or a second byte other than 1 or 2, means
					// there is no header: the count becomes Integer.MAX_VALUE, and this byte and
					// all later ones are emitted.
					pendingBytes = Integer.MAX_VALUE;
					emit = true;
				}

				headerQueue.add(Byte.valueOf(bytes[i]));

				if (headerQueue.size() == 6)
				{
					// Example: header 80 02 10 00 00 00 gives a count of 16, so the next 16 bytes
					// are emitted before another header is expected.
					pendingBytes = (headerQueue.get(5) & 0xff) << 24;
					pendingBytes += (headerQueue.get(4) & 0xff) << 16;
					pendingBytes += (headerQueue.get(3) & 0xff) << 8;
					pendingBytes += (headerQueue.get(2) & 0xff);
					headerQueue.clear();
				}
			}
			else
			{
				emit = true;
			}

		}

		if (emit)
		{
			decodedBuffer.write(cipher.encrypt(b));
			if (!getSettings().getComplete())
			{
				// The count only limits binary segments; hex mode never reads it.
				--pendingBytes;
			}
		}

		super.processByte(i);
	}

	private boolean parseHexDigit(byte b, byte[] digit)
	{
		// digit[0] serves as an out value: it holds the digit's value on success and the original
		// byte otherwise.
		digit[0] = b;
		if ((digit[0] & 0xff) >= '0' && (digit[0] & 0xff) <= '9')
		{
			digit[0] = (byte)((digit[0] & 0xff) - '0');
			return true;
		}
		else if ((digit[0] & 0xff) >= 'A' && (digit[0] & 0xff) <= 'F')
		{
			digit[0] = (byte)((digit[0] & 0xff) - 'A' + 10);
			return true;
		}
		else if ((digit[0] & 0xff) >= 'a' && (digit[0] & 0xff) <= 'f')
		{
			digit[0] = (byte)((digit[0] & 0xff) - 'a' + 10);
			return true;
		}
		else
		{
			return false;
		}
	}

}
