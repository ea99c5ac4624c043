package com.aspose.page.internal.font2;

/**
 * Record of type 2 holding flags, plus ascent, descent and leading in fixed-point form.
 */
public class FontMetricsA extends TableRecord2 {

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
     * The leading.
     */
    private float leading;

    /**
     * The type identifier.
     */
    static final int TYPE_ID = 2;

    /**
     * Initializes a new instance of the {@link FontMetricsA}
     * class.
     *
     * @param offset   The offset.
     * @param length   The length.
     * @param flags    The flags.
     * @param ascent   The ascent.
     * @param descent  The descent.
     * @param leading  The leading.
     */
    public FontMetricsA(int offset, int length, int flags, float ascent, float descent, float leading) {
        // Records built by this constructor always carry TYPE_ID 2.
        super(TYPE_ID, offset, length);

        this.flags = flags;
        this.ascent = ascent;
        this.descent = descent;
        this.leading = leading;
    }

    /**
     * Initializes a new instance of the {@link FontMetricsA}
     * class.
     *
     * @param offset   The offset.
     * @param font     The font.
     */
    FontMetricsA(int offset, TrueTypeFont2 font) {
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
     * Gets the leading.
     *
     * @return The leading.
     */
    public float getLeading() {
        return leading;
    }

    /**
     * Reads the data from the data reader.
     *
     * @param reader   The data reader.
     */
    @Override
    void read(DataReader reader) {
        // The first three fields are unsigned 16-bit. The mask keeps values above 32767 positive,
        // so 0xFFFE reads as 65534, not -2.
        this.flags = reader.readUInt16() & 0xffff;
        this.offset = reader.readUInt16() & 0xffff;
        this.length = reader.readUInt16() & 0xffff;
        // Read order must match write: flags, offset, length, then ascent, descent, leading.
        this.ascent = reader.readFixed();
        this.descent = reader.readFixed();
        this.leading = reader.readFixed();
    }

    /**
     * Writes a new record and returns the number of bytes written.
     *
     * @param writer   The stream to write.
     * @return The number of bytes written.
     */
    @Override
    long write(BigEndianWriter writer) {
        // The result adds the header bytes reported by writeWithIndex to the bytes taken by the
        // three fixed values, measured from the position change.
        long indexWritten = this.writeWithIndex(this.flags, writer);
        long pos = writer.getPosition();
        writer.writeFixed(this.ascent);
        writer.writeFixed(this.descent);
        writer.writeFixed(this.leading);
        return indexWritten + (writer.getPosition() - pos);
    }
}
