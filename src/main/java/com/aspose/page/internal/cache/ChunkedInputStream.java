/*
 * Decodes a chunked body from the wrapped stream one byte per read: a line holding the chunk size
 * in hexadecimal comes before that many data bytes. remaining counts the bytes left in the current
 * chunk. After the zero-size chunk it is set to Integer.MIN_VALUE, so later reads return -1 at
 * once.
 */
package com.aspose.page.internal.cache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChunkedInputStream extends InputStream {

    private InputStream in;
    int remaining = 0;

    public ChunkedInputStream(InputStream in) {
        this.in = in;

    }

    /**
     * Returns one line with surrounding whitespace trimmed, so "1a\r\n" gives "1a"; it returns
     * null only if the input ends before any byte is read.
     */
    private String readLine() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int ch = 0;
        for (; ; ) {
            ch = this.in.read();
            if (ch == -1) {
                if (bos.size() == 0) {
                    return null;
                } else {
                    return bos.toString().trim();
                }
            }
            bos.write(ch & 0xFF);
            if (ch == '\n') {
                return bos.toString().trim();
            }
        }

    }

    @Override
    public int read() throws IOException {

        if (this.remaining == Integer.MIN_VALUE) {
            return -1;
        }

        // For a new chunk, blank lines, such as the CRLF that ends the previous chunk's data, are
        // skipped before the size line is parsed.
        if (this.remaining == 0) {
            String seq = null;
            for (; ; ) {
                seq = readLine();

                if (seq == null) {
                    break;
                }

                if (seq.length() == 0) {
                    // just skip this line since it's empty.
                    continue;
                }

                break;
            }

            if (seq == null) {
                return -1;
            }

            // chunk size is given in hexadecimal
            this.remaining = Integer.parseInt(seq.trim(), 16);
            if (this.remaining == 0) {
                // end of stream reached.
                // just need to read the trailing line
                readLine();
                this.remaining = Integer.MIN_VALUE;
                return -1;
            }
        }

        int readByte = in.read();
        this.remaining--;
        return readByte;
    }
}
