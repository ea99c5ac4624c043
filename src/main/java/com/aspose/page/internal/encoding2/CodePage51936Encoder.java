/*
 * Encodes chars to bytes via the codePage51936 table, emitting one or two bytes for each char and
 * keeping no state of its own between calls. getByteCount runs the full encode into a buffer it
 * then throws away, so the count always matches what encode writes.
 */
package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.Encoder;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

class CodePage51936Encoder extends Encoder{
	private CodePageTable table = CodePageTable.codePage51936;

	@Override
	public int getByteCount(char[] chars, int index, int count, boolean flush){
		// encodeChar never returns more than two bytes, so 2*count+2 suffices; 5 chars get a
		// 12-byte buffer.
		return encode(chars, index, count, new byte[(count * 2) + 2], 0, flush);
	}

	@Override
	public int encode(char[] chars, int charIndex, int charCount, byte[] bytes,
			int byteIndex, boolean flush){
		if (null == chars){
			throw new ArgumentNullException("chars");
		}

		if (null == bytes){
			throw new ArgumentNullException("bytes");
		}

		if ((charIndex < 0) || (charIndex > chars.length)){
			throw new ArgumentOutOfRangeException("charIndex");
		}

		if ((charCount < 0) || (charCount > (chars.length - charIndex))){
			throw new ArgumentOutOfRangeException("charCount");
		}

		if ((byteIndex < 0) || (byteIndex > bytes.length)){
			throw new ArgumentOutOfRangeException("byteIndex");
		}

		final int charUpperLimit = charIndex + charCount;
		final int originalByteIndex = byteIndex;

		for (int charIdx = charIndex; charIdx < charUpperLimit; charIdx++, charCount--){
			byte[] bestFitBytes = encodeChar(chars[charIdx]);

			for (byte theByte : bestFitBytes){
				bytes[byteIndex++] = theByte;
			}
		}

		if (flush){
			reset();
		}

		return byteIndex - originalByteIndex;
	}

	private byte[] encodeChar(char theChar){
		// Entries come in pairs per char code: lead at 2c, trail at 2c+1.
		byte leadByte = table.encodeTable[theChar * 2];
		byte trailByte = table.encodeTable[(theChar * 2) + 1];

		// When the lead entry is zero, the char is written as the single trail byte.
		if (leadByte != 0){
			return new byte[] {leadByte, trailByte};
		}

		return new byte[] {trailByte};
	}
}
