package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * Collects the charstrings of charstring children and the decoded bytes of eexec children as the
 * children report them through childCompleted.
 */
class Type1SubroutineReader extends PostScriptWriterBase
{
    private byte[] data;
    private ObjectList<byte[]> glyphs;

    public Type1SubroutineReader(ByteBlock source)
    {
        super(source, null);
        // Child order is charstring stream first, eexec stream second; both share the source and
        // report to this reader.
        super.setChildren(new PostScriptWriterBase[]
                {
                        new Type1CharStringsReader(source, this),
                        new Type1EexecStream(source, this)
                });
        // Empty arrays, not null, so reading can begin before any entry exists.
        startMarkers = new byte[0][];
        endMarkers = new byte[0][];
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    public ObjectList<byte[]> getGlyphs()
    {
        return glyphs;
    }

    public void setGlyphs(ObjectList<byte[]> value)
    {
        glyphs = value;
    }

    /**
     * readEntry here always reports ready with entry 0, so readBytes always runs for entry 0.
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
            readBytes(entryIndex, readOut);
            int readCount = readOut[0];
        }
    }

    protected boolean readEntry(int entryIndex, byte[][] entryBytes, int[] offset)
    {
        offset[0] = entryIndex;
        entryBytes[0] = new byte[0];
        return true;
    }

    protected byte[] readBytes(int index, int[] bytesRead)
    {
        bytesRead[0] = -1;
        // Only the last marker index yields data: an empty array with bytesRead set to that index.
        // Any other index gives null and bytesRead -1.
        if (index == startMarkers.length - 1)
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
        setGlyphs(new ObjectList<byte[]>());
        setData((byte[]) null);

        super.reset();
    }

    @Override
    protected void processByte(int offset)
    {
        super.processByte(offset);
    }

    @Override
    public void childCompleted(Object obj)
    {
        // getGlyphs() is null until reset() runs, so reset must precede the first charstring item.
        // Every item still reaches super.childCompleted.
        Type1CharStringsReader charString;
        if ((charString = CastHelper.tryCast(obj, Type1CharStringsReader.class)) != null)
            getGlyphs().add(charString.getDecrypted());
        Type1EexecStream eexec;
        if ((eexec = CastHelper.tryCast(obj, Type1EexecStream.class)) != null)
            setData(eexec.getDecodedBytes());
        super.childCompleted(obj);
    }
}
