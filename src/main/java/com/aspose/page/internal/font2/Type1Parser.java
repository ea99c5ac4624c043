/*
 * Parses a whole Type 1 font file in memory. readAll loads the bytes, split separates the
 * clear-text header from the encrypted part, and decrypt with the eexec key turns that part into
 * the Private dictionary text. Header entries are picked out with regular expressions. lenIV,
 * Subrs and CharStrings come from the decrypted text, and the binary charstrings are cut from the
 * same bytes at the offsets the text matches give, then decrypted again with the charstring key.
 * The finished dictionary and names go into a new Type1Font.
 */
package com.aspose.page.internal.font2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a Type 1 font file, PFA or PFB (Adobe Type 1 Font Format): the clear-text font
 * dictionary, then the eexec-encrypted Private dictionary with its Subrs and CharStrings.
 */
class Type1Parser extends FontParser {
    private static final int EEXEC_KEY = 55665;
    private static final int CHARSTRING_KEY = 4330;

    @Override
    public Font2 parse(final FontDefinition definition) {
        byte[] file = readAll(definition.getSources()[0].getStreamSource());
        this.length = file.length;
        byte[][] parts = split(file);
        String clear = new String(parts[0], StandardCharsets.ISO_8859_1);
        // The first four decrypted bytes are lead-in and are dropped.
        byte[] priv = decrypt(parts[1], EEXEC_KEY, 4);

        Type1Font font = new Type1Font(definition);
        Type1FontDictionary dict = new Type1FontDictionary();
        FontDescriptor info = new FontDescriptor();
        String fontName = name(clear, "FontName");
        info.setPostScriptName(fontName);
        info.setFullName(string(clear, "FullName"));
        info.setFamilyName(string(clear, "FamilyName"));
        // The FontInfo Weight serves as the style name.
        info.setStyleName(string(clear, "Weight"));
        dict.setFontInfo(info);
        double[] matrix = numbers(clear, "FontMatrix");
        // Only a six-number FontMatrix is kept; any other leaves it null, so Type1Font falls back
        // to 1/1000.
        if (matrix != null && matrix.length == 6) {
            DoubleArrayHolder holder = new DoubleArrayHolder();
            holder.setValues(matrix);
            dict.setFontMatrix(holder);
        }
        FontBBox bbox = new FontBBox();
        bbox.setBounds(numbers(clear, "FontBBox"));
        dict.setFontBBox(bbox);
        dict.setEncoding(encoding(clear));

        // ISO-8859-1 maps each byte to one char, so match offsets in privText are also byte
        // offsets into priv. subrs and charStrings rely on this to cut out the binary data.
        String privText = new String(priv, StandardCharsets.ISO_8859_1);
        DocumentOptions options = new DocumentOptions();
        Matcher lenIV = Pattern.compile("/lenIV\\s+(-?\\d+)").matcher(privText);
        // Without a lenIV entry, each charstring is taken to start with 4 lead-in bytes. A
        // negative lenIV makes decrypt return the charstring bytes as they are.
        options.setLenIV(lenIV.find() ? Integer.parseInt(lenIV.group(1)) : 4);
        int skip = options.getLenIV();
        options.setSubrs(subrs(priv, privText, skip));
        dict.setPrivateDictionary(options);
        dict.setGlyphs(charStrings(priv, privText, skip));
        font.setFontDictionary(dict);
        font.setFamilyName(info.getFamilyName());
        // FontName stands in for FullName when the header has none.
        font.setFullName(info.getFullName() != null ? info.getFullName() : fontName);
        font.setStyleName(info.getStyleName());
        return font;
    }

