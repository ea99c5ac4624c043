/*
 * Turns the strips of one TIFF image into an ARGB BufferedImage. The constructor picks a
 * StripDecoder from the compression tag. decode checks whether that decoder handles the sample
 * layout, then reads each strip from the stream by its offset and byte count and has the decoder
 * expand it into one shared sample buffer. It undoes the horizontal predictor for 8-bit samples
 * and passes the buffer to toImage, which maps samples to colours. When the decoder is null or the
 * layout is one it does not support, decode instead reads the whole stream and lets a
 * javax.imageio TIFF reader decode the requested page.
 */
package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.decoders.JpegDecoder;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.raster.LoadOptions;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.ExceptionBase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * The pixel data of one TIFF image: where its strips lie and the decoder of its compression. Strips
 * of 1 to 8-bit chunky grey, RGB, palette and CMYK samples without compression, or with PackBits,
 * LZW, Deflate or JPEG compression, are decoded here; other images (tiles, planar or 16-bit
 * samples, CCITT or old-style JPEG compression) go through the TIFF reader of javax.imageio.
 */
public class TiffFrameData {
    private final TiffDirectory directory;
    private final int width;
    private final int height;
    /**
     * The stream of the whole file: strip offsets are absolute positions in it, and
     * decodeWithImageIO reads it from its start.
     */
    private final BaseStream stream;
    private final LoadOptions loadOptions;
    /**
     * Chosen once at construction; null sends every decode to javax.imageio.
     */
    private final StripDecoder decoder;

    public TiffFrameData(TiffDirectory directory, int width, int height, BaseStream stream, LoadOptions loadOptions) {
        this.directory = directory;
        this.width = width;
        this.height = height;
        this.stream = stream;
        this.loadOptions = loadOptions;
        // The compression defaults to 1 (none) when the tag is absent, so such a directory gets
        // the plain StripDecoder.
        this.decoder = createDecoder(directory.getCompression());
    }

    public TiffDirectory getDirectory() {
        return directory;
    }

    public LoadOptions getLoadOptions() {
        return loadOptions;
    }

    /** The decoder of the image's strips; null for compressions decoded through javax.imageio. */
    public StripDecoder getDecoder() {
        return decoder;
    }

    /**
     * Maps the compression code to a decoder: 1 none, 5 LZW, 8 and 32946 Deflate, 32773 PackBits,
     * 7 JPEG. Any other code, such as CCITT, returns null.
     */
    private static StripDecoder createDecoder(int compression) {
        switch (compression) {
            case 1:
                return new StripDecoder();
            case 5:
                return new LzwDecoder();
            case 8:
            case 32946:
                return new DeflateDecoder();
            case 32773:
                return new PackBitsDecoder();
            case 7:
                return new JpegStripDecoder();
            default:
                return null;
        }
    }

