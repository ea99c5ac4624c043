package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.conversion.CastHelper;

/** Handles writing a {@link CffFont} object into a Stream. */
class FontWriter extends FontSaver
{
    /** Saves the font to Stream. */
    public void save()
    {
        // If file data is loaded, copy the source font data.
        if (((CffFont)font).isRawData())
        {
            // Raw data is copied unchanged and nothing is regenerated.
            readFontData();
            return;
        }
        
        // Otherwise write full font data.
        writeFullFont();
    }
    
    /** Generates font data and writes it into stream. */
    private void writeFullFont()
    {
        CffFont cffFont = (CffFont)font;
        writeFontData(
            cffFont,
            cffFont.getTable(),
            cffFont.getParams().getMetrics().getRecord(),
            cffFont.getTable().getFontName(),
            false,
            cffFont.getParams().getStringOffsets(),
            cffFont.getParams().getStringData(),
            cffFont.getTable().getCharStrings(),
            cffFont.getTable().getCharsetData(),
            cffFont.getTable().getGlyphNames(),
            cffFont.getTable().getFontParams(),
            cffFont.getTable().getPrivateInfo());
    }
    
    /**
     * Writes full CFF font data: writes header, encoding, string data, offset pairs and all
     * other related data.
     */
    protected void writeFontData(
        CffFont cffFont,
        CffHeader fontHeader,
        QuadByteRecord headerRecord,
        String fontName,
        boolean subset,
        ByteTable stringOffsets,
        ByteTable stringData,
        CharStringIndex charStrings,
        CharsetData charsetData,
        ByteTable charNames,
        FontParams fontParams,
        CffInfo privateInfo)
    {
        // The font is built in memory because offsets in the top dict are patched by seeking back
        // afterwards. Only then is it copied to the output.
        ByteStream dest = new ByteStream();
        BinaryWriter writer = new BinaryWriter(dest, false);
        writeTableDirectory(headerRecord, writer);
        writeEncoding(cffFont, headerRecord, fontName, subset, writer);
        // The fourth header byte gives the offset size used for the top dict table.
        byte offsetSize = headerRecord.getFourth();
        ByteStream arrays = new ByteStream();
        // String tables go to a side buffer because they follow the top dict in the output, yet
        // they are written before the top dict is known.
        writeOffsetPairs(stringOffsets, stringData, arrays);
        
        // Write the remaining tables into the layout stream and record their sizes
        CffLayout widths = new CffLayout();
        widths.params = fontParams;
        widths.info = privateInfo;
        BinaryWriter byteWriter = new BinaryWriter(widths.stream);
        widths.charStringsSize = writeRecord(new IndexWriter(charStrings, byteWriter), byteWriter);
        widths.glyphNamesSize = writeRecord(new GlyphNameWriter(charNames, charsetData, byteWriter), byteWriter);
        widths.offsetsSize = writeOffsets(charNames, byteWriter);
        widths.privateDictSize = writeRecord(new FontInfoWriter(fontHeader, privateInfo, byteWriter), byteWriter);
        byteWriter.close();
        
        // By this point all necessary data is ready and we can write top dict data.
        ByteStream topDict = new ByteStream();
        BinaryWriter dictWriter = new BinaryWriter(topDict);
        // The CharStrings, glyph name and offsets entries written here are overwritten by
        // writeGlyphHeaders once the real positions are known.
        new CffLayoutWriter().write(dictWriter, widths, OffsetMode.StrongOffsets).flush();
        dictWriter.close();
        // writeGlyphHeaders finds the top dict data from this position.
        long fontStart = writer.getPosition();
        writeBytes(topDict.toArray(), writer, offsetSize);
        
        // Write all other data into destination stream
        arrays.dispose();
        writer.write(arrays.toArray());
        // This is the position where the layout data starts, used as the base for the patched
        // table offsets.
        int tdLength = (int)writer.getPosition();
        writer.write(widths.stream.toArray());
        writeGlyphHeaders(fontStart, tdLength, widths, writer, offsetSize);
        writer.close();
        
        // Copy the generated data into the output stream
        BitFlags.copyFromStart(dest, output);
        dest.dispose();
    }
    
