package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.SystemArray;

/**
* The Os2Table class represents the OS/2 and Windows Metrics table.
*/
public class Os2Table extends FontTable
{

	/** Table version number. */
    private int version;
	
	/** Average weighted escapement */
    private short xAvgCharWidth;
	
	/** Weight class */
    private int usWeightClass;
	
	/** Width class */
    private int usWidthClass;
	
	/** Type flags */
    private int fsType;
	
	/**
	 * Horizontal size of subscript glyphs.
	 */
	private short ySubscriptXSize;
	
	/**
	 * Vertical size of subscript glyphs.
	 */	
    private short ySubscriptYSize;
    
    /**
     * Horizontal offset of subscript glyphs.
     */
    private short ySubscriptXOffset;
	
    /**
     * Vertical offset of subscript glyphs.
     */    	
    private short ySubscriptYOffset;
    
	/**
	 * Horizontal size of superscript glyphs.
	 */    
    private short ySuperscriptXSize;
    
	/**
	 * Vertical size of superscript glyphs.
	 */    
    private short ySuperscriptYSize;
	
	/**
	 * Horizontal offset of superscript glyphs.
	 */    
    private short ySuperscriptXOffset;
    
	/**
	 * Vertical offset of superscript glyphs.
	 */    
    private short ySuperscriptYOffset;
    
	/**
	 * Strikeout stroke size.
	 */    
    private short yStrikeoutSize;
    
	/**
	 * Strikeout stroke position.
	 */    
    private short yStrikeoutPosition;
    
	/**
	 * Font family class information.
	 * High byte - font-family class, low byte - font sub-class.
	 */    
    private short sFamilyClass;
    
	/** Panose classification information to describe the visual characteristics of the given typeface. */
    private byte[] panose = new byte[10];
    
    /**
     * Unicode range bits.
     */
	private long[] ulUnicodeRange = new long[4];
	
	/** Vendor identification string */
	private byte[] achVendId = new byte[4];
	
	/**
	 * Bit field of styles of the font.
	 */
    private int fsSelection;

	/** Minimum Unicode index. */
    private int usFirstCharIndex;

	/** Maximum Unicode index. */
    private int usLastCharIndex;

	/** Typographic ascender. */
    private short sTypoAscender;

	/** Typographic descender. */
    private short sTypoDescender;

	/** Typographic line gap. */
    private short sTypoLineGap;

	/** Ascender, from baseline to highest point */
    private int usWinAscent;

	/** Descender, from baseline to lowest point */
    private int usWinDescent;

	/**
	 * A 64-bit value representing the supported code pages, stored as two 32-bit parts.
	 */
	private long[] ulCodePageRange = new long[2];
	
	/**
	 * Distance between baseline and approximate height of non-ascending lowercase letters.
	 */
	private short sxHeight;
	
	/**
	 * Distance between baseline and approximate height of uppercase letters.
	 */
	private short sCapHeight;
	
	/**
	 * The Unicode index of the character used for characters otherwise not available in the font.
	 */
	private int usDefaultChar;

	/**
	 * The Unicode index of the recommended character to use in word-wrapping.
	 */
	private int usBreakChar;

	/**
	 * The maximum length of any context required in looking up any specific character in any OpenType layout feature.
	 */
	private int usMaxContext;
	
	/** Lower optical point size. */
	int usLowerOpticalPointSize;
	
	/** Upper optical point size. */
	int usUpperOpticalPointSize;
	
	/**
	 * Table name.
	 */
    static final String TAG = "OS/2";
    
    /**
     * Table name (lower-case).
     */
    static final String TAG_LOWER = "os/2";



	
	
