/*
 * Holds a 32-bit ARGB value together with a known-colour number and an emptiness flag, and
 * converts between numbers, names, text and AWT colours. Known colours are resolved through two
 * pairs of parallel tables: numbers 27-167 index WEB_NAMES and WEB_VALUES at k - 27, while 1-26
 * and 168-174 index SYSTEM_NAMES and SYSTEM_VALUES at k - 1 and k - 142. Every factory that yields
 * a value goes through the protected constructor, so a colour built from raw ARGB keeps knownColor
 * 0 and reports its name in hex. Equality compares all three fields, so a known colour is not
 * equal to a raw colour with the same ARGB.
 */
package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.units.NamedColors;

/**
 * An ARGB colour that remembers whether it was made from a known colour (KnownColor numbering:
 * 1-26 system colours, 27 Transparent, 28-167 the web colours AliceBlue to YellowGreen, 168-174
 * further system colours). The empty colour holds no value. Instances are not changed in place,
 * except through copyTo into another instance.
 */
public class ArgbColor implements Cloneable {
    /** The empty colour. */
    public static final ArgbColor EMPTY = new ArgbColor();
    /**
     * Web colour names, indexed by known number minus 27; the order must match WEB_VALUES entry
     * for entry, because knownColorArgb and knownColorName use the same index on both arrays.
     */
    private static final String[] WEB_NAMES = {
            "Transparent", "AliceBlue", "AntiqueWhite", "Aqua", "Aquamarine", "Azure",
            "Beige", "Bisque", "Black", "BlanchedAlmond", "Blue", "BlueViolet",
            "Brown", "BurlyWood", "CadetBlue", "Chartreuse", "Chocolate", "Coral",
            "CornflowerBlue", "Cornsilk", "Crimson", "Cyan", "DarkBlue", "DarkCyan",
            "DarkGoldenrod", "DarkGray", "DarkGreen", "DarkKhaki", "DarkMagenta", "DarkOliveGreen",
            "DarkOrange", "DarkOrchid", "DarkRed", "DarkSalmon", "DarkSeaGreen", "DarkSlateBlue",
            "DarkSlateGray", "DarkTurquoise", "DarkViolet", "DeepPink", "DeepSkyBlue", "DimGray",
            "DodgerBlue", "Firebrick", "FloralWhite", "ForestGreen", "Fuchsia", "Gainsboro",
            "GhostWhite", "Gold", "Goldenrod", "Gray", "Green", "GreenYellow",
            "Honeydew", "HotPink", "IndianRed", "Indigo", "Ivory", "Khaki",
            "Lavender", "LavenderBlush", "LawnGreen", "LemonChiffon", "LightBlue", "LightCoral",
            "LightCyan", "LightGoldenrodYellow", "LightGray", "LightGreen", "LightPink", "LightSalmon",
            "LightSeaGreen", "LightSkyBlue", "LightSlateGray", "LightSteelBlue", "LightYellow", "Lime",
            "LimeGreen", "Linen", "Magenta", "Maroon", "MediumAquamarine", "MediumBlue",
            "MediumOrchid", "MediumPurple", "MediumSeaGreen", "MediumSlateBlue", "MediumSpringGreen", "MediumTurquoise",
            "MediumVioletRed", "MidnightBlue", "MintCream", "MistyRose", "Moccasin", "NavajoWhite",
            "Navy", "OldLace", "Olive", "OliveDrab", "Orange", "OrangeRed",
            "Orchid", "PaleGoldenrod", "PaleGreen", "PaleTurquoise", "PaleVioletRed", "PapayaWhip",
            "PeachPuff", "Peru", "Pink", "Plum", "PowderBlue", "Purple",
            "Red", "RosyBrown", "RoyalBlue", "SaddleBrown", "Salmon", "SandyBrown",
            "SeaGreen", "SeaShell", "Sienna", "Silver", "SkyBlue", "SlateBlue",
            "SlateGray", "Snow", "SpringGreen", "SteelBlue", "Tan", "Teal",
            "Thistle", "Tomato", "Turquoise", "Violet", "Wheat", "White",
            "WhiteSmoke", "Yellow", "YellowGreen"
    };