    /**
     * Writes compact CFF font data: writes encoding, string data, offset pairs and all other
     * related data.
     */
    protected void writeCompactFont(
        CffFont cffFont,
        CffHeader fontHeader,
        QuadByteRecord headerRecord,
        String fontName,
        boolean subset,
        ByteTable offsets,
        ByteTable stringData,
        CharStringIndex charStrings,
        CharsetData charsetData,
        ByteTable charNames,
        FontParams fontParams,
        CffInfo privateInfo)
    {
        BinaryWriter writer = new BinaryWriter(output);
        long fontStart = writer.getPosition();
        long newLength = 0;
        writeTableDirectory(headerRecord, writer);
        writeEncoding(cffFont, headerRecord, fontName, subset, writer);
        long headerLength = writer.getPosition() - fontStart;
        
        // Write newly generated offset pairs to temporary storage
        ByteStream array = new ByteStream();
        long length = writeOffsetPairs(offsets, stringData, array);
        
        // Write the remaining tables into the layout stream and record their sizes
        CffLayout fields = new CffLayout();
        fields.params = fontParams;
        fields.info = privateInfo;
        BinaryWriter fieldWriter = new BinaryWriter(fields.stream);
        fields.charStringsSize = writeRecord(new IndexWriter(charStrings, fieldWriter), fieldWriter);
        fields.glyphNamesSize = writeRecord(new GlyphNameWriter(charNames, charsetData, fieldWriter), fieldWriter);
        fields.offsetsSize = writeOffsets(charNames, fieldWriter);
        fields.privateDictSize = writeRecord(new FontInfoWriter(fontHeader, privateInfo, fieldWriter), fieldWriter);
        fieldWriter.close();
        fields.stringsSize = length;
        int charCount = cffFont.getParams().getHeaderInfo().getCount();
        byte offset = headerRecord.getFourth();
        long offsetPosition = writer.getPosition();
        // This covers the top dict table header and its offsets: 3 bytes plus (charCount + 1)
        // offsets of offset-size bytes. For example, 1 char with 2-byte offsets gives 7.
        fields.topDictEnd = offsetPosition + (3 + ((charCount + 1) * offset));
        
        // As all data is written, top dict can be written into stream
        ByteStream dictStream = new ByteStream();
        BinaryWriter dictWriter = new BinaryWriter(dictStream);
        // Unlike writeFontData, nothing is patched afterwards; the layout writer handles offsets
        // with reserved places.
        new CffLayoutWriter().write(dictWriter, fields, OffsetMode.ReservedEmptyPlaces).flush();
        dictWriter.close();
        writeBytes(dictStream.toArray(), writer, offset);
        array.dispose();
        writer.write(array.toArray());
        
        // Pad with zero bytes up to the size given by the font parameters.
        offsetPosition = writer.getPosition();
        // Pads up to fontParams size; if the position is already past it, nothing is written.
        while (offsetPosition < fontParams.getSize())
        {
            writer.writeByte((byte)0);
            offsetPosition++;
        }
        
        // Write all other data into stream and finish writing
        writer.write(fields.stream.toArray());
        writer.close();
    }
    
    /** Writes the four header bytes into fonts stream. */
    protected void writeTableDirectory(QuadByteRecord headerRecord, BinaryWriter writer)
    {
        writer.writeByte(headerRecord.getFirst());
        writer.writeByte(headerRecord.getSecond());
        writer.writeByte(headerRecord.getThird());
        writer.writeByte(headerRecord.getFourth());
    }
    
