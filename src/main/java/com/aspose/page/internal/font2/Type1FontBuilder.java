/*
 * Converts a source font, viewed as Type1Font, into a TrueTypeFont2. build creates the target and
 * fills it in a fixed order: name table entries from the font descriptor, then the head bounding
 * box from the font matrix, then glyphs in encoding order. The name and box steps are skipped for
 * CffFont sources, while glyphs always come from the source's charset data. A .notdef glyph, taken
 * from the encoding or built from the box, is added before the encoded glyphs.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class Type1FontBuilder extends FontProcessorBase
{
    private Type1Font fontSource;

    public Type1FontBuilder(Font2 source)
    {
        super(source);
        // Every later step reads the font through this Type1Font view.
        fontSource = CastHelper.cast(font, Type1Font.class);
    }

    @Override
    public TrueTypeFont2 build()
    {
        TrueTypeFont2 target = createFont();
        applyFontInfo(target);
        applyFontMatrix(target);
        addGlyphs(target);
        return target;
    }

    @Override
    protected void applyFontMatrix(TrueTypeFont2 target)
    {
        super.applyFontMatrix(target);
        // After the base step, non-CFF sources replace all four head box edges with the FontBBox
        // edges.
        if (!CastHelper.isInstanceOf(fontSource, CffFont.class))
        {
            BoundingBox box = fontSource.getFontMatrix().getFontBBox();
            target.getContext().getHeadBox().setXMin(CastHelper.toDouble(box.getXMin(), 14));
            target.getContext().getHeadBox().setYMin(CastHelper.toDouble(box.getYMin(), 14));
            target.getContext().getHeadBox().setXMax(CastHelper.toDouble(box.getXMax(), 14));
            target.getContext().getHeadBox().setYMax(CastHelper.toDouble(box.getYMax(), 14));
        }
    }

    private void applyFontInfo(TrueTypeFont2 target)
    {
        if (CastHelper.isInstanceOf(fontSource, CffFont.class))
            return;

        // A missing font info or descriptor leaves the name table untouched. Each name is written
        // only when it is non-empty, so empty descriptor fields keep whatever entry the table
        // already had.
        if (!(fontSource.getFontInfo() != null && fontSource.getFontInfo().getDescriptor() != null))
        {
            return;
        }
        FontDescriptor descriptor = fontSource.getFontInfo().getDescriptor();

        if (!StringFormatter.isNullOrEmpty(descriptor.getFamilyName()))
            target.getContext().getNameTable().setName(TableTag.FAMILY_NAME, descriptor.getFamilyName());
        if (!StringFormatter.isNullOrEmpty(descriptor.getFullName()))
            target.getContext().getNameTable().setName(TableTag.FULL_NAME, descriptor.getFullName());
        if (!StringFormatter.isNullOrEmpty(descriptor.getPostScriptName()))
            target.getContext().getNameTable().setName(TableTag.POST_SCRIPT_NAME, descriptor.getPostScriptName());
    }

    private void addGlyphs(TrueTypeFont2 target)
    {
        CffCharset charset = CastHelper.cast(fontSource.getCffData(), CffCharset.class);
        EncodingTable encoding = charset.getEncoding();
        Dictionary2 names = new Dictionary2<>();
        Glyph glyph = findNotdef(encoding, target);
        // No .notdef in the encoding: build one from the box. Width is yMin-1 when positive, else
        // 0, capped at getUnitsPerEm(), and 600 if still 0, e.g. yMin 501 under a larger cap gives
        // 500.
        if (glyph == null)
        {
            FontMetrics matrix = fontSource.getFontMatrix();
            BoundingBox box = matrix.getFontBBox();
            int size = box.getYMin() > 0 ? CastHelper.castToInt32(Double.valueOf(box.getYMin() - 1), 14) : 0;
            if (CastHelper.castToInt32(Integer.valueOf(size), 8) > CastHelper.castToInt32(matrix.getUnitsPerEm(), 10))
                size = CastHelper.castToInt32(Long.valueOf(matrix.getUnitsPerEm()), 10);
            if (CastHelper.castToInt32(Integer.valueOf(size), 8) == 0)
                size = 600;
            // Second argument is yMax-1 when positive, otherwise getUnitsPerEm().
            glyph = FontMetrics2.create(
                    size,
                    box.getYMax() > 0 ? CastHelper.castToInt32(Double.valueOf(box.getYMax() - 1), 14) : CastHelper.castToInt32(Long.valueOf(matrix.getUnitsPerEm()), 10));
        }

        // Encoding state is reset before the first addGlyph, and .notdef is added before the loop
        // so that it precedes every encoded glyph.
        target.getContext().getEncodingState().reset();
        target.addGlyph(glyph);
        // Seeding names with .notdef makes the loop skip encoding entries for it, so it is added
        // only once; the same map also drops repeated names that several codes share.
        names.put(GlyphName.getNotDef().getName(), GlyphName.getNotDef().getName());
        for (int code : encoding.getCodeCollection())
        {
            String name = encoding.getName(code);
            if (names.containsKey(name))
                continue;

            GlyphName glyphName = new GlyphName(name);
            Glyph glyph2 = findGlyph(glyphName, target);
            // Names without a glyph from findGlyph are skipped and get no glyph map entry.
            if (glyph2 == null)
                continue;
            int glyphId = target.addGlyph(glyph2);
            // The glyph map links the new glyph id to the charset's code for the name, not to the
            // encoding code of the loop.
            long code2 = charset.codeOf(glyphName);
            target.getGlyphMapAlt().put(CastHelper.castToInt32(Integer.valueOf(glyphId), 8), CastHelper.castToInt32(Character.valueOf(CastHelper.castToChar(Long.valueOf(code2), 10)), 4));
            names.put(name, name);
        }
    }

    private Glyph findNotdef(EncodingTable encoding, TrueTypeFont2 target)
    {
        for (int code : encoding.getCodeCollection())
        {
            String name = encoding.getName(code);
            Glyph2 glyph = new GlyphName(name);
            // Only the first encoding entry equal to .notdef is tried; if findGlyph gives null for
            // it, null is returned and addGlyphs builds a glyph instead.
            if (glyph.equals(GlyphName.getNotDef()))
                return findGlyph(glyph, target);
        }

        return null;
    }
}
