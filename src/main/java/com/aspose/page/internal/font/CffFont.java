package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.runtime.NotImplementedException;

/**
 * Class to read CFF.
 */
public class CffFont extends TableWriter {
    private CffIndexReader subtable;
    private final CmapSubtableData data;
    private final FontAttributes attributes;

    /**
     * Initialize new instance of CffFont.
     * @param reader Bytes from file.
     */
    public CffFont(StreamReader reader) {
        this.subtable = new CffIndexReader(reader);
        readHeader();
        this.subtable.getPlatformId();
        this.data = this.subtable.getPlatformId();
        CffDictParser parser = new CffDictParser(data.getBytes());
        this.attributes = new FontAttributes(parser.parse());
    }

    /**
     * Checks whether the top dictionary has a ROS entry.
     */
    public boolean hasEncoding() {
        return attributes.getMetrics() != null;
    }

    /**
     * Reads only part of header.
     */
    private void readHeader() {
        @SuppressWarnings("unused")
        short majorVersion = this.subtable.getFormat();
        @SuppressWarnings("unused")
        short minorVersion = this.subtable.getFormat();
        @SuppressWarnings("unused")
        short headerSize = this.subtable.getFormat();
        @SuppressWarnings("unused")
        short offsetSize = this.subtable.readOffSize();
    }

    /**
     * Write CFF to stream.
     * @param writer Destination for written bytes.
     * @throws NotImplementedException Always, because there is no
     * subsetting for CFF.
     */
    @Override
    public void writeTo(StreamWriter writer) {
        throw new NotImplementedException("Not supposed to write CFF yet because no subsetting for CFF is implemented.");

    }

}