	Os2Table(OpenTypeFont font, TrueTypeFont2 container)
	{
		super(font, container);
		
		this.version = 3;
		this.fsSelection = 0x40;
		this.fsType = 0x08;
		this.sCapHeight = 0;
		this.sFamilyClass = 0;
		this.sTypoAscender = 0x59a;
		this.sTypoDescender = -410;
		this.sTypoLineGap = 0xcd;
		this.sxHeight = 0x400;
		this.usBreakChar = 0x20;
		this.usDefaultChar = 0;
		this.usFirstCharIndex = 0x20;
		this.usLastCharIndex = 0xfb02;
		this.usMaxContext = 0;
		this.usWeightClass = 400;
		this.usWidthClass = 5;
		this.usWinAscent = 0x6b4;
		this.usWinDescent = 0x1a2;
		this.xAvgCharWidth = 0x430;
		this.yStrikeoutPosition = 530;
		this.yStrikeoutSize = 100 + 2;
		this.ySubscriptXOffset = 0;
		this.ySubscriptXSize = 0x59a;
		this.ySubscriptYOffset = 0x11b;
		this.ySubscriptYSize = 0x533;
		this.ySuperscriptXOffset = 0;
		this.ySuperscriptXSize = 0x59a;
		this.ySuperscriptYOffset = 0x3d1;
		this.ySuperscriptYSize = 0x533;

		this.ulCodePageRange[0] = 0;
		this.ulCodePageRange[1] = 0;

		this.ulUnicodeRange[0] = 0;
		this.ulUnicodeRange[1] = 0;
		
		this.panose[0] = 2;
		this.panose[2] = 5;
	}

	Os2Table(TableRecord sourceReader, long offset, long length, long checksum)
	{
		super(sourceReader, offset, length, checksum);
	}
	

	
	/**
	 * Rescales all size-dependent field values to the specified em size, relative to the typographic ascender.
	 * @param newEmSize New font size
	 */
	void rescale(short newEmSize)
	{
		if (sTypoAscender == 0) return;

		float coeff = (float)newEmSize / (float)sTypoAscender;

		sTypoAscender = (short)(sTypoAscender * coeff);
		sTypoDescender = (short)(sTypoDescender * coeff);
		sTypoLineGap = (short)(sTypoLineGap * coeff);
		sxHeight = (short)(sxHeight * coeff);
		usWinAscent = (int)(usWinAscent * coeff);
		usWinDescent = (int)(usWinDescent * coeff);

		xAvgCharWidth = (short)(xAvgCharWidth * coeff);
		yStrikeoutPosition = (short)(yStrikeoutPosition * coeff);
		yStrikeoutSize = (short)(yStrikeoutSize * coeff);
		ySubscriptXOffset = (short)(ySubscriptXOffset * coeff);
		ySubscriptXSize = (short)(ySubscriptXSize * coeff);
		ySubscriptYOffset = (short)(ySubscriptYOffset * coeff);
		ySubscriptYSize = (short)(ySubscriptYSize * coeff);
		ySuperscriptXOffset = (short)(ySuperscriptXOffset * coeff);
		ySuperscriptXSize = (short)(ySuperscriptXSize * coeff);
		ySuperscriptYOffset = (short)(ySuperscriptYOffset * coeff);
		ySuperscriptYSize = (short)(ySuperscriptYSize * coeff);
	}
	
	public static String getTag()
	{
		return TAG;
	}


	public int getVersion()
	{
		return version;
	}
	public int[] getSupportedVersions()
	{
		return new int[]{0, 1, 2, 3, 4, 5};
	}
	/**
	* Gets average weighted escapement. 
	*/
	public short getXAvgCharWidth()
	{
		return xAvgCharWidth;
	}
	/**
	* Gets weight class. 
	*/
	public int getUsWeightClass()
	{
		return usWeightClass;
	}
	/**
	* Setter of UsWeightClass
	* @param value
	*/
	void setUsWeightClass(int value)
	{
		this.usWeightClass = value;
	}

	/**
	* Gets width class. 
	*/
	public int getUsWidthClass()
	{
		return usWidthClass;
	}
	/**
	* Setter of UsWidthclass
	* @param value
	*/
	void setUsWidthClass(int value)
	{
		this.usWidthClass = value;
	}
	/**
	* Gets type flags. 
	*/
	public int getFsType()
	{
		return fsType;
	}
	/**
	* Setter of fsType
	* @param value
	*/
	void setFsType(int value)
	{
		this.fsType = value;
	}
	/**
	* Horizontal size of subscript glyphs.
	*/
	public short getYSubscriptXSize()
	{
		return ySubscriptXSize;
	}

	/**
	* Vertical size of subscript glyphs.
	*/
	public short getYSubscriptYSize()
	{
		return ySubscriptYSize;
	}

	/**
	* Horizontal offset of subscript glyphs.
	*/
	public short getYSubscriptXOffset()
	{
		return ySubscriptXOffset;
	}

	/**
	* Vertical offset of subscript glyphs.
	*/
	public short getYSubscriptYOffset()
	{
		return ySubscriptYOffset;
	}

	/**
	* Horizontal size of superscript glyphs.
	*/
	public short getYSuperscriptXSize()
	{
		return ySuperscriptXSize;
	}

