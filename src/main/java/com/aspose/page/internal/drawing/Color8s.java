package com.aspose.page.internal.drawing;

import com.aspose.page.internal.geometry2.ArgbColor;

/**
 * The 8-bit red, green and blue of a named colour.
 */
public final class Color8s {
    private final byte r;
    private final byte g;
    private final byte b;

    private Color8s(byte r, byte g, byte b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /** The known colour of that name, ignoring case; an unknown name gives black. */
    public static Color8s fromName(String name) {
        ArgbColor c = ArgbColor.fromName(name);
        return new Color8s((byte) c.getRed(), (byte) c.getGreen(), (byte) c.getBlue());
    }

    public byte getR() {
        return r;
    }

    public byte getG() {
        return g;
    }

    public byte getB() {
        return b;
    }
}
