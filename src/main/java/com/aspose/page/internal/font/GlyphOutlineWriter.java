/*
 * Reads TrueType glyph outlines and writes reduced fonts. buildGlyphPaths turns each requested
 * glyph, or every glyph of a CFF font, into a ContourPathBuilder of relative points: TrueType
 * glyphs come from the glyf bytes located through loca by the Glyphs helper and are decoded by
 * collectPoints, which recurses into composite components with a combined matrix, while CFF
 * outlines become quadratic contours through collectCffPoints and endContour. writeOutlines uses
 * the same Glyphs helper to renumber the requested glyphs and the components they pull in. It
 * rebuilds glyf, loca, hmtx, head, hhea, maxp, post and a format 4 cmap and hands them to
 * assemble, which lays out the table directory and checksums. Multi-byte values are read and
 * written big-endian through the u16/s16/s32 and putShort/putInt helpers.
 */
package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.font2.ClosePathSegment;
import com.aspose.page.internal.font2.CffFont;
import com.aspose.page.internal.font2.CurveSegment;
import com.aspose.page.internal.font2.Font2;
import com.aspose.page.internal.font2.FontFormat2;
import com.aspose.page.internal.font2.MoveSegment;
import com.aspose.page.internal.font2.PointTransform;
import com.aspose.page.internal.font2.Transformable;
import com.aspose.page.internal.io.BaseStream;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the glyph outlines of a TrueType font ('glyf' table, or 'CFF ' table) as contours, and writes fonts that hold
 * only some glyphs of a font, renumbered.
 */
class GlyphOutlineWriter
{
    /**
     * The tables copied unchanged when writeOutlines keeps tables; the hinting tables below are
     * copied only when keepHinting is set.
     */
    private static final String[] KEPT_TABLES = { "OS/2", "name" };
    private static final String[] HINTING_TABLES = { "cvt ", "fpgm", "prep" };

    /**
     * Reads an unsigned big-endian 16-bit value at p; bytes 0x01 0x2C give 300.
     */
    private static int u16(byte[] b, int p)
    {
        return ((b[p] & 0xFF) << 8) | (b[p + 1] & 0xFF);
    }

    /**
     * Reads the same two bytes as a signed value, so 0xFF 0xFE gives -2.
     */
    private static int s16(byte[] b, int p)
    {
        return (short) u16(b, p);
    }

    /**
     * Joins two 16-bit halves into a 32-bit value; the high half is shifted into the sign bit, so
     * the result can be negative.
     */
    private static int s32(byte[] b, int p)
    {
        return (u16(b, p) << 16) | u16(b, p + 2);
    }

    /**
     * The 'glyf' and 'loca' data of a font.
     */
    private static class Glyphs
    {
        /**
         * Holds the glyf bytes, or an empty array when the font has no glyf table, in which case
         * every glyph reads as empty.
         */
        final byte[] glyf;
        /**
         * Holds the start of each glyph in glyf, plus one extra entry, so that offsets[i+1] -
         * offsets[i] is the length of glyph i.
         */
        final int[] offsets;

        Glyphs(TTFont font)
        {
            byte[] head = font.getTable("head");
            byte[] loca = font.getTable("loca");
            byte[] glyfData = font.getTable("glyf");
            this.glyf = glyfData == null ? new byte[0] : glyfData;
            int count = font.getNumGlyphs();
            offsets = new int[count + 1];
            // Without head or loca the offsets stay all zero, so every glyph is empty.
            if (head == null || loca == null)
            {
                return;
            }
            // Offset 50 of head holds indexToLocFormat: nonzero selects 32-bit loca entries, and
            // zero selects 16-bit entries that store half the real offset.
            boolean longOffsets = s16(head, 50) != 0;
            for (int i = 0; i <= count; i++)
            {
                int p = longOffsets ? i * 4 : i * 2;
                // When loca is too short for entry i, the previous offset is repeated, so the
                // glyphs past its end come out empty.
                if (p + (longOffsets ? 4 : 2) > loca.length)
                {
                    offsets[i] = offsets[Math.max(0, i - 1)];
                    continue;
                }
                // Offsets are clamped to the glyf length so that data never copies past it; a
                // short entry of 0x0012 gives 36.
                offsets[i] = Math.min(glyf.length, longOffsets ? s32(loca, p) : u16(loca, p) * 2);
            }
        }

