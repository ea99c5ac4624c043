package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * This class describes type of the Run and it's structure.
 */
public class RunType
{

    /**
     * Mask of the main type bits.
     */
    public static final int TYPE_MASK = 57344;
    public static final int TYPE_NONE = 0;
    /**
     * Set of Runs that only contain or rule single characters.
     */
    public static final int TYPE_CHARACTER = 8192;

    /**
     * Paragraphs and higher ranges. These types may be ordered by ordinal comparison.
     */
    public static final int TYPE_PARAGRAPH_GROUP = 16384;
    /**
     * Group of shape types.
     */
    public static final int TYPE_SECTION_GROUP = 24576;

    /**
     * Mask of the paragraph level bits.
     */
    public static final int LEVEL_MASK = 224;
    /**
     * Second paragraph level.
     */
    public static final int LEVEL_TWO = 128;
    /**
     * Within LEVEL_MASK (224), the level values are 128, 96, 64 and 32; 96 sets both the 64 and 32
     * bits.
     */
    public static final int LEVEL_FIVE = 96;
    /**
     * Fourth level.
     */
    public static final int LEVEL_FOUR = 64;
    /**
     * Fifth level.
     */
    public static final int LEVEL_ZERO_BIT = 32;
    /**
     * No subtype.
     */
    public static final int SUBTYPE_NONE = 0;
    /**
     * This bit field is used to specify subtype of the range.
     */
    public static final int SUBTYPE_MASK = 248;
    /**
     * Full mask for the RunType.
     */
    public static final int SUBTYPE_FULL_MASK = 255;


    /**
     * None.
     */
    public static final int CHAR_NONE = TYPE_NONE;
    /**
     * A not specified character.
     */
    public static final int CHAR_TEXT_UNKNOWN = TYPE_CHARACTER;
    /**
     * Text.
     */
    public static final int CHAR_TEXT = TYPE_CHARACTER | 1;
    /**
     * Em space.
     */
    public static final int CHAR_EM_SPACE = TYPE_CHARACTER | 16;
    /**
     * En space.
     */
    public static final int CHAR_EN_SPACE = TYPE_CHARACTER | 17;
    /**
     * Quarter-em space.
     */
    public static final int CHAR_EM14_SPACE = TYPE_CHARACTER | 18;
    /**
     * Non-breaking space.
     */
    public static final int CHAR_NBSP = TYPE_CHARACTER | 19;
    /**
     * Em dash.
     */
    public static final int CHAR_EM_DASH = TYPE_CHARACTER | 20;
    /**
     * En dash.
     */
    public static final int CHAR_EN_DASH = TYPE_CHARACTER | 21;
    /**
     * Non-breaking hyphen.
     */
    public static final int CHAR_NB_HYPHEN = TYPE_CHARACTER | 22;
    /**
     * Optional hyphen.
     */
    public static final int CHAR_OPTIONAL_HYPHEN = TYPE_CHARACTER | 23;
    /**
     * Zero-width non-joiner.
     */
    public static final int CHAR_ZWNJ = TYPE_CHARACTER | 24;
    /**
     * Zero-width joiner.
     */
    public static final int CHAR_ZWJ = TYPE_CHARACTER | 25;

    /** Top level range: whole story. */
    public static final int STORY = 16519;
    /**
     * A section.
     */
    public static final int SECTION = 16481;


    /**
     * A table.
     */
    public static final int TABLE = 16475;


    /**
     * A row.
     */
    public static final int ROW = 16466;
    /**
     * A cell.
     */
    public static final int CELL = 16457;
    /**
     * A paragraph of unknown kind.
     */
    public static final int PARAGRAPH_UNKNOWN = 16416;
    /**
     * Plain paragraph.
     */
    public static final int PARAGRAPH =	PARAGRAPH_UNKNOWN|1;

    /**
     * A page.
     */
    public static final int PAGE = 16412;
    /**
     * A column.
     */
    public static final int COLUMN =    16403;
    /**
     * A line.
     */
    public static final int LINE =  16394;
    /**
     * A wrap.
     */
    public static final int WRAP= 16393;


    /** Base type for all shape types. */
    public static final int SHAPE_GROUP_BASE = TYPE_SECTION_GROUP;

    /**
     * Shape values carry TYPE_SECTION_GROUP bits, so they are neither character nor paragraph
     * types and their ordinal is 0. SHAPE_TEXTBOX, SHAPE_PICTURE and SHAPE_LINE have no entry in
     * the name tables.
     */
    public static final int SHAPE_TEXTBOX = SHAPE_GROUP_BASE | 1;
    /** A picture. */
    public static final int SHAPE_PICTURE = SHAPE_GROUP_BASE | 2;
    public static final int SHAPE_LINE = SHAPE_GROUP_BASE | 3;
    /** A shape. */
    public static final int SHAPE = SHAPE_GROUP_BASE | 4;

