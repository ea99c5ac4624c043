package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.aspose.page.internal.io.MemoryStream;

/**
 * The 'post' table: PostScript data of the font (italic angle, underline metrics, fixed pitch)
 * and, in format 2.0, the glyph names.
 */
public class PostTable extends FontTable {
    static final String TAG = "post";
    private static final long VERSION_1 = 0x00010000L;
    private static final long VERSION_2 = 0x00020000L;
    private static final long VERSION_3 = 0x00030000L;

    private long version = VERSION_3;
    private float italicAngle;
    private short underlinePosition;
    private short underlineThickness;
    private long isFixedPitch;
    private final long[] memory = new long[4];
    /** Glyph names by glyph index; empty unless the table is format 1.0 or 2.0. */
    private final List<String> glyphNames = new ArrayList<String>();
    private Map<String, Integer> glyphIndexes;
    /** The 258 glyph names of the standard Macintosh glyph order, which formats 1.0 and 2.0 index. */
    private static final String[] MAC_NAMES = (".notdef .null nonmarkingreturn space exclam quotedbl numbersign dollar percent "
            + "ampersand quotesingle parenleft parenright asterisk plus comma hyphen period slash zero one two "
            + "three four five six seven eight nine colon semicolon less equal greater question at A B C D E F G "
            + "H I J K L M N O P Q R S T U V W X Y Z bracketleft backslash bracketright asciicircum underscore "
            + "grave a b c d e f g h i j k l m n o p q r s t u v w x y z braceleft bar braceright asciitilde "
            + "Adieresis Aring Ccedilla Eacute Ntilde Odieresis Udieresis aacute agrave acircumflex adieresis "
            + "atilde aring ccedilla eacute egrave ecircumflex edieresis iacute igrave icircumflex idieresis "
            + "ntilde oacute ograve ocircumflex odieresis otilde uacute ugrave ucircumflex udieresis dagger "
            + "degree cent sterling section bullet paragraph germandbls registered copyright trademark acute "
            + "dieresis notequal AE Oslash infinity plusminus lessequal greaterequal yen mu partialdiff "
            + "summation product pi integral ordfeminine ordmasculine Omega ae oslash questiondown exclamdown "
            + "logicalnot radical florin approxequal Delta guillemotleft guillemotright ellipsis "
            + "nonbreakingspace Agrave Atilde Otilde OE oe endash emdash quotedblleft quotedblright quoteleft "
            + "quoteright divide lozenge ydieresis Ydieresis fraction currency guilsinglleft guilsinglright fi "
            + "fl daggerdbl periodcentered quotesinglbase quotedblbase perthousand Acircumflex Ecircumflex "
            + "Aacute Edieresis Egrave Iacute Icircumflex Idieresis Igrave Oacute Ocircumflex apple Ograve "
            + "Uacute Ucircumflex Ugrave dotlessi circumflex tilde macron breve dotaccent ring cedilla "
            + "hungarumlaut ogonek caron Lslash lslash Scaron scaron Zcaron zcaron brokenbar Eth eth Yacute "
            + "yacute Thorn thorn minus multiply onesuperior twosuperior threesuperior onehalf onequarter "
            + "threequarters franc Gbreve gbreve Idotaccent Scedilla scedilla Cacute cacute Ccaron ccaron "
            + "dcroat").split(" ");

    PostTable(OpenTypeFont font, TrueTypeFont2 context) {
        super(font, context);
    }

    /** A table built in memory that names the glyphs: name to glyph index. */
    PostTable(OpenTypeFont font, TrueTypeFont2 context, com.aspose.page.internal.collections.MapDictionary<String, Long> names) {
        super(font, context);
        setGlyphNames(names);
    }

    PostTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void parseData(DataReader reader) {
        super.parseData(reader);
        if (reader == null) {
            return;
        }
        reader.seek(getOffset() & 0xFFFFFFFFL);
        version = reader.readUInt32();
        italicAngle = reader.readFixed();
        underlinePosition = reader.readInt16();
        underlineThickness = reader.readInt16();
        isFixedPitch = reader.readUInt32();
        for (int i = 0; i < 4; i++) {
            memory[i] = reader.readUInt32();
        }
        if (version == VERSION_1) {
            for (String n : MAC_NAMES) {
                glyphNames.add(n);
            }
        } else if (version == VERSION_2) {
            int count = reader.readUInt16();
            int[] indexes = new int[count];
            int custom = 0;
            for (int i = 0; i < count; i++) {
                indexes[i] = reader.readUInt16();
                if (indexes[i] >= MAC_NAMES.length) {
                    custom = Math.max(custom, indexes[i] - MAC_NAMES.length + 1);
                }
            }
            // Pascal strings: a length byte followed by that many ASCII characters.
            String[] names = new String[custom];
            long end = (getOffset() & 0xFFFFFFFFL) + (getLength() & 0xFFFFFFFFL);
            for (int i = 0; i < custom && reader.getPosition() < end; i++) {
                names[i] = reader.readString(reader.readByte() & 0xFF);
            }
            for (int index : indexes) {
                glyphNames.add(index < MAC_NAMES.length ? MAC_NAMES[index]
                        : names[index - MAC_NAMES.length]);
            }
        }
    }

    /** Names the glyphs: name to glyph index; the table is then written as format 2.0. */
    public void setGlyphNames(com.aspose.page.internal.collections.MapDictionary<String, Long> names) {
        load();
        glyphNames.clear();
        glyphIndexes = null;
        version = VERSION_2;
        for (String name : names.keySet()) {
            int index = (int) (long) names.get(name);
            while (glyphNames.size() <= index) {
                glyphNames.add(".notdef");
            }
            glyphNames.set(index, name);
        }
    }

    public float getItalicAngle() {
        load();
        return italicAngle;
    }

    public void setItalicAngle(float value) {
        load();
        italicAngle = value;
    }

    public short getUnderlinePosition() {
        load();
        return underlinePosition;
    }

    public short getUnderlineThickness() {
        load();
        return underlineThickness;
    }

    public void setUnderlinePosition(int value) {
        load();
        underlinePosition = (short) value;
    }

    public void setUnderlineThickness(int value) {
        load();
        underlineThickness = (short) value;
    }

    public long getIsFixedPitch() {
        load();
        return isFixedPitch;
    }

    public void setIsFixedPitch(long value) {
        load();
        isFixedPitch = value;
    }

    public boolean isFixedPitch() {
        load();
        return isFixedPitch != 0;
    }

    /** True when the table carries glyph names (format 1.0 or 2.0). */
    public boolean hasGlyphNames() {
        load();
        return !glyphNames.isEmpty();
    }

    /** The name of the glyph with the given index, or null when there is none. */
    public String getGlyphName(long index) {
        load();
        return index >= 0 && index < glyphNames.size() ? glyphNames.get((int) index) : null;
    }

    /** The index of the glyph with the given name, or -1 when there is none. */
    public long getGlyphIndex(String name) {
        load();
        if (glyphIndexes == null) {
            Map<String, Integer> map = new HashMap<String, Integer>();
            for (int i = glyphNames.size() - 1; i >= 0; i--) {
                map.put(glyphNames.get(i), i);
            }
            glyphIndexes = map;
        }
        Integer index = glyphIndexes.get(name);
        return index != null ? index : -1;
    }

