/*
 * Writes a TrueType font as a list of byte-array chunks, starting with the offset table and table
 * directory and followed by the table data. collectTables gathers each table's bytes, length and
 * checksum into TableData records. writeFontFile then lays them out in the dictionary's key order,
 * starting a new chunk whenever the next table would push the current one past maxChunkSize. The
 * glyf table is split on glyph boundaries, and each chunk flushed mid-table has an even length. A
 * CFF font is converted to TrueType in the constructor before any of this runs.
 */
package com.aspose.page.internal.font2;

import java.util.Iterator;
import java.util.List;

import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.conversion.CastHelper;

/// <summary>
/// This class prepares and writes actual SFNT/TrueType font data.
/// </summary>
public class TrueTypeSfntWriter extends SfntWriter
{
    /**
     * The chunk max size (32k-1)
     */
    private int maxChunkSize = 32767;

    /// <summary>
    /// The chunks
    /// </summary>
    List<byte[]> chunks;

    /**
     * Set only when the constructor replaced a CFF font with its TrueType conversion.
     */
    boolean convertedFromCff;

    /// <summary>
    /// Initializes a new instance of the <see cref="TrueTypeSfntWriter"/> class.
    /// </summary>
    /// <param name="font">A font instance containing all font tables and directory. It needed for glyf table and other child tables.</param>
    /// <param name="chunks">The chunks.</param>
    /// <param name="maxChunkSize">Maximum size of chunks.</param>
    public TrueTypeSfntWriter(Font2 font, List<byte[]> chunks, int maxChunkSize)
    {
        // The chunk list belongs to the caller. The writer only appends arrays to it and later
        // zeroes bytes inside the array that holds head.
        this.font = font;
        this.output = new ByteStream();
        this.chunks = chunks;
        setFormat(1);
        this.maxChunkSize = maxChunkSize;

        // The cast requires a TrueTypeFont2. A CFF program is swapped for its TTF conversion so
        // the later steps work on a TrueType-format font.
        if (((TrueTypeFont2)font).getFontType() == FontProgramType.CFF)
        {
        	this.font = font.convert(FontFormat2.TTF);
            convertedFromCff = true;
        }
	    
    }

    /// <summary>
    /// Starts a new section of the Sfnt file/table directory.
    /// </summary>
    /// <param name="tag">The default.</param>
    @Override
    public void beginTable(TableMarker tag)
    {
    }

    /// <summary>
    /// Ends a section of the sfnt file/table directory.
    /// </summary>
    @Override
    public void endTable(TableMarker old)
    {
    }

