/*
 * Decodes code page 51932 bytes into chars, pairing a lead byte with the byte after it and looking
 * the pair up in the codePage51932 table, while other bytes map through fixed single-byte rules.
 * The lead byte is held in fields between calls, so a pair split across two buffers decodes
 * correctly when the first call does not flush. getCharCount reuses the decoding loop on a scratch
 * array and then restores that held state; reset, reached by a flushing decode, drops it.
 */
package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.Decoder;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

class CodePage51932Decoder extends Decoder {
	private CodePageTable table = CodePageTable.codePage51932;
	/**
	 * Lead byte seen at the end of earlier input; read only while hasLeadByte is true.
	 */
	byte leadByte;
	boolean hasLeadByte = false;

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return getCharCount(bytes, index, count, false);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
		if (null == bytes) {
			throw new ArgumentNullException("bytes");
		}

		if ((index < 0) || (index > bytes.length)) {
			throw new ArgumentOutOfRangeException("index");
		}

		if ((count < 0) || (count > (bytes.length - index))) {
			throw new ArgumentOutOfRangeException("count");
		}

		// Counts by running a real decode into a scratch array, then restores the held lead byte,
		// so counting leaves the decoder's state as it was. The extra slot holds the error char
		// that a flush adds for a held lead byte when no bytes follow.
		byte savedLeadByte = leadByte;
		boolean savedHasLeadByte = hasLeadByte;
		try {
			return getChars(bytes, index, count, new char[count + 1], 0, flush);
		} finally {
			leadByte = savedLeadByte;
			hasLeadByte = savedHasLeadByte;
		}
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount,
			char[] chars, int charIndex) {
		return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount,
			char[] chars, int charIndex, boolean flush) {
		if (null == bytes) {
			throw new ArgumentNullException("bytes");
		}

		if (null == chars) {
			throw new ArgumentNullException("chars");
		}

		if ((byteIndex < 0) || (byteIndex > bytes.length)) {
			throw new ArgumentOutOfRangeException("byteIndex");
		}

		if ((byteCount < 0) || ((byteIndex + byteCount) > bytes.length)) {
			throw new ArgumentOutOfRangeException("byteCount");
		}

		if ((charIndex < 0) || (charIndex > chars.length)) {
			throw new ArgumentOutOfRangeException("charIndex");
		}

		int originalCharIndex = charIndex;

		while (byteCount-- > 0) {
			byte theByte = bytes[byteIndex++];

			if (hasLeadByte) {
				// The byte after a held lead is always taken as its trail whatever its value, so
				// 0xA4 then 0x41 still becomes one table lookup.
				chars[charIndex++] = decodeDoubleByte(leadByte, theByte);
				hasLeadByte = false;
			} else {
				// Bytes 0xA1 through 0xFE, and 0x8E, are held as lead bytes; any other byte,
				// including 0xA0 and 0xFF, is decoded on its own.
				if ((((theByte & 0xFF) > 0xA0) && ((theByte & 0xFF) < 0xFF))
						|| ((theByte & 0xFF) == 0x8E)) {
					hasLeadByte = true;
					leadByte = theByte;
				} else {
					chars[charIndex++] = decodeSingleByte(theByte);
				}
			}
		}

		if (flush) {
			if (hasLeadByte) {
				// add error character
				chars[charIndex++] = '\u30fb';
			}

			reset();
		}

		return charIndex - originalCharIndex;
	}

	@Override
	public void reset() {
		super.reset();
		// Only the flag is cleared; the old leadByte stays but is never read until a new lead byte
		// replaces it.
		hasLeadByte = false;
	}

	private char decodeSingleByte(byte theByte) {
		// Bytes up to 0x80 map to the char of the same value, so 0x41 gives 'A'; 0xA0 and 0xFF get
		// fixed chars and the rest, such as 0x8F, the error char.
		if ((theByte & 0xFF) <= 0x80) {
			return (char) (theByte & 0xFF);
		}

		if ((theByte & 0xFF) == 0xA0) {
			return (char) 0xF8F0;
		}

		if ((theByte & 0xFF) == 0xFF) {
			return (char) 0xF8F3;
		}

		return '\u30fb';
	}

	private char decodeDoubleByte(byte leadByte, byte theByte) {
		// The table is indexed by lead*256 + trail, so 0xA4 followed by 0xA2 reads entry 0xA4A2.
		return (char) table.decodeTable[((leadByte & 0xFF) << 8) | (theByte & 0xFF)];
	}
}