    /**
     * ARGB values parallel to WEB_NAMES: 141 entries, one for each known number from 27 through
     * 167.
     */
    private static final int[] WEB_VALUES = {
            NamedColors.transparent, NamedColors.aliceBlue, NamedColors.antiqueWhite, NamedColors.aqua, NamedColors.aquamarine,
            NamedColors.azure, NamedColors.beige, NamedColors.bisque, NamedColors.black, NamedColors.blanchedAlmond,
            NamedColors.blue, NamedColors.blueViolet, NamedColors.brown, NamedColors.burlyWood, NamedColors.cadetBlue,
            NamedColors.chartreuse, NamedColors.chocolate, NamedColors.coral, NamedColors.cornflowerBlue, NamedColors.cornsilk,
            NamedColors.crimson, NamedColors.cyan, NamedColors.darkBlue, NamedColors.darkCyan, NamedColors.darkGoldenrod,
            NamedColors.darkGray, NamedColors.darkGreen, NamedColors.darkKhaki, NamedColors.darkMagenta, NamedColors.darkOliveGreen,
            NamedColors.darkOrange, NamedColors.darkOrchid, NamedColors.darkRed, NamedColors.darkSalmon, NamedColors.darkSeaGreen,
            NamedColors.darkSlateBlue, NamedColors.darkSlateGray, NamedColors.darkTurquoise, NamedColors.darkViolet, NamedColors.deepPink,
            NamedColors.deepSkyBlue, NamedColors.dimGray, NamedColors.dodgerBlue, NamedColors.firebrick, NamedColors.floralWhite,
            NamedColors.forestGreen, NamedColors.fuchsia, NamedColors.gainsboro, NamedColors.ghostWhite, NamedColors.gold,
            NamedColors.goldenrod, NamedColors.gray, NamedColors.green, NamedColors.greenYellow, NamedColors.honeydew,
            NamedColors.hotPink, NamedColors.indianRed, NamedColors.indigo, NamedColors.ivory, NamedColors.khaki,
            NamedColors.lavender, NamedColors.lavenderBlush, NamedColors.lawnGreen, NamedColors.lemonChiffon, NamedColors.lightBlue,
            NamedColors.lightCoral, NamedColors.lightCyan, NamedColors.lightGoldenrodYellow, NamedColors.lightGray, NamedColors.lightGreen,
            NamedColors.lightPink, NamedColors.lightSalmon, NamedColors.lightSeaGreen, NamedColors.lightSkyBlue, NamedColors.lightSlateGray,
            NamedColors.lightSteelBlue, NamedColors.lightYellow, NamedColors.lime, NamedColors.limeGreen, NamedColors.linen,
            NamedColors.magenta, NamedColors.maroon, NamedColors.mediumAquamarine, NamedColors.mediumBlue, NamedColors.mediumOrchid,
            NamedColors.mediumPurple, NamedColors.mediumSeaGreen, NamedColors.mediumSlateBlue, NamedColors.mediumSpringGreen, NamedColors.mediumTurquoise,
            NamedColors.mediumVioletRed, NamedColors.midnightBlue, NamedColors.mintCream, NamedColors.mistyRose, NamedColors.moccasin,
            NamedColors.navajoWhite, NamedColors.navy, NamedColors.oldLace, NamedColors.olive, NamedColors.oliveDrab,
            NamedColors.orange, NamedColors.orangeRed, NamedColors.orchid, NamedColors.paleGoldenrod, NamedColors.paleGreen,
            NamedColors.paleTurquoise, NamedColors.paleVioletRed, NamedColors.papayaWhip, NamedColors.peachPuff, NamedColors.peru,
            NamedColors.pink, NamedColors.plum, NamedColors.powderBlue, NamedColors.purple, NamedColors.red,
            NamedColors.rosyBrown, NamedColors.royalBlue, NamedColors.saddleBrown, NamedColors.salmon, NamedColors.sandyBrown,
            NamedColors.seaGreen, NamedColors.seaShell, NamedColors.sienna, NamedColors.silver, NamedColors.skyBlue,
            NamedColors.slateBlue, NamedColors.slateGray, NamedColors.snow, NamedColors.springGreen, NamedColors.steelBlue,
            NamedColors.tan, NamedColors.teal, NamedColors.thistle, NamedColors.tomato, NamedColors.turquoise,
            NamedColors.violet, NamedColors.wheat, NamedColors.white, NamedColors.whiteSmoke, NamedColors.yellow,
            NamedColors.yellowGreen
    };

