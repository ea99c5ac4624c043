/*
 * Parses a CFF font program from the reader into the given CffFont and copies its Top DICT values
 * into the font's FontParams and header. build() reads the header and the four INDEXes that follow
 * it back to back, decodes the first Top DICT with readDict, then seeks to the CharStrings,
 * charset and either every FDArray font DICT with FDSelect (CID fonts) or the single top-level
 * Private DICT. Every reader is position-based, so each helper either seeks first or relies on the
 * previous read having left the reader just past its data. The privateDict field is written by
 * each readPrivate call and handed on only in the non-CID branch.
 */
package com.aspose.page.internal.font2;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a CFF font program (Adobe Technical Note 5176): the header, the Name, Top DICT, String and
 * Global Subr INDEXes, then the CharStrings, charset and Private DICT of the first font (with the
 * FDArray and FDSelect of a CIDFont).
 */
class CffFontBuilder {
    /**
     * DICT operator keys as readDict builds them: one-byte operators keep their value, and
     * two-byte operators 12 x are keyed 1200 + x, so ROS (12 30) is 1230 and FontMatrix (12 7) is
     * 1207.
     */
    private static final int OP_CHARSET = 15, OP_CHARSTRINGS = 17, OP_PRIVATE = 18, OP_SUBRS = 19,
            OP_DEFAULT_WIDTH = 20, OP_NOMINAL_WIDTH = 21, OP_FONTBBOX = 5, OP_ROS = 1230, OP_FONTMATRIX = 1207,
            OP_FDARRAY = 1236, OP_FDSELECT = 1237, OP_FULLNAME = 2, OP_FAMILYNAME = 3, OP_WEIGHT = 4;

    private final FontDataReader reader;
    private final CffFont font;
    /**
     * Set by every successful readPrivate; in the CID branch each font DICT overwrites it and it
     * is not passed on.
     */
    private PrivateDict privateDict;

    CffFontBuilder(FontDataReader reader, CffFont font) {
        this.reader = reader;
        this.font = font;
    }

    CffFont build() {
        reader.seek(0);
        reader.readByte(); // major
        reader.readByte(); // minor
        // The header may be longer than its four known bytes, so the reader skips to hdrSize
        // rather than to offset 4; masked to read the byte unsigned.
        int hdrSize = reader.readByte() & 0xFF;
        reader.readByte(); // offSize
        reader.seek(hdrSize);
        // Name, Top DICT, String and Global Subr INDEXes are contiguous, so these four calls must
        // stay in this order: each readIndex ends just past its last data byte.
        byte[][] names = readIndex();
        byte[][] topDicts = readIndex();
        byte[][] strings = readIndex();
        font.globalSubrs = readIndex();
        String[] stringTable = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            stringTable[i] = new String(strings[i], java.nio.charset.StandardCharsets.ISO_8859_1);
        }
        font.strings = stringTable;
        // Only the first name is used; an empty Name INDEX leaves fontName null.
        font.fontName = names.length > 0 ? new String(names[0], java.nio.charset.StandardCharsets.ISO_8859_1) : null;
        if (topDicts.length == 0) {
            throw new FontParseException("CFF font has no Top DICT");
        }
        // Only the first Top DICT is read, so any further fonts in a FontSet are ignored.
        Map<Integer, double[]> top = readDict(topDicts[0]);
        font.fullName = sidString(top.get(OP_FULLNAME));
        font.familyName = sidString(top.get(OP_FAMILYNAME));
        font.weight = sidString(top.get(OP_WEIGHT));
        // Without the operator the font keeps whatever FontMatrix it already holds.
        if (top.containsKey(OP_FONTMATRIX)) {
            font.fontMatrix = top.get(OP_FONTMATRIX);
        }
        double[] bbox = top.get(OP_FONTBBOX);
        if (bbox != null && bbox.length == 4) {
            font.fontBBox = new BoundingBox(bbox[0], bbox[1], bbox[2], bbox[3]);
        }
        fillParams(top);
        font.header.setFontName(font.fontName);
        // fillParams must run first; the header receives the same params object it filled.
        font.header.setFontParams(font.data.getParams());
        double[] cs = top.get(OP_CHARSTRINGS);
        if (cs == null) {
            throw new FontParseException("CFF font has no CharStrings");
        }
        // The CharStrings operand is an absolute offset from the start of the CFF data, stored as
        // a double by readDict.
        reader.seek((long) cs[0]);
        font.charStrings = readIndex();
        // The glyph count comes from the CharStrings INDEX and sizes both the charset and the
        // FDSelect arrays.
        int nGlyphs = font.charStrings.length;
        font.cid = top.containsKey(OP_ROS);
        double[] charsetOffset = top.get(OP_CHARSET);
        // A missing charset operator is treated as offset 0, which readCharset maps to the
        // identity array.
        font.charset = readCharset(charsetOffset != null ? (int) charsetOffset[0] : 0, nGlyphs);
        CffCharset charset = new CffCharset(null);
        // Cloned so the CffCharset's array and font.charset can change independently.
        charset.glyphIndexes = font.charset.clone();
        font.data.setCharset(charset);
        font.data.getParams().setCidFont(font.cid);

