/*
 * Builds an SVG font document for a TrueType font in an in-memory UTF-8 stream and returns it as a
 * string. The constructor writes the XML declaration, an SVG 1.1 doctype, the root svg element, a
 * metadata comment with the current time and an open defs element. Callers then call
 * writeFontElement, writeFontFace, writeMissingGlyph, writeGlyphs and writeKerning, and toSvg
 * closes whatever is still open and decodes the output once. writeFontFace reads the id set by
 * writeFontElement, and writeKerning reads the glyphNames map that writeGlyphs fills. The font and
 * font-face elements go through the XmlWriter API, while glyph and hkern elements are written as
 * raw text with their own indentation.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.xml.XmlWriter;
import com.aspose.page.internal.xml.XmlWriterSettings;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.HexFormatter;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.Int64Utils;
import com.aspose.page.internal.runtime.IntFormatter;
import com.aspose.page.internal.runtime.ShortFormatter;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SvgFontWriter {
    /**
     * Together with defsOpen and fontOpen, tells writeFontElements which end tags are still owed.
     */
    public boolean svgOpen;
    public boolean defsOpen;
    private TrueTypeFont2 font;
    private XmlWriter xmlWriter;
    private ByteStream byteStream;
    /**
     * Shared by all instances; toSvg also uses it to decode the buffered bytes.
     */
    private static CodePageEncoding encoding = CodePageEncoding.getUtf8();
    /**
     * Set once the closing tags are written, so toSvg never writes them a second time.
     */
    public boolean tailWritten = false;
    private String fontId;
    /**
     * Cached output of toSvg; null until the first call.
     */
    private String result;
    public boolean fontOpen;
    /**
     * Kerning table of the font's context; while it is null, no names are recorded and no kerning
     * pairs are collected.
     */
    private KerningTable kerningSource = null;
    private List<KerningPair> kerningPairs = new ArrayList<KerningPair>();
    /**
     * Maps a glyph index to the text that kerning pairs refer to: the encoded character on the
     * cmap path, or the post name on the post path.
     */
    private Dictionary2<Long, String> glyphNames = new Dictionary2<Long, String>();
    /**
     * Set only on the post-name path; it switches hkern attributes from u1/u2 to g1/g2.
     */
    private boolean useUnicode;

    public SvgFontWriter(TrueTypeFont2 font) {
        this.font = font;
        initialize();
    }

    /**
     * The writer targets byteStream, so nothing reaches a string until toSvg flushes and decodes
     * it.
     */
    private void initialize() {
        kerningSource = font.getContext().getKernTable();
        result = null;
        byteStream = new ByteStream();
        XmlWriterSettings settings = new XmlWriterSettings();
        configureWriter(settings);
        xmlWriter = XmlWriter.create(byteStream, settings);
        writeHeader();
    }

    /**
     * After the first call the stream is closed, and only the cached string is returned.
     */
    public String toSvg() {
        if (result == null) {
            if (!tailWritten) {
                writeFontElements();
            }

            try {
                // Flushing first puts all buffered writer output into the array before it is read.
                xmlWriter.flush();
                byteStream.rewind();
                result = encoding.getString(byteStream.toArray());
            } finally {
                byteStream.close();
            }
        }

        return result;
    }

    public CodePageEncoding getEncoding() {
        return encoding;
    }

    /**
     * Leaves svg and defs open; writeFontElements closes them.
     */
    private void writeHeader() {
        xmlWriter.writeStartDocument(false);
        xmlWriter.writeDocType("svg", "-//W3C//DTD SVG 1.1//EN", "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd",
                null);

        xmlWriter.writeStartElement("svg", "http://www.w3.org/2000/svg");
        svgOpen = true;

        xmlWriter.writeAttributeString("xmlns", "xlink", null, "http://www.w3.org/1999/xlink");
        xmlWriter.writeAttributeString("version", "1.1");

        xmlWriter.writeStartElement("metadata");
        xmlWriter.writeComment(StringFormatter.format("Created by Aspose.Font at {0}",
                DateFormatter.now().toString()));
        xmlWriter.writeEndElement();

        xmlWriter.writeStartElement("defs");
        defsOpen = true;

        tailWritten = false;
    }

    /**
     * Closes font, defs and svg, innermost first, putting a raw newline and the indentation for
     * that depth before each end tag.
     */
    private void writeFontElements() {
        if (fontOpen)
        {
            xmlWriter.writeRaw(indentFor(SvgElement.Font));
            xmlWriter.writeEndElement();
        }
        if (defsOpen)
        {
            xmlWriter.writeRaw(indentFor(SvgElement.Defs));
            xmlWriter.writeEndElement();
        }
        if (svgOpen)
        {
            xmlWriter.writeRaw(indentFor(SvgElement.Svg));
            xmlWriter.writeEndElement();
        }
        tailWritten = true;
    }

    /**
     * Indentation applies to elements written through the API; raw glyph and hkern text gets its
     * indentation from indentFor.
     */
    private void configureWriter(XmlWriterSettings settings) {
        settings.setIndent(true);
        settings.setEncoding(encoding);
    }

    /**
     * Leaves the font element open for font-face, glyphs and kerning. Spaces in the id become
     * underscores, so 'My Font' gives 'My_Font', while fontId itself keeps the spaces.
     */
    public void writeFontElement() {
        xmlWriter.writeStartElement("font");
        fontOpen = true;
        fontId = FontMetrics2.getFontId(font);
        xmlWriter.writeAttributeString("id", fontId.replace(' ', '_'));
        // The default advance is truncated, so 612.5 becomes 612.
        int advance = (int) getDefaultAdvance(font);
        xmlWriter.writeAttributeString("horiz-adv-x", IntFormatter.toString(advance));
    }

    /**
     * Must follow writeFontElement, whose fontId is the fallback family name.
     */
    public void writeFontFace() {
        xmlWriter.writeStartElement("font-face");
        String familyName = FontMetrics2.getFamilyName(font);
        if (StringFormatter.isNullOrEmpty(familyName))
        {
            familyName = fontId;
        }
        xmlWriter.writeAttributeString("font-family", familyName);

        xmlWriter.writeAttributeString("font-weight", FontMetrics2.getFontWeight(font));
        xmlWriter.writeAttributeString("units-per-em", Int64Utils.toString(font.getHeadTable().getUnitsPerEm()));

        writeFontStyle();

        double[] ascentRef = {0.0};
        double[] descentRef = {0.0};
        FontMetrics2.getAscentDescent(font, ascentRef, descentRef);
        double ascent = ascentRef[0];
        double descent = descentRef[0];
        // A zero ascent or descent is left out; other values are truncated through int to short,
        // so 880.7 gives 880.
        if (ascent != 0)
        {
            xmlWriter.writeAttributeString("ascent", ShortFormatter.toString((short) (int) ascent));
        }
        if (descent != 0)
        {
            xmlWriter.writeAttributeString("descent", ShortFormatter.toString((short) (int) descent));
        }

        Os2Table os2 = font.getContext().getOs2Table();
        if (os2 != null)
        {
            if (os2.getUsWidthClass() != 0)
            {
                xmlWriter.writeAttributeString("font-stretch",
                        FontMetrics2.toFontStretch(os2.getUsWidthClass()));
            }

            // An all-zero panose is omitted; otherwise each byte is written as a signed decimal,
            // separated by spaces.
            if (hasNonZero(os2.getPanose()))
            {
                xmlWriter.writeAttributeString("panose-1", bytesToString(os2.getPanose()));
            }

            if (os2.getSCapHeight() != 0)
            {
                xmlWriter.writeAttributeString("cap-height", ShortFormatter.toString(os2.getSCapHeight()));
            }

            // x-height is written in every case: the OS/2 value read as unsigned 16 bits, or 1024
            // when that value is zero or there is no OS/2 table.
            if (os2 != null && os2.getSxHeight() != 0)
            {
                xmlWriter.writeAttributeString("x-height",
                        IntFormatter.toString(os2.getSxHeight() & 0xffff));
            }
            else
            {
                xmlWriter.writeAttributeString("x-height",
                        IntFormatter.toString(1024));
            }
        }
        else
        {
            xmlWriter.writeAttributeString("x-height", IntFormatter.toString(1024));
        }

        HeadTable2 head = font.getHeadTable();
        BoundingBox bbox = new BoundingBox(head.getXMin(), head.getYMin(), head.getXMax(), head.getYMax());
        // bbox comes from the head table's limits and is left out when BitFlags.isEmptyBox reports
        // the box empty.
        if (!BitFlags.isEmptyBox(bbox))
        {
            xmlWriter.writeAttributeString("bbox", FontMetricsUtils.formatRect(bbox));
        }

        PostTable post = font.getContext().getPostTable();
        if (post != null)
        {
            if (post.getUnderlineThickness() != 0)
            {
                xmlWriter.writeAttributeString("underline-thickness",
                        ShortFormatter.toString(post.getUnderlineThickness()));
            }
            if (post.getUnderlinePosition() != 0)
            {
                xmlWriter.writeAttributeString("underline-position",
                        ShortFormatter.toString(post.getUnderlinePosition()));
            }
        }

        writeUnicodeRange();

        xmlWriter.writeEndElement();
    }

    /**
     * Glyph 0 is written as missing-glyph with only its advance and outline, and no unicode or
     * name attribute.
     */
    public void writeMissingGlyph() {
        openGlyphElement(true);
        Glyph glyph = font.getGlyph(new GlyphId(0));
        writeGlyphAttributes(glyph);
        closeEmptyElement();
    }

    /**
     * The cmap path is preferred. Fallback happens only when there is no usable subtable or the
     * cmap wrote no glyph. Post-table names are used when a post table exists and hasGlyphNames()
     * returns true; otherwise glyphs are written by index with no name.
     */
    public void writeGlyphs() {
        CmapTable cmap = font.getContext().getCmapTable();
        // writeCmapGlyphs returns true only if it wrote at least one glyph element; it also
        // records names and collects kerning pairs as it goes.
        if (cmap != null && writeCmapGlyphs(cmap))
            return;

        PostTable post = font.getContext().getPostTable();
        if (post != null && post.hasGlyphNames())
        {
            writeGlyphNames(post);
        }
        else
        {
            writeGlyphsByIndex();
        }
    }

    /**
     * Only glyphs recorded in glyphNames during writeGlyphs can take part, so this must follow
     * writeGlyphs. collectKerningPairs appends without clearing the list, and the glyph writers
     * already call it once, so the list is cleared before collecting again.
     */
    public void writeKerning() {
        if (kerningSource != null)
        {
            kerningPairs.clear();
            collectKerningPairs();
        }

        // Without a kerning table the list stays empty and nothing is written.
        for (KerningPair pair : kerningPairs)
        {
            writeKerningPair(pair);
        }
    }

    private boolean writeCmapGlyphs(CmapTable cmap) {
        boolean written = false;

        // One-element arrays act as out-parameters of getSubtable; their results are not used
        // here.
        boolean[] foundRef = {true};
        int[] platformRef = {0};
        int[] encodingRef = {0};

        CmapSubtable subtable = FontMetrics2.getSubtable(cmap, foundRef, platformRef, encodingRef);
        if (subtable == null)
            return false;

        Iterator iterator = subtable.getCodepoints().iterator();
        while (iterator.hasNext())
        {
            long code = (Long) iterator.next();
            long glyphIndex = subtable.getGlyph(code);
            // Codes mapped to glyph 0 are skipped because glyph 0 is written as the missing glyph.
            if (glyphIndex == GlyphId.getZero().getValue())
                continue;

            Glyph glyph = font.getGlyph(new GlyphId(glyphIndex));
            if (glyph == null)
                continue;

            boolean wrote = writeGlyph(glyph, code, glyphIndex);
            // Once any glyph has been written the result stays true, even if later glyphs write
            // nothing.
            if (!written)
            {
                written = wrote;
            }

            if (kerningSource != null)
            {
                // Recorded even when writeGlyph wrote nothing for code 0, with the encoded code as
                // its name.
                glyphNames.put(glyphIndex, encodeChar(code));
            }
        }

        if (kerningSource != null)
        {
            collectKerningPairs();
        }
        return written;
    }

    private void writeGlyphNames(PostTable post) {
        boolean updated = false;

        // Starts at 1 because glyph 0 is the missing glyph; glyphs whose post name equals the
        // not-def name are skipped as well.
        for (long i = 1; i < font.getGlyphCount(); i++)
        {
            String name = post.getGlyphName(i);
            if (GlyphName.getNotDef().getName().equals(name))
                continue;

            Glyph glyph = font.getGlyph(new GlyphId(i));
            if (glyph != null)
            {
                openGlyphElement(false);
                writeGlyphBody(glyph, name, false);
                closeEmptyElement();

                if (!updated)
                {
                    updated = true;
                }

                if (kerningSource != null)
                {
                    glyphNames.put(i, name);
                }
            }
        }

        if (kerningSource != null)
        {
            collectKerningPairs();
            // Makes hkern elements use g1/g2, matching the post names recorded here instead of
            // characters.
            useUnicode = true;
        }
    }

    private void writeGlyphsByIndex() {
        Glyph glyph;
        // This path records nothing in glyphNames and writes no name or unicode attribute.
        for (long i = 1; i < font.getGlyphCount(); i++)
        {
            glyph = font.getGlyph(new GlyphId(i));
            if (glyph != null)
            {
                openGlyphElement(false);
                writeGlyphAttributes(glyph);
                closeEmptyElement();
            }
        }
    }

    /**
     * Writes only the start of the tag, with no closing '>'. Attributes follow as raw text and
     * closeEmptyElement ends the tag, so these three steps must stay in that order.
     */
    private void openGlyphElement(boolean missing) {
        String indent = indentFor(SvgElement.Glyph);
        if (!missing)
        {
            xmlWriter.writeRaw(indent + "<" + "glyph");
        }
        else
        {
            xmlWriter.writeRaw(indent + "<" + "missing-glyph");
        }
    }

    private void closeEmptyElement() {
        xmlWriter.writeRaw(" />");
    }

    private String indentFor(SvgElement element) {
        return "\r\n" + StringFormatter.repeat(' ', indentLevel(element));
    }

    /**
     * Depth is the enum ordinal times two: svg 0, defs 2, font 4, glyph 6. hkern shares the glyph
     * depth because both sit inside font, so reordering SvgElement changes the output.
     */
    private int indentLevel(SvgElement element) {
        if (element == SvgElement.HKern)
        {
            element = SvgElement.Glyph;
        }

        int indent = element.ordinal();
        return indent * 2;
    }

    private void writeGlyphAttributes(Glyph glyph) {
        final String xAdv = "horiz-adv-x";

        xmlWriter.writeRaw(StringFormatter.format(
                " {0}=\"{1}\"", xAdv, DecimalFormatter.format(glyph.getAdvanceWidth())));

        writePathData(glyph);
    }

    /**
     * Code 0 carries no character, so the glyph is written under its post name. Nothing is written
     * when there is no post table or the name is the not-def name.
     */
    private boolean writeGlyph(Glyph glyph, long code, long glyphIndex) {
        if (code == 0)
        {
            PostTable post = font.getContext().getPostTable();
            if (post != null)
            {
                String name = post.getGlyphName(glyphIndex);
                if (!name.equals(GlyphName.getNotDef().getName()))
                {
                    openGlyphElement(false);
                    writeGlyphBody(glyph, name, false);
                    closeEmptyElement();
                    return true;
                }
            }
            return false;
        }
        openGlyphElement(false);
        writeGlyphBody(glyph, encodeChar(code), true);
        closeEmptyElement();
        return true;
    }

    /**
     * unicode selects the attribute, 'unicode' for an encoded character or 'glyph-name' for a post
     * name; the value is written raw as given.
     */
    private void writeGlyphBody(Glyph glyph, String name, boolean unicode) {
        final String unicodeAttr = unicode ? "unicode" : "glyph-name";
        final String horizAdvx = "horiz-adv-x";

        xmlWriter.writeRaw(StringFormatter.format(" {0}=\"{1}\"", unicodeAttr, name));
        xmlWriter.writeRaw(StringFormatter.format(" {0}=\"{1}\"",
                horizAdvx, DecimalFormatter.format(glyph.getAdvanceWidth())));

        writePathData(glyph);
    }

    private void writePathData(Glyph glyph) {
        String d = buildPathData(glyph);
        if (!StringFormatter.isNullOrEmpty(d))
        {
            xmlWriter.writeRaw(StringFormatter.format(" {0}=\"{1}\"", "d", d));
        }
    }

    /**
     * Commands are joined with no separator, so a move, two lines and a close give 'M0 0L100 0L100
     * 100z'. Curve coordinates are truncated to short, so 10.7 gives 10; move and line coordinates
     * are formatted as returned, and other segment types are skipped.
     */
    private String buildPathData(Glyph glyph) {
        StringBuilder builder = new StringBuilder();
        for (Transformable segment : glyph.getPath().getSegments())
        {
            if (segment instanceof MoveSegment)
            {
                MoveSegment move = CastHelper.cast(segment, MoveSegment.class);
                builder.append(StringFormatter.format("M{0} {1}", move.getX(), move.getY()));
            }
            else if (segment instanceof PointTransform)
            {
                PointTransform line = CastHelper.cast(segment, PointTransform.class);
                builder.append(StringFormatter.format("L{0} {1}", line.getX(), line.getY()));
            }
            else if (segment instanceof CurveSegment)
            {
                CurveSegment curve = CastHelper.cast(segment, CurveSegment.class);
                builder.append(StringFormatter.format("C{0} {1} {2} {3} {4} {5}",
                        (short) curve.getX1(),
                        (short) curve.getY1(),
                        (short) curve.getX2(),
                        (short) curve.getY2(),
                        (short) curve.getX3(),
                        (short) curve.getY3()));
            }
            else if (segment instanceof ClosePathSegment)
            {
                builder.append('z');
            }
        }
        return builder.toString();
    }

    /**
     * Codes below 127 are written literally, except the five XML-special characters, which become
     * decimal references, for example '<' gives "&#60;". Code 127 and above become hex references
     * of at least two digits, for example 0xE9 gives "&#xE9;" and 0x20AC gives "&#x20AC;".
     */
    private String encodeChar(long code) {
        if (isAscii(code))
        {
            if (code == '\"' || code == '&' || code == '\'' || code == '<' || code == '>')
            {
                return StringFormatter.format("&#{0};", code);
            }
            return StringFormatter.repeat((char) code, 1);
        }
        else
        {
            return "&#x" + HexFormatter.format((int) code, "X2") + ";";
        }
    }

    private boolean isAscii(long code) {
        return code < 127;
    }

    /**
     * For each recorded glyph, looks up its kerning entries and keeps a pair only when the second
     * glyph, taken from the low 16 bits of the entry key, was also recorded. For example, with
     * glyphs 36 and 57 recorded, an entry for 36 whose key has low bits 57 adds a pair of their
     * names. New pairs are appended; the list is not cleared here.
     */
    private void collectKerningPairs() {
        TrueTypeFontMetrics kerningMap = kerningSource.getPairs();
        Iterator iterator = glyphNames.keySet().iterator();
        while (iterator.hasNext())
        {
            long glyphIndex = (Long) iterator.next();
            int index = kerningMap.glyphIndex(new GlyphId(glyphIndex));

            if (kerningMap.index.containsKey(index))
            {
                MapDictionary indexMap = kerningMap.index.get(index);

                Iterator pairIterator = indexMap.getIndices().iterator();
                while (pairIterator.hasNext())
                {
                    int pairIndex = (Integer) pairIterator.next();
                    if (glyphNames.containsKey((long) (pairIndex & 0xffff)))
                    {
                        // The kerning value is truncated to short.
                        kerningPairs.add(
                                new KerningPair(
                                        glyphNames.get(glyphIndex),
                                        glyphNames.get((long) (pairIndex & 0xffff)),
                                        (short)((KernValue) indexMap.get(pairIndex)).value));
                    }
                }
            }
        }
    }

    private void writeKerningPair(KerningPair pair) {
        String indent = indentFor(SvgElement.HKern);
        xmlWriter.writeRaw(indent + "<" + "hkern");
        writeKerningAttributes(pair);
        closeEmptyElement();
    }

    private void writeKerningAttributes(KerningPair pair) {
        // Names on the cmap path are characters, hence u1/u2; post-path names use g1/g2.
        String u1 = !useUnicode ? "u1" : "g1";
        String u2 = !useUnicode ? "u2" : "g2";

        xmlWriter.writeRaw(StringFormatter.format(" {0}=\"{1}\"", u1, pair.first));
        xmlWriter.writeRaw(StringFormatter.format(" {0}=\"{1}\"", u2, pair.second));
        xmlWriter.writeRaw(StringFormatter.format(" k=\"{0}\"", pair.kerning));
    }

    /**
     * A non-zero fsSelection decides on its own: bit 0 gives italic, else bit 6 gives normal, else
     * bit 9 gives oblique. If none of those bits is set, no style is written and macStyle is not
     * consulted.
     */
    private void writeFontStyle() {
        String fontStyle = "font-style";
        Os2Table os2 = font.getContext().getOs2Table();
        if (os2 != null && os2.getFsSelection() != 0)
        {
            if (BitFlags.isBitSet(os2.getFsSelection(), 0))
            {
                xmlWriter.writeAttributeString(fontStyle, "italic");
            }
            else if (BitFlags.isBitSet(os2.getFsSelection(), 6))
            {
                xmlWriter.writeAttributeString(fontStyle, "normal");
            }
            else if (BitFlags.isBitSet(os2.getFsSelection(), 9))
            {
                xmlWriter.writeAttributeString(fontStyle, "oblique");
            }
            return;
        }

        int macStyle = font.getMacStyle();
        // Fallback: macStyle bit 1 (value 2) means italic. Otherwise the full name is searched
        // case-sensitively from its second character, so 'Sans Italic' gives italic but a name
        // whose only 'Italic' is at its start gives nothing.
        if ((macStyle & 2) != 0)
        {
            xmlWriter.writeAttributeString(fontStyle, "Italic".toLowerCase());
        }
        else if (!StringFormatter.isNullOrEmpty(font.getFullName()))
        {
            if (font.getFullName().indexOf("Italic", 1) != -1)
            {
                    xmlWriter.writeAttributeString(fontStyle, "Italic".toLowerCase());
            }
            else if (font.getFullName().indexOf("oblique", 1) != -1)
            {
                    xmlWriter.writeAttributeString(fontStyle, "oblique");
            }
        }
    }

    /**
     * Each range becomes U+start-end in at least four uppercase hex digits, separated by commas,
     * so 0x20-0x7E and 0xA0-0xFF give 'U+0020-007E,U+00A0-00FF'. No attribute is written when
     * there are no ranges.
     */
    private void writeUnicodeRange() {
        UnicodeRange[] ranges = FontMetrics2.getUnicodeRanges(font);
        if (ranges.length != 0)
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < ranges.length; i++)
            {
                builder.append("U+");
                builder.append(StringFormatter.format("{0}-{1}",
                        Int32Utils.toString(ranges[i].start, "X4"),
                        Int32Utils.toString(ranges[i].end, "X4")));
                if (i != ranges.length - 1)
                {
                    builder.append(',');
                }
            }
            xmlWriter.writeAttributeString("unicode-range", builder.toString());
        }
    }

    private static boolean hasNonZero(byte[] bytes) {
        for (byte n : bytes)
        {
            if (n != 0)
            {
                return true;
            }
        }
        return false;
    }

    private static String bytesToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++)
        {
            builder.append(bytes[i]);
            if (i != bytes.length - 1)
            {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * Prefers the OS/2 average width. Otherwise it takes the mean of the non-zero advances when
     * maxp and hmtx exist, so 500, 0 and 700 give 600. It returns 1000 when those tables are
     * absent or every advance is zero.
     */
    private static double getDefaultAdvance(TrueTypeFont2 font) {
        Os2Table os2 = font.getContext().getOs2Table();
        if (os2 != null && os2.getXAvgCharWidth() != 0)
        {
            return (double) os2.getXAvgCharWidth();
        }

        HorizontalMetricsTable hmtx = font.getContext().getHmtxTable();
        if (font.getContext().getMaxpTable() != null && hmtx != null)
        {
            int total = 0;
            int count = 0;
            for (int i = 0; i < font.getGlyphCount(); i++)
            {
                int advance = FontMetrics2.getAdvanceWidth(font, i);
                if (advance != 0)
                {
                    total += advance;
                    count += 1;
                }
            }

            if (count != 0)
                return (double) total / count;
            else
                return 1000d;
        }
        else
        {
            return 1000d;
        }
    }

    /**
     * The order of the constants sets the indentation depth through indentLevel.
     */
    enum SvgElement {
        Svg, Defs, Font, Glyph, HKern;

        public static SvgElement[] copyValues() {
            return values().clone();
        }

        public static SvgElement parse(String name){
            return Enum.valueOf(SvgElement.class, name);
        }
    }

    /**
     * Holds the two names as recorded in glyphNames, together with the kerning value.
     */
    private class KerningPair {
        public String first;
        public String second;
        public short kerning;

        public KerningPair(String first, String second, short kerning) {
            this.first = first;
            this.second = second;
            this.kerning = kerning;
        }
    }
}// SvgFontWriter
