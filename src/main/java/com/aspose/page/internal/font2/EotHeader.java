/*
 * Holds the fields of an EOT header and fills them by reading a little-endian stream in one fixed
 * order. read checks the magic number and requires each padding word to be zero. For version 2.2
 * it also verifies the root string against a stored checksum, and it throws ExceptionBase on any
 * mismatch. The version, read early, decides how far parsing goes: major 2 adds the root string,
 * and minor 2 on top adds the checksum, EUDC size, family name, EUDC flags and checksum
 * adjustment. Names are length-prefixed byte runs decoded to strings, and the array setters
 * enforce lengths of 4, 2 and 4.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;

class EotHeader
{
	private long eotSize;
	private long fontDataSize;
	private FontVersion2 version = new FontVersion2();
	private int flags;
	private PanoseData panose;
	private int charset;
	private boolean italic;
	private int weight;
	private int fsType;
	private long checksumAdjustment;
	private int eudcFlags;
	private String familyName;
	private long eudcFontSize;
	private long rootStringCheckSum;
	private String rootString;
	private String styleName;
	private String versionName;
	private long codePageRange;
	private String fullName;
	private String manufacturer;
	/**
	 * Stays null until read runs or a setter stores an array of the required length.
	 */
	private long[] unicodeRanges;
	private long[] codePageRanges;
	private long[] reserved;

	public long getEotSize()
	{
		return eotSize;
	}

	public void setEotSize(long value)
	{
		eotSize = value;
	}

	public long getFontDataSize()
	{
		return fontDataSize;
	}

	public void setFontDataSize(long value)
	{
		fontDataSize = value;
	}

	public FontVersion2 getVersion()
	{
		return version;
	}

	/**
	 * Copies major and minor from the argument into this header's own version object, so the
	 * reference returned by getVersion stays the same.
	 */
	public void copyVersionTo(FontVersion2 target)
	{
		target.copyTo(version);
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int value)
	{
		flags = value;
	}

	public PanoseData getPanose()
	{
		return panose;
	}

	public void setPanose(PanoseData value)
	{
		panose = value;
	}

	public int getCharset()
	{
		return charset;
	}

	public void setCharset(int value)
	{
		charset = value;
	}

	public boolean isItalic()
	{
		return italic;
	}

	public void setItalic(boolean value)
	{
		italic = value;
	}

	public int getWeight()
	{
		return weight;
	}

	public void setWeight(int value)
	{
		weight = value;
	}

	public int getFsType()
	{
		return fsType;
	}

	public void setFsType(int value)
	{
		fsType = value;
	}

	public long[] getUnicodeRanges()
	{
		return unicodeRanges;
	}

	/**
	 * Rejects null and any length other than 4; the array itself is stored, not copied, so later
	 * changes by the caller show here.
	 */
	public void setUnicodeRanges(long[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length != 4)
		{
			throw new ArgumentException("Length of array must be 4");
		}
		unicodeRanges = value;
	}

	public long[] getReserved()
	{
		return reserved;
	}

	public void setReserved(long[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length != 2)
		{
			throw new ArgumentException("Length of array must be 2");
		}
		reserved = value;
	}

	public long getCodePageRange()
	{
		return codePageRange;
	}

	public void setCodePageRange(long value)
	{
		codePageRange = value;
	}

	public long[] getCodePageRanges()
	{
		return codePageRanges;
	}

	public void setCodePageRanges(long[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length != 4)
		{
			throw new ArgumentException("Length of array must be 4");
		}
		codePageRanges = value;
	}

	public String getFullName()
	{
		return fullName;
	}

	public void setFullName(String value)
	{
		fullName = value;
	}

	public String getManufacturer()
	{
		return manufacturer;
	}

	public void setManufacturer(String value)
	{
		manufacturer = value;
	}

	public String getStyleName()
	{
		return styleName;
	}

	public void setStyleName(String value)
	{
		styleName = value;
	}

	public String getVersionName()
	{
		return versionName;
	}

	public void setVersionName(String value)
	{
		versionName = value;
	}

	public String getRootString()
	{
		return rootString;
	}

	public void setRootString(String value)
	{
		rootString = value;
	}

	public long getRootStringCheckSum()
	{
		return rootStringCheckSum;
	}

	public void setRootStringCheckSum(long value)
	{
		rootStringCheckSum = value;
	}

	public long getEudcFontSize()
	{
		return eudcFontSize;
	}

	public void setEudcFontSize(long value)
	{
		eudcFontSize = value;
	}

	public String getFamilyName()
	{
		return familyName;
	}

	public void setFamilyName(String value)
	{
		familyName = value;
	}

	public long getChecksumAdjustmentValue()
	{
		return checksumAdjustment;
	}

	public void setChecksumAdjustment(long value)
	{
		checksumAdjustment = value;
	}

	public int getEudcFlags()
	{
		return eudcFlags;
	}

	public void setEudcFlags(int value)
	{
		eudcFlags = value;
	}

	EotHeader(LittleEndianReader reader)
	{
		// A null reader leaves every field at its default, which is how the no-argument
		// constructor builds an empty header for a later read call.
		if (reader != null)
		{
			read(reader);
		}
	}

	EotHeader()
	{
		this(null);
	}

	void read(LittleEndianReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}

		setEotSize(reader.readUInt32());
		setFontDataSize(reader.readUInt32());
		copyVersionTo(FontVersion2.unpack(reader.readUInt32()));
		// Read as unsigned 32 bits and cast to int, so bit 31 becomes the sign bit; callers test
		// flags with bit masks.
		setFlags((int)(reader.readUInt32() & 0xFFFFFFFFL));
		setPanose(new PanoseData(reader.readBytes(10)));
		setCharset(reader.readByte() & 0xff);
		// Only a byte of exactly 1 marks the font italic; any other value reads as false.
		setItalic(reader.readByte() == 1);
		setWeight((int)(reader.readUInt32() & 0xFFFFFFFFL));
		setFsType(reader.readInt16() & 0xFFFF);

		int magicNumber = reader.readInt16();
		// The header is rejected unless this 16-bit field equals 20556.
		if (magicNumber != 20556)
		{
			throw new ExceptionBase("Magic number for EOT file is incorrect. Maybe file is corrupted");
		}

		setUnicodeRanges(readLongs(reader, 4));
		setReserved(readLongs(reader, 2));
		setCodePageRange(reader.readUInt32());
		setCodePageRanges(readLongs(reader, 4));

		int padding1 = reader.readInt16();
		// Masking to 16 bits means any nonzero bit pattern fails, whether the reader returns a
		// signed or an unsigned value.
		if ((padding1 & 0xFFFF) != 0)
		{
			throw new ExceptionBase("Padding1 is not zero. Maybe file is corrupted");
		}

		setFullName(readName(reader));

		int padding2 = reader.readInt16();
		if ((padding2 & 0xFFFF) != 0)
		{
			throw new ExceptionBase("Padding2 is not zero. Maybe file is corrupted");
		}

		setManufacturer(readName(reader));

		int padding3 = reader.readInt16();
		if ((padding3 & 0xFFFF) != 0)
		{
			throw new ExceptionBase("Padding3 is not zero. Maybe file is corrupted");
		}

		setStyleName(readName(reader));

		int padding4 = reader.readInt16();
		if ((padding4 & 0xFFFF) != 0)
		{
			throw new ExceptionBase("Padding4 is not zero. Maybe file is corrupted");
		}

		setVersionName(readName(reader));

		// The minor version is not checked here, so every major-2 header carries the root string;
		// the 2.2 fields follow only when minor is also 2.
		if ((getVersion().major & 0xFFFF) == 2)
		{
			int padding5 = reader.readInt16();
			if ((padding5 & 0xFFFF) != 0)
			{
				throw new ExceptionBase("Padding5 is not zero. Maybe file is corrupted");
			}

			// The root string uses the same length-prefixed form as the names, but its raw bytes
			// are kept for the checksum check below.
			byte[] rootStringBytes = reader.readBytes((reader.readInt16() & 0xFFFF));
			rootString = decodeName(rootStringBytes);

			if ((getVersion().minor & 0xFFFF) == 2)
			{
				setRootStringCheckSum(reader.readUInt32());
				// Example: root string bytes 01 02 03 sum to 6, and 6 XOR 0x50475342 gives
				// 0x50475344, which the stored value must match.
				if (getRootStringCheckSum() != computeChecksum(rootStringBytes))
				{
					throw new ExceptionBase("RootString checksum is incorrect. Maybe file is corrupted");
				}

				setEudcFontSize(reader.readUInt32());

				int padding6 = reader.readInt16();
				if ((padding6 & 0xFFFF) != 0)
				{
					throw new ExceptionBase("Padding6 is not zero. Maybe file is corrupted");
				}

				setFamilyName(readName(reader));
				setEudcFlags((int)(reader.readUInt32() & 0xFFFFFFFFL));
				setChecksumAdjustment(reader.readUInt32());
			}
		}
	}

	private long computeChecksum(byte[] data)
	{
		long checksum = 0L;
		for (int i = 0; i < data.length; i++)
		{
			// Masking before each addition keeps the running sum within 32 bits, so it wraps
			// instead of growing past 2^32.
			checksum = (checksum & 0xFFFFFFFFL) + (data[i] & 0xff);
		}
		// & binds tighter than ^, so the 32-bit sum is XOR'ed with the constant.
		return checksum & 0xFFFFFFFFL ^ 0x50475342L;
	}

	private String decodeName(byte[] data)
	{
		String name = CodePageEncoding.getUnicode().getString(data);
		// Only one trailing NUL is removed: "Arial\0" becomes "Arial", while "A\0\0" keeps one
		// NUL.
		if (name.length() > 0 && name.charAt(name.length() - 1) == '\0')
		{
			name = StringFormatter.substring(name, 0, name.length() - 1);
		}
		return name;
	}

	private String readName(LittleEndianReader reader)
	{
		// The 16-bit length prefix is masked to unsigned, so names of up to 65535 bytes can be
		// read.
		byte[] nameBuffer = reader.readBytes((reader.readInt16() & 0xFFFF));
		return decodeName(nameBuffer);
	}

	private long[] readLongs(LittleEndianReader reader, int count)
	{
		long[] data = new long[count];
		for (int i = 0; i < count; i++)
		{
			// Each value is an unsigned 32-bit read, held in a long.
			data[i] = reader.readUInt32();
		}
		return data;
	}
}