    /**
     * System colour names, parallel to SYSTEM_VALUES: the first 26 serve known numbers 1-26 at
     * index k - 1, and the last seven serve 168-174 at index k - 142. Inserting a name among the
     * first 26 would therefore shift both ranges.
     */
    private static final String[] SYSTEM_NAMES = {
            "ActiveBorder", "ActiveCaption", "ActiveCaptionText", "AppWorkspace", "Control", "ControlDark",
            "ControlDarkDark", "ControlLight", "ControlLightLight", "ControlText", "Desktop", "GrayText",
            "Highlight", "HighlightText", "HotTrack", "InactiveBorder", "InactiveCaption", "InactiveCaptionText",
            "Info", "InfoText", "Menu", "MenuText", "ScrollBar", "Window", "WindowFrame", "WindowText",
            "ButtonFace", "ButtonHighlight", "ButtonShadow", "GradientActiveCaption", "GradientInactiveCaption",
            "MenuBar", "MenuHighlight"
    };

    /** The usual desktop values of the system colours, in the order of SYSTEM_NAMES. */
    private static final int[] SYSTEM_VALUES = {
            0xFFB4B4B4, 0xFF99B4D1, 0xFF000000, 0xFFABABAB, 0xFFF0F0F0, 0xFFA0A0A0, 0xFF696969, 0xFFE3E3E3,
            0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFF6D6D6D, 0xFF3399FF, 0xFFFFFFFF, 0xFF0066CC, 0xFFF4F7FC,
            0xFFBFCDDB, 0xFF434E54, 0xFFFFFFE1, 0xFF000000, 0xFFF0F0F0, 0xFF000000, 0xFFC8C8C8, 0xFFFFFFFF,
            0xFF646464, 0xFF000000, 0xFFF0F0F0, 0xFFFFFFFF, 0xFFA0A0A0, 0xFFB9D1EA, 0xFFD7E4F2, 0xFFF0F0F0,
            0xFF3399FF
    };

    /** Black, the colour drawing takes when none is given. */
    public static final ArgbColor DEFAULT = fromKnownColor(35);

    /**
     * Packed with alpha in bits 24-31, then red, green and blue; with alpha above 127 the int is
     * negative.
     */
    private int argb;
    /**
     * The known-colour number, 1 to 174, or 0 for a colour built from raw ARGB and for the empty
     * colour; a short holds that range.
     */
    private short knownColor;
    /**
     * False only for empty colours. It is the one field that tells the empty colour from
     * transparent black, whose argb is also 0.
     */
    private boolean hasValue;

    /** The empty colour. */
    public ArgbColor() {
    }

    /**
     * Every non-empty instance is built here; the fromArgb factories pass knownColor 0, and
     * fromKnownColor passes the checked number.
     */
    protected ArgbColor(int argb, int knownColor, boolean hasValue) {
        this.argb = argb;
        this.knownColor = (short) knownColor;
        this.hasValue = hasValue;
    }

    /**
     * Keeps the given bits unchanged, alpha included, so 0x00FF0000 gives a fully transparent red
     * with no known-colour number.
     */
    public static ArgbColor fromArgb(int argb) {
        return new ArgbColor(argb, 0, true);
    }

    /**
     * Each component is validated before packing; for example (128, 255, 0, 0) packs to
     * 0x80FF0000.
     */
    public static ArgbColor fromArgb(int alpha, int red, int green, int blue) {
        return fromArgb(makeArgb(alpha, red, green, blue));
    }

    /**
     * Alpha is fixed at 255, so (0, 128, 0) gives the opaque 0xFF008000.
     */
    public static ArgbColor fromArgb(int red, int green, int blue) {
        return fromArgb(255, red, green, blue);
    }

    /** The colour of rgb with its alpha replaced. */
    public static ArgbColor fromArgb(int alpha, ArgbColor rgb) {
        // Only the low byte of alpha is used, and it is not range-checked, so 300 becomes 44. The
        // known-colour number of rgb is dropped: alpha 128 over an opaque 0xFFFF0000 gives the raw
        // colour 0x80FF0000.
        return fromArgb((rgb.toArgb() & 0xFFFFFF) | ((alpha & 0xFF) << 24));
    }

