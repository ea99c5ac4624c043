/*
 * Integer ids for paragraph properties, used as map keys by ParagraphProperties and
 * ParagraphDefaults and registered with names for the runtime enum support.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.runtime.EnumBase;

public final class ParagraphPropertyId extends EnumBase
{
    /**
     * Values run from 0 to 13 without gaps; each id must stay unique because the store keys on it,
     * and ParagraphDefaults must hold a value for every id whose getter unboxes a primitive.
     */
    public static final int ALIGNMENT = 0;

    public static final int DEFAULT_TAB_SIZE = 1;

    public static final int IS_EAST_ASIAN_LINE_BREAK_ALLOWED = 2;

    public static final int FONT_ALIGNMENT = 3;

    public static final int IS_HANGING_PUNCTUATION_ALLOWED = 4;

    public static final int TEXT_INDENTATION = 5;

    public static final int IS_LATIN_LINE_BREAK_ALLOWED = 6;

    public static final int LEFT_MARGIN = 7;

    public static final int RIGHT_MARGIN = 8;

    public static final int RIGHT_TO_LEFT_FLOW_DIRECTION = 9;

    public static final int DEFAULT_RUN_PROPERTIES = 10;

    /**
     * The line spacing, space after and space before ids map to SpacingCalculator objects rather
     * than numbers.
     */
    public static final int LINE_SPACING = 11;

    public static final int SPACE_AFTER = 12;

    public static final int SPACE_BEFORE = 13;

    static
    {
        // Each name is paired with the constant of the same meaning; registration happens once,
        // when the class loads.
        register(new EnumRegistration(ParagraphPropertyId.class, Integer.class)
        {
            {
                addConstant("Alignment", ALIGNMENT);
                addConstant("DefaultTabSize", DEFAULT_TAB_SIZE);
                addConstant("IsEastAsianLineBreakAllowed", IS_EAST_ASIAN_LINE_BREAK_ALLOWED);
                addConstant("FontAlignment", FONT_ALIGNMENT);
                addConstant("IsHangingPunctuationAllowed", IS_HANGING_PUNCTUATION_ALLOWED);
                addConstant("TextIdentation", TEXT_INDENTATION);
                addConstant("IsLatinLineBreakAllowed", IS_LATIN_LINE_BREAK_ALLOWED);
                addConstant("LeftMargin", LEFT_MARGIN);
                addConstant("RightMargin", RIGHT_MARGIN);
                addConstant("RightToLeftFlowDirection", RIGHT_TO_LEFT_FLOW_DIRECTION);
                addConstant("DefaultRunProperties", DEFAULT_RUN_PROPERTIES);
                addConstant("LineSpacing", LINE_SPACING);
                addConstant("SpaceAfter", SPACE_AFTER);
                addConstant("SpaceBefore", SPACE_BEFORE);
            }
        });
    }

    private ParagraphPropertyId()
    {
    }

}
