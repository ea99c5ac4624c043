/*
 * Holds the tables of one parsed font as typed fields, and each table setter also records its
 * table in tablesByTag under its tag, so the Tables view can list and find tables by tag. A group
 * of getters return the same fields under other names. HeadBox writes rounded bounds into the head
 * table, and TableList holds extra tagged tables and edits the name table. copyOf builds a second
 * font that shares almost every table object with the first but wraps glyf and loca in
 * SubsetGlyphTable and LazyLocaTable, while the source font keeps its own glyf and loca objects.
 */
package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.List;
import com.aspose.page.internal.collections.Dictionary2;

public class OpenTypeFont {
    private OffsetTable offsetTable;
    private HeadTable2 headTable;
    private FontRun nameTable;
    private MaxpTable maxpTable;
    private GlyfTable glyfTable;
    private LocaTable2 locaTable;
    private CmapTable cmapTable;
    private HorizontalHeaderTable hheaTable;
    private HorizontalMetricsTable hmtxTable;
    private PostTable postTable;
    private KerningTable kernTable;
    private CffTable cffTable;
    private CvtTable cvtTable;
    private FpgmTable fpgmTable;
    private PrepTable prepTable;
    private Os2Table os2Table;
    private VerticalHeaderTable vheaTable;
    private VmtxTable vmtxTable;
    private LinearThresholdTable dsigTable;
    private HdmxTable hdmxTable;
    private StatTable gaspTable;
    private GaspTable gasp;
    private GposTable gposTable;
    private GsubTable gsubTable;
    private GdefTable gdefTable;
    private String sourceName;
    /**
     * Tag-to-table map filled by the setters and read by the Tables view; copyOf gives each copy
     * its own map.
     */
    Dictionary2<String, FontTable> tablesByTag = new Dictionary2<String, FontTable>();
    /**
     * Extra tagged tables added through addTable; these are not placed in tablesByTag.
     */
    private List<TaggedTable> tableList = new ArrayList<TaggedTable>();
    /** The tables by tag, as a view of tablesByTag. */
    final Tables tables = new Tables();

    /**
     * Private, so instances come only from create or copyOf.
     */
    private OpenTypeFont() {
    }

    static OpenTypeFont create() {
        return new OpenTypeFont();
    }

    OffsetTable getOffsetTable() {
        return offsetTable;
    }

    /**
     * Unlike the other tables, the offset table is not registered in tablesByTag.
     */
    void setOffsetTable(OffsetTable value) {
        offsetTable = value;
    }

    public HeadTable2 getHeadTable() {
        return headTable;
    }

    /**
     * Each setter both stores the field and registers the value under its tag in tablesByTag, so a
     * later set for the same tag replaces the earlier entry.
     */
    void setHeadTable(HeadTable2 value) {
        headTable = value;
        tablesByTag.put("head", value);
    }

    public FontRun getNameTable() {
        return nameTable;
    }

    void setNameTable(FontRun value) {
        nameTable = value;
        tablesByTag.put("name", value);
    }

    public MaxpTable getMaxpTable() {
        return maxpTable;
    }

    void setMaxpTable(MaxpTable value) {
        maxpTable = value;
        tablesByTag.put("maxp", value);
    }

    public LocaTable2 getLocaTable() {
        return locaTable;
    }

    void setLocaTable(LocaTable2 value) {
        locaTable = value;
        tablesByTag.put("loca", value);
    }

    public GlyfTable getGlyfTable() {
        return glyfTable;
    }

    void setGlyfTable(GlyfTable value) {
        glyfTable = value;
        tablesByTag.put("glyf", value);
    }

    public CmapTable getCmapTable() {
        return cmapTable;
    }

    void setCmapTable(CmapTable value) {
        cmapTable = value;
        tablesByTag.put("cmap", value);
    }

    public HorizontalHeaderTable getHheaTable() {
        return hheaTable;
    }

    void setHheaTable(HorizontalHeaderTable value) {
        hheaTable = value;
        tablesByTag.put("hhea", value);
    }

    public HorizontalMetricsTable getHmtxTable() {
        return hmtxTable;
    }

    void setHmtxTable(HorizontalMetricsTable value) {
        hmtxTable = value;
        tablesByTag.put("hmtx", value);
    }

    public PostTable getPostTable() {
        return postTable;
    }

    void setPostTable(PostTable value) {
        postTable = value;
        tablesByTag.put("post", value);
    }

    KerningTable getKernTable() {
        return kernTable;
    }

    void setKernTable(KerningTable value) {
        kernTable = value;
        tablesByTag.put("kern", value);
    }

    public CffTable getCffTable() {
        return cffTable;
    }