        byte[] data(int index)
        {
            // An index out of range, including -1, or an offset no larger than the one before it
            // gives an empty glyph; with offsets 0, 20, 20, 56, glyph 1 is empty and glyph 2 is 36
            // bytes.
            if (index < 0 || index + 1 >= offsets.length || offsets[index + 1] <= offsets[index])
            {
                return new byte[0];
            }
            // The bytes are a fresh copy, so callers may rewrite them without touching the font's
            // glyf data.
            byte[] result = new byte[offsets[index + 1] - offsets[index]];
            System.arraycopy(glyf, offsets[index], result, 0, result.length);
            return result;
        }
    }

    /**
     * Adds the points of a glyph, in absolute coordinates, to the lists; composite glyphs add the
     * points of their components, moved by their offsets.
     */
    private static void collectPoints(Glyphs glyphs, int index, double[] m, List<int[]> points, int depth)
    {
        byte[] g = glyphs.data(index);
        // Fewer than 10 bytes cannot hold the glyph header, and a depth past 16 stops a composite
        // that refers to itself, directly or through others, from recursing forever.
        if (g.length < 10 || depth > 16)
        {
            return;
        }
        // A negative contour count marks a composite glyph; zero or more marks a simple glyph,
        // whose contour end points follow the 10-byte header.
        int contours = s16(g, 0);
        if (contours >= 0)
        {
            int p = 10;
            int[] ends = new int[contours];
            for (int i = 0; i < contours; i++, p += 2)
            {
                ends[i] = u16(g, p);
            }
            // The last contour end is the index of the last point, so ends of 2 and 7 give 8
            // points.
            int count = contours == 0 ? 0 : ends[contours - 1] + 1;
            // Skips the instruction length field and the hinting instructions it counts.
            p += 2 + u16(g, p);
            int[] flags = new int[count];
            for (int i = 0; i < count; )
            {
                int f = g[p++] & 0xFF;
                flags[i++] = f;
                // Flag bit 8 means the next byte is a repeat count for this flag, so flag 0x09
                // followed by 3 fills four entries.
                if ((f & 8) != 0)
                {
                    for (int r = g[p++] & 0xFF; r > 0 && i < count; r--)
                    {
                        flags[i++] = f;
                    }
                }
            }
            int[] xs = new int[count];
            int[] ys = new int[count];
            int v = 0;
            for (int i = 0; i < count; i++)
            {
                int f = flags[i];
                // Bit 2 marks a one-byte x delta whose sign comes from bit 16 (set means
                // positive). When bit 2 is clear, a set bit 16 means x does not change, and a
                // clear one means a signed 16-bit delta follows.
                if ((f & 2) != 0)
                {
                    int d = g[p++] & 0xFF;
                    v += (f & 16) != 0 ? d : -d;
                }
                else if ((f & 16) == 0)
                {
                    v += s16(g, p);
                    p += 2;
                }
                // Coordinates are stored as deltas, so v keeps the running absolute x; deltas 100
                // then -30 give 100 and 70.
                xs[i] = v;
            }
            v = 0;
            for (int i = 0; i < count; i++)
            {
                int f = flags[i];
                // The y deltas follow all the x deltas and use bits 4 and 32 in the same way.
                if ((f & 4) != 0)
                {
                    int d = g[p++] & 0xFF;
                    v += (f & 32) != 0 ? d : -d;
                }
                else if ((f & 32) == 0)
                {
                    v += s16(g, p);
                    p += 2;
                }
                ys[i] = v;
            }
            // contour indexes the next contour end still to be reached.
            int contour = 0;
            for (int i = 0; i < count; i++)
            {
                boolean end = contour < contours && ends[contour] == i;
                if (end)
                {
                    contour++;
                }
                // Maps the point by the matrix m as x' = m0*x + m2*y + m4 and y' = m1*x + m3*y +
                // m5; the identity with a zero offset leaves it unchanged.
                int x = (int) Math.round(m[0] * xs[i] + m[2] * ys[i] + m[4]);
                int y = (int) Math.round(m[1] * xs[i] + m[3] * ys[i] + m[5]);
                // Each entry holds x, y, 1 when flag bit 1 marks the point on the curve, and 1
                // when the point closes a contour.
                points.add(new int[] { x, y, (flags[i] & 1) != 0 ? 1 : 0, end ? 1 : 0 });
            }
            return;
        }
        // Each component record starts with its flags and glyph index, then holds its two
        // arguments and an optional transform.
        int p = 10;
        int flags;
        // Repeats while flag bit 0x20 announces another component and at least four bytes remain
        // for its flags and index.
        do
        {
            flags = u16(g, p);
            int component = u16(g, p + 2);
            p += 4;
            double dx;
            double dy;
            // Flag bit 1 selects 16-bit arguments; otherwise each argument is one signed byte.
            if ((flags & 1) != 0)
            {
                dx = s16(g, p);
                dy = s16(g, p + 2);
                p += 4;
            }
            else
            {
                dx = g[p];
                dy = g[p + 1];
                p += 2;
            }
            double a = 1, b = 0, c = 0, d = 1;
            // Scales are 2.14 fixed-point values, so 16384 stands for 1.0. Bit 8 gives one scale
            // for both axes, bit 0x40 gives separate x and y scales, and bit 0x80 gives a full 2x2
            // matrix.
            if ((flags & 8) != 0)
            {
                a = d = s16(g, p) / 16384.0;
                p += 2;
            }
            else if ((flags & 0x40) != 0)
            {
                a = s16(g, p) / 16384.0;
                d = s16(g, p + 2) / 16384.0;
                p += 4;
            }
            else if ((flags & 0x80) != 0)
            {
                a = s16(g, p) / 16384.0;
                b = s16(g, p + 2) / 16384.0;
                c = s16(g, p + 4) / 16384.0;
                d = s16(g, p + 6) / 16384.0;
                p += 8;
            }
            // point matching (no ARGS_ARE_XY_VALUES) is taken as no offset
            if ((flags & 2) == 0)
            {
                dx = 0;
                dy = 0;
            }
            // The component's own transform is applied first and the parent's after it, so nested
            // offsets add up. With no scaling, a parent offset of (100, 0) and a component offset
            // of (20, 5) place the component at (120, 5).
            double[] cm = {
                m[0] * a + m[2] * b, m[1] * a + m[3] * b,
                m[0] * c + m[2] * d, m[1] * c + m[3] * d,
                m[0] * dx + m[2] * dy + m[4], m[1] * dx + m[3] * dy + m[5] };
            collectPoints(glyphs, component, cm, points, depth + 1);
        }
        while ((flags & 0x20) != 0 && p + 4 <= g.length);
    }

