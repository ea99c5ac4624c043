package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

/**
 * Collects glyphs from charstring items and decoded bytes from eexec items as children report them
 * through addItem.
 */
class Type1SubroutineReader extends PostScriptWriterBase
{
    private byte[] data;
    private GlyphList glyphs;

    public Type1SubroutineReader(ByteBlock source)
    {
        super(source, null);
        // Child order is charstring stream first, eexec stream second; both share the source and
        // report to this reader.
        super.setChildren(new PostScriptWriterBase[]
                {
                        new Type1CharStringStream(source, this, true, true),
                        new Type1EexecStream(source, this)
                });
        // Empty arrays, not null, so reading can begin before any entry exists.
        entries = new byte[0][];
        chunks = new byte[0][];
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    public GlyphList getGlyphs()
    {
        return glyphs;
    }

    public void setGlyphs(GlyphList value)
    {
        glyphs = value;
    }

    /**
     * readEntry here always reports ready with entry 0, so readEntryBytes always runs for entry 0.
     */
    public void readSubroutine()
    {
        int index = 0, offset = 0;
        byte[][] entryOut = new byte[][]{null};
        int[] indexOut = new int[]{0};
        boolean ready = readEntry(0, entryOut, indexOut);
        byte[] entryBytes = entryOut[0];
        int entryIndex = indexOut[0];
        if (ready)
        {
            int[] readOut = new int[]{0};
            super.readEntryBytes(entryIndex, readOut);
            int readCount = readOut[0];
        }
    }

    @Override
    protected boolean readEntry(int entryIndex, byte[][] entryBytes, int[] offset)
    {
        offset[0] = entryIndex;
        entryBytes[0] = new byte[0];
        return true;
    }

    @Override
    protected byte[] readBytes(int index, int[] bytesRead)
    {
        bytesRead[0] = -1;
        // Only the last offset index yields data: an empty array with bytesRead set to that index.
        // Any other index gives null and bytesRead -1.
        if (index == offsets.length - 1)
        {
            bytesRead[0] = index;
            return new byte[0];
        }

        return null;
    }

    @Override
    public void reset()
    {
        // Fresh glyph list and null data are set before the base reset, dropping results of a
        // previous read.
        setGlyphs(new GlyphList());
        setData((byte[]) null);

        super.reset();
    }

    @Override
    protected void advance(int offset)
    {
        super.advance(offset);
    }

    @Override
    public void addItem(Object obj)
    {
        // getGlyphs() is null until reset() runs, so reset must precede the first charstring item.
        // Every item still reaches super.addItem.
        Type1CharStringStream charString;
        if ((charString = CastHelper.cast(obj, Type1CharStringStream.class)) != null)
            getGlyphs().add(charString.getGlyph());
        Type1EexecStream eexec;
        if ((eexec = CastHelper.cast(obj, Type1EexecStream.class)) != null)
            setData(eexec.getDecodedBytes());
        super.addItem(obj);
    }
}
