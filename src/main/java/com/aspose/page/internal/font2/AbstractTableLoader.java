package com.aspose.page.internal.font2;

/**
 * Loads the tables of a font from its source into the font's table context.
 */
abstract class AbstractTableLoader
{
    /** The definition of the font being loaded. */
    protected FontDefinition definition;

    /** The font that uses the loaded tables. */
    protected TrueTypeFont2 font;

    /** The source the tables are read from. */
    protected TableRecord source;

    /** The table context of the font. */
    protected OpenTypeFont tables;

    /**
     * Loads all required tables.
     */
    protected abstract void loadTables();

    /**
     * Parses a table of the directory now. A table the font lacks is skipped unless it is required,
     * which throws.
     */
    protected void loadTable(String tag, FontTable table, DataReader reader, boolean required)
    {
        if (table == null)
        {
            if (required)
            {
                throw new FontFormatException("The font has no '" + tag + "' table, which is required");
            }
            return;
        }
        table.load();
    }
}
