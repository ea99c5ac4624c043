/*
 * Writes the offset entries of a CFF Top DICT. It first rebases the offsets held in FontParams
 * onto the new layout, then emits each present entry through the inherited writeNumber and
 * writeInts. The Private offset is recomputed from the layout start, the dictionary size and a
 * fixed base. The charset, encoding and CharStrings offsets are shifted by the layout's own
 * offsets.
 */
package com.aspose.page.internal.font2;

class CffTopDictWriter extends DictWriterBase
{
    /**
     * Fixed amount added when writeOffsets recomputes the Private DICT offset.
     */
    public static final long baseOffset = 100;

    public CffTopDictWriter(BinaryWriter writer, DictData source)
    {
        super(writer, source);
    }

    @Override
    protected void writeOffsets(FontParams parameters, long sourceTopDictEnd)
    {
        // For example, a source start offset of 40 with a source Top DICT ending at 30 gives a
        // delta of 10; with a layout start of 0 and a dictionary size of 50, the Private offset
        // becomes 0 + 10 + 50 + 100 = 160.
        long delta = source.getStartOffset() - sourceTopDictEnd;
        parameters.setPrivateOffset(layout.startOffset + delta + layout.dictSize + baseOffset);
        parameters.setCharsetOffset(parameters.getCharsetOffset() + layout.charsetOffset);
        parameters.setEncodingOffset(parameters.getEncodingOffset() + layout.encodingOffset);
        parameters.setCharStringsOffset(parameters.getCharStringsOffset() + layout.charStringsOffset);
        parameters.setPrivateSize(layout.privateSize);

        // A zero charset or encoding offset counts as absent and emits no entry.
        if (parameters.getCharsetOffset() != 0)
        {
            writeNumber(parameters.getCharsetOffset(), (byte) 15, false);
        }

        if (parameters.getEncodingOffset() != 0)
        {
            writeNumber(parameters.getEncodingOffset(), (byte) 16, false);
        }

        // Long.MIN_VALUE marks an absent CharStrings offset, and the test runs on the value
        // already shifted by the layout.
        if (parameters.getCharStringsOffset() != Long.MIN_VALUE)
        {
            writeNumber(parameters.getCharStringsOffset(), (byte) 17, false);
        }

        // A CIDFont, which has a font dict index, gets the FD pair; its Private DICTs are reached
        // through the FDArray. Any other font gets the Private size and offset.
        if (layout.fontDictIndex != null)
        {
            writeNumber(parameters.getFdArrayOffset(), (byte) 36, true);
            writeNumber(parameters.getFdSelectOffset(), (byte) 37, true);
        }
        else
        {
            // The Private entry takes its two operands with size first and offset second, both
            // narrowed to int.
            int[] values = { (int)parameters.getPrivateSize(), (int)parameters.getPrivateOffset() };
            writeInts(values, (byte) 18, false);
        }

        if (parameters.getSyntheticWeight() != Integer.MIN_VALUE)
        {
            writeInt(parameters.getSyntheticWeight(), (byte) 36, true);
        }

        if (parameters.getSyntheticStrength() != Integer.MIN_VALUE)
        {
            writeInt(parameters.getSyntheticStrength(), (byte) 37, true);
        }
    }
}
