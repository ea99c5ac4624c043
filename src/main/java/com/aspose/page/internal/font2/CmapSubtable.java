package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.ByteReader;

/**
 * Defines a character mapping subtable. It is the abstract base class for all subtables.
 */
public class CmapSubtable
{
    /**
     * Platform and encoding ids are compared as unsigned 16-bit values wherever they are tested.
     */
    private int platformId;

    private int encodingId;

    private CmapTable owner;

    /**
     * Creates a new instance of the CmapSubtable class
     */
    /** The cmap table the subtable belongs to. */
    CmapTable getParentTable()
    {
        return owner;
    }

    CmapSubtable(CmapTable owner)
    {
        // Subclasses read the owner's synthetic flag to decide whether to answer from parsed
        // arrays or from in-memory mappings.
        this.owner = owner;
    }

    /**
     Creates a new instance of the CmapSubtable class with
     specified platform and encoding identifiers

     @param platformId The platform id of the character map table
     @param encodingId The encoding id for the character map table
     */
    CmapSubtable(int platformId, int encodingId, CmapTable owner)
    {
        this(owner);
        this.platformId = platformId;
        this.encodingId = encodingId;
    }

    /**
     * Cmap table this subtable belongs to
     */
    CmapTable getOwner()
    {
        return this.owner;
    }

    /**
     Gets the platform identification code for the subtable.

     */
    public int getPlatformId()
    {
        return this.platformId;
    }

    /**
     Sets the platform id code for the subtable

     @param value The new id value to assign to the subtable
     */
    void setPlatformId(int value)
    {
        this.platformId = value;
    }

    /**
     Gets the platform-specific encoding identifier for the subtable

     */
    public int getEncodingId()
    {
        return this.encodingId;
    }

    /**
     Sets the encoding id of the subtable

     @param value The new encoding id value
     */
    void setEncodingId(int value)
    {
        this.encodingId = value;
    }

    /**
     Reads the binary data of the subtable

     @param reader The font data reader object
     */
    void readSubtable(DataReader reader)
    {
    }

    /**
     Serializes the subtable to a byte array

     @param data         Receives the binary serialized form of the subtable
     @param bytesWritten The number of bytes actually written for the
     */
    void serialize(byte[][] data, long[] bytesWritten)
    {
        // A subtable type without its own serialization contributes zero bytes, and so a zero
        // length, to a rebuilt cmap.
        data[0] = new byte[0];
        bytesWritten[0] = 0;
    }

    /**
     Determines whether the subtable is not the platform id 3,
     encoding id 4 subtable

     @return Returns false for platform id 3 with encoding id 4; otherwise, true
     */
    boolean isNotWindowsUnicode()
    {
        // Masking treats both ids as unsigned shorts, so only the exact pair (3, 4) returns false.
        return (this.platformId & 0xFFFF) != 3 || (this.encodingId & 0xFFFF) != 4;
    }

    /**
     Encodes a specified character into a byte array

     @param ch The character to encode
     @return Returns an array of bytes that represent the character
     */
    byte[] encodeChar(char ch)
    {
        byte[] encoded = null;
        // Only the (3, 4) subtable converts the character from Unicode through the big5 code page.
        // Every other subtable takes the char as a 16-bit value with no code page conversion.
        if ((this.platformId & 0xFFFF) == 3 && (this.encodingId & 0xFFFF) == 4)
        {
            // Use the Big5 encoding for this subtable
            CodePageEncoding defaultEncoding = CodePageEncoding.getEncodingByName("big5");
            // Convert the unicode representation to the default code page
            byte[] bytes = (CodePageEncoding.getUnicode().getBytes(new char[] {ch}));
            encoded =
                CodePageEncoding.convert(CodePageEncoding.getUnicode(), defaultEncoding, bytes);
        }
        else
        {
            // No conversion is needed
            encoded = ByteReader.toBytes((short) ch);
        }

        return encoded;
    }

    /**
     Sets the character mapping for a code point and a glyph code

     @param code  The unicode value to map
     @param glyph The index of the glyph
     */
    void setMapping(long code, long glyph)
    {
    }

    /**
     Removes the mapping for a code point from the subtable

     @param code The unicode value to remove from the subtable
     */
    void removeMapping(long code)
    {
    }

    /**
     Gets the index of the glyph for a unicode character

     @param code The unicode value to lookup
     @return The zero-based index of the glyph that corresponds to the specified code point; or zero if the code does
     not exist within the subtable
     */
    public long getGlyph(long code)
    {
        // Glyph 0 stands for "no mapping" in every subtable type.
        return 0;
    }

    /**
     Gets the list of Unicode or ANSI code points for the
     subtable

     @return The list of code points for the subtable; otherwise an empty list
     */
    public java.util.ArrayList<Long> getCodepoints()
    {
        return new java.util.ArrayList<Long>();
    }

    /**
     Builds the code page glyph index map
     */
    void buildMap()
    {
    }

    /**
     Sets the encoding subtable record that owns this subtable

     @param record The record for the subtable within the CMAP table
     */
    void setOwnerRecord(CmapTable.SubtableRecord record)
    {
    }
}
