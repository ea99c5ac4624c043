package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

/**
 * Static helpers for creating and modifying fonts, font tables and glyph outlines.
 */
public class FontFactory {
    private FontFactory() {
    }

    /**
     * Sets the font family name.
     *
     * @param font the font to modify
     * @param family the font family name
     */
    public static void setFontFamily(Font2 font, String family) {
        font.setFamilyName(family);
    }

    /**
     * Sets the font style.
     *
     * @param font the font to modify
     * @param style the font style
     */
    public static void setFontStyle(Font2 font, String style) {
        font.setStyleName(style);
    }

    /**
     * Loads a font of the specified format.
     *
     * @param format the font format
     * @param source the source font
     * @param context the font context
     * @return the loaded font
     */
    public static Font2 loadFontOfType(FontFormat2 format, Font2 source, FontContext context) {
        return Font2.load(format, source, context);
    }

    /**
     * Copies a font into a TrueType font.
     *
     * @param source the source font
     * @param context the font context
     * @return the converted font
     */
    public static Font2 convertFont(Font2 source, FontContext context) {
        return TrueTypeFont2.copyFont(source, context);
    }

    /**
     * Adds a glyph to the font.
     *
     * @param font the target TrueType font
     * @param path the glyph to add
     * @return the value returned by the font
     */
    public static int measurePath(TrueTypeFont2 font, Glyph path) {
        return font.addGlyph(path);
    }

    /**
     * Creates a new post table.
     *
     * @param source the source font
     * @param context the font context
     * @param metrics the map passed to the table
     * @return the newly created table
     */
    public static PostTable newGlyphRun(OpenTypeFont source, TrueTypeFont2 context,
            MapDictionary<String, Long> metrics) {
        return new PostTable(source, context, metrics);
    }

    /**
     * Sets the post table of the font.
     *
     * @param font the target font
     * @param glyphRun the table to set
     */
    public static void addGlyphRun(OpenTypeFont font, PostTable glyphRun) {
        font.setPostTable(glyphRun);
    }

    /**
     * Sets a float value on the post table.
     *
     * @param glyphRun the table to modify
     * @param data the value
     */
    public static void setGlyphRunSpacing(PostTable glyphRun, float data) {
        glyphRun.setItalicAngle(data);
    }

    /**
     * Creates a new OS/2 table.
     *
     * @param source the source font
     * @param context the font context
     * @return the newly created table
     */
    public static Os2Table newGlyphRunStyle(OpenTypeFont source, TrueTypeFont2 context) {
        return new Os2Table(source, context);
    }

    /**
     * Sets the OS/2 table of the font.
     *
     * @param font the target font
     * @param style the table to set
     */
    public static void addGlyphRunStyle(OpenTypeFont font, Os2Table style) {
        font.setOs2Table(style);
    }

    /**
     * Sets the selection flags of the table.
     *
     * @param style the table to modify
     * @param data the flags
     */
    public static void setStyleSize(Os2Table style, int data) {
        style.setFsSelection(data);
    }

    /**
     * Finishes the OS/2 table.
     *
     * @param style the table to finish
     */
    public static void finishStyle(Os2Table style) {
        style.deriveFromHead();
    }

    /**
     * Creates a new cmap table.
     *
     * @param source the source font
     * @param context the font context
     * @return the newly created cmap table
     */
    public static CmapTable newFontBlock(OpenTypeFont source, TrueTypeFont2 context) {
        return new CmapTable(source, context);
    }

    /**
     * Sets the cmap table of the font.
     *
     * @param font the target font
     * @param table the cmap table to set
     */
    public static void addFontBlock(OpenTypeFont font, CmapTable table) {
        font.setCmapTable(table);
    }

    /**
     * Creates a new font run.
     *
     * @param source the source font
     * @param context the font context
     * @return the newly created font run
     */
    public static FontRun newFontRun(OpenTypeFont source, TrueTypeFont2 context) {
        return new FontRun(source, context);
    }

