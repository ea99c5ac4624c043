/*
 * Reads an SVG font document into a TrueTypeFont2. The constructor pulls the stream from the
 * source, rejects a missing or empty one, parses it as XML, resets the font's state and binds the
 * "svgns" prefix to the SVG namespace. Nothing is read into the font until reset() runs. reset()
 * walks svg, defs, font and font-face in that order and copies face metrics into the head, hhea,
 * OS/2 and post tables. It then adds the missing glyph followed by each svgns:glyph child of the
 * font element, and hands the collected glyph names to the post table, while single-code unicode
 * values become cmap mappings.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.regex.Match;
import com.aspose.page.internal.regex.MatchCollection;
import com.aspose.page.internal.regex.Regex;
import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.system.DoubleParser;
import com.aspose.page.internal.runtime.HexFormatter;
import com.aspose.page.internal.system.IntParser;
import com.aspose.page.internal.system.StringUtils;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.xml.ObjectFactory;
import com.aspose.page.internal.xml.XmlAttribute;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlDocumentType;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlException;
import com.aspose.page.internal.xml.XmlNamespaceManager;
import com.aspose.page.internal.xml.XmlDocument;
import com.aspose.page.internal.xml.XmlReaderSettings;
import com.aspose.page.internal.xml.XmlResolver;
import com.aspose.page.internal.xml.XmlStreamReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SvgFontLoader implements StreamSource
{
    /**
     * Parsed document, kept so reset() can walk it after construction.
     */
    private XmlDocument document;
    /**
     * The defs element under the svg root, found in reset() and required by readFont.
     */
    private XmlNode defs;
    /**
     * Built during construction by createNamespaceContext; every selectNodes and selectSingleNode
     * call here depends on it.
     */
    private XmlNamespaceManager namespaces;
    private static final String namespacePrefix = "svgns";
    private static ObjectFactory factory = null;
    private TrueTypeFont2 font;
    /**
     * Length of the source stream in bytes, captured before parsing and returned by length3().
     */
    private long dataSize;
    /**
     * Error reporter taken from the service locator's cache strategy; only the DOCTYPE warning in
     * readDefs uses it.
     */
    private ErrorReporter log;
    /**
     * Maps glyph names to glyph indices; .notdef is entered first, and a later glyph whose name is
     * already present is not recorded.
     */
    private MapDictionary<String, Long> glyphIndexMap = new MapDictionary<String, Long>();
    private boolean loaded = false;
    private static final String digitsPattern = "[\\d\\s]+";
    /**
     * Matches one "U+" entry: group 2 holds the start (up to six hex digits or '?' wildcards after
     * optional leading zeros), and group 4 holds the optional end that follows a '-'.
     */
    private static final String unicodeRangePattern = "([\\s]*[uU]\\+([0]*[0-9aAbBcCdDeEfF\\?]{1,6})([\\s]*[-][\\s]*([0]*[0-9aAbBcCdDeEfF\\?]{1,6}))*)";
    /**
     * Returned when a unicode-range value yields no parsed range, covering 0 to 0x10FFFF.
     */
    private static UnicodeRange fullUnicodeRange = new UnicodeRange(0, 0x10FFFF);
    /**
     * Keyword weights; their positions select the cases of the keyword switch in readFontWeight.
     */
    private static final NameTable fontWeightNames = new NameTable("all", "normal", "bold");
    /**
     * Style keywords compared against the lowercased font-style; positions 0 to 2 pick the
     * Regular, Italic or Oblique suffix in setStyleName.
     */
    private static final NameTable fontStyleNames = new NameTable("normal", "italic", "oblique");
    
    /**
     * Any failure while reading or parsing surfaces as INVALID_FONT_FORMAT: XML errors keep the
     * original exception as the cause, and other exceptions go through the formatted-error path.
     */
    public SvgFontLoader(AbstractStreamSource source, TrueTypeFont2 font)
    {
        XmlDocument xmlDocument = null;

        try
        {
            // Besides returning the stream, getFontData sets log and dataSize as side effects.
            xmlDocument = parseXmlSafely(getFontData(source));
            initialize(xmlDocument, font);
        }
        catch (XmlException xe)
        {
            FontMetricsUtils.throwWithCause(ErrorCode.INVALID_FONT_FORMAT, xe);
        }
        catch (Exception e)
        {
            FontMetricsUtils.throwFormattedError(ErrorCode.INVALID_FONT_FORMAT, e);
        }
    }

    private XmlDocument parseXml(BaseStream stream)
    {
        XmlDocument document = new XmlDocument();
        document.load(stream);
        return document;
    }

    /**
     * DTDs are allowed so a DOCTYPE declaration does not stop loading (readDefs inspects it
     * later), and the reader is given a null resolver.
     */
    private XmlDocument parseXmlSafely(BaseStream stream)
    {
        XmlDocument document = new XmlDocument();

        XmlReaderSettings settings = new XmlReaderSettings();
        settings.setProhibitDtd(false);
        settings.setXmlResolver((XmlResolver) null);

        document.loadReader(XmlStreamReader.create(stream, settings));

        return document;
    }

    /**
     * A null source, or a null or zero-length stream, raises an error; otherwise the stream length
     * is kept for length3().
     */
    private BaseStream getFontData(AbstractStreamSource source)
    {
        if (source == null)
            FontMetricsUtils.throwError(ErrorCode.SOURCE_IS_NULL);

        BaseStream stream = source.getStreamInfo();

        if (stream == null || stream.getLength() == 0)
            FontMetricsUtils.throwError(ErrorCode.EMPTY_STREAM);

        log = ServiceLocator.getInstance().getCacheStrategy().getErrorReporter();
        dataSize = stream.getLength();
        return stream;
    }

    /**
     * The document must be stored before createNamespaceContext runs, because the namespace
     * manager is built on its name table.
     */
    private void initialize(XmlDocument document, TrueTypeFont2 font)
    {
        this.document = document;
        setFont(font);
        createNamespaceContext();
    }

    private void setFont(TrueTypeFont2 font)
    {
        this.font = font;
        font.getContext().getFontState().reset();
        // Limits cmap character codes to 0xFFFF before readGlyph adds any mappings.
        font.getContext().getCmap().setMaxCharCode(0xFFFF);
    }

    @Override
    public long length3()
    {
        return this.dataSize;
    }

    @Override
    public TrueTypeFont2 getFont()
    {
        return font;
    }

    @Override
    public void reset()
    {
        this.defs = readDefs();
        XmlNode fontElement = readFont();
        readFontFace(fontElement);
        loadGlyphs(fontElement);
    }

    /**
     * Queries use the svgns prefix, so only elements in the SVG namespace match; a file whose
     * elements carry no namespace fails the required-child lookups.
     */
    private void createNamespaceContext()
    {
        this.namespaces = new XmlNamespaceManager(document.getNameTable());
        namespaces.addNamespace(namespacePrefix, "http://www.w3.org/2000/svg");
    }

    /**
     * A DOCTYPE other than the SVG 1.1 public and system ids only logs a warning. A root element
     * not named svg is an error, as is a root without a defs child.
     */
    private XmlNode readDefs()
    {
        XmlDocumentType doctype = document.getDocumentType();
        if (doctype == null || !StringUtils.areEqual(doctype.getPublicId(), "-//W3C//DTD SVG 1.1//EN") || !StringUtils.areEqual(doctype.getSystemId(), "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd"))
        {
            log.warn("Incorrect DOCTYPE declaration of SVG font");
        }

        XmlNode root = document.getDocumentElement();
        if (!StringUtils.areEqual(root.getName(), "svg"))
        {
            FontMetricsUtils.throwFormattedError(ErrorCode.INVALID_ROOT_ELEMENT, root.getName());
        }

        return getRequiredChild(document.getDocumentElement(), "defs");
    }

    /**
     * The font element and its id and horiz-adv-x attributes are required. The id becomes the
     * family name, which font-face's font-family may later replace. horiz-adv-x is truncated to a
     * short for the OS/2 average width (512.7 gives 512); an unparsable value leaves the width
     * unchanged.
     */
    private XmlNode readFont()
    {
        XmlNode fontElement = getRequiredChild(defs, "font");

        String id = getRequiredAttribute(fontElement, "id");
        font.setFamilyNameSilently(id);

        double[] longholder = { 0 };
        if (DoubleParser.tryParse(getRequiredAttribute(fontElement, "horiz-adv-x"), longholder))
        {
            font.getContext().getOs2().setAverageCharWidth((short) longholder[0]);
        }
        return fontElement;
    }

    /**
     * Only the font-face element itself is required. Missing or unparsable attributes leave the
     * matching table field as it was, except units-per-em, which falls back to 1000, and the full
     * name, which setStyleName always rewrites.
     */
    private void readFontFace(XmlNode fontElement)
    {
        XmlNode fontFace = getRequiredChild(fontElement, "font-face");

        String s = getAttribute(fontFace, "font-family");
        if (!StringUtils.isNullOrEmpty(s))
            font.setFamilyNameSilently(s);

        s = getAttribute(fontFace, "font-style");
        boolean hasStyle = !StringUtils.isNullOrEmpty(s);
        if (hasStyle)
            font.setStyleNameSilently(s);
        // Called even when font-style is absent, so the full name is reset to the family name
        // alone; it must come after font-family is applied.
        setStyleName(s);

        // Passing hasStyle lets a recognized weight replace the style name with Regular or Bold,
        // but only when a font-style was given.
        readFontWeight(fontFace, hasStyle);

        s = getAttribute(fontFace, "font-stretch");
        if (!StringUtils.isNullOrEmpty(s))
        {
            font.getContext().getOs2().setWidthClass(FontMetrics2.parseWidthClass(s));
        }

        long[] longholder = { 1000 };
        readLongAttribute(fontFace, "units-per-em", longholder);
        font.getContext().getHead().setUnitsPerEm(longholder[0]);

        // shortholder is shared by four attributes, but each setter runs only when its own
        // attribute parsed, so a value left from an earlier attribute is never written.
        short[] shortholder = { 0 };
        if (readShortAttribute(fontFace, "ascent", shortholder))
        {
            font.getContext().getHhea().setAscender(shortholder[0]);
        }
        if (readShortAttribute(fontFace, "descent", shortholder))
        {
            font.getContext().getHhea().setDescender(shortholder[0]);
        }

        if (readShortAttribute(fontFace, "x-height", shortholder))
        {
            font.getContext().getOs2().setXHeight(shortholder[0]);
        }
        if (readShortAttribute(fontFace, "cap-height", shortholder))
        {
            font.getContext().getOs2().setCapHeight(shortholder[0]);
        }

        readBbox(fontFace);
        // Underline values are parsed as doubles and truncated toward zero to shorts, so -75.6
        // gives -75.
        double[] dholder = { 0.0 };
        if (readDoubleAttribute(fontFace, "underline-thickness", dholder))
        {
            font.getContext().getPost().setUnderlineThickness((short) dholder[0]);
        }
        if (readDoubleAttribute(fontFace, "underline-position", dholder))
        {
            font.getContext().getPost().setUnderlinePosition((short) dholder[0]);
        }

        // Null when panose-1 is missing or contains no digits, leaving the OS/2 panose untouched.
        byte[] bytes = readPanose(fontFace, "panose-1");
        if (bytes != null)
        {
            font.getContext().getOs2().setPanose(bytes);
        }
        readUnicodeRange(fontFace, "unicode-range");
    }

    /**
     * A numeric weight is stored as given. When a style was present, 400 and 500 map to Regular
     * and 600 to 800 map to Bold; other numbers keep the style name. Keyword weights are looked up
     * without lowercasing: the first two keywords (all, normal) give 400, bold gives 700, and any
     * other word changes nothing.
     */
    private void readFontWeight(XmlNode fontFace, boolean hasStyle)
    {
        String s = getAttribute(fontFace, "font-weight");
        if (StringUtils.isNullOrEmpty(s))
            return;

        int[] intholder = { 0 };
        if (IntParser.tryParse(s, intholder))
        {
            font.getContext().getOs2().setWeightClass(intholder[0]);
            if (hasStyle)
            {
                switch (intholder[0])
                {
                    case 400:
                    case 500:
                        font.setStyleNameSilently("Regular");
                        break;
                    case 600:
                    case 700:
                    case 800:
                        font.setStyleNameSilently("Bold");
                        break;
                }
            }
        }
        else
        {
            switch (fontWeightNames.indexOf(s))
            {
                case 0:
                case 1:
                    font.getContext().getOs2().setWeightClass(400);
                    if (hasStyle)
                    {
                        font.setStyleNameSilently("Regular");
                    }
                    break;
                case 2:
                    font.getContext().getOs2().setWeightClass(700);
                    if (hasStyle)
                    {
                        font.setStyleNameSilently("Bold");
                    }
                    break;
            }
        }
    }

    /**
     * A bbox that parseRect or setFontBoundingBox rejects with FontStateException is skipped
     * without an error.
     */
    private void readBbox(XmlNode fontFace)
    {
        String s = getAttribute(fontFace, "bbox");
        if (StringUtils.isNullOrEmpty(s))
            return;

        try
        {
            FontMetrics2.setFontBoundingBox(font.getContext().getHead(), FontMetricsUtils.parseRect(s, "SVG"));
        }
        catch (FontStateException ex)
        {
        }
    }

    /**
     * The parsed ranges are folded into the OS/2 unicode-range bit fields.
     */
    private void readUnicodeRange(XmlNode fontFace, String propertyName)
    {
        String s = getAttribute(fontFace, propertyName);
        if (StringUtils.isNullOrEmpty(s))
            return;

        UnicodeRange[] ranges = parseUnicodeRanges(s);
        font.getContext().getOs2().setUnicodeRanges(FontMetrics2.getUnicodeRangeBits(ranges));
    }

    /**
     * Each comma-separated piece may hold several U+ entries, and each matched entry with a start
     * becomes one range; when nothing matches, the whole code space is returned. For example
     * "U+0-7F, U+4??" gives 0x0-0x7F and 0x400-0x4FF.
     */
    private UnicodeRange[] parseUnicodeRanges(String range)
    {
        if (StringUtils.isNullOrEmpty(range))
            return new UnicodeRange[] { fullUnicodeRange };

        String[] valueArr = StringUtils.split(range, ',');
        List<UnicodeRange> ranges = new ArrayList<UnicodeRange>();
        for (String value : valueArr)
        {
            MatchCollection matches = Regex.matches(value, unicodeRangePattern);
            for (int ii = 0; ii < matches.getCount(); ii++)
            {
                Match matchRange = matches.get(ii);
                String start = null;
                String end = null;
                if (matchRange.getGroups().get(0).isSuccess())
                {
                    start = matchRange.getGroups().get(2).toString();
                    end = matchRange.getGroups().get(4).toString();

                    if (!StringUtils.isNullOrEmpty(start))
                    {
                        ranges.add(parseUnicodeRange(start, end));
                    }
                }
            }
        }
        if (ranges.size() == 0)
            return new UnicodeRange[] { fullUnicodeRange };
        return ranges.toArray(new UnicodeRange[0]);
    }

    /**
     * A single value such as U+41 becomes the one-code range 0x41-0x41, while a wildcard value
     * spans its whole block.
     */
    private UnicodeRange parseUnicodeRange(String start, String end)
    {
        int first = parseHex(start, true);
        if (StringUtils.isNullOrEmpty(end))
            end = start;
        int last = parseHex(end, false);
        return new UnicodeRange(first, last);
    }

    // '?' wildcards become 0 at the start of a range and F at its end
    private int parseHex(String value, boolean isStart)
    {
        int fallback = 63;
        if (value.contains(StringUtils.repeat('?', 1)))
        {
            // For "1F6??" the start becomes 0x1F600 and the end 0x1F6FF.
            value = value.replace('?', isStart ? '0' : 'F');
        }
        else
        {
            return Convert.toInt32(value, 16);
        }

        return Convert.toInt32(value, 16);
    }

    /**
     * The missing glyph is read first, so .notdef is added to the font and named before any other
     * glyph.
     */
    private void loadGlyphs(XmlNode fontElement)
    {
        readMissingGlyph(fontElement);
        readGlyphs(fontElement);
        if (glyphIndexMap.size() != 0)
        {
            font.getContext().getPost().setGlyphNames(glyphIndexMap);
        }
    }

    private void readGlyphs(XmlNode fontElement)
    {
        // Selects glyph elements that are direct SVG-namespace children of the font element, in
        // document order; nested glyph elements are not read.
        Iterable<XmlNode> glyphs = fontElement.selectNodes(namespacePrefix + ":glyph", namespaces);

        if (glyphs == null)
            return;

        for (XmlNode svgGlyph : glyphs)
        {
            readGlyph(svgGlyph);
        }
    }

    /**
     * Without a missing-glyph element, FontMetrics2 creates a default .notdef; otherwise the glyph
     * is built from the element's path and advance. In both cases the resulting index is recorded
     * under the .notdef name.
     */
    private void readMissingGlyph(XmlNode fontElement)
    {
        XmlNode missingGlyph = getChild(fontElement, "missing-glyph");
        if (missingGlyph == null)
        {
            long notDefIndex = FontMetrics2.addDefaultNotDefGlyph(font);
            glyphIndexMap.put(GlyphName.getNotDef().getName(), notDefIndex);
            return;
        }

        Glyph glyph = new Glyph();

        String path = getAttribute(missingGlyph, "d");

        if (!StringUtils.isNullOrEmpty(path))
            parseGlyphPath(glyph, path);

        // The advance is read after the path, so a missing horiz-adv-x can fall back to the path's
        // width.
        readAdvance(missingGlyph, glyph);

        long notDefIndex = FontMetrics2.addNotDefGlyph(font, glyph);
        glyphIndexMap.put(GlyphName.getNotDef().getName(), notDefIndex);
    }

    /**
     * Every glyph element is added to the font, even one with no path, name or unicode. A cmap
     * mapping is made only when unicode yields exactly one non-zero code. A ligature such as "fi"
     * (two codes) or a character outside the Basic Multilingual Plane written literally (two
     * UTF-16 units) gets a glyph but no mapping.
     */
    private void readGlyph(XmlNode svgGlyph)
    {
        String name = getAttribute(svgGlyph, "glyph-name");

        Long[] codes = parseUnicodes(getAttribute(svgGlyph, "unicode"));

        Glyph glyph = new Glyph();

        String path = getAttribute(svgGlyph, "d");

        if (!StringUtils.isNullOrEmpty(path))
            parseGlyphPath(glyph, path);

        readAdvance(svgGlyph, glyph);

        int index = font.addGlyph(glyph);

        if (codes.length == 1 && codes[0].longValue() != 0)
            font.getContext().getCmap().addMapping(codes[0].longValue(), index);

        // The first glyph to claim a name keeps it; later duplicates, and any glyph sharing the
        // .notdef entry's name, stay out of the map.
        if (!StringUtils.isNullOrEmpty(name) && !glyphIndexMap.containsKey(name))
            glyphIndexMap.put(name, (long) index);
    }

    private void parseGlyphPath(Glyph glyph, String path)
    {
        SvgGlyphPathParser parser = new SvgGlyphPathParser(path, glyph);
        parser.parsePath();
    }

    /**
     * Turns an SVG unicode attribute into code values, and null or empty gives an empty array. A
     * one-character value returns its UTF-16 code before any splitting, so ";" yields 59. Longer
     * values are split on ';'. A piece starting "&#x" is read as hex; for a piece starting "&#",
     * the text after that prefix goes to HexFormatter.tryParse. Pieces that fail to parse are
     * dropped.
     */
    static Long[] parseUnicodes(String unicodeValue)
    {
        if (StringUtils.isNullOrEmpty(unicodeValue))
            return new Long[0];

        if (unicodeValue.length() == 1)
        {
            return new Long[] { (long) unicodeValue.charAt(0) };
        }

        String[] values = StringUtils.split(unicodeValue, ';');

        List<Long> codes = new ArrayList<Long>();
        for (int ii = 0; ii < values.length; ii++)
        {
            String value = StringUtils.trim(values[ii]);

            if (StringUtils.isNullOrEmpty(value))
            {
                // Empty pieces come from a trailing ';' or blank entries; "&#x41;" splits into
                // "&#x41" and "".
                if (ii == values.length - 1)
                    break;
                continue;
            }

            if (value.charAt(0) == '&' && value.length() >= 3 && value.charAt(1) == '#')
            {
                boolean hex = value.charAt(2) == 'x';
                if (hex)
                {
                    if (value.length() > 3)
                    {
                        try
                        {
                            // The split has already removed the ';', so the text after the
                            // three-character "&#x" prefix is the hex number; an invalid one is
                            // silently dropped.
                            codes.add(Convert.toInt64(StringUtils.substring(value, 3, value.length() - 3), 16));
                        }
                        catch (Exception ex)
                        {
                        }
                    }
                }
                else
                {
                    long[] longholder = { 0 };
                    if (HexFormatter.tryParse(StringUtils.substring(value, 2, value.length() - 2), longholder))
                    {
                        codes.add(longholder[0]);
                    }
                }
            }
            else
            {
                // Literal characters count only in the first piece, one code per UTF-16 unit, so
                // "ab;c" gives 97 and 98 only, and "A;B" gives just 65.
                if (ii == 0)
                    codes.addAll(Arrays.asList(charsToCodes(value.toCharArray())));
            }
        }
        return codes.toArray(new Long[0]);
    }

    private static Long[] charsToCodes(char[] chars)
    {
        Long[] codes = new Long[chars.length];
        for (int ii = 0; ii < chars.length; ++ii)
            codes[ii] = (long) chars[ii];
        return codes;
    }

    /**
     * An explicit horiz-adv-x wins. Otherwise a glyph with path points gets the width of its
     * bounding box (x from -20 to 480 gives 500), and an empty glyph keeps the default advance of
     * a new Glyph.
     */
    private void readAdvance(XmlNode svgGlyph, Glyph glyph)
    {
        double[] longholder = { 0.0 };
        if (DoubleParser.tryParse(getAttribute(svgGlyph, "horiz-adv-x"), longholder))
            glyph.setAdvanceWidth(longholder[0]);
        else if (glyph.getPath().getPoints().size() != 0)
        {
            BoundingBox bounds = new BoundingBox();
            glyph.computeBounds(bounds);
            glyph.setAdvanceWidth(Math.abs(bounds.getXMax() - bounds.getXMin()));
        }
    }

    /**
     * Takes the first SVG-namespace child with the given name and raises MISSING_ELEMENT naming
     * the child when there is none; getChild below does the same lookup but returns null instead.
     */
    private XmlNode getRequiredChild(XmlNode parent, String childName)
    {
        XmlNode child = parent.selectSingleNode(namespacePrefix + ":" + childName, namespaces);
        if (child == null)
        {
            FontMetricsUtils.throwFormattedError(ErrorCode.MISSING_ELEMENT, childName);
        }
        return child;
    }

    private XmlNode getChild(XmlNode parent, String childName)
    {
        XmlNode child = parent.selectSingleNode(namespacePrefix + ":" + childName, namespaces);
        return child;
    }

    /**
     * Attributes are looked up by their plain name; a missing one raises MISSING_ATTRIBUTE, naming
     * both the attribute and its element.
     */
    private String getRequiredAttribute(XmlNode parent, String attributeName)
    {
        XmlAttribute att = parent.getAttributes().getNamedItem(attributeName);
        if (att == null)
        {
            FontMetricsUtils.throwFormattedError(ErrorCode.MISSING_ATTRIBUTE, attributeName, parent.getName());
        }
        return att.getValue();
    }

    /**
     * Returns null for a missing attribute, which every caller treats like an empty value.
     */
    private String getAttribute(XmlNode parent, String attributeName)
    {
        XmlAttribute att = parent.getAttributes().getNamedItem(attributeName);
        if (att == null)
            return null;
        return att.getValue();
    }

    /**
     * Returns false and leaves the holder untouched when the attribute is missing, empty or
     * rejected by HexFormatter.tryParse, so the caller's preset default survives.
     */
    private boolean readLongAttribute(XmlNode parent, String attributeName, long[] longholder)
    {
        String sValue = getAttribute(parent, attributeName);
        if (StringUtils.isNullOrEmpty(sValue))
        {
            return false;
        }
        long[] lvalue = { 0 };

        if (!HexFormatter.tryParse(sValue, lvalue))
        {
            return false;
        }
        longholder[0] = lvalue[0];
        return true;
    }

    /**
     * Short.parseShort accepts only plain integers from -32768 to 32767, so a value such as
     * "800.5" or "40000" is treated as absent.
     */
    private boolean readShortAttribute(XmlNode parent, String attributeName, short[] shortholder)
    {
        String sValue = getAttribute(parent, attributeName);
        if (StringUtils.isNullOrEmpty(sValue))
        {
            return false;
        }
        try
        {
            short shr = Short.parseShort(sValue);
            shortholder[0] = shr;
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

    /**
     * Follows the same contract as readLongAttribute, but parses with DoubleParser.
     */
    private boolean readDoubleAttribute(XmlNode parent, String attributeName, double[] dholder)
    {
        String sValue = getAttribute(parent, attributeName);
        if (StringUtils.isNullOrEmpty(sValue))
            return false;
        double[] dbvalue = { 0.0 };
        if (!DoubleParser.tryParse(sValue, dbvalue))
        {
            return false;
        }
        dholder[0] = dbvalue[0];
        return true;
    }

    /**
     * Only the first run of digits and whitespace is used, so "2 11 6 x 4" yields 2, 11 and 6. The
     * result always has ten bytes: values past the tenth are dropped and unfilled slots stay 0.
     */
    private byte[] readPanose(XmlNode fontElement, String attributeName)
    {
        String value = getAttribute(fontElement, attributeName);
        if (StringUtils.isNullOrEmpty(value))
            return null;
        Match m = new Regex(digitsPattern).match(value);
        if (!m.isSuccess())
            return null;
        String[] values = StringUtils.splitWithOptions(StringUtils.trim(m.getGroups().get(0).toString()), new char[] {
                ' ' }, (short) 1);
        byte[] panose = new byte[10];
        int ne = values.length > 10 ? 10 : values.length;
        for (int ii = 0; ii < ne; ++ii)
        {
            // One- or two-digit values go straight through Convert.toByte. Longer ones are kept
            // only below 256, so 255 is stored as the signed byte -1, while 300, or a value that
            // fails to parse, leaves the slot at 0.
            if (values[ii].length() < 3)
            {
                panose[ii] = Convert.toByte(values[ii]);
            }
            else
            {
                try
                {
                    int i = Convert.parseInt32(values[ii]);
                    if (i < 256)
                        panose[ii] = (byte) i;
                }
                catch (Exception ex4)
                {
                }
            }
        }
        return panose;
    }

    /**
     * Builds the full name from the current family name plus a suffix chosen by the lowercased
     * style. Family Sans with style Italic gives Sans-Italic, while a missing or unrecognized
     * style leaves just Sans.
     */
    private void setStyleName(String styleName)
    {
        String fullName = font.getFamilyName();
        if (!StringUtils.isNullOrEmpty(styleName))
        {
            switch (fontStyleNames.indexOf(styleName.toLowerCase()))
            {
                case 0:
                    fullName += StringUtils.format("-{0}", new Object[] { "Regular" });
                    break;
                case 1:
                    fullName += StringUtils.format("-{0}", new Object[] { "Italic" });
                    break;
                case 2:
                    fullName += StringUtils.format("-{0}", new Object[] { "Oblique" });
                    break;
            }
        }
        font.setFullNameSilently(fullName);
    }

    /**
     * Creates the SvgObjectFactory on the first call and returns that same instance on later
     * calls.
     */
    public static ObjectFactory getFactory()
    {
        if (null == factory)
        {
            factory = new SvgObjectFactory();
        }
        return factory;
    }
}
