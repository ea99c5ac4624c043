/*
 * Holds a Type 1 font's dictionary and turns its charstrings into glyph outlines when they are
 * first asked for. getGlyphByName finds the named charstring, runs it through the inner Decoder
 * and caches the outline by name until setFontDictionary replaces the dictionary. Glyphs can be
 * reached by name or by position in the charstring array. Null entries are skipped for counts and
 * name lists but still take up positions for index lookups. The Decoder interprets the charstring
 * operators, follows Subrs through callsubr and draws flex as two curves. It builds seac accented
 * characters from two other glyphs, found through the StandardEncoding names given by
 * standardName.
 */
package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Type 1 font program (Adobe Type 1 Font Format): its font dictionary and the glyph outlines
 * decoded from its charstrings on first use.
 */
public class Type1Font extends Font2 {
    /** ASCII names of StandardEncoding codes 32 to 126, which differ only at 39 and 96. */
    private static final String[] STANDARD_ASCII = AsciiNames.ASCII;

    private final FontDefinition source;
    private Type1FontDictionary dictionary = new Type1FontDictionary();
    /**
     * Cache of decoded outlines keyed by glyph name, filled by getGlyphByName and emptied by
     * setFontDictionary, so a new dictionary does not reuse outlines from the old one.
     */
    private final Map<String, Glyph> glyphs = new HashMap<String, Glyph>();

    public Type1Font(FontDefinition source) {
        this.source = source;
    }

    @Override
    public FontFormat2 getFormat() {
        return FontFormat2.Type1;
    }

    @Override
    public FontDefinition getSource() {
        return source;
    }

    public void setFontDictionary(Type1FontDictionary value) {
        dictionary = value;
        // Outlines cached from the previous dictionary's charstrings would no longer match, so the
        // cache is dropped along with it.
        glyphs.clear();
    }

    /** The FontInfo of the font (its descriptor). */
    public Type1FontDictionary getFontInfo() {
        return dictionary;
    }

    /** True when the font has an encoding of its own. */
    public boolean hasBuiltInEncoding() {
        return dictionary.getEncoding() != null;
    }

    /** The em size, font bounding box and matrix of the font. */
    public FontMetrics getFontMatrix() {
        TrueTypeFontMetrics metrics = getProperties();
        // A missing matrix, or one with fewer than six values, falls back to the usual 1/1000
        // scale.
        double[] m = dictionary.getFontMatrix() != null ? dictionary.getFontMatrix().getValues() : null;
        if (m == null || m.length < 6) {
            m = new double[] { 0.001, 0, 0, 0.001, 0, 0 };
        }
        // Units per em is the reciprocal of the x scale: 0.001 gives 1000 and 0.0005 gives 2000; a
        // zero scale gives 1000 instead of dividing by zero.
        metrics.setUnitsPerEm(m[0] != 0 ? Math.round(Math.abs(1 / m[0])) : 1000);
        // The clone gives the metrics an array of their own instead of m itself.
        metrics.setFontMatrix(new FontOutline(m.clone()));
        // Without a FontBBox an empty BoundingBox is used.
        metrics.setFontBBox(dictionary.getFontBBox() != null ? dictionary.getFontBBox().getBounds() : new BoundingBox());
        return metrics;
    }

    /** The character set: the encoding of the font. */
    public Object getCffData() {
        return new CffCharset(dictionary.getEncoding());
    }

    private NamedBytes[] charStrings() {
        MetricsIndex index = dictionary.getGlyphs();
        // A missing index or a missing array both read as an empty charstring list, so the glyph
        // methods below simply see no glyphs.
        return index != null && index.metrics != null ? index.metrics : new NamedBytes[0];
    }

    @Override
    public int getGlyphCount() {
        // Only non-null entries count, so the result can be lower than the array length that
        // GlyphId lookups index into.
        int count = 0;
        for (NamedBytes b : charStrings()) {
            if (b != null) {
                count++;
            }
        }
        return count;
    }

    /** The names of the glyphs, in charstring order. */
    public Glyph2[] getGlyphNames() {
        List<Glyph2> names = new ArrayList<Glyph2>();
        for (NamedBytes b : charStrings()) {
            if (b != null) {
                names.add(new GlyphName(b.getName()));
            }
        }
        return names.toArray(new Glyph2[0]);
    }

