/*
 * Encodes the image header chunk: the image size, bit depth, color type, compression, filter and
 * interlace values, which encodeBody packs into a 17-byte body. The values come either from a
 * PngImageInfo through the first constructor, or from the setters after the empty constructor,
 * which leaves every field zero.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.raster.ByteArrayWriter;

public class ImageHeader extends Chunk {
    private byte bitDepth;
    private int colorType;
    private byte compression;
    private byte filter;
    private long width;
    private byte interlace;
    private long height;

    public ImageHeader(com.aspose.page.internal.pngcodec.PngImageInfo stream) {
        bitDepth = stream.getBitDepth();
        colorType = stream.getColorType();
        // Compression and filter are set to 0 here and not read from the image info.
        compression = 0;
        filter = 0;
        width = stream.getWidth();
        height = stream.getHeight();
        interlace = stream.getInterlace();
    }

    public ImageHeader() {
    }

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte bitDepth) {
        this.bitDepth = bitDepth;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public byte getCompression() {
        return compression;
    }

    public void setCompression(byte compression) {
        this.compression = compression;
    }

    public byte getFilter() {
        return filter;
    }

    public void setFilter(byte filter) {
        this.filter = filter;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public byte getInterlace() {
        return interlace;
    }

    public void setInterlace(byte interlace) {
        this.interlace = interlace;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    @Override
    protected byte[] encodeBody() {
        // 4 bytes of type code, 4 each for width and height, then five single bytes: 4 + 4 + 4 + 5
        // = 17.
        final byte[] headerContent = new byte[17];

        //PNG IHDR
        ByteArrayWriter.writeUInt32(ChunkType.headerType, headerContent, 0);
        ByteArrayWriter.writeUInt32(width, headerContent, 4);
        ByteArrayWriter.writeUInt32(height, headerContent, 8);
        headerContent[12] = bitDepth;
        // Only the low 8 bits of the int color type are stored.
        headerContent[13] = (byte) colorType;
        headerContent[14] = compression;
        headerContent[15] = filter;
        headerContent[16] = interlace;

        return headerContent;
    }
}
