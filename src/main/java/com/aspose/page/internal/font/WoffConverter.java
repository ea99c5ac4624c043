/*
 * Unpacks a WOFF font into an sfnt font. It reads the WOFF header and table directory, sorts the
 * entries by tag, and lays the tables out at 4-byte-aligned offsets after a 12-byte header and a
 * 16-byte directory entry per table. It then writes the sfnt header with its binary-search fields,
 * the directory, and each table, inflating it with zlib when it is compressed and padding the gaps
 * with zeros. Table data is read by seeking, so the WOFF stream must support seek, and the
 * metadata and private blocks are read but never written.
 */
package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.BitUtils;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.compression.ZlibStream;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.runtime.HexFormatter;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.SystemArray;

import java.util.Comparator;

public class WoffConverter
{
	private static int align4(int value)
    {
		// Rounds up to a multiple of 4. For example, 13 gives 16 and 16 stays 16.
		return (value + 3) & ~3;
	}

	/**
	 * Returns the largest n with 2^n <= value. For example, 10 gives 3; 0 gives -1.
	 */
	private static int floorLog2(int value)
    {
		int exponent = 0;
		while(MathUtil.pow(2.0, exponent) <= value)
			exponent++;
		
		return exponent - 1;
	}
		
	public void convertWoffToSfnt(BaseStream woff, BaseStream sfnt)
    {
		StreamReader reader = new StreamReader(woff);
		LittleEndianWriter writer = new LittleEndianWriter(sfnt);
		
		WoffHeader header = new WoffHeader();
		header.readHeader(reader);
		
		// read table directory
		WoffTableEntry[] tableEntries = new WoffTableEntry[header.numTables & 0xFFFF];
		for(int i = 0; i < tableEntries.length; i++)
        {
			WoffTableEntry entry = new WoffTableEntry();
			entry.read(reader);
			tableEntries[i] = entry;
		}
		
		// calculate final offsets
		SystemArray.sortWithComparer(SystemArray.wrap((Object) tableEntries), new TableTagComparator());
		
	    // For example, 10 tables give 12 + 10 * 16 = 172, so the first table starts at 172.
	    int offset = (12 + (header.numTables & 0xFFFF) * 16);
		
		for(WoffTableEntry entry : tableEntries)
        {
			offset = align4(offset);
			entry.sfntOffset = offset;
			offset += (int)(entry.origLength & 0xFFFFFFFFL);
		}
		
		// write header
		writer.write(BitUtils.reverseBytes(header.flavor));
		
		int numTables = (header.numTables);
		writer.writeShort(BitUtils.swapHalfwordBytes(numTables));
		
		// For example, 10 tables give a log of 3, rangeBytes of 8 * 16 = 128, and a last field of
		// 160 - 128 = 32. The fields are written as rangeBytes, the log, then that remainder.
		int searchRange = floorLog2(numTables & 0xFFFF);
		int rangeBytes = ((1 << (searchRange & 0xFFFF)) * 16);
		writer.writeShort(BitUtils.swapHalfwordBytes(rangeBytes));
		writer.writeShort(BitUtils.swapHalfwordBytes(searchRange));
		writer.writeShort(BitUtils.swapHalfwordBytes(((numTables & 0xFFFF) * 16) - (rangeBytes & 0xFFFF)));
		
		// write directory
		for(WoffTableEntry entry : tableEntries)
        {
			writer.write(BitUtils.reverseBytes(entry.tag));
			writer.write(BitUtils.reverseBytes(entry.origChecksum));
			writer.write(BitUtils.reverseBytes(entry.sfntOffset));
			writer.write(BitUtils.reverseBytes(entry.origLength));
		}
		
		// write tables
		for(WoffTableEntry entry : tableEntries)
        {
			// pad
			int padding = (int)((entry.sfntOffset & 0xFFFFFFFFL) - writer.getBaseStream().getPosition());
			if(padding > 0)
				writer.write(new byte[padding]);

			writer.write(readTableData(reader, entry));
		}

		sfnt.flush();
	}
	
	private byte[] readTableData(StreamReader reader, WoffTableEntry entry)
    {
		// Seeks to the table's absolute offset from the start of the WOFF data.
		reader.getStream().seek(entry.offset & 0xFFFFFFFFL, 0);
		
		byte[] data = reader.readBytes((int)(entry.compLength & 0xFFFFFFFFL));
		// The table is compressed exactly when its original length exceeds its stored length;
		// otherwise the stored bytes are used as they are.
		if((entry.origLength & 0xFFFFFFFFL) > (entry.compLength & 0xFFFFFFFFL))
        {
			ZlibStream inflater = new ZlibStream(new ByteStream(data), 1);
			byte[] decompressed = new byte[(int)(entry.origLength & 0xFFFFFFFFL)];
			inflater.read(decompressed, 0, decompressed.length);
			data = decompressed;
		}
		
		return data;
	}

	private static class WoffHeader
    {
        public long signature;
        public long flavor;
        public long length;
		public int numTables;
        public long totalSfntSize;
		public int majorVersion;
		public int minorVersion;
        public long metaOffset;
        public long metaLength;
        public long metaOrigLength;
        public long privOffset;
        public long privLength;
		
		public void readHeader(StreamReader reader)
        {
			signature = reader.readUnsignedInt();
		    // "wOFF"
		    if ((signature & 0xFFFFFFFFL) != 0x774F4646L)
				throw new UnsupportedOperationException("Unsupported woff signature version.");
			
			flavor = reader.readUnsignedInt();
			length = reader.readUnsignedInt();
			numTables = reader.readUnsignedShort();
			// Skips the reserved field.
			reader.readUnsignedShort();

			totalSfntSize = reader.readUnsignedInt();

			majorVersion = reader.readUnsignedShort();
			minorVersion = reader.readUnsignedShort();
            metaOffset = reader.readUnsignedInt();
            metaLength = reader.readUnsignedInt();
            metaOrigLength = reader.readUnsignedInt();
            privOffset = reader.readUnsignedInt();
            privLength = reader.readUnsignedInt();
        }
	}

	/**
	 * Orders entries by tag using HexFormatter.compareValues.
	 */
	private static class TableTagComparator implements Comparator
    {
		public int compareTags(WoffTableEntry first, WoffTableEntry second)
        {
		    return HexFormatter.compareValues(first.tag, second.tag);
		}

        @Override
        public int compare(Object o1, Object o2)
        {
            return compareTags((WoffTableEntry)o1, (WoffTableEntry)o2);
        }
	}

	private static class WoffTableEntry
    {
		/**
		 * offset and compLength locate the stored bytes in the WOFF input, origLength is the
		 * unpacked size, and sfntOffset is filled in during conversion.
		 */
		public long tag;
		public long offset;
		public long compLength;
		public long origLength;
		public long origChecksum;
		public long sfntOffset;
		
		public void read(StreamReader reader)
        {
			tag = reader.readUnsignedInt();
			offset = reader.readUnsignedInt();
			compLength = reader.readUnsignedInt();
			origLength = reader.readUnsignedInt();
			origChecksum = reader.readUnsignedInt();
		}
	}
}
