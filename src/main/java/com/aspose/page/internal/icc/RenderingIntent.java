/*
 * Defines the rendering intents as int constants and registers their names with EnumBase, which
 * ProfileHeader.toString uses to print the intent by name.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.EnumBase;

public final class RenderingIntent extends EnumBase
{
    static
    {
        register(new EnumRegistration(RenderingIntent.class, Integer.class)
        {{ 
            addConstant("Perceptual", PERCEPTUAL);
            addConstant("RelativeColorimetric", RELATIVE_COLORIMETRIC);
            addConstant("Saturation", SATURATION);
            addConstant("AbsoluteColorimetric", ABSOLUTE_COLORIMETRIC);
            addConstant("Undefined", UNDEFINED);
        }});
    }
    
    /**
     * No instances; the type only carries constants.
     */
    private RenderingIntent()
    {
    }
    
    public static final int PERCEPTUAL = 0;
    public static final int RELATIVE_COLORIMETRIC = 1;
    public static final int SATURATION = 2;
    public static final int ABSOLUTE_COLORIMETRIC = 3;
    public static final int UNDEFINED = 0x3F3F3F3F;
}