	/**
	* Vertical size of superscript glyphs.
	*/
	public short getYSuperscriptYSize()
	{
		return ySuperscriptYSize;
	}

	/**
	* Horizontal offset of superscript glyphs.
	*/
	public short getYSuperscriptXOffset()
	{
		return ySuperscriptXOffset;
	}

	/**
	* Vertical offset of superscript glyphs.
	*/
	public short getYSuperscriptYOffset()
	{
		return ySuperscriptYOffset;
	}

	/**
	* Strikeout stroke size.
	*/
	public short getYStrikeoutSize()
	{
		return yStrikeoutSize;
	}

	/**
	* Strikeout stroke position.
	*/
	public short getYStrikeoutPosition()
	{
		return yStrikeoutPosition;
	}

	/**
	* Font family class information. 
	* High byte - font-family class, low byte - font sub-class.
	*/
	public short getSFamilyClass()
	{
		return sFamilyClass;
	}
	
	/**
	* Byte array with Panose classification information to describe the visual characteristics of the given typeface.
	*/
	public byte[] getPanose()
	{
		return panose;
	}
	/**
	* Setter of panose
	* @param value
	*/
	void setPanose(byte[] value)
	{
		this.panose = value;
	}
	/**
	* Unicode range bits. 
	*/
	public long[] getUlUnicodeRange()
	{
		return ulUnicodeRange;
	}
	/**
	* Setter of UlUnicodeRange; the array must have four elements.
	* @param value
	*/
	void setUlUnicodeRange(long[] value)
	{
		if (value.length != 4)
		{
			throw new InvalidSizeException("Incorrect size of Unicode range array");
		}
	
		this.ulUnicodeRange = value;
	}
	/**
	* Vendor identification string.
	*/
	public byte[] getAchVendId()
	{
		return achVendId;
	}
	/**
	* Bit field of styles of the font.
	*/
	public int getFsSelection()
	{
		return fsSelection;
	}
	/**
	* Setter of fsSelection
	* @param value
	*/
	void setFsSelection(int value)
	{
		this.fsSelection = value;
	}
	/**
	* Minimum Unicode index.
	*/
	public int getUsFirstCharIndex()
	{
		return usFirstCharIndex;
	}

	/**
	* Maximum Unicode index.
	*/
	public int getUsLastCharIndex()
	{
		return usLastCharIndex;
	}

	/**
	* Typographic ascender.
	*/
	public short getSTypoAscender()
	{
		return sTypoAscender;
	}
	/**
	* Setter of sTypoAscender
	* @param value
	*/
	void setSTypoAscender(short value)
	{
		this.sTypoAscender = value;
	}
	/**
	* Typographic descender.
	*/
	public short getSTypoDescender()
	{
		return sTypoDescender;
	}
	/**
	* Setter of sTypoDescender
	* @param value
	*/
	void setSTypoDescender(short value)
	{
		this.sTypoDescender = value;
	}
	/**
	* Typographic line gap.
	*/
	public short getSTypoLineGap()
	{
		return sTypoLineGap;
	}
	/**
	* Ascender, from baseline to highest point
	*/
	public int getUsWinAscent()
	{
		return usWinAscent;
	}
	/**
	* Setter of usWinAscent
	* @param value
	*/
	void setUsWinAscent(int value)
	{
		this.usWinAscent = value;
	}
	/**
	* Descender, from baseline to lowest point
	*/
	public int getUsWinDescent()
	{
		return usWinDescent;
	}
	/**
	* Setter of usWinDescent
	* @param value
	*/
	void setUsWinDescent(int value)
	{
		this.usWinDescent = value;
	}
	/**
	* A 64-bit value representing the supported code pages, stored as two 32-bit parts.
	*/
	public long[] getUlCodePageRange()
	{
		return ulCodePageRange;
	}
	
	
	/**
	* Distance between baseline and approximate height of non-ascending lowercase letters. 
     */
	public short getSxHeight()
	{
		return sxHeight;
	}
	/**
	* Setter of sxHeight
	* @param value
	*/
	void setSxHeight(short value)
	{
		this.sxHeight = value;
	}

	/**
	* Distance between baseline and approximate height of uppercase letters.
     */
	public short getSCapHeight()
	{
		return sCapHeight;
	}
	/**
	* Setter of sCapHeight
	* @param value
	*/
	void setSCapHeight(short value)
	{
		this.sCapHeight = value;
	}
	/**
	* The Unicode index of the character used for characters otherwise not available in the font.
     */
	public int getUsDefaultChar()
	{
		return usDefaultChar;
	}
	
