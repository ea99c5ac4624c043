/*
 * Holds a parsed CFF font's names, strings, charstrings, subroutines and CID font-DICT data in
 * package-visible fields. Every glyph lookup, by index, name or key, ends in getGlyph, which
 * decodes a charstring once through CharStringDecoder and caches the glyph. The decoder runs Type
 * 2 operators on a fixed operand stack, recursing into local or global subroutines, and appends
 * move, line, curve and close segments to the glyph's path. Glyph names come from SIDs: the
 * standard strings first, then the font's own String INDEX.
 */
package com.aspose.page.internal.font2;

import java.util.HashMap;
import java.util.Map;

/**
 * A font program in the Compact Font Format (Adobe Technical Note 5176), read by CffFontBuilder.
 * Glyph outlines are decoded from the Type 2 charstrings (Adobe Technical Note 5177) on first use.
 */
public class CffFont extends Font2 {
    /** The 391 standard strings (SIDs 0 to 390) of the CFF specification. */
    private static final String[] STANDARD_STRINGS = (
            ".notdef space exclam quotedbl numbersign dollar percent ampersand quoteright parenleft "
            + "parenright asterisk plus comma hyphen period slash zero one two three four five six seven eight "
            + "nine colon semicolon less equal greater question at A B C D E F G H I J K L M N O P Q R S T U V "
            + "W X Y Z bracketleft backslash bracketright asciicircum underscore quoteleft a b c d e f g h i j "
            + "k l m n o p q r s t u v w x y z braceleft bar braceright asciitilde exclamdown cent sterling "
            + "fraction yen florin section currency quotesingle quotedblleft guillemotleft guilsinglleft "
            + "guilsinglright fi fl endash dagger daggerdbl periodcentered paragraph bullet quotesinglbase "
            + "quotedblbase quotedblright guillemotright ellipsis perthousand questiondown grave acute "
            + "circumflex tilde macron breve dotaccent dieresis ring cedilla hungarumlaut ogonek caron emdash "
            + "AE ordfeminine Lslash Oslash OE ordmasculine ae dotlessi lslash oslash oe germandbls onesuperior "
            + "logicalnot mu trademark Eth onehalf plusminus Thorn onequarter divide brokenbar degree thorn "
            + "threequarters twosuperior registered minus eth multiply threesuperior copyright Aacute "
            + "Acircumflex Adieresis Agrave Aring Atilde Ccedilla Eacute Ecircumflex Edieresis Egrave Iacute "
            + "Icircumflex Idieresis Igrave Ntilde Oacute Ocircumflex Odieresis Ograve Otilde Scaron Uacute "
            + "Ucircumflex Udieresis Ugrave Yacute Ydieresis Zcaron aacute acircumflex adieresis agrave aring "
            + "atilde ccedilla eacute ecircumflex edieresis egrave iacute icircumflex idieresis igrave ntilde "
            + "oacute ocircumflex odieresis ograve otilde scaron uacute ucircumflex udieresis ugrave yacute "
            + "ydieresis zcaron exclamsmall Hungarumlautsmall dollaroldstyle dollarsuperior ampersandsmall "
            + "Acutesmall parenleftsuperior parenrightsuperior twodotenleader onedotenleader zerooldstyle "
            + "oneoldstyle twooldstyle threeoldstyle fouroldstyle fiveoldstyle sixoldstyle sevenoldstyle "
            + "eightoldstyle nineoldstyle commasuperior threequartersemdash periodsuperior questionsmall "
            + "asuperior bsuperior centsuperior dsuperior esuperior isuperior lsuperior msuperior nsuperior "
            + "osuperior rsuperior ssuperior tsuperior ff ffi ffl parenleftinferior parenrightinferior "
            + "Circumflexsmall hyphensuperior Gravesmall Asmall Bsmall Csmall Dsmall Esmall Fsmall Gsmall "
            + "Hsmall Ismall Jsmall Ksmall Lsmall Msmall Nsmall Osmall Psmall Qsmall Rsmall Ssmall Tsmall "
            + "Usmall Vsmall Wsmall Xsmall Ysmall Zsmall colonmonetary onefitted rupiah Tildesmall "
            + "exclamdownsmall centoldstyle Lslashsmall Scaronsmall Zcaronsmall Dieresissmall Brevesmall "
            + "Caronsmall Dotaccentsmall Macronsmall figuredash hypheninferior Ogoneksmall Ringsmall "
            + "Cedillasmall questiondownsmall oneeighth threeeighths fiveeighths seveneighths onethird "
            + "twothirds zerosuperior foursuperior fivesuperior sixsuperior sevensuperior eightsuperior "
            + "ninesuperior zeroinferior oneinferior twoinferior threeinferior fourinferior fiveinferior "
            + "sixinferior seveninferior eightinferior nineinferior centinferior dollarinferior periodinferior "
            + "commainferior Agravesmall Aacutesmall Acircumflexsmall Atildesmall Adieresissmall Aringsmall "
            + "AEsmall Ccedillasmall Egravesmall Eacutesmall Ecircumflexsmall Edieresissmall Igravesmall "
            + "Iacutesmall Icircumflexsmall Idieresissmall Ethsmall Ntildesmall Ogravesmall Oacutesmall "
            + "Ocircumflexsmall Otildesmall Odieresissmall OEsmall Oslashsmall Ugravesmall Uacutesmall "
            + "Ucircumflexsmall Udieresissmall Yacutesmall Thornsmall Ydieresissmall 001.000 001.001 001.002 "
            + "001.003 Black Bold Book Light Medium Regular Roman Semibold").split(" ");

