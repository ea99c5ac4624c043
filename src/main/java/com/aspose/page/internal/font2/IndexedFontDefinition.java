package com.aspose.page.internal.font2;

/// <summary>
/// Defines a font in the CFF table
/// </summary>
public class IndexedFontDefinition extends FontDefinition
{
    /**
     * TableLoader loads TrueType outline tables for index 0 and CFF tables for any other value.
     */
    private int index;

    /// <summary>
    /// Initializes a new instance of the <see cref="IndexedFontDefinition"/> class.
    /// </summary>
    /// <param name="index">Index of the font.</param>
    /// <param name="stream">The stream.</param>
    public IndexedFontDefinition(int index, AbstractStreamSource stream)
    {
        // The format is always TTF, whatever the index.
        super(FontFormat2.TTF, stream);
        this.index = index;
    }

    /// <summary>
    /// Gets the index of this font within the CFF table.
    /// </summary>
    /// <value>The index of the font.</value>
    public int getIndex()
    {
            return index;
    }
}