    /** Each component must lie in 0..255. */
    protected static int makeArgb(int alpha, int red, int green, int blue) {
        // All four checks run before any shifting, so a bad input fails with the name of the first
        // offending component, in the order alpha, red, green, blue.
        checkByte(alpha, "alpha");
        checkByte(red, "red");
        checkByte(green, "green");
        checkByte(blue, "blue");
        // For alpha 255 the int comes out negative, but the bit pattern is still the ARGB value;
        // getRawValue reads it back unsigned.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * The bounds are inclusive: 0 and 255 pass, while -1 and 256 throw IllegalArgumentException.
     */
    private static void checkByte(int value, String name) {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("Value of '" + value + "' is not valid for '" + name
                    + "'. '" + name + "' should be greater than or equal to 0 and less than or equal to 255.");
        }
    }

    /**
     * Color.getRGB returns the packed ARGB int, so the AWT alpha is kept; the result has no
     * known-colour number.
     */
    public static ArgbColor fromAwtColor(java.awt.Color color) {
        return fromArgb(color.getRGB());
    }

    /** The known colour with the given number; outside 1..174 the result is empty. */
    public static ArgbColor fromKnownColor(int knownColor) {
        // Out-of-range numbers, 0 and negatives included, yield a fresh empty instance instead of
        // throwing.
        if (knownColor < 1 || knownColor > 174) {
            return new ArgbColor();
        }
        return new ArgbColor(knownColorArgb(knownColor), knownColor, true);
    }

    /**
     * Callers pass only numbers in 1..174. For example, 35 gives WEB_VALUES[8], the Black row, and
     * 170 gives SYSTEM_VALUES[28], the ButtonShadow row.
     */
    private static int knownColorArgb(int knownColor) {
        if (knownColor <= 26) {
            return SYSTEM_VALUES[knownColor - 1];
        }
        if (knownColor <= 167) {
            return WEB_VALUES[knownColor - 27];
        }
        return SYSTEM_VALUES[knownColor - 168 + 26];
    }

    /**
     * Applies the same index mapping as knownColorArgb to the name tables, so a number's name and
     * value come from the same position in the paired arrays.
     */
    private static String knownColorName(int knownColor) {
        if (knownColor <= 26) {
            return SYSTEM_NAMES[knownColor - 1];
        }
        if (knownColor <= 167) {
            return WEB_NAMES[knownColor - 27];
        }
        return SYSTEM_NAMES[knownColor - 168 + 26];
    }

    /** The known colour of that name, ignoring case, or the empty colour. */
    public static ArgbColor fromName(String name) {
        // Scans all 174 numbers in ascending order, so the first match wins and a name resolves to
        // the lowest number that carries it.
        for (int k = 1; k <= 174; k++) {
            if (knownColorName(k).equalsIgnoreCase(name)) {
                return fromKnownColor(k);
            }
        }
        // No name matched: this is a new empty instance, not the shared EMPTY.
        return new ArgbColor();
    }

    /**
     * A colour from text: "#RRGGBB" or "#AARRGGBB" (also "#RGB"), a decimal ARGB number, or a
     * known colour name.
     */
    public static ArgbColor parse(String text) {
        // Surrounding whitespace is ignored; a null text throws NullPointerException here.
        String s = text.trim();
        if (s.startsWith("#")) {
            String hex = s.substring(1);
            // The short #RGB form is widened by doubling each digit, so "#F80" becomes FF8800.
            if (hex.length() == 3) {
                hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
            }
            // Parsed as a long and then cast, so that eight-digit values with the top bit set,
            // such as 80FF0000, fit the int without a parse overflow. Non-hex text throws
            // NumberFormatException.
            int v = (int) Long.parseLong(hex, 16);
            // Up to six digits means no alpha was given, so the colour is forced opaque and "#F80"
            // ends as 0xFFFF8800. With more digits the top byte is the alpha, so "#80FF0000" has
            // alpha 128.
            return fromArgb(hex.length() <= 6 ? v | 0xFF000000 : v);
        }
        // A leading digit or minus sign selects the decimal form. The long is cast to int, so
        // "-16777216" and "4278190080" both give 0xFF000000.
        if (!s.isEmpty() && (Character.isDigit(s.charAt(0)) || s.charAt(0) == '-')) {
            return fromArgb((int) Long.parseLong(s));
        }
        // Anything else must be a known colour name, matched without regard to case.
        ArgbColor c = fromName(s);
        if (c.isEmpty()) {
            throw new IllegalArgumentException(s + " is not a valid value for Int32.");
        }
        return c;
    }

