package com.aspose.page.internal.bitmap;

import com.aspose.page.internal.streams.BinaryWriter;
import com.aspose.page.internal.units.Color2;

import java.io.IOException;

/**
 * The BITMAPINFO of a device-independent bitmap: the 40-byte BITMAPINFOHEADER followed by the
 * colour table. updateHeader fills in the image size and the number of colours from the other
 * fields.
 */
public class BitmapInfo {

    private static final int HEADER_SIZE = 40;

    private int width;
    private int height;
    private short planes = 1;
    private short bitsPerPixel;
    private int compression;
    private int imageSize;
    private int resolutionX;
    private int resolutionY;
    private int colorsUsed;
    private Palette palette;

    public void setWidth(int value) {
        width = value;
    }

    public void setHeight(int value) {
        height = value;
    }

    public void setPlanes(int value) {
        planes = (short) value;
    }

    public void setBitsPerPixel(int value) {
        bitsPerPixel = (short) value;
    }

    public void setCompression(int value) {
        compression = value;
    }

    /**
     * Resolutions are given in dots per inch and stored in pixels per metre.
     */
    public void setResolutionX(int dpi) {
        resolutionX = (int) Math.round(dpi / 0.0254);
    }

    public void setResolutionY(int dpi) {
        resolutionY = (int) Math.round(dpi / 0.0254);
    }

    public void setPalette(Palette value) {
        palette = value;
    }

    /**
     * Rows are padded to 4 bytes; for example 10 pixels at 24 bits take 32 bytes a row.
     */
    public void updateHeader() {
        int stride = ((width * bitsPerPixel + 31) / 32) * 4;
        imageSize = compression == 0 ? stride * Math.abs(height) : imageSize;
        colorsUsed = palette == null ? 0 : palette.getEntries().length;
    }

    /**
     * The size of the header with its colour table.
     */
    public int getSize() {
        return HEADER_SIZE + 4 * colorsUsed;
    }

    public void writeTo(BinaryWriter writer) throws IOException {
        writer.writeInt(HEADER_SIZE);
        writer.writeInt(width);
        writer.writeInt(height);
        writer.writeShort(planes);
        writer.writeShort(bitsPerPixel);
        writer.writeInt(compression);
        writer.writeInt(imageSize);
        writer.writeInt(resolutionX);
        writer.writeInt(resolutionY);
        writer.writeInt(colorsUsed);
        writer.writeInt(0);
        if (palette != null) {
            for (Color2 color : palette.getEntries()) {
                writer.writeByte((byte) color.getBlue());
                writer.writeByte((byte) color.getGreen());
                writer.writeByte((byte) color.getRed());
                writer.writeByte((byte) 0);
            }
        }
    }
}