    /** Decodes the image, the page-th of its file, into ARGB pixels. */
    public BufferedImage decode(int page) {
        int samplesPerPixel = directory.getSamplesPerPixel();
        // Only the first BitsPerSample entry is read, and every channel is then read at that
        // depth.
        int bits = directory.getBitsPerSample()[0];
        int photometric = directory.getPhotometric();
        long[] offsets = directory.getStripOffsets();
        long[] counts = directory.getStripByteCounts();
        // Falls back to javax.imageio for tiled images (tag 322), planar layout, missing strip
        // tags, an empty size, or a photometric, sample count and depth that the decoder does not
        // lay out itself.
        if (decoder == null || directory.containsTag(322) || directory.getPlanarConfiguration() != 1
                || offsets == null || counts == null || width <= 0 || height <= 0
                || !decoder.canConvert(photometric, samplesPerPixel, bits)) {
            return decodeWithImageIO(page);
        }
        // The decoder may change the layout it outputs: JPEG strips come out as 8-bit samples of
        // one or three channels.
        int spp = decoder.getOutputSamples(samplesPerPixel);
        int bitsOut = decoder.getOutputBits(bits);
        // Bytes per row, rounded up to whole bytes so each row starts on a byte boundary. For
        // example, width 10 with 1 sample of 1 bit gives (10 + 7) / 8 = 2.
        int rowBytes = (width * spp * bitsOut + 7) / 8;
        byte[] samples = new byte[rowBytes * height];
        // RowsPerStrip (tag 278) defaults to the height, which makes one strip. Larger values are
        // capped at the height, and zero or negative ones are reset to it below.
        int rowsPerStrip = (int) Math.min(height, directory.getValue(278, height));
        if (rowsPerStrip <= 0) {
            rowsPerStrip = height;
        }
        // Strip i starts at row i * rowsPerStrip. With height 100 and 16 rows per strip, strips 0
        // to 6 are read and the last covers rows 96 to 99. Offsets beyond the height end the loop
        // through the break.
        for (int strip = 0; strip < offsets.length && strip < counts.length; strip++) {
            int top = strip * rowsPerStrip;
            int rows = Math.min(rowsPerStrip, height - top);
            if (rows <= 0) {
                break;
            }
            // The byte count is clamped to the bytes left after the offset, and to zero when the
            // offset lies past the end, so a count larger than the file cannot overrun it.
            byte[] data = new byte[(int) Math.min(counts[strip], Math.max(0, stream.getLength() - offsets[strip]))];
            stream.setPosition(offsets[strip]);
            int read = 0;
            // Loops because a read may return fewer bytes than asked; a short file leaves the tail
            // of data as zeros.
            while (read < data.length) {
                int n = stream.read(data, read, data.length - read);
                if (n <= 0) {
                    break;
                }
                read += n;
            }
            // The decoder is asked for exactly this strip's rows. A shorter result fills only part
            // of the strip and leaves the rest zero, and a longer one is cut at the strip's size.
            byte[] raw = decoder.decode(data, rows * rowBytes, width, rows);
            System.arraycopy(raw, 0, samples, top * rowBytes, Math.min(raw.length, rows * rowBytes));
        }
        // Predictor 2 (tag 317) stores each sample as the difference from the same channel of the
        // pixel to its left. Adding left to right, starting after the first pixel, restores the
        // values, with byte arithmetic wrapping modulo 256. It is undone only for 8-bit output.
        if (directory.getValue(317, 1) == 2 && bitsOut == 8) {
            for (int y = 0; y < height; y++) {
                for (int i = y * rowBytes + spp; i < (y + 1) * rowBytes; i++) {
                    samples[i] += samples[i - spp];
                }
            }
        }
        // The decoder's output photometric is used, since JPEG strips may come out as RGB or grey
        // whatever the tag says.
        return toImage(samples, rowBytes, spp, bitsOut, decoder.getOutputPhotometric(photometric, spp));
    }

