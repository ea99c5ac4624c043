/*
 * Patches an already serialized PDF stream in place to add a signature. locateContents finds the
 * signature object and returns the two byte-range segments packed into a PdfRectangle, which the
 * other methods take as input. writeByteRange writes them over the /ByteRange placeholder, and
 * extractSignedBytes joins the bytes outside the contents area. writeSignature fills the reserved
 * hex area. Each method saves the stream position and restores it before returning.
 */
package com.aspose.page.internal.signature;

import com.aspose.page.internal.codec2.ArrayUtils;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.StringFormatter;

public class SignatureWriter
{
	/**
	 * Number of hex characters reserved for the signature in /Contents.
	 */
	static final int HEX_CONTENTS_SIZE = 32000;
	static final int SMALL_BUFFER_SIZE = 8000;
	static final int LARGE_BUFFER_SIZE = 16000;
	static final int BYTE_RANGE_WIDTH = 30;
	/**
	 * Length of the ASCII word Contents, which is compared at the expected offset.
	 */
	final static int PLACEHOLDER_LENGTH = 8;

	/**
	 * The rectangle fields stand for byte-range numbers. X is the first segment's start and keeps
	 * the value copied from EMPTY. Y is that segment's length and the contents offset. Width is
	 * where the second segment starts, and Height is its length. Example: contents at 1000 in a
	 * 40000-byte stream give Width 33002 and Height 6998.
	 */
	private static PdfRectangle locateContents(BaseStream stream, int objectNumber)
	{
		PdfRectangle R = PdfRectangle.EMPTY.copy();
		long saved = stream.getPosition();
		stream.setPosition(0L);

		String objectName = StringFormatter.format("\r\n{0} 0 obj\r\n", new Object[] { Integer.valueOf(objectNumber) });
		byte[] buffer = new byte[PLACEHOLDER_LENGTH];
		byte[] placeholder = CodePageEncoding.getAscii().getBytes("Contents");
		byte[] objectHeader = CodePageEncoding.getAscii().getBytes(objectName);
		int objectHeaderLength = objectHeader.length;
		int contentsStart = 0;
		byte[] objectHeaderBuf = new byte[objectHeaderLength];

		// Scans each offset for the CRLF-framed object header. A header match whose fixed offset
		// does not hold Contents is passed over, and scanning continues. When nothing matches,
		// contentsStart stays 0.
		for (int i = 0; i < stream.getLength() - objectHeaderLength; i++)
		{
			stream.setPosition(i);
			stream.read(objectHeaderBuf, 0, objectHeaderLength);
			if (objectHeader.length == objectHeaderBuf.length && ArrayUtils.equalsPrefix(objectHeader, objectHeaderBuf, objectHeader.length))
			{
				int pos = i + objectHeaderLength +
					StringFormatter.format(" <</ByteRange", new Object[] { }).length() + BYTE_RANGE_WIDTH +
					1;
				stream.setPosition(pos);
				stream.read(buffer, 0, PLACEHOLDER_LENGTH);

				if (placeholder.length == buffer.length && ArrayUtils.equalsPrefix(placeholder, buffer, placeholder.length))
				{
					contentsStart = pos + 9;
					break;
				}
				else
				{
					stream.setPosition(i);
				}
			}
		}

		R.setY(contentsStart);
		// The second segment starts after the reserved hex area plus 2 bytes.
		R.setWidth(contentsStart + HEX_CONTENTS_SIZE + 2);
		R.setHeight(stream.getLength() - R.getWidth());
		stream.setPosition(saved);
		return R;
	}

	private static void writeByteRange(BaseStream stream, PdfRectangle range)
	{
		int contentsStart = (int) range.getY();
		// the byte range value starts 40 bytes before the contents
		int placeholderOffset = contentsStart - 40;
		long saved = stream.getPosition();

		// Padded to BYTE_RANGE_WIDTH, the placeholder width, so writing the real range over it
		// shifts no later bytes.
		String placeholderContents = StringFormatter.pad
		(
			StringFormatter.format
			(
				"[{0} {1} {2} {3}]",
				new Object[]
				{
					Float.valueOf(range.getX()),
					Float.valueOf(range.getY()),
					Float.valueOf(range.getWidth()),
					Float.valueOf(range.getHeight())
				}
			),
			BYTE_RANGE_WIDTH
		);

		byte[] buffer = new byte[placeholderContents.length()];
		for (int i = 0; i < placeholderContents.length(); i++)
		{
			buffer[i] = (byte) placeholderContents.charAt(i);
		}

		stream.setPosition(placeholderOffset);
		stream.write(buffer, 0, buffer.length);
		stream.setPosition(saved);
	}

	private static BaseStream extractSignedBytes(BaseStream stream, PdfRectangle range)
	{
		long saved = stream.getPosition();

		// Reads Y bytes from X, then Height bytes from Width, and joins them into one in-memory
		// stream.
		byte[] buffer1 = new byte[(int) range.getY()];
		byte[] buffer2 = new byte[(int) range.getHeight()];

		stream.setPosition((int) range.getX());
		stream.read(buffer1, 0, buffer1.length);

		stream.setPosition((int) range.getWidth());
		stream.read(buffer2, 0, buffer2.length);

		byte[] jointBytes = new byte[buffer1.length + buffer2.length];

		System.arraycopy(buffer1, 0, jointBytes, 0, buffer1.length);
		System.arraycopy(buffer2, 0, jointBytes, buffer1.length, buffer2.length);
		ByteStream R = new ByteStream(jointBytes);

		stream.setPosition(saved);
		return R;
	}

	private static void writeSignature(BaseStream stream, byte[] signature, PdfRectangle range)
	{
		// The hex text must fit in HEX_CONTENTS_SIZE characters, or the copy below throws
		// ArrayIndexOutOfBoundsException; shorter text leaves trailing zero characters.
		String str = StringFormatter.replace(ByteReader.toHexString(signature), "-", "");
		byte[] buffer = new byte[HEX_CONTENTS_SIZE];

		// padding zeroes
		for (int i = 0; i < buffer.length; i++)
		{
			buffer[i] = (byte) '0';
		}

		for (int i = 0; i < str.length(); i++)
		{
			buffer[i] = (byte) str.charAt(i);
		}

		long saved = stream.getPosition();
		// Writing starts one byte past the contents offset.
		stream.setPosition((int) range.getY() + 1);
		stream.write(buffer, 0, buffer.length);
		stream.setPosition(saved);
	}
}