    /// <summary>
    /// Writes the font file to the stream, overriding the base write method.
    /// </summary>
    /// <param name="tables">The tables.</param>
    /// <param name="offsets">The offsets.</param>
    /// <param name="fontSize">Size of the font.</param>
    /// <param name="asBase85">The stream.</param>
    @Override protected void writeFontFile(Dictionary2<String, SfntWriter.TableData> tables, SfntWriter.TableOffsetFunction offsets, long fontSize, BaseStream asBase85)
    {
        ByteStream srcStream = new ByteStream();
        BigEndianWriter writer = new BigEndianWriter(srcStream, true);

        try
        {
	        // Table data starts after the 12-byte header and one 16-byte directory entry per
	        // table; with 10 tables the first table lands at 12 + 160 = 172.
	        long offset = 12 + (16 * tables.size());
            OffsetTable table = FontMetrics2.createOffsetTable(tables.size(), fontSize);
	
	        writer.writeLongAsUInt32(table.getSfntVersion());
	        writer.writeUInt16(tables.size());
	        writer.writeUInt16(table.getSearchRange());
	        writer.writeUInt16(table.getEntrySelector());
	        writer.writeUInt16(table.getRangeShift());
	
	        // Keys are remembered in directory order, so the second pass writes table data in the
	        // same order the offsets assumed.
	        ObjectList tableOrder = new ObjectList(tables.keys().size());
			
            Iterator names = tables.keys().getIterator();
            while (names.hasNext())
            {
                String name = (String)names.next();
            	SfntWriter.TableData current = tables.get(name);
			
		        String tag = current.tag;
		        // A lower-case os/2 tag is written as OS/2. A tag shorter than four characters
		        // gets one space, so "cvt" becomes "cvt ".
		        if ("os/2".equals(tag))
		            tag = "OS/2";
			
                if(!(tag.length() == 4))
                    tag += " ";
                writer.writeString(tag);
                writer.writeLongAsUInt32(current.checksum); // checksum
                writer.writeLongAsUInt32(offset);
                writer.writeLongAsUInt32(current.length);
                // Offsets advance by the data array length, and tables follow each other with no
                // padding. This holds for glyf too, because writeGlyfChunks returns exactly that
                // many bytes or throws.
                offset = ((offset & 0xffffffffL) + (long)current.data.length);
			
		        tableOrder.add(name);
            }


            long encryptOffset = 0;
            int currentEncryptIndex = -1;

            TrueTypeFont2 ttf = (TrueTypeFont2)font;
            int size = (int)(srcStream.getLength());
            int length = 0;
            Iterator orderedNames = tableOrder.getIterator();
            while (orderedNames.hasNext())
            {
            	SfntWriter.TableData  current = tables.get((String)orderedNames.next());
                // glyf gets chunks of its own: the pending bytes are flushed first, and a fresh
                // stream is started after the glyph chunks.
                if ("glyf".equals(current.tag))
                {
                    chunks.add(srcStream.toArray());
                    writer.close();
			
                    size += writeGlyfChunks(ttf, current.data.length);
			
                    length += current.length;
				
                    srcStream = new ByteStream();
                    writer = new BigEndianWriter(srcStream, true);
                }
                else
                {				   
                    // Other tables are never split. When one would push the pending chunk past
                    // maxChunkSize, the pending bytes are flushed first, so a table bigger than
                    // the limit still goes whole into one chunk.
                    if(srcStream.getLength() + current.data.length > maxChunkSize)
                    {
                        chunks.add(srcStream.toArray());
                        writer.close();
				
                        srcStream = new ByteStream();
                        writer = new BigEndianWriter(srcStream, true);
                    }
				
				    // Records the index this chunk will get once flushed and the byte position
				    // inside it that is zeroed after every chunk exists; both are taken before
				    // head's bytes are written.
				    if("head".equals(current.tag))
				    {
				        currentEncryptIndex = chunks.size();
				        encryptOffset = writer.getPosition() + offsets.getTableOffset(current);// Position of the check sum of the head table
				    }				
                    writer.writeBytes(current.data);
                    size += current.data.length;
                    length += current.length;
                }
            }
            // The remaining pending bytes always become a chunk, an empty one when glyf was the
            // last table.
            chunks.add(srcStream.toArray());
            writer.close();

			// Patching works after the loop because the list holds the arrays themselves. Nothing
			// is zeroed when no head table was written or its computed position is 0.
			if (encryptOffset != 0)
			{
				byte[] writeTo = chunks.get(currentEncryptIndex);
                // zero out the check sum for the font
                for (int i = 0; i < 4; i++)
				    writeTo[(int)(encryptOffset + i)] = 0;
			}
        }
        finally
        {
            if (writer != null) writer.close();
        }
    }

