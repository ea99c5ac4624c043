/*
 * Encodes and decodes one byte per character under code page 20127, keeping values 0 through 0x7F
 * and turning every other value into '?'.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.singlebyte.SingleByteEncoding;

@Internal
public class AsciiEncoding extends SingleByteEncoding {
    static final int codePage = 20127;

    public AsciiEncoding() {
        super(codePage);
    }

    @Override
    protected byte encodeChar(char character) {
        // char is unsigned, so this one test bounds it to 0..0x7F.
        if (character <= 0x7F) {
            return (byte) character;
        } else {
            return (byte) '?';
        }
    }

    @Override
    protected char decodeByte(byte b) {
        // read as Java unsigned byte
        if ((b & 0xFF) <= 0x7F) {
            return (char) (b & 0xFF);
        } else {
            return '?';
        }
    }
}