	/**
	* The Unicode index of the recommended character to use in word-wrapping.
     */
	public int getUsBreakChar()
	{
		return usBreakChar;
	}

	/**
	* The maximum length of any context required in looking up any specific character in any OpenType layout feature.
     */
	public int getUsMaxContext()
	{
		return usMaxContext;
	}
	
	/**
	* Lower optical point size.
     */
	public int getUsLowerOpticalPointSize()
	{
		return usLowerOpticalPointSize;
	}

	/**
	* Upper optical point size.
     */
	public int getUsUpperOpticalPointSize()
	{
		return usUpperOpticalPointSize;
	}

	/**
	 * Returns the embedding permissions declared in the current font
	 * @return Object with embedding flags. In case the embedding restriction is not defined, returns default restrictions.
     */
	public EmbeddingFlags getEmbeddingPermissions()
	{
		return fsType == 0 ? new EmbeddingFlags() : new EmbeddingFlags(fsType);
	}
	

	
	
	void setUsFirstCharIndex(int value)
	{
		this.usFirstCharIndex = value;
	}
	
	void setUsLastCharIndex(int value)
	{
		this.usLastCharIndex = value;
	}
	
	void setSCapHeight2(short value)
	{
		this.sCapHeight = value;
	}
	
	void setUsBreakChar(int value)
	{
		this.usBreakChar = value;
	}

	void setXAvgCharWidth(short value)
	{
		this.xAvgCharWidth = value;
	}
	
	void setUsMaxContext(int value)
	{
		this.usMaxContext = value;
	}

	void setUsLowerOpticalPointSize(int value)
	{
		this.usLowerOpticalPointSize = value;
	}

	void setUsUpperOpticalPointSize(int value)
	{
		this.usUpperOpticalPointSize = value;
	}
	
	
	
	@Override
	void attach(FontTable otherTable)
	{
		if (otherTable == null) return;

		Os2Table sourceTable = CastHelper.tryCast(otherTable, Os2Table.class);
		
		if (sourceTable == null)
		{
			throw ExceptionFactory.createException(CastHelper.typeOf(FontException6.class), FontError.create(AxisErrorMessages.copyTableError.getCode(), AxisErrorMessages.copyTableError.getMessage(), TAG));
		}
		
		this.version = sourceTable.version;
		this.xAvgCharWidth = sourceTable.xAvgCharWidth;
		this.usWeightClass = sourceTable.usWeightClass;
		this.usWidthClass = sourceTable.usWidthClass;
		this.fsType = sourceTable.fsType;
		this.ySubscriptXSize = sourceTable.ySubscriptXSize;
		this.ySubscriptYSize = sourceTable.ySubscriptYSize;
		this.ySubscriptXOffset = sourceTable.ySubscriptXOffset;
		this.ySubscriptYOffset = sourceTable.ySubscriptYOffset;
		this.ySuperscriptXSize = sourceTable.ySuperscriptXSize;
		this.ySuperscriptYSize = sourceTable.ySuperscriptYSize;
		this.ySuperscriptXOffset = sourceTable.ySuperscriptXOffset;
		this.ySuperscriptYOffset = sourceTable.ySuperscriptYOffset;
		this.yStrikeoutSize = sourceTable.yStrikeoutSize;
		this.yStrikeoutPosition = sourceTable.yStrikeoutPosition;
		this.sFamilyClass = sourceTable.sFamilyClass;
		SystemArray.wrap(sourceTable.panose).copyTo(SystemArray.wrap(this.panose), 0);
		this.ulUnicodeRange[0] = sourceTable.ulUnicodeRange[0];
		this.ulUnicodeRange[1] = sourceTable.ulUnicodeRange[1];
		this.ulUnicodeRange[2] = sourceTable.ulUnicodeRange[2];
		this.ulUnicodeRange[3] = sourceTable.ulUnicodeRange[3];
		SystemArray.wrap(sourceTable.achVendId).copyTo(SystemArray.wrap(this.achVendId), 0);
		this.fsSelection = sourceTable.fsSelection;
		this.usFirstCharIndex = sourceTable.usFirstCharIndex;
		this.usLastCharIndex = sourceTable.usLastCharIndex;
		this.sTypoAscender = sourceTable.sTypoAscender;
		this.sTypoDescender = sourceTable.sTypoDescender;
		this.sTypoLineGap = sourceTable.sTypoLineGap;
		this.usWinAscent = sourceTable.usWinAscent;
		this.usWinDescent = sourceTable.usWinDescent;
		this.ulCodePageRange[0] = sourceTable.ulCodePageRange[0];
		this.ulCodePageRange[1] = sourceTable.ulCodePageRange[1];
		this.sxHeight = sourceTable.sxHeight;
		this.sCapHeight = sourceTable.sCapHeight;
		this.usDefaultChar = sourceTable.usDefaultChar;
		this.usBreakChar = sourceTable.usBreakChar;
		this.usMaxContext = sourceTable.usMaxContext;
		this.usLowerOpticalPointSize = sourceTable.usLowerOpticalPointSize;
		this.usUpperOpticalPointSize = sourceTable.usUpperOpticalPointSize;
	}
	
