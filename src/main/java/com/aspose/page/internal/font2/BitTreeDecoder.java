package com.aspose.page.internal.font2;

/**
 * Decodes one symbol at a time by walking a TransitionTable, one input bit per step.
 */
class BitTreeDecoder
{
    private TransitionTable table;

    /**
     * Input bit reader
     */
    private BitReader reader;

    /// <summary>
    /// Initializes a new instance of the <see cref="BitTreeDecoder"/> class.
    /// </summary>
    /// <param name="reader">The reader.</param>
    /// <param name="byteSize">Size of the byte.</param>
    public BitTreeDecoder(BitReader reader, int byteSize)
    {
        table = new TransitionTable(byteSize);
        this.reader = reader;
    }

    /// <summary>
    /// Decodes the specified reader.
    /// </summary>
    /// <returns>Value.</returns>
    public short decode()
    {
        // The walk starts at node 1. A node value of 0 or more is a leaf and ends the walk; a
        // negative value continues it.
        short value = 1;
        while (true)
        {
            final boolean bit = reader.readBit();
            value = bit ? table.nodes[value].one : table.nodes[value].zero;
            short val = table.nodes[value].value;
            if (val >= 0)
            {
                // The table state is set to the leaf node before its value is returned.
                table.setState(value);
                return val;
            }
        }
    }
}
