package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

/// <summary>
/// Provides functions to create PostScript-compatible data from CFF fonts
/// </summary>
class PostScriptCffWriter extends PostScriptWriterBase
{
    /**
     * Null until reset() or setCharStrings() assigns a list.
     */
    private ObjectList<byte[]> charStrings;

    /// <summary>
    /// Initializes a new instance of the <see cref="PostScriptCffWriter"/> class.
    /// </summary>
    /// <param name="data">Byte stream/data transformer which the mapper uses to write data.</param>
    public PostScriptCffWriter(ByteBlock data)
    {
        super(data, null);
        // A single child, a Type1CharStringsReader over the same data with this writer as its
        // parent.
        super.setChildren(new PostScriptWriterBase[] { new Type1CharStringsReader(data, this) });

        // Empty start and end markers, so nothing is looked for around the data.
        super.startMarkers = new byte[0][];
        super.endMarkers = new byte[0][];
    }

    /// <summary>
    /// Gets the collected character strings.
    /// </summary>
    /// <value>The char strings.</value>
    public ObjectList<byte[]> getCharStrings()
    {
        return charStrings;
    }

    /// <summary>
    /// Sets the collected character strings.
    /// </summary>
    /// <param name="value">The char strings.</param>
    public void setCharStrings(ObjectList<byte[]> value)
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
    	setCharStrings(new ObjectList<byte[]>());
        super.reset();
    }

    /// <summary>
    /// Writes data based on the object passed as parameter.
    /// </summary>
    /// <param name="value">The object to be processed or written.</param>
    @Override
    public void childCompleted(Object value)
    {
        // Only Type1CharStringsReader values have their data collected. Every value, collected or
        // not, still goes to the base method.
        Type1CharStringsReader writer = CastHelper.tryCast(value, Type1CharStringsReader.class);
        if (writer != null)
            getCharStrings().add(writer.getDecrypted());

        super.childCompleted(value);
    }

    /**
     * Writes the specified byte data value to the stream.
     * @param value Value to be written.
     */
    @Override
    protected void processByte(int value)
    {
        super.processByte(value);
    }
}
