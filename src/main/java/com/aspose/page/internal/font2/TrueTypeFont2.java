package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.runtime.EventArgs;
import com.aspose.page.internal.runtime.EventHandler;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * TrueType font backed by a set of OpenType tables.
 */
public class TrueTypeFont2 extends Font2 {
    private CmapGlyphMapper tableSet;
    private TrueTypeFontMetrics cmapTable;

    private OpenTypeFont context;
    private FontDefinition source;
    private Font2 cffFont;
    private Object cffLock = new Object();
    private volatile boolean cffLoaded;
    private String fullName;
    private String familyName;
    private String styleName;
    private int styleIndex;
    private StyleMap glyphMap;
    private StyleMap glyphMapAlt;
    private Object glyphMapLock = new Object();
    private Object glyphMapAltLock = new Object();

    private boolean hinted = false;  // True if this font is already hinted
    private FontProgramType fontType = FontProgramType.TrueType;

    /**
     * Each entry's position is the case label used in the addTable switch, from 0 for "name" to 22
     * for "gsub". Adding or reordering entries here without renumbering those cases sends tables
     * to the wrong setter.
     */
    private static final NameTable knownTables = new NameTable(
            "name",
            "maxp",
            "head",
            "glyf",
            "loca",
            "cmap",
            "hhea",
            "hmtx",
            "post",
            "kern",
            "cff",
            "cvt",
            "fpgm",
            "prep",
            "os/2",
            "vhea",
            "vmtx",
            "ltsh",
            "gasp",
            "stat",
            "gdef",
            "gpos",
            "gsub");