    /// <summary>
    /// Writes the glyf chunks. Splits a glyf table into chunks according to
    /// loca table offsets.
    /// </summary>
    /// <exception cref="IllegalStateException">No even glyphs chnunks are got.</exception>
    private int writeGlyfChunks(TrueTypeFont2 ttf, int originalGlyphTableSize)
    {
        // Glyph j spans loca offsets j to j + 1, so offsets must hold glyphCount + 1 entries.
        LocaTable2.Offsets offsets = ttf.getContext().getLocaTable().getOffsets();
        GlyfTable glyf = ttf.getContext().getGlyfTable();
        long glyphCount = ttf.getGlyphCount();
		
		// Sizes of the glyphs in the pending stream, oldest first; used to find which trailing
		// glyphs must move to keep a flushed chunk even.
		ObjectList lastGlyphsSize = new ObjectList();
	    ByteStream srcStream = new ByteStream();
        BigEndianWriter writer = new BigEndianWriter(srcStream, true);

        int totalSize = 0;
        AbstractStreamSource strm = null;
        // With a synthetic loca, glyph bytes come from the glyf table's new font stream, and any
        // failure there becomes a RuntimeException naming the font. Otherwise the glyf table
        // reader's stream is read.
        if(ttf.getContext().getLocaTable().isSynthetic())
        {
            try
            {
                strm = glyf.getNewFontStream();
            }
            catch(Exception e)
            {
                 throw new RuntimeException("Font \"" + getFont().getFullName() + "\" doesn't contain necessary glyphs");
            }
        }
        else
        {
             strm = glyf.getTableReader().getStream();
        }

        DataReader glyfTableReader = new DataReader(strm);
        for (long j = 0; j < glyphCount; j++)
        {
            // Both offsets are read as unsigned 32-bit values. A glyph with equal offsets has size
            // 0, fails the sign test and writes nothing.
            long offset = (((long)offsets.get((int)j) & 0xffffffffL));
            int size = (int)(((long)offsets.get((int)j + 1) & 0xffffffffL) - offset);
			
            if (MathUtil.sign(size) > 0)
            {
                // loca offsets are relative to the glyf table, so the table's own offset is added.
                glyfTableReader.seek(glyf.getOffset() + offset);
                byte[] newRecord = glyfTableReader.readBytes(size);

                // Before the next glyph would overflow the limit, the pending stream is flushed,
                // cut at a glyph boundary with an even length.
                if(srcStream.getLength() + newRecord.length > maxChunkSize)
                {
                	int targetParity = 0;
                	int oddGlyfIndex = 0;		    	

                	// Walks back over whole trailing glyphs until the bytes before them have even
                	// length. For example, pending length 32765 with last glyphs of 12 and 7 bytes
                	// stops after one step with targetParity 7, leaving 32758.
                	while ((srcStream.getLength() - targetParity) %2 != 0)
                	{					   
                		targetParity += (int)lastGlyphsSize.get(lastGlyphsSize.size() -1 - oddGlyfIndex);
                		oddGlyfIndex ++;
                	}
			    	
                	if ((srcStream.getLength() - targetParity) %2 != 0)
                		throw new IllegalStateException("No even glyphs chnunks are got.");
		
                	// The even prefix becomes a chunk, and the trailing glyph bytes move into a
                	// new pending stream. Their sizes are copied into a fresh list in their
                	// original order.
                	if (targetParity > 0) // separate chuncks with odd length			
                	{
                		byte[] values = srcStream.toArray();
                		byte[] array = new byte[(int)(srcStream.getLength()) - targetParity];
                		System.arraycopy(values, 0, array, 0, (int)(srcStream.getLength()) - targetParity);
                		chunks.add(array);					
					    
					    byte[] targetArray = new byte[targetParity];
					    System.arraycopy(values, (int)(srcStream.getLength()) - targetParity, targetArray, 0, targetParity);
				    					    
					    srcStream = new ByteStream();
					    srcStream.write(targetArray, 0, targetParity);
					    
					    ObjectList previousLastGlyphsSize = lastGlyphsSize;
					    lastGlyphsSize = new ObjectList();
					    for (int k = oddGlyfIndex - 1; k > -1; k--)
						    lastGlyphsSize.add(previousLastGlyphsSize.get(previousLastGlyphsSize.size() -k - 1));
                	}
                    else
                    {
				        // The pending length is already even, so the whole stream is flushed.
				        chunks.add(srcStream.toArray());
				        srcStream = new ByteStream();
                    }
				    
                    // The writer must wrap the new stream, or later glyphs would go into the one
                    // just flushed.
                    writer = new BigEndianWriter(srcStream, true);

                }
			    
			    // Each written glyph's size is kept so a later flush can move it as a whole.
			    lastGlyphsSize.add((Object)size);
                writer.writeBytes(newRecord);
                totalSize += newRecord.length;
            }
        }

        // pads a shortfall of up to 3 bytes to the original glyf table size
        if(totalSize != originalGlyphTableSize)
        {
            // A shortfall of 0 to 3 bytes is filled with zero bytes; for example, a 1002-byte
            // table with 1000 glyph bytes gets two. Anything larger, or more glyph bytes than the
            // table, throws.
            int delta = originalGlyphTableSize - totalSize;
            if(0 <= delta && delta < 4)
            {
                for(int d = 0; d < delta; d ++)
                {
                    writer.writeByte((byte)0);
                    totalSize ++;
                }
            }
            else
            {
                 throw new RuntimeException("Error while saving GlyphsTable of TrueType font.");
            }
        }

        // The remaining bytes, padding included, form the final glyf chunk; writeFontFile starts a
        // new stream for the tables that follow.
        chunks.add(srcStream.toArray());
        writer.close();

        return totalSize;
    }