    private static byte[] readAll(AbstractStreamSource source) {
        InputStream in = source.openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // I/O failures surface as FontParsingException carrying the cause's message.
            throw new FontParsingException("Cannot read Type 1 font: " + e.getMessage());
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // the data has been read
            }
        }
    }

    /**
     * The clear-text part and the binary encrypted part. PFB segments start with 128 and a type
     * (1 text, 2 binary); in PFA the encrypted part follows "eexec" as hexadecimal text.
     */
    private static byte[][] split(byte[] file) {
        // PFB is recognised by 0x80 as the first byte.
        if (file.length > 6 && (file[0] & 0xFF) == 0x80) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            ByteArrayOutputStream binary = new ByteArrayOutputStream();
            int i = 0;
            // Each segment header is 0x80, a type byte and a little-endian 32-bit length. Type 3
            // marks the end, and a header cut short by the end of the file stops the loop.
            while (i + 6 <= file.length && (file[i] & 0xFF) == 0x80 && file[i + 1] != 3) {
                int type = file[i + 1];
                // Little-endian: the length bytes 10 2 0 0 give 10 + 2*256 = 522.
                int len = (file[i + 2] & 0xFF) | ((file[i + 3] & 0xFF) << 8) | ((file[i + 4] & 0xFF) << 16) | ((file[i + 5] & 0xFF) << 24);
                // A length that runs past the end of the file is cut to the bytes that remain.
                len = Math.min(len, file.length - i - 6);
                (type == 1 ? text : binary).write(file, i + 6, len);
                i += 6 + len;
            }
            return new byte[][] { text.toByteArray(), binary.toByteArray() };
        }
        String s = new String(file, StandardCharsets.ISO_8859_1);
        // In PFA the first "eexec" splits the clear text from the encrypted part, and the
        // whitespace after it is skipped.
        int e = s.indexOf("eexec");
        if (e < 0) {
            throw new FontParsingException("Type 1 font has no eexec section");
        }
        int start = e + 5;
        while (start < file.length && Character.isWhitespace(s.charAt(start))) {
            start++;
        }
        byte[] rest = new byte[file.length - start];
        System.arraycopy(file, start, rest, 0, rest.length);
        // The part is taken as hexadecimal text when its first four bytes are all hex digits;
        // otherwise the bytes are used as they are.
        boolean hex = rest.length >= 4;
        for (int k = 0; k < Math.min(4, rest.length); k++) {
            hex &= Character.digit(rest[k], 16) >= 0;
        }
        if (hex) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int hi = -1;
            for (byte b : rest) {
                int d = Character.digit(b, 16);
                // Non-hex bytes such as line breaks are skipped, and digits pair up high nibble
                // first: '3' then 'A' gives 0x3A.
                if (d < 0) {
                    continue;
                }
                if (hi < 0) {
                    hi = d;
                } else {
                    out.write((hi << 4) | d);
                    hi = -1;
                }
            }
            rest = out.toByteArray();
        }
        // The clear text ends just before "eexec".
        return new byte[][] { s.substring(0, e).getBytes(StandardCharsets.ISO_8859_1), rest };
    }

    /** Type 1 decryption (r = key, c1 = 52845, c2 = 22719), dropping the first skip bytes. */
    static byte[] decrypt(byte[] data, int key, int skip) {
        // A negative skip returns the data without decrypting it.
        if (skip < 0) {
            return data;
        }
        int r = key;
        // Data shorter than skip yields an empty array.
        byte[] plain = new byte[Math.max(0, data.length - skip)];
        for (int i = 0; i < data.length; i++) {
            int c = data[i] & 0xFF;
            // Each plain byte is the cipher byte XOR the high byte of r, and r then advances from
            // the cipher byte. Decryption therefore has to start at the first byte, even though
            // the first skip bytes are thrown away.
            int p = c ^ (r >> 8);
            r = ((c + r) * 52845 + 22719) & 0xFFFF;
            if (i >= skip) {
                plain[i - skip] = (byte) p;
            }
        }
        return plain;
    }

    private static String name(String text, String key) {
        // Matches a name literal after the key: "/FontName /MyFont" gives MyFont.
        Matcher m = Pattern.compile("/" + key + "\\s*/([^\\s/\\[\\]{}()<>]+)").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static String string(String text, String key) {
        // Matches a parenthesised string after the key: "/FullName (My Font)" gives My Font.
        Matcher m = Pattern.compile("/" + key + "\\s*\\(([^)]*)\\)").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static double[] numbers(String text, String key) {
        // Accepts [ ] or { } brackets; any item that is not a number makes the whole result null.
        Matcher m = Pattern.compile("/" + key + "\\s*[\\[{]([^\\]}]*)[\\]}]").matcher(text);
        if (!m.find()) {
            return null;
        }
        String[] parts = m.group(1).trim().split("\\s+");
        double[] values = new double[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[i] = Double.parseDouble(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }

    /** StandardEncoding, or the codes set by "dup code /name put" in the Encoding array. */
    private static EncodingTable encoding(String text) {
        EncodingTable table = new EncodingTable();
        int at = text.indexOf("/Encoding");
        // "/Encoding StandardEncoding" fills every code that standardName knows. Otherwise only
        // the codes given by "dup code /name put" inside the array are set.
        if (at >= 0 && text.startsWith("StandardEncoding", skipSpace(text, at + 9))) {
            for (int code = 0; code < 256; code++) {
                String name = Type1Font.standardName(code);
                if (name != null) {
                    table.set(code, name);
                }
            }
        } else if (at >= 0) {
            // The array is bounded by the next "readonly def", or failing that " def", so later
            // dup text in the header is not read as codes.
            int end = text.indexOf("readonly def", at);
            end = end < 0 ? text.indexOf(" def", at) : end;
            Matcher m = Pattern.compile("dup\\s+(\\d+)\\s*/([^\\s/\\[\\]{}()<>]+)\\s+put")
                    .matcher(end > at ? text.substring(at, end) : text.substring(at));
            while (m.find()) {
                table.set(Integer.parseInt(m.group(1)), m.group(2));
            }
        }
        return table;
    }

    private static int skipSpace(String text, int i) {
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    /** "dup index length RD binary NP" entries of the Subrs array. */
    private static ItemHolder subrs(byte[] priv, String text, int skip) {
        ItemHolder holder = new ItemHolder();
        int at = text.indexOf("/Subrs");
        if (at < 0) {
            return holder;
        }
        Matcher count = Pattern.compile("/Subrs\\s+(\\d+)").matcher(text);
        // The count after /Subrs sizes the array; entries with a larger index are dropped.
        int n = count.find(at) ? Integer.parseInt(count.group(1)) : 0;
        ByteHolder[] items = new ByteHolder[n];
        // Each entry reads "dup index length RD " and its binary starts right after the single
        // space that follows the RD token, which is where m.end() lands.
        Pattern entry = Pattern.compile("dup\\s+(\\d+)\\s+(\\d+)\\s+(\\S+) ");
        Matcher m = entry.matcher(text);
        int pos = at;
        int charStrings = text.indexOf("/CharStrings");
        // Matching stops at /CharStrings so its entries are not read as Subrs. Each search resumes
        // past the previous entry's binary bytes, which might otherwise contain text that looks
        // like an entry.
        while (m.find(pos) && (charStrings < 0 || m.start() < charStrings)) {
            int index = Integer.parseInt(m.group(1));
            int len = Integer.parseInt(m.group(2));
            int start = m.end();
            // An entry whose bytes run past the end of priv is skipped, and so is one whose index
            // is not below the declared count.
            if (index < n && start + len <= priv.length) {
                byte[] data = new byte[len];
                System.arraycopy(priv, start, data, 0, len);
                ByteHolder b = new ByteHolder();
                b.setData(decrypt(data, CHARSTRING_KEY, skip));
                items[index] = b;
            }
            pos = start + len;
        }
        holder.items = items;
        return holder;
    }

    /** "/name length RD binary ND" entries of the CharStrings dictionary. */
    private static MetricsIndex charStrings(byte[] priv, String text, int skip) {
        MetricsIndex index = new MetricsIndex();
        List<NamedBytes> glyphs = new ArrayList<NamedBytes>();
        int at = text.indexOf("/CharStrings");
        if (at >= 0) {
            // A glyph name, the length and the RD token, then one space before the binary.
            Matcher m = Pattern.compile("/([^\\s/\\[\\]{}()<>]+)\\s+(\\d+)\\s+(\\S+) ").matcher(text);
            // The search starts at the "begin" after /CharStrings, so "/CharStrings count dict dup
            // begin" is not itself taken for an entry.
            int pos = text.indexOf("begin", at);
            pos = pos < 0 ? at : pos;
            while (m.find(pos)) {
                int len = Integer.parseInt(m.group(2));
                int start = m.end();
                // A length that runs past the end of the data ends the scan, and the entries read
                // so far are kept.
                if (start + len > priv.length) {
                    break;
                }
                byte[] data = new byte[len];
                System.arraycopy(priv, start, data, 0, len);
                NamedBytes glyph = new NamedBytes();
                glyph.setName(m.group(1));
                glyph.setData(decrypt(data, CHARSTRING_KEY, skip));
                glyphs.add(glyph);
                pos = start + len;
            }
        }
        index.metrics = glyphs.toArray(new NamedBytes[0]);
        return index;
    }
}
