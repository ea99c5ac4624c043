/*
 * Implements the filter operator. It pops a filter name and the operands under it, and pushes a
 * new file object whose stream decodes bytes pulled from a file, a string or a procedure. execute
 * gets the raw bytes through sourceStream and wraps them with decode, which returns one anonymous
 * InputStream for each supported name; hexDecode is also used outside this class with read-ahead
 * turned off. Several decoders read one unit ahead so the end marker is consumed with the last
 * data byte, and several take single bytes from the source so no byte past the encoded data is
 * used up. Failures while setting up are passed to handleStopped as typecheck, undefined or
 * generic errors.
 */
package com.aspose.page.internal.postscript;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.imageio.ImageIO;

import com.aspose.page.internal.buffer.BufferReader;
import com.aspose.page.internal.codec.LzwBitDecoder;
import com.aspose.page.internal.raster.DecodeResult;
import com.aspose.page.internal.raster.ReadResult;

/**
 * filter: src [params] name filter makes a decoding filter reading from a file, a string or a
 * procedure. The decode filters ASCIIHexDecode, ASCII85Decode, RunLengthDecode, FlateDecode, LZWDecode,
 * DCTDecode and SubFileDecode are supported.
 */
class PsBuiltinOperator02 extends PsOperatorSet implements Serializable {