    /**
     * Builds the contours of the glyphs of the map, keyed by the new index (the value) of each old
     * glyph index (the key); for a CFF font, the contours of all its glyphs, keyed by glyph index.
     */
    public Map<Integer, ContourPathBuilder> buildGlyphPaths(TTFont font, NameMap<Integer, Integer> glyphIndexMap, int emHeight)
    {
        Map<Integer, ContourPathBuilder> result = new HashMap<Integer, ContourPathBuilder>();
        if (font.isCff())
        {
            // CFF fonts are not renumbered (see writeCffOutlines): every glyph is keyed by its own index
            CffFont cff = (CffFont) Font2.load(FontFormat2.CFF, font.getTable("CFF "));
            // Every glyph of the CFF data is converted, whatever the map holds.
            for (int gid = 0; gid < cff.getGlyphCount(); gid++)
            {
                List<int[]> points = new ArrayList<int[]>();
                collectCffPoints(cff.getGlyph(gid).getPath().getSegments(), points);
                result.put(gid, toBuilder(points, emHeight));
            }
            return result;
        }
        Glyphs glyphs = new Glyphs(font);
        // Each old index starts from the identity matrix with no offset, and its path is stored
        // under the new index the map gives it.
        for (Integer key : glyphIndexMap.keySet())
        {
            int oldIndex = key;
            List<int[]> points = new ArrayList<int[]>();
            collectPoints(glyphs, oldIndex, new double[] { 1, 0, 0, 1, 0, 0 }, points, 0);
            result.put(glyphIndexMap.get(key), toBuilder(points, emHeight));
        }
        return result;
    }

