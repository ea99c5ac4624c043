package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

/// <summary>
/// Provides functions to create PostScript-compatible data from CFF fonts
/// </summary>
class PostScriptCffWriter extends PostScriptWriterBase
{
    /**
     * Null until reset() or setCharStrings() assigns a list.
     */
    private CharStringList charStrings;

    /// <summary>
    /// Initializes a new instance of the <see cref="PostScriptCffWriter"/> class.
    /// </summary>
    /// <param name="data">Byte stream/data transformer which the mapper uses to write data.</param>
    public PostScriptCffWriter(ByteBlock data)
    {
        super(data, null);
        // A single sub-writer, a CharStringWriter over the same data with this writer as its
        // parent.
        super.setSubWriters(new PostScriptWriterBase[] { new CharStringWriter(data, this, true, true) });

        // Empty headers and trailers, so nothing is written around the data.
        super.headers = new byte[0][];
        super.trailers = new byte[0][];
    }

    /// <summary>
    /// Gets the collected character strings.
    /// </summary>
    /// <value>The char strings.</value>
    public CharStringList getCharStrings()
    {
        return charStrings;
    }

    /// <summary>
    /// Sets the collected character strings.
    /// </summary>
    /// <param name="value">The char strings.</param>
    public void setCharStrings(CharStringList value)
    {
        charStrings = value;
    }

    /// <summary>
    /// Resets all the data written and counters.
    /// </summary>
    @Override
    public void reset()
    {
    	// A fresh list replaces the collected strings before the base reset runs.
    	setCharStrings(new CharStringList());
        super.reset();
    }

    /// <summary>
    /// Writes data based on the object passed as parameter.
    /// </summary>
    /// <param name="value">The object to be processed or written.</param>
    @Override
    public void write(Object value)
    {
        // Only CharStringWriter values have their data collected. Every value, collected or not,
        // still goes to the base write.
        CharStringWriter writer = CastHelper.cast(value, CharStringWriter.class);
        if (writer != null)
            getCharStrings().add(writer.getData());

        super.write(value);
    }

    /**
     * Writes the specified byte data value to the stream.
     * @param value Value to be written.
     */
    @Override
    protected void write(int value)
    {
        super.write(value);
    }
}
