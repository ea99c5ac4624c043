/*
 * Identifies image formats from a byte array or a BaseStream, reads each image's pixel size and
 * resolution into an ImageInfo, and builds or rewrites bitmap and metafile byte layouts. Detection
 * runs a fixed chain of is* header tests, and the first test that passes gives a numeric type
 * code. readImageInfo and readStreamImageInfo pass that code to a switch that picks one per-format
 * reader. The byte-array methods each wrap the data in their own ByteStream, while the stream
 * methods share the caller's stream, so each one sets the position it needs before reading.
 * normalizeResolution and resampleStreamToDefaultDpi use those readers to choose a source
 * resolution, then redraw the image into a PNG raster through resampleImage or resampleStream.
 */
package com.aspose.page.internal.imageinfo;

import com.aspose.page.internal.bezier.EmfReader;
import com.aspose.page.internal.bezier.PlaceableWmfReader;
import com.aspose.page.internal.bezier.WmfFallbackReader;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.IntRectangle;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.codec2.BinaryDocument;
import com.aspose.page.internal.codec2.BitUtils;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;

import java.awt.geom.Dimension2D;

public class ImageUtils {
    public static final float DEFAULT_DPI = 96;
    /**
     * Starting resolution for resampleImage and resampleStream, which halve it until the scaled
     * raster fits under exceedsPixelLimit.
     */
    public static final int TARGET_DPI = 300;
    /**
     * Divisor in inchesToMeters and multiplier in metersToInches; with it, 3780 per meter becomes
     * about 96.01 per inch.
     */
    private static final double INCHES_PER_METER = 39.37007874015748;
    /**
     * One table serves two callers: imageTypeFromString uses indexes 0 to 10 and the PNG readers
     * use indexes 11 to 13, so inserting or reordering an entry shifts the case labels in both
     * switches.
     */
    private static final NameTable formatKeywords = new NameTable("bmp", "emf", "jpg", "jpeg", "png", "wmf", "pict", "pct", "gif", "tif", "tiff", "IHDR", "pHYs", "IEND");

    /**
     * Private, so the class is reached only through its static methods.
     */
    private ImageUtils() {
    }

