package com.aspose.page.internal.font3;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.imaging.Encoder;
import com.aspose.page.internal.imaging.EncoderParameter;
import com.aspose.page.internal.imaging.EncoderParameters;
import com.aspose.page.internal.imaging.ImageEncoder;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.rendering.CodecRegistry;
import com.aspose.page.internal.runtime.Disposable;

/**
 * Writes rasters as TIFF of a compression.
 */
class RasterWriter implements Disposable
{
    private ImageEncoder encoder;

    /**
     * Writes the image as TIFF.
     *
     * @param compression The compression, as the encoder's COMPRESSION value (5 PackBits).
     * @param copyFirst Whether to encode a copy of the image, as images whose own pixels the encoder cannot read need.
     */
    public void write(com.aspose.page.internal.geometry2.RasterImage image, BaseStream stream, int compression, boolean copyFirst)
    {
        if (encoder == null)
        {
            encoder = CodecRegistry.getEncoder(ImageFormat.getTiff());
        }
        EncoderParameters parameters = new EncoderParameters();
        parameters.getParameters()[0] = new EncoderParameter(Encoder.COMPRESSION, compression);
        ImageBase source = copyFirst ? new com.aspose.page.internal.geometry2.RasterImage(image) : image;
        try
        {
            source.save(stream, encoder, parameters);
        }
        finally
        {
            if (source != image)
            {
                source.dispose();
            }
        }
    }

    @Override
    public void dispose()
    {
        encoder = null;
    }
}
