package com.aspose.page.internal.font2;

import java.io.OutputStream;

/**
 * A loaded font program (TrueType/OpenType, Type 1 or CFF): its names, glyphs and the operations
 * to load, convert and save it.
 */
public abstract class Font2 {
    private String familyName;
    private String styleName;
    private String fullName;
    private StyleMap styleMap;
    private StyleMap secondaryStyleMap;
    private Object resources;
    private FontOptions settings = FontOptions.getInstance();
    private TrueTypeFontMetrics properties;
    /** Records whether the font was changed and when its glyphs were last used. */
    protected final ChangeTracker changeTracker = new ChangeTracker();

    public abstract FontFormat2 getFormat();

    public abstract int getGlyphCount();

    /** The glyph with the given key (index or name), or null when the font has none. */
    public abstract Glyph getGlyphByKey(Glyph2 key);

    /** The definition (format and sources) the font was loaded from. */
    public abstract FontDefinition getSource();

    /** This font converted to the given format. */
    public abstract Font2 convert(FontFormat2 format);

    public Glyph2[] getAllGlyphKeys() {
        Glyph2[] keys = new Glyph2[getGlyphCount()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new GlyphId(i);
        }
        return keys;
    }

    /** The glyph of each code point of the text, through the font's character map. */
    public Glyph2[] getGlyphsForText(String value) {
        IndexedTable indexer = getUnicodeIndexer();
        if (indexer == null) {
            throw new FontException4("Mapping text to glyphs is not supported for this font type.");
        }
        java.util.List<Glyph2> glyphs = new java.util.ArrayList<Glyph2>();
        for (int i = 0; i < value.length(); ) {
            int codePoint = value.codePointAt(i);
            glyphs.add(indexer.getEntry(codePoint));
            i += Character.charCount(codePoint);
        }
        return glyphs.toArray(new Glyph2[glyphs.size()]);
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String value) {
        familyName = value;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String value) {
        styleName = value;
    }

    public int getStyleIndex() {
        return 0;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        fullName = value;
    }

    public StyleMap getStyleMap() {
        return styleMap;
    }

    void setStyleMap(StyleMap value) {
        styleMap = value;
    }

    public StyleMap getSecondaryStyleMap() {
        return secondaryStyleMap;
    }

    void setSecondaryStyleMap(StyleMap value) {
        secondaryStyleMap = value;
    }

    public FontMetrics getKerningInfo() {
        return null;
    }

    public IndexedTable getUnicodeIndexer() {
        return null;
    }

    public NameIndexType getNameIndexType() {
        return NameIndexType.Int32Index;
    }

    Font2 createFeatures() {
        return null;
    }

    /** The sfnt table context of the font; fonts without sfnt tables have none. */
    public OpenTypeFont getContext() {
        return null;
    }

    /** The head table of the font, null when it has no sfnt tables. */
    public HeadTable2 getHead() {
        OpenTypeFont context = getContext();
        return context != null ? context.getHeadTable() : null;
    }

    public Glyph getGlyph(GlyphId id) {
        return getGlyphByKey(id);
    }

    /** True when the glyph data of the font is available. */
    public boolean isLoaded() {
        return getGlyphCount() > 0;
    }

    /** The state object the licence registry keeps for fonts of this type. */
    TagSink getTagSink() {
        return SharedRegistry.getInstance().getRegistry().forFont(this);
    }

    /** The font-wide metrics and flags. */
    public TrueTypeFontMetrics getProperties() {
        if (properties == null) {
            properties = new TrueTypeFontMetrics((GlyfTable) null);
        }
        return properties;
    }

    public FontOptions getSettings() {
        return settings;
    }

    public void setSettings(FontOptions value) {
        settings = value;
    }

    Object getResources() {
        return resources;
    }

    void setResources(Object value) {
        resources = value;
    }

    /** True when the glyph data has been hinted. */
    boolean isHinted() {
        return false;
    }

    /** Sets the advance width of a glyph decoded from a charstring, and its bounds from its outline. */
    static void setOutlineMetrics(Glyph glyph, double width) {
        glyph.setAdvanceWidth(width);
        glyph.setWidth(width);
        BoundingBox box = new BoundingBox();
        glyph.computeBounds(box);
        glyph.setBounds(box);
        glyph.setLeftSideBearing(box.getXMin());
        glyph.setRightSideBearing(width - box.getXMax());
        glyph.setHeight(box.getHeight());
    }

    /** Writes the font in its own format to the file. */
    public void saveToFile(String path) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
            saveToStream(out);
        } catch (java.io.IOException e) {
            throw new FontException4("Font saving error. " + e.getMessage());
        }
    }

    /** Writes the font in its own format to the stream. */
    public void saveToStream(OutputStream stream) {
        com.aspose.page.internal.io.MemoryStream buffer = new com.aspose.page.internal.io.MemoryStream();
        FontSaver.createSaver(this, buffer, 0).save();
        try {
            stream.write(buffer.toArray());
        } catch (java.io.IOException e) {
            throw new FontException4("Font saving error. " + e.getMessage());
        }
    }

    /** Converts source to format; TrueType copies honour the context's deep sampling. */
    public static Font2 load(FontFormat2 format, Font2 source, FontContext context) {
        if (format == FontFormat2.TTF || format == FontFormat2.OTF) {
            return TrueTypeFont2.copyFont(source, context);
        }
        return source.convert(format);
    }

    public static Font2 load(FontFormat2 format, byte[] data) {
        return new FontLoader2().loadFontFromBytes(format, data);
    }

    public static Font2 open(FontDefinition definition) {
        return new FontLoader2().loadFont(definition);
    }

    /** Whether a font was changed, and when it was last used. */
    static final class ChangeTracker {
        private volatile boolean changed;
        private volatile long lastAccess;

        void markChanged() {
            changed = true;
        }

        void markAccessed() {
            lastAccess = System.currentTimeMillis();
        }

        boolean isChanged() {
            return changed;
        }

        long getLastAccess() {
            return lastAccess;
        }
    }
}