    private final FontDefinition source;
    String fontName;
    String fullName;
    String familyName;
    String weight;
    /**
     * The String INDEX entries; SID 391 maps to index 0 here, as getString shows.
     */
    String[] strings = new String[0];
    /**
     * One charstring per glyph; its length is the glyph count and the bound getGlyph checks
     * indexes against.
     */
    byte[][] charStrings = new byte[0][];
    /**
     * Subroutines reached by callgsubr from any glyph; the bias added to their numbers comes from
     * this array's length.
     */
    byte[][] globalSubrs = new byte[0][];
    /**
     * Subroutines for callsubr when no font DICT is chosen for the glyph, which covers every
     * non-CID font.
     */
    byte[][] localSubrs = new byte[0][];
    /** CIDFonts: the local subrs and widths of each font DICT, and the font DICT of each glyph. */
    byte[][][] fdLocalSubrs;
    /**
     * Indexed by font DICT number alongside fdLocalSubrs; the decoder reads these only when that
     * number is within fdLocalSubrs.
     */
    double[] fdDefaultWidth;
    double[] fdNominalWidth;
    /**
     * The font DICT number of each glyph; consulted only when cid is set and the glyph index falls
     * inside the array.
     */
    int[] fdSelect;
    /** The SID (or CID) of each glyph. */
    int[] charset = new int[0];
    /**
     * The advance used when a charstring gives no width; when it gives one, nominalWidthX is added
     * to it, so nominal 500 and a width operand of 20 give 520.
     */
    double defaultWidthX;
    double nominalWidthX;
    /**
     * A 1/1000 scale, so a 500-unit advance maps to 0.5 in text space.
     */
    double[] fontMatrix = { 0.001, 0, 0, 0.001, 0, 0 };
    BoundingBox fontBBox = new BoundingBox();
    boolean cid;
    /**
     * Name-to-index map, built on the first getGlyphIndex call and then kept as is, so later
     * changes to charset or strings are not reflected.
     */
    private Map<String, Integer> glyphIndexes;
    /** The font's parts as written: name, Top DICT values, charstrings, charset, Private DICT. */
    final CffHeader header = new CffHeader();
    /** The record the glyphs of this font name as their source, so copies can tell them apart. */
    private final TableRecord glyphRecord = new TableRecord();
    /** The font's data: Top DICT values, charset, Private DICT, INDEXes and font DICTs. */
    final FontTable2 data = new FontTable2();
    /**
     * Decoded glyphs by index, filled lazily by getGlyph while holding this object's lock.
     */
    private final Map<Integer, Glyph> glyphs = new HashMap<Integer, Glyph>();

