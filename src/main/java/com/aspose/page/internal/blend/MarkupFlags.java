package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;

/**

 Markup elements

 */

@Flags
public final class MarkupFlags extends EnumBase {

    /**

     Tab element

     */
    public static final int TAB = 1;

    /**

     Single space element.

     */

    public static final int SPACE = 2;

    /**

     End of paragraph character

     */

    public static final int PARAGRAPH_MARK = 4;

    /**

     Bookmark element

     */

    public static final int BOOKMARK = 8;

    /**

     Highlighted text

     */
    public static final int HIGHLIGHT = 16;

    /**

     SmartTag element

     */

    public static final int SMART_TAG = 32;

    /**

     Anchor for a picture

     */

    public static final int PICTURE_PLACEHOLDER = 64;

    /**

     Character used to break a word at the end of line

     */

    public static final int OPTIONAL_HYPHEN = 128;

    /**

     Anchor for an object

     */

    public static final int OBJECT_ANCHOR = 256;

    /**

     Absolute bounds of a text fragment

     */

    public static final int TEXT_BOUNDS = 512;

    /**

     Background graphics

     */
    public static final int BACKGROUND_GRAPHICS = 1024;

    /**

     Field shading

     */

    public static final int FIELD_SHADING = 2048;

    /**

     Field codes

     */

    public static final int FIELD_CODES = 4096;

    /**

     Table borders

     */

    public static final int TABLE_GRID = 8192;

    /**

     Unknown elements

     */

    public static final int UNKNOWN_ELEMENTS = 16384;

    /**

     All

     */

    public static final int ALL = -1;

    /**

     None

     */

    public static final int NONE = 0;

    /**
     * Constants only; never instantiated.
     */
    private MarkupFlags()
    {
    }

    static
    {
        // Every constant must be registered here with its name so EnumBase can map between names
        // and values. Values are distinct powers of two combined with OR. ALL (-1) sets every bit,
        // including bits with no name, and NONE is 0.
        register(new RegistrationEntry(MarkupFlags.class, Integer.class)
        {
            {
                addConstant("Tab", TAB);
                addConstant("Space", SPACE);
                addConstant("ParagraphMark", PARAGRAPH_MARK);
                addConstant("Bookmark", BOOKMARK);
                addConstant("Highlight", HIGHLIGHT);
                addConstant("SmartTag", SMART_TAG);
                addConstant("PicturePlaceholder", PICTURE_PLACEHOLDER);
                addConstant("OptionalHyphen", OPTIONAL_HYPHEN);
                addConstant("ObjectAnchor", OBJECT_ANCHOR);
                addConstant("TextBounds", TEXT_BOUNDS);
                addConstant("BackgroundGraphics", BACKGROUND_GRAPHICS);
                addConstant("FieldShading", FIELD_SHADING);
                addConstant("FieldCodes", FIELD_CODES);
                addConstant("TableGrid", TABLE_GRID);
                addConstant("UnknownElements", UNKNOWN_ELEMENTS);
                addConstant("All", ALL);
                addConstant("None", NONE);
            }
        });
    }
}
