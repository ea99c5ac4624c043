/*
 * Indexes the four TIFF tags TiffReader needs to locate strips, plus UNKNOWN for all others.
 * IfdEntry.getTagIndex returns these values and readIfd switches on them.
 */
package com.aspose.page.internal.tiff;

import com.aspose.page.internal.runtime.EnumBase;

public final class StripTag extends EnumBase {

	private StripTag() {
	}

	static {
		EnumBase.register(new EnumBase.EnumRegistration(StripTag.class, Integer.class){
			{
				addConstant("ImageLength", 0L);
				addConstant("RowsPerStrip", 1L);
				addConstant("StripOffsets", 2L);
				addConstant("StripByteCounts", 3L);
				addConstant("Unknown", 4L);
			}
		});
	}
	public static final int IMAGE_LENGTH = 0;
	public static final int ROWS_PER_STRIP = 1;
	public static final int STRIP_OFFSETS = 2;
	public static final int STRIP_BYTE_COUNTS = 3;
	public static final int UNKNOWN = 4;
}
