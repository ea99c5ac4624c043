/*
 * Turns characters into HZ-GB-2312 bytes in one pass in encode, which keeps a single flag for
 * whether a GB run is open; getByteCount runs the same pass with no output array, so put only
 * counts, and then restores the flag.
 */
package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.Encoder;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/**
 * Encodes HZ-GB-2312: ASCII as it is ('~' doubled), GB 2312 characters as byte pairs with the high
 * bits cleared between "~{" and "~}". Characters GB 2312 lacks become '?'. The mode carries over
 * between calls until a flush returns to ASCII.
 */
class CodePage52936Encoder extends Encoder {
	private CodePageTable table = CodePageTable.codePage51936;
	private boolean gbMode;

	@Override
	public int getByteCount(char[] chars, int index, int count, boolean flush) {
		// The flag is restored in finally, so a count, even one that throws, leaves the mode a
		// later encode call starts from unchanged.
		boolean saved = gbMode;
		try {
			return encode(chars, index, count, null, 0, flush);
		} finally {
			gbMode = saved;
		}
	}

	private static int put(byte[] bytes, int pos, int b) {
		if (bytes != null)
			bytes[pos] = (byte) b;
		return 1;
	}

	@Override
	public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
		if (null == chars)
			throw new ArgumentNullException("chars");
		if ((charIndex < 0) || (charIndex > chars.length))
			throw new ArgumentOutOfRangeException("charIndex");
		if ((charCount < 0) || (charCount > (chars.length - charIndex)))
			throw new ArgumentOutOfRangeException("charCount");
		int pos = byteIndex;
		for (int i = charIndex; i < charIndex + charCount; i++) {
			char c = chars[i];
			// Each character owns two adjacent entries of encodeTable; a zero lead byte means the
			// table holds no double-byte form for it.
			byte lead = table.encodeTable[c * 2];
			byte trail = table.encodeTable[c * 2 + 1];
			if (c < 0x80 || lead == 0) {
				// ASCII passes unchanged, a non-ASCII character uses its trail byte when that is
				// below 0x80, and anything else becomes '?'.
				int b = c < 0x80 ? c : (trail & 0xFF) < 0x80 ? trail & 0xFF : '?';
				if (gbMode) {
					pos += put(bytes, pos, '~');
					pos += put(bytes, pos, '}');
					gbMode = false;
				}
				if (b == '~')
					pos += put(bytes, pos, '~');
				pos += put(bytes, pos, b);
			} else {
				if (!gbMode) {
					pos += put(bytes, pos, '~');
					pos += put(bytes, pos, '{');
					gbMode = true;
				}
				// Clearing bit 7 of both bytes turns a table pair 0xB0 0xA1 into the written pair
				// 0x30 0x21.
				pos += put(bytes, pos, lead & 0x7F);
				pos += put(bytes, pos, trail & 0x7F);
			}
		}
		if (flush && gbMode) {
			pos += put(bytes, pos, '~');
			pos += put(bytes, pos, '}');
			gbMode = false;
		}
		return pos - byteIndex;
	}

	@Override
	public void reset() {
		super.reset();
		gbMode = false;
	}
}