    private static ContourPathBuilder toBuilder(List<int[]> points, int emHeight)
    {
        ContourPathBuilder builder = new ContourPathBuilder(emHeight);
        // The first point is relative to the origin, so points (100, 0) then (150, 50) are added
        // as (100, 0) and (50, 50).
        int x = 0;
        int y = 0;
        for (int[] point : points)
        {
            // the path takes moves relative to the previous point
            builder.getContours().addPoint(point[0] - x, point[1] - y, point[2] != 0, point[3] != 0);
            x = point[0];
            y = point[1];
        }
        return builder;
    }

    /**
     * Adds the points of a CFF outline in the form of TrueType contours: each cubic curve becomes
     * two quadratic ones, split at its middle, whose controls lie where the tangents at their ends
     * meet.
     */
    private static void collectCffPoints(List<Transformable> segments, List<int[]> points)
    {
        // start is where the current contour begins in points; x and y hold the pen position that
        // the next curve starts from.
        int start = 0;
        double x = 0;
        double y = 0;
        for (Transformable segment : segments)
        {
            // A move or a close ends the contour before it. A close followed by a move ends it
            // only once, because the second call finds no new points and clears an empty range.
            if (segment instanceof MoveSegment || segment instanceof ClosePathSegment)
            {
                start = endContour(points, start);
            }
            if (segment instanceof MoveSegment)
            {
                x = ((MoveSegment) segment).getX();
                y = ((MoveSegment) segment).getY();
                addPoint(points, x, y, true);
            }
            else if (segment instanceof PointTransform)
            {
                // Any other segment with an end point adds that end as an on-curve point.
                x = ((PointTransform) segment).getX();
                y = ((PointTransform) segment).getY();
                addPoint(points, x, y, true);
            }
            else if (segment instanceof CurveSegment)
            {
                CurveSegment c = (CurveSegment) segment;
                // Computes the point at the middle of the curve (t = 1/2) as (P0 + 3 P1 + 3 P2 +
                // P3) / 8.
                double mx = (x + 3 * c.getX1() + 3 * c.getX2() + c.getX3()) / 8;
                double my = (y + 3 * c.getY1() + 3 * c.getY2() + c.getY3()) / 8;
                // Each control is (3 (Q1 + Q2) - Q0 - Q3) / 4 for the cubic half Q0..Q3 found by
                // splitting at the middle. For a straight cubic on x from 0 to 6 with controls 2
                // and 4, the middle is 3 and this control is 1.5.
                addPoint(points, (3 * ((x + c.getX1()) / 2 + (x + 2 * c.getX1() + c.getX2()) / 4) - x - mx) / 4,
                        (3 * ((y + c.getY1()) / 2 + (y + 2 * c.getY1() + c.getY2()) / 4) - y - my) / 4, false);
                addPoint(points, mx, my, true);
                addPoint(points, (3 * ((c.getX1() + 2 * c.getX2() + c.getX3()) / 4 + (c.getX2() + c.getX3()) / 2) - mx - c.getX3()) / 4,
                        (3 * ((c.getY1() + 2 * c.getY2() + c.getY3()) / 4 + (c.getY2() + c.getY3()) / 2) - my - c.getY3()) / 4, false);
                // The end of this curve becomes the start of the next segment.
                x = c.getX3();
                y = c.getY3();
                addPoint(points, x, y, true);
            }
        }
        // Closes the last contour, which has no move or close segment after it.
        endContour(points, start);
    }

    /**
     * Marks the last point of the contour begun at start as its end; a contour of a single point
     * draws nothing and is dropped. Returns where the next contour begins.
     */
    private static int endContour(List<int[]> points, int start)
    {
        // Clearing the single leftover point keeps start pointing at the first point of the next
        // contour.
        if (points.size() - start < 2)
        {
            points.subList(start, points.size()).clear();
        }
        else
        {
            points.get(points.size() - 1)[3] = 1;
        }
        return points.size();
    }

    private static void addPoint(List<int[]> points, double x, double y, boolean onCurve)
    {
        // Rounds to whole font units; the contour end flag is set later by endContour.
        points.add(new int[] { (int) Math.round(x), (int) Math.round(y), onCurve ? 1 : 0, 0 });
    }

    /**
     * Writes the whole font data, as fonts with CFF outlines are not cut down.
     */
    public void writeCffOutlines(TTFont font, BaseStream stream)
    {
        // Reads every byte of the font's source and copies it to the stream unchanged.
        byte[] data = TableLoader.readAll(font.getSource());
        stream.write(data, 0, data.length);
    }

