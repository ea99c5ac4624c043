package com.aspose.page.internal.imaging;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.geometry2.Rectangle;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.marshal.Marshal;
import com.aspose.page.internal.postscript.DebugFlags;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * Copies the input to the output byte by byte; if that throws, the input is decoded as a raster
 * image and its pixel rows are written without padding instead.
 */
public class ImageDecoder
{


    public void decode(BaseStream inputStream, BaseStream outputStream)
    {
        // Both streams are rewound, so the copy starts at offset 0 of each.
        inputStream.seek(0L, 0);
        outputStream.seek(0L, 0);

        try
        {
            // The input's readByte gives -1 at its end, which ends the copy without writing it.
            int data = -1;

            do
            {
                data = inputStream.readByte();
                if (data != -1)
                    outputStream.writeByte((byte) data);

            }
            while (data != -1);

        }
        catch (Exception e1)
        {
            // The fallback reloads the input. Only ArgumentException is caught here, so any other
            // failure propagates.
            try
            {
                Object loaded = ImageBase.load(inputStream);
                RasterImage img = CastHelper.tryCast(loaded, RasterImage.class);
                BitmapData lockedbits = img.lockPixels(new Rectangle(0, 0, img.getWidth(), img.getHeight()), 3, img.getPixelFormat());

                // Bits per pixel from the pixel format; a packed row takes them rounded up to whole
                // bytes. For example, width 100 in a 24-bit format gives 3 bytes per pixel and 300
                // bytes a row.
                int bitsPerPixel = ImageBase.getPixelFormatSize(lockedbits.getPixelFormat());
                int bytesPerPixel = bitsPerPixel / 8;
                int rowLength = (lockedbits.getWidth() * bitsPerPixel + 7) / 8;
                IntPtr primaryData = lockedbits.getScan0();

                // Includes any padding at the end of each row.
                int dataLength = lockedbits.getStride() * img.getHeight();


                byte[] flatData = new byte[dataLength];
                Marshal.copyFromPointer(primaryData, flatData, 0, dataLength);
                // Holds the rows packed together, without padding.
                byte[] arr = new byte[rowLength * lockedbits.getHeight()];

                for (int line = 0; line < img.getHeight(); line++)
                {
                    // Row line starts at stride*line in the source and at rowLength*line in the
                    // packed array. With width 100, 3 bytes per pixel and stride 304, row 2
                    // copies 300 bytes from offset 608 to offset 600.
                    SystemArray.copyCore
                            (
                                    SystemArray.wrap(flatData),
                                    lockedbits.getStride() * line,
                                    SystemArray.wrap(arr),
                                    rowLength * line,
                                    rowLength
                            );
                }

                // For pixel format 8207, every byte is inverted.
                if (img.getPixelFormat() == 8207)
                {
                    for (int pix = 0; pix < arr.length; pix++)
                    {
                        // Bytes are signed, so they are masked with 255 first. 0xF0 reads as -16,
                        // masks to 240 and becomes 15.
                        int value = (int) arr[pix];
                        arr[pix] = (byte) (255 - (value & 255));
                    }
                }

                if (bytesPerPixel == 3)
                {
                    for (int pix = 0; pix < lockedbits.getWidth() * lockedbits.getHeight(); pix++)
                    {
                        // Swaps the first and third byte of each 3-byte pixel, reversing the
                        // channel order.
                        byte temp = arr[pix * 3];
                        arr[pix * 3] = arr[pix * 3 + 2];
                        arr[pix * 3 + 2] = temp;
                    }
                }

                outputStream.write(arr, 0, arr.length);

                img.dispose();
            }
            catch (ArgumentException e2)
            {
                // Otherwise the exception is swallowed, and the output keeps whatever was written
                // before.
                if (DebugFlags.isEnabled())
                {
                    System.out.println("Exception occur: " + e2);
                }
            }

        }
    }

}