    void setCffTable( CffTable value) {
        cffTable = value;
        tablesByTag.put("CFF", value);
    }

    public CvtTable getCvtTable() {
        return cvtTable;
    }

    void setCvtTable( CvtTable value) {
        cvtTable = value;
        tablesByTag.put("cvt", value);
    }

    public FpgmTable getFpgmTable() {
        return fpgmTable;
    }

    void setFpgmTable( FpgmTable value) {
        fpgmTable = value;
        tablesByTag.put("fpgm", value);
    }

    public PrepTable getPrepTable() {
        return prepTable;
    }

    void setPrepTable( PrepTable value) {
        prepTable = value;
        tablesByTag.put("prep", value);
    }

    public Os2Table getOs2Table() {
        return os2Table;
    }

    void setOs2Table( Os2Table value) {
        os2Table = value;
        tablesByTag.put("OS/2", value);
    }

    public VerticalHeaderTable getVheaTable() {
        return vheaTable;
    }

    void setVheaTable( VerticalHeaderTable value) {
        vheaTable = value;
        tablesByTag.put("vhea", value);
    }

    public VmtxTable getVmtxTable() {
        return vmtxTable;
    }

    void setVmtxTable( VmtxTable value) {
        vmtxTable = value;
        tablesByTag.put("vmtx", value);
    }

    public LinearThresholdTable getDsigTable() {
        return dsigTable;
    }

    void setDsigTable(LinearThresholdTable value) {
        dsigTable = value;
        tablesByTag.put(LinearThresholdTable.getTag(), value);
    }

    public HdmxTable getHdmxTable() {
        return hdmxTable;
    }

    void setHdmxTable(HdmxTable value) {
        hdmxTable = value;
        tablesByTag.put(HdmxTable.getTag(), value);
    }

    public StatTable getGaspTable() {
        return gaspTable;
    }

    void setStatTable(StatTable value) {
        gaspTable = value;
        tablesByTag.put(StatTable.getTag(), value);
    }

    void setGaspTable(GaspTable value) {
        gasp = value;
        tablesByTag.put(GaspTable.getTag(), value);
    }

    GposTable getGposTable() {
        return gposTable;
    }

    void setGposTable(GposTable value) {
        gposTable = value;
        tablesByTag.put("GPOS", value);
    }

    GsubTable getGsubTable() {
        return gsubTable;
    }

    void setGsubTable(GsubTable value) {
        gsubTable = value;
        tablesByTag.put("GSUB", value);
    }

    GdefTable getGdefTable() {
        return gdefTable;
    }

    void setGdefTable(GdefTable value) {
        gdefTable = value;
        tablesByTag.put("GDEF", value);
    }

    // The same tables under the names other classes use.

    public OpenTypeFont getOpenTypeFont() {
        return this;
    }

    /**
     * These aliases add no state: each returns the same field as the named getter, so setting a
     * table changes every alias at once.
     */
    public HeadTable2 getHead() {
        return getHeadTable();
    }

    public Os2Table getOs2() {
        return getOs2Table();
    }

    public Os2Table getGlyphRunStyle() {
        return getOs2Table();
    }

    public PostTable getPost() {
        return getPostTable();
    }

    public PostTable getGlyphRun() {
        return getPostTable();
    }

    public HorizontalHeaderTable getHorizontalHeader() {
        return getHheaTable();
    }

    public HorizontalHeaderTable getHhea() {
        return getHheaTable();
    }

    public FontRun getFontRun() {
        return getNameTable();
    }

    public MaxpTable getMaxp() {
        return getMaxpTable();
    }

    public MaxpTable getMaxProfile() {
        return getMaxpTable();
    }

    public CmapTable getCmap() {
        return getCmapTable();
    }

    /** The glyph state of the font (its glyf table), reset before glyphs are added anew. */
    public GlyfTable getEncodingState() {
        return getGlyfTable();
    }

    public GlyfTable getFontState() {
        return getGlyfTable();
    }

    /** The font bounding box of the head table, set as xMin, yMin, xMax and yMax. */
    public HeadBox getHeadBox() {
        // Each call wraps the current head table in a new HeadBox, so its setters write straight
        // through to the font's head table.
        return new HeadBox(getHeadTable());
    }

    /** Sets the head table's bounding box: xMin, yMin, xMax and yMax. */
    public static final class HeadBox {
        private final HeadTable2 head;

        /**
         * Keeps a reference to the head table rather than a copy.
         */
        HeadBox(HeadTable2 head) {
            this.head = head;
        }

        public void setXMin(double xMin) {
            // Math.round rounds half up and the result is cast to short, so 12.5 gives 13, -12.5
            // gives -12, and 40000.0 wraps to -25536.
            head.setXMin((short) Math.round(xMin));
        }

