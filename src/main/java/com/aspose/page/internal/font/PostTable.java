/*
 * Reads and writes a font 'post' table: nine fixed header fields, then, for version 2.0 only, one
 * name index per glyph and Pascal strings for the names beyond the 258 standard Macintosh names.
 * remapGlyphs rewrites the version 2.0 data for a new glyph order and zeroes the four memory
 * fields. The constructor, writeTo and remapGlyphs each throw for any version other than 1.0, 2.0
 * or 3.0, including the declared 2.5.
 */
package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.MathUtil;

public class PostTable extends TableWriter
{
	public int formatVersion;
	public int italicAngle;
	public short underlinePosition;
	public short underlineThickness;
	public int isFixedPitch;

	public int minMemType42;
	public int maxMemType42;
	public int minMemType1;
	public int maxMemType1;

	/**
	 * Versions are 16.16 fixed-point values, so 0x00020000 is 2.0.
	 */
	public static final int VERSION_1_0 = 0x00010000;
	public static final int VERSION_2_0 = 0x00020000;
	public static final int VERSION_2_5 = 0x00025000;
	public static final int VERSION_3_0 = 0x00030000;

    // Version 2 specific

	public int glyphCount;
	public int[] glyphNameIndexes;
	public ObjectList<String> glyphNames;

	/**
	 * Name indexes below 258 refer to the standard Macintosh names; index 258 and above point into
	 * glyphNames at (index - 258).
	 */
	private static final int MAC_STANDARD_GLYPH_COUNT = 258;
	
	public PostTable(StreamReader reader) 
    {
	   formatVersion = reader.readInt();
	   italicAngle = reader.readInt();
	   underlinePosition = reader.readShort();
	   underlineThickness = reader.readShort();
	   isFixedPitch = reader.readInt();
	   minMemType42 = reader.readInt();
	   maxMemType42 = reader.readInt();
	   minMemType1 = reader.readInt();
	   maxMemType1 = reader.readInt();

		switch(formatVersion)
        {
			case VERSION_1_0:
            case VERSION_3_0:
				break;
			case VERSION_2_0:
			    glyphCount = reader.readUnsignedShort() & 0xFFFF;
				
				glyphNameIndexes = new int[glyphCount];
			    int maxNameIndex = 0;
			    for (int index = 0; index < glyphNameIndexes.length; index++)
			    {
			        int nameIndex = reader.readUnsignedShort();
			        glyphNameIndexes[index] = nameIndex & 0xFFFF;
			        // Indexes above 32767 are left out of the maximum, so they never cause names
			        // to be read.
			        if ((nameIndex & 0xFFFF) <= 32767)
			            maxNameIndex = MathUtil.max(nameIndex & 0xFFFF, maxNameIndex);
			    }

				// For example, a highest index of 260 gives 260 - 258 + 1 = 3 stored names.
				int extraNameCount = maxNameIndex - MAC_STANDARD_GLYPH_COUNT + 1;
			    
				// When every index is a standard one, for example a highest index of 100, the
				// count is -157 and is clamped to 0.
				extraNameCount = extraNameCount < 0 ? 0 : extraNameCount;
				glyphNames = new ObjectList<String>(extraNameCount);

				for(int i = 0; i < extraNameCount; i++)
					glyphNames.addItem(readGlyphName(reader));
					
				break;
				
			default:
                throw new ExceptionBase("Unexpected PostScript table version.");
		}
	}

	/**
	 * Writes the fields in the same order the constructor reads them, so a table read and written
	 * unchanged keeps its layout.
	 */
	@Override
    public void writeTo(StreamWriter writer)
	{
		writer.writeInt(formatVersion);
		writer.writeInt(italicAngle);
		writer.writeShort(underlinePosition);
		writer.writeShort(underlineThickness);
		writer.writeInt(isFixedPitch);
		writer.writeInt(minMemType42);
		writer.writeInt(maxMemType42);
		writer.writeInt(minMemType1);
		writer.writeInt(maxMemType1);

	    switch (formatVersion)
        {
	        case VERSION_1_0:
	        case VERSION_3_0:
	            break;
	        case VERSION_2_0:

	            writer.writeShort(glyphCount);
	            for (int i : glyphNameIndexes)
	                writer.writeShort(i);
	            for (int i = 0; i < glyphNames.size(); i++)
	                writeGlyphName(glyphNames.getItem(i), writer);
	            break;

	        default:
	            throw new ExceptionBase("Unexpected PostScript table version.");
	    }
	}

	/**
	 * uct maps old glyph positions to new positions. The memory-use fields are zeroed because they
	 * no longer match the new glyph set.
	 */
	public void remapGlyphs(NameMap<Integer, Integer> uct)
	{
		minMemType42 = 0;
		maxMemType42 = 0;
		minMemType1 = 0;
		maxMemType1 = 0;

	    switch (formatVersion)
        {
	        case VERSION_1_0:
	        case VERSION_3_0:
	            break;

	        case VERSION_2_0:
	            rebuildGlyphNames(uct);
	            break;

	        default:
	            throw new ExceptionBase("Unexpected PostScript table version.");
	    }
	}

    /**
     * New positions must lie in 0..mapping.size()-1, since they index an array of that size, and
     * old positions must be valid indexes into the current glyphNameIndexes. Custom names are
     * appended in the mapping's iteration order and are not merged when repeated. For example, the
     * first glyph with a custom name gets the new index 258, the next 259.
     */
    private void rebuildGlyphNames(NameMap<Integer, Integer> mapping)
    {
        int[] glyphNameIndexes = new int[mapping.size()];

        ObjectList<String> glyphNames = new ObjectList<String>();


        for(int i = 0; i < mapping.size(); i++)
        {
            // Find glyph to remap in original glyph order
            int oldGlyphPosition = mapping.keys().getItem(i);
            int newGlyphPosition = mapping.values().getItem(i);

            // Reads the name index from the table as it stood before this rebuild; the field is
            // replaced only after the loop.
            int index = this.glyphNameIndexes[oldGlyphPosition];
				
            // If the index is for std Mac glyphs, then just copy it
            if(index < MAC_STANDARD_GLYPH_COUNT || index > 32767)
            {
                glyphNameIndexes[newGlyphPosition] = (index & 0xFFFF);
            }
            // An index to the name list so remap it
            else
            {
					
                // Store name and compute new name index
                glyphNames.addItem(this.glyphNames.getItem(index - MAC_STANDARD_GLYPH_COUNT));
					
                glyphNameIndexes[newGlyphPosition] = (MAC_STANDARD_GLYPH_COUNT + (glyphNames.size() - 1)) & 0xFFFF;
            }
        }

        this.glyphCount = (mapping.size() & 0xFFFF);
        this.glyphNameIndexes = glyphNameIndexes;
        this.glyphNames = glyphNames;
    }

    /**
     * A Pascal string: one unsigned length byte, then that many ASCII bytes.
     */
    private static String readGlyphName(StreamReader reader)
    {
        int length = reader.readByte() & 0xFF;
        byte[] bytes = reader.readBytes(length);
        return CodePageEncoding.getAscii().getString(bytes);
    }

    private static void writeGlyphName(String name, StreamWriter writer)
    {
        // The length must fit in a single byte, so names longer than 255 characters are rejected
        // before encoding.
        if(name.length() > 255)
            throw new ExceptionBase("The PostScript glyph name is too long.");
		
        byte[] bytes = CodePageEncoding.getAscii().getBytes(name);
        writer.writeByte((byte)bytes.length);
        writer.write(bytes, 0, bytes.length);
    }
}
