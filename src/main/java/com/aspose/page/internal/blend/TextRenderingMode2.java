/*
 * Flag-style enumeration of text rendering modes held as bytes. The static block registers each
 * name with EnumBase, and the constants below must keep the same values; FillStrokeText is 3, the
 * union of the fill bit 1 and the stroke bit 2.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;
import com.aspose.page.internal.runtime.Internal;

@Flags
@Internal
final class TextRenderingMode2 extends EnumBase {
    static {
        register(new EnumBase.RegistrationEntry(TextRenderingMode2.class, Byte.class) {
            {
                addConstant("UndefinedText", 0x0000000000000000L);
                addConstant("FillText", 0x0000000000000001L);
                addConstant("StrokeText", 0x0000000000000002L);
                addConstant("FillStrokeText", 0x0000000000000003L);
            }
        });
    }

    public static final byte UNDEFINED_TEXT = 0;
    public static final byte FILL_TEXT = 1;
    public static final byte STROKE_TEXT = 2;
    public static final byte FILL_STROKE_TEXT = 3;

    private TextRenderingMode2() {
        super();
    }
}
