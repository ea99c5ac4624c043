/*
 * Prepares image bytes for embedding. Bytes detected as image type 5 or 7 are returned unchanged.
 * Other bytes are decoded as a RasterImage and saved again, either in their own pixel category or
 * as a bitmap with the given compression.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.RootException;

public class SwfDataHelper {
    private SwfDataHelper() {
    }

    /**
     * Images of types 5 and 7 pass through untouched. Others are decoded and re-encoded. If
     * decoding raises RootException, placeholder image bytes are returned instead.
     */
    public static byte[] convertBytes(byte[] image, int compression) {
        // Detection works on the raw bytes, before any decoding.
        if (isCompressed(image)) {
            return image;
        }

        try {
            RasterImage source = new RasterImage(image);
            try {
                return convertImage(source, compression);
            } finally {
                // source is closed after conversion even when saving fails.
                if (source != null) {
                    source.close();
                }
            }
        } catch (RootException e) {
            // Only RootException is mapped to placeholder bytes; other exceptions propagate to the
            // caller.
            return CommonUtils.readNoImageBytes();
        }
    }

    private static byte[] convertImage(RasterImage source, int compression) {
        ByteStream byteStream = new ByteStream();
        // This branch uses the decoded pixel category, which is separate from the byte-level type
        // checked by isCompressed. Categories 5 and 7 are saved in their own category, and all
        // others go through saveBitmap with the caller's compression.
        switch (source.getPixelCategory()) {
            case 5:
            case 7: {
                source.saveToStream(byteStream, source.getPixelCategory());
                break;
            }
            default:
                source.saveBitmap(byteStream, compression);
        }
        return CommonUtils.readAllBytes(byteStream);
    }

    private static boolean isCompressed(byte[] bytes) {
        switch (ImageUtils.detectImageType(bytes)) {
            case 5:
            case 7:
                return true;
            default:
                return false;
        }
    }
}
