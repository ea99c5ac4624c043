/*
 * Parses one property set section into id-keyed entries and serializes it back in the same layout.
 * The constructor reads id/offset pairs, takes the code page from property 1 first, decodes each
 * other value by its stored type (kept in the types map) and names entries from the property 0
 * dictionary. getBytes rebuilds the dictionary when any entry has a name, writes each value with
 * its kept or inferred type padded to four bytes, then prefixes size, count and offsets.
 */
package com.aspose.page.internal.propertyset;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.runtime.NonceGenerator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One section of a property set stream (MS-OLEPS): its format id and its properties. Property 0,
 * the dictionary, gives the entries their names; property 1 holds the code page of the strings.
 * Values read as Short (VT_I2, VT_UI2), Integer (VT_I4, VT_UI4, VT_INT, VT_UINT), Long (VT_I8,
 * VT_UI8), Float, Double, Boolean, String (VT_LPSTR, VT_LPWSTR), Date (VT_FILETIME), byte[]
 * (VT_BLOB, VT_CF and types not decoded, kept as they were) and Object[] (VT_VECTOR); each keeps
 * its type for writing back.
 */
public class PropertySection extends PropertyList
{
	/**
	 * Count of 100-nanosecond FILETIME ticks between the FILETIME epoch and the Java epoch;
	 * reading subtracts it before dividing ticks by 10,000 to get milliseconds, and writing
	 * reverses that.
	 */
	private static final long FILETIME_EPOCH_DIFF = 116444736000000000L;

	private final NonceGenerator formatId;
	/**
	 * Type read for each property id, so getBytes writes a value back with its original type
	 * instead of one guessed from its Java class.
	 */
	private final Map<Integer, Integer> types = new HashMap<Integer, Integer>();
	private int codePage = 1252;

	public PropertySection(NonceGenerator formatId, LittleEndianReader reader)
	{
		this.formatId = formatId;
		BaseStream stream = reader.getStream();
		// Offsets in the pairs are relative to where the section starts, so this position is the
		// base for every seek.
		long start = stream.getPosition();
		long size = reader.readUInt32();
		int count = reader.readInt32();
		IntPair[] pairs = new IntPair[count];
		for (int i = 0; i < count; ++i)
			pairs[i] = new IntPair(reader);

		// The code page comes first, since the dictionary and the strings depend on it.
		for (IntPair pair : pairs)
		{
			if (pair.first == 1)
			{
				stream.setPosition(start + pair.second);
				reader.readUInt32();
				codePage = reader.readUInt16();
			}
		}

		Map<Integer, String> names = new HashMap<Integer, String>();
		for (IntPair pair : pairs)
		{
			stream.setPosition(start + pair.second);
			// The dictionary has no type header, so it is read straight from its offset.
			if (pair.first == 0)
			{
				readDictionary(reader, names);
				continue;
			}
			int type = reader.readUInt16();
			reader.readUInt16();
			types.put(pair.first, type);
			// A value runs up to the next larger offset inside the section, or to the section end;
			// with offsets 48, 64, 80 and size 96, the value at 64 ends at 80. Only undecoded
			// types use this bound.
			long end = start + size;
			for (IntPair other : pairs)
				if (other.second > pair.second && start + other.second < end)
					end = start + other.second;
			addProperty(new PropertyEntry(pair.first, null, readValue(reader, type, end)));
		}
		// Names are attached only after all values are read because the dictionary may come after
		// the entries it names.
		for (int i = 0; i < getCount(); ++i)
			getProperty(i).name = names.get(getProperty(i).id);
	}

	public NonceGenerator getFormatId()
	{
		return formatId;
	}