    private byte[] charString(String name) {
        for (NamedBytes b : charStrings()) {
            // Linear search by name; when names repeat, the first matching charstring wins, and
            // null means no entry has the name.
            if (b != null && name.equals(b.getName())) {
                return b.getData();
            }
        }
        return null;
    }

    public Glyph getGlyph(GlyphName name) {
        return getGlyphByName(name.getName());
    }

    /** The glyph with the name, or null when the font has no charstring for it. */
    public synchronized Glyph getGlyphByName(String name) {
        // The method is synchronized because the cache is a plain HashMap. Decoding can re-enter
        // this method through seac, which the reentrant monitor allows.
        Glyph glyph = glyphs.get(name);
        if (glyph == null) {
            byte[] code = charString(name);
            // Missing glyphs are not cached, so each request for one searches the charstrings
            // again.
            if (code == null) {
                return null;
            }
            // Each glyph gets a fresh Decoder, since its stack, current point and flags belong to
            // a single charstring run.
            glyph = new Decoder().decode(code);
            glyphs.put(name, glyph);
        }
        return glyph;
    }

    @Override
    public Glyph getGlyphByKey(Glyph2 key) {
        // Name keys go straight to the name lookup. GlyphId keys index the raw charstring array,
        // so id 2 is the third slot even if an earlier slot is null; out-of-range ids and null
        // slots give null.
        GlyphName name = key.asName();
        if (name != null) {
            return getGlyphByName(name.getName());
        }
        GlyphId id = key.asGlyphId();
        NamedBytes[] all = charStrings();
        return id != null && id.getValue() >= 0 && id.getValue() < all.length && all[(int) id.getValue()] != null
                ? getGlyphByName(all[(int) id.getValue()].getName()) : null;
    }

    /** Converts the font to a TrueType font. */
    @Override
    public Font2 convert(FontFormat2 format) {
        // Conversion goes through the fallback strategy's writer, which is asked for a TTF font
        // file built from this font.
        return ServiceLocator.getInstance().getFallbackStrategy().createWriter(this, FontFormat.TTF).getFontFile();
    }

    /** StandardEncoding names of codes 161 to 251 (null where the code is not encoded). */
    private static final String STANDARD_HIGH = "exclamdown cent sterling fraction yen florin section currency "
            + "quotesingle quotedblleft guillemotleft guilsinglleft guilsinglright fi fl - endash dagger daggerdbl "
            + "periodcentered - paragraph bullet quotesinglbase quotedblbase quotedblright guillemotright ellipsis "
            + "perthousand - questiondown - grave acute circumflex tilde macron breve dotaccent dieresis - ring cedilla "
            + "- hungarumlaut ogonek caron emdash - - - - - - - - - - - - - - - - AE - ordfeminine - - - - Lslash "
            + "Oslash OE ordmasculine - - - - - ae - - - dotlessi - - lslash oslash oe germandbls";

    /** The StandardEncoding glyph name of a code, or null. */
    static String standardName(int code) {
        if (code >= 32 && code <= 126) {
            // Codes 32 to 126 come from the ASCII table, except 39 and 96, where StandardEncoding
            // uses quoteright and quoteleft. For example, code 65 reads STANDARD_ASCII[33], which
            // is A.
            return code == 39 ? "quoteright" : code == 96 ? "quoteleft" : STANDARD_ASCII[code - 32];
        }
        // The high table is split again on each call, and a "-" marks an unencoded code: 161 gives
        // exclamdown. A code past the end of the list, or below 161 and outside 32 to 126, gives
        // null.
        String[] high = STANDARD_HIGH.split(" ");
        if (code >= 161 && code - 161 < high.length) {
            String name = high[code - 161];
            return "-".equals(name) ? null : name;
        }
        return null;
    }