    CffFont(FontDefinition source) {
        this.source = source;
    }

    @Override
    public FontFormat2 getFormat() {
        return FontFormat2.CFF;
    }

    @Override
    public FontDefinition getSource() {
        return source;
    }

    public CffHeader getTable() {
        return header;
    }

    public FontTable2 getData() {
        return data;
    }

    /** The String INDEX of the font (see FontTable2.getOffsets). */
    public FontTable2 getStrings() {
        return data;
    }

    public FontTable2 getStringIndex() {
        return data;
    }

    /** How strings are added: an existing equal string is reused. */
    public Options getOptions() {
        return OPTIONS;
    }

    private static final Options OPTIONS = new Options();

    /** Options of building CFF data. */
    public static final class Options {
        public StringAddMode getAddMode() {
            return StringAddMode.SearchForDuplicates;
        }
    }

    public FontTable2 getParams() {
        return data;
    }

    /** The font information: see getBoundingBox. */
    public CffFont getFontInfo() {
        return this;
    }

    /** The FontBBox of the font. */
    public BoundingBox getBoundingBox() {
        return fontBBox;
    }

    /** Writes the font as CFF data to the stream. */
    public void write(com.aspose.page.internal.io.ByteStream stream) {
        FontSaver.createSaver(this, stream, 0).save();
    }

    /** True when the font was read from font data, which saving copies unchanged. */
    public boolean isRawData() {
        return source != null && source.getSources().length > 0;
    }

    /** The PostScript name from the Name INDEX. */
    public String getFontName() {
        return fontName;
    }

    @Override
    public String getFullName() {
        // Falls back to the Name INDEX name when no full name was set.
        return fullName != null ? fullName : fontName;
    }

    @Override
    public String getFamilyName() {
        return familyName;
    }

    public boolean isCid() {
        return cid;
    }

    public double[] getFontMatrix() {
        return fontMatrix;
    }

    @Override
    public int getGlyphCount() {
        // Counts charstrings rather than charset entries, so the index range matches what getGlyph
        // accepts.
        return charStrings.length;
    }

    /** The string with the given SID: a standard string or one of the String INDEX. */
    String getString(int sid) {
        // SIDs below 391 come from the standard table, so SID 1 is space; SID 391 is the first
        // String INDEX entry.
        if (sid < STANDARD_STRINGS.length) {
            return STANDARD_STRINGS[sid];
        }
        int i = sid - STANDARD_STRINGS.length;
        // A SID past the end of the String INDEX yields null, which getGlyphIndex then uses as a
        // map key.
        return i < strings.length ? strings[i] : null;
    }

    /** The strings of the font by SID. */
    public Object getStringSource() {
        // A new StringTable wrapping this font is made on each call.
        return new StringTable(this);
    }

    /** The index of the glyph with the given name (CIDFonts: "cidN"), or -1. */
    public int getGlyphIndex(String name) {
        if (glyphIndexes == null) {
            Map<String, Integer> map = new HashMap<String, Integer>();
            // Walking from the last glyph down lets a lower index overwrite a higher one, so with
            // duplicate names the first glyph wins; CID fonts are keyed as "cid" plus the CID,
            // such as cid42.
            for (int gid = charset.length - 1; gid >= 0; gid--) {
                map.put(cid ? "cid" + charset[gid] : getString(charset[gid]), gid);
            }
            glyphIndexes = map;
        }
        Integer gid = glyphIndexes.get(name);
        // An unknown name gives -1, which getGlyphByName turns into null.
        return gid != null ? gid : -1;
    }

    public Glyph getGlyphByName(String name) {
        int gid = getGlyphIndex(name);
        return gid >= 0 ? getGlyph(gid) : null;
    }

