/*
 * Registers the PDF stream filter names with EnumBase under Integer values 0 to 10. It also
 * exposes the same values as int constants for switches and comparisons.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Represents filters (or Crypt), which are applied to streams.
 */
public final class FilterType extends EnumBase {

	private FilterType() {
	}

	static {
		EnumBase.register(new EnumBase.EnumRegistration(FilterType.class, Integer.class){
			{
				addConstant("None", 0L);
				addConstant("ASCIIHexDecode", 1L);
				addConstant("ASCII85Decode", 2L);
				addConstant("LZWDecode", 3L);
				addConstant("FlateDecode", 4L);
				addConstant("RunLengthDecode", 5L);
				addConstant("CCITTFaxDecode", 6L);
				addConstant("JBIG2Decode", 7L);
				addConstant("DCTDecode", 8L);
				addConstant("JPXDecode", 9L);
				addConstant("Crypt", 10L);
			}
		});
	}
	/**
	 * Each constant must equal the value registered for the same name above, so adding a filter
	 * means adding both a registration and a constant.
	 */
	public static final int NONE = 0;
    public static final int ASCII_HEX_DECODE = 1;
    public static final int ASCII85_DECODE = 2;
    public static final int LZW_DECODE = 3;
    public static final int FLATE_DECODE = 4;
    public static final int RUN_LENGTH_DECODE = 5;
    public static final int CCITT_FAX_DECODE = 6;
    public static final int JBIG2_DECODE = 7;
    public static final int DCT_DECODE = 8;
    public static final int JPX_DECODE = 9;
    public static final int CRYPT = 10;
}
