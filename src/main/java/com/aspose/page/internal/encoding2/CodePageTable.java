package com.aspose.page.internal.encoding2;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * The double-byte tables of an EUC code page, read from the JDK charset of that code page.
 * encodeTable holds, at 2c and 2c+1, the lead and trail byte of char c (a zero lead for a single
 * byte; '?' for a char the charset cannot encode); decodeTable holds, at lead*256+trail, the char
 * of that byte pair (U+30FB where the pair decodes to no single char).
 */
final class CodePageTable {
    static final CodePageTable codePage51932 = new CodePageTable("EUC-JP");
    static final CodePageTable altCodePage51932 = new CodePageTable(
            Charset.isSupported("x-eucJP-Open") ? "x-eucJP-Open" : "EUC-JP");
    static final CodePageTable codePage51936 = new CodePageTable("GB2312");

    final byte[] encodeTable = new byte[0x10000 * 2];
    final char[] decodeTable = new char[0x10000];

    private CodePageTable(String charsetName) {
        Charset charset = Charset.forName(charsetName);
        CharsetEncoder encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        char[] one = new char[1];
        for (int c = 0; c < 0x10000; c++) {
            byte lead = 0;
            byte trail = (byte) '?';
            if (!Character.isSurrogate((char) c)) {
                one[0] = (char) c;
                try {
                    ByteBuffer b = encoder.reset().encode(CharBuffer.wrap(one));
                    if (b.remaining() == 1) {
                        trail = b.get();
                    } else if (b.remaining() == 2) {
                        lead = b.get();
                        trail = b.get();
                    }
                } catch (CharacterCodingException e) {
                    // not in the code page: '?'
                }
            }
            encodeTable[2 * c] = lead;
            encodeTable[2 * c + 1] = trail;
        }
        byte[] pair = new byte[2];
        for (int i = 0; i < 0x10000; i++) {
            char ch = '\u30fb';
            if (i >= 0x8000) {
                pair[0] = (byte) (i >> 8);
                pair[1] = (byte) i;
                try {
                    CharBuffer cb = decoder.reset().decode(ByteBuffer.wrap(pair));
                    if (cb.remaining() == 1)
                        ch = cb.get();
                } catch (CharacterCodingException e) {
                    // not a valid pair: U+30FB
                }
            }
            decodeTable[i] = ch;
        }
    }
}
