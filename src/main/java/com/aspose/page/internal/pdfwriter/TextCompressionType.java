/*
 * Integer codes for the stream compression choices, which PdfStream.createFilter maps to no
 * filter, run-length, LZW or Flate, registered with display names for the enum runtime.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.runtime.EnumBase;

public final class TextCompressionType extends EnumBase {

    private TextCompressionType() {
    }

    public static final int NONE = 0;

    public static final int RLE = 1;

    public static final int LZW = 2;

    public static final int FLATE = 3;

    static {
        // register enum class
        register(new EnumRegistration(TextCompressionType.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Rle", 1L);
                addConstant("Lzw", 2L);
                addConstant("Flate", 3L);
            }
        });
    }
}