    /**
     * Writes a TrueType font holding the glyphs of the map, each at its new index, with a character
     * map from the characters to the new indices.
     *
     * @param keepTables Whether to keep the OS/2 and name tables.
     * @param keepHinting Whether to keep the hinting programs (cvt, fpgm, prep).
     */
    public void writeOutlines(TTFont font, NameMap<Integer, Integer> unicodeToGlyph, NameMap<Integer, Integer> glyphIndexMap,
            BaseStream stream, boolean keepTables, boolean keepHinting)
    {
        Glyphs glyphs = new Glyphs(font);
        List<Integer> order = new ArrayList<Integer>();
        Map<Integer, Integer> newIndex = new HashMap<Integer, Integer>();
        // count is one past the largest new index, so new indices need not be contiguous; unused
        // slots keep -1 and become empty glyphs with zero metrics.
        int count = 0;
        for (Integer key : glyphIndexMap.keySet())
        {
            count = Math.max(count, glyphIndexMap.get(key) + 1);
        }
        for (int i = 0; i < count; i++)
        {
            order.add(-1);
        }
        // Fills order, which maps each new index to its old index; newIndex is the reverse map.
        for (Integer key : glyphIndexMap.keySet())
        {
            int oldIndex = key;
            int n = glyphIndexMap.get(key);
            order.set(n, oldIndex);
            newIndex.put(oldIndex, n);
        }
        // components of composite glyphs come along, after the glyphs asked for
        for (int i = 0; i < order.size(); i++)
        {
            // order grows while this loop runs, so the components of added components are pulled
            // in too. With 10→0 and 12→1, where glyph 10 is made of 30 and 31, order becomes 10,
            // 12, 30, 31.
            byte[] g = glyphs.data(order.get(i));
            if (g.length >= 10 && s16(g, 0) < 0)
            {
                int p = 10;
                int flags;
                do
                {
                    flags = u16(g, p);
                    int component = u16(g, p + 2);
                    if (!newIndex.containsKey(component))
                    {
                        newIndex.put(component, order.size());
                        order.add(component);
                    }
                    // Skips the 4 bytes of flags and index, the arguments (4 bytes with bit 1,
                    // else 2) and the transform (2, 4 or 8 bytes by bits 8, 0x40 and 0x80).
                    p += 4 + ((flags & 1) != 0 ? 4 : 2) + ((flags & 8) != 0 ? 2 : (flags & 0x40) != 0 ? 4 : (flags & 0x80) != 0 ? 8 : 0);
                }
                while ((flags & 0x20) != 0 && p + 4 <= g.length);
            }
        }

        ByteArrayOutputStream glyf = new ByteArrayOutputStream();
        // loca uses 32-bit entries plus one more for the end of the last glyph, matching the
        // indexToLocFormat of 1 set in head below.
        byte[] loca = new byte[(order.size() + 1) * 4];
        // Writes one full advance and side bearing per glyph, so numberOfHMetrics equals the glyph
        // count.
        byte[] hmtx = new byte[order.size() * 4];
        for (int i = 0; i < order.size(); i++)
        {
            // Each loca entry is the size of the glyf data written so far, which is where this
            // glyph starts.
            putInt(loca, i * 4, glyf.size());
            int oldIndex = order.get(i);
            byte[] g = oldIndex < 0 ? new byte[0] : glyphs.data(oldIndex);
            if (g.length >= 10 && s16(g, 0) < 0)
            {
                int p = 10;
                int flags;
                do
                {
                    flags = u16(g, p);
                    // Rewrites each component index to the new numbering, which the loop above has
                    // assigned to every component.
                    putShort(g, p + 2, newIndex.get(u16(g, p + 2)));
                    p += 4 + ((flags & 1) != 0 ? 4 : 2) + ((flags & 8) != 0 ? 2 : (flags & 0x40) != 0 ? 4 : (flags & 0x80) != 0 ? 8 : 0);
                }
                while ((flags & 0x20) != 0 && p + 4 <= g.length);
            }
            glyf.write(g, 0, g.length);
            // Pads each glyph to a multiple of four bytes, as the 32-bit offsets do not require
            // but keep aligned.
            while (glyf.size() % 4 != 0)
            {
                glyf.write(0);
            }
            GlyphMetrics metrics = oldIndex < 0 ? new GlyphMetrics(0, 0) : font.getGlyph(oldIndex);
            putShort(hmtx, i * 4, metrics.advanceWidth);
            putShort(hmtx, i * 4 + 2, metrics.leftSideBearing);
        }
        // The final loca entry marks the end of the last glyph.
        putInt(loca, order.size() * 4, glyf.size());

        TreeMap<String, byte[]> tables = new TreeMap<String, byte[]>();
        byte[] head = font.getTable("head").clone();
        // Offset 8 is checkSumAdjustment, cleared so that assemble can sum the file; offset 50
        // becomes 1 for the long loca.
        putInt(head, 8, 0);
        putShort(head, 50, 1);
        tables.put("head", head);
        byte[] hhea = font.getTable("hhea").clone();
        // Offset 34 is numberOfHMetrics, which matches the one entry per glyph in hmtx.
        putShort(hhea, 34, order.size());
        tables.put("hhea", hhea);
        byte[] maxp = font.getTable("maxp");
        maxp = maxp == null ? new byte[6] : maxp.clone();
        // A 6-byte maxp, including the zeroed one made when the font has none, gets version 0.5,
        // which holds only the version and the glyph count.
        if (maxp.length == 6)
        {
            putInt(maxp, 0, 0x5000);
        }
        // Offset 4 is numGlyphs.
        putShort(maxp, 4, order.size());
        tables.put("maxp", maxp);
        tables.put("hmtx", hmtx);
        tables.put("loca", loca);
        tables.put("glyf", glyf.toByteArray());
        tables.put("cmap", buildCmap(unicodeToGlyph));
        // Keeps the first 32 bytes of the old post header but sets version 3.0, which carries no
        // glyph names, so the old name data is not needed.
        byte[] post = new byte[32];
        byte[] oldPost = font.getTable("post");
        if (oldPost != null && oldPost.length >= 32)
        {
            System.arraycopy(oldPost, 0, post, 0, 32);
        }
        putInt(post, 0, 0x30000);
        tables.put("post", post);
        if (keepTables)
        {
            copyTables(font, KEPT_TABLES, tables);
        }
        if (keepHinting)
        {
            copyTables(font, HINTING_TABLES, tables);
        }
        byte[] data = assemble(tables);
        stream.write(data, 0, data.length);
    }