    @Override
    public Glyph getGlyphByKey(Glyph2 key) {
        // A glyph id is preferred when the key offers both forms; a key with neither gives null.
        GlyphId id = key.asGlyphId();
        if (id != null) {
            return getGlyph(id.getValue());
        }
        GlyphName name = key.asName();
        return name != null ? getGlyphByName(name.getName()) : null;
    }

    /** The glyph with the given index, or null when there is none. */
    public synchronized Glyph getGlyph(long gid) {
        // The range check runs before the int casts, so a long beyond int range is rejected
        // instead of wrapping into a valid index.
        if (gid < 0 || gid >= charStrings.length) {
            return null;
        }
        // The method is synchronized so two threads do not decode the same glyph twice or update
        // the HashMap at once, which HashMap does not support.
        Glyph glyph = glyphs.get((int) gid);
        if (glyph == null) {
            glyph = new CharStringDecoder((int) gid).decode();
            glyphs.put((int) gid, glyph);
        }
        return glyph;
    }

    /** Converts the font to a TrueType font. */
    @Override
    public Font2 convert(FontFormat2 format) {
        return ServiceLocator.getInstance().getFallbackStrategy().createWriter(this, FontFormat.TTF).getFontFile();
    }

    /**
     * Subroutine numbers are stored minus this bias: fewer than 1240 subrs use 107, fewer than
     * 33900 use 1131, else 32768. With 10 subrs an operand of -107 calls subr 0.
     */
    private static int bias(int count) {
        return count < 1240 ? 107 : (count < 33900 ? 1131 : 32768);
    }

    /** Runs one Type 2 charstring and builds the glyph outline. */
    private final class CharStringDecoder {
        private final int gid;
        private final byte[][] subrs;
        private final double defaultWidth;
        private final double nominalWidth;
        /**
         * Operand stack of 48 entries; number pushes, dup and random past the end are dropped
         * without error.
         */
        private final double[] stack = new double[48];
        /**
         * Storage for put and get, 32 slots; an out-of-range index is ignored by put and read as 0
         * by get.
         */
        private final double[] transient_ = new double[32];
        private int sp;
        /**
         * Stems declared so far across all hint operators; hintmask and cntrmask use it to know
         * how many mask bytes follow.
         */
        private int stems;
        /**
         * Set by the first stack-clearing operator, after which no width can be taken.
         */
        private boolean widthDone;
        private double width;
        private double x;
        private double y;
        /**
         * True from a move until the contour is closed, so closePath adds a close segment only
         * once.
         */
        private boolean open;
        private final Glyph glyph = new Glyph();
        private final TransformableList path = glyph.getPath().getSegments();
        /**
         * Subroutine nesting level, raised on each run call and lowered by return or at the end of
         * the code.
         */
        private int depth;
        /**
         * Set by endchar; stops the loops of every nested run so no later bytes of any caller are
         * read.
         */
        private boolean ended;

        CharStringDecoder(int gid) {
            this.gid = gid;
            // A font DICT is chosen only for CID fonts whose fdSelect covers this glyph; -1
            // selects the top-level subrs and widths.
            int fd = cid && fdSelect != null && gid < fdSelect.length ? fdSelect[gid] : -1;
            if (fd >= 0 && fdLocalSubrs != null && fd < fdLocalSubrs.length) {
                subrs = fdLocalSubrs[fd];
                defaultWidth = fdDefaultWidth[fd];
                nominalWidth = fdNominalWidth[fd];
            } else {
                subrs = localSubrs;
                defaultWidth = defaultWidthX;
                nominalWidth = nominalWidthX;
            }
            // The default width stays when no operator supplies an extra width operand.
            width = defaultWidth;
        }

        Glyph decode() {
            // Runs the glyph's charstring, then closes any contour left open when the code ends
            // without endchar.
            run(charStrings[gid]);
            closePath();
            setOutlineMetrics(glyph, width);
            // The source ties the glyph to this font's record, its index and its raw charstring
            // bytes.
            glyph.setSource(new Glyph.GlyphSource(glyphRecord, new GlyphId(gid), charStrings[gid]));
            return glyph;
        }

