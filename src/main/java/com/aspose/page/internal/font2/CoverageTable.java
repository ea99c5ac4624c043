/*
 * Parses an OpenType Coverage table into a map from glyph to coverage index, then answers
 * membership and index queries from that map. Both constructors register one parser per table
 * format through setFormat1 and setFormat2: format 1 reads a plain glyph list and format 2 reads
 * glyph ranges.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

class CoverageTable extends AbstractTable
{

    CoverageTable(long offset, long length)
    {
    	super(offset, length, "Coverage");
    	registerReaders();
    }
    
    CoverageTable(long offset)
    {
        super(offset, "Coverage");
        registerReaders();
    }

    /**
     * Returns the format value. getEntryCount gives the entry count.
     */
    public int getFormat()
    {
        return format;
    }
    
    @Override
    protected String tableName()
    {
    	return "Coverage";
    }

    public boolean containsGlyph(Glyph2 glyph)
    {
        return this.glyphValues.containsKey(glyph);
    }

    public int getCoverageIndex(Glyph2 glyph)
    {
    	return getValue(glyph);
    }

    public int getEntryCount()
    {
    	return this.glyphValues.size();
    }

    private void registerReaders()
    {
        setFormat1(new Format1Task()
		{
			@Override
			public void parseBody(DataReader reader)
			{
				CoverageTable.this.readGlyphArray(reader);
			}
		});
        setFormat2(new Format2Task()
		{
			@Override
			public void parseBody(DataReader reader)
			{
				CoverageTable.this.readRangeRecords(reader);
			}
		});
    }

    /**
     * In format 1 each glyph's coverage index is its position in the array, so glyphs 7, 3, 9 get
     * indices 0, 1, 2.
     */
    private void readGlyphArray(DataReader reader)
    {
        int count = CastHelper.castToUInt16(reader.readUInt16(), 8);
        for (int i = 0; i < count; i++)
        {
            int gi = reader.readUInt16();
            this.putValue(new GlyphId(CastHelper.castToUInt16(gi, 8)), i);
        }
    }

    
    /**
     * In format 2 each record covers start through end inclusive, numbering from its coverage
     * index: start 10, end 12, index 5 gives 10→5, 11→6, 12→7. A record whose end is below its
     * start adds nothing.
     */
    private void readRangeRecords(DataReader reader)
    {
        int rangeCount = CastHelper.castToUInt16(reader.readUInt16(), 8);
        for (int i = 0; i < rangeCount; i++)
        {
            long startGlyphID = CastHelper.castToUInt16(reader.readUInt16(), 8);
            long endGlyphID = CastHelper.castToUInt16(reader.readUInt16(), 8);
            long coverageIndex = CastHelper.castToUInt16(reader.readUInt16(), 8);
            for (long j = startGlyphID; j < endGlyphID + 1; j++)
            {
            	this.putValue(new GlyphId(j),
                		(int)(coverageIndex + (j - startGlyphID)));
            }
        }
    }
}