    /** Writes encoding data into fonts stream. */
    protected void writeEncoding(
        CffFont cffFont, QuadByteRecord headerRecord, String fontName, boolean subset, BinaryWriter writer)
    {
        ByteTable encoding;
        // A subset, or a font whose encoding is empty, gets a table built from the font name
        // instead.
        if (subset || (cffFont.getParams().getEncoding().getCount() == 0))
        {
            // Build the table from the font name for a subset or an empty encoding
            byte offset = headerRecord.getFourth();
            ByteTableBuilder builder = new ByteTableBuilder(offset);
            byte[] ascii = CodePageEncoding.getAscii().getBytes(fontName);
            builder.setValues(ascii);
            encoding = builder.build();
        }
        else
        {
            // Write from original encoding for full font data
            encoding = cffFont.getParams().getEncoding();
        }
        
        ByteTableWriter tableWriter = new ByteTableWriter(writer);
        tableWriter.write(encoding);
    }
    
    /** Writes offset pairs into stream. */
    protected long writeOffsetPairs(ByteTable offsets, ByteTable stringData, ByteStream array)
    {
        long length = 0;
        BinaryWriter writer = new BinaryWriter(array);
        ByteTableWriter offsetWriter = new ByteTableWriter(writer);
        offsetWriter.write(offsets);
        offsetWriter.write(stringData);
        // Returns the combined length of both tables written into the buffer.
        return array.getLength();
    }
    
    /** Runs the record writer and returns the number of bytes it wrote. */
    protected long writeRecord(Refreshable refreshable, BinaryWriter writer)
    {
        // The size is counted correctly only if the refreshable writes through this same writer.
        long fieldStart = writer.getPosition();
        refreshable.refresh();
        return writer.getPosition() - fieldStart;
    }
    
    /** Writes offsets table data into fonts stream. */
    protected long writeOffsets(ByteTable tableData, BinaryWriter writer)
    {
        long offsetStart = writer.getPosition();
        ByteTableWriter dataTableWriter = new ByteTableWriter(writer);
        dataTableWriter.write(tableData);
        return writer.getPosition() - offsetStart;
    }
    
    /** Writes the top dict as a single-item table with the given offset size. */
    protected void writeBytes(byte[] topDict, BinaryWriter writer, byte offset)
    {
        ByteTableBuilder innerBuilder = new ByteTableBuilder(offset);
        innerBuilder.setValues(topDict);
        ByteTableWriter innerWriter = new ByteTableWriter(writer);
        innerWriter.write(innerBuilder.build());
    }
    
    /** Patches the table offsets stored in the already written top dict. */
    protected void writeGlyphHeaders(long version, int top, CffLayout widths, BinaryWriter writer, int offset)
    {
        long fontStart = version;
        long fontEnd = top;
        
        // Skip the count, the offset size byte and the two offsets of the top dict table.
        long startOffset = fontStart + 2 + 1 + ((1 + 1) * offset);
        long tdLength = fontEnd;
        
        // Each entry gets the start of its table in the layout data, which begins at top. For
        // example, with top 100 and sizes 50 and 20, the CharStrings, glyph name and offsets
        // entries get 100, 150 and 170. The offsets and private dict sizes are not used.
        if (widths.fdSelectOffset != -1)
        {
            writer.seek(startOffset + widths.fdSelectOffset);
            writer.write(FontTableUtils.encodeInteger((int)tdLength));
        }
        
        writer.seek(startOffset + widths.charStringsOffset);
        writer.write(FontTableUtils.encodeInteger((int)tdLength));
        tdLength += widths.charStringsSize;
        writer.seek(startOffset + widths.glyphNamesOffset);
        writer.write(FontTableUtils.encodeInteger((int)tdLength));
        tdLength += widths.glyphNamesSize;
        writer.seek(startOffset + widths.offsetsOffset);
        writer.write(FontTableUtils.encodeInteger((int)tdLength));
    }
    
    /** Writes compact font data. */
    private void writeSubsetFont()
    {
        CffFont cffFont = (CffFont)font;
        writeCompactFont(
            cffFont,
            cffFont.getTable(),
            cffFont.getParams().getMetrics().getRecord(),
            cffFont.getTable().getFontName(),
            false,
            cffFont.getParams().getStringOffsets(),
            cffFont.getParams().getStringData(),
            cffFont.getTable().getCharStrings(),
            cffFont.getTable().getCharsetData(),
            cffFont.getTable().getGlyphNames(),
            cffFont.getTable().getFontParams(),
            cffFont.getTable().getPrivateInfo());
    }
    