        // A CID font without FDArray falls through to the else branch and reads the top-level
        // Private DICT instead.
        if (font.cid && top.containsKey(OP_FDARRAY)) {
            reader.seek((long) top.get(OP_FDARRAY)[0]);
            byte[][] fdDicts = readIndex();
            int n = fdDicts.length;
            font.fdLocalSubrs = new byte[n][][];
            font.fdDefaultWidth = new double[n];
            font.fdNominalWidth = new double[n];
            for (int i = 0; i < n; i++) {
                double[] p = readDict(fdDicts[i]).get(OP_PRIVATE);
                // Out-parameter filled by readPrivate: index 0 is defaultWidthX, index 1
                // nominalWidthX, both 0 unless the Private DICT sets them; a font DICT without
                // Private leaves them 0 with no local subrs.
                double[] w = { 0, 0 };
                font.fdLocalSubrs[i] = readPrivate(p, w);
                font.fdDefaultWidth[i] = w[0];
                font.fdNominalWidth[i] = w[1];
            }
            // Without FDSelect the zero-filled array assigns every glyph to font DICT 0.
            font.fdSelect = top.containsKey(OP_FDSELECT) ? readFdSelect((int) top.get(OP_FDSELECT)[0], nGlyphs) : new int[nGlyphs];
        } else {
            double[] w = { 0, 0 };
            font.localSubrs = readPrivate(top.get(OP_PRIVATE), w);
            font.data.setPrivateDict(privateDict);
            font.defaultWidthX = w[0];
            font.nominalWidthX = w[1];
        }
        return font;
    }

    /** Reads a Private DICT given its (size, offset) operands; returns its local subrs. */
    private byte[][] readPrivate(double[] sizeOffset, double[] widths) {
        // A missing, short or zero-size operand returns no subrs, leaves widths untouched and
        // keeps privateDict at its previous value, which may be null.
        if (sizeOffset == null || sizeOffset.length < 2 || sizeOffset[0] <= 0) {
            return new byte[0][];
        }
        // The Private operator's operands are size first, then offset.
        long offset = (long) sizeOffset[1];
        reader.seek(offset);
        Map<Integer, double[]> priv = readDict(reader.readBytes((int) sizeOffset[0]));
        privateDict = toPrivateDict(priv, offset);
        if (priv.containsKey(OP_DEFAULT_WIDTH)) {
            widths[0] = priv.get(OP_DEFAULT_WIDTH)[0];
        }
        if (priv.containsKey(OP_NOMINAL_WIDTH)) {
            widths[1] = priv.get(OP_NOMINAL_WIDTH)[0];
        }
        if (priv.containsKey(OP_SUBRS)) {
            // The Subrs offset is relative to the Private DICT start: a Private DICT at 1000 with
            // Subrs 50 puts the INDEX at 1050.
            reader.seek(offset + (long) priv.get(OP_SUBRS)[0]);
            return readIndex();
        }
        return new byte[0][];
    }

    private static int intOf(Map<Integer, double[]> dict, int op, int def) {
        double[] v = dict.get(op);
        // Casting truncates toward zero; the default is used when the operator is absent or had no
        // operands.
        return v != null && v.length > 0 ? (int) v[0] : def;
    }

    private static double realOf(Map<Integer, double[]> dict, int op, double def) {
        double[] v = dict.get(op);
        return v != null && v.length > 0 ? v[0] : def;
    }

    /** Copies the Top DICT values into the font's FontParams (string values as SIDs). */
    private void fillParams(Map<Integer, double[]> top) {
        FontParams p = font.data.getParams();
        // String-valued entries are stored as SIDs, with -1 meaning the entry is absent.
        p.setVersionIndex(intOf(top, 0, -1));
        p.setFsTypeIndex(intOf(top, 1, -1));
        p.setNameIndex(intOf(top, 2, -1));
        p.setFamilyIndex(intOf(top, 3, -1));
        p.setStyleIndex(intOf(top, 4, -1));
        p.setCopyrightIndex(intOf(top, 1200, -1));
        p.setUniqueIdIndex(intOf(top, 13, -1));
        p.setFixedPitch(intOf(top, 1201, 0) != 0);
        p.setItalicAngle(realOf(top, 1202, 0));
        // Defaults here and for Subrs-independent entries below follow the CFF specification, such
        // as CharstringType 2 and CIDCount 8720.
        p.setUnderlinePosition(intOf(top, 1203, -100));
        p.setUnderlineThickness(intOf(top, 1204, 50));
        p.setPaintType(intOf(top, 1205, 0));
        p.setCharstringType(intOf(top, 1206, 2));
        if (top.containsKey(OP_FONTMATRIX)) {
            p.setFontMatrix(top.get(OP_FONTMATRIX));
        }
        if (top.containsKey(OP_FONTBBOX)) {
            p.setFontBBox(top.get(OP_FONTBBOX));
        }
        p.setStrokeWidth(realOf(top, 1208, 0));
        p.setCharsetOffset(intOf(top, OP_CHARSET, 0));
        p.setEncodingOffset(intOf(top, 16, 0));
        if (top.containsKey(OP_CHARSTRINGS)) {
            // Only overwritten when present, so the params keep their own value otherwise.
            p.setCharStringsOffset(intOf(top, OP_CHARSTRINGS, 0));
        }
        double[] priv = top.get(OP_PRIVATE);
        // Size and offset are taken only when both operands are there.
        if (priv != null && priv.length >= 2) {
            p.setPrivateSize((long) priv[0]);
            p.setPrivateOffset((long) priv[1]);
        }
        p.setCidFontVersion(realOf(top, 1231, 0));
        p.setCidFontRevision(realOf(top, 1232, 0));
        p.setCidFontType(intOf(top, 1233, 0));
        p.setCidCount(intOf(top, 1234, 8720));
        p.setFdArrayOffset(intOf(top, OP_FDARRAY, 0));
        p.setFdSelectOffset(intOf(top, OP_FDSELECT, 0));
        // The size is the length of the whole reader data, not of one table.
        p.setSize(reader.getLength());
    }

    /** The Private DICT values; delta-encoded arrays are turned back into absolute values. */
    private static PrivateDict toPrivateDict(Map<Integer, double[]> priv, long offset) {
        PrivateDict d = new PrivateDict();
        d.setFileOffset(offset);
        // BlueValues, OtherBlues, FamilyBlues, FamilyOtherBlues and the StemSnap arrays are stored
        // as deltas in the DICT.
        d.setBlueValues(undelta(priv.get(6)));
        d.setOtherBlues(undelta(priv.get(7)));
        d.setFamilyBlues(undelta(priv.get(8)));
        d.setFamilyOtherBlues(undelta(priv.get(9)));
        d.setStdHW(realOf(priv, 10, 0));
        d.setStdVW(realOf(priv, 11, 0));
        d.setBlueScale(realOf(priv, 1209, 0.039625));
        d.setBlueShift(intOf(priv, 1210, 7));
        d.setBlueFuzz(intOf(priv, 1211, 1));
        d.setStemSnapH(undelta(priv.get(1212)));
        d.setStemSnapV(undelta(priv.get(1213)));
        d.setForceBold(intOf(priv, 1214, 0) != 0);
        d.setLanguageGroup(intOf(priv, 1217, 0));
        d.setExpansionFactor(realOf(priv, 1218, 0.06));
        d.setInitialRandomSeed(intOf(priv, 1219, 0));
        d.setSubrsOffset(intOf(priv, OP_SUBRS, 0));
        // DefaultWidthX is truncated to int while NominalWidthX stays real.
        d.setDefaultWidthX((int) realOf(priv, OP_DEFAULT_WIDTH, 0));
        d.setNominalWidthX(realOf(priv, OP_NOMINAL_WIDTH, 0));
        return d;
    }

    /**
     * Running sum of the deltas: [-15, 15, 500, 15] becomes [-15, 0, 500, 515]; a null array stays
     * null.
     */
    private static double[] undelta(double[] deltas) {
        if (deltas == null) {
            return null;
        }
        double[] values = new double[deltas.length];
        double last = 0;
        for (int i = 0; i < deltas.length; i++) {
            last += deltas[i];
            values[i] = last;
        }
        return values;
    }

    private String sidString(double[] operands) {
        // Null when the operator is absent; otherwise the SID is resolved through the font's
        // string lookup.
        return operands != null && operands.length > 0 ? font.getString((int) operands[0]) : null;
    }

    /** An INDEX: count, offSize, count + 1 offsets (from 1), then the data. */
    private byte[][] readIndex() {
        // An empty INDEX is just its two count bytes, with no offSize or offsets, so reading stops
        // here.
        int count = reader.readUInt16();
        if (count == 0) {
            return new byte[0][];
        }
        int offSize = reader.readByte() & 0xFF;
        // Count + 1 offsets bound count items, and the items are read back to back right after the
        // offset array: offsets 1, 4, 9 give items of 3 and 5 bytes, and a decreasing pair gives
        // an empty item.
        int[] offsets = new int[count + 1];
        for (int i = 0; i <= count; i++) {
            offsets[i] = reader.readUnsigned(offSize);
        }
        byte[][] items = new byte[count][];
        for (int i = 0; i < count; i++) {
            items[i] = reader.readBytes(Math.max(0, offsets[i + 1] - offsets[i]));
        }
        return items;
    }

    /**
     * The glyph names (SIDs) or CIDs by glyph index. Offsets 0 to 2 select the predefined ISOAdobe,
     * Expert and ExpertSubset charsets; for them the SID is taken as the glyph index.
     */
    private int[] readCharset(int offset, int nGlyphs) {
        int[] result = new int[nGlyphs];
        if (offset <= 2) {
            for (int i = 0; i < nGlyphs; i++) {
                result[i] = i;
            }
            return result;
        }
        reader.seek(offset);
        int format = reader.readByte() & 0xFF;
        // Glyph 0 is .notdef and has no charset entry, so result[0] stays 0 and reading starts at
        // glyph 1.
        int gid = 1;
        if (format == 0) {
            while (gid < nGlyphs) {
                result[gid++] = reader.readUInt16();
            }
        } else {
            while (gid < nGlyphs) {
                int first = reader.readUInt16();
                // A range covers first through first + left inclusive; format 1 stores left in one
                // byte, format 2 in two, so first 34 with left 2 gives glyphs the SIDs 34, 35, 36.
                int left = format == 1 ? reader.readByte() & 0xFF : reader.readUInt16();
                // Stops a range that runs past the last glyph instead of writing out of bounds.
                for (int i = 0; i <= left && gid < nGlyphs; i++) {
                    result[gid++] = first + i;
                }
            }
        }
        return result;
    }

    /** The font DICT index of each glyph (formats 0 and 3). */
    private int[] readFdSelect(int offset, int nGlyphs) {
        int[] result = new int[nGlyphs];
        reader.seek(offset);
        int format = reader.readByte() & 0xFF;
        // Format 0 holds one font DICT index byte per glyph.
        if (format == 0) {
            for (int i = 0; i < nGlyphs; i++) {
                result[i] = reader.readByte() & 0xFF;
            }
        } else {
            // Format 3: each range is a first glyph and an FD index, and each range's end is the
            // next range's first glyph, ending with a sentinel; ranges 0 to FD 0, 5 to FD 1,
            // sentinel 12 map glyphs 0 to 4 to FD 0 and 5 to 11 to FD 1, and glyphs not covered
            // stay 0.
            int nRanges = reader.readUInt16();
            int first = reader.readUInt16();
            for (int r = 0; r < nRanges; r++) {
                int fd = reader.readByte() & 0xFF;
                int next = reader.readUInt16();
                for (int g = first; g < next && g < nGlyphs; g++) {
                    result[g] = fd;
                }
                first = next;
            }
        }
        return result;
    }

    /** A DICT: operands followed by an operator; two-byte operators are keyed 1200 + b1. */
    static Map<Integer, double[]> readDict(byte[] data) {
        // A repeated operator overwrites its earlier entry.
        Map<Integer, double[]> dict = new HashMap<Integer, double[]>();
        // Operands beyond 48 are dropped rather than failing.
        double[] operands = new double[48];
        int count = 0;
        int i = 0;
        while (i < data.length) {
            int b0 = data[i] & 0xFF;
            if (b0 <= 21) {
                int op = b0;
                i++;
                // An escape byte at the very end of the data stays keyed as 12.
                if (b0 == 12 && i < data.length) {
                    op = 1200 + (data[i++] & 0xFF);
                }
                // Each entry gets its own copy because the operand buffer is reused after the
                // count reset.
                double[] values = new double[count];
                System.arraycopy(operands, 0, values, 0, count);
                dict.put(op, values);
                count = 0;
            } else {
                double value;
                // Byte 28 is a signed 16-bit integer; if the data is too short, the byte falls
                // through to the reserved branch and is skipped.
                if (b0 == 28 && i + 2 < data.length) {
                    value = (short) (((data[i + 1] & 0xFF) << 8) | (data[i + 2] & 0xFF));
                    i += 3;
                } else if (b0 == 29 && i + 4 < data.length) {
                    // Byte 29 is a big-endian 32-bit signed integer.
                    value = ((data[i + 1] & 0xFF) << 24) | ((data[i + 2] & 0xFF) << 16) | ((data[i + 3] & 0xFF) << 8)
                            | (data[i + 4] & 0xFF);
                    i += 5;
                } else if (b0 == 30) {
                    // A real number is packed as nibbles: digits, point, E, E-, minus, and 0xF
                    // ending it; nibble 0xD is ignored.
                    StringBuilder sb = new StringBuilder();
                    i++;
                    boolean end = false;
                    while (!end && i < data.length) {
                        int b = data[i++] & 0xFF;
                        for (int n : new int[] { b >> 4, b & 0xF }) {
                            if (n <= 9) {
                                sb.append((char) ('0' + n));
                            } else if (n == 0xA) {
                                sb.append('.');
                            } else if (n == 0xB) {
                                sb.append('E');
                            } else if (n == 0xC) {
                                sb.append("E-");
                            } else if (n == 0xE) {
                                sb.append('-');
                            } else if (n == 0xF) {
                                end = true;
                                break;
                            }
                        }
                    }
                    double parsed;
                    try {
                        // An empty or malformed number string yields 0 instead of failing.
                        parsed = sb.length() > 0 ? Double.parseDouble(sb.toString()) : 0;
                    } catch (NumberFormatException e) {
                        parsed = 0;
                    }
                    value = parsed;
                } else if (b0 >= 32 && b0 <= 246) {
                    // One-byte integers cover -107 to 107: byte 139 is 0 and 246 is 107.
                    value = b0 - 139;
                    i++;
                } else if (b0 >= 247 && b0 <= 250 && i + 1 < data.length) {
                    // Bytes 247 and 0 give 108, and bytes 250 and 255 give 1131.
                    value = (b0 - 247) * 256 + (data[i + 1] & 0xFF) + 108;
                    i += 2;
                } else if (b0 >= 251 && b0 <= 254 && i + 1 < data.length) {
                    // Bytes 251 and 0 give -108, and bytes 254 and 255 give -1131.
                    value = -(b0 - 251) * 256 - (data[i + 1] & 0xFF) - 108;
                    i += 2;
                } else {
                    // reserved byte
                    i++;
                    continue;
                }
                if (count < operands.length) {
                    operands[count++] = value;
                }
            }
        }
        return dict;
    }
}
