package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.BaseStream;

import java.io.ByteArrayOutputStream;

/**
 * Encodes the bytes written with the PostScript/PDF run-length scheme (RunLengthDecode): a
 * length byte 0-127 is followed by that many plus one literal bytes, a length byte 129-255 by one
 * byte repeated 257 minus the length times, and 128 ends the data.
 */
public class RunLengthStream extends EncodingStream {
    public RunLengthStream(BaseStream stream) {
        super(stream);
    }

    @Override
    byte[] encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + data.length / 128 + 2);
        int i = 0;
        while (i < data.length) {
            int run = 1;
            while (i + run < data.length && run < 128 && data[i + run] == data[i])
                run++;
            if (run >= 2) {
                out.write(257 - run);
                out.write(data[i]);
                i += run;
                continue;
            }
            int start = i;
            int literal = 0;
            while (i < data.length && literal < 128) {
                if (i + 1 < data.length && data[i + 1] == data[i])
                    break;
                i++;
                literal++;
            }
            if (literal == 0) {
                i++;
                literal = 1;
            }
            out.write(literal - 1);
            out.write(data, start, literal);
        }
        out.write(128);
        return out.toByteArray();
    }
}
