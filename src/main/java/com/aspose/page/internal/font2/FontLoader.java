package com.aspose.page.internal.font2;


/**
 * Represents a loader for font as stream data.
 */
class FontLoader extends FontParser
{
    /** Loaded font. */
    private CffFont loadedFont;
    /** First source of the font definition. */
    private FontSource fontTable;
    
    /**
     * Initializes a new instance of the {@link FontLoader} class.
     */
    public FontLoader()
    {
    }
    
    /**
     * Parses the specified source font and returns the loaded font.
     */
    @Override
    public Font2 parse(FontDefinition source)
    {
        try
        {
            // Only the first source is parsed; any further sources are ignored.
            this.fontTable = source.getSources()[0];
            this.loadedFont = new CffFont(source);
            // The length is reset before parsing, so a failed parse leaves it at 0.
            this.length = 0;
            parseTables();
        }
        catch (FontFormatException2 ex)
        {
            // In Tolerant mode format errors are swallowed and the font built so far is returned.
            if (FontOptions.getInstance().getParseMode() != FontOptions.ParseMode.Tolerant)
            {
                throw new FontParseException("Unexpected font parsing exception", ex);
            }
        }
        catch (FontStateException fs)
        {
            // FontStateException and its subclasses pass through unchanged rather than being
            // wrapped as FontParseException.
            throw fs;
        }
        catch (RuntimeException rt)
        {
            throw new FontParseException("Unexpected font parsing exception", rt);
        }
        
        return this.loadedFont;
    }
    
    /** Reads the font data from the source stream and records the number of bytes read. */
    private void parseTables()
    {
        // Reading starts at the stream's current position, so a font embedded inside a larger
        // stream is read from where it begins.
        FontDataReader dataReader =
            new FontDataReader(
                fontTable.getStreamSource(), fontTable.getStreamSource().getPosition());
        try
        {
            long startPosition = dataReader.getPosition();
            this.loadedFont = new CffFontBuilder(dataReader, this.loadedFont).build();
            // The length is the number of bytes the builder consumed, not the stream length.
            length = dataReader.getPosition() - startPosition;
        }
        finally
        {
            // The reader is closed even when building throws.
            if (dataReader != null)
            {
                dataReader.close();
            }
        }
    }
}
