package com.aspose.page.internal.font;

/**
 * Specifies various name types in font files.
 */
public final class FontNameType extends com.aspose.page.internal.runtime.EnumBase
{

    static
    {
        // Registers each name with the same number as the matching int constant below. The two
        // lists must stay in step, so a new name type needs both an addConstant call and a
        // constant with the same value.
        register
        (
            new EnumRegistration(FontNameType.class, Integer.class)
            {
                {
                    addConstant("CopyrightNotice", (long) 0);
                    addConstant("FamilyName", (long) 1);
                    addConstant("SubFamilyName", (long) 2);
                    addConstant("FontId", (long) 3);
                    addConstant("FullFontName", (long) 4);
                    addConstant("Version", (long) 5);
                    addConstant("PostSciptName", (long) 6);
                    addConstant("Trademark", (long) 7);
                    addConstant("Manufacturer", (long) 8);
                    addConstant("Designed", (long) 9);
                    addConstant("Description", (long) 10);
                }
            }
        );
    }

    /**
     * No instances are made; name types are passed around as plain int values from 0 to 10.
     */
    private FontNameType()
    {
    }

    /**
     * The copyright name type.
     */
    public final static int COPYRIGHT_NOTICE = 0;
    /**
     * The family name type.
     */
    public final static int FAMILY_NAME = 1;
    /**
     * The subfamily name type.
     */
    public final static int SUB_FAMILY_NAME = 2;
    /**
     * The font identifier name type.
     */
    public final static int FONT_ID = 3;

    /**
     * The full font name type.
     */
    public final static int FULL_FONT_NAME = 4;

    /**
     * The version name type.
     */
    public final static int VERSION = 5;
    /**
     * The post script name type.
     */
    public final static int POST_SCRIPT_NAME = 6;
    /**
     * The trademark name type.
     */
    public final static int TRADEMARK = 7;

    /**
     * The manufacturer name type.
     */
    public final static int MANUFACTURER = 8;
    /**
     * The designed name type.
     */
    public final static int DESIGNED = 9;
    /**
     * The description name type.
     */
    public final static int DESCRIPTION = 10;
}