        /** Takes the width from the stack when the operator got one argument more than it uses. */
        private void width(boolean extra) {
            // Only the first hint, move or endchar operator may carry the width; rmoveto with
            // operands 30, 10, 20 sets width to nominal + 30 and moves by 10, 20.
            if (!widthDone) {
                if (extra && sp > 0) {
                    width = nominalWidth + stack[0];
                    // Shifts the remaining operands down one place so the operator finds its own
                    // operands from index 0.
                    System.arraycopy(stack, 1, stack, 0, --sp);
                }
                widthDone = true;
            }
        }

        private void moveTo(double dx, double dy) {
            // A move starts a new contour, so the open one is closed first.
            closePath();
            x += dx;
            y += dy;
            path.add(new MoveSegment(x, y));
            open = true;
        }

        private void lineTo(double dx, double dy) {
            x += dx;
            y += dy;
            path.add(new PointTransform(x, y));
        }

        private void curveTo(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3) {
            // Each point is relative to the one before it: from (0,0) with deltas 10,0 then 10,10
            // then 0,10 the controls are (10,0) and (20,10) and the end is (20,20).
            double x1 = x + dx1, y1 = y + dy1, x2 = x1 + dx2, y2 = y1 + dy2;
            x = x2 + dx3;
            y = y2 + dy3;
            path.add(new CurveSegment(x1, y1, x2, y2, x, y));
        }

        private void closePath() {
            if (open) {
                path.add(new ClosePathSegment(x, y));
                open = false;
            }
        }

