package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.units.Pen;

/**
 * Shared length, width and size for line ends; subclasses apply them to a Pen.
 */
public abstract class LineEndBase {
    private int type = 0;
    private int length = 0;
    private int size = 0;
    private int width = 0;

    public abstract void applyTo(Pen pen);

    public abstract LineEndBase copy();

    /**
     * Copies all four values, so subclass copy methods only need to create the instance.
     */
    protected void copyTo(LineEndBase target) {
        target.setType(getType());
        target.setLength(getLength());
        target.setWidth(getWidth());
        target.setSize(getSize());
    }

    /**
     * Reads getType() as an ArrowType code. Arrow kinds give 20, diamond 19, oval 18 and none 0;
     * any other value throws ArgumentOutOfRangeException.
     */
    protected int computeLength() {
        switch (getType()) {
            case ArrowType.ARROW_HEAD:
            case ArrowType.STEALTH_ARROW:
            case ArrowType.TRIANGLE_ARROW_HEAD:
                return 20;
            case ArrowType.DIAMOND:
                return 19;
            case ArrowType.OVAL:
                return 18;
            case ArrowType.NONE:
                return 0;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /** The kind of line end (none, triangle, stealth, diamond, oval, arrow). */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