	/**
	 * The section as stored: size, count, id and offset pairs, then the values, each aligned to
	 * four bytes.
	 */
	public byte[] getBytes()
	{
		PropertyEntry codePageEntry = findPropertyById(1);
		// A code page stored as a negative Short is masked back to 16 bits, e.g. -1 becomes 65535.
		int page = codePageEntry != null && codePageEntry.value instanceof Number
				? ((Number) codePageEntry.value).intValue() & 0xffff : codePage;
		boolean named = hasNamedProperty();
		// A named section gets one extra pair for the rebuilt dictionary, which is written first.
		int count = getCount() + (named ? 1 : 0);

		ByteStream values = new ByteStream();
		LittleEndianWriter writer = new LittleEndianWriter(values, CodePageEncoding.getUnicode());
		int[] ids = new int[count];
		int[] offsets = new int[count];
		// Eight bytes for size and count plus eight per pair, e.g. 40 for three properties and a
		// dictionary; this is a multiple of four, so padding the values keeps section offsets
		// aligned too.
		int headerSize = 8 + 8 * count;
		int n = 0;
		if (named)
		{
			ids[n] = 0;
			offsets[n++] = headerSize;
			writer.writeInt(countNamedProperties());
			for (int i = 0; i < getCount(); ++i)
			{
				PropertyEntry entry = getProperty(i);
				if (!entry.isNamed())
					continue;
				writer.writeInt(entry.id);
				// Under code page 1200 the length counts characters including the terminator and
				// each name is padded; otherwise it counts encoded bytes and names are packed,
				// padded once after the dictionary.
				if (page == 1200)
				{
					writer.writeInt(entry.name.length() + 1);
					writer.write(CodePageEncoding.getUnicode().getBytes(entry.name + "\0"));
					pad(writer, values);
				}
				else
				{
					byte[] bytes = CodePageEncoding.getEncoding(page).getBytes(entry.name + "\0");
					writer.writeInt(bytes.length);
					writer.write(bytes);
				}
			}
			pad(writer, values);
		}
		for (int i = 0; i < getCount(); ++i)
		{
			PropertyEntry entry = getProperty(i);
			ids[n] = entry.id;
			// The offset is taken before the value's type header is written, so it points at that
			// header.
			offsets[n++] = headerSize + (int) values.getLength();
			Integer known = types.get(entry.id);
			int type = known != null ? known : typeOf(entry.value);
			writer.writeShort(type);
			writer.writeShort(0);
			writeValue(writer, values, type, entry.value, page);
			pad(writer, values);
		}

		ByteStream section = new ByteStream();
		LittleEndianWriter header = new LittleEndianWriter(section, CodePageEncoding.getUnicode());
		header.writeInt(headerSize + (int) values.getLength());
		header.writeInt(count);
		for (int i = 0; i < count; ++i)
		{
			header.writeInt(ids[i]);
			header.writeInt(offsets[i]);
		}
		byte[] data = values.toArray();
		section.write(data, 0, data.length);
		return section.toArray();
	}

	private void readDictionary(LittleEndianReader reader, Map<Integer, String> names)
	{
		BaseStream stream = reader.getStream();
		int entries = reader.readInt32();
		for (int i = 0; i < entries; ++i)
		{
			int id = reader.readInt32();
			int length = reader.readInt32();
			String name;
			// Here the length counts UTF-16 characters, so twice as many bytes are read; e.g.
			// length 3 reads 6 bytes, then 2 more are skipped.
			if (codePage == 1200)
			{
				name = CodePageEncoding.getUnicode().getString(reader.readBytes(length * 2));
				// Unicode entries are padded to a multiple of four bytes.
				if (length % 2 != 0)
					stream.setPosition(stream.getPosition() + 2);
			}
			else
			{
				name = CodePageEncoding.getEncoding(codePage).getString(reader.readBytes(length));
			}
			int end = name.indexOf('\0');
			names.put(id, end >= 0 ? name.substring(0, end) : name);
		}
	}

	private Object readValue(LittleEndianReader reader, int type, long end)
	{
		// The 0x1000 bit marks a vector: a count, then items of the low 12-bit type; 0x0C items
		// carry their own type header, and string items are realigned to four bytes after each
		// one.
		if ((type & 0x1000) != 0)
		{
			Object[] items = new Object[reader.readInt32()];
			for (int i = 0; i < items.length; ++i)
			{
				int itemType = type & 0xfff;
				if (itemType == 0x0C)
				{
					itemType = reader.readUInt16();
					reader.readUInt16();
				}
				items[i] = readValue(reader, itemType, end);
				if (itemType == 0x1E || itemType == 0x1F)
					align(reader);
			}
			return items;
		}
		switch (type)
		{
			case 0x00:
			case 0x01:
				return null;
			case 0x02:
			case 0x12:
				return reader.readInt16();
			case 0x03:
			case 0x13:
			case 0x16:
			case 0x17:
				return reader.readInt32();
			case 0x14:
			case 0x15:
				return reader.readInt64();
			case 0x04:
				return reader.readSingle();
			case 0x05:
				return reader.readDouble();
			case 0x0B:
				return reader.readInt16() != 0;
			case 0x1E:
			{
				int length = reader.readInt32();
				String text = codePage == 1200
						? CodePageEncoding.getUnicode().getString(reader.readBytes(length))
						: CodePageEncoding.getEncoding(codePage).getString(reader.readBytes(length));
				return trimNull(text);
			}
			case 0x1F:
				return trimNull(CodePageEncoding.getUnicode().getString(reader.readBytes(reader.readInt32() * 2)));
			case 0x40:
				return new Date((reader.readInt64() - FILETIME_EPOCH_DIFF) / 10000L);
			case 0x41:
			case 0x47:
				return reader.readBytes(reader.readInt32());
			default:
				// Types not decoded keep their raw bytes up to the computed end; max(0, ...)
				// yields an empty array when the position is already past it.
				return reader.readBytes((int) Math.max(0, end - reader.getStream().getPosition()));
		}
	}