    private static void copyTables(TTFont font, String[] tags, Map<String, byte[]> tables)
    {
        // Tags that the font lacks are skipped; the font's own arrays are placed in the map as
        // they are.
        for (String tag : tags)
        {
            byte[] table = font.getTable(tag);
            if (table != null)
            {
                tables.put(tag, table);
            }
        }
    }

    /**
     * Builds a cmap with one format 4 subtable (Windows, Unicode BMP) from characters to glyph indices.
     */
    private static byte[] buildCmap(NameMap<Integer, Integer> unicodeToGlyph)
    {
        TreeMap<Integer, Integer> map = new TreeMap<Integer, Integer>();
        for (Integer code : unicodeToGlyph.keySet())
        {
            // Only codes below 0xFFFF are mapped, because format 4 keeps 0xFFFF for its final
            // segment.
            if (code >= 0 && code < 0xFFFF)
            {
                map.put(code, unicodeToGlyph.get(code));
            }
        }
        List<int[]> segments = new ArrayList<int[]>();
        int[] current = null;
        for (Map.Entry<Integer, Integer> e : map.entrySet())
        {
            int code = e.getKey();
            // Format 4 maps a code by adding idDelta modulo 65536, so delta is kept as a 16-bit
            // value; 65 → 3 gives 65474.
            int delta = (e.getValue() - code) & 0xFFFF;
            // Consecutive codes with the same delta share a segment: 65→3, 66→4 and 67→5 form one
            // segment 65..67, while 68→10 starts another.
            if (current != null && current[1] == code - 1 && current[2] == delta)
            {
                current[1] = code;
            }
            else
            {
                current = new int[] { code, code, delta };
                segments.add(current);
            }
        }
        // The final segment covers 0xFFFF with delta 1, which maps it to glyph 0.
        segments.add(new int[] { 0xFFFF, 0xFFFF, 1 });
        int segCount = segments.size();
        // The subtable is a 14-byte header, a 2-byte pad and four arrays of segCount 16-bit values
        // (end, start, delta and range offset); the range offsets stay zero.
        int length = 16 + segCount * 8;
        byte[] cmap = new byte[12 + length];
        // Writes the cmap header: version 0, one subtable with platform 3 and encoding 1, at
        // offset 12.
        putShort(cmap, 2, 1);
        putShort(cmap, 4, 3);
        putShort(cmap, 6, 1);
        putInt(cmap, 8, 12);
        int p = 12;
        putShort(cmap, p, 4);
        putShort(cmap, p + 2, length);
        putShort(cmap, p + 6, segCount * 2);
        // searchRange is twice the largest power of two not above segCount; for 3 segments it is
        // 4, entrySelector is 1 and rangeShift is 2.
        int searchRange = 2 * Integer.highestOneBit(segCount);
        putShort(cmap, p + 8, searchRange);
        putShort(cmap, p + 10, Integer.numberOfTrailingZeros(searchRange / 2));
        putShort(cmap, p + 12, segCount * 2 - searchRange);
        for (int i = 0; i < segCount; i++)
        {
            int[] s = segments.get(i);
            // End codes start right after the header, start codes after the 2-byte pad, and deltas
            // after the start codes.
            putShort(cmap, p + 14 + i * 2, s[1]);
            putShort(cmap, p + 16 + segCount * 2 + i * 2, s[0]);
            putShort(cmap, p + 16 + segCount * 4 + i * 2, s[2]);
        }
        return cmap;
    }