    /** Runs a Type 1 charstring and builds the glyph outline. */
    private final class Decoder {
        /**
         * Operand stack of 32 slots; numbers pushed beyond it are dropped rather than overflowing.
         */
        private final double[] stack = new double[32];
        /**
         * Number of operands on the stack. Most operators read from the bottom (stack[0]) and then
         * reset this to zero.
         */
        private int sp;
        /**
         * Values an othersubr hands back, taken one at a time by the pop escape.
         */
        private final List<Double> psStack = new ArrayList<Double>();
        /**
         * Current point in character space, moved by each relative operator.
         */
        private double x;
        private double y;
        /**
         * Left side bearing from hsbw or sbw; the current point starts there.
         */
        private double sbx;
        private double width;
        /**
         * True while a subpath has been started and not yet closed; close() uses it so each
         * subpath gets only one ClosePathSegment.
         */
        private boolean open;
        /**
         * While flex is on, moves only record their points in flexPoints; othersubr 0 later turns
         * them into curves.
         */
        private boolean flex;
        private final List<double[]> flexPoints = new ArrayList<double[]>();
        private final Glyph glyph = new Glyph();
        /**
         * Segments are appended straight to the glyph's own path list.
         */
        private final TransformableList path = glyph.getPath().getSegments();
        /**
         * Set by endchar or seac; every run level checks it, so the remaining bytes of calling
         * charstrings are skipped too.
         */
        private boolean ended;
        /**
         * Subr nesting level; run stops entering Subrs beyond ten levels.
         */
        private int depth;

        /**
         * Runs the charstring and closes any subpath still open, since a charstring may end
         * without endchar. It then passes the width from hsbw or sbw to setOutlineMetrics.
         */
        Glyph decode(byte[] code) {
            run(code);
            close();
            setOutlineMetrics(glyph, width);
            return glyph;
        }

        private void moveTo(double dx, double dy) {
            x += dx;
            y += dy;
            // Within flex the move only records the new point; otherwise the previous subpath is
            // closed first, since a moveto starts a new contour.
            if (flex) {
                flexPoints.add(new double[] { x, y });
                return;
            }
            close();
            path.add(new MoveSegment(x, y));
            open = true;
        }

        private void lineTo(double dx, double dy) {
            x += dx;
            y += dy;
            path.add(new PointTransform(x, y));
        }

        private void curveTo(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3) {
            // Each control point is relative to the one before, not to the start: from (0,0), the
            // operands 10,0,10,10,0,10 give (10,0), (20,10) and (20,20).
            double x1 = x + dx1, y1 = y + dy1, x2 = x1 + dx2, y2 = y1 + dy2;
            x = x2 + dx3;
            y = y2 + dy3;
            path.add(new CurveSegment(x1, y1, x2, y2, x, y));
        }

        private void close() {
            if (open) {
                path.add(new ClosePathSegment(x, y));
                open = false;
            }
        }