    /**
     * Table that specifies run type names. Order is the same as related values.
     */
    public static final String[] RUN_TYPE_NAMES =
            {
                    "None",
                    "TextUnknown",
                    "Text",
                    "EmSpace",
                    "EnSpace",
                    "Em14Space",
                    "NonBreakingSpace",
                    "EmDash",
                    "EnDash",
                    "NonBreakingHyphen",
                    "OptionalHyphen",
                    "ZeroWidthNonJoiner",
                    "ZeroWidthJoiner",
                    "Story",
                    "Section",
                    "Table",
                    "Row",
                    "Cell",
                    "ParagraphUnknown",
                    "Paragraph",
                    "Page",
                    "Column",
                    "Line",
                    "Wrap",
                    "Shape",
            };


    /**
     * Table that specifies values for run type names. Order is the same as related names.
     */
    public static final int[] RUN_TYPE_VALUES =
            {
                    CHAR_NONE,
                    CHAR_TEXT_UNKNOWN,
                    CHAR_TEXT,
                    CHAR_EM_SPACE,
                    CHAR_EN_SPACE,
                    CHAR_EM14_SPACE,
                    CHAR_NBSP,
                    CHAR_EM_DASH,
                    CHAR_EN_DASH,
                    CHAR_NB_HYPHEN,
                    CHAR_OPTIONAL_HYPHEN,
                    CHAR_ZWNJ,
                    CHAR_ZWJ,
                    STORY,
                    SECTION,
                    TABLE,
                    ROW,
                    CELL,
                    PARAGRAPH_UNKNOWN,
                    PARAGRAPH,
                    PAGE,
                    COLUMN,
                    LINE,
                    WRAP,
                    SHAPE,
            };

    /**
     * Default type for Story.
     */
    public static final int STORY_DEFAULT = STORY;
    /**
     * Array with trim characters.
     */
    private static final char[] WHITESPACE_CHARS = new char[]{' ', '\t'};

    /**
     * Private constructor to disable unneeded instances of this.
     */
    private RunType()
    {
    	super();
    }

    /**
     * Tests equality of first binary word with character run mask.
     * @param runType Run to test.
     * @return True if a run is a character/symbol element.
     */
    public static boolean isCharacterType(int runType)
    {
        // TYPE_MASK (57344) keeps the top three bits of the 16-bit type. CHAR_TEXT 8193 & 57344 =
        // 8192, a character type.
        return TYPE_CHARACTER == (runType & TYPE_MASK);
    }

    /**
     * Returns true if specified run is a character with a subtype starting from the em space.
     */
    public static boolean isPrintableChar(int runType)
    {
        // Subtypes 16 and up, from em space to zero-width joiner, pass. TEXT (1) and TEXT_UNKNOWN
        // (0) do not.
        return isCharacterType(runType) && ((runType & SUBTYPE_FULL_MASK) >= 16);
    }

    /**
     * Returns true if run type is filed with mask that marks paragraph.
     */
    public static boolean isParagraphType(int type)
    {
        // Shape values (24576 group) fail this even though they share bits with it, because the
        // whole mask must equal 16384.
        return TYPE_PARAGRAPH_GROUP == (type & TYPE_MASK);
    }

    /**
     * Returns true if specified paragraph type has no level bits set.
     */
    public static boolean isParagraphLevelZero(int paragraphType)
    {
        // PAGE, COLUMN, LINE and WRAP have level bits 0 and pass. For example, PAGE 16412 & 224 =
        // 0.
        return isParagraphType(paragraphType) && 0 == (paragraphType & LEVEL_MASK);
    }

    /**
     * Returns true if specified paragraph type has the LEVEL_TWO level.
     */
    public static boolean isParagraphLevelTwo(int paragraphType)
    {
        // Of the named types only STORY passes: 16519 & 224 = 128.
        return isParagraphType(paragraphType) && LEVEL_TWO == (paragraphType & LEVEL_MASK);
    }

    /**
     * Returns true if specified paragraph type has the LEVEL_FIVE level.
     */
    public static boolean isParagraphLevelThree(int paragraphType)
    {
        // Compares against LEVEL_FIVE (96). Of the named types only SECTION passes: 16481 & 224 =
        // 96.
        return isParagraphType(paragraphType) && LEVEL_FIVE == (paragraphType & LEVEL_MASK);
    }

    /**
     * Returns true if specified paragraph type has the LEVEL_FOUR level.
     */
    public static boolean isParagraphLevelFour(int paragraphType)
    {
        // TABLE, ROW and CELL pass, since their level bits are 64; TABLE 16475 & 224 = 64.
        return isParagraphType(paragraphType) && LEVEL_FOUR == (paragraphType & LEVEL_MASK);
    }