    /**
     * Known number 164 maps to WEB_NAMES[137], White.
     */
    public static ArgbColor white() {
        return fromKnownColor(164);
    }

    /** Black, the colour drawing takes when none is given. */
    public static ArgbColor getDefault() {
        // Returns a copy, so a copyTo into the result leaves the shared DEFAULT unchanged.
        return DEFAULT.copy();
    }

    /**
     * Each forSlotN here returns known colour N + 26, the web colour at WEB_NAMES[N - 1]; forSlot1
     * is Transparent, number 27.
     */
    public static ArgbColor forSlot1() {
        return fromKnownColor(27);
    }

    public static ArgbColor forSlot2() {
        return fromKnownColor(28);
    }

    public static ArgbColor forSlot3() {
        return fromKnownColor(29);
    }

    public static ArgbColor forSlot4() {
        return fromKnownColor(30);
    }

    public static ArgbColor forSlot5() {
        return fromKnownColor(31);
    }

    public static ArgbColor forSlot6() {
        return fromKnownColor(32);
    }

    public static ArgbColor forSlot7() {
        return fromKnownColor(33);
    }

    public static ArgbColor forSlot8() {
        return fromKnownColor(34);
    }

    /**
     * Number 35 is the same known colour as DEFAULT, so its result equals getDefault().
     */
    public static ArgbColor forSlot9() {
        return fromKnownColor(35);
    }

    public static ArgbColor forSlot10() {
        return fromKnownColor(36);
    }

    public static ArgbColor forSlot11() {
        return fromKnownColor(37);
    }

    public static ArgbColor forSlot12() {
        return fromKnownColor(38);
    }

    public static ArgbColor forSlot13() {
        return fromKnownColor(39);
    }

    public static ArgbColor forSlot14() {
        return fromKnownColor(40);
    }

    public static ArgbColor forSlot15() {
        return fromKnownColor(41);
    }

    public static ArgbColor forSlot16() {
        return fromKnownColor(42);
    }

    public static ArgbColor forSlot17() {
        return fromKnownColor(43);
    }

    public static ArgbColor forSlot18() {
        return fromKnownColor(44);
    }

    public static ArgbColor forSlot19() {
        return fromKnownColor(45);
    }

    public static ArgbColor forSlot20() {
        return fromKnownColor(46);
    }

    public static ArgbColor forSlot21() {
        return fromKnownColor(47);
    }

    public static ArgbColor forSlot22() {
        return fromKnownColor(48);
    }

    public static ArgbColor forSlot23() {
        return fromKnownColor(49);
    }

    public static ArgbColor forSlot24() {
        return fromKnownColor(50);
    }

    public static ArgbColor forSlot25() {
        return fromKnownColor(51);
    }

    public static ArgbColor forSlot26() {
        return fromKnownColor(52);
    }

    public static ArgbColor forSlot27() {
        return fromKnownColor(53);
    }

    public static ArgbColor forSlot28() {
        return fromKnownColor(54);
    }

    public static ArgbColor forSlot29() {
        return fromKnownColor(55);
    }

    public static ArgbColor forSlot30() {
        return fromKnownColor(56);
    }

    public static ArgbColor forSlot31() {
        return fromKnownColor(57);
    }

    public static ArgbColor forSlot32() {
        return fromKnownColor(58);
    }

    public static ArgbColor forSlot33() {
        return fromKnownColor(59);
    }

    public static ArgbColor forSlot34() {
        return fromKnownColor(60);
    }

    public static ArgbColor forSlot35() {
        return fromKnownColor(61);
    }

    public static ArgbColor forSlot36() {
        return fromKnownColor(62);
    }