	void deriveFromHead()
	{
		HorizontalHeaderTable headTable = getFont().getHorizontalHeader();
		this.sTypoAscender = headTable.getAscender();
		this.sTypoDescender = headTable.getDescender();
		this.sTypoLineGap = headTable.getLineGap();
		this.usWinAscent = headTable.getAscender();
		this.usWinDescent = -headTable.getDescender();
	}
	
	@Override
	void prepareData(DataReader sourceReader)
	{
		
		sourceReader.seek(getOffset() & 0xffffffffL);
			
		this.version = sourceReader.readUInt16();
		
		if ((version & 0xffff) >= 0)
		{
			this.xAvgCharWidth = sourceReader.readInt16();
			this.usWeightClass = sourceReader.readUInt16();
			this.usWidthClass = sourceReader.readUInt16();
			this.fsType = sourceReader.readUInt16();
			this.ySubscriptXSize = sourceReader.readInt16();
			this.ySubscriptYSize = sourceReader.readInt16();
			this.ySubscriptXOffset = sourceReader.readInt16();
			this.ySubscriptYOffset = sourceReader.readInt16();
			this.ySuperscriptXSize = sourceReader.readInt16();
			this.ySuperscriptYSize = sourceReader.readInt16();
			this.ySuperscriptXOffset = sourceReader.readInt16();
			this.ySuperscriptYOffset = sourceReader.readInt16();
			this.yStrikeoutSize = sourceReader.readInt16();
			this.yStrikeoutPosition = sourceReader.readInt16();
			this.sFamilyClass = sourceReader.readInt16();
			sourceReader.read(10, this.panose, 0);
			this.ulUnicodeRange[0] = sourceReader.readUInt32();
			this.ulUnicodeRange[1] = sourceReader.readUInt32();
			this.ulUnicodeRange[2] = sourceReader.readUInt32();
			this.ulUnicodeRange[3] = sourceReader.readUInt32();
			sourceReader.read(4, this.achVendId, 0);
			this.fsSelection = sourceReader.readUInt16();
			this.usFirstCharIndex = sourceReader.readUInt16();
			this.usLastCharIndex = sourceReader.readUInt16();
			this.sTypoAscender = sourceReader.readInt16();
			this.sTypoDescender = sourceReader.readInt16();
			this.sTypoLineGap = sourceReader.readInt16();
			this.usWinAscent = sourceReader.readUInt16();
			this.usWinDescent = sourceReader.readUInt16();
		}
		if ((version & 0xffff) >= 1)
		{
			this.ulCodePageRange[0] = sourceReader.readUInt32();
			this.ulCodePageRange[1] = sourceReader.readUInt32();
		}
		else
		{
			this.ulCodePageRange[0] = 0;
			this.ulCodePageRange[1] = 0;
		}

		if ((version & 0xffff) >= 2)
		{
			this.sxHeight = sourceReader.readInt16();
			this.sCapHeight = sourceReader.readInt16();
			this.usDefaultChar = sourceReader.readUInt16();
			this.usBreakChar = sourceReader.readUInt16();
			this.usMaxContext = sourceReader.readUInt16();
		}

		if ((version & 0xffff) >= 5)
		{
			this.usLowerOpticalPointSize = sourceReader.readUInt16();
			this.usUpperOpticalPointSize = sourceReader.readUInt16();
		}
	    super.prepareData(sourceReader);
	}
	