        private void run(byte[] code) {
            // Nesting past 10 levels throws, so a subroutine that calls itself cannot recurse
            // without limit.
            if (++depth > 10) {
                throw new FontFormatException("CFF subroutines nest too deep");
            }
            int i = 0;
            while (i < code.length && !ended) {
                int b0 = code[i++] & 0xFF;
                // Byte 28 and bytes 32 to 255 start operands; the other values below 32 are
                // operators.
                if (b0 >= 32 || b0 == 28) {
                    double v;
                    if (b0 == 28) {
                        // Byte 28 reads a signed 16-bit integer from the next two bytes.
                        v = (short) (((code[i] & 0xFF) << 8) | (code[i + 1] & 0xFF));
                        i += 2;
                    } else if (b0 <= 246) {
                        // One-byte form: 139 is 0, 32 is -107 and 246 is 107.
                        v = b0 - 139;
                    } else if (b0 <= 250) {
                        // Two-byte positive form covering 108 to 1131: 247 followed by 0 gives
                        // 108.
                        v = (b0 - 247) * 256 + (code[i++] & 0xFF) + 108;
                    } else if (b0 <= 254) {
                        // Two-byte negative form: 251 followed by 0 gives -108.
                        v = -(b0 - 251) * 256 - (code[i++] & 0xFF) - 108;
                    } else {
                        // Byte 255 reads a signed 16.16 fixed value, so 0x00018000 is 1.5.
                        v = (((code[i] & 0xFF) << 24) | ((code[i + 1] & 0xFF) << 16) | ((code[i + 2] & 0xFF) << 8)
                                | (code[i + 3] & 0xFF)) / 65536.0;
                        i += 4;
                    }
                    if (sp < stack.length) {
                        stack[sp++] = v;
                    }
                    continue;
                }
                switch (b0) {
                    case 1: // hstem
                    case 3: // vstem
                    case 18: // hstemhm
                    case 23: // vstemhm
                        // Stem hints come in pairs, so an odd operand count means the first one is
                        // the width.
                        width(sp % 2 == 1);
                        stems += sp / 2;
                        sp = 0;
                        break;
                    case 19: // hintmask
                    case 20: // cntrmask
                        width(sp % 2 == 1);
                        stems += sp / 2;
                        sp = 0;
                        // The mask has one bit per stem rounded up to whole bytes, so 9 stems skip
                        // 2 bytes; stems given just before the mask are counted first.
                        i += (stems + 7) / 8;
                        break;
                    case 21: // rmoveto
                        // rmoveto takes 2 operands and hmoveto and vmoveto take 1; one more means
                        // a width precedes them.
                        width(sp > 2);
                        moveTo(stack[0], stack[1]);
                        sp = 0;
                        break;
                    case 22: // hmoveto
                        width(sp > 1);
                        moveTo(stack[0], 0);
                        sp = 0;
                        break;
                    case 4: // vmoveto
                        width(sp > 1);
                        moveTo(0, stack[0]);
                        sp = 0;
                        break;
                    case 5: // rlineto
                        // Operands are taken in pairs; an odd trailing one is ignored.
                        for (int k = 0; k + 1 < sp; k += 2) {
                            lineTo(stack[k], stack[k + 1]);
                        }
                        sp = 0;
                        break;
                    case 6: // hlineto
                    case 7: // vlineto
                        for (int k = 0; k < sp; k++) {
                            // hlineto starts horizontal and vlineto vertical, then they alternate:
                            // hlineto 10 20 draws right 10, then up 20.
                            boolean horizontal = (k % 2 == 0) == (b0 == 6);
                            lineTo(horizontal ? stack[k] : 0, horizontal ? 0 : stack[k]);
                        }
                        sp = 0;
                        break;
                    case 8: // rrcurveto
                        for (int k = 0; k + 5 < sp; k += 6) {
                            curveTo(stack[k], stack[k + 1], stack[k + 2], stack[k + 3], stack[k + 4], stack[k + 5]);
                        }
                        sp = 0;
                        break;
                    case 24: { // rcurveline
                        int k = 0;
                        // Curves take six operands each until only the final two remain for the
                        // line; 8 operands give one curve then one line.
                        for (; k + 5 < sp - 2; k += 6) {
                            curveTo(stack[k], stack[k + 1], stack[k + 2], stack[k + 3], stack[k + 4], stack[k + 5]);
                        }
                        lineTo(stack[k], stack[k + 1]);
                        sp = 0;
                        break;
                    }
                    case 25: { // rlinecurve
                        int k = 0;
                        // Lines take pairs until six operands remain for the closing curve; 10
                        // operands give two lines then a curve.
                        for (; k + 1 < sp - 6; k += 2) {
                            lineTo(stack[k], stack[k + 1]);
                        }
                        curveTo(stack[k], stack[k + 1], stack[k + 2], stack[k + 3], stack[k + 4], stack[k + 5]);
                        sp = 0;
                        break;
                    }
                    case 26: { // vvcurveto
                        int k = 0;
                        double dx1 = 0;
                        // An odd count carries a leading dx1 that only the first curve uses.
                        if (sp % 2 == 1) {
                            dx1 = stack[k++];
                        }
                        for (; k + 3 < sp; k += 4) {
                            curveTo(dx1, stack[k], stack[k + 1], stack[k + 2], 0, stack[k + 3]);
                            dx1 = 0;
                        }
                        sp = 0;
                        break;
                    }
                    case 27: { // hhcurveto
                        int k = 0;
                        double dy1 = 0;
                        // An odd count carries a leading dy1 that only the first curve uses.
                        if (sp % 2 == 1) {
                            dy1 = stack[k++];
                        }
                        for (; k + 3 < sp; k += 4) {
                            curveTo(stack[k], dy1, stack[k + 1], stack[k + 2], stack[k + 3], 0);
                            dy1 = 0;
                        }
                        sp = 0;
                        break;
                    }
                    case 30: // vhcurveto
                    case 31: { // hvcurveto
                        boolean horizontal = b0 == 31;
                        int k = 0;
                        while (k + 3 < sp) {
                            // Only a final group of five carries the extra value, which becomes
                            // that curve's last cross-axis delta; otherwise it is 0.
                            double last = (sp - k == 5) ? stack[k + 4] : 0;
                            if (horizontal) {
                                curveTo(stack[k], 0, stack[k + 1], stack[k + 2], last, stack[k + 3]);
                            } else {
                                curveTo(0, stack[k], stack[k + 1], stack[k + 2], stack[k + 3], last);
                            }
                            // Each group of four switches the start tangent between horizontal and
                            // vertical.
                            horizontal = !horizontal;
                            k += 4;
                        }
                        sp = 0;
                        break;
                    }
                    case 10: // callsubr
                    case 29: { // callgsubr
                        byte[][] table = b0 == 10 ? subrs : globalSubrs;
                        // Pops the subroutine number and adds the bias; a number outside the table
                        // skips the call. Operands still on the stack stay there for the
                        // subroutine to use.
                        int index = (int) stack[--sp] + bias(table.length);
                        if (index >= 0 && index < table.length) {
                            run(table[index]);
                        }
                        break;
                    }
                    case 11: // return
                        // Ends only this subroutine; the caller's loop resumes after its call
                        // operator.
                        depth--;
                        return;
                    case 14: // endchar
                        // endchar takes 0 or 4 operands, so 1 or 5 means a width came first.
                        width(sp == 1 || sp == 5);
                        closePath();
                        // Setting ended also stops every calling run, which then unwinds without
                        // reading further bytes.
                        ended = true;
                        sp = 0;
                        break;
                    case 12:
                        // Operator 12 is a prefix; the byte after it selects the two-byte
                        // operator.
                        escape(code[i++] & 0xFF);
                        break;
                    default:
                        // Unknown operators clear the stack so their operands do not reach the
                        // next operator.
                        sp = 0;
                        break;
                }
            }
            depth--;
        }

