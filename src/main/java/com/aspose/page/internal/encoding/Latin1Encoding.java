/*
 * Maps each char to one byte and back for code page 28591, so the two conversions are exact
 * inverses for U+0000 to U+00FF.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.singlebyte.SingleByteEncoding;

/**
 * ISO 8859-1 (code page 28591): characters above U+00FF encode to '?'.
 */
class Latin1Encoding extends SingleByteEncoding {
    Latin1Encoding() {
        super(28591);
    }

    @Override
    protected byte encodeChar(char character) {
        return character <= 0xFF ? (byte) character : (byte) '?';
    }

    @Override
    protected char decodeByte(byte b) {
        // The mask reads the byte unsigned: 0xE9, which is -23 as a Java byte, decodes to U+00E9.
        return (char) (b & 0xFF);
    }
}
