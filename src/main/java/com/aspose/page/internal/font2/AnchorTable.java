package com.aspose.page.internal.font2;

/**
 * An OpenType anchor table: the point a mark or base glyph attaches at, in design units
 * (formats 1 to 3; format 2 adds a contour point, format 3 device table offsets).
 */
class AnchorTable extends FontObject {
    private int format;
    private short x;
    private short y;
    private int anchorPoint = -1;

    AnchorTable(long offset) {
        super(offset);
    }

    @Override
    void parse(DataReader reader) {
        reader.seek(offset);
        format = reader.readUInt16();
        x = reader.readInt16();
        y = reader.readInt16();
        if (format == 2) {
            anchorPoint = reader.readUInt16();
        }
    }

    public int getFormat() {
        return format;
    }

    public short getX() {
        return x;
    }

    public short getY() {
        return y;
    }

    /** The contour point index of a format 2 anchor, else -1. */
    public int getAnchorPoint() {
        return anchorPoint;
    }
}
