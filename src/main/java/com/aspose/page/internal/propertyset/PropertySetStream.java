/*
 * Reads and writes a little-endian property set: a header with a format id, then a table of
 * section ids and byte offsets, then the section bodies. The reading constructor parses the whole
 * table first, then seeks to each offset and builds a PropertySection from that point. write lays
 * out the table and appends all section bytes after it, deriving each offset from the table size.
 */
package com.aspose.page.internal.propertyset;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.SystemArray;

public class PropertySetStream
{
	public PropertySetStream() { }

	public PropertySetStream(BaseStream stream)
	{
		// Table offsets are read as absolute stream positions, so reading has to start from
		// position 0.
		stream.setPosition(0);
		LittleEndianReader reader = new LittleEndianReader(stream,
				CodePageEncoding.getUnicode());

		// The first 16-bit value is read and not checked; the second must be 0, otherwise
		// UnsupportedOperationException is thrown.
		reader.readUInt16();
		if ((reader.readUInt16() & 0xffff) != 0)
			throw new UnsupportedOperationException(
					"Cannot read property set in this format.");

		reader.readUInt32();
		formatId = new NonceGenerator(reader.readBytes(16));
		int sections = reader.readInt32();

		NonceGenerator[] sectionIds = (NonceGenerator[])SystemArray.getRawArray(SystemArray.newArray(CastHelper.typeOf(NonceGenerator.class), sections));

		int[] sectionPointers = new int[sections];
		for (int i = 0; i < sections; ++i)
		{
			sectionIds[i] = new NonceGenerator(reader.readBytes(16));
			sectionPointers[i] = reader.readInt32();
		}

		// Sections are built only after every table entry has been read, because building one
		// moves the stream away from the table.
		for (int i = 0; i < sections; ++i)
		{
			reader.getStream().setPosition(sectionPointers[i]);
			this.sections.add(new PropertySection(sectionIds[i].create(), reader));
		}
	}

	public void write(BaseStream stream)
	{
		LittleEndianWriter writer = new LittleEndianWriter(stream,
				CodePageEncoding.getUnicode());

		writer.writeShort(0xfffe);
		writer.writeShort(0);
		writer.write(0x20105L);
		writer.write(formatId.toByteArray());
		writer.writeInt(sections.size());

		// Each table entry is 16 id bytes plus a 4-byte offset, hence 20. With the stream at
		// position 28 and two sections, the first body starts at 28 + 40 = 68.
		int baseOffset = (int)stream.getPosition() + SECTION_ENTRY_SIZE * sections.size();

		ByteStream sectionsData = new ByteStream();

		for (int i = 0; i < sections.size(); ++i)
		{
			PropertySection section = sections.get(i);

			writer.write(section.getFormatId().toByteArray());
			// Each offset is the base plus the bytes already buffered, so each section starts
			// right after the previous one with no padding.
			writer.writeInt(baseOffset + (int)sectionsData.getLength());

			byte[] sectionBytes = section.getBytes();
			sectionsData.write(sectionBytes, 0, sectionBytes.length);
		}

		// Bodies are buffered and written after the table, because every section's length is known
		// only after getBytes, and the table needs all the offsets first.
		stream.write(sectionsData.toArray(), 0, (int)sectionsData.getLength());
	}

	public ObjectList<PropertySection> getSections()
	{
		return sections;
	}

	private NonceGenerator formatId = NonceGenerator.EMPTY.create();
	private final ObjectList<PropertySection> sections = new ObjectList<>();
	private static final int SECTION_ENTRY_SIZE = 20;
}
