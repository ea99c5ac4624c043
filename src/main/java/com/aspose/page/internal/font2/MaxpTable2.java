/*
 * Parses a 'maxp' table from its raw bytes into int fields, after handing the same array to the
 * TableWriter base under the tag 'maxp'. The constructor accepts only version 0x5000, which holds
 * just numGlyphs, or 0x10000, which adds thirteen more 16-bit fields. It rejects data whose length
 * differs from the bytes it read. Two values, maxSizeOfInstructions and maxComponentElements, have
 * setters that pass the new value to writeUnsignedShortAt at their v1.0 offset as well as storing
 * it. Assigning any public field changes only this object.
 */
package com.aspose.page.internal.font2;

class MaxpTable2 extends TableWriter
{
	public int version;
	public int numGlyphs;
	public int maxPoints;
	public int maxContours;
	public int maxCompositePoints;
	public int maxCompositeContours;
	public int maxZones;
	public int maxTwilightPoints;
	public int maxStorage;
	public int maxFunctionDefs;
	public int maxInstructionDefs;
	public int maxStackElements;
	public int maxComponentDepth;
    /**
     * The v1.0 layout is a 4-byte version, a 2-byte numGlyphs and ten 2-byte fields, so
     * maxSizeOfInstructions starts at 4 + 2 + 20 = 26. maxComponentElements follows at 28.
     */
    private static final int sizeOfInstructionsOffset = 26;
    private static final int componentElementsOffset = 28;

    private int maxSizeOfInstructions;

    public int getMaxSizeOfInstructions()
    {
        return maxSizeOfInstructions;
    }

    /**
     * The value goes to writeUnsignedShortAt before the field is stored, so the field stays
     * unchanged if that call throws.
     */
    public void setMaxSizeOfInstructions(int value)
    {
        this.writeUnsignedShortAt(sizeOfInstructionsOffset, value);
        maxSizeOfInstructions = value;
    }

    private int maxComponentElements;

    public int getMaxComponentElements()
    {
        return maxComponentElements;
    }

    public void setMaxComponentElements(int value)
    {
        this.writeUnsignedShortAt(componentElementsOffset, value);
        maxComponentElements = value;
    }

    public MaxpTable2(byte[] data)
	{
        super("maxp", data);
		com.aspose.page.internal.font2.BinaryReader reader = new com.aspose.page.internal.font2.BinaryReader(data);
		// The version is a 32-bit value: 0x5000 stands for v0.5 and 0x10000 for v1.0, as the error
		// message states.
		version = (int)reader.readInt32();
        if (version != 0x5000 && version != 0x10000)
        {
            throw new com.aspose.page.internal.runtime.ExceptionBase(com.aspose.page.internal.runtime.StringFormatter.format("Version of 'maxp' table is incorrect: {0}, expected {1} for v0.5 or {2} for v1.0", new Object[] { version, 0x5000, 0x10000 }));
        }

		numGlyphs = (int)reader.readUInt16();
        // Only v1.0 has the thirteen fields below; for v0.5 they stay 0.
        if (version == 0x10000)
        {
            maxPoints = (int)reader.readUInt16();
            maxContours = (int)reader.readUInt16();
            maxCompositePoints = (int)reader.readUInt16();
            maxCompositeContours = (int)reader.readUInt16();
            maxZones = (int)reader.readUInt16();
            maxTwilightPoints = (int)reader.readUInt16();
            maxStorage = (int)reader.readUInt16();
            maxFunctionDefs = (int)reader.readUInt16();
            maxInstructionDefs = (int)reader.readUInt16();
            maxStackElements = (int)reader.readUInt16();
            maxSizeOfInstructions = (int)reader.readUInt16();
            maxComponentElements = (int)reader.readUInt16();
            maxComponentDepth = (int)reader.readUInt16();
        }

        // A v0.5 table must be exactly 6 bytes and a v1.0 table exactly 4 + 2 + 13 * 2 = 32 bytes,
        // so trailing bytes are rejected.
        if (data.length != reader.getPosition())
            throw new com.aspose.page.internal.runtime.ExceptionBase("Incorrect length of 'maxp' table");
	}
}