    /** Extract font data and writes it into stream. */
    protected void readFontData()
    {
        Type2Font type2Font = CastHelper.tryCast(font, Type2Font.class);
        if (type2Font != null)
        {
            // Create binary writer for destination stream
            BinaryWriter writer = new BinaryWriter(output, false);
            try
            {
                CffFont cffFont = (CffFont)type2Font.getCffFont();
                // .notdef is added when missing, and only once.
                if (!type2Font.getGlyphNames().contains(GlyphName.getNotDef()))
                {
                    type2Font.getGlyphNames().add(GlyphName.getNotDef());
                }
                
                // Read the header, the encoding and the following table from the source
                ByteStream charstrings = new ByteStream();
                try
                {
                    FontDataReader reader = new FontDataReader(
                        font.getSource().getSources()[0].getStreamSource(), 0);
                    try
                    {
                        GlyphSource glyphSource = new GlyphSource();
                        // Reads from the start of the source; the third header byte gives the
                        // number of header bytes.
                        byte[] data = reader.readBytes(cffFont.getParams().getMetrics().getRecord().getThird());
                        charstrings.write(data, 0, data.length);
                        // The encoding range is inclusive. For example, start 4 and end 20 give 17
                        // bytes.
                        int count = (int)
                        (cffFont.getParams().getEncoding().getEnd()
                         - cffFont.getParams().getEncoding().getStart() + 1);
                        data = reader.readBytes(count);
                        charstrings.write(data, 0, data.length);
                        ByteTableReader tableReader = new ByteTableReader(reader);
                        ByteTable table = new ByteTable();
                        tableReader.read(table);
                        new CharStringSerializer().encodeCharStrings(glyphSource, table);
                    }
                    finally
                    {
                        if (reader != null)
                        {
                            reader.close();
                        }
                    }
                }
                finally
                {
                    if (charstrings != null)
                    {
                        charstrings.close();
                    }
                }
                
                // Extract font data from source stream
                LittleEndianReader inputReader = new LittleEndianReader(
                    font.getSource().getSources()[0].getStreamSource().getStream());
                byte[] buffer;
                try
                {
                    // The whole stream length is requested in one read, and these bytes go to the
                    // output unchanged.
                    buffer = inputReader.readBytes((int)inputReader.getStream().getLength());
                }
                finally
                {
                    if (inputReader != null)
                    {
                        inputReader.dispose();
                    }
                }
                
                // Write data into stream
                writer.write(buffer);
            }
            finally
            {
                if (writer != null)
                {
                    writer.close();
                }
            }
        }
        else
        {
            // Extract font data from source stream
            BinaryWriter writer = new BinaryWriter(output, false);
            try
            {
                BaseStream baseStream =
                    font.getSource().getSources()[0].getStreamSource().getStream();
                LittleEndianReader reader = new LittleEndianReader(baseStream);
                byte[] buffer;
                try
                {
                    buffer = reader.readBytes((int)baseStream.getLength());
                }
                finally
                {
                    if (reader != null)
                    {
                        reader.dispose();
                    }
                }
                
                // Write data into stream
                writer.write(buffer);
            }
            finally
            {
                if (writer != null)
                {
                    writer.close();
                }
            }
        }
    }
    
    /**
     * Writes the char strings into the output stream.
     */
    void flush()
    {
        // Passes true for keepStream.
        flushWith(true);
    }
    
    /**
     * Writes the char strings into the output stream with the given writer option.
     */
    void flushWith(boolean keepStream)
    {
        // Only the char strings index is written; no header or other tables.
        CffFont cffFontNew = CastHelper.tryCast(font, CffFont.class);
        BinaryWriter writer = new BinaryWriter(output, keepStream);
        try
        {
            // Write data into stream and flush writer
            new IndexWriter(cffFontNew.getTable().getCharStrings(), writer).refresh();
        }
        finally
        {
            if (writer != null)
            {
                writer.close();
            }
        }
    }
}
