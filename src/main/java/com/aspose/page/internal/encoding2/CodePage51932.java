/*
 * Implements code page 51932 as an Encoding by checking arguments and handing each conversion to a
 * freshly built CodePage51932Encoder or CodePage51932Decoder with flush set. Because each call
 * flushes, a lead byte left at the end of the input is settled within that call and nothing
 * carries over to the next. The array-returning overloads size a scratch buffer from
 * getMaxByteCount or getMaxCharCount, fill it through the offset-taking overloads, then copy out
 * just the written prefix. The offset-taking overloads check nothing themselves and rely on the
 * encoder or decoder to reject bad arguments.
 */
package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.encoding.Decoder;
import com.aspose.page.internal.encoding.Encoder;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public class CodePage51932 extends CodePageEncoding {
	public CodePage51932() {
		super(51932);
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException("charCount");
		}
		// At most two bytes per char plus two spare; 5 chars give a bound of 12.
		return charCount * 2 + 2;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException("byteCount");
		}
		// The decoder writes at most one char per byte, plus one error char when a flush finds a
		// held lead byte; 4 bytes give 5.
		return byteCount + 1;
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		if (null == chars) {
			throw new ArgumentNullException("chars");
		}
		if ((index < 0) || (index > chars.length)) {
			throw new ArgumentOutOfRangeException("index");
		}
		if ((count < 0) || (count > (chars.length - index))) {
			throw new ArgumentOutOfRangeException("count");
		}
		// Counting encodes into a scratch buffer inside the encoder, so it costs as much as a real
		// encode.
		return getEncoder().getByteCount(chars, index, count, true);
	}

	@Override
	public byte[] getBytes(char[] chars) {
		if (null == chars) {
			throw new ArgumentNullException("chars");
		}
		return getBytes(chars, 0, chars.length);
	}

	@Override
	public byte[] getBytes(char[] chars, int index, int count) {
		// use getMaxByteCount to get maximum allowed byte count
		if (null == chars) {
			throw new ArgumentNullException("chars");
		}
		if ((index < 0) || (index > chars.length)) {
			throw new ArgumentOutOfRangeException("charIndex");
		}
		if ((count < 0) || (count > (chars.length - index))) {
			throw new ArgumentOutOfRangeException("charCount");
		}
		// For 'A' followed by one double-byte char, the buffer has 6 bytes, 3 are written, and the
		// returned array has length 3.
		byte[] maximumBytes = new byte[getMaxByteCount(count)];
		int writtenByteCount = getBytes(chars, index, count, maximumBytes, 0);
		byte[] bytes = new byte[writtenByteCount];
		System.arraycopy(maximumBytes, 0, bytes, 0, writtenByteCount);
		return bytes;
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount,
			byte[] bytes, int byteIndex) {
		return getEncoder().encode(chars, charIndex, charCount, bytes,
				byteIndex, true);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		if (null == bytes) {
			throw new ArgumentNullException("bytes");
		}
		if ((index < 0) || (index > bytes.length)) {
			throw new ArgumentOutOfRangeException("index");
		}
		if ((count < 0) || ((index + count) > bytes.length)) {
			throw new ArgumentOutOfRangeException("count");
		}
		// Flushing means a trailing lead byte is counted as one error char, matching what getChars
		// returns for the same input.
		return getDecoder().getCharCount(bytes, index, count, true);
	}

	@Override
	public char[] getChars(byte[] bytes) {
		if (null == bytes) {
			throw new ArgumentNullException("bytes");
		}
		return getChars(bytes, 0, bytes.length);
	}

	@Override
	public char[] getChars(byte[] bytes, int index, int count) {
		if (null == bytes) {
			throw new ArgumentNullException("bytes");
		}
		if ((index < 0) || (index > bytes.length)) {
			throw new ArgumentOutOfRangeException("byteIndex");
		}
		if ((count < 0) || (index + count > bytes.length)) {
			throw new ArgumentOutOfRangeException("byteCount");
		}
		// For bytes 0x41 0xA4 the decoder writes 'A', then the flush finds 0xA4 held as a lead
		// byte and writes the error char, so 2 of the 3 slots are kept.
		char[] maximumChars = new char[getMaxCharCount(count)];
		int writtenCharCount = getChars(bytes, index, count, maximumChars, 0);
		char[] chars = new char[writtenCharCount];
		System.arraycopy(maximumChars, 0, chars, 0, writtenCharCount);
		return chars;

	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount,
			char[] chars, int charIndex) {
		return getDecoder().getChars(bytes, byteIndex, byteCount, chars,
				charIndex, true);
	}

	@Override
	public Encoder getEncoder() {
		return new CodePage51932Encoder();
	}

	@Override
	public Decoder getDecoder() {
		// A new decoder per call means a lead byte held by one call cannot leak into the next.
		return new CodePage51932Decoder();
	}
}