    /// <summary>
    /// Collects the tables to be used and read their data.
    /// </summary>
    /// <param name="ttf">The TrueType font.</param>
    /// <param name="flags">The flags.</param>
    /// <returns>Dictionary of TableData.</returns>
    @Override protected Dictionary2<String, SfntWriter.TableData> collectTables(TrueTypeFont2 ttf, int flags)
    {
        // A missing table prints a warning to standard error and is left out rather than stopping
        // the write.
        Dictionary2<String, SfntWriter.TableData> dict = new Dictionary2<String, SfntWriter.TableData>();
		
        if(ttf.getContext().getCvtTable() != null)
        {
            // cvt, fpgm and prep are loaded first when CastHelper.castToUInt32 gives a nonzero
            // offset. Each is added only if it then holds data, so an empty program table is left
            // out.
            if(CastHelper.castToUInt32(ttf.getContext().getCvtTable().getOffset(), 0x0A) != 0)
                ttf.getContext().getCvtTable().load();
            
            if(ttf.getContext().getCvtTable().rawData != null && ttf.getContext().getCvtTable().rawData.length > 0)
                addTable(dict, CvtTable.getTableTag(), ttf.getContext().getCvtTable());
        }
        else
        {
             System.err.println("Used \"" + ttf.getFullName() + "\" font doesn't contain TTF table, required by PostScript: cvt.");
        }

        if(ttf.getContext().getFpgmTable() != null)
        {
            if(CastHelper.castToUInt32(ttf.getContext().getFpgmTable().getOffset(), 0x0A) != 0)
                ttf.getContext().getFpgmTable().load();
            
            if(ttf.getContext().getFpgmTable().getBytes() != null && ttf.getContext().getFpgmTable().getBytes().length > 0)
                addTable(dict, FpgmTable.getTableTag(), ttf.getContext().getFpgmTable());
        }
        else
        {
             System.err.println("Used \"" + ttf.getFullName() + "\" font doesn't contain TTF table, required by PostScript: fpgm.");
        }

        // glyf, loca, name and cmap go straight to addTable, which skips a null table without a
        // warning.
        addTable(dict, GlyfTable.getTableTag(), ttf.getContext().getGlyfTable());

        if(ttf.getContext().getHeadTable() != null)
            addTable(dict, HeadTable2.getTableTag(), ttf.getContext().getHeadTable());
        else
             System.err.println("Used \"" + ttf.getFullName() + "\" font doesn't contain TTF table, required by PostScript: head.");

        if(ttf.getContext().getHheaTable() != null)
            addTable(dict, HorizontalHeaderTable.getTableTag(), ttf.getContext().getHheaTable());
        else
             System.err.println("Used \"" + ttf.getFullName() + "\" font doesn't contain TTF table, required by PostScript: hhea.");

        if(ttf.getContext().getHmtxTable() != null)
            addTable(dict, HorizontalMetricsTable.getTableTag(), ttf.getContext().getHmtxTable());
        else
             System.err.println("Used \"" + ttf.getFullName() + "\" font doesn't contain TTF table, required by PostScript: hmtx.");

        addTable(dict, LocaTable2.getTableTag(), ttf.getContext().getLocaTable());

        if(ttf.getContext().getMaxpTable() != null)
            addTable(dict, MaxpTable.getTableTag(), ttf.getContext().getMaxpTable());
        else
             System.err.println("Used \"" + ttf.getFullName() + "\" font doesn't contain TTF table, required by PostScript: maxp.");

        if(ttf.getContext().getPrepTable() != null)
        {
            if(CastHelper.castToUInt32(ttf.getContext().getPrepTable().getOffset(), 0x0A) != 0)
                ttf.getContext().getPrepTable().load();
            
            if(ttf.getContext().getPrepTable().getProgram() != null && ttf.getContext().getPrepTable().getProgram().length > 0)
                addTable(dict, PrepTable.getTableTag(), ttf.getContext().getPrepTable());
        }
        else
        {
             System.err.println("Used \"" + ttf.getFullName() + "\" font doesn't contain TTF table, required by PostScript: prep.");
        }

        addTable(dict, FontRun.getTableTag(), ttf.getContext().getNameTable());
        addTable(dict, CmapTable.getTableTag(), ttf.getContext().getCmapTable());
        return dict;
    }