    public static ArgbColor forSlot37() {
        return fromKnownColor(63);
    }

    public static ArgbColor forSlot38() {
        return fromKnownColor(64);
    }

    public static ArgbColor forSlot39() {
        return fromKnownColor(65);
    }

    public static ArgbColor forSlot40() {
        return fromKnownColor(66);
    }

    public static ArgbColor forSlot41() {
        return fromKnownColor(67);
    }

    public static ArgbColor forSlot42() {
        return fromKnownColor(68);
    }

    public static ArgbColor forSlot43() {
        return fromKnownColor(69);
    }

    public static ArgbColor forSlot44() {
        return fromKnownColor(70);
    }

    public static ArgbColor forSlot45() {
        return fromKnownColor(71);
    }

    public static ArgbColor forSlot46() {
        return fromKnownColor(72);
    }

    public static ArgbColor forSlot47() {
        return fromKnownColor(73);
    }

    public static ArgbColor forSlot48() {
        return fromKnownColor(74);
    }

    public static ArgbColor forSlot49() {
        return fromKnownColor(75);
    }

    public static ArgbColor forSlot50() {
        return fromKnownColor(76);
    }

    public static ArgbColor forSlot51() {
        return fromKnownColor(77);
    }

    public static ArgbColor forSlot52() {
        return fromKnownColor(78);
    }

    public static ArgbColor forSlot53() {
        return fromKnownColor(79);
    }

    public static ArgbColor forSlot54() {
        return fromKnownColor(80);
    }

    public static ArgbColor forSlot55() {
        return fromKnownColor(81);
    }

    public static ArgbColor forSlot56() {
        return fromKnownColor(82);
    }

    public static ArgbColor forSlot57() {
        return fromKnownColor(83);
    }

    public static ArgbColor forSlot58() {
        return fromKnownColor(84);
    }

    public static ArgbColor forSlot59() {
        return fromKnownColor(85);
    }

    public static ArgbColor forSlot60() {
        return fromKnownColor(86);
    }

    public static ArgbColor forSlot61() {
        return fromKnownColor(87);
    }

    public static ArgbColor forSlot62() {
        return fromKnownColor(88);
    }

    public static ArgbColor forSlot63() {
        return fromKnownColor(89);
    }

    public static ArgbColor forSlot64() {
        return fromKnownColor(90);
    }

    public static ArgbColor forSlot65() {
        return fromKnownColor(91);
    }

    public static ArgbColor forSlot66() {
        return fromKnownColor(92);
    }

    public static ArgbColor forSlot67() {
        return fromKnownColor(93);
    }

    public static ArgbColor forSlot68() {
        return fromKnownColor(94);
    }

    public static ArgbColor forSlot69() {
        return fromKnownColor(95);
    }

    public static ArgbColor forSlot70() {
        return fromKnownColor(96);
    }

    public static ArgbColor forSlot71() {
        return fromKnownColor(97);
    }

    public static ArgbColor forSlot72() {
        return fromKnownColor(98);
    }

    public static ArgbColor forSlot73() {
        return fromKnownColor(99);
    }

    public static ArgbColor forSlot74() {
        return fromKnownColor(100);
    }

    public static ArgbColor forSlot75() {
        return fromKnownColor(101);
    }

    public static ArgbColor forSlot76() {
        return fromKnownColor(102);
    }

    public static ArgbColor forSlot77() {
        return fromKnownColor(103);
    }

    public static ArgbColor forSlot78() {
        return fromKnownColor(104);
    }

    public static ArgbColor forSlot79() {
        return fromKnownColor(105);
    }

    public static ArgbColor forSlot80() {
        return fromKnownColor(106);
    }

    public static ArgbColor forSlot81() {
        return fromKnownColor(107);
    }

    public static ArgbColor forSlot82() {
        return fromKnownColor(108);
    }

    public static ArgbColor forSlot83() {
        return fromKnownColor(109);
    }

    public static ArgbColor forSlot84() {
        return fromKnownColor(110);
    }

    public static ArgbColor forSlot85() {
        return fromKnownColor(111);
    }

    public static ArgbColor forSlot86() {
        return fromKnownColor(112);
    }

    public static ArgbColor forSlot87() {
        return fromKnownColor(113);
    }