        /** Two-byte operators: flex forms and the arithmetic and storage operators. */
        private void escape(int op) {
            switch (op) {
                case 35: // flex
                    // Draws both curves from the first 12 operands; a 13th operand, when present,
                    // is not read.
                    curveTo(stack[0], stack[1], stack[2], stack[3], stack[4], stack[5]);
                    curveTo(stack[6], stack[7], stack[8], stack[9], stack[10], stack[11]);
                    sp = 0;
                    break;
                case 34: { // hflex
                    // The second curve's dy2 is set to y0 - y so it ends at the starting height:
                    // if the first curve rose by 15 it gets -15.
                    double y0 = y;
                    curveTo(stack[0], 0, stack[1], stack[2], stack[3], 0);
                    curveTo(stack[4], 0, stack[5], y0 - y, stack[6], 0);
                    sp = 0;
                    break;
                }
                case 36: { // hflex1
                    // Only the second curve's final dy is derived, bringing y back to where the
                    // flex began.
                    double y0 = y;
                    curveTo(stack[0], stack[1], stack[2], stack[3], stack[4], 0);
                    curveTo(stack[5], 0, stack[6], stack[7], stack[8], y0 - y - stack[7]);
                    sp = 0;
                    break;
                }
                case 37: { // flex1
                    double x0 = x, y0 = y;
                    // The summed deltas of the first five points choose the axis of the last
                    // operand: if x moved farther it is dx and y returns to the start, otherwise
                    // it is dy and x returns.
                    double dx = stack[0] + stack[2] + stack[4] + stack[6] + stack[8];
                    double dy = stack[1] + stack[3] + stack[5] + stack[7] + stack[9];
                    curveTo(stack[0], stack[1], stack[2], stack[3], stack[4], stack[5]);
                    if (Math.abs(dx) > Math.abs(dy)) {
                        curveTo(stack[6], stack[7], stack[8], stack[9], stack[10], y0 - y - stack[7] - stack[9]);
                    } else {
                        curveTo(stack[6], stack[7], stack[8], stack[9], x0 - x - stack[6] - stack[8], stack[10]);
                    }
                    sp = 0;
                    break;
                }
                case 3: // and
                    // Logical results are pushed as 1 or 0.
                    binary(stack[sp - 2] != 0 && stack[sp - 1] != 0 ? 1 : 0);
                    break;
                case 4: // or
                    binary(stack[sp - 2] != 0 || stack[sp - 1] != 0 ? 1 : 0);
                    break;
                case 5: // not
                    stack[sp - 1] = stack[sp - 1] == 0 ? 1 : 0;
                    break;
                case 9: // abs
                    stack[sp - 1] = Math.abs(stack[sp - 1]);
                    break;
                case 10: // add
                    binary(stack[sp - 2] + stack[sp - 1]);
                    break;
                case 11: // sub
                    binary(stack[sp - 2] - stack[sp - 1]);
                    break;
                case 12: // div
                    // Division by zero yields 0 instead of an infinity.
                    binary(stack[sp - 1] != 0 ? stack[sp - 2] / stack[sp - 1] : 0);
                    break;
                case 14: // neg
                    stack[sp - 1] = -stack[sp - 1];
                    break;
                case 15: // eq
                    binary(stack[sp - 2] == stack[sp - 1] ? 1 : 0);
                    break;
                case 18: // drop
                    sp--;
                    break;
                case 20: { // put
                    // put stores the value below the top at the index on top; an out-of-range
                    // index still pops both operands.
                    int index = (int) stack[sp - 1];
                    if (index >= 0 && index < transient_.length) {
                        transient_[index] = stack[sp - 2];
                    }
                    sp -= 2;
                    break;
                }
                case 21: { // get
                    int index = (int) stack[sp - 1];
                    stack[sp - 1] = index >= 0 && index < transient_.length ? transient_[index] : 0;
                    break;
                }
                case 22: { // ifelse
                    // With operands s1 s2 v1 v2, the result is s1 when v1 <= v2, else s2; four
                    // operands become one.
                    double result = stack[sp - 2] <= stack[sp - 1] ? stack[sp - 4] : stack[sp - 3];
                    sp -= 3;
                    stack[sp - 1] = result;
                    break;
                }
                case 23: // random
                    if (sp < stack.length) {
                        // Math.random lies in [0,1), so 1 minus it lies in (0,1] and is never 0.
                        stack[sp++] = 1.0 - Math.random();
                    }
                    break;
                case 24: // mul
                    binary(stack[sp - 2] * stack[sp - 1]);
                    break;
                case 26: // sqrt
                    // Takes the root of the absolute value, so -4 gives 2.
                    stack[sp - 1] = Math.sqrt(Math.abs(stack[sp - 1]));
                    break;
                case 27: // dup
                    if (sp < stack.length) {
                        stack[sp] = stack[sp - 1];
                        sp++;
                    }
                    break;
                case 28: { // exch
                    double t = stack[sp - 1];
                    stack[sp - 1] = stack[sp - 2];
                    stack[sp - 2] = t;
                    break;
                }
                case 29: { // index
                    int n = (int) stack[sp - 1];
                    // The index on top is replaced by the item that many places below it, so a b c
                    // 1 gives a b c b; an index outside the stack, including a negative one,
                    // copies the top remaining item.
                    stack[sp - 1] = n < 0 || n >= sp - 1 ? stack[sp - 2] : stack[sp - 2 - n];
                    break;
                }
                case 30: { // roll
                    int j = (int) stack[--sp];
                    int n = (int) stack[--sp];
                    // Pops j and then n; an n outside 1 to the stack depth leaves the rest of the
                    // stack unchanged.
                    if (n > 0 && n <= sp) {
                        double[] part = new double[n];
                        for (int k = 0; k < n; k++) {
                            // Element k moves to position (k + j) mod n, so rolling a b c with n 3
                            // and j 1 gives c a b; floorMod keeps a negative j in range.
                            part[Math.floorMod(k + j, n)] = stack[sp - n + k];
                        }
                        System.arraycopy(part, 0, stack, sp - n, n);
                    }
                    break;
                }
                default:
                    sp = 0;
                    break;
            }
        }

        private void binary(double result) {
            // Drops the top operand and overwrites the new top with the result, so two operands
            // become one.
            sp--;
            stack[sp - 1] = result;
        }
    }
}