    /// <summary>
    /// Adds the table to the list of tables to be included.
    /// </summary>
    /// <param name="dict">The dictionary collecting.</param>
    /// <param name="tag">The tag for the table that is added.</param>
    /// <param name="table">Font table.</param>
    private void addTable(Dictionary2<String, SfntWriter.TableData> dict, String tag, FontTable table)
    {
        if(table != null)
        {
        	SfntWriter.TableData data = new SfntWriter.TableData();
            data.tag = tag;
			
			// readData fills one-element arrays as out parameters. They start from a fresh
			// TableData's values, and the results are copied back.
			byte[][] _data = new byte[][] { data.data };
			long[] _length = new long[] { data.length };
			long[] _checksum = new long[] { data.checksum };
            table.readData(_data, _length, _checksum);
			data.data = _data[0];
			data.length = _length[0];
			data.checksum = _checksum[0];

            // The tag is the key that writeFontFile walks to build the directory and the data
            // order.
            dict.put(tag, data);
        }
    }

    /// <summary>
    /// Determines whether the specified tag is upper case.
    /// </summary>
    /// <param name="tag">The tag.</param>
    /// <returns>
    ///   <c>true</c> if the specified tag is upper case; otherwise, <c>false</c>.
    /// </returns>
    private boolean isUpperCaseTag(String tag)
    {
        // Only the last character is tested. "CFF " gives false because of its trailing space, and
        // EBSC and OS/2 are excluded by name.
        return Character.isUpperCase(tag.charAt(tag.length() - 1)) && !tag.equals("EBSC") && !tag.equals("OS/2");
    }

    /// <summary>
    /// Returns the first cmap subtable.
    /// </summary>
    /// <param name="subsetFont">The font.</param>
    /// <returns>CmapSubset.</returns>
    public static CmapSubtable getCmapSubtable(TrueTypeFont2 subsetFont)
    {
        // Takes the subtable of the first encoding record; an empty record array throws
        // ArrayIndexOutOfBoundsException.
        return ((CmapTable.SubtableRecord)subsetFont.getContext().getCmapTable().getEncodingRecords()[0]).subtable;
    }
}