    /**
     * Sets the name table of the font.
     *
     * @param font the target font
     * @param fontRun the font run to set
     */
    public static void addFontRun(OpenTypeFont font, FontRun fontRun) {
        font.setNameTable(fontRun);
    }

    /**
     * Adds a tag to the font run.
     *
     * @param name the font run
     * @param tag the table tag
     * @param value the tag value
     */
    public static void addFontRunTag(FontRun name, TableTag tag, String value) {
        name.addTag(tag, value);
    }

    /**
     * Creates a TrueType font from the given font with a new context.
     *
     * @param settings the source font
     * @return the created font
     */
    public static Font2 createDefaultFont(Font2 settings) {
        return Font2.load(FontFormat2.TTF, settings, new FontContext());
    }

    /**
     * Resets the font state of the font's context.
     *
     * @param font the font to reset
     */
    public static void clearFontState(TrueTypeFont2 font) {
        font.getContext().getFontState().reset();
    }

    /**
     * Copies the glyphs of the source font into the target font.
     *
     * @param source the source font
     * @param target the target font
     */
    public static void attachFont(Font2 source, TrueTypeFont2 target) {
        target.copyGlyphs(source);
    }

    /**
     * Creates a move segment.
     *
     * @param x the x-coordinate
     * @param y the y-coordinate
     * @return the created move segment
     */
    public static MoveSegment moveTo(double x, double y) {
        return new MoveSegment(x, y);
    }

    /**
     * Creates a point transform.
     *
     * @param x the x-coordinate
     * @param y the y-coordinate
     * @return the created point transform
     */
    public static PointTransform lineTo(double x, double y) {
        return new PointTransform(x, y);
    }

    /**
     * Creates a curve segment.
     *
     * @param x1 first control point x-coordinate
     * @param y1 first control point y-coordinate
     * @param x2 second control point x-coordinate
     * @param y2 second control point y-coordinate
     * @param x3 end point x-coordinate
     * @param y3 end point y-coordinate
     * @return the created curve segment
     */
    public static CurveSegment curveTo(double x1, double y1, double x2, double y2, double x3, double y3) {
        return new CurveSegment(x1, y1, x2, y2, x3, y3);
    }

    /**
     * Creates a close path segment.
     *
     * @param x the x-coordinate
     * @param y the y-coordinate
     * @return the created segment
     */
    public static ClosePathSegment quadTo(double x, double y) {
        return new ClosePathSegment(x, y);
    }

    /**
     * Creates a new empty glyph.
     *
     * @return the created glyph
     */
    public static Glyph newGraphicsPath() {
        return new Glyph();
    }

    /**
     * Sets the glyph's width.
     *
     * @param path the glyph
     * @param data the width value
     */
    public static void setPathWidth(Glyph path, double data) {
        path.setWidth(data);
    }

    /** Sets the name with the id. */
    public static void setTableValue(OpenTypeFont.TableList tables, TableTag nameId, String value) {
        tables.setTable(nameId, value);
    }

    /** Gives the font the name with the id when it has none. */
    public static void addTableRecord(OpenTypeFont.TableList tables, TableTag nameId, String value) {
        tables.add(nameId);
        tables.setTable(nameId, value);
    }

    /** Marks the OS/2 metrics to be calculated again. */
    public static void resetGlyphRunStyle(Os2Table os2) {
        if (os2 != null) {
            os2.setMetricsCalculated(false);
        }
    }

    /** Adds the glyph to the font; returns its index. */
    public static int addGlyph(TrueTypeFont2 font, Glyph glyph) {
        return font.addGlyph(glyph);
    }

    /** Adds the glyph to the font; returns its index. */
    public static Long addGlyphMapping(TrueTypeFont2 font, Glyph glyph) {
        return Long.valueOf(font.addGlyph(glyph));
    }
}
