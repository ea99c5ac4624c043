package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;

/**
 * Wraps the lookup flag word. The low bits are boolean flags, and bits 8 to 15 hold the mark
 * attachment type.
 */
class LookupFlags
{
	private int flags;
	
	/**
	 * Initializes a new instance of the LookupFlags class
	 * @param flags the lookup flag bits
	 */
	public LookupFlags(int flags ) 
	{
		this.flags = flags;
	}
	
	public int getFlags()
	{
		return flags;
	}
	
	/**
	 * Gets a value indicating whether this instance is right to left.
	 *
	 * @return <c>true</c> if this instance is right to left; otherwise, <c>false</c>.
	 */
	public boolean isRightToLeft()
	{
		// Both operands are cut to 16 bits before masking, so bits above 15 in flags never change
		// the result.
		return (CastHelper.castToUInt16(Integer.valueOf(flags), 8)
				& CastHelper.castToUInt16(Integer.valueOf(LookupFlags.LookupFlagValues.RIGHT_TO_LEFT), 8)) != 0;
	}

	/**
	 * Gets a value indicating whether this instance is ignore base glyphs.
	 *
	 * @return <c>true</c> if this instance is ignore base glyphs; otherwise, <c>false</c>.
	 */
	public boolean isIgnoreBaseGlyphs()
	{
		return (CastHelper.castToUInt16(Integer.valueOf(flags), 8)
				& CastHelper.castToUInt16(Integer.valueOf(LookupFlags.LookupFlagValues.IGNORE_BASE_GLYPHS), 8)) != 0;
	}

	/**
	 * Gets a value indicating whether this instance is ignore ligatures.
	 *
	 * @return <c>true</c> if this instance is ignore ligatures; otherwise, <c>false</c>.
	 */
	public boolean isIgnoreLigatures()
	{
		return (CastHelper.castToUInt16(Integer.valueOf(flags), 8)
				& CastHelper.castToUInt16(Integer.valueOf(LookupFlags.LookupFlagValues.IGNORE_LIGATURES), 8)) != 0;
	}

	/**
	 * Gets a value indicating whether this instance is ignore marks.
	 *
	 * @return <c>true</c> if this instance is ignore marks; otherwise, <c>false</c>.
	 */
	public boolean isIgnoreMarks()
	{
		return (CastHelper.castToUInt16(Integer.valueOf(flags), 8)
				& CastHelper.castToUInt16(Integer.valueOf(LookupFlags.LookupFlagValues.IGNORE_MARKS), 8)) != 0;
	}

	/**
	 * Gets a value indicating whether this instance is use mark filtering set.
	 *
	 * @return <c>true</c> if this instance is use mark filtering set; otherwise, <c>false</c>.
	 */
	public boolean isUseMarkFilteringSet()
	{
		return (CastHelper.castToUInt16(Integer.valueOf(flags), 8)
				& CastHelper.castToUInt16(Integer.valueOf(LookupFlags.LookupFlagValues.USE_MARK_FILTERING_SET), 8)) != 0;
	}

	/**
	 * Gets the type of the mark attachment.
	 *
	 * @return the type of the mark attachment
	 */
	public byte getMarkAttachmentType()
	{
		// Drops the low flag byte and keeps the next one. Flags 0x0308 give mark attachment type
		// 3.
		return CastHelper.castToByte(Integer.valueOf(CastHelper.castToInt32(Integer.valueOf(flags), 8) >> 8), 9);
	}
	
	
	/**
	 * Each value is a single bit, so values can be OR-combined. The static block maps each bit to
	 * its name.
	 */
	@Flags
	static final class LookupFlagValues extends EnumBase
	{
		public final static byte RIGHT_TO_LEFT = 1;
		public final static byte IGNORE_BASE_GLYPHS = 2;
		public final static byte IGNORE_LIGATURES = 4;
		public final static byte IGNORE_MARKS = 8;
		/**
		 * When this bit is set, LookupTable.parse reads an extra markFilteringSet field after the
		 * subtable offsets.
		 */
		public final static byte USE_MARK_FILTERING_SET = 16;
		
		static
		{
			register(new RegistrationEntry(LookupFlags.LookupFlagValues.class, Byte.class) {
				{
					addConstant("RightToLeft", RIGHT_TO_LEFT);
					addConstant("IgnoreBaseGlyphs", IGNORE_BASE_GLYPHS);
					addConstant("IgnoreLigatures", IGNORE_LIGATURES);
					addConstant("IgnoreMarks", IGNORE_MARKS);
					addConstant("UseMarkFilteringSet", USE_MARK_FILTERING_SET);
				}
			});
		}

		private LookupFlagValues()
		{
		}
	}
}
