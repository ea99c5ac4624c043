package com.aspose.page.internal.streams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Decrypts Type 1 font data as it is read: eexec data with key 55665, charstrings with key 4330.
 * The first bytes of the plain text (four for eexec, lenIV for charstrings) are random and
 * skipped. eexec data whose first four bytes are hexadecimal digits is read as hexadecimal text.
 */
public class Type1DecryptStream extends InputStream {
    private static final int C1 = 52845;
    private static final int C2 = 22719;

    private final InputStream source;
    private int r;
    private boolean hex;

    public Type1DecryptStream(InputStream source, int key, int skip) throws IOException {
        this.r = key;
        PushbackInputStream in = new PushbackInputStream(source, 4);
        if (key == 55665) {
            byte[] head = new byte[4];
            int n = 0;
            int b;
            while (n < 4 && (b = in.read()) != -1)
                head[n++] = (byte) b;
            in.unread(head, 0, n);
            hex = n == 4;
            for (int i = 0; i < n; i++)
                hex &= Character.digit((char) (head[i] & 0xFF), 16) >= 0;
        }
        this.source = in;
        for (int i = 0; i < skip && read() != -1; i++) {
            // the random leading bytes are dropped
        }
    }

    public Type1DecryptStream(byte[] data, int key, int skip) throws IOException {
        this(new ByteArrayInputStream(data), key, skip);
    }

    private int nextCipherByte() throws IOException {
        if (!hex)
            return source.read();
        int hi = nextHexDigit();
        if (hi < 0)
            return -1;
        int lo = nextHexDigit();
        return hi << 4 | (lo < 0 ? 0 : lo);
    }

    private int nextHexDigit() throws IOException {
        int b;
        while ((b = source.read()) != -1) {
            int d = Character.digit((char) b, 16);
            if (d >= 0)
                return d;
        }
        return -1;
    }

    @Override
    public int read() throws IOException {
        int c = nextCipherByte();
        if (c < 0)
            return -1;
        int plain = (c ^ (r >> 8)) & 0xFF;
        r = ((c + r) * C1 + C2) & 0xFFFF;
        return plain;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