        private void run(byte[] code) {
            // A null charstring, or nesting beyond ten levels, is ignored.
            if (code == null || ++depth > 10) {
                return;
            }
            int i = 0;
            while (i < code.length && !ended) {
                int v = code[i++] & 0xFF;
                // Bytes of 32 and up encode numbers; bytes below 32 are operators.
                if (v >= 32) {
                    double n;
                    if (v <= 246) {
                        // A single byte from 32 to 246 gives -107 to 107: 139 is 0 and 239 is 100.
                        n = v - 139;
                    } else if (v <= 250) {
                        // A byte from 247 to 250 plus the next byte gives 108 to 1131: 247
                        // followed by 10 is 0*256 + 10 + 108 = 118.
                        n = (v - 247) * 256 + (code[i++] & 0xFF) + 108;
                    } else if (v <= 254) {
                        // A byte from 251 to 254 gives -108 to -1131 the same way: 251 followed by
                        // 10 is -118.
                        n = -(v - 251) * 256 - (code[i++] & 0xFF) - 108;
                    } else {
                        // 255 is followed by a big-endian 32-bit signed integer; for example, the
                        // bytes 0 0 1 0 give 256.
                        n = ((code[i] & 0xFF) << 24) | ((code[i + 1] & 0xFF) << 16) | ((code[i + 2] & 0xFF) << 8)
                                | (code[i + 3] & 0xFF);
                        i += 4;
                    }
                    if (sp < stack.length) {
                        stack[sp++] = n;
                    }
                    continue;
                }
                switch (v) {
                    case 13: // hsbw
                        // hsbw sets the side bearing and the width, and the point restarts at
                        // (sbx, 0).
                        sbx = stack[0];
                        width = stack[1];
                        x = sbx;
                        y = 0;
                        sp = 0;
                        break;
                    case 21: // rmoveto
                        moveTo(stack[0], stack[1]);
                        sp = 0;
                        break;
                    case 22: // hmoveto
                        moveTo(stack[0], 0);
                        sp = 0;
                        break;
                    case 4: // vmoveto
                        moveTo(0, stack[0]);
                        sp = 0;
                        break;
                    case 5: // rlineto
                        lineTo(stack[0], stack[1]);
                        sp = 0;
                        break;
                    case 6: // hlineto
                        lineTo(stack[0], 0);
                        sp = 0;
                        break;
                    case 7: // vlineto
                        lineTo(0, stack[0]);
                        sp = 0;
                        break;
                    case 8: // rrcurveto
                        curveTo(stack[0], stack[1], stack[2], stack[3], stack[4], stack[5]);
                        sp = 0;
                        break;
                    case 30: // vhcurveto
                        // vhcurveto starts vertical and ends horizontal, so its four operands fill
                        // dy1, dx2, dy2 and dx3.
                        curveTo(0, stack[0], stack[1], stack[2], stack[3], 0);
                        sp = 0;
                        break;
                    case 31: // hvcurveto
                        // hvcurveto starts horizontal and ends vertical, so its four operands fill
                        // dx1, dx2, dy2 and dy3.
                        curveTo(stack[0], 0, stack[1], stack[2], 0, stack[3]);
                        sp = 0;
                        break;
                    case 9: // closepath
                        close();
                        sp = 0;
                        break;
                    case 10: { // callsubr
                        // The subr number is the top operand. The operands below it stay on the
                        // stack as arguments for the subr, so sp is not reset here.
                        int index = (int) stack[--sp];
                        ItemHolder subrs = dictionary.getPrivateDictionary().getSubrs();
                        // Subr numbers that are out of range or point at missing entries are
                        // skipped without error.
                        if (subrs != null && index >= 0 && index < subrs.items.length && subrs.items[index] != null) {
                            run(subrs.items[index].getData());
                        }
                        break;
                    }
                    case 11: // return
                        // return leaves this run level early, and the caller's loop carries on
                        // after its callsubr.
                        depth--;
                        return;
                    case 14: // endchar
                        close();
                        // Setting ended also stops every enclosing run level, since each loop
                        // checks it.
                        ended = true;
                        break;
                    case 1: // hstem
                    case 3: // vstem
                        // Hints play no part in the outline, so their operands are just discarded.
                        sp = 0;
                        break;
                    case 12:
                        // Byte 12 is an escape: the next byte picks the two-byte operator.
                        escape(code[i++] & 0xFF);
                        break;
                    default:
                        // Unknown operators clear the stack.
                        sp = 0;
                        break;
                }
            }
            depth--;
        }

        private void escape(int op) {
            switch (op) {
                case 7: // sbw
                    // sbw is like hsbw but also has a vertical side bearing, so the point starts
                    // at (sbx, stack[1]).
                    sbx = stack[0];
                    x = sbx;
                    y = stack[1];
                    width = stack[2];
                    sp = 0;
                    break;
                case 12: // div
                    if (sp >= 2) {
                        // div replaces the top two operands with their quotient, so 1000 and 3
                        // give 333.33; dividing by zero gives 0.
                        stack[sp - 2] = stack[sp - 1] != 0 ? stack[sp - 2] / stack[sp - 1] : 0;
                        sp--;
                    }
                    break;
                case 16: { // callothersubr
                    // Pops the othersubr number, then the argument count, then that many
                    // arguments. Inserting each at the front keeps them in the order they were
                    // pushed.
                    int other = (int) stack[--sp];
                    int n = (int) stack[--sp];
                    List<Double> args = new ArrayList<Double>();
                    for (int k = 0; k < n && sp > 0; k++) {
                        args.add(0, stack[--sp]);
                    }
                    othersubr(other, args);
                    break;
                }
                case 17: // pop
                    // Moves the last value an othersubr left in psStack back onto the operand
                    // stack.
                    if (!psStack.isEmpty() && sp < stack.length) {
                        stack[sp++] = psStack.remove(psStack.size() - 1);
                    }
                    break;
                case 33: // setcurrentpoint
                    x = stack[0];
                    y = stack[1];
                    sp = 0;
                    break;
                case 6: // seac
                    // seac operands: the accent's side bearing, the accent offset, then the base
                    // and accent character codes.
                    seac(stack[0], stack[1], stack[2], (int) stack[3], (int) stack[4]);
                    sp = 0;
                    // seac ends the charstring, like endchar.
                    ended = true;
                    break;
                default: // dotsection, vstem3, hstem3
                    sp = 0;
                    break;
            }
        }

