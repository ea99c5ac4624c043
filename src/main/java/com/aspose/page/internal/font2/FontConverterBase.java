/*
 * Builds a TrueType font from a CFF font: build creates the output, then fills in basic names,
 * style flags, metrics, glyphs and extras in that order. Name, version, fsType and weight come
 * from string-table entries whose indices in FontParams use -1 for absent. Non-CID fonts get a
 * cmap and post glyph names built from the charset and string index, while CID fonts only have
 * their glyphs mapped in order. Subclasses can override writeMetrics, writeGlyphs and writeExtras.
 * The post values set in writeMetrics survive because writeNames copies them into the post table
 * it builds.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.regex.Match;
import com.aspose.page.internal.regex.Regex;
import com.aspose.page.internal.runtime.ConvertHelper;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class FontConverterBase extends FontProcessorBase
{
    /**
     * Field initializers run after the superclass constructor returns, so this cast sees the font
     * set there; stringTable in turn needs fontContext to be initialized first.
     */
    protected CffFont fontContext = com.aspose.page.internal.conversion.CastHelper.cast(font, CffFont.class);
    protected StringTable stringTable = com.aspose.page.internal.conversion.CastHelper.cast(fontContext.getStringSource(), StringTable.class);

    public FontConverterBase(Font2 font)
    {
        super(font);
    }

    @Override
    public TrueTypeFont2 build()
    {
        // The steps depend on this order: writeNames, called from writeGlyphs, carries over the
        // post values that writeMetrics set.
        TrueTypeFont2 output = createFont();

        writeBasicInfo(output);
        writeHintFlags(output);
        writeMetrics(output);
        writeGlyphs(output);
        writeExtras(output);

        return output;
    }

    /**
     * Captures the digits after the FSType keyword; a match needs whitespace after the number.
     */
    private static Regex fsTypePattern = new Regex("(FSType\\s+(\\d+)\\s+)");
    private void writeBasicInfo(TrueTypeFont2 output)
    {
        output.setFontSource(font.getSource());

        // Setup font name
        if (font.getFamilyName() != null)
        {
            output.getContext().getNameTable().setName(TableTag.FAMILY_NAME, font.getFamilyName());
        }
        else if (output.getFamilyName() != null)
        {
            output.getContext().getNameTable().setName(TableTag.FAMILY_NAME, output.getFamilyName());
        }

        // The unique-ID name is the output's full name, taken before the full-name entry may be
        // replaced below.
        output.getContext().getNameTable().setName(TableTag.UNIQUE_ID, output.getFullName());
        FontParams parameters = fontContext.getData().getParams();
        // Family and style strings are joined with no separator, so family Foo and style Bold give
        // FooBold; with only a style present, the name is the style alone.
        if ((parameters.getStyleIndex() != -1) || (parameters.getFamilyIndex() != -1))
        {
            String fullName = "";
            if (parameters.getFamilyIndex() != -1)
            {
                fullName = stringTable.getString(parameters.getFamilyIndex());
            }

            if (parameters.getStyleIndex() != -1)
            {
                fullName = StringFormatter.concatStrings(fullName, stringTable.getString(parameters.getStyleIndex()));
            }

            output.getContext().getNameTable().setName(TableTag.FULL_NAME, fullName);
        }

        // Font-Version
        if (parameters.getVersionIndex() != -1)
        {
            output.getContext().getNameTable().setName(TableTag.VERSION, stringTable.getString(parameters.getVersionIndex()));
        }

        // FsType
        if (parameters.getFsTypeIndex() != -1)
        {
            writeFsType(stringTable.getString(parameters.getFsTypeIndex()), output);
        }

        if (parameters.getMetricsIndex() != -1)
        {
            int weight = FontMetrics2.parse(stringTable.getString(parameters.getMetricsIndex()));
            // A weight of 0 from FontMetrics2.parse leaves the OS/2 weight class unchanged.
            if (weight != 0)
            {
                output.getContext().getOs2().setWeightClass(weight);
            }
        }
    }

    private void writeHintFlags(TrueTypeFont2 output)
    {
        output.setHinted(font.isHinted());

        // Flag value 2 sets the bold bits, head macStyle bit 0 and OS/2 fsSelection bit 5, as
        // those tables define them.
        if ((output.getFlags() & 2) != 0)
        {
            output.getContext().getHead().setMacStyle(CastHelper.castToInt32(BitFlags.setBit(CastHelper.castToInt64(output.getContext().getHead().getMacStyle(), 8), 0), 10));
            output.getContext().getOs2().setFsSelection(CastHelper.castToInt32(BitFlags.setBit(CastHelper.castToInt64(output.getContext().getOs2().getFsSelection(), 8), 5), 10));
        }

        // Flag value 4 sets the italic bits, macStyle bit 1 and fsSelection bit 0.
        if ((output.getFlags() & 4) != 0)
        {
            output.getContext().getHead().setMacStyle(CastHelper.castToInt32(BitFlags.setBit(CastHelper.castToInt64(output.getContext().getHead().getMacStyle(), 8), 1), 10));
            output.getContext().getOs2().setFsSelection(CastHelper.castToInt32(BitFlags.setBit(CastHelper.castToInt64(output.getContext().getOs2().getFsSelection(), 8), 0), 10));
        }
    }

    @Override
    protected void writeMetrics(TrueTypeFont2 output)
    {
        super.writeMetrics(output);

        // An empty bounding box leaves the head extents from the base writeMetrics in place.
        if (!fontContext.getFontInfo().getBoundingBox().matches(Defaults.EMPTY_RECT))
        {
            BoundingBox boundBox = fontContext.getFontInfo().getBoundingBox();
            output.getContext().getHead().setMinX(CastHelper.castToInt32(boundBox.getXMin(), 14));
            output.getContext().getHead().setMinY(CastHelper.castToInt32(boundBox.getYMin(), 14));
            output.getContext().getHead().setMaxX(CastHelper.castToInt32(boundBox.getXMax(), 14));
            output.getContext().getHead().setMaxY(CastHelper.castToInt32(boundBox.getYMax(), 14));
        }

        FontParams parameters = fontContext.getData().getParams();
        // An underline position of -100 or a thickness of 50 leaves the existing post value as it
        // is.
        if (parameters.getUnderlinePosition() != -100)
        {
            output.getContext().getPost().setUnderlinePosition(parameters.getUnderlinePosition());
        }

        if (parameters.getUnderlineThickness() != 50)
        {
            output.getContext().getPost().setUnderlineThickness(parameters.getUnderlineThickness());
        }

        if (parameters.isFixedPitch())
        {
            output.getContext().getPost().setIsFixedPitch(1L);
        }

        if (parameters.getItalicAngle() != 0)
        {
            output.getContext().getPost().setItalicAngle((float)parameters.getItalicAngle());
        }
    }

    private void writeFsType(String data, TrueTypeFont2 output)
    {
        // Input such as "FSType 8 " yields 8 through group 2; a failed match leaves the OS/2
        // fsType untouched.
        Match m = fsTypePattern.match(data);
        if (!m.isSuccess())
        {
            return;
        }

        String fsTypeString = m.getGroups().get(2).toString();
        if (!StringFormatter.isNullOrEmpty(fsTypeString))
        {
            output.getContext().getOs2().setFsType(ConvertHelper.parseUInt16(fsTypeString));
        }
    }

    protected void writeGlyphs(TrueTypeFont2 output)
    {
        if (!fontContext.isCid())
        {
            writeMappedGlyphs(output);
        }
        else
        {
            writeSequentialGlyphs(output);
        }
    }

    private void writeMappedGlyphs(TrueTypeFont2 output)
    {
        // Maps each nonzero glyph index in the charset to its position in the charset array, and
        // that position is later used as the character code.
        Dictionary2<Long, Long> codeToSid = new Dictionary2<Long, Long>();

        CffCharset charset = fontContext.getData().getCharset();
        CffStringIndex strings = fontContext.getData().getStrings();
        for (long cid = 0; CastHelper.castToInt64(cid, 10) < charset.glyphIndexes.length; cid++)
        {
            if (charset.glyphIndexes[(int)cid] != 0)
            {
                codeToSid.put(CastHelper.castToInt64(charset.glyphIndexes[(int)cid], 8), cid);
            }
        }

        int glyphCount = font.getGlyphCount();

        applyFontMatrix(output);

        MapDictionary<String, Long> names = new MapDictionary<String, Long>();

        // Process glyph 0 separately
        int glyphIndex = output.mapGlyph(resolveGlyphId(new GlyphId(0L), output));

        output.getContext().getCmapSubtable().setMapping(0xFFFFL, CastHelper.castToInt64(glyphIndex, 8));

        names.put(GlyphName.getNotDef().getName(), CastHelper.castToInt64(glyphIndex, 8));

        long glyph = 1;
        for (; CastHelper.castToInt64(glyph, 10) < glyphCount; glyph++)
        {
            String name = null;

            glyphIndex = output.mapGlyph(resolveGlyphId(new GlyphId(glyph), output));

            // Glyphs beyond the string index get no name, and when several glyphs share a name the
            // first glyph keeps it.
            if (CastHelper.castToInt64(glyph, 10) < strings.getValues().length)
            {
                name = stringTable.getString(CastHelper.castToInt32(strings.getValues()[(int)glyph], 8));
                if (!names.containsKey(name))
                {
                    names.put(name, CastHelper.castToInt64(glyphIndex, 8));
                }
            }

            // A charset code takes precedence; otherwise the name is looked up in GlyphNameTable,
            // where a code of 0 means no mapping is added.
            if (codeToSid.containsKey(glyph))
            {
                output.getContext().getCmapSubtable().setMapping(codeToSid.get(glyph).longValue(), CastHelper.castToInt64(glyphIndex, 8));
            }
            else if (name != null)
            {
                long code = GlyphNameTable.getInstance().getCode(name);
                if (CastHelper.castToInt64(code, 10) != 0)
                {
                    output.getContext().getCmapSubtable().setMapping(code, CastHelper.castToInt64(glyphIndex, 8));
                }
            }
        }

        writeNames(output, names);
    }

    private void writeSequentialGlyphs(TrueTypeFont2 output)
    {
        int glyphCount = font.getGlyphCount();

        // The hmtx metrics list is emptied before any glyph is mapped.
        output.getContext().getHmtxTable().getMetrics().clear();

        // Glyph 0 gets code 0xFFFF, and the remaining glyphs are mapped in index order without
        // cmap entries.
        output.getContext().getCmapSubtable().addCode(0xFFFFL);
        int glyphIndex = output.mapGlyph(resolveGlyphId(new GlyphId(0L), output));
        output.getContext().getCmapSubtable().setMapping(0xFFFFL, CastHelper.castToInt64(glyphIndex, 8));

        long gi = 1;
        for (; CastHelper.castToInt64(gi, 10) < glyphCount; gi++)
        {
            output.mapGlyph(resolveGlyphId(new GlyphId(gi), output));
        }
    }

    protected void writeNames(TrueTypeFont2 font, MapDictionary<String, Long> names)
    {
        // The new post table replaces any existing one; its underline, fixed-pitch and
        // italic-angle values are copied from the old table so the values written by writeMetrics
        // are kept.
        PostTable tableSet = new PostTable(font.getContext(), font, names);
        if (font.getContext().getPost() != null)
        {
            PostTable oldTableSet = font.getContext().getPost();
            tableSet.setUnderlinePosition(oldTableSet.getUnderlinePosition());
            tableSet.setUnderlineThickness(oldTableSet.getUnderlineThickness());
            tableSet.setIsFixedPitch(oldTableSet.getIsFixedPitch());
            tableSet.setItalicAngle(oldTableSet.getItalicAngle());
        }

        font.getContext().setPostTable(tableSet);
    }

    protected void writeExtras(TrueTypeFont2 font)
    {
        // OS/2 metrics are filled first, then the version and head fields.
        writeFontMatrixValues(font);

        writeVersion(font);
    }

    private void writeFontMatrixValues(TrueTypeFont2 font)
    {
        Os2MetricsCalculator metricsWriter = new Os2MetricsCalculator(font);
        CmapSubtable characterMap = font.getContext().getCmapSubtable().getSubtable();
        Os2Table os2 = font.getContext().getOs2();
        // Needs both the character map and the OS/2 table
        if (characterMap != null && os2 != null)
        {
            // Skipped unless both the cmap subtable and the OS/2 table exist.
            metricsWriter.fillOs2Metrics(os2, characterMap, font.getContext().getMaxp());
        }
    }

    /**
     * Major and minor numbers separated by a dot or comma, used when the whole string does not
     * parse as a float.
     */
    private static Regex versionPattern = new Regex("(\\d+)[.,](\\d+)");
    private void writeVersion(TrueTypeFont2 font)
    {
        com.aspose.page.internal.regex.Match m = null;
        FontParams parameters = fontContext.getData().getParams();
        if (parameters.getVersionIndex() != -1)
        {
            String data = stringTable.getString(parameters.getVersionIndex());
            float version = 0;
            float[] tempVersion = {0};

            // A string that fails to parse, such as v1,25, falls back to the pattern: major 1 plus
            // normalizeFloat(25) = 0.25 gives revision 1.25. If neither works, the revision is
            // left as it was.
            boolean versionFound = FloatHelper.tryParse(data, tempVersion);
            version = tempVersion[0];
            if (versionFound)
            {
                font.getContext().getHead().setFontRevision(version);
            }
            else
            {
                m = versionPattern.match(data);
                if (m.isSuccess())
                {
                    String majorVal = m.getGroups().get(1).toString();
                    String minorVal = m.getGroups().get(2).toString();

                    if (!StringFormatter.isNullOrEmpty(majorVal) && !StringFormatter.isNullOrEmpty(minorVal))
                    {
                        int major = ConvertHelper.parseInt32(majorVal);
                        int minor = ConvertHelper.parseInt32(minorVal);
                        font.getContext().getHead().setFontRevision(major + normalizeFloat(minor));
                    }
                }
            }
        }

        // These head fields are set whether or not a version string exists.
        font.getContext().getHead().setFlags(CastHelper.castToInt32(BitFlags.setBit(CastHelper.castToInt64(font.getContext().getHead().getFlags(), 8), 12), 10));

        font.getContext().getHead().setFontDirectionHint((short)2);
    }

    private float normalizeFloat(int value)
    {
        // Divides by 10 until the value is at most 0.99, turning an integer into a fraction: 25
        // becomes 2.5 and then 0.25, and 0 stays 0.
        float f = value;
        while (f > 0.99)
        {
            f /= 10;
        }

        return f;
    }
}
