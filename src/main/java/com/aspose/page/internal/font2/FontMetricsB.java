package com.aspose.page.internal.font2;

/**
 * Record of type 3 holding flags, plus ascent and descent in fixed-point form. It has no leading
 * value.
 */
public class FontMetricsB extends TableRecord2 {

    /**
     * The flags.
     */
    private int flags;

    /**
     * The ascent.
     */
    private float ascent;

    /**
     * The descent.
     */
    private float descent;

    /**
     * The type identifier.
     */
    static final int TYPE_ID = 3;

    /**
     * Initializes a new instance of the {@link FontMetricsB}
     * class.
     *
     * @param offset   The offset.
     * @param length   The length.
     * @param flags    The flags.
     * @param ascent   The ascent.
     * @param descent  The descent.
     */
    public FontMetricsB(int offset, int length, int flags, float ascent, float descent) {
        // Records built by this constructor always carry TYPE_ID 3.
        super(TYPE_ID, offset, length);

        this.flags = flags;
        this.ascent = ascent;
        this.descent = descent;
    }

    /**
     * Initializes a new instance of the {@link FontMetricsB}
     * class.
     *
     * @param offset   The offset.
     * @param font     The font.
     */
    FontMetricsB(int offset, TrueTypeFont2 font) {
        super(offset, font);
    }

    /**
     * Gets the flags.
     *
     * @return The flags.
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Gets the ascent.
     *
     * @return The ascent.
     */
    public float getAscent() {
        return ascent;
    }

    /**
     * Gets the descent.
     *
     * @return The descent.
     */
    public float getDescent() {
        return descent;
    }

    /**
     * Reads the data from the data reader.
     *
     * @param reader   The data reader.
     */
    @Override
    void read(DataReader reader) {
        // Unsigned 16-bit fields are masked so large values stay positive. Read order must match
        // write.
        this.flags = reader.readUInt16() & 0xffff;
        this.offset = reader.readUInt16() & 0xffff;
        this.length = reader.readUInt16() & 0xffff;
        this.ascent = reader.readFixed();
        this.descent = reader.readFixed();
    }

    /**
     * Writes a new record and returns the number of bytes written.
     *
     * @param writer   The stream to write.
     * @return The number of bytes written.
     */
    @Override
    long write(BigEndianWriter writer) {
        // The byte count is the header from writeWithIndex plus the two fixed values, measured
        // from the position change.
        long indexWritten = this.writeWithIndex(this.flags, writer);
        long pos = writer.getPosition();
        writer.writeFixed(this.ascent);
        writer.writeFixed(this.descent);
        return indexWritten + (writer.getPosition() - pos);
    }
}
