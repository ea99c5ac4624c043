package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.runtime.NotImplementedException;

/**
 * Class to read CFF.
 */
public class CffFont extends TableWriter {
    private CffIndexReader indexReader;
    private final CffIndex topDictIndex;
    private final FontAttributes attributes;

    /**
     * Initialize new instance of CffFont.
     * @param reader Bytes from file.
     */
    public CffFont(StreamReader reader) {
        this.indexReader = new CffIndexReader(reader);
        readHeader();
        this.indexReader.readIndex();
        this.topDictIndex = this.indexReader.readIndex();
        CffDictParser parser = new CffDictParser(topDictIndex.getBytes());
        this.attributes = new FontAttributes(parser.parse());
    }

    /**
     * Checks whether the top dictionary has a ROS entry.
     */
    public boolean isCidKeyed() {
        return attributes.getRos() != null;
    }

    /**
     * Reads only part of header.
     */
    private void readHeader() {
        @SuppressWarnings("unused")
        short majorVersion = this.indexReader.readUnsignedByte();
        @SuppressWarnings("unused")
        short minorVersion = this.indexReader.readUnsignedByte();
        @SuppressWarnings("unused")
        short headerSize = this.indexReader.readUnsignedByte();
        @SuppressWarnings("unused")
        short offsetSize = this.indexReader.readOffSize();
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