    private BufferedImage toImage(byte[] samples, int rowBytes, int spp, int bits, int photometric) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Scales a sample to 0..255: with 4 bits, max is 15 and a sample of 15 becomes 15 * 255 /
        // 15 = 255.
        int max = (1 << bits) - 1;
        // Palette images read the ColorMap (tag 320), which holds all red entries, then all green,
        // then all blue, each 16 bits wide.
        long[] colorMap = photometric == 3 ? directory.getValues(320) : null;
        int colors = 1 << bits;
        // The extra sample counts as alpha only when tag 338 is present with a non-zero first
        // value; otherwise every pixel is opaque.
        boolean alpha = directory.containsTag(338) && directory.getValue(338, 0) != 0;
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            // Offsets are counted in bits so that samples narrower than a byte can start mid-byte.
            int start = y * rowBytes * 8;
            for (int x = 0; x < width; x++) {
                int first = start + x * spp * bits;
                int argb;
                switch (photometric) {
                    case 0:
                    case 1: {
                        int v = sample(samples, first, bits) * 255 / max;
                        // Photometric 0 stores white as zero, so the grey is inverted.
                        if (photometric == 0) {
                            v = 255 - v;
                        }
                        int a = spp > 1 && alpha ? sample(samples, first + bits, bits) * 255 / max : 255;
                        argb = (a << 24) | (v << 16) | (v << 8) | v;
                        break;
                    }
                    case 3: {
                        int index = sample(samples, first, bits);
                        // The map must hold three channels of 2^bits entries each, which is 768
                        // values for 8 bits.
                        if (colorMap == null || colorMap.length < 3 * colors) {
                            throw new ExceptionBase("TiffImageException: The palette image has no color map.");
                        }
                        // Keeps the high byte of each 16-bit entry, so an entry of 65535 gives
                        // 255.
                        argb = 0xFF000000 | (int) ((colorMap[index] >> 8) << 16)
                                | (int) ((colorMap[colors + index] >> 8) << 8) | (int) (colorMap[2 * colors + index] >> 8);
                        break;
                    }
                    case 5: {
                        int c = sample(samples, first, bits) * 255 / max;
                        int m = sample(samples, first + bits, bits) * 255 / max;
                        int ye = sample(samples, first + 2 * bits, bits) * 255 / max;
                        int k = sample(samples, first + 3 * bits, bits) * 255 / max;
                        // Converts CMYK to RGB by multiplying each inverted ink by the inverted
                        // black. With c = 0 and k = 128, red is 255 * 127 / 255 = 127.
                        argb = 0xFF000000 | ((255 - c) * (255 - k) / 255 << 16) | ((255 - m) * (255 - k) / 255 << 8)
                                | ((255 - ye) * (255 - k) / 255);
                        break;
                    }
                    // Photometric 2 and any other value land here and are read as red, green and
                    // blue, plus an optional fourth sample used as alpha.
                    default: {
                        int r = sample(samples, first, bits) * 255 / max;
                        int g = sample(samples, first + bits, bits) * 255 / max;
                        int b = sample(samples, first + 2 * bits, bits) * 255 / max;
                        int a = spp > 3 && alpha ? sample(samples, first + 3 * bits, bits) * 255 / max : 255;
                        argb = (a << 24) | (r << 16) | (g << 8) | b;
                        break;
                    }
                }
                row[x] = argb;
            }
            image.setRGB(0, y, width, 1, row, 0, width);
        }
        return image;
    }

    /** The sample of the given bits starting at bit offset bit, high bits first. */
    private static int sample(byte[] data, int bit, int bits) {
        // Whole bytes need no shifting.
        if (bits == 8) {
            return data[bit >> 3] & 0xFF;
        }
        int b = data[bit >> 3] & 0xFF;
        // Shifts the wanted bits to the bottom of their byte and masks them. For 2 bits at bit
        // offset 10, byte 1 is shifted right by 8 - 2 - 2 = 4. A sample never crosses a byte
        // boundary, because rows start on whole bytes and 1, 2 and 4 all divide 8.
        return (b >> (8 - bits - (bit & 7))) & ((1 << bits) - 1);
    }

    /**
     * Gives the whole file to the first TIFF ImageReader registered with javax.imageio and reads
     * the page-th image from it.
     */
    private BufferedImage decodeWithImageIO(int page) {
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("tiff");
        // Without a registered TIFF reader, the compressions and layouts not handled here cannot
        // be decoded.
        if (!readers.hasNext()) {
            throw new NotSupportedException("Decoding this TIFF image (compression " + directory.getCompression()
                    + ") needs a TIFF image reader.");
        }
        ImageReader reader = readers.next();
        try {
            // Copies the whole stream into memory from position 0, and only the bytes actually
            // read are passed on.
            byte[] file = new byte[(int) stream.getLength()];
            stream.setPosition(0);
            int read = 0;
            while (read < file.length) {
                int n = stream.read(file, read, file.length - read);
                if (n <= 0) {
                    break;
                }
                read += n;
            }
            ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(file, 0, read));
            try {
                reader.setInput(input);
                // The page index selects among all of the file's images, so it must match the
                // frame's place in the file.
                return reader.read(page);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            // I/O failures are rethrown as ExceptionBase with the cause attached.
            throw new ExceptionBase("ImageLoadException: Unable to decode the TIFF image. " + e.getMessage(), e);
        } finally {
            // The reader is disposed on every path, including errors.
            reader.dispose();
        }
    }

    /**
     * Decodes the data of one strip of an uncompressed image: the samples are stored as they are.
     * Subclasses undo a compression.
     */
    public static class StripDecoder {
        /** The samples of rows rows of width pixels; expected is their size in bytes. */
        public byte[] decode(byte[] data, int expected, int width, int rows) {
            // Uncompressed data is returned as read and may be shorter than expected; decode
            // copies only what is there.
            return data;
        }

        /** Whether this class lays out the decoded samples of such an image itself. */
        public boolean canConvert(int photometric, int samplesPerPixel, int bits) {
            // Depths below 8 bits are accepted only for grey and palette images; RGB and CMYK need
            // 8 bits.
            boolean depth = bits == 1 || bits == 2 || bits == 4 || bits == 8;
            switch (photometric) {
                case 0:
                case 1:
                    // A grey image may carry one extra sample, which can be read as alpha.
                    return depth && samplesPerPixel <= 2;
                case 2:
                    // More than three samples are allowed: only the fourth can become alpha, and
                    // the rest are skipped by the pixel stride.
                    return bits == 8 && samplesPerPixel >= 3;
                case 3:
                    return depth && samplesPerPixel == 1;
                case 5:
                    return bits == 8 && samplesPerPixel == 4;
                default:
                    return false;
            }
        }

        /**
         * Each of these three methods returns its input unchanged, so the output layout matches
         * the input for every decoder except JPEG.
         */
        public int getOutputSamples(int samplesPerPixel) {
            return samplesPerPixel;
        }

        public int getOutputBits(int bits) {
            return bits;
        }

        public int getOutputPhotometric(int photometric, int samplesPerPixel) {
            return photometric;
        }
    }

    /** PackBits run-length data (compression 32773). */
    static class PackBitsDecoder extends StripDecoder {
        @Override
        public byte[] decode(byte[] data, int expected, int width, int rows) {
            // Output is sized to the strip, so runs past its end are cut off and short input
            // leaves zeros.
            byte[] out = new byte[expected];
            int o = 0;
            int i = 0;
            while (i < data.length && o < expected) {
                // The header byte is signed: 0..127 copies n + 1 literal bytes, -1..-127 repeats
                // the next byte 1 - n times, and -128 is skipped. For example, the bytes -2, 7
                // give 7, 7, 7.
                int n = data[i++];
                if (n >= 0) {
                    int count = Math.min(n + 1, Math.min(expected - o, data.length - i));
                    System.arraycopy(data, i, out, o, count);
                    // Advances by the full literal run even when fewer bytes were copied, which
                    // ends the loop on truncated input.
                    i += n + 1;
                    o += count;
                } else if (n != -128 && i < data.length) {
                    byte value = data[i++];
                    for (int k = 1 - n; k > 0 && o < expected; k--) {
                        out[o++] = value;
                    }
                }
            }
            return out;
        }
    }

    /** LZW data (compression 5): codes of 9 to 12 bits, high bits first, widened one code early. */
    static class LzwDecoder extends StripDecoder {
        @Override
        public byte[] decode(byte[] data, int expected, int width, int rows) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(expected);
            // Codes 0..255 stand for single bytes, 256 clears the table and 257 ends the data, so
            // new entries start at 258.
            byte[][] table = new byte[4096][];
            for (int i = 0; i < 256; i++) {
                table[i] = new byte[]{(byte) i};
            }
            int next = 258;
            int codeWidth = 9;
            byte[] previous = null;
            long buffer = 0;
            int bufferBits = 0;
            int position = 0;
            while (out.size() < expected) {
                while (bufferBits < codeWidth && position < data.length) {
                    // Bits are taken high bits first. Only the low bufferBits bits matter; older
                    // bits shift out of the long or are masked off when a code is extracted.
                    buffer = (buffer << 8) | (data[position++] & 0xFF);
                    bufferBits += 8;
                }
                if (bufferBits < codeWidth) {
                    break;
                }
                int code = (int) (buffer >> (bufferBits - codeWidth)) & ((1 << codeWidth) - 1);
                bufferBits -= codeWidth;
                if (code == 257) {
                    break;
                }
                // A clear code resets the table size and the code width, and the following code is
                // output without adding an entry.
                if (code == 256) {
                    next = 258;
                    codeWidth = 9;
                    previous = null;
                    continue;
                }
                byte[] entry;
                if (code < next && table[code] != null) {
                    entry = table[code];
                } else if (code == next && previous != null) {
                    entry = append(previous, previous[0]);
                } else {
                    // Any other code is undefined, so decoding stops with the output produced so
                    // far.
                    break;
                }
                out.write(entry, 0, entry.length);
                if (previous != null && next < 4096) {
                    // Each new entry is the previous string plus the first byte of the current
                    // one. The table stops growing once it holds 4096 entries.
                    table[next++] = append(previous, entry[0]);
                }
                previous = entry;
                // Widens one code early: at 9 bits the width grows as soon as next reaches 511
                // rather than 512.
                if (next >= (1 << codeWidth) - 1 && codeWidth < 12) {
                    codeWidth++;
                }
            }
            return out.toByteArray();
        }

        private static byte[] append(byte[] prefix, byte last) {
            byte[] entry = new byte[prefix.length + 1];
            System.arraycopy(prefix, 0, entry, 0, prefix.length);
            entry[prefix.length] = last;
            return entry;
        }
    }

    /** zlib data (compressions 8 and 32946). */
    static class DeflateDecoder extends StripDecoder {
        @Override
        public byte[] decode(byte[] data, int expected, int width, int rows) {
            // Inflates the zlib stream into a buffer of exactly the strip's size; any bytes not
            // filled stay zero.
            Inflater inflater = new Inflater();
            try {
                inflater.setInput(data);
                byte[] out = new byte[expected];
                int done = 0;
                while (done < expected && !inflater.finished()) {
                    int n = inflater.inflate(out, done, expected - done);
                    // Stops when no progress is possible, because the input has run out or a
                    // preset dictionary is asked for, rather than looping forever.
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    done += n;
                }
                return out;
            } catch (DataFormatException e) {
                throw new ExceptionBase("TiffImageException: Wrong deflate data. " + e.getMessage(), e);
            } finally {
                // end releases the Inflater's native memory on every path.
                inflater.end();
            }
        }
    }

    /**
     * JPEG data (compression 7): each strip is a JPEG stream, abbreviated when the JPEG tables
     * are shared (tag 347). The decoded pixels are 8-bit grey or RGB.
     */
    static class JpegStripDecoder extends StripDecoder implements JpegDecoder {
        /**
         * The shared JPEG tables (tag 347); null when each strip is a complete JPEG stream.
         */
        private byte[] tables;

        @Override
        public void setJpegTables(byte[] tables) {
            this.tables = tables;
        }

        @Override
        public boolean canConvert(int photometric, int samplesPerPixel, int bits) {
            // Accepts only 8-bit images with one or three samples whose photometric is 0 to 2 or
            // YCbCr (6); JPEG decoding yields grey or RGB pixels.
            return bits == 8 && (samplesPerPixel == 1 || samplesPerPixel == 3)
                    && (photometric <= 2 || photometric == 6);
        }

        @Override
        public int getOutputSamples(int samplesPerPixel) {
            return samplesPerPixel == 1 ? 1 : 3;
        }

        @Override
        public int getOutputPhotometric(int photometric, int samplesPerPixel) {
            // Grey keeps white-is-zero inversion, and three channels are reported as RGB because
            // the decoded pixels are RGB.
            return samplesPerPixel == 1 ? (photometric == 0 ? 0 : 1) : 2;
        }

        @Override
        public byte[] decode(byte[] data, int expected, int width, int rows) {
            byte[] stream = data;
            // Shared tables: the tables stream without its EOI, then the strip without its SOI.
            if (tables != null && tables.length >= 4 && data.length >= 2) {
                // For a 100-byte tables stream and a 500-byte strip, the joined stream is 98 + 498
                // = 596 bytes.
                stream = new byte[tables.length - 2 + data.length - 2];
                System.arraycopy(tables, 0, stream, 0, tables.length - 2);
                System.arraycopy(data, 2, stream, tables.length - 2, data.length - 2);
            }
            BufferedImage strip;
            try {
                // ImageIO.read returns null when no reader recognises the data, hence the check
                // below.
                strip = ImageIO.read(new ByteArrayInputStream(stream));
            } catch (IOException e) {
                throw new ExceptionBase("TiffImageException: Wrong JPEG data. " + e.getMessage(), e);
            }
            if (strip == null) {
                throw new ExceptionBase("TiffImageException: Wrong JPEG data.");
            }
            // The channel count of the decoded strip, not the directory's sample count, decides
            // the layout written.
            boolean gray = strip.getRaster().getNumBands() == 1;
            int spp = gray ? 1 : 3;
            byte[] out = new byte[expected];
            // Pixels outside either the strip or the image are skipped, so a smaller JPEG leaves
            // zeros.
            int w = Math.min(width, strip.getWidth());
            for (int y = 0; y < Math.min(rows, strip.getHeight()); y++) {
                for (int x = 0; x < w; x++) {
                    // Rows are laid out at the image width, which matches rowBytes for 8-bit
                    // samples.
                    int o = (y * width + x) * spp;
                    // Stops when a pixel would run past the strip's expected size, as happens when
                    // the JPEG has three channels but the buffer was sized for one.
                    if (o + spp > expected) {
                        return out;
                    }
                    if (gray) {
                        out[o] = (byte) strip.getRaster().getSample(x, y, 0);
                    } else {
                        // getRGB converts the JPEG's decoded colour model into packed RGB.
                        int rgb = strip.getRGB(x, y);
                        out[o] = (byte) (rgb >> 16);
                        out[o + 1] = (byte) (rgb >> 8);
                        out[o + 2] = (byte) rgb;
                    }
                }
            }
            return out;
        }
    }
}