        /** Flex (othersubrs 0 to 2) is drawn as its two curves; hint replacement (3) returns its subr. */
        private void othersubr(int other, List<Double> args) {
            // Each othersubr call replaces whatever an earlier call left for pop.
            psStack.clear();
            // Othersubr 1 starts flex: the following rmovetos are recorded, not drawn.
            if (other == 1) {
                flex = true;
                flexPoints.clear();
            } else if (other == 0 && flex) {
                flex = false;
                // The first recorded point is the reference point and is not drawn. Points 1 to 6
                // give the two curves, and the last one becomes the current point. With fewer than
                // seven points nothing is drawn.
                if (flexPoints.size() >= 7) {
                    double[][] p = flexPoints.toArray(new double[0][]);
                    path.add(new CurveSegment(p[1][0], p[1][1], p[2][0], p[2][1], p[3][0], p[3][1]));
                    path.add(new CurveSegment(p[4][0], p[4][1], p[5][0], p[5][1], p[6][0], p[6][1]));
                    x = p[6][0];
                    y = p[6][1];
                }
                // the end point comes back through two pops
                psStack.add(y);
                // x is pushed after y, so two pops onto an empty operand stack leave x in stack[0]
                // and y in stack[1], the order setcurrentpoint reads.
                psStack.add(x);
            } else {
                // Other othersubrs hand their arguments back in reverse, so the first pop returns
                // the first argument: arguments a, b come back as a, then b.
                for (int k = args.size() - 1; k >= 0; k--) {
                    psStack.add(args.get(k));
                }
            }
        }

        /** Standard encoding accented character: the base glyph with the accent glyph moved by (adx, ady). */
        private void seac(double asb, double adx, double ady, int bchar, int achar) {
            // Base and accent are found by their StandardEncoding names, whatever the font's own
            // encoding is. A code with no name, or a glyph the font lacks, leaves that part out.
            String base = standardName(bchar);
            String accent = standardName(achar);
            Glyph b = base != null ? getGlyphByName(base) : null;
            Glyph a = accent != null ? getGlyphByName(accent) : null;
            // Any subpath this charstring left open is closed before the copied contours are
            // added.
            close();
            if (b != null) {
                for (Transformable t : b.getPath().getSegments()) {
                    path.add(t.copy());
                }
            }
            if (a != null) {
                // The accent's origin lies at (adx - asb, ady) from the base glyph's origin.
                double dx = adx - asb;
                // For example, asb 20, adx 150 and ady 0 move each accent segment 130 units to the
                // right.
                for (Transformable t : a.getPath().getSegments()) {
                    Transformable c = t.copy();
                    c.translate(dx, ady);
                    path.add(c);
                }
            }
        }
    }

    /** Names of the printable ASCII codes 32 to 126 in glyph name form. */
    private static final class AsciiNames {
        /**
         * Split on single spaces in code order, so entry k is the name of code 32 + k;
         * standardName relies on one entry for each code from 32 to 126.
         */
        static final String[] ASCII = ("space exclam quotedbl numbersign dollar percent ampersand quotesingle parenleft "
                + "parenright asterisk plus comma hyphen period slash zero one two three four five six seven eight nine "
                + "colon semicolon less equal greater question at A B C D E F G H I J K L M N O P Q R S T U V W X Y Z "
                + "bracketleft backslash bracketright asciicircum underscore grave a b c d e f g h i j k l m n o p q r s "
                + "t u v w x y z braceleft bar braceright asciitilde").split(" ");
    }
}
