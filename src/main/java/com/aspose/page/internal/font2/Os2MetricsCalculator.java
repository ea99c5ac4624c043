/*
 * Fills derived fields of a TrueType font's OS/2 table from its cmap, hmtx and maxp data. release
 * fetches the default cmap subtable and the OS/2 table, does nothing if either is missing, and
 * otherwise calls fillOs2Metrics. That method sets the first and last character, the average
 * advance width, a cap height, the break character and the max context. Contour helpers reverse
 * the point order of contours that are not clockwise and sort glyphs by whether they changed.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.conversion.CastHelper;
import java.util.ArrayList;

class Os2MetricsCalculator implements Releasable {
    private TrueTypeFont2 font;

    public Os2MetricsCalculator(TrueTypeFont2 font) {
        this.font = font;
    }

    @Override
    public void release() {
        com.aspose.page.internal.font2.CmapSubtable cmap = font.getContext().getCmapTable().getDefaultSubtable();
        com.aspose.page.internal.font2.Os2Table os2Table = font.getContext().getOs2Table();
        if ((cmap == null) || (os2Table == null)) return;

        fillOs2Metrics(os2Table, cmap, font.getContext().getMaxpTable());
    }

    public void fillOs2Metrics(Os2Table os2, CmapSubtable cmapSubtable, MaxpTable maxpTable) {
        os2.setMetricsCalculated(true);
        ArrayList codepoints;
        codepoints = cmapSubtable.getCodepoints();
        // Starts from the extremes so the scan narrows them; with no codepoints, the first index
        // stays 0xFFFF and the last stays 0.
        char first = 65535;
        char last = 0;
        for(long codepoint : (ArrayList<Long>)(codepoints)) {
            if (first > codepoint) first = CastHelper.castToChar(codepoint, 10);
            if (last < codepoint) last = CastHelper.castToChar(codepoint, 10);
        }
        os2.setUsFirstCharIndex(first);
        os2.setUsLastCharIndex(last);
        computeAverageHmtxWidth(os2, maxpTable);
        if (os2.getSCapHeight() == 0) {
            // Only a zero cap height is replaced; 72 is the code of 'H', and the value taken is
            // the glyph map width of that glyph.
            GlyphId g = new GlyphId(cmapSubtable.getGlyph(72));
            if (!BitFlags.isNullOrNotDef(g))
                os2.setSCapHeight2((short)font.getGlyphMap().getWidth(g));
        }
        // The break character is set to 32, the space, only when none is set and the cmap maps
        // space to a glyph other than null or notdef.
        if ((os2.getUsBreakChar() == 0) && !BitFlags.isNullOrNotDef(new GlyphId(cmapSubtable.getGlyph(32)))) {
            os2.setUsBreakChar(32);
        }
        // Max context is 2 when a kern table exists, otherwise 0.
        os2.setUsMaxContext(font.getContext().getKernTable() == null?0:2);
    }

    private void computeAverageHmtxWidth(Os2Table os2, MaxpTable maxpTable) {
        if (maxpTable == null) {
            return;
        }
        // Both maxp and hmtx must exist; otherwise the average width is left unchanged.
        if (font.getContext().getHmtxTable() == null) return;
        int count = 0;
        int sum = 0;
        for (int i = 0; i < font.getGlyphCount(); i++) {
            int width = FontMetrics2.getAdvanceWidth(font, i);
            // Zero advance widths are left out of the average; e.g. widths 500, 0, 700 give 1200 /
            // 2 = 600, using integer division.
            if (width != 0) {
                sum += width;
                count++;
            }
        }
        if (count != 0) {
            os2.setXAvgCharWidth((short)(sum / count));
        }
    }

    private void computeAverageWidth(char[] charCodes, Os2Table os2, MaxpTable maxpTable) {
        if (maxpTable == null) {
            return;
        }
        double sum = 0;
        int count = 0;
        for (char charCode : charCodes) {
            char aimCharCode = charCode;
            GlyphId glyph = font.getGlyphMapAlt().lookupGlyph(aimCharCode);
            // Characters that map to no glyph or to notdef are skipped so they don't pull the
            // average down.
            if(!BitFlags.isNullOrNotDef(glyph)) {
                sum += font.getGlyphMap().getWidth(glyph);
                count += 1;
            }
        }

        if (count != 0) {
            os2.setXAvgCharWidth((short)(sum / count));
        }
    }
    
    private void reorderGlyphs(GlyfTable glyf) {
        Dictionary2<Integer, Glyph> aimGlyphs = null;
        Dictionary2<Integer, Glyph> aimNormalizedGlyphs = null;
        aimGlyphs = new Dictionary2<Integer, Glyph>();
        aimNormalizedGlyphs = new Dictionary2<Integer, Glyph>();
        Glyph info = glyf.getGlyph(0);
        // Glyph 0 is kept among the unchanged glyphs and never normalized, since the loop below
        // starts at 1.
        if (info != null) {
            aimGlyphs.put(0, info);
        }
        for (int i = 1; i < font.getGlyphCount(); i++) {
            Glyph glyph = glyf.getGlyph(i);
            if (glyph == null) {
                continue;
            }
            if (!normalizeContours(glyph)) {
                aimGlyphs.put(i, glyph);
            } else {
                aimNormalizedGlyphs.put(i, glyph);
            }
        }

        // Merging happens only when at least one glyph had a contour reversed.
        if (aimNormalizedGlyphs.size() != 0) glyf.mergeGlyphs(aimGlyphs, aimNormalizedGlyphs);
    }

    private boolean normalizeContours(Glyph glyph) {
        boolean result = false;
        OutlineData data = CastHelper.tryCast(glyph.getData(), OutlineData.class);
        if (data == null) {
            return result;
        }
        // Composite glyphs that have components are left untouched.
        if (glyph instanceof CompositeGlyph && ((CompositeGlyph) glyph).getComponents().size() != 0) return result;
        for (int i = 0; i < data.contourCount; i++) {
            ContourInfo contour = new ContourInfo(data, i);
            if (!contour.isClockwise()) {
                // The contour's start point stays in place and the rest is reversed, flipping its
                // direction; e.g. P0 P1 P2 P3 becomes P0 P3 P2 P1.
                reverseRange(data, contour.startIndex + 1, contour.endIndex);
                glyph.setData(data);
                result = true;
            }
        }
        return result;
    }

    private void reverseRange(OutlineData glyph, int i, int j) {
        // Swaps the inclusive ends inward until they meet; x and y are swapped together so each
        // point stays intact.
        while (i < j) {
            double x = glyph.xs[i];
            double y = glyph.ys[i];

            glyph.xs[i] = glyph.xs[j];
            glyph.ys[i] = glyph.ys[j];

            glyph.xs[j] = x;
            glyph.ys[j] = y;

            i++;
            j--;
        }
    }
}