    /**
     * Initializes a new instance of the {@link TrueTypeFont2} class with a new context holding default tables
     */
    TrueTypeFont2() {
        tableSet = new CmapGlyphMapper(this);
        context = OpenTypeFont.create();
        context.setHeadTable(new HeadTable2(context, this));
        // In the OpenType head table, indexToLocFormat 1 selects 32-bit loca offsets. copyFont
        // does not overwrite this value.
        context.getHeadTable().setIndexToLocFormat((short) 1);
        context.setHheaTable(new HorizontalHeaderTable(context, this));
        context.setHmtxTable(new HorizontalMetricsTable(context, this));
        context.setMaxpTable(new MaxpTable(context, this));
        context.setOs2Table(new Os2Table(context, this));
        context.setNameTable(new FontRun(context, this));
        // This subscription keeps the cached family, style and full names and both style maps in
        // step with later name record changes. The constructor that takes an existing context does
        // not subscribe.
        context.getNameTable().nameChanged.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                onRunEvent(sender, e);
            }
        });
        context.setPostTable(new PostTable(context, this));
        context.setCmapTable(new CmapTable(context, this));
        context.setLocaTable(new LocaTable2(context, this));
        context.setGlyfTable(new GlyfTable(context, this));
        // link
        setContext(FontMetrics2.createContext(this));
        // add null char
        context.getCmapTable().setMapping(0xFFFFL, 0L);
    }

    private void onRunEvent(Object sender, EventArgs e) {
        // These are the OpenType name IDs for family (1), subfamily (2), full name (4) and
        // PostScript name (6). All other IDs leave the cached fields untouched.
        switch (((FontRun.NameChangedEventArgs) e).nameId.getValue()) {
            case 1:
                familyName = getContext().getNameTable().getName(TableTag.FontFamilyName);
                break;
            case 2:
                styleName = getContext().getNameTable().getName(TableTag.FontSubfamilyName);
                // The style index is re-parsed on every subfamily change, so it always follows
                // styleName.
                styleIndex = parseStyleIndex(styleName);
                break;
            case 4:
                fullName = getContext().getNameTable().getName(TableTag.FullFontName);
                glyphMap = getContext().getNameTable().getStyleMap(TableTag.FullFontName);
                break;
            case 6:
                glyphMapAlt = getContext().getNameTable().getStyleMap(TableTag.PostScriptName);
                break;
        }
    }

    /**
     * Initializes a new, uninitialized instance of the {@link TrueTypeFont2} class
     */
    TrueTypeFont2(TrueTypeFont2 instance) {
    }

    /**
     * Initializes a new instance of the {@link TrueTypeFont2} class over an existing table context
     */
    TrueTypeFont2(FontDefinition source, OpenTypeFont context) {
        // This constructor creates no default tables and does not subscribe to name changes. The
        // cached names stay null until they are set or a name table is added through addTable.
        tableSet = new CmapGlyphMapper(this);
        this.context = context;
        this.source = source;
        styleIndex = 0;
    }

    boolean needsSubstitution() {
        // A forced substitution option overrides the CJK checks.
        if (FontOptions.getInstance().isSubstitutionForced()) {
            return true;
        }
        return isSpecialCjkFont();
    }

    FontReader getCharMap() {
        return getContext().getLocaTable().getTableReader().getBaseReader();
    }

    void setCharMap(FontReader value) {
        getContext().getLocaTable().getTableReader().setBaseReader(value);
    }

    /**
     * Gets the table context of this font
     */
    public OpenTypeFont getContext() {
        return context;
    }

    /**
     * Sets internal font reader context value
     *
     * @param value New reader context value
     */
    void setContext(OpenTypeFont value) {
        context = value;
    }

    /**
     * Get loaded CFF font
     */
    public Font2 getCffFont() {
        ensureCffLoaded();
        return cffFont;
    }

    /**
     * The format of font.
     */
    @Override
    public FontFormat2 getFormat() {
        return FontFormat2.TTF;
    }

    /**
     * Gets font family name
     *
     * @return Font family name
     */
    @Override
    public String getFamilyName() {
        return familyName;
    }

    /**
     * Sets font family name, updating the name table and marking it as changed.
     *
     * @param familyName The family name to set.
     */
    @Override
    public void setFamilyName(String familyName) {
        updateFamilyName(familyName, true);
    }

    /**
     * Sets font family name silently, without marking the name table as changed.
     *
     * @param value The family name to set.
     */
    void setFamilyNameSilently(String value) {
        updateFamilyName(value, false);
    }

    void updateFamilyName(String value, boolean updateNameTable) {
        familyName = value;
        // With no name table or a null value, only the cached field changes. The silent variants
        // write the record but do not mark the name table as changed.
        if ((getContext().getNameTable() != null) && (value != null)) {
            getContext().getNameTable().setName(TableTag.FontFamilyName, familyName);
            if (updateNameTable) {
                getContext().getNameTable().setChanged(true);
            }
        }
    }

    /**
     * Gets font style name
     *
     * @return Font style name
     */
    @Override
    public String getStyleName() {
        return styleName;
    }

    /**
     * Sets font style name.
     * Updates name table and marks it as changed.
     *
     * @param styleName New style name.
     */
    @Override
    public void setStyleName(String styleName) {
        updateStyleName(styleName, true);
    }

    /**
     * Sets font style name silently.
     * Doesn't mark the name table as changed.
     *
     * @param value New style name.
     */
    void setStyleNameSilently(String value) {
        updateStyleName(value, false);
    }

    void updateStyleName(String value, boolean updateNameTable) {
        styleName = value;
        // The style index is updated before the name-table check, so it changes even when there is
        // no name table or the value is null.
        styleIndex = parseStyleIndex(styleName);
        if ((getContext().getNameTable() != null) && (value != null)) {
            getContext().getNameTable().setName(TableTag.FontSubfamilyName, styleName);
            if (updateNameTable) {
                getContext().getNameTable().setChanged(true);
            }
        }
    }

    /**
     * Gets the style index of the font.
     * Used to describe style name: specific subfamily type or special subfamily type feature
     *
     * @return Style index of the font
     */
    @Override
    public int getStyleIndex() {
        return styleIndex;
    }

    /**
     * Gets font full name
     *
     * @return Font full name
     */
    @Override
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets font full name.
     * Updates name table and marks it as changed.
     *
     * @param fullName New value of full name.
     */
    @Override
    public void setFullName(String fullName) {
        updateFullName(fullName, true);
    }

    /**
     * Sets full name silently.
     * Doesn't mark the name table as changed.
     *
     * @param value New full name.
     */
    void setFullNameSilently(String value) {
        updateFullName(value, false);
    }

    void updateFullName(String value, boolean updateNameTable) {
        fullName = value;
        if ((getContext().getNameTable() != null) && (fullName != null)) {
            getContext().getNameTable().setName(TableTag.FullFontName, fullName);
            if (updateNameTable) {
                getContext().getNameTable().setChanged(true);
            }
        }
    }

    /**
     * Gets style map dictionary of the font for correct selection of subfamilies in 3-rd party clients
     */
    @Override
    public StyleMap getStyleMap() {
        // When no map was set or read from the name table, one is built lazily from the full name.
        // The full name may still be null at that point.
        if (glyphMap == null) {
            synchronized (glyphMapLock) {
                if (glyphMap == null) {
                    glyphMap = new StyleMap(getFullName());
                }
            }
        }
        return glyphMap;
    }

    /**
     * Sets glyphMap value
     */
    @Override
    void setStyleMap(StyleMap value) {
        glyphMap = value;
    }

    /**
     * Gets second font style map dictionary of the font for correct selection of subfamilies in 3-rd party clients
     */
    @Override
    public StyleMap getSecondaryStyleMap() {
        if (glyphMapAlt == null) {
            synchronized (glyphMapAltLock) {
                if (glyphMapAlt == null) {
                    glyphMapAlt = new StyleMap(getFullName());
                }
            }
        }
        return glyphMapAlt;
    }

    /**
     * Sets glyphMapAlt value
     */
    @Override
    void setSecondaryStyleMap(StyleMap value) {
        glyphMapAlt = value;
    }

    /**
     * Gets font glyph count
     *
     * @return Font glyph count
     */
    @Override
    public int getGlyphCount() {
        if (getContext().getMaxpTable() == null) {
            if (isHinted() && (getContext().getCffTable() != null) && (getCffFont() != null)) {
                // The count is masked to the unsigned 16-bit range 0..65535. Without a maxp table,
                // a count is read from the CFF font only when the font is hinted and a CFF table
                // is present; otherwise the result is 0.
                return getCffFont().getGlyphCount() & 0xFFFF;
            }
            return 0;
        }
        return getContext().getMaxpTable().getNumGlyphs() & 0xFFFF;
    }

    /**
     * Indicates is font has symbol code table(s)
     */
    public boolean hasSymbolCmap() {
        // Platform 3 with encoding 0 is the Windows symbol cmap subtable.
        return getContext().getCmapTable().getSubtables(3, 0).length > 0;
    }

    /**
     * Returns {@link FontMetrics} implementation for kerning information
     */
    @Override
    public FontMetrics getKerningInfo() {
        // The kerning map is created on first request and reused after that.
        if (cmapTable == null) {
            cmapTable = new TrueTypeFontMetrics(this);
        }
        return cmapTable;
    }

    /**
     * Returns {@link IndexedTable} implementation for UnicodeToIndex support
     */
    @Override
    public IndexedTable getUnicodeIndexer() {
        return tableSet;
    }

    /**
     * Gets font naming lookup scheme
     */
    @Override
    public NameIndexType getNameIndexType() {
        return NameIndexType.Int32Index;
    }

    /**
     * Gets {@link FontDefinition} for this font for copy/save/delete operations
     */
    @Override
    public FontDefinition getSource() {
        return source;
    }

    void setFontSource(FontDefinition value) {
        source = value;
    }

    /**
     * Indicates if font glyph information has been processed by hinting to improve rendering on low resolutions
     */
    boolean isHinted() {
        return hinted;
    }

    /**
     * Sets is font hinted state
     */
    void setHinted(boolean value) {
        hinted = value;
    }

    /**
     * Type of font external data inside
     */
    FontProgramType getFontType() {
        return fontType;
    }

    /**
     * Sets font program type
     */
    void setFontType(FontProgramType value) {
        fontType = value;
    }

    /**
     * GDEF and GSUB must both be present and valid, but GPOS only needs to be present.
     */
    boolean isValidTrueType() {
        return (context.getGdefTable() != null) && context.getGdefTable().isValid()
                && (context.getGsubTable() != null) && context.getGsubTable().isValid()
                && (context.getGposTable() != null);
    }

    /**
     * Creates new TrueType font object
     *
     * @return TrueType font implementation object
     */
    static Font2 createFont() {
        return new TrueTypeFont2();
    }

    /**
     * Copies font to new object
     *
     * @param source       Font to copy
     * @param styleCreator Copy options
     * @return Font copy
     */
    static Font2 copyFont(Font2 source, FontContext styleCreator) {
        // When the source is not a TrueTypeFont2, the returned font carries only the default
        // tables.
        TrueTypeFont2 font = new TrueTypeFont2();
        if (source instanceof TrueTypeFont2) {
            TrueTypeFont2 sourceTrue = (TrueTypeFont2) source;
            if (styleCreator.isDeepSampling()) {
                // The copy keeps its own character map: sharing the source's would send the
                // copy's cmap mappings into the source font.
                byte[] tableData = null;
                long tableOffset = 0L;
                long tableLength = 0L;
                /* Hinting tables are copied only if deep sampling is requested */
                if (sourceTrue.getContext().getCvtTable() != null) {
                    font.getContext().setCvtTable(new CvtTable(font.getContext(), font));
                    // The one-element arrays serve as out-parameters for readData. The data,
                    // offset and length from one hinting table are passed in as the starting
                    // values for the next.
                    byte[][] dataRef = {tableData};
                    long[] offsetRef = {0L};
                    long[] lengthRef = {0L};
                    sourceTrue.getContext().getCvtTable().readData(dataRef, offsetRef, lengthRef);
                    tableData = dataRef[0];
                    tableOffset = offsetRef[0];
                    tableLength = lengthRef[0];
                    font.getContext().getCvtTable().rawData = tableData;
                }
                if (sourceTrue.getContext().getPrepTable() != null) {
                    font.getContext().setPrepTable(new PrepTable(font.getContext(), font));
                    byte[][] dataRef = {tableData};
                    long[] offsetRef = {tableOffset};
                    long[] lengthRef = {tableLength};
                    sourceTrue.getContext().getPrepTable().readData(dataRef, offsetRef, lengthRef);
                    tableData = dataRef[0];
                    tableOffset = offsetRef[0];
                    tableLength = lengthRef[0];
                    font.getContext().getPrepTable().program = tableData;
                }
                if (sourceTrue.getContext().getFpgmTable() != null) {
                    font.getContext().setFpgmTable(new FpgmTable(font.getContext(), font));
                    byte[][] dataRef = {tableData};
                    long[] offsetRef = {tableOffset};
                    long[] lengthRef = {tableLength};
                    sourceTrue.getContext().getFpgmTable().readData(dataRef, offsetRef, lengthRef);
                    tableData = dataRef[0];
                    tableOffset = offsetRef[0];
                    tableLength = lengthRef[0];
                    font.getContext().getFpgmTable().program = tableData;
                }
            }
            // Only the maxp limits are copied. numGlyphs keeps the new font's own value, and
            // addGlyph raises it as glyphs are appended.
            if (sourceTrue.getContext().getMaxpTable() != null) {
                font.getContext().getMaxpTable().setMaxPoints(sourceTrue.getContext().getMaxpTable().getMaxPoints());
                font.getContext().getMaxpTable().setMaxContours(sourceTrue.getContext().getMaxpTable().getMaxContours());
                font.getContext().getMaxpTable().setMaxCompositePoints(sourceTrue.getContext().getMaxpTable().getMaxCompositePoints());
                font.getContext().getMaxpTable().setMaxCompositeContours(sourceTrue.getContext().getMaxpTable().getMaxCompositeContours());
                font.getContext().getMaxpTable().setMaxComponentElements(sourceTrue.getContext().getMaxpTable().getMaxComponentElements());
                font.getContext().getMaxpTable().setMaxComponentDepth(sourceTrue.getContext().getMaxpTable().getMaxComponentDepth());
            }
            if (sourceTrue.getContext().getHeadTable() != null) {
                // The head fields are copied one by one. indexToLocFormat is not among them, so
                // the copy keeps the format set by its constructor.
                font.getContext().getHeadTable().setFlags(sourceTrue.getContext().getHeadTable().getFlags());
                font.getContext().getHeadTable().setMacStyle(sourceTrue.getContext().getHeadTable().getMacStyle());
                font.getContext().getHeadTable().setXMin(sourceTrue.getContext().getHeadTable().getXMin());
                font.getContext().getHeadTable().setYMin(sourceTrue.getContext().getHeadTable().getYMin());
                font.getContext().getHeadTable().setXMax(sourceTrue.getContext().getHeadTable().getXMax());
                font.getContext().getHeadTable().setYMax(sourceTrue.getContext().getHeadTable().getYMax());
                font.getContext().getHeadTable().setFontDirectionHint(sourceTrue.getContext().getHeadTable().getFontDirectionHint());
                font.getContext().getHeadTable().setUnitsPerEm(sourceTrue.getContext().getHeadTable().getUnitsPerEm());
            }
            if (sourceTrue.getContext().getOs2Table() != null) {
                font.getContext().getOs2Table().copyFrom(sourceTrue.getContext().getOs2Table());
                // fsType is overwritten after the copy. In the OS/2 table the value 8 is the
                // editable-embedding permission.
                font.getContext().getOs2Table().setFsType(8);
            }
            if (sourceTrue.getContext().getNameTable() != null) {
                // Only these six name records are copied, and each one only when the source has
                // it. The copy's other records keep their defaults.
                copyNameRecord(font, sourceTrue, TableTag.FontFamilyName);
                copyNameRecord(font, sourceTrue, TableTag.FontSubfamilyName);
                copyNameRecord(font, sourceTrue, TableTag.UniqueFontId);
                copyNameRecord(font, sourceTrue, TableTag.FullFontName);
                copyNameRecord(font, sourceTrue, TableTag.VersionString);
                copyNameRecord(font, sourceTrue, TableTag.PostScriptName);
            }
        }
        return font;
    }

    private static void copyNameRecord(TrueTypeFont2 destination, TrueTypeFont2 source, TableTag name) {
        String lookup = source.getContext().getNameTable().getName(name);
        if (lookup != null) {
            destination.getContext().getNameTable().setName(name, lookup);
        }
    }

    /**
     * Creates instance of glyph features implementation class for this font
     */
    @Override
    Font2 createFeatures() {
        return new GlyphSelection(this);
    }

    /**
     * Adds the glyph.
     *
     * @param glyph Glyph to add.
     * @return Index of newly added glyph in glyph collection
     */
    int addGlyph(Glyph glyph) {
        // Components are added first, recursively, so that they are present in loca before the
        // composite that refers to them. Components that are already present resolve to their
        // existing index instead of being added twice.
        if (glyph instanceof CompositeGlyph) {
            for (GlyphComponent component : ((CompositeGlyph) glyph).getComponents()) {
                addGlyph(component.getGlyph());
            }
        }
        if (!getContext().getLocaTable().containsGlyph(glyph)) {
            // glyph not duplicated yet
            int result = 0;
            if (getContext().getLocaTable() != null) {
                // The new glyph's index is the glyph count before it is appended. For example,
                // with numGlyphs equal to 5 this returns 5, and numGlyphs then becomes 6.
                result = getContext().getMaxpTable().getNumGlyphs();
                byte[][] glyphData = {null};
                boolean[] appended = {false};
                getContext().getLocaTable().addGlyph(glyph, glyphData, appended);
                // The glyf offset list needs a leading 0 so that every glyph's end offset can be
                // computed from the previous entry. For example, starting from [0], a 120-byte
                // glyph appends 120 and a following 80-byte glyph appends 200.
                if (getContext().getGlyfTable().getLocations().getCount() == 0) {
                    getContext().getGlyfTable().getLocations().add(0);
                }

                if (appended[0]) {
                    long location = getContext().getGlyfTable().getLocations().get(getContext().getGlyfTable().getLocations().getCount() - 1);
                    // Masking with 0xFFFFFFFFL reads the previous offset as an unsigned 32-bit
                    // value before the new glyph's length is added.
                    getContext().getGlyfTable().getLocations().append((location & 0xFFFFFFFFL) + glyphData[0].length);
                    // Each appended glyph gets its own hmtx entry. For that reason
                    // numberOfHMetrics, the hmtx list and numGlyphs are all raised by one
                    // together, and they stay equal in count.
                    getContext().getHheaTable().setNumberOfHMetrics(getContext().getHheaTable().getNumberOfHMetrics() + 1);
                    getContext().getHmtxTable().getMetricsList().addMetric(new HorizontalMetricsTable.HorizontalMetric((int) glyph.getAdvanceWidth(), (short) glyph.getLeftSideBearing()));
                    getContext().getMaxpTable().setNumGlyphs(getContext().getHmtxTable().getFont().getMaxpTable().getNumGlyphs() + 1);
                    changeTracker.markChanged();
                }
            }
            return result;
        } else {
            // A glyph that is already present is never appended again; its existing index is
            // returned instead.
            return getContext().getLocaTable().getGlyphIndex(glyph);
        }
    }

    /**
     * Adds existing glyphs to this font from another TrueType code presentation
     *
     * @param source External font
     * @return Glyph count imported
     */
    int copyGlyphs(Font2 source) {
        int count = 0;
        MapDictionary<Long, String> componentNames = new MapDictionary<Long, String>();
        // If this font already has glyph 0, source glyph 0 is skipped and the existing glyph 0 is
        // kept. Only ids from 1 up are imported in that case.
        long startIndex = (getGlyphCount() > 0) && (getGlyph(0L) != null) ? 1L : 0L;
        for (long gid = startIndex; gid < source.getGlyphCount(); gid++) {
            Glyph external = source.getGlyphByKey(new GlyphId(gid));
            if (external != null) {
                count++;
                if (external instanceof CompositeGlyph) {
                    for (GlyphComponent component : CastHelper.tryCast(external, CompositeGlyph.class).getComponents()) {
                        long subGlyphId = ((GlyphId) component.getGlyph().getLink().getTarget()).getValue();
                        // A component whose id is higher than the current gid is reached later in
                        // this loop. Its name is recorded now, while the composite is at hand, so
                        // that it can be handed to setNextGlyphName just before that glyph is
                        // added. Components with an equal or lower id have already had their turn
                        // in the loop.
                        if (subGlyphId > gid) {
                            // try to reconstruct glyph name
                            if (!componentNames.containsKey(subGlyphId)) {
                                componentNames.add(subGlyphId, getContext().getLocaTable().getGlyphName(component.getGlyph()));
                            }
                        }
                    }
                }
                // The recorded name is consumed and removed, so it is applied to exactly one added
                // glyph and the map does not grow with names already used.
                if (componentNames.containsKey(gid)) {
                    getContext().getLocaTable().setNextGlyphName(componentNames.get(gid));
                    componentNames.removeKey(gid);
                }
                addGlyph(external);
            }
        }
        return count;
    }

    /**
     * Adds existing glyphs to this font from another TrueType code presentation according to glyph mapping table
     *
     * @param source External font
     * @return Glyph count imported
     */
    int copyGlyphsWithMapping(GlyphSubset source) {
        int count = 0;
        Map<Long, String> componentNames = new HashMap<Long, String>();  // map glyphID->glyphName from existing font
        long startIndex = (getGlyphCount() > 0) && (getGlyph(0L) != null) ? 1L : 0L;
        for (long gid = startIndex; gid < source.getGlyphCount(); gid++) {
            Glyph external = source.findNode(new GlyphId(gid));
            if (external != null) {
                count++;
                if (external instanceof CompositeGlyph) {
                    collectComponentNames(gid, (CompositeGlyph) external, componentNames);
                }
                if (componentNames.containsKey(gid)) {
                    getContext().getLocaTable().setNextGlyphName(componentNames.get(gid));
                    componentNames.remove(gid);
                }
                addGlyph(external);
            }
        }
        return count;
    }

    /**
     * Recursion only goes into a nested composite whose id was not in the map yet. This means a
     * shared sub-component is walked once, and an id that is already recorded stops the descent.
     * The comparison always uses the outer gid, not the id of the nested composite.
     */
    private void collectComponentNames(long gid, CompositeGlyph sourceComposite, Map<Long, String> componentNames) {
        for (GlyphComponent component : sourceComposite.getComponents()) {
            long subGlyphId = ((GlyphId) component.getGlyph().getLink().getTarget()).getValue();
            if (subGlyphId > gid) {
                // try to reconstruct glyph name
                if (!componentNames.containsKey(subGlyphId)) {
                    componentNames.put(subGlyphId, getContext().getLocaTable().getGlyphName(component.getGlyph()));
                    if (component.getGlyph() instanceof CompositeGlyph) {
                        collectComponentNames(gid, (CompositeGlyph) component.getGlyph(), componentNames);
                    }
                }
            }
        }
    }

    /**
     * Gets glyph representation by glyph selector
     *
     * @param glyphName Glyph name/gid
     * @return Glyph explicit implementation
     */
    @Override
    public Glyph getGlyphByKey(Glyph2 glyphName) {
        Glyph result = null;
        GlyphId gid;
        // GlyphId is tried before GlyphName, and any other key type yields null. The access is
        // recorded only when a glyph is found.
        if ((gid = CastHelper.tryCast(glyphName, GlyphId.class)) != null) {
            // obtain glyph by ID
            result = getGlyph(gid.getValue());
        } else {
            GlyphName gname;
            if ((gname = CastHelper.tryCast(glyphName, GlyphName.class)) != null) {
                result = getGlyphByName(gname.getName());
            }
        }
        if (result != null) {
            changeTracker.markAccessed();
        }
        return result;
    }

    /**
     * Gets glyph representation by glyph name
     *
     * @param glyphName Glyph name
     * @return Glyph explicit implementation
     */
    public Glyph getGlyphByName(String glyphName) {
        Glyph result = null;
        // Check CFF font
        if (getCffFont() != null) {
            result = ((CffFont) getCffFont()).getGlyphByName(glyphName);
        } else {
            // Try to retrieve from "post" table
            if (getContext().getPostTable() != null) {
                result = getGlyph(getContext().getPostTable().getGlyphIndex(glyphName));
            }
        }
        return result;
    }

    /**
     * Gets Glyph instance by glyph identificator
     *
     * @param id Glyph identificator
     * @return Glyph
     */
    public Glyph getGlyph(long id) {
        Glyph glyph = null;
        if (FontCache.isEnabled()) {
            glyph = FontCache.get(this, id);
        }
        // A cache miss and a cached null are treated alike, so a glyph that resolves to null is
        // looked up again on every call. CFF outlines win over loca when a CFF font is loaded.
        if (glyph == null) {
            if (getCffFont() != null) {
                glyph = ((CffFont) getCffFont()).getGlyph(id);
            } else {
                glyph = context.getLocaTable().getGlyph(id);
            }
            FontCache.put(this, id, glyph);
        }
        return glyph;
    }

    /**
     * Gets all defined glyph names in this font
     *
     * @return Glyph names array
     */
    @Override
    public Glyph2[] getAllGlyphKeys() {
        // Keys are always glyph ids from 0 to count-1; glyph names are never returned.
        Glyph2[] result = new Glyph2[getGlyphCount()];
        int index = 0;
        for (int glyphId = 0; glyphId < getGlyphCount(); glyphId++) {
            result[index] = new GlyphId(glyphId);
            index++;
        }
        return result;
    }

    /**
     * Sets flag for glyph
     *
     * @param glyph Glyph name/id
     * @param flag  Glyph constant value to set
     */
    public void setGlyphFlag(Glyph2 glyph, GlyphSet flag) {
        GlyphId glyphId = CastHelper.tryCast(glyph, GlyphId.class);
        if (glyphId != null) {
            setGlyphFlagById(glyphId.getValue(), flag);
        } else {
            GlyphName glyphName = CastHelper.tryCast(glyph, GlyphName.class);
            if (glyphName != null) {
                setGlyphFlagByName(glyphName.getName(), flag);
            }
        }
    }

    /**
     * Fonts backed by CFF throw here. Without a post table the call does nothing.
     */
    public void setGlyphFlagByName(String glyphName, GlyphSet flagEnum) {
        if (this.getCffFont() != null) {
            // in case of CFF font
            throw new NotImplementedException("TTF fonts support with CFF inside is not implemented");
        } else {
            // Try to retrieve from "post" name table
            if (getContext().getPostTable() != null) {
                setGlyphFlagById(getContext().getPostTable().getGlyphIndex(glyphName), flagEnum);
            }
        }
    }

    /**
     * Sets flag for glyph
     *
     * @param glyphId  Glyph identificator
     * @param flagEnum Glyph constant value to set
     */
    public void setGlyphFlagById(long glyphId, GlyphSet flagEnum) {
        if (this.getCffFont() != null) {
            // in case of CFF font
            throw new NotImplementedException("TTF fonts support with CFF inside is not implemented");
        } else {
            // Set flag in "loca" table
            context.getLocaTable().setGlyphFlag((int) glyphId, flagEnum);
        }
    }

    /**
     * Gets glyph names set for string given
     *
     * @param value String of glyphs
     * @return Collection of Glyph representations built for string given
     */
    @Override
    public Glyph2[] getGlyphsForText(String value) {
        // The base mapping is used when GDEF or GSUB is missing or invalid, or when no script is
        // detected for the text.
        if ((context.getGdefTable() == null) || !context.getGdefTable().isValid()
                || (context.getGsubTable() == null) || !context.getGsubTable().isValid()) {
            return super.getGlyphsForText(value);
        }

        byte[] scriptFlag = {0};
        // scriptFlag is a one-element out-parameter; detectScript writes the script version into
        // it.
        String script = ScriptDetector.detectScript(this, 1, value, scriptFlag);
        byte uniScriptVersion = scriptFlag[0];
        if (script == null) {
            return super.getGlyphsForText(value);
        }

        TextAnalyzer.UnicodeIterator objectsBuilder = new TextAnalyzer().analyze(value, this);
        // begin layout
        GlyphBuffer glyphBuffer = new GlyphBuffer(objectsBuilder, this);
        // Only substitution (handler type 1) is applied here. Positioning and width adjustment
        // happen only in layoutText.
        applyScriptFeatures(this, 1, glyphBuffer, script, uniScriptVersion);

        ObjectList glyphKeys = new ObjectList();
        for (GlyphEntry entry : glyphBuffer.getEntries())
            glyphKeys.add(entry.getGlyph());

        return (Glyph2[]) glyphKeys.toArray(new Glyph2[0]);
    }

    /**
     * Composes set of glyphs to GlyphBuffer
     *
     * @param text Text string containing the text to be layouted
     * @return Glyph set incapsulated to {@link GlyphBuffer}
     */
    GlyphBuffer layoutText(String text) {
        if ((context.getGdefTable() == null) || !context.getGdefTable().isValid()
                || (context.getGsubTable() == null) || !context.getGsubTable().isValid()) {
            return new GlyphBuffer(text, this);
        }

        byte[] scriptFlag = {0};
        String script = ScriptDetector.detectScript(this, 1, text, scriptFlag);
        byte uniScriptVersion = scriptFlag[0];
        if (script == null) {
            return new GlyphBuffer(text, this);
        }

        TextAnalyzer.UnicodeIterator objectsBuilder = new TextAnalyzer().analyze(text, this);

        // begin layout
        GlyphBuffer glyphBuffer = new GlyphBuffer(objectsBuilder, this);
        applyScriptFeatures(this, 1, glyphBuffer, script, uniScriptVersion);
        // Positioning runs after substitution so that it sees the substituted glyphs. The step is
        // skipped when GPOS is absent or invalid, or when the script exists in GSUB but not in
        // GPOS.
        if ((context.getGposTable() != null) && context.getGposTable().isValid()
                && (context.getGposTable().getScriptList().getScript(script) != null)) {
            applyScriptFeatures(this, 0, glyphBuffer, script, uniScriptVersion);
        }
        // Adjust glyphs width
        GlyphWidthAdjuster adjuster = new GlyphWidthAdjuster(this);
        // Widths are always adjusted, but the adjustments themselves are applied only when the
        // buffer reports that it has some.
        adjuster.adjustWidths(glyphBuffer);

        if (glyphBuffer.hasAdjustments()) {
            adjuster.accumulateOffsets(glyphBuffer);
        }
        return glyphBuffer;
    }

    /**
     * Converts font to another one
     *
     * @param format Font format to create
     * @return Font converted to given format
     */
    @Override
    public Font2 convert(FontFormat2 format) {
        // Only a TTF target is accepted. Any other format throws FontException4 before the
        // converter is created.
        if (format != FontFormat2.TTF)
            throw new FontException4();

        return ServiceLocator.getInstance().getFallbackStrategy()
                .createWriter(this, FontFormat.TTF).getFontFile();
    }

    /**
     * Gets new font subset with glyph ID passed.
     *
     * @param format Font format to create
     * @param gidSet Set of gid of subsetted glyphs
     * @return Font of same format
     */
    public Font2 subsetGlyphs(FontFormat2 format, Collection<Integer> gidSet) {
        if (format != FontFormat2.TTF)
            throw new FontException4();

        // Fonts with TrueType outlines use the TrueType subsetter; every other program type uses
        // the generic one.
        if (fontType == FontProgramType.TrueType)
            return new TrueTypeSubsetter(this).subset(gidSet);
        else
            return new GenericSubsetter(this).subset(gidSet);
    }

    /**
     * Ensures the CFF.
     */
    private void ensureCffLoaded() {
        // This is a double-checked lazy load. cffLoaded is set even when there is no CFF table, so
        // the check runs once and cffFont stays null in that case. If parsing throws, cffLoaded
        // stays false and the next call tries again.
        if (cffLoaded)
            return;
        synchronized (cffLock) {
            if (cffLoaded)
                return;

            if ((getContext().getCffTable() != null) && (getContext().getCffTable().getCffFont() != null)) {
                // The CFF table's data is wrapped as a standalone CFF font definition and parsed
                // on its own. The parsed font inherits this font's settings.
                FontDefinition cffSource = new FontDefinition(FontFormat2.CFF, getContext().getCffTable().getCffFont());
                cffFont = FontParser.forType(cffSource.getFormat()).parse(cffSource);
                cffFont.setSettings(getSettings());
            }
            cffLoaded = true;
        }
    }

    /**
     * The result is 0 for key types other than GlyphId and GlyphName, and for names when there is
     * no post table. That 0 cannot be told apart from a real glyph 0.
     */
    long getGlyphId(Glyph2 name) {
        GlyphId gid;
        if ((gid = CastHelper.tryCast(name, GlyphId.class)) != null)
            return gid.getValue();

        GlyphName gname;
        if ((getContext().getPostTable() != null)
                && ((gname = CastHelper.tryCast(name, GlyphName.class)) != null))
            return getContext().getPostTable().getGlyphIndex(gname.getName());

        return 0;
    }

    /**
     * The first check matches a font that has no name table and whose fpgm has this exact function
     * count and byte length.
     */
    private boolean isSpecialCjkFont() {
        // font without name table and with a known fpgm program
        if ((getContext().getNameTable() == null)
                && (getContext().getFpgmTable() != null)
                && (getContext().getFpgmTable().getFunctions().size() == 441) && (getContext().getFpgmTable().getBytes().length == 36963)) {
            return true;
        }

        // check family name
        if (getFamilyName() != null) {
            if (StringFormatter.indexOf(getFamilyName(), "MingLi") > -1)
                return true;    // mingliu

            if (StringFormatter.indexOf(getFamilyName(), "DFKai") > -1)
                return true;

            // A family name containing "+___" counts only when all four achVendID characters also
            // match.
            if (StringFormatter.indexOf(getFamilyName(), "+___") > -1) {
                // vendor id "DYNA"
                if (CastHelper.castToInt32(getContext().getOs2Table().getAchVendId()[0], 6) == 'D'
                        && CastHelper.castToInt32(getContext().getOs2Table().getAchVendId()[1], 6) == 'Y'
                        && CastHelper.castToInt32(getContext().getOs2Table().getAchVendId()[2], 6) == 'N'
                        && CastHelper.castToInt32(getContext().getOs2Table().getAchVendId()[3], 6) == 'A')
                    return true;
            }
        }
        return false;
    }

    /**
     * Apply script-specific features of this font
     *
     * @param font          Font subject to operation
     * @param handlerType   1 for substitution (GSUB), otherwise positioning (GPOS)
     * @param glyphs        Original GlyphBuffer
     * @param scriptName    Script name to make layout for
     * @param scriptVersion Script version
     */
    static void applyScriptFeatures(TrueTypeFont2 font, int handlerType, GlyphBuffer glyphs, String scriptName, byte scriptVersion) {
        LookupFactory handlerFactory;
        handlerFactory = new LookupFactory(font);
        ScriptTable script = handlerType == 1
                ? font.getContext().getGsubTable().getScriptList().getScript(scriptName)
                : font.getContext().getGposTable().getScriptList().getScript(scriptName);
        // A script that is missing from the chosen GSUB or GPOS script list raises
        // FontDataException2 to the caller. A FontException5 thrown while registering handlers is
        // absorbed, and the buffer then stays as it was.
        if (script == null) {   // un-recognized script requested
            throw new FontDataException2(StringFormatter.format("Can't find \"{0}\" script", new Object[]{scriptName}));
        }
        try {
            ValueListSubtable directory = script.getDefaultLangSys();
            // Any value other than 0xFFFF is registered as the single handler. The value 0xFFFF
            // instead selects the feature-index list built by TextAnalyzer from the font's feature
            // list.
            if (CastHelper.castToInt32(directory.getCount(), 8) != 0xFFFF) {
                // force to be subjected to default language handler set
                handlerFactory.getRegistry(handlerType).register(CastHelper.castToInt32(directory.getCount(), 8), glyphs);
            } else {
                // get additional handler set
                HandlerRegistry registry;
                registry = handlerFactory.getRegistry(handlerType);
                Integer[] filters = TextAnalyzer.getFeatureIndices(handlerType, scriptVersion, directory, handlerType == 1
                        ? font.getContext().getGsubTable().getFeatureList()
                        : font.getContext().getGposTable().getFeatureList());

                for (Integer handler : filters) {
                    registry.register(CastHelper.castToInt32(handler.intValue(), 8), glyphs);
                }
            }
        } catch (FontException5 ex) {
            // no lookups applicable - continue;
        } catch (RuntimeException lcx) {
            throw lcx;
        }
    }

    void addTable(String tag, TableRecord input, long offset, long length, long baseOffset) {
        // The tag is trimmed and lower-cased before lookup, so padded or upper-case tags such as
        // "cvt " and "OS/2" still match the entries in knownTables. A tag that is not in the list
        // is kept as a TaggedTable under its original, untrimmed tag.
        switch (knownTables.indexOf(StringFormatter.toLowerInvariant(StringFormatter.trim(tag)))) {
            case 0:
                // A name table read from the file replaces the previous one, so the handler is
                // attached again. Without it, the cached names would not follow the parsed
                // records.
                context.setNameTable(new FontRun(input, offset, length, baseOffset));
                context.getNameTable().nameChanged.add(new EventHandler() {
                    @Override
                    public void invoke(Object sender, EventArgs e) {
                        onRunEvent(sender, e);
                    }
                });
                break;
            case 1:
                context.setMaxpTable(new MaxpTable(input, offset, length, baseOffset));
                break;
            case 2:
                context.setHeadTable(new HeadTable2(input, offset, length, baseOffset));
                break;
            case 3:
                context.setGlyfTable(new GlyfTable(input, offset, length, baseOffset));
                break;
            case 4:
                context.setLocaTable(new LocaTable2(input, offset, length, baseOffset));
                break;
            case 5:
                context.setCmapTable(new CmapTable(input, offset, length, baseOffset));
                break;
            case 6:
                context.setHheaTable(new HorizontalHeaderTable(input, offset, length, baseOffset));
                break;
            case 7:
                context.setHmtxTable(new HorizontalMetricsTable(input, offset, length, baseOffset));
                break;
            case 8:
                context.setPostTable(new PostTable(input, offset, length, baseOffset));
                break;
            case 9:
                context.setKernTable(new KerningTable(input, offset, length, baseOffset));
                break;
            case 10:
                context.setCffTable(new CffTable(input, offset, length, baseOffset));
                break;
            case 11:
                context.setCvtTable(new CvtTable(input, offset, length, baseOffset));
                break;
            case 12:
                context.setFpgmTable(new FpgmTable(input, offset, length, baseOffset));
                break;
            case 13:
                context.setPrepTable(new PrepTable(input, offset, length, baseOffset));
                break;
            case 14:
                context.setOs2Table(new Os2Table(input, offset, length, baseOffset));
                break;
            case 15:
                context.setVheaTable(new VerticalHeaderTable(input, offset, length, baseOffset));
                break;
            case 16:
                context.setVmtxTable(new VmtxTable(input, offset, length, baseOffset));
                break;
            case 17:
                context.setDsigTable(new LinearThresholdTable(input, offset, length, baseOffset));
                break;
            case 18:
                context.setGaspTable(new GaspTable(input, offset, length, baseOffset));
                break;
            case 19:
                context.setStatTable(new StatTable(input, offset, length, baseOffset));
                break;
            case 20:
                context.setGdefTable(new GdefTable(input, offset, length, baseOffset));
                break;
            case 21:
                context.setGposTable(new GposTable(input, offset, length, baseOffset));
                break;
            case 22:
                context.setGsubTable(new GsubTable(input, offset, length, baseOffset));
                break;
            default:
                getContext().addTable(new TaggedTable(tag, input, offset, length, baseOffset));
                break;
        }
    }

    /**
     * The style index of a subfamily name: bit 0 for bold, bit 1 for italic (0 regular, 1 bold,
     * 2 italic, 3 bold italic).
     */
    static int parseStyleIndex(String styleName) {
        if (styleName == null) {
            return 0;
        }
        String style = styleName.toLowerCase(java.util.Locale.ROOT);
        int index = 0;
        if (style.contains("bold") || style.contains("black") || style.contains("heavy")) {
            index |= 1;
        }
        if (style.contains("italic") || style.contains("oblique")) {
            index |= 2;
        }
        return index;
    }

    /** The metrics of the font from its head, hhea and kern tables. */
    @Override
    public TrueTypeFontMetrics getProperties() {
        return (TrueTypeFontMetrics) getKerningInfo();
    }

    public HeadTable2 getHeadTable() {
        return context.getHeadTable();
    }

    public int getNumGlyphs() {
        return getGlyphCount();
    }

    /** The font descriptor flags (see getProperties). */
    public int getFlags() {
        return getProperties().getFlags();
    }

    public int getMacStyle() {
        return context.getHeadTable() != null ? context.getHeadTable().getMacStyle() : 0;
    }

    /** The PostScript name, else the full name. */
    public String getFontName() {
        String name = context.getNameTable() != null ? context.getNameTable().getName(TableTag.PostScriptName) : null;
        return name != null ? name : getFullName();
    }

    public void setFontName(String value) {
        setFullName(value);
    }

    public void setPostScriptName(String value) {
        if (context.getNameTable() != null) {
            context.getNameTable().setName(TableTag.PostScriptName, value);
            context.getNameTable().setChanged(true);
        }
    }

    /** The version string of the name table. */
    public String getFontVersion() {
        return context.getNameTable() != null ? context.getNameTable().getName(TableTag.VersionString) : null;
    }

    /** Adds the glyph to the font and returns its index. */
    int mapGlyph(Glyph glyph) {
        return addGlyph(glyph);
    }

    /** Puts the glyphs the composite glyph refers to into the set. */
    void collectComponentGlyphs(Glyph2 glyph, GlyphSet components) {
        GlyphId id = glyph.asGlyphId();
        long index = id != null ? id.getValue() : getGlyphId(glyph);
        if (context.getGlyfTable() != null && index >= 0) {
            context.getGlyfTable().visitComponents((int) index, components);
        }
    }

    /** Writes the font as an sfnt (TrueType/OpenType) file. */
    public void save(java.io.OutputStream stream) {
        write(stream);
    }

    public void write(java.io.OutputStream stream) {
        com.aspose.page.internal.io.MemoryStream buffer = new com.aspose.page.internal.io.MemoryStream();
        FontSaver.createSaver(this, buffer, 0).save();
        try {
            stream.write(buffer.toArray());
        } catch (java.io.IOException e) {
            throw new FontException4("Font saving error. " + e.getMessage());
        }
    }

    /** The character map writer of the font, mapping codes to glyphs. */
    public FontReader getGlyphMapAlt() {
        return getCharMap();
    }

    /** The glyph metrics of the font. */
    public TrueTypeFontMetrics getGlyphMap() {
        return getProperties();
    }
}