        public void setYMin(double yMin) {
            head.setYMin((short) Math.round(yMin));
        }

        public void setXMax(double xMax) {
            head.setXMax((short) Math.round(xMax));
        }

        public void setYMax(double yMax) {
            head.setYMax((short) Math.round(yMax));
        }
    }

    void add(CffTable table) {
        // Goes through setCffTable, so the table is registered under its tag like the other
        // setters.
        setCffTable(table);
    }

    public CmapTable getCmapSubtable() {
        return getCmapTable();
    }

    /** The extra tables, which also give access to the font's names by name id. */
    public TableList getTables() {
        // Builds a new view on each call; the view reads tableList and nameTable live.
        return new TableList();
    }

    TaggedTable[] getTaggedTables() {
        // Returns a fresh array, so changes to it do not touch tableList.
        return tableList.toArray(new TaggedTable[0]);
    }

    /** The extra tables of the font; setTable and add change the name table. */
    public final class TableList implements Iterable<TaggedTable> {
        @Override
        public java.util.Iterator<TaggedTable> iterator() {
            // Iterates a snapshot copy of tableList, so addTable during iteration does not disturb
            // the loop and later additions are not seen.
            return new ArrayList<TaggedTable>(tableList).iterator();
        }

        /** Sets the name with the id. */
        public void setTable(TableTag nameId, String value) {
            // Does nothing without a name table or with a null value; otherwise it sets the name
            // and marks the name table changed.
            if (nameTable != null && value != null) {
                nameTable.setName(nameId, value);
                nameTable.setChanged(true);
            }
        }

        /** Makes sure the font has a name with the id (an empty one when missing). */
        public void add(TableTag nameId) {
            if (nameTable != null) {
                nameTable.addTag(nameId, "");
            }
        }
    }

    /** The tables by their tags. */
    final class Tables {
        public List<String> getTableNames() {
            List<String> names = new ArrayList<String>();
            // Keys whose value is null are left out of the result.
            for (String tag : tablesByTag.keySet()) {
                if (tablesByTag.get(tag) != null) {
                    names.add(tag);
                }
            }
            return names;
        }

        public FontTable getTable(String tag) {
            // Returns null for a tag that has no entry.
            return tablesByTag.containsKey(tag) ? tablesByTag.get(tag) : null;
        }
    }

    void addTable(TaggedTable table) {
        tableList.add(table);
    }

    String getSourceName() {
        return sourceName;
    }

    void setSourceName(String value) {
        sourceName = value;
    }

    /**
     * Fields are copied by reference, so both fonts share every table object except glyf and loca.
     * offsetTable, sourceName and the extra tagged tables are left unset in the copy.
     */
    static OpenTypeFont copyOf(OpenTypeFont from) {
        OpenTypeFont to = new OpenTypeFont();
        to.headTable = from.headTable;
        to.nameTable = from.nameTable;
        to.maxpTable = from.maxpTable;
        // setGlyfTable and setLocaTable write into the copy's first map, which is replaced below;
        // that is why the wrappers are put back after the map is copied.
        to.setGlyfTable(new SubsetGlyphTable(from.getGlyfTable()));
        // The LazyLocaTable is not attached to any selection here; attach must run before its
        // offsets are read.
        to.setLocaTable(new LazyLocaTable(from.getLocaTable()));
        to.cmapTable = from.cmapTable;
        to.hheaTable = from.hheaTable;
        to.hmtxTable = from.hmtxTable;
        to.postTable = from.postTable;
        to.kernTable = from.kernTable;
        to.cffTable = from.cffTable;
        to.cvtTable = from.cvtTable;
        to.fpgmTable = from.fpgmTable;
        to.prepTable = from.prepTable;
        to.os2Table = from.os2Table;
        to.vheaTable = from.vheaTable;
        to.vmtxTable = from.vmtxTable;
        to.dsigTable = from.dsigTable;
        to.hdmxTable = from.hdmxTable;
        to.gaspTable = from.gaspTable;
        to.gposTable = from.gposTable;
        to.gsubTable = from.gsubTable;
        to.gdefTable = from.gdefTable;
        // Copies the map of from into a new one, then puts back the glyf and loca wrappers, so
        // lookups by tag return the wrappers and the two fonts do not share the map.
        to.tablesByTag = new Dictionary2<String, FontTable>();
        for (String tag : from.tablesByTag.keySet()) {
            to.tablesByTag.put(tag, from.tablesByTag.get(tag));
        }
        to.tablesByTag.put("glyf", to.glyfTable);
        to.tablesByTag.put("loca", to.locaTable);
        return to;
    }
}