    // Image type codes: 0 = unknown, 1 = EMF, 2 = WMF, 3 = PICT, 4 = JPEG, 5 = PNG, 6 = BMP, 7 = GIF, 8 = TIFF, 9 = WDP
    public static int detectImageType(byte[] data) {
        try {
            // Null or empty input is reported as unknown before any stream is built.
            if (data == null || data.length == 0) {
                return 0;
            }
            try {
                // The tests run in this order and the first one that passes decides the code, so a
                // header that satisfies two tests gets the earlier one; both WMF layouts map to
                // the same code 2.
                if (isWmfStandard(data)) {
                    return 2;
                }
                if (isWmfPlaceable(data)) {
                    return 2;
                }
                if (isEmf(data)) {
                    return 1;
                }
                if (isJpeg(data)) {
                    return 4;
                }
                if (isPng(data)) {
                    return 5;
                }
                if (isBmp(data)) {
                    return 6;
                }
                if (isPict(data)) {
                    return 3;
                }
                if (isGif(data)) {
                    return 7;
                }
                // WDP is tested before TIFF, so data that passes the WDP test gets 9 even if
                // isTiff would also accept it; data that fails both gets 0.
                return isWdp(data) ? 9 : isTiff(data) ? 8 : 0;
            } catch (RootException e) {
                return 0;
            }
        } catch (RootException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Inverse of detectImageType's codes 1 to 9. Code 0 and any other value throw ExceptionBase,
     * so callers must rule out unknown data before calling; code 8 gives "tif", which
     * imageTypeFromString maps back to 8.
     */
    public static String imageTypeToString(int imageType) {
        switch (imageType) {
            case 1:
                return "emf";
            case 2:
                return "wmf";
            case 3:
                return "pict";
            case 4:
                return "jpeg";
            case 5:
                return "png";
            case 6:
                return "bmp";
            case 7:
                return "gif";
            case 8:
                return "tif";
            case 9:
                return "wdp";
            default:
                throw new ExceptionBase("Cannot convert image type to string.");
        }
    }

    /**
     * Maps a name or path to a type code by its extension alone; no bytes are read, so a misnamed
     * file gets the code its name implies.
     */
    public static int imageTypeFromString(String typeName) {
        String normalized = Path.getExtension(typeName);
        // A name without an extension gives 0.
        if (!CommonUtils.isNotEmpty(normalized)) {
            return 0;
        }
        // The first character of the extension is dropped and the rest is lowercased before the
        // lookup, so an extension ".JPG" looks up "jpg", finds index 2 and returns 4; an extension
        // not in the table falls to the default and gives 0.
        switch (formatKeywords.indexOf(StringFormatter.toLowerCase(StringFormatter.substring(normalized, 1)))) {
            // The case labels are indexes into formatKeywords, not type codes: for example index 0
            // ("bmp") gives 6, and indexes 9 and 10 ("tif" and "tiff") both give 8.
            case 0:
                return 6;
            case 1:
                return 1;
            case 2:
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 2;
            case 6:
            case 7:
                return 3;
            case 8:
                return 7;
            case 9:
            case 10:
                return 8;
            default:
                return 0;
        }
    }

    public static ImageInfo readImageInfo(byte[] data) {
        // Unknown data and WDP data both reach the default branch of readImageInfoOfType and get
        // the fixed 100 by 100 placeholder.
        return readImageInfoOfType(data, detectImageType(data));
    }

    /**
     * The code is not checked against the bytes: passing 5 for JPEG data runs the PNG chunk walker
     * over it.
     */
    public static ImageInfo readImageInfoOfType(byte[] data, int imageType) {
        try {
            ImageInfo info;
            switch (imageType) {
                case 1:
                    // Code 1 is handled by readBitmapCoreInfo, which parses the data with
                    // EmfReader.
                    return readBitmapCoreInfo(data);
                case 2:
                    return readWmfInfo(data);
                case 3:
                    return readPictInfo(data);
                case 4:
                    return readJpegInfo(data);
                case 5:
                    return readPngInfo(data);
                case 6:
                    return readBmpInfo(data);
                case 7:
                    return readGifInfo(data);
                case 8:
                    return readTiffInfo(data);
                default:
                    // Codes 0 and 9, and any value not listed, get a placeholder of 100 by 100 at
                    // 96 in both directions instead of an error.
                    info = ImageInfo.create(100, 100, 96.0, 96.0);
                    break;
            }
            return info;
        } catch (RootException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isTiff(byte[] data) {
        return TiffReader.isTiff(data);
    }

    public static boolean isWdp(byte[] data) {
        // Compares the first four bytes, read as one little-endian unsigned 32-bit value, against
        // a fixed signature; the stream is closed in every case.
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            if ((reader.readUInt32() & 0xFFFFFFFFL) != 29116745) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static boolean isJpeg(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            // Only the first two bytes, read little-endian, are compared; nothing after them is
            // checked.
            if ((reader.readUInt16() & 0xFFFF & 0xFFFFFFFFL) != 55551) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static boolean isPng(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            // Eight bytes are checked as two little-endian 32-bit words, and both must match.
            if ((reader.readUInt32() & 0xFFFFFFFFL) != 1196314761L) {
                return false;
            }
            if ((reader.readUInt32() & 0xFFFFFFFFL) != 169478669) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static boolean isBmp(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            if ((reader.readUInt16() & 0xFFFF & 0xFFFFFFFFL) != 19778) {
                return false;
            }
            // After the two-byte signature, the fields are read in file order: the total size, a
            // 4-byte field that is skipped, then the pixel data offset.
            long fileSize = reader.readUInt32();
            reader.readUInt32();
            long dataOffset = reader.readUInt32();
            // A stated size of zero is allowed; otherwise an offset past the stated size is
            // rejected, so a size of 1000 with an offset of 1200 fails.
            if ((fileSize & 0xFFFFFFFFL) != 0 && (dataOffset & 0xFFFFFFFFL) > (fileSize & 0xFFFFFFFFL)) {
                return false;
            }
            long coreHeaderSize = 12;
            long infoHeaderSize = 16;
            long headerSize = reader.readUInt32();
            boolean isCoreHeader = headerSize == 12;
            // A header size of 12 selects the short layout; any other value must be at least 16,
            // so 13 to 15 are rejected while 40 or 124 pass.
            if (!(isCoreHeader) && (headerSize & 0xFFFFFFFFL) < 16) {
                return false;
            }
            // One 32-bit read is skipped for the 12-byte header and two for the larger ones, so in
            // both layouts the next read lands on the plane count.
            if (isCoreHeader) {
                reader.readUInt32();
            } else {
                reader.readInt32();
                reader.readInt32();
            }
            if ((reader.readUInt16() & 0xFFFF & 0xFFFFFFFFL) != 1) {
                return false;
            }
            long bitCount = reader.readUInt16() & 0xFFFF;
            // Only bit depths 1, 4, 8, 16, 24 and 32 are accepted; a depth of 2 or 64 fails.
            if ((bitCount & 0xFFFFFFFFL) != 1 && (bitCount & 0xFFFFFFFFL) != 4 && (bitCount & 0xFFFFFFFFL) != 8 && (bitCount & 0xFFFFFFFFL) != 16 && (bitCount & 0xFFFFFFFFL) != 24 && (bitCount & 0xFFFFFFFFL) != 32) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static boolean isGif(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            // The 32-bit little-endian read is masked to its low 24 bits, so only the first three
            // bytes are compared and the fourth may be anything.
            return (reader.readInt32() & 0xFFFFFF) == 4606279;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static boolean isPict(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            // Ten bytes are skipped, as five 16-bit reads, before the opcode word.
            reader.readUInt16();
            reader.readUInt16();
            reader.readUInt16();
            reader.readUInt16();
            reader.readUInt16();
            // The word is passed through BitUtils.swapHalfwordBytes before it is compared; the 17
            // alternative also reads and swaps the next word and requires it to be 767.
            int opcode = BitUtils.swapHalfwordBytes(reader.readUInt16()) & 0xFFFF;
            if (opcode == 273) {
                return true;
            }
            return opcode == 17 && (BitUtils.swapHalfwordBytes(reader.readUInt16()) & 0xFFFF) == 767;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Checks only that the first two bytes, read little-endian, equal 40; nothing after them is
     * read, and detectImageType never calls this test.
     */
    public static boolean isDibHeader(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            if ((reader.readUInt16() & 0xFFFF & 0xFFFFFFFFL) != 40) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Needs at least 18 bytes: 0 or 1 at offset 0, 9 at offset 2, and 0 at offset 16, after
     * skipping 12 bytes whose values are ignored.
     */
    public static boolean isWmfStandard(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            short fileType = reader.readInt16();
            if (fileType != 0 && fileType != 1) {
                return false;
            }
            if (reader.readInt16() != 9) {
                return false;
            }
            reader.readInt16();
            reader.readInt32();
            reader.readInt16();
            reader.readInt32();
            if (reader.readInt16() != 0) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * The two halves that wrapWithPlaceableHeader writes, 52695 then 39622, read back as 39622 ×
     * 65536 + 52695 = 2596720087, so its output passes this test; the 16-bit value at offset 4
     * must also be zero.
     */
    public static boolean isWmfPlaceable(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            if ((reader.readUInt32() & 0xFFFFFFFFL) != 2596720087L) {
                return false;
            }
            if (reader.readInt16() != 0) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static boolean isWmf(byte[] data) {
        return isWmfStandard(data) || isWmfPlaceable(data);
    }

    public static boolean isEmf(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            // The first 32-bit word must be 1, and the word at byte offset 40 must match a fixed
            // signature; bytes 4 to 39 are not checked.
            if ((reader.readUInt32() & 0xFFFFFFFFL) != 1) {
                return false;
            }
            // Seeks the underlying stream directly, and the reader continues from the new
            // position.
            reader.getStream().setPosition(40);
            if ((reader.readUInt32() & 0xFFFFFFFFL) != 1179469088L) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static boolean isVectorType(int imageType) {
        // Uses detectImageType's codes: only the two metafile codes count as vector, so every
        // raster code and 0 return false.
        return imageType == 2 || imageType == 1;
    }

    public static boolean isVectorImage(byte[] data) {
        // Runs full detection first, so any input that detectImageType reports as 0 is not vector.
        return isVectorType(detectImageType(data));
    }

    /**
     * Returns codes on its own scale, not detectImageType's: 0 when isEmf fails, otherwise 3, 4 or
     * 5.
     */
    public static int detectEmfVariant(byte[] data) {
        if (isEmf(data)) {
            ByteStream stream = new ByteStream(data);
            try {
                LittleEndianReader reader = new LittleEndianReader(stream);
                // The first word is not used. The second word is taken as the byte length of the
                // first record, so seeking to it lands on the start of the next record.
                long offset = reader.readUInt32();
                long recordSize = reader.readUInt32();
                reader.getStream().setPosition(recordSize);
                // If the next record's first word is not 70, the result is the plain code 3.
                if ((reader.readUInt32() & 0xFFFFFFFFL) != 70) {
                    return 3;
                }
                // Two 32-bit words are skipped before the 32-bit identifier is compared.
                reader.readInt32();
                reader.readInt32();
                if (reader.readInt32() == 0x2B464D45) {
                    if ((reader.readUInt16() & 0xFFFF) != 0x4001) {
                        // EMF 1.0
                        return 3;
                    }
                    // Only bit 0 of the next word chooses between the two codes: 0x0001 gives 5
                    // and 0x0000 gives 4.
                    if ((reader.readUInt16() & 0xFFFF & 1) == 1) {
                        // EMF+ dual
                        return 5;
                    } else {
                        // EMF+
                        return 4;
                    }
                } else {
                    return 3;
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }
        return 0;
    }

    /**
     * Its numbering differs from detectImageType's: here 1 means a standard WMF, 2 a placeable
     * WMF, and 0, 3, 4 or 5 come from detectEmfVariant, so the two code sets must not be mixed.
     */
    public static int detectWmfOrEmfType(byte[] data) {
        if (isWmfStandard(data)) {
            return 1;
        }
        if (isWmfPlaceable(data)) {
            return 2;
        }
        return detectEmfVariant(data);
    }

    public static int detectTypeFromHeader(BaseStream stream) {
        // Rewinds before peeking so detection starts at the first byte; the position afterwards
        // depends on CommonUtils.peekBytes.
        stream.setPosition(0);
        // Only the bytes returned for a 512-byte peek are inspected.
        return detectWmfOrEmfType(CommonUtils.peekBytes(stream, 512));
    }

    /**
     * Prepends a 14-byte file header to a DIB that starts at the reader's current position,
     * copying dataLength bytes of the DIB unchanged.
     */
    public static byte[] wrapInBitmapHeader(LittleEndianReader reader, int dataLength) {
        int startPosition = (int) reader.getStream().getPosition();
        BitmapInfoHeader infoHeader = new BitmapInfoHeader();
        // The info header is parsed only to learn getSize(); the position is then restored so the
        // copy below includes the header bytes themselves.
        infoHeader.read(reader);
        reader.getStream().setPosition(startPosition);
        // dataLength counts the DIB bytes from the info header onward; the file header takes the
        // first 14 bytes of the result.
        byte[] result = new byte[14 + dataLength];
        ByteStream stream = new ByteStream(result);
        try {
            LittleEndianWriter writer = new LittleEndianWriter(stream);
            BitmapFileHeader fileHeader = new BitmapFileHeader();
            fileHeader.fileSize = 14 + dataLength;
            // Pixels are declared to start after 14 bytes of file header, 40 bytes of info header
            // and getSize() extra bytes: getSize() of 8 gives 62, and a dataLength of 1000 gives a
            // fileSize of 1014.
            fileHeader.dataOffset = 14 + 40 + infoHeader.getSize();
            fileHeader.write(writer);
            // Flushes so the header bytes are in result, which is returned directly without
            // reading stream back.
            writer.flush();
            reader.read(result, 14, dataLength);
            return result;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Builds a file from a DIB whose info header is at the reader's position and whose pixels
     * start dataOffset bytes after that position, so the header and the pixels need not be
     * adjacent in the source.
     */
    public static byte[] buildBitmapWithDib(LittleEndianReader reader, int dataOffset, int dataLength) {
        int startPosition = (int) reader.getStream().getPosition();
        BitmapInfoHeader infoHeader = new BitmapInfoHeader();
        infoHeader.read(reader);
        // Counts 40 bytes of info header plus getSize() extra bytes, which are read right after it
        // and copied to the output unchanged.
        int headerSize = 40 + infoHeader.getSize();
        byte[] extraHeader = reader.readBytes(infoHeader.getSize());
        // dataOffset is relative to startPosition, not to the start of the stream: a startPosition
        // of 100 and a dataOffset of 48 read the pixels from 148.
        reader.getStream().setPosition(startPosition + dataOffset);
        byte[] result = new byte[14 + headerSize + dataLength];
        ByteStream stream = new ByteStream(result);
        try {
            LittleEndianWriter writer = new LittleEndianWriter(stream);
            BitmapFileHeader fileHeader = new BitmapFileHeader();
            fileHeader.fileSize = 14 + headerSize + dataLength;
            // In the output the pixels follow the headers with no gap: a getSize() of 8 gives an
            // offset of 62 and a fileSize of 62 + dataLength.
            fileHeader.dataOffset = 14 + headerSize;
            fileHeader.write(writer);
            // The info header is written again from its parsed fields rather than copied, and the
            // extra bytes follow it.
            infoHeader.write(writer);
            writer.write(extraHeader);
            writer.flush();
            reader.read(result, 14 + headerSize, dataLength);
            return result;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Accepts only single-plane, 1-bit input. data holds height rows of stride bytes each, with
     * the top row first, and the output rows are written bottom row first.
     */
    public static byte[] buildMonochromeBitmap(int width, int height, int xPelsPerMeter, int yPelsPerMeter, int planes, int bitsPerPixel, int stride, byte[] data) {
        if (planes != 1) {
            throw new ExceptionBase("Expected 1 plane only here.");
        }
        if (bitsPerPixel != 1) {
            throw new ExceptionBase("Expected 1 bit per pixel only here.");
        }
        // Two 4-byte palette entries follow the 40-byte info header, which is why the pixels start
        // at 14 + 40 + 8 = 62.
        int headerBytes = 8;
        int totalSize = 14 + 40 + headerBytes + data.length * 2;
        byte[] result = new byte[totalSize];
        ByteStream stream = new ByteStream(result);
        try {
            LittleEndianWriter writer = new LittleEndianWriter(stream);
            BitmapFileHeader fileHeader = new BitmapFileHeader();
            fileHeader.fileSize = totalSize;
            fileHeader.dataOffset = 62;
            fileHeader.write(writer);
            BitmapInfoHeader infoHeader = new BitmapInfoHeader();
            infoHeader.width = width;
            infoHeader.height = height;
            infoHeader.planes = planes;
            infoHeader.bitCount = bitsPerPixel;
            infoHeader.xPelsPerMeter = xPelsPerMeter;
            infoHeader.yPelsPerMeter = yPelsPerMeter;
            infoHeader.write(writer);
            // Palette index 0 is black and index 1 is white, so a set bit shows as white.
            writer.writeColor(0x000000);
            writer.writeColor(0xFFFFFF);
            writer.flush();
            // Each output row is padded to a multiple of 4 bytes: a stride of 3 gives r = 1 and
            // 4-byte rows, while a stride of 8 gives r = 0.
            int r = CommonUtils.alignUp(stride, 4) - stride;
            int dataPosition = (int) fileHeader.dataOffset;
            // y runs from height - 1 down to 0, so with a height of 2 and a stride of 3 the output
            // begins with data[3..5], one zero pad byte, then data[0..2].
            for (int y = height - 1; y >= 0; y--) {
                for (int inputPos = 0; inputPos < stride; inputPos++) {
                    result[dataPosition] = data[y * stride + inputPos];
                    dataPosition++;
                }
                for (int i = 0; i < r; i++) {
                    result[dataPosition] = 0;
                    dataPosition++;
                }
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return result;
    }

    public static ImageInfo readBmpInfo(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            // Skips the 14-byte file header and reads the info header that follows it.
            stream.setPosition(14);
            LittleEndianReader reader = new LittleEndianReader(stream);
            BitmapInfoHeader infoHeader = new BitmapInfoHeader();
            infoHeader.read(reader);
            // abs turns a negative height such as -600 into 600. Pixels per meter go through
            // inchesToMeters, so 3780 becomes about 96.01, and 0 stays 0.
            return ImageInfo.create(infoHeader.width, MathUtil.abs(infoHeader.height),
                    inchesToMeters(infoHeader.xPelsPerMeter), inchesToMeters(infoHeader.yPelsPerMeter));
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static ImageInfo readGifInfo(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            // Width and height are the two little-endian words at offset 6; no resolution is read,
            // so both resolutions are 0.0.
            stream.setPosition(6);
            LittleEndianReader reader = new LittleEndianReader(stream);
            // Java evaluates arguments left to right, so the first read is the width and the
            // second is the height.
            return ImageInfo.create(reader.readUInt16() & 0xFFFF, reader.readUInt16() & 0xFFFF, 0.0, 0.0);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Walks the chunks after the 8-byte signature until pHYs or IEND appears or the data ends;
     * width, height and resolution stay 0 when their chunk is not found.
     */
    public static ImageInfo readPngInfo(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            StreamReader reader = new StreamReader(stream);
            int headerSize = 8;
            stream.setPosition(8);
            int width = 0;
            int height = 0;
            double horizontalResolution = 0.0;
            double verticalResolution = 0.0;
            boolean stop = false;
            while (!stop && stream.getPosition() < stream.getLength()) {
                long chunkLength = reader.readUnsignedInt();
                String chunkType = StringFormatter.fromChars(reader.readChars(4));
                switch (formatKeywords.indexOf(chunkType)) {
                    case 11:
                        width = reader.readInt();
                        height = reader.readInt();
                        // After reading the two ints, moves back 8 bytes so the common skip below
                        // still starts from the beginning of the chunk data.
                        stream.seek(-8, 1);
                        break;
                    case 12:
                        // The values are per meter and are used only when the unit byte is 1, so
                        // 2835 becomes about 72.0; with any other unit both resolutions stay 0.0.
                        int xPixelsPerMeter = (int) (reader.readUnsignedInt() & 0xFFFFFFFFL);
                        int yPixelsPerMeter = (int) (reader.readUnsignedInt() & 0xFFFFFFFFL);
                        short unit = (short) (reader.readByte() & 0xFF);
                        if (unit == 1) {
                            horizontalResolution = inchesToMeters(xPixelsPerMeter);
                            verticalResolution = inchesToMeters(yPixelsPerMeter);
                        }
                        // The walk stops here, so a pHYs chunk that comes before IHDR leaves width
                        // and height at 0.
                        stop = true;
                        break;
                    case 13:
                        stop = true;
                        break;
                    default:
                        break;
                }
                // Skips the chunk data plus 4 more bytes, counted from the start of the data: a
                // 13-byte IHDR moves 17 bytes to the next length field. After pHYs or IEND the new
                // position is not used, because the loop ends.
                stream.seek((chunkLength & 0xFFFFFFFFL) + 4, 1);
            }
            return ImageInfo.create(width, height, horizontalResolution, verticalResolution);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Walks JPEG segments from the marker after the opening two bytes up to a frame marker,
     * collecting density along the way, then reads the frame's height and width.
     */
    public static ImageInfo readJpegInfo(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            StreamReader reader = new StreamReader(stream);
            reader.readUnsignedShort();
            int marker = reader.readUnsignedShort();
            PointF density = PointF.EMPTY.copy();
            // The loop continues for every marker outside 0xFFC0 to 0xFFCF and also for 0xFFC4 and
            // 0xFFCC; any other 0xFFCx marker, such as 0xFFC0 or 0xFFC2, ends it.
            while ((marker & 0xFFFF & 0xFFF0) != 0xFFC0 || (marker & 0xFFFF) == 0xFFC4 || (marker & 0xFFFF) == 0xFFCC) {
                // The one-element array lets processJpegSegment replace the PointF, and copyTo
                // then copies the possibly new value back into density.
                PointF[] densityHolder = new PointF[]{density};
                boolean processed = processJpegSegment(marker, reader, densityHolder);
                densityHolder[0].copyTo(density);
                if (!processed) {
                    // A segment the helper does not handle is skipped by its length field, which
                    // counts its own 2 bytes: a length of 16 skips 14 more bytes.
                    int skipBytes = (reader.readUnsignedShort() & 0xFFFF) - 2;
                    stream.seek(skipBytes, 1);
                }
                marker = reader.readUnsignedShort();
            }
            // Skips the 2-byte segment length and one more byte to reach the height, which comes
            // before the width.
            stream.seek(3, 1);
            int height = reader.readUnsignedShort() & 0xFFFF;
            // The read inside the call is the width, because the height was already read on the
            // line above.
            return ImageInfo.create(reader.readUnsignedShort() & 0xFFFF, height, density.getX(), density.getY());
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Consumes only 0xFFE0 and 0xFFE1 segments, and each reader leaves the position at the end of
     * its segment; false tells the caller to skip the segment itself.
     */
    private static boolean processJpegSegment(int marker, StreamReader reader, PointF[] densityHolder) {
        if ((marker & 0xFFFF) == 0xFFE0) {
            readJfifDensity(reader, densityHolder);
            return true;
        }
        if ((marker & 0xFFFF) == 0xFFE1) {
            readExifResolution(reader, densityHolder);
            return true;
        }
        return false;
    }

    private static void readJfifDensity(StreamReader reader, PointF[] densityHolder) {
        int segmentLength = reader.readUnsignedShort();
        // major, minor version
        reader.getStream().seek(7, 1);
        // Unit 1 keeps the densities as read and unit 2 multiplies them by 2.54, so 118 becomes
        // 299.72; any other unit leaves the holder unchanged.
        short units = (short) (reader.readByte() & 0xFF);
        int xDensity = reader.readUnsignedShort();
        int yDensity = reader.readUnsignedShort();
        switch (units) {
            case 1:
                densityHolder[0] = new PointF(xDensity, yDensity);
                break;
            case 2:
                double centimetersPerInch = 2.54;
                densityHolder[0] = new PointF(
                        (float) ((xDensity & 0xFFFF) * centimetersPerInch),
                        (float) ((yDensity & 0xFFFF) * centimetersPerInch)
                );
                break;
            default:
                break;
        }
        // skip the rest unknown data
        reader.getStream().seek((segmentLength & 0xFFFF) - 14, 1);
    }

    private static void readExifResolution(StreamReader reader, PointF[] densityHolder) {
        // The position is recorded before the length field so the segment can be left exactly,
        // however much TiffReader consumes.
        long startPosition = reader.getStream().getPosition();
        int segmentLength = reader.readUnsignedShort();
        // Six characters are read after the length and compared with "Exif"; on a mismatch no TIFF
        // parsing happens.
        if (StringFormatter.areEqual(StringFormatter.fromChars(reader.readChars(6)), "Exif")) {
            TiffReader tiff = new TiffReader(reader);
            // The density is replaced only when both resolutions are positive; otherwise the
            // earlier value stays.
            if (tiff.getHorizontalResolution() > 0 && tiff.getVerticalResolution() > 0) {
                densityHolder[0] = new PointF(
                        (float) tiff.getHorizontalResolution(),
                        (float) tiff.getVerticalResolution()
                );
            }
        }
        // The length counts its own 2 bytes, so the start plus the length is the first byte after
        // the segment.
        reader.getStream().setPosition(startPosition + (segmentLength & 0xFFFF));
    }

    public static ImageInfo readTiffInfo(byte[] data) {
        // All four values come from TiffReader parsing the whole array.
        TiffReader tiff = new TiffReader(data);
        return ImageInfo.create(tiff.getWidth(), tiff.getHeight(), tiff.getHorizontalResolution(), tiff.getVerticalResolution());
    }

    /**
     * A standard WMF goes straight to WmfFallbackReader, and a placeable WMF first tries its
     * header bounds; any other input throws, so this suits only code 2.
     */
    public static ImageInfo readWmfInfo(byte[] data) {
        if (isWmfStandard(data)) {
            return readWmfFallbackInfo(data);
        }
        if (isWmfPlaceable(data)) {
            ByteStream stream = new ByteStream(data);
            try {
                LittleEndianReader reader = new LittleEndianReader(stream);
                PlaceableWmfReader wmfReader = new PlaceableWmfReader();
                wmfReader.read(reader);
                PdfRectangle bounds = wmfReader.getHeader().getBounds();
                // The header bounds supply getX, getBottom, getRight and getY as the four
                // coordinates, truncated to int, and the reader's single resolution is used for
                // both directions.
                ImageInfo info = ImageInfo.create(
                        (int) bounds.getX(), (int) bounds.getBottom(), (int) bounds.getRight(), (int) bounds.getY(),
                        (double) wmfReader.getResolution(), (double) wmfReader.getResolution()
                );
                // The result is kept when either dimension is positive; only when both are zero or
                // less is the whole file parsed again by the fallback reader.
                if (info.getWidth() > 0 || info.getHeight() > 0) {
                    return info;
                }
                return readWmfFallbackInfo(data);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }
        throw new ExceptionBase("Unexpected image type.");
    }

    private static ImageInfo readWmfFallbackInfo(byte[] data) {
        WmfFallbackReader wmfReader = new WmfFallbackReader(data);
        // Width and height are the fallback reader's bounds truncated to int, so 199.7 becomes
        // 199.
        return ImageInfo.create((int) wmfReader.getBounds().getWidth(),
                (int) wmfReader.getBounds().getHeight(),
                wmfReader.getHorizontalResolution(),
                wmfReader.getVerticalResolution());
    }

    /**
     * Parses the header with EmfReader and passes its integer bounds as x, y, width and height,
     * together with the reader's resolutions; readImageInfoOfType uses this method for code 1.
     */
    public static ImageInfo readBitmapCoreInfo(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            EmfReader emfReader = new EmfReader();
            emfReader.read(reader);
            IntRectangle bounds = emfReader.getHeader().getBounds();
            return ImageInfo.create(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(),
                    emfReader.getHorizontalResolution(), emfReader.getVerticalResolution());
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static ImageInfo readPictInfo(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);
            // Skips one 16-bit word, then reads four words in the order top, left, bottom, right;
            // each goes through BitUtils.swapHalfwordBytes and is masked to 0..65535.
            reader.readUInt16();
            int top = BitUtils.swapHalfwordBytes(reader.readUInt16()) & 0xFFFF;
            int left = BitUtils.swapHalfwordBytes(reader.readUInt16()) & 0xFFFF;
            int bottom = BitUtils.swapHalfwordBytes(reader.readUInt16()) & 0xFFFF;
            int right = BitUtils.swapHalfwordBytes(reader.readUInt16()) & 0xFFFF;
            // The two resolution arguments are UnitConverter.unitsToPoints of the width and the
            // height: a right of 300 and a left of 100 pass unitsToPoints(200).
            return ImageInfo.create(left, top, right, bottom, UnitConverter.unitsToPoints(right - left),
                    UnitConverter.unitsToPoints(bottom - top));
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Puts a 22-byte header of eleven 16-bit values, the last of which is a checksum, in front of
     * data, which is copied unchanged.
     */
    public static byte[] wrapWithPlaceableHeader(byte[] data, ImageInfo info) {
        ByteStream stream = new ByteStream();
        try {
            LittleEndianWriter writer = new LittleEndianWriter(stream, CodePageEncoding.getUnicode());
            int checksum = 0;
            // These halves, written low half first, form the 32-bit value that isWmfPlaceable
            // compares, so the output passes that test.
            int magicLow = 52695;
            int magicHigh = 39622;
            writer.writeShort(magicLow);
            checksum ^= magicLow;
            writer.writeShort(magicHigh);
            checksum ^= magicHigh;
            writer.write((short) 0);
            checksum ^= 0;
            // The coordinates and resolution are cast to short, so only their low 16 bits are
            // written, while the checksum uses their int values.
            writer.write((short) info.getLeft());
            checksum ^= info.getLeft();
            writer.write((short) info.getTop());
            checksum ^= info.getTop();
            writer.write((short) info.getRight());
            checksum ^= info.getRight();
            writer.write((short) info.getBottom());
            checksum ^= info.getBottom();
            writer.write((short) (int) info.getHorizontalResolution());
            checksum ^= (int) info.getHorizontalResolution();
            writer.write((short) 0);
            checksum ^= 0;
            writer.write((short) 0);
            // The checksum is the XOR of the ten words written before it; the zero words leave it
            // unchanged.
            writer.writeShort(checksum ^ 0);
            writer.write(data);
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * For a placeable WMF, copies everything after the 22 header bytes into a new array; any other
     * input is returned as the same array, not a copy.
     */
    public static byte[] stripPlaceableHeader(byte[] data) {
        if (isWmfPlaceable(data)) {
            int headerSize = 22;
            byte[] result = new byte[data.length - headerSize];
            SystemArray.copyCore(SystemArray.wrap(data), headerSize, SystemArray.wrap(result), 0, result.length);
            return result;
        }
        return data;
    }

    /**
     * Wraps the DIB part of a BMP file in a WMF record sequence that draws it; the record sizes
     * are counted in 16-bit words.
     */
    public static byte[] buildIconFromBitmap(byte[] data) {
        ByteStream stream = new ByteStream(data);
        LittleEndianReader reader = new LittleEndianReader(stream);
        BitmapFileHeader fileHeader = new BitmapFileHeader();
        fileHeader.read(reader);
        BitmapInfoHeader infoHeader = new BitmapInfoHeader();
        infoHeader.read(reader);
        // Goes back over the 40-byte info header just read, so bitmapData holds everything after
        // the 14-byte file header.
        stream.seek(-40, 1);
        byte[] bitmapData = new byte[data.length - 14];
        stream.read(bitmapData, 0, bitmapData.length);
        // Word count of the record that carries the bitmap, made of 26 fixed bytes plus the bitmap
        // and rounded up: 1000 bitmap bytes give (1000 + 27) / 2 = 513.
        int halfLength = (bitmapData.length + 26 + 1) / 2;
        ByteStream outStream = new ByteStream();
        LittleEndianWriter writer = new LittleEndianWriter(outStream);
        writer.writeShort(1);
        writer.writeShort(9);
        writer.writeShort(0x0300);
        // Total length in words: the 9 written after the first word plus the record sizes 4, 5, 5,
        // 3 and 4 make 30, then come the bitmap record and the 4 and 3 of the two closing records.
        writer.write((long) (30 + halfLength + 4 + 3));
        writer.writeShort(0);
        // The slot after the total holds halfLength, the size of the largest record written here.
        writer.write((long) halfLength);
        writer.writeShort(0);
        writer.write(4L);
        writer.writeShort(0x0103);
        writer.writeShort(8);
        writer.write(5L);
        writer.writeShort(0x020B);
        writer.writeShort(0);
        writer.writeShort(0);
        writer.write(5L);
        writer.writeShort(0x020c);
        // This record adds 1 to each dimension, while the bitmap record below uses the plain
        // height and width.
        writer.writeShort(infoHeader.height + 1);
        writer.writeShort(infoHeader.width + 1);
        writer.write(3L);
        writer.writeShort(30);
        writer.write(4L);
        writer.writeShort(0x0107);
        writer.writeShort(4);
        writer.write((long) halfLength);
        writer.writeShort(2881);
        writer.write(0x00CC0020L);
        writer.writeShort(infoHeader.height);
        writer.writeShort(infoHeader.width);
        writer.writeShort(0);
        writer.writeShort(0);
        writer.writeShort(infoHeader.height);
        writer.writeShort(infoHeader.width);
        writer.writeShort(0);
        writer.writeShort(0);
        writer.write(bitmapData);
        // An odd-length bitmap gets one padding byte so the next record starts on a word boundary,
        // which matches the + 1 in halfLength.
        if (CommonUtils.isOdd(bitmapData.length)) {
            writer.writeByte((byte) 0);
        }
        // Two fixed records end the sequence; their sizes, 4 and 3, are the last two terms of the
        // total written above.
        writer.write(4L);
        writer.writeShort(0x0127);
        writer.writeShort(0xFFFF);
        writer.write(3L);
        writer.writeShort(0);
        writer.flush();
        return outStream.toArray();
    }

    /**
     * Writes a WMF with only the header and three setup records and no drawing; the extent record
     * adds 1 to each dimension, as buildIconFromBitmap does.
     */
    public static byte[] buildEmptyImage(int width, int height) {
        ByteStream outStream = new ByteStream();
        LittleEndianWriter writer = new LittleEndianWriter(outStream);
        writer.writeShort(1);
        writer.writeShort(9);
        writer.writeShort(0x0300);
        // 26 is the total in words, 9 plus records of 4, 5 and 5 plus the closing 3; the 5 written
        // next is the largest of those record sizes.
        writer.write(26L);
        writer.writeShort(0);
        writer.write(5L);
        writer.writeShort(0);
        writer.write(4L);
        writer.writeShort(0x0103);
        writer.writeShort(8);
        writer.write(5L);
        writer.writeShort(0x020B);
        writer.writeShort(0);
        writer.writeShort(0);
        writer.write(5L);
        writer.writeShort(0x020c);
        writer.writeShort(height + 1);
        writer.writeShort(width + 1);
        writer.write(3L);
        writer.writeShort(0);
        writer.flush();
        return outStream.toArray();
    }

    /**
     * Chooses a source resolution for resampleImage from the image's own info: a missing direction
     * copies the other, so (0, 72) becomes (72, 72), and if both are 0 it uses 96 by 96.
     */
    public static byte[] normalizeResolution(byte[] data) {
        ImageInfo info = readImageInfo(data);
        SizeF size = new SizeF((float) info.getHorizontalResolution(), (float) info.getVerticalResolution());
        if (size.getWidth() == 0 && size.getHeight() != 0) {
            size = new SizeF(size.getHeight(), size.getHeight());
        } else if (size.getWidth() != 0 && size.getHeight() == 0) {
            size = new SizeF(size.getWidth(), size.getWidth());
        } else if (size.getWidth() == 0 && size.getHeight() == 0) {
            size = new SizeF(96, 96);
        }
        // Neither direction is zero at this point, which keeps the divisions in resampleImage
        // finite.
        return resampleImage(data, size.copy());
    }

    /**
     * Redraws the image into a new PNG raster, scaled from the source resolutions in size to
     * TARGET_DPI, or to a halved resolution when the result would be too large.
     */
    public static byte[] resampleImage(byte[] data, SizeF size) {
        ImageBase image = ImageBase.load(new ByteStream(data));
        try {
            int resolution = ImageUtils.TARGET_DPI;
            int scaledHeight;
            int scaledWidth;
            while (true) {
                // Each scale factor is the target resolution over the source resolution: a source
                // of 72 and a target of 300 give about 4.167.
                float f = resolution / size.getWidth();
                float f1 = resolution / size.getHeight();
                scaledHeight = (int) (image.getSize().getHeight() * f1);
                scaledWidth = (int) (image.getSize().getWidth() * f);
                // Each pass halves the resolution by integer division (300, 150, 75, 37 and so
                // on). A 2000 by 1500 image at 72 dpi gives 8333 by 6250, which is over the limit,
                // then 4166 by 3125 at 150, which fits. Reaching 0 makes both sizes 0, so the loop
                // always ends.
                if (exceedsPixelLimit(scaledHeight, scaledWidth)) {
                    // decrease resolution if result image is too big
                    resolution /= 2;
                } else {
                    break;
                }
            }
            // The raster takes the height first and then the width, the same order as the computed
            // values.
            RasterImage raster = new RasterImage(scaledHeight, scaledWidth);
            try {
                // The raster is tagged with the possibly halved resolution, not the source
                // resolution.
                raster.setResolution(resolution, resolution);
                TextShaper rasterizer = createRasterizer(raster);
                try {
                    // The rasterizer is disposed in its own finally before the raster is saved, so
                    // it is released even if drawing throws.
                    rasterizer.setInterpolationMode(7);
                    rasterizer.drawImage(image, 0, 0);
                } finally {
                    if (rasterizer != null) {
                        rasterizer.dispose();
                    }
                }
                ByteStream byteStream = new ByteStream();
                try {
                    // Returns the PNG bytes; byteStream, raster and image are each released in
                    // their own finally, from the inner one outward.
                    raster.save(byteStream, ImageFormat.getPng());
                    return CommonUtils.readAllBytes(byteStream);
                } finally {
                    if (byteStream != null) {
                        byteStream.close();
                    }
                }
            } finally {
                if (raster != null) {
                    raster.dispose();
                }
            }
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    public static byte[] resampleImage(byte[] data, Dimension2D dimension) {
        // Converts the AWT dimension with SizeF.fromDimension and delegates to the SizeF overload.
        return resampleImage(data, SizeF.fromDimension(dimension));
    }

    public static TextShaper createRasterizer(ImageBase image) {
        // Thin wrapper over TextShaper.fromImage, used by both resample methods.
        return TextShaper.fromImage(image);
    }

    /**
     * The limit is 20 × 1024 × 1024 = 20971520 pixels. The product is taken in long so that 50000
     * × 50000 does not overflow int, and the order of the two arguments does not matter.
     */
    public static boolean exceedsPixelLimit(int width, int height) {
        int maxPixels = 20 * 1024 * 1024;
        return ((long) width * (long) height > maxPixels);
    }

    public static double inchesToMeters(int pixels) {
        // Divides a per-meter count by INCHES_PER_METER, so 3780 gives about 96.01.
        return (pixels / INCHES_PER_METER);
    }

    public static int metersToInches(double meters) {
        // Inverse of inchesToMeters, truncated: 96 gives 3779, since 96 × 39.37 is about 3779.5.
        return (int) (meters * INCHES_PER_METER);
    }

    /**
     * Runs the same tests in the same order as detectImageType, but on a stream and without a WDP
     * test, so it never returns 9. Each test rewinds to 0 itself, so one test's reads do not shift
     * the next test, and the stream is left wherever the last test stopped.
     */
    public static int detectStreamImageType(BaseStream stream) {
        try {
            // A null or zero-length stream gives 0.
            if (stream == null || stream.getLength() == 0) {
                return 0;
            }
            try {
                if (isWmfStandardStream(stream)) {
                    return 2;
                }
                if (isWmfPlaceableStream(stream)) {
                    return 2;
                }
                if (isEmfStream(stream)) {
                    return 1;
                }
                if (isJpegStream(stream)) {
                    return 4;
                }
                if (isPngStream(stream)) {
                    return 5;
                }
                if (isBmpStream(stream)) {
                    return 6;
                }
                if (isPictStream(stream)) {
                    return 3;
                }
                if (isGifStream(stream)) {
                    return 7;
                }
                return isTiffStream(stream) ? 8 : 0;
            } catch (RuntimeException e) {
                return 0;
            }
        } catch (RootException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rewinds and fills an array sized from getLength, cast to int, with a single read call.
     */
    public static byte[] readAllBytes(BaseStream stream) {
        stream.setPosition(0);
        byte[] data = new byte[(int) stream.getLength()];
        stream.read(data, 0, data.length);
        return data;
    }

    public static ImageInfo readStreamImageInfo(BaseStream stream) {
        stream.setPosition(0);
        // Detection moves the position, and every type reader it calls sets the position it needs
        // before reading.
        return readStreamImageInfoOfType(stream, detectStreamImageType(stream));
    }

    /**
     * Same switch as readImageInfoOfType; code 9 and any unlisted code get the 100 by 100
     * placeholder at 96.
     */
    public static ImageInfo readStreamImageInfoOfType(BaseStream stream, int imageType) {
        try {
            ImageInfo info;
            switch (imageType) {
                case 1:
                    return readEmfStreamInfo(stream);
                case 2:
                    return readWmfStreamInfo(stream);
                case 3:
                    return readPictStreamInfo(stream);
                case 4:
                    return readJpegStreamInfo(stream);
                case 5:
                    return readPngStreamInfo(stream);
                case 6:
                    return readBmpStreamInfo(stream);
                case 7:
                    return readGifStreamInfo(stream);
                case 8:
                    return readTiffStreamInfo(stream);
                default:
                    info = ImageInfo.create(100, 100, 96.0, 96.0);
                    break;
            }
            return info;
        } catch (RootException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each stream test below starts with setPosition(0) and leaves the position after its last
     * read.
     */
    public static boolean isTiffStream(BaseStream stream) {
        stream.setPosition(0);
        return TiffReader.isTiff(stream);
    }

    public static boolean isJpegStream(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        if (reader.readUInt16() != 55551L) {
            return false;
        }
        return true;
    }

    public static boolean isPngStream(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        if (reader.readUInt32() != 1196314761L) {
            return false;
        }
        if (reader.readUInt32() != 169478669L) {
            return false;
        }
        return true;
    }

    /**
     * Same checks as isBmp, written with the named constants 12 and 16 in place of literals.
     */
    public static boolean isBmpStream(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        if (reader.readUInt16() != 19778L) {
            return false;
        }
        long fileSize = reader.readUInt32();
        reader.readUInt32();
        long dataOffset = reader.readUInt32();
        if (fileSize != 0L && dataOffset > fileSize) {
            return false;
        }
        long coreHeaderSize = 12;
        long infoHeaderSize = 16;
        long headerSize = reader.readUInt32();
        boolean isCoreHeader = headerSize == coreHeaderSize;
        if (!(isCoreHeader) && headerSize < infoHeaderSize) {
            return false;
        }
        if (isCoreHeader) {
            reader.readUInt32();
        } else {
            reader.readInt32();
            reader.readInt32();
        }
        if (reader.readUInt16() != 1L) {
            return false;
        }
        long bitCount = reader.readUInt16();
        if (bitCount != 1L && bitCount != 4L && bitCount != 8L && bitCount != 16L && bitCount != 24L && bitCount != 32L) {
            return false;
        }
        return true;
    }

    public static boolean isGifStream(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        return (reader.readInt32() & 0xFFFFFF) == 4606279;
    }

    /**
     * Same offsets and opcode rule as isPict.
     */
    public static boolean isPictStream(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        int opcode = BitUtils.swapHalfwordBytes(reader.readUInt16());
        if (opcode == 273) {
            return true;
        }
        return opcode == 17 && BitUtils.swapHalfwordBytes(reader.readUInt16()) == 767;
    }

    /**
     * Same 18-byte layout as isWmfStandard.
     */
    public static boolean isWmfStandardStream(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        short fileType = reader.readInt16();
        if (fileType != 0 && fileType != 1) {
            return false;
        }
        if (reader.readInt16() != 9) {
            return false;
        }
        reader.readInt16();
        reader.readInt32();
        reader.readInt16();
        reader.readInt32();
        if (reader.readInt16() != 0) {
            return false;
        }
        return true;
    }

    public static boolean isWmfPlaceableStream(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        if (reader.readUInt32() != 2596720087L) {
            return false;
        }
        if (reader.readInt16() != 0) {
            return false;
        }
        return true;
    }

    public static boolean isEmfStream(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        if (reader.readUInt32() != 1L) {
            return false;
        }
        reader.getStream().setPosition(40);
        if (reader.readUInt32() != 1179469088L) {
            return false;
        }
        return true;
    }

    public static boolean isVectorStream(BaseStream stream) {
        return isVectorType(detectStreamImageType(stream));
    }

    /**
     * Same marker walk as readJpegInfo, but on the caller's stream rewound to 0;
     * processJpegSegment is shared by both.
     */
    public static ImageInfo readJpegStreamInfo(BaseStream stream) {
        stream.setPosition(0);
        StreamReader reader = new StreamReader(stream);
        reader.readUnsignedShort();
        int marker = reader.readUnsignedShort();
        PointF density = PointF.EMPTY.copy();
        while ((marker & 0xFFF0) != 0xFFC0 || marker == 0xFFC4 || marker == 0xFFCC) {
            PointF[] densityHolder = new PointF[]{density};
            boolean processed = processJpegSegment(marker, reader, densityHolder);
            densityHolder[0].copyTo(density);
            if (!processed) {
                int skipBytes = reader.readUnsignedShort() - 2;
                stream.seek(skipBytes, 1);
            }
            marker = reader.readUnsignedShort();
        }
        stream.seek(3, 1);
        int height = reader.readUnsignedShort();
        return ImageInfo.create(reader.readUnsignedShort(), height, density.getX(), density.getY());
    }

    public static ImageInfo readBmpStreamInfo(BaseStream stream) {
        stream.setPosition(0);
        // Reads the info header after the 14-byte file header and leaves the position after it.
        stream.setPosition(14);
        LittleEndianReader reader = new LittleEndianReader(stream);
        BitmapInfoHeader infoHeader = new BitmapInfoHeader();
        infoHeader.read(reader);
        return ImageInfo.create(infoHeader.width, MathUtil.abs(infoHeader.height),
                inchesToMeters(infoHeader.xPelsPerMeter), inchesToMeters(infoHeader.yPelsPerMeter));
    }

    public static ImageInfo readGifStreamInfo(BaseStream stream) {
        stream.setPosition(6);
        LittleEndianReader reader = new LittleEndianReader(stream);
        // Width and height are read into locals first, which fixes their order before the create
        // call.
        int width = reader.readUInt16();
        int height = reader.readUInt16();
        return ImageInfo.create(width, height, 0.0, 0.0);
    }

    /**
     * Starts directly at offset 8 without rewinding first; the chunk handling matches readPngInfo.
     */
    public static ImageInfo readPngStreamInfo(BaseStream stream) {
        StreamReader reader = new StreamReader(stream);
        int headerSize = 8;
        stream.setPosition(headerSize);
        int width = 0;
        int height = 0;
        double horizontalResolution = 0.0;
        double verticalResolution = 0.0;
        boolean stop = false;
        while (!stop && stream.getPosition() < stream.getLength()) {
            long chunkLength = reader.readUnsignedInt();
            String chunkType = StringFormatter.fromChars(reader.readChars(4));
            switch (formatKeywords.indexOf(chunkType)) {
                case 11:
                    width = reader.readInt();
                    height = reader.readInt();
                    stream.seek(-8, 1);
                    break;
                case 12:
                    int xPixelsPerMeter = (int) reader.readUnsignedInt();
                    int yPixelsPerMeter = (int) reader.readUnsignedInt();
                    short unit = reader.readByte();
                    if (unit == 1) {
                        horizontalResolution = inchesToMeters(xPixelsPerMeter);
                        verticalResolution = inchesToMeters(yPixelsPerMeter);
                    }
                    stop = true;
                    break;
                case 13:
                    stop = true;
                    break;
                default:
                    break;
            }
            stream.seek(CastHelper.castToInt64(chunkLength + 4L, 10), 1);
        }
        return ImageInfo.create(width, height, horizontalResolution, verticalResolution);
    }

    public static ImageInfo readTiffStreamInfo(BaseStream stream) {
        stream.setPosition(0);
        // Gives TiffReader a StreamReader over the stream from offset 0.
        TiffReader tiff = new TiffReader(new StreamReader(stream));
        return ImageInfo.create(tiff.getWidth(), tiff.getHeight(), tiff.getHorizontalResolution(), tiff.getVerticalResolution());
    }

    public static ImageInfo readPictStreamInfo(BaseStream stream) {
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        reader.readUInt16();
        // Same rectangle reading as readPictInfo, with CastHelper.castToInt32 in place of the
        // 0xFFFF mask.
        int top = CastHelper.castToInt32(BitUtils.swapHalfwordBytes(reader.readUInt16()), 8);
        int left = CastHelper.castToInt32(BitUtils.swapHalfwordBytes(reader.readUInt16()), 8);
        int bottom = CastHelper.castToInt32(BitUtils.swapHalfwordBytes(reader.readUInt16()), 8);
        int right = CastHelper.castToInt32(BitUtils.swapHalfwordBytes(reader.readUInt16()), 8);
        return ImageInfo.create(left, top, right, bottom, UnitConverter.unitsToPoints(right - left),
                UnitConverter.unitsToPoints(bottom - top));
    }

    /**
     * Each WMF test moves the position, so the placeable path and the fallback both rewind to 0
     * before parsing.
     */
    public static ImageInfo readWmfStreamInfo(BaseStream stream) {
        if (isWmfStandardStream(stream)) {
            return readWmfFallbackStreamInfo(stream);
        }
        if (isWmfPlaceableStream(stream)) {
            // Needed because isWmfPlaceableStream left the position after the first 6 bytes.
            stream.setPosition(0);
            LittleEndianReader reader = new LittleEndianReader(stream);
            PlaceableWmfReader wmfReader = new PlaceableWmfReader();
            wmfReader.read(reader);
            PdfRectangle bounds = wmfReader.getHeader().getBounds();
            ImageInfo info = ImageInfo.create(
                    CastHelper.castToInt32(bounds.getX(), 13), CastHelper.castToInt32(bounds.getBottom(), 13), CastHelper.castToInt32(bounds.getRight(), 13), CastHelper.castToInt32(bounds.getY(), 13),
                    (double) wmfReader.getResolution(), (double) wmfReader.getResolution()
            );
            if (info.getWidth() > 0 || info.getHeight() > 0) {
                return info;
            }
            // readWmfFallbackStreamInfo rewinds again, since PlaceableWmfReader has already read
            // from the stream.
            return readWmfFallbackStreamInfo(stream);
        }
        throw new ExceptionBase("Unexpected image type.");
    }

    private static ImageInfo readWmfFallbackStreamInfo(BaseStream stream) {
        stream.setPosition(0);
        WmfFallbackReader wmfReader = new WmfFallbackReader(stream);
        return ImageInfo.create(CastHelper.castToInt32(wmfReader.getBounds().getWidth(), 13),
                CastHelper.castToInt32(wmfReader.getBounds().getHeight(), 13),
                wmfReader.getHorizontalResolution(),
                wmfReader.getVerticalResolution());
    }

    public static ImageInfo readEmfStreamInfo(BaseStream stream) {
        // Rewinds and parses the header with EmfReader, as readBitmapCoreInfo does for arrays.
        stream.setPosition(0);
        LittleEndianReader reader = new LittleEndianReader(stream);
        EmfReader emfReader = new EmfReader();
        emfReader.read(reader);
        IntRectangle bounds = emfReader.getHeader().getBounds();
        return ImageInfo.create(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(),
                emfReader.getHorizontalResolution(), emfReader.getVerticalResolution());
    }

    /**
     * Same resolution fallback as normalizeResolution; the stream moved by readStreamImageInfo is
     * passed to resampleStream without a rewind here.
     */
    public static BaseStream resampleStreamToDefaultDpi(BaseStream stream) {
        ImageInfo info = readStreamImageInfo(stream);
        SizeF size = new SizeF((float) info.getHorizontalResolution(), (float) info.getVerticalResolution());
        if (size.getWidth() == 0 && size.getHeight() != 0) {
            size = new SizeF(size.getHeight(), size.getHeight());
        } else if (size.getWidth() != 0 && size.getHeight() == 0) {
            size = new SizeF(size.getWidth(), size.getWidth());
        } else if (size.getWidth() == 0 && size.getHeight() == 0) {
            size = new SizeF(96, 96);
        }
        return resampleStream(stream, size.copy());
    }

    /**
     * Same scaling loop as resampleImage, but the PNG goes into a new BinaryDocument that is
     * returned open, so the caller owns it and must close it.
     */
    public static BaseStream resampleStream(BaseStream stream, SizeF size) {
        ImageBase image = ImageBase.load(stream);
        try {
            int resolution = ImageUtils.TARGET_DPI;
            int heightPixels;
            int widthPixels;
            while (true) {
                float f = resolution / size.getWidth();
                float f1 = resolution / size.getHeight();
                heightPixels = CastHelper.castToInt32(image.getSize().getHeight() * f1, 13);
                widthPixels = CastHelper.castToInt32(image.getSize().getWidth() * f, 13);
                if (exceedsPixelLimit(heightPixels, widthPixels)) {
                    // decrease resolution if result image is too big
                    resolution /= 2;
                } else {
                    break;
                }
            }
            RasterImage raster = new RasterImage(heightPixels, widthPixels);
            try {
                raster.setResolution(resolution, resolution);
                TextShaper rasterizer = createRasterizer(raster);
                try {
                    rasterizer.setInterpolationMode(7);
                    rasterizer.drawImage(image, 0, 0);
                } finally {
                    if (rasterizer != null) {
                        rasterizer.dispose();
                    }
                }
                BinaryDocument output = new BinaryDocument();
                try {
                    raster.save(output, ImageFormat.getPng());
                    return output;
                } catch (RuntimeException e) {
                    if (output != null) {
                        output.close();
                    }
                    throw e;
                }
            } finally {
                if (raster != null) {
                    raster.dispose();
                }
            }
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }
}
