package com.aspose.page.internal.imaging;

import java.util.UUID;

/**
 * An image codec: the format it handles, its MIME type and file extensions.
 */
public class ImageCodecInfo {
    private final ImageFormat format;
    private final String mimeType;
    private final String extensions;

    private ImageCodecInfo(ImageFormat format, String mimeType, String extensions) {
        this.format = format;
        this.mimeType = mimeType;
        this.extensions = extensions;
    }

    /** The encoders javax.imageio offers, for BMP, JPEG, GIF, TIFF and PNG. */
    public static ImageCodecInfo[] getImageEncoders() {
        java.util.List<ImageCodecInfo> list = new java.util.ArrayList<ImageCodecInfo>();
        ImageCodecInfo[] all = {
                new ImageCodecInfo(ImageFormat.getBmp(), "image/bmp", "*.BMP;*.DIB;*.RLE"),
                new ImageCodecInfo(ImageFormat.getJpeg(), "image/jpeg", "*.JPG;*.JPEG;*.JPE;*.JFIF"),
                new ImageCodecInfo(ImageFormat.getGif(), "image/gif", "*.GIF"),
                new ImageCodecInfo(ImageFormat.getTiff(), "image/tiff", "*.TIF;*.TIFF"),
                new ImageCodecInfo(ImageFormat.getPng(), "image/png", "*.PNG") };
        for (ImageCodecInfo c : all) {
            if (javax.imageio.ImageIO.getImageWritersByFormatName(c.format.getIoName()).hasNext()) {
                list.add(c);
            }
        }
        return list.toArray(new ImageCodecInfo[0]);
    }

    public UUID getFormatId() {
        return format.getGuid();
    }

    public ImageFormat getFormat() {
        return format;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFilenameExtension() {
        return extensions;
    }
}