    /**
     * Declares two operands, any object under a name. The extra SubFileDecode operands and the
     * optional parameter dictionary are popped by execute itself.
     */
    PsBuiltinOperator02() {
        operandTypes = new Class[] { PsObject.class, PsName.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // The name is popped first because it is on top; what lies beneath it depends on the
        // filter.
        String name = context.popName().getValue();
        try {
            // SubFileDecode expects src count eodstring name, so the end-of-data string and the
            // count are popped before the source.
            if (name.equals("SubFileDecode")) {
                String eod = context.popString().getText();
                int count = context.popInt().getValue();
                PsObject source = context.popObject();
                // An EpsXmpStream source is given to the subfile filter as it is, not wrapped
                // again.
                if (!(source instanceof EpsXmpStream)) {
                    // A string, procedure or other file is read through a plain file over its bytes.
                    InputStream data = sourceStream(context, source);
                    if (data == null) {
                        handleStopped(context, new PsTypeCheckError());
                        return true;
                    }
                    source = new EpsXmpStream(data, false);
                }
                context.push((PsObject) new SubfileDecodeFilter((EpsXmpStream) source, count, eod));
                return true;
            }
            // An optional parameter dictionary on top is popped and its entries are ignored, so
            // every decode filter runs with default parameters.
            if (context.matchesTop(PsDictionary.class)) {
                context.popDict();
            }
            // The source lies under the name and the optional dictionary; a source of any other
            // type gives null and a typecheck error.
            InputStream source = sourceStream(context, context.popObject());
            if (source == null) {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }
            // A name that decode does not recognise gives null, which is reported as undefined.
            InputStream decoded = decode(name, source);
            if (decoded == null) {
                handleStopped(context, new UndefinedError());
                return true;
            }
            EpsXmpStream filter = new EpsXmpStream(decoded, true);
            filter.setLiteral();
            context.push(filter);
        } catch (IOException e) {
            handleStopped(context, new ErrorInfo());
        }
        return true;
    }

    /** The bytes of a file, a string, or of the strings a procedure yields each time it runs. */
    private static InputStream sourceStream(final ExecutionContext context, final PsObject source) throws IOException {
        // File-like sources supply their own stream, and strings stream their bytes.
        if (source instanceof ByteSource) {
            return ((ByteSource) source).getInputStream();
        }
        if (source instanceof PsString) {
            return ((PsString) source).getInputStream();
        }
        if (source instanceof PsArray) {
            // Each time the buffered string is used up, the procedure runs and the string it
            // leaves on the operand stack becomes the next chunk. An empty string, or a result
            // that is not a string, ends the data.
            final PsArray procedure = (PsArray) source;
            return new InputStream() {
                private PsString data;
                private int index;

                @Override
                public int read() {
                    while (data == null || index >= data.length()) {
                        // Once an empty chunk has ended the stream, later reads return -1 without
                        // running the procedure again.
                        if (data != null && data.length() == 0) {
                            return -1;
                        }
                        // The procedure runs inside read, in the middle of whatever operator is
                        // reading the filter.
                        context.executeArray(procedure);
                        if (!context.matchesTop(PsString.class)) {
                            return -1;
                        }
                        data = context.popString();
                        index = 0;
                        if (data.length() == 0) {
                            return -1;
                        }
                    }
                    return data.get(index++);
                }
            };
        }
        return null;
    }

    /** The decoding stream of the filter named, or null when the filter is not supported. */
    static InputStream decode(String name, final InputStream source) throws IOException {
        // The filter form reads one digit ahead, so the closing '>' is consumed with the final
        // byte.
        if (name.equals("ASCIIHexDecode") || name.equals("AHx")) {
            return hexDecode(source, true);
        }
        if (name.equals("ASCII85Decode") || name.equals("A85")) {
            // Decodes each group of five base-85 characters into four bytes. group holds the
            // decoded bytes, size how many of them are valid, and next the read index.
            return new InputStream() {
                private final int[] group = new int[4];
                private int size;
                private int next;
                private boolean done;
                // pending holds one character pushed back by lookAhead; -2 means empty, because -1
                // already means end of input.
                private int pending = -2;

                @Override
                public int read() throws IOException {
                    if (next >= size && !fill()) {
                        return -1;
                    }
                    return group[next++];
                }

                private boolean fill() throws IOException {
                    next = 0;
                    size = 0;
                    if (done) {
                        return false;
                    }
                    // The tuple is a long because five digits of value 84 reach 85^5 - 1, which is
                    // beyond the int range.
                    long tuple = 0;
                    int count = 0;
                    // Collects up to five digits. Characters outside '!'..'u', such as whitespace,
                    // are skipped without being counted.
                    while (count < 5) {
                        int c = next();
                        if (c == -1 || c == '~') {
                            done = true;
                            break;
                        }
                        // 'z' stands for four zero bytes and is honoured only at the start of a
                        // group.
                        if (c == 'z' && count == 0) {
                            size = 4;
                            group[0] = group[1] = group[2] = group[3] = 0;
                            lookAhead();
                            return true;
                        }
                        if (c >= '!' && c <= 'u') {
                            tuple = tuple * 85 + (c - '!');
                            count++;
                        }
                    }
                    // A final group needs at least two digits to hold one byte; fewer give no
                    // output.
                    if (count < 2) {
                        return false;
                    }
                    // Missing digits are padded with 84 and count - 1 bytes are kept. For example,
                    // a final group of three digits is padded to five and yields two bytes.
                    for (int i = count; i < 5; i++) {
                        tuple = tuple * 85 + 84;
                    }
                    size = count - 1;
                    for (int i = 0; i < 4; i++) {
                        // Bytes come big-endian from the low 32 bits: a shift of 24 gives the
                        // first byte and a shift of 0 the last.
                        group[i] = (int) (tuple >> (24 - 8 * i)) & 0xff;
                    }
                    if (!done) {
                        lookAhead();
                    }
                    return true;
                }

                /** The next character; the '>' of the end marker goes with its '~'. */
                private int next() throws IOException {
                    int c = pending != -2 ? pending : source.read();
                    pending = -2;
                    // After '~' the next character, the '>' of the end marker, is consumed too, so
                    // the source stops right after '~>'.
                    if (c == '~') {
                        source.read();
                    }
                    return c;
                }

                /** Reads on to the next character of data, so an end marker after a group goes with it. */
                private void lookAhead() throws IOException {
                    int c = next();
                    // Skips non-digit characters. A data character is kept in pending for the next
                    // fill; '~' or end of input marks the stream done.
                    while (c != -1 && c != '~' && c != 'z' && (c < '!' || c > 'u')) {
                        c = next();
                    }
                    if (c == -1 || c == '~') {
                        done = true;
                    } else {
                        pending = c;
                    }
                }
            };
        }
        // A length byte of 0..127 introduces length+1 literal bytes, 129..255 repeats the next
        // byte 257-length times, and 128 ends the data. For example, 254 repeats the following
        // byte three times.
        if (name.equals("RunLengthDecode") || name.equals("RL")) {
            return new InputStream() {
                private int repeat;
                private int literal;
                private int value;
                // -2 means no length byte has been read ahead yet; -1 means end of input.
                private int length = -2;

                @Override
                public int read() throws IOException {
                    if (repeat == 0 && literal == 0) {
                        if (length == -2) {
                            length = source.read();
                        }
                        if (length == -1 || length == 128) {
                            return -1;
                        }
                        if (length < 128) {
                            literal = length + 1;
                        } else {
                            // The repeated byte is read once for each run.
                            value = source.read();
                            repeat = 257 - length;
                        }
                    }
                    int b;
                    if (repeat > 0) {
                        repeat--;
                        b = value;
                    } else {
                        literal--;
                        b = source.read();
                    }
                    // The next length is read ahead, so the end marker after the last run goes with the data.
                    length = repeat == 0 && literal == 0 ? source.read() : -2;
                    return b;
                }
            };
        }
        if (name.equals("FlateDecode") || name.equals("Fl")) {
            // Fed a byte at a time, so nothing past the compressed data is taken from the source.
            final Inflater zlib = new Inflater();
            final InputStream inflater = new InflaterInputStream(source, zlib, 1);
            return new InputStream() {
                private int next = -2;

                @Override
                public int read() throws IOException {
                    // next holds the byte inflated ahead; -2 means none yet.
                    int b = next != -2 ? next : inflater.read();
                    // The next byte is inflated ahead, so the end of the data goes with the last one.
                    next = b == -1 ? -1 : inflater.read();
                    // The Inflater's native resources are released as soon as end of data is seen;
                    // close releases them too.
                    if (next == -1) {
                        zlib.end();
                    }
                    return b;
                }

                @Override
                public void close() {
                    zlib.end();
                }
            };
        }
        if (name.equals("LZWDecode") || name.equals("LZW")) {
            // One byte a block, so nothing past the end code is taken from the source.
            final LzwBitDecoder lzw = new LzwBitDecoder(new BufferReader() {
                @Override
                public BufferReader nextBlock() {
                    return this;
                }

                @Override
                public ReadResult read() {
                    // Status 1 marks end of input or a read error; a normal byte gives status 0.
                    ReadResult result = new ReadResult();
                    try {
                        int b = source.read();
                        result.data = new byte[] { (byte) b };
                        result.length = 1;
                        result.status = b < 0 ? 1 : 0;
                    } catch (IOException e) {
                        result.status = 1;
                        result.error = e.getMessage();
                    }
                    return result;
                }
            }, 8);
            // Holds up to 4096 decoded bytes from one decode call.
            return new InputStream() {
                private final byte[] data = new byte[4096];
                private int size;
                private int next;
                private boolean done;

                @Override
                public int read() {
                    if (next >= size) {
                        if (done) {
                            return -1;
                        }
                        // decode fills data and reports the count in value. A short or failed
                        // batch marks the end, so decode is not called again after it.
                        DecodeResult result = lzw.decode(data, data.length);
                        size = result.value;
                        next = 0;
                        done = !result.ok || size < data.length;
                        if (size == 0) {
                            return -1;
                        }
                    }
                    return data[next++] & 0xFF;
                }
            };
        }
        if (name.equals("DCTDecode") || name.equals("DCT")) {
            // Decoded at the first read: the data follows the operators still to run (image).
            return new InputStream() {
                private InputStream samples;

                @Override
                public int read() throws IOException {
                    // Decoding happens on the first read and only once; samples then holds the
                    // whole decoded image.
                    if (samples == null) {
                        samples = dctSamples(source);
                    }
                    return samples.read();
                }
            };
        }
        if (name.equals("NullEncode")) {
            return source;
        }
        return null;
    }

    /**
     * The bytes the hexadecimal digits of the source give, up to '>'; readAhead takes the digit
     * after each byte at once (the filter), which readhexstring, reading a string at a time, must not.
     */
    static InputStream hexDecode(final InputStream source, final boolean readAhead) {
        return new InputStream() {
            private boolean done;
            private int pending = -2;

            @Override
            public int read() throws IOException {
                int high = digit();
                if (high < 0) {
                    return -1;
                }
                int low = digit();
                if (readAhead) {
                    // The next digit is read ahead, so the '>' after the last one goes with the data.
                    pending = digit();
                }
                // An odd final digit is completed with 0: for "A>" low is -1, which Math.max turns
                // into 0, giving 0xA0.
                return high * 16 + Math.max(low, 0);
            }

            // Non-hex characters such as whitespace are skipped; '>' or end of input ends the data
            // for good.
            private int digit() throws IOException {
                if (pending != -2) {
                    int d = pending;
                    pending = -2;
                    return d;
                }
                while (!done) {
                    int c = source.read();
                    if (c == -1 || c == '>') {
                        done = true;
                    } else if (Character.digit(c, 16) >= 0) {
                        return Character.digit(c, 16);
                    }
                }
                return -1;
            }
        };
    }

    /** The samples of the JPEG image read from the source, three bytes a pixel in colour. */
    private static InputStream dctSamples(InputStream source) throws IOException {
        // ImageIO.read returns null when no reader recognises the data; the IOException thrown in
        // that case surfaces from read.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpegBytes(source)));
        if (image == null) {
            throw new IOException("Cannot decode the JPEG data");
        }
        Raster raster = image.getRaster();
        // Images with three or more bands are written as RGB through getRGB, dropping any extra
        // band; all others write their first band as grey.
        int bands = raster.getNumBands() >= 3 ? 3 : 1;
        ByteArrayOutputStream samples = new ByteArrayOutputStream(image.getWidth() * image.getHeight() * bands);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (bands == 1) {
                    samples.write(raster.getSample(x, y, 0));
                } else {
                    int rgb = image.getRGB(x, y);
                    // ByteArrayOutputStream.write keeps only the low 8 bits, so these shifts
                    // select red, green and blue.
                    samples.write(rgb >> 16);
                    samples.write(rgb >> 8);
                    samples.write(rgb);
                }
            }
        }
        return new ByteArrayInputStream(samples.toByteArray());
    }

    /** The bytes of the JPEG image up to its end marker: no byte after it is taken from the source. */
    private static byte[] jpegBytes(InputStream source) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int previous = -1;
        int c;
        while ((c = source.read()) != -1) {
            bytes.write(c);
            // Reading stops after the end-marker pair, and no byte after it is taken.
            if (previous == 0xFF && c == 0xD9) {
                break;
            }
            // For a marker byte outside the excluded set, the next two bytes are a big-endian
            // length that counts themselves, so length - 2 more bytes are copied. For example,
            // 0x00 0x10 copies 14.
            if (previous == 0xFF && c != 0 && c != 0xFF && c != 0xD8 && c != 0x01 && (c < 0xD0 || c > 0xD7)) {
                // A marker segment is copied whole: an end marker inside it (a thumbnail) is data.
                int high = source.read();
                int low = source.read();
                bytes.write(high);
                bytes.write(low);
                for (int n = (high << 8 | low) - 2; n > 0; n--) {
                    bytes.write(source.read());
                }
                // Resetting c keeps the last copied byte from pairing with the next byte as a
                // marker.
                c = -1;
            }
            previous = c;
        }
        return bytes.toByteArray();
    }

    @Override
    public String getName() {
        return "filter";
    }
}