    /**
     * Returns true if specified paragraph type has the LEVEL_ZERO_BIT level.
     */
    public static boolean isParagraphLevelFive(int paragraphType)
    {
        // PARAGRAPH and PARAGRAPH_UNKNOWN pass, since their level bits are 32.
        return isParagraphType(paragraphType) && LEVEL_ZERO_BIT == (paragraphType & LEVEL_MASK);
    }

    /**
     * Returns true if specified type is lower than a paragraph.
     */
    public static boolean isBeforeParagraph(int type)
    {
        // Ordinals are type & 248 for paragraph-group types and 0 otherwise: STORY 128, SECTION
        // 96, TABLE 88, ROW 80, CELL 72, PARAGRAPH 32, PAGE 24, COLUMN 16, LINE and WRAP 8. All
        // character and shape types, and PAGE, COLUMN, LINE and WRAP, count as before paragraph.
        return getTypeOrdinal(type) < getTypeOrdinal(PARAGRAPH);
    }

    /**
     * Returns true if specified type is a section or a higher group of runs.
     */
    public static boolean isSectionOrHigher(int type)
    {
        // Only STORY (128) and SECTION (96) pass.
        return getTypeOrdinal(type) >= getTypeOrdinal(SECTION);
    }

    /**
     * Returns true if specified type is a paragraph or a higher group of runs.
     */
    public static boolean isParagraphOrHigher(int type)
    {
        // PARAGRAPH_UNKNOWN shares ordinal 32 with PARAGRAPH, so it passes too; PAGE (24) does
        // not.
        return getTypeOrdinal(type) >= getTypeOrdinal(PARAGRAPH);
    }

    /**
     * Returns true if specified type is a cell or a higher group of runs.
     */
    public static boolean isCellOrHigher(int type)
    {
        // CELL, ROW, TABLE, SECTION and STORY pass.
        return getTypeOrdinal(type) >= getTypeOrdinal(CELL);
    }

    /**
     * Returns true if specified type is a row or a higher group of runs.
     */
    public static boolean isRowOrHigher(int type)
    {
        return getTypeOrdinal(type) >= getTypeOrdinal(ROW);
    }

    /**
     * Returns true if specified type is a table or a higher group of runs.
     */
    public static boolean isTableOrHigher(int type)
    {
        // TABLE, SECTION and STORY pass.
        return getTypeOrdinal(type) >= getTypeOrdinal(TABLE);
    }

    /**
     * Returns ordinal value for paragraph and higher run types, and zero for other types.
     * This ordinal gives run types an order according to their place in hierarchy.
     */
    public static int getTypeOrdinal(int type)
    {
        // Keep only the subtype bits.
        return isParagraphType(type) ? (type & SUBTYPE_MASK) : TYPE_NONE;
    }

    /**
     * Returns true if a string is known as a RunType's name.
     */
    public static boolean isRunTypeName(String name)
    {
        // Input is lowercased and trimmed of spaces and tabs only, so "  Paragraph\t" matches
        // while inner spaces never do.
        String text = StringFormatter.trim(StringFormatter.toLowerCase(name),WHITESPACE_CHARS);
        for (int i = 0; i < SystemArray.wrap((Object) RUN_TYPE_NAMES).getLength(); i++) {
            if (StringFormatter.equalsIgnoreCase(StringFormatter.toLowerCase(RUN_TYPE_NAMES[i]),text))
                return true;
        }

        return false;
    }

    public static String getRunTypeName(int id)
    {
        // Relies on RUN_TYPE_NAMES and RUN_TYPE_VALUES having equal length and order, 25 entries
        // each. The values are distinct, so the first match is the only match.
        for (int i = 0; i < SystemArray.wrap(RUN_TYPE_VALUES).getLength(); i++) {
            if (RUN_TYPE_VALUES[i] == id)
                return RUN_TYPE_NAMES[i];
        }
        // Thrown for any value without a name, including the three unnamed shape subtypes.
        throw new com.aspose.page.internal.runtime.ExceptionBase("Invalid value for RunType.");
    }

    public static int parseRunType(String s)
    {
        String text = StringFormatter.trim(StringFormatter.toLowerCase(s),WHITESPACE_CHARS);
        for (int i = 0; i < SystemArray.wrap((Object) RUN_TYPE_NAMES).getLength(); i++) {
            if (StringFormatter.equalsIgnoreCase(StringFormatter.toLowerCase(RUN_TYPE_NAMES[i]),text))
                return RUN_TYPE_VALUES[i];
        }

        // The message shows the trimmed, lowercased text, not the argument as passed.
        throw new com.aspose.page.internal.runtime.ArgumentException(StringFormatter.concat(new String[]{"Value ",text," cannot be converted to RunType."}));
    }
}