    public static ArgbColor forSlot88() {
        return fromKnownColor(114);
    }

    public static ArgbColor forSlot89() {
        return fromKnownColor(115);
    }

    public static ArgbColor forSlot90() {
        return fromKnownColor(116);
    }

    public static ArgbColor forSlot91() {
        return fromKnownColor(117);
    }

    public static ArgbColor forSlot92() {
        return fromKnownColor(118);
    }

    public static ArgbColor forSlot93() {
        return fromKnownColor(119);
    }

    public static ArgbColor forSlot94() {
        return fromKnownColor(120);
    }

    public static ArgbColor forSlot95() {
        return fromKnownColor(121);
    }

    public static ArgbColor forSlot96() {
        return fromKnownColor(122);
    }

    public static ArgbColor forSlot97() {
        return fromKnownColor(123);
    }

    public static ArgbColor forSlot98() {
        return fromKnownColor(124);
    }

    public static ArgbColor forSlot99() {
        return fromKnownColor(125);
    }

    public static ArgbColor forSlot100() {
        return fromKnownColor(126);
    }

    public static ArgbColor forSlot101() {
        return fromKnownColor(127);
    }

    public static ArgbColor forSlot102() {
        return fromKnownColor(128);
    }

    public static ArgbColor forSlot103() {
        return fromKnownColor(129);
    }

    public static ArgbColor forSlot104() {
        return fromKnownColor(130);
    }

    public static ArgbColor forSlot105() {
        return fromKnownColor(131);
    }

    public static ArgbColor forSlot106() {
        return fromKnownColor(132);
    }

    public static ArgbColor forSlot107() {
        return fromKnownColor(133);
    }

    public static ArgbColor forSlot108() {
        return fromKnownColor(134);
    }

    public static ArgbColor forSlot109() {
        return fromKnownColor(135);
    }

    public static ArgbColor forSlot110() {
        return fromKnownColor(136);
    }

    public static ArgbColor forSlot111() {
        return fromKnownColor(137);
    }

    public static ArgbColor forSlot112() {
        return fromKnownColor(138);
    }

    public static ArgbColor forSlot113() {
        return fromKnownColor(139);
    }

    public static ArgbColor forSlot114() {
        return fromKnownColor(140);
    }

    public static ArgbColor forSlot115() {
        return fromKnownColor(141);
    }

    public static ArgbColor forSlot116() {
        return fromKnownColor(142);
    }

    public static ArgbColor forSlot117() {
        return fromKnownColor(143);
    }

    public static ArgbColor forSlot118() {
        return fromKnownColor(144);
    }

    public static ArgbColor forSlot119() {
        return fromKnownColor(145);
    }

    public static ArgbColor forSlot120() {
        return fromKnownColor(146);
    }

    public static ArgbColor forSlot121() {
        return fromKnownColor(147);
    }

    public static ArgbColor forSlot122() {
        return fromKnownColor(148);
    }

    public static ArgbColor forSlot123() {
        return fromKnownColor(149);
    }

    public static ArgbColor forSlot124() {
        return fromKnownColor(150);
    }

    public static ArgbColor forSlot125() {
        return fromKnownColor(151);
    }

    public static ArgbColor forSlot126() {
        return fromKnownColor(152);
    }

    public static ArgbColor forSlot127() {
        return fromKnownColor(153);
    }

    public static ArgbColor forSlot128() {
        return fromKnownColor(154);
    }

    public static ArgbColor forSlot129() {
        return fromKnownColor(155);
    }

    public static ArgbColor forSlot130() {
        return fromKnownColor(156);
    }

    public static ArgbColor forSlot131() {
        return fromKnownColor(157);
    }

    public static ArgbColor forSlot132() {
        return fromKnownColor(158);
    }

    public static ArgbColor forSlot133() {
        return fromKnownColor(159);
    }

    public static ArgbColor forSlot134() {
        return fromKnownColor(160);
    }

    public static ArgbColor forSlot135() {
        return fromKnownColor(161);
    }

    public static ArgbColor forSlot136() {
        return fromKnownColor(162);
    }

    public static ArgbColor forSlot137() {
        return fromKnownColor(163);
    }