	@Override
	void readData(byte[][] buffers, long[] offsets, long[] lengthes)
	{
		if (isSynthetic())
		{
			if ((version & 0xffff) >= 0)
			{
				com.aspose.page.internal.io.ByteStream stream = new com.aspose.page.internal.io.ByteStream();
				BigEndianWriter writer = new BigEndianWriter(stream, true);

				try
				{
					writer.writeUInt16(version);
					writer.writeInt16(xAvgCharWidth);
					writer.writeUInt16(usWeightClass);
					writer.writeUInt16(usWidthClass);
					writer.writeUInt16(fsType);
					writer.writeInt16(ySubscriptXSize);
					writer.writeInt16(ySubscriptYSize);
					writer.writeInt16(ySubscriptXOffset);
					writer.writeInt16(ySubscriptYOffset);
					writer.writeInt16(ySuperscriptXSize);
					writer.writeInt16(ySuperscriptYSize);
					writer.writeInt16(ySuperscriptXOffset);
					writer.writeInt16(ySuperscriptYOffset);
					writer.writeInt16(yStrikeoutSize);
					writer.writeInt16(yStrikeoutPosition);
					writer.writeInt16(sFamilyClass);
					writer.writeBytes(panose);
					writer.writeLongAsUInt32(ulUnicodeRange[0]);
					writer.writeLongAsUInt32(ulUnicodeRange[1]);
					writer.writeLongAsUInt32(ulUnicodeRange[2]);
					writer.writeLongAsUInt32(ulUnicodeRange[3]);
					writer.writeBytes(achVendId);
					writer.writeUInt16(fsSelection);
					writer.writeUInt16(usFirstCharIndex);
					writer.writeUInt16(usLastCharIndex);
					writer.writeInt16(sTypoAscender);
					writer.writeInt16(sTypoDescender);
					writer.writeInt16(sTypoLineGap);
					writer.writeUInt16(usWinAscent);
					writer.writeUInt16(usWinDescent);

					if ((version & 0xffff) >= 1)
					{
						writer.writeLongAsUInt32(ulCodePageRange[0]);
						writer.writeLongAsUInt32(ulCodePageRange[1]);
					}

					if ((version & 0xffff) >= 2)
					{
						writer.writeInt16(sxHeight);
						writer.writeInt16(sCapHeight);
						writer.writeUInt16(usDefaultChar);
						writer.writeUInt16(usBreakChar);
						writer.writeUInt16(usMaxContext);
					}

					if ((version & 0xffff) >= 5)
					{
						writer.writeUInt16(usLowerOpticalPointSize);
						writer.writeUInt16(usUpperOpticalPointSize);
					}
			    
					finishTable(writer, stream, buffers, offsets, lengthes);
				}
				finally
				{
					if (writer != null)
						writer.dispose();
				}
			}
			else
			{
				super.readData(buffers, offsets, lengthes);
			}				
		}
		else
		{
			super.readData(buffers, offsets, lengthes);
		}
	}


	/**
	 * Copies every field of the source table into this one; arrays are copied, not shared.
	 */
	void copyFrom(Os2Table source)
	{
		source.load();
		try
		{
			for (java.lang.reflect.Field field : Os2Table.class.getDeclaredFields())
			{
				if (java.lang.reflect.Modifier.isStatic(field.getModifiers()))
				{
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(source);
				if (value != null && value.getClass().isArray())
				{
					int length = java.lang.reflect.Array.getLength(value);
					Object copy = java.lang.reflect.Array.newInstance(value.getClass().getComponentType(), length);
					System.arraycopy(value, 0, copy, 0, length);
					value = copy;
				}
				field.set(this, value);
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private boolean metricsCalculated;

	boolean isMetricsCalculated()
	{
		return metricsCalculated;
	}

	void setMetricsCalculated(boolean value)
	{
		metricsCalculated = value;
	}

	void setWeightClass(int value)
	{
		setUsWeightClass(value);
	}

	void setAverageCharWidth(short value)
	{
		setXAvgCharWidth(value);
	}

	void setXHeight(short value)
	{
		setSxHeight(value);
	}

	void setCapHeight(short value)
	{
		setSCapHeight(value);
	}

	void setAscender(int value)
	{
		setSTypoAscender((short) value);
	}

	void setDescender(int value)
	{
		setSTypoDescender((short) value);
	}

	void setWidthClass(int value)
	{
		setUsWidthClass(value);
	}

	void setUnicodeRanges(long[] value)
	{
		setUlUnicodeRange(value);
	}
}
