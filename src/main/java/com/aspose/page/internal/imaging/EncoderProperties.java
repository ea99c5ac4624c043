package com.aspose.page.internal.imaging;

/**
 * Names of the image export settings held in a properties object.
 */
public final class EncoderProperties {
    /** The colour transparent pixels are laid over. */
    public static final String BACKGROUND = "Background";
    /** The order of the colour channels in the written pixels, "RGB" or "BGR". */
    public static final String CHANNEL_ORDER = "ChannelOrder";
    /** The compression setting of the format. */
    public static final String COMPRESSION = "Compression";

    private EncoderProperties() {
    }
}
