package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.Decoder;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/**
 * Decodes HZ-GB-2312. "~{" enters GB mode, where byte pairs are GB 2312 characters with the high
 * bits cleared; "~}" returns to ASCII; "~~" is '~' and "~" before a line break joins the lines.
 * A '~' or a first byte of a pair left at the end of a call is kept for the next call until a
 * flush, which turns it into '?'.
 */
class CodePage52936Decoder extends Decoder {
	private CodePageTable table = CodePageTable.codePage51936;
	private boolean gbMode;
	private int pending = -1;

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return getCharCount(bytes, index, count, false);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
		boolean savedMode = gbMode;
		int savedPending = pending;
		try {
			return getChars(bytes, index, count, null, 0, flush);
		} finally {
			gbMode = savedMode;
			pending = savedPending;
		}
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
	}

	private static int put(char[] chars, int pos, int c) {
		if (chars != null)
			chars[pos] = (char) c;
		return 1;
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
		if (null == bytes)
			throw new ArgumentNullException("bytes");
		if ((byteIndex < 0) || (byteIndex > bytes.length))
			throw new ArgumentOutOfRangeException("byteIndex");
		if ((byteCount < 0) || ((byteIndex + byteCount) > bytes.length))
			throw new ArgumentOutOfRangeException("byteCount");
		int pos = charIndex;
		for (int i = byteIndex; i < byteIndex + byteCount; i++) {
			int b = bytes[i] & 0xFF;
			if (pending == '~') {
				pending = -1;
				if (b == '{')
					gbMode = true;
				else if (b == '}')
					gbMode = false;
				else if (b == '~')
					pos += put(chars, pos, '~');
				else if (b != '\n') {
					pos += put(chars, pos, '~');
					i--;
				}
				continue;
			}
			if (pending >= 0) {
				int lead = pending;
				pending = -1;
				if (b >= 0x21 && b <= 0x7E)
					pos += put(chars, pos, table.decodeTable[((lead | 0x80) << 8) | (b | 0x80)]);
				else {
					pos += put(chars, pos, '?');
					i--;
				}
				continue;
			}
			if (b == '~')
				pending = '~';
			else if (gbMode && b >= 0x21 && b <= 0x7E)
				pending = b;
			else
				pos += put(chars, pos, b < 0x80 ? b : '?');
		}
		if (flush) {
			if (pending >= 0)
				pos += put(chars, pos, pending == '~' ? '~' : '?');
			reset();
		}
		return pos - charIndex;
	}

	@Override
	public void reset() {
		super.reset();
		gbMode = false;
		pending = -1;
	}
}
