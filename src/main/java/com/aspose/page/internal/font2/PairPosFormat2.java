/*
 * Parses a class-based pair positioning subtable: a coverage table, two class definitions, and a
 * grid of value-record pairs with class1Count rows and class2Count columns. parse reads seven
 * header fields after the format, then the grid row by row directly after the header, then the
 * coverage and class definition tables from their offsets. getPairSets returns the rows indexed by
 * first-glyph class, and each GlyphList holds one PointPair per second-glyph class.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

class PairPosFormat2 extends LookupSubtable
{
    private CoverageTable coverage;
    /**
     * Field mask for the first value record of each pair; zero means that record is absent.
     */
    private int valueFormat1;
    private int valueFormat2;
    private ClassDefTable classDef1;
    private ClassDefTable classDef2;
    private int class1Count;
    private int class2Count;
    /**
     * Row i holds the pairs for first-glyph class i; filled only by parse.
     */
    private ObjectList<GlyphList> pairSets;
    
    public CoverageTable getCoverage() {
        return coverage;
    }
    public int getValueFormat1() {
        return valueFormat1;
    }
    public int getValueFormat2() {
        return valueFormat2;
    }
    public ClassDefTable getClassDef1() {
        return classDef1;
    }
    public ClassDefTable getClassDef2() {
        return classDef2;
    }
    public int getClass1Count() {
        return class1Count;
    }
    public int getClass2Count() {
        return class2Count;
    }
    public GlyphList[] getPairSets() {
        return pairSets.toArray(new GlyphList[0]);
    }
    
    PairPosFormat2(long offset, int type) {
        super(offset, type);
        this.pairSets = new ObjectList<>();
    }

    @Override
    String typeName() {
        return "Lookup Pair Positioning Adjustment Format2";
    }

    @Override
    void parse(DataReader reader) {
        if (reader.getPosition() != (CastHelper.castToInt64(CastHelper.castToInt64(offset, 10) + 2L, 10))) {
            reader.seek(CastHelper.castToUInt32(CastHelper.castToInt64(offset, 10) + 2L, 10));
        }


        // Offset to Coverage table, from beginning of PairPos subtable.
        int coverageOffset = reader.readUInt16();
        // ValueFormat for value1
        valueFormat1 = reader.readUInt16();
        // ValueFormat for value2
        valueFormat2 = reader.readUInt16();
        // Offset to ClassDef table for first glyph of the pair, from beginning of PairPos subtable
        int classDef1Offset = reader.readUInt16();
        // Offset to ClassDef table for second glyph of the pair, from beginning of PairPos subtable.
        int classDef2Offset = reader.readUInt16();
        // Number of classes in classDef1.
        class1Count = CastHelper.castToInt32(reader.readUInt16(), 8);
        // Number of classes in classDef2.
        class2Count = CastHelper.castToInt32(reader.readUInt16(), 8);
        // The grid follows the header directly, so no seek is made; for example, class1Count 2 and
        // class2Count 3 give six PointPairs in two rows.
        for (int i = 0; i < class1Count; i++)
        {
            ObjectList<PointPair> pairSet = new ObjectList<>();
            for (int j = 0; j < class2Count; j++)
            {
                ValueRecord valueRecord1 = null;
                // If some bit is set
                if (CastHelper.castToUInt16(valueFormat1, 8) != 0) {
                    valueRecord1 = FontObject.readObject(
                            new ValueRecord(valueFormat1, reader.getPosition(), CastHelper.castToUInt32(offset, 10), true), reader);
                }

                ValueRecord valueRecord2 = null;
                if (CastHelper.castToUInt16(valueFormat2, 8) != 0) {
                    valueRecord2 = FontObject.readObject(
                            new ValueRecord(valueFormat2, reader.getPosition(), CastHelper.castToUInt32(offset, 10), true), reader);
                }

                pairSet.addItem(new PointPair(valueRecord1, valueRecord2));
            }

            pairSets.addItem(new GlyphList(pairSet));
        }


        // Coverage and class definition tables
        coverage = FontObject.readObject(
                new CoverageTable(CastHelper.castToUInt32(offset, 10), CastHelper.castToUInt32(coverageOffset, 8)), reader);
        // Class definitions are read from offset plus their header offset; for example, a subtable
        // at 2000 with classDef1Offset 100 gives 2100.
        classDef1 = FontObject.readObject(
                new ClassDefTable(CastHelper.castToUInt32(offset, 10), CastHelper.castToUInt32(classDef1Offset, 8)), reader);
        classDef2 = FontObject.readObject(
                new ClassDefTable(CastHelper.castToUInt32(offset, 10), CastHelper.castToUInt32(classDef2Offset, 8)), reader);

    }

}