    /**
     * Number 165 maps to WEB_NAMES[138], WhiteSmoke.
     */
    public static ArgbColor forSlot139() {
        return fromKnownColor(165);
    }

    public static ArgbColor forSlot140() {
        return fromKnownColor(166);
    }

    /**
     * Number 167 is the last web colour, YellowGreen; higher numbers fall in the system range.
     */
    public static ArgbColor forSlot141() {
        return fromKnownColor(167);
    }

    /**
     * The packed value unchanged. For the empty colour this is 0, the same bits as transparent
     * black, so callers that care must check isEmpty.
     */
    public int toArgb() {
        return argb;
    }

    /** The ARGB value as an unsigned 32-bit number. */
    public long getRawValue() {
        // Masking into a long makes a set alpha bit read as positive; argb -1 gives 4294967295.
        return argb & 0xFFFFFFFFL;
    }

    public int getAlpha() {
        // The unsigned shift and the mask give 0..255 even when the int is negative.
        return (argb >>> 24) & 0xFF;
    }

    public int getRed() {
        // The mask strips the sign bits that >> copies in from alpha, so 0xFFFF0000 gives 255 and
        // not -1.
        return (argb >> 16) & 0xFF;
    }

    public int getGreen() {
        return (argb >> 8) & 0xFF;
    }

    public int getBlue() {
        return argb & 0xFF;
    }

    public byte getA() {
        // Byte casts wrap values above 127 to negatives, so an alpha of 200 returns -56; getAlpha
        // gives the 0..255 form.
        return (byte) getAlpha();
    }

    public byte getR() {
        return (byte) getRed();
    }

    public byte getG() {
        return (byte) getGreen();
    }

    public byte getB() {
        return (byte) getBlue();
    }

    public boolean isEmpty() {
        return !hasValue;
    }

    /** The known colour's name, or the ARGB value in hexadecimal, or "0" when empty. */
    public String getName() {
        // A known colour reports its table name. A raw colour gives lowercase hex without padding,
        // so 0xFF00FF00 gives ff00ff00 and 0x000000FF gives ff.
        if (knownColor != 0) {
            return knownColorName(knownColor);
        }
        return hasValue ? Integer.toHexString(argb) : "0";
    }

    public java.awt.Color toAwtColor() {
        // The true flag keeps the alpha byte; the empty colour becomes fully transparent black,
        // because its argb is 0.
        return new java.awt.Color(argb, true);
    }

    /** The colour as a Java2D paint. */
    public java.awt.Paint toPaint() {
        // java.awt.Color implements Paint, so this returns the same kind of object as toAwtColor.
        return toAwtColor();
    }

    /**
     * This is the only way an existing instance changes. All three fields are overwritten, so the
     * target also takes the source's known number and emptiness.
     */
    public void copyTo(ArgbColor target) {
        target.argb = argb;
        target.knownColor = knownColor;
        target.hasValue = hasValue;
    }

    public ArgbColor copy() {
        // Built through copyTo, so the copy matches the source in all three fields and equals it.
        ArgbColor c = new ArgbColor();
        copyTo(c);
        return c;
    }

    @Override
    public ArgbColor clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test admits subclasses and returns false for null.
        if (!(obj instanceof ArgbColor)) {
            return false;
        }
        ArgbColor c = (ArgbColor) obj;
        // All three fields must match, so fromArgb(DEFAULT.toArgb()) differs from DEFAULT
        // (knownColor 0 against 35), and the empty colour differs from fromArgb(0).
        return argb == c.argb && knownColor == c.knownColor && hasValue == c.hasValue;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, so equal colours always get equal
        // hashes.
        return argb ^ (knownColor << 7) ^ (hasValue ? 1 : 0);
    }

    @Override
    public String toString() {
        // A known name takes precedence over the components, so DEFAULT prints as Color [Black].
        if (knownColor != 0) {
            return "Color [" + getName() + "]";
        }
        if (!hasValue) {
            return "Color [Empty]";
        }
        // Components are printed in decimal, for example Color [A=128, R=255, G=0, B=0] for raw
        // 0x80FF0000.
        return "Color [A=" + getAlpha() + ", R=" + getRed() + ", G=" + getGreen() + ", B=" + getBlue() + "]";
    }
}
