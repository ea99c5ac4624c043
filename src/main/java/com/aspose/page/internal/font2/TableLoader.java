/*
 * Reads a font's table directory from the source stream and registers each entry with the font. It
 * then loads the TrueType outline tables when the definition's index is 0, and the CFF table set
 * for any other index. The reader is closed in every case, and the font is marked hinted only when
 * loading ends without throwing.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

class TableLoader extends AbstractTableLoader
{
    /**
     * Creates a table loader object.
     * @param definition Font definition
     * @param font Font which will use loaded tables
     * @param source Source of loaded tables
    */
    public TableLoader(FontDefinition definition, TrueTypeFont2 font, TableRecord source)
    {    	
        // The table set comes from the source, not from font: directory entries go to font, while
        // the offset table and the loaded tables land in this set.
        this.definition = definition;
        this.font = font;
        this.source = source;
        this.tables = source.getFont();
    }

    /**
     * Loads all required tables.
     */
    @Override
    protected void loadTables() 
    {	
        DataReader reader = new DataReader(source.getStream());		
    	try
        {
            // Starts reading at the position the source stream already stands at, not at its
            // beginning.
            reader.seek(source.getStream().getPosition());
            tables.setOffsetTable(reader.readOffsetTable());
	
            // Each directory record holds a 4-byte tag followed by checksum, offset and length as
            // unsigned 32-bit values.
            for (int i = 0; i < tables.getOffsetTable().getNumTables(); i++)
            {
                // Each directory record is 16 bytes, so the loop consumes 16 bytes per table
                // counted in the offset table.
                String tag = reader.readString(4);
                long checksum = reader.readUInt32();
                long offset = reader.readUInt32();
                long length = reader.readUInt32();
                font.addTable(tag, source, offset, length, checksum);
            }

            // The definition is cast to IndexedFontDefinition here. Index 0 selects the TrueType
            // tables; any other index, negative ones included, selects the CFF set.
            switch (CastHelper.cast(definition, IndexedFontDefinition.class).getIndex())
            {
            case 0:
            	loadTrueTypeTables(reader);
                break;
            default:
                loadCffTables(reader);
                break;					
            }
        }
        finally
        {
            if (reader != null) 
            	reader.close();
        }

        font.setHinted(true);
    }
    
    /**
     * Loads TrueType tables
     */
    protected void loadTrueTypeTables(DataReader reader)
    {		
        // The last argument marks a table as required; all six outline tables here pass true.
        loadTable("head", tables.getHeadTable(), reader, true);
        loadTable("maxp", tables.getMaxpTable(), reader, true);
        loadTable("loca", tables.getLocaTable(), reader, true);
        loadTable("hhea", tables.getHheaTable(), reader, true);
        loadTable("hmtx", tables.getHmtxTable(), reader, true);
        loadTable("glyf", tables.getGlyfTable(), reader, true);
			
        // these tables are optional
        loadTable("cvt", tables.getCvtTable(), reader, false);
        loadTable("fpgm", tables.getFpgmTable(), reader, false);
        loadTable("prep", tables.getPrepTable(), reader, false);
    }

    /**
     * Loads CompactFont tables
     */
    protected void loadCffTables(DataReader reader) 
    {
        // On the CFF path only CFF and cmap are required. The metric, naming and PostScript tables
        // are optional, and no loca, glyf or hinting tables are loaded.
        loadTable("CFF ", tables.getCffTable(), reader, true);

        loadTable("cmap", tables.getCmapTable(), reader, true);
        loadTable("head", tables.getHeadTable(), reader, false);
        loadTable("maxp", tables.getMaxpTable(), reader, false);
        loadTable("hhea", tables.getHheaTable(), reader, false);
        loadTable("hmtx", tables.getHmtxTable(), reader, false);
        loadTable("OS/2", tables.getOs2Table(), reader, false);
        loadTable("name", tables.getNameTable(), reader, false);
        loadTable("post", tables.getPostTable(), reader, false);
    }
}
