/*
 * Lists the image codecs the running Java can write. Five candidate formats are checked against
 * javax.imageio, and each codec kept reports its format and that format's UUID.
 */
package com.aspose.page.internal.imaging;

import java.util.UUID;

/**
 * An image codec, known by the format it handles.
 */
public class ImageCodecInfo {
    private final ImageFormat format;
    private ImageCodecInfo(ImageFormat format) {
        this.format = format;
    }

    /** The encoders javax.imageio offers, for BMP, JPEG, GIF, TIFF and PNG. */
    public static ImageCodecInfo[] getImageEncoders() {
        java.util.List<ImageCodecInfo> list = new java.util.ArrayList<ImageCodecInfo>();
        ImageCodecInfo[] all = {
                new ImageCodecInfo(ImageFormat.getBmp()),
                new ImageCodecInfo(ImageFormat.getJpeg()),
                new ImageCodecInfo(ImageFormat.getGif()),
                new ImageCodecInfo(ImageFormat.getTiff()),
                new ImageCodecInfo(ImageFormat.getPng()) };
        for (ImageCodecInfo c : all) {
            // A format is kept only when some writer is registered under its javax.imageio name.
            // For example, without a TIFF writer the result holds four codecs, in the order BMP,
            // JPEG, GIF, PNG.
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
}
