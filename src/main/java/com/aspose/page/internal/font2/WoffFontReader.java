package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * Class is responsible for opening Woff2 files
 */
class WoffFontReader extends Woff2Decoder implements FontRegistry {

    private DataReader reader;
    private FontOutputStream header;

    /**
     * Initializes a new instance of the WoffFontReader class
     *
     * :param reader: Opened reader
     * :type reader: DataReader
     * :param header: Loaded Header of woff2 file
     * :type header: FontOutputStream
     */
    public WoffFontReader(DataReader reader, FontOutputStream header) {
        this.reader = reader;
        this.header = header;
    }

    /**
     * Implementation of Reading Fonts functions
     *
     * :return: Product of uncompressing of woff2 file.
     * :raises FontException: Throws on file corruption.
     */
    @Override
    public Dictionary2<String, SfntWriter.TableData> getFontMap() {
        Dictionary2<String, SfntWriter.TableData> calc = new Dictionary2<String, SfntWriter.TableData>();

        // All table entries are read in sequence before the compressed block, which follows them
        // in the reader.
        Woff2Decoder.TableEntry[] entries = new Woff2Decoder.TableEntry[(int) header.getNumTables()];
        for (int i = 0; i < CastHelper.castToUInt32(header.getNumTables(), 10); i++) {
            entries[i] = readTableEntry(reader);
        }

        // The declared compressed length must fit in what remains of the reader before any bytes
        // are taken.
        if (remainingLength(reader) < CastHelper.castToUInt32(header.getCompressedLength(), 10)) {
            throw new FontException(StringFormatter.format("Incorrect size of 'CompressedFontData' field in woff file. Declared: {0}, but actual stream capacity: {1}",
                    new Object[]{CastHelper.box(Long.valueOf(header.getCompressedLength())), CastHelper.box(Long.valueOf(remainingLength(reader)))}));
        }

        byte[] data = WoffDecompressor.decompress(reader.readBytes(CastHelper.castToInt32(Long.valueOf(header.getCompressedLength()), 10)));

        // The decompressed size is checked against the entries before any table is transformed.
        verifyDecompressedSize(entries, CastHelper.castToUInt32(Integer.valueOf(data.length), 9));

        // A fresh transform state is created on every call, so repeated calls do not share
        // results.
        this.state = new Woff2Decoder.TransformState();

        int offset = 0;
        for (int i = 0; i < CastHelper.castToUInt32(header.getNumTables(), 10); i++) {
            // transformTable advances the offset through this one-element array. An offset beyond
            // the data means the entries claim more bytes than were decompressed.
            int[] offsetRef = {offset};
            calc.add(entries[i].getTag(), transformTable(data, entries[i], i, offsetRef));
            offset = offsetRef[0];
            if (offset > data.length) {
                throw new FontException("Incorrect woff stream, data to read is exceeded");
            }
        }

        // This step runs only after every entry has been added to calc.
        rebuildTransformedTables(data, entries, calc);

        return calc;
    }

    /**
     * Implementation of Reading Fonts functions
     *
     * :return: Input directories
     */
    @Override
    public FontOutputStream getDefaults() {
        return header;
    }
}