	private static int typeOf(Object value)
	{
		if (value == null)
			return 0x00;
		if (value instanceof Short)
			return 0x02;
		if (value instanceof Integer)
			return 0x03;
		if (value instanceof Long)
			return 0x14;
		if (value instanceof Float)
			return 0x04;
		if (value instanceof Double)
			return 0x05;
		if (value instanceof Boolean)
			return 0x0B;
		if (value instanceof String)
			return 0x1E;
		if (value instanceof Date)
			return 0x40;
		// Arrays become vectors of variants, so each item is written with its own inferred type.
		if (value instanceof Object[])
			return 0x100C;
		// Anything else, byte[] included, is written as a length-prefixed blob.
		return 0x41;
	}

	private void writeValue(LittleEndianWriter writer, ByteStream values, int type, Object value, int page)
	{
		if ((type & 0x1000) != 0)
		{
			Object[] items = (Object[]) value;
			writer.writeInt(items.length);
			for (Object item : items)
			{
				int itemType = type & 0xfff;
				// Variant items get a type header from their Java class, matching what readValue
				// expects.
				if (itemType == 0x0C)
				{
					itemType = typeOf(item);
					writer.writeShort(itemType);
					writer.writeShort(0);
				}
				writeValue(writer, values, itemType, item, page);
				if (itemType == 0x1E || itemType == 0x1F)
					pad(writer, values);
			}
			return;
		}
		switch (type)
		{
			case 0x00:
			case 0x01:
				break;
			case 0x02:
			case 0x12:
				writer.writeShort(((Number) value).intValue());
				break;
			case 0x03:
			case 0x13:
			case 0x16:
			case 0x17:
				writer.writeInt(((Number) value).intValue());
				break;
			case 0x14:
			case 0x15:
				writer.writeInt64(((Number) value).longValue());
				break;
			case 0x04:
				writer.writeFloat(((Number) value).floatValue());
				break;
			case 0x05:
				writer.writeInt64(Double.doubleToLongBits(((Number) value).doubleValue()));
				break;
			case 0x0B:
				writer.writeShort((Boolean) value ? 0xffff : 0);
				break;
			case 0x1E:
			{
				byte[] bytes = (page == 1200 ? CodePageEncoding.getUnicode() : CodePageEncoding.getEncoding(page))
						.getBytes(value + "\0");
				writer.writeInt(bytes.length);
				writer.write(bytes);
				break;
			}
			case 0x1F:
				writer.writeInt(((String) value).length() + 1);
				writer.write(CodePageEncoding.getUnicode().getBytes(value + "\0"));
				break;
			case 0x40:
				writer.writeInt64(((Date) value).getTime() * 10000L + FILETIME_EPOCH_DIFF);
				break;
			case 0x41:
			case 0x47:
				writer.writeInt(((byte[]) value).length);
				writer.write((byte[]) value);
				break;
			default:
				// Raw bytes kept from an undecoded type are written back without a length, exactly
				// as they were read.
				writer.write((byte[]) value);
				break;
		}
	}

	private static String trimNull(String text)
	{
		int end = text.indexOf('\0');
		return end >= 0 ? text.substring(0, end) : text;
	}

	private static void align(LittleEndianReader reader)
	{
		BaseStream stream = reader.getStream();
		// Rounds up to the next multiple of four: 13 becomes 16, 16 stays 16.
		stream.setPosition((stream.getPosition() + 3) & ~3L);
	}

	private static void pad(LittleEndianWriter writer, ByteStream values)
	{
		while (values.getLength() % 4 != 0)
			writer.writeByte((byte) 0);
	}
}
