/*
 * Serves a font's embedded font file as one whole stream, and its separate tables as byte streams
 * keyed by table code. Table streams are built on first request and cached. The font's descriptor
 * must be an EmbeddedFontDescriptor.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

class TrueTypeStreamSource extends TableRecord
{
    private TrueTypeFont font;
    private AbstractStreamSource stream;
    private MapDictionary<Integer, AbstractStreamSource> streams;
    private MapDictionary<Integer, TrueTypeFont.TableEntry> tablesByCode = null;
    
    /// <summary>
    /// Initializes a new instance of the <see cref="TrueTypeStreamSource"/> class.
    /// </summary>
    /// <param name="font">The font.</param>
    /// <param name="context">The context.</param>
    /// <param name="openTypeFont">The open type font.</param>
    public TrueTypeStreamSource(TrueTypeFont font, TrueTypeFont2 context, OpenTypeFont openTypeFont)
    {
        super(null, context, openTypeFont);
        this.font = font;
        // The whole file is wrapped once, and getStream() returns this same object on every call.
        this.stream = new ByteStream(((TrueTypeFont.EmbeddedFontDescriptor)font.getDescriptor()).getFontFile());
        this.streams = new MapDictionary<Integer, AbstractStreamSource>(font.getTablesByCode().size());
        this.tablesByCode = font.getTablesByCode();
    }    

    @Override
    public AbstractStreamSource getStream()
    {
        return stream;
    }

    @Override
    public AbstractStreamSource getStream(int index)
    {
        // A code with no table returns null and is not cached, so each later request looks it up
        // again.
        if (streams.containsKey(index))
            return streams.get(index);

        ByteStream tableStream = null;
        if (tablesByCode.containsKey(index))
        {
            // The stream wraps the table entry's data bytes and is cached under its code.
            tableStream = new ByteStream(tablesByCode.get(index).getData());
            streams.put(index, tableStream);
        }
        return tableStream;
    }

    /** The kind of data the streams hold. */
    public StreamKind getStreamType()
    {
        return StreamKind.Pcl;
    }
}