    /** A table built in memory is written as format 2.0 when it names glyphs, else as format 3.0. */
    @Override
    void readData(byte[][] data, long[] length, long[] checksum) {
        if (!isSynthetic()) {
            super.readData(data, length, checksum);
            return;
        }
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            boolean named = !glyphNames.isEmpty();
            writer.writeLongAsUInt32(named ? VERSION_2 : VERSION_3);
            writer.writeFixed(italicAngle);
            writer.writeInt16(underlinePosition);
            writer.writeInt16(underlineThickness);
            writer.writeLongAsUInt32(isFixedPitch);
            for (long m : memory) {
                writer.writeLongAsUInt32(m);
            }
            if (named) {
                // Standard Macintosh names are referred to by index, others are stored as Pascal
                // strings after the index array.
                java.util.Map<String, Integer> standard = new HashMap<String, Integer>();
                for (int i = 0; i < MAC_NAMES.length; i++) {
                    standard.put(MAC_NAMES[i], i);
                }
                List<String> custom = new ArrayList<String>();
                writer.writeUInt16(glyphNames.size());
                for (String name : glyphNames) {
                    Integer index = standard.get(name);
                    if (index == null) {
                        index = MAC_NAMES.length + custom.size();
                        custom.add(name);
                    }
                    writer.writeUInt16(index);
                }
                for (String name : custom) {
                    byte[] bytes = name.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
                    writer.writeByte((byte) Math.min(255, bytes.length));
                    writer.writeBytes(bytes, Math.min(255, bytes.length));
                }
            }
            finishTable(writer, stream, data, length, checksum);
        } finally {
            writer.close();
            stream.close();
        }
    }

    /** The table version as a number: 1.0, 2.0, 2.5, 3.0 or 4.0. */
    public float getVersion() {
        load();
        return (version >>> 16) + (version & 0xFFFF) / 65536f;
    }

    /** Glyph names by glyph index. */
    public List<String> getGlyphOrder() {
        load();
        return new ArrayList<String>(glyphNames);
    }

    /** Names the glyphs by glyph index; the table becomes format 2.0. */
    public void setGlyphOrder(List<String> order) {
        load();
        glyphNames.clear();
        glyphNames.addAll(order);
        version = VERSION_2;
        glyphIndexes = null;
    }

    public int getGlyphCount() {
        load();
        return glyphNames.size();
    }

    /** Drops the names past the count, or names the glyphs added up to it .notdef. */
    public void setGlyphCount(int count) {
        load();
        while (glyphNames.size() > count) {
            glyphNames.remove(glyphNames.size() - 1);
        }
        while (glyphNames.size() < count) {
            glyphNames.add(".notdef");
        }
        glyphIndexes = null;
    }

    /** The format 2.0 names that are not in the standard Macintosh order, in order of first use. */
    public List<String> getGlyphNames() {
        load();
        List<String> names = new ArrayList<String>();
        for (String name : glyphNames) {
            if (macIndex(name) < 0 && !names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** Sets the format 2.0 names that name indices from 258 on refer to. */
    public void setGlyphNames(List<String> names) {
        customNames = new ArrayList<String>(names);
        rebuildNames();
    }

    /** The format 2.0 name index of each glyph: its standard Macintosh index, or 258 and up for the other names. */
    public int[] getNameIndices() {
        List<String> names = getGlyphNames();
        int[] indices = new int[glyphNames.size()];
        for (int i = 0; i < indices.length; i++) {
            int mac = macIndex(glyphNames.get(i));
            indices[i] = mac >= 0 ? mac : MAC_NAMES.length + names.indexOf(glyphNames.get(i));
        }
        return indices;
    }

    /** Names each glyph by its format 2.0 name index. */
    public void setNameIndices(int[] indices) {
        nameIndices = indices.clone();
        rebuildNames();
    }

    public int getNameCount() {
        return getGlyphNames().size();
    }

    /** Keeps the first count of the format 2.0 names. */
    public void setNameCount(int count) {
        while (customNames.size() > count) {
            customNames.remove(customNames.size() - 1);
        }
        rebuildNames();
    }

    private int[] nameIndices;
    private List<String> customNames = new ArrayList<String>();

    private static int macIndex(String name) {
        return java.util.Arrays.asList(MAC_NAMES).indexOf(name);
    }

    private void rebuildNames() {
        if (nameIndices == null) {
            return;
        }
        List<String> order = new ArrayList<String>();
        for (int index : nameIndices) {
            int custom = index - MAC_NAMES.length;
            order.add(custom < 0 ? MAC_NAMES[index] : custom < customNames.size() ? customNames.get(custom) : ".notdef");
        }
        setGlyphOrder(order);
    }
}