    /**
     * Writes the table directory and the tables, with their checksums and the checksum adjustment of head.
     */
    private static byte[] assemble(TreeMap<String, byte[]> tables)
    {
        int count = tables.size();
        // The tables begin after the 12-byte header and one 16-byte record per table.
        int offset = 12 + count * 16;
        int size = offset;
        for (byte[] t : tables.values())
        {
            // Each table is padded to four bytes, and the zero-filled array supplies the padding.
            size += (t.length + 3) & ~3;
        }
        byte[] out = new byte[size];
        putInt(out, 0, 0x10000);
        putShort(out, 4, count);
        // For 9 tables, searchRange is 128, entrySelector is 3 and rangeShift is 16.
        int searchRange = 16 * Integer.highestOneBit(count);
        putShort(out, 6, searchRange);
        putShort(out, 8, Integer.numberOfTrailingZeros(searchRange / 16));
        putShort(out, 10, count * 16 - searchRange);
        int rec = 12;
        int headOffset = 0;
        // The TreeMap order gives records sorted by tag, with uppercase tags such as OS/2 before
        // lowercase ones.
        for (Map.Entry<String, byte[]> e : tables.entrySet())
        {
            byte[] t = e.getValue();
            for (int i = 0; i < 4; i++)
            {
                out[rec + i] = (byte) e.getKey().charAt(i);
            }
            // Each table's checksum covers only its own bytes, and head's is taken while its
            // adjustment is still zero.
            putInt(out, rec + 4, TableRecord.computeChecksum(t, 0, t.length));
            putInt(out, rec + 8, offset);
            putInt(out, rec + 12, t.length);
            System.arraycopy(t, 0, out, offset, t.length);
            if ("head".equals(e.getKey()))
            {
                headOffset = offset;
            }
            offset += (t.length + 3) & ~3;
            rec += 16;
        }
        // The adjustment is the TrueType format's constant minus the checksum of the whole file,
        // written into head only after every other sum is done.
        putInt(out, headOffset + 8, 0xB1B0AFBA - TableRecord.computeChecksum(out, 0, out.length));
        return out;
    }

    private static void putShort(byte[] b, int p, int v)
    {
        // Stores only the low 16 bits of v, high byte first.
        b[p] = (byte) (v >> 8);
        b[p + 1] = (byte) v;
    }

    private static void putInt(byte[] b, int p, int v)
    {
        // Stores all four bytes of v, high byte first.
        b[p] = (byte) (v >> 24);
        b[p + 1] = (byte) (v >> 16);
        b[p + 2] = (byte) (v >> 8);
        b[p + 3] = (byte) v;
    }
}
