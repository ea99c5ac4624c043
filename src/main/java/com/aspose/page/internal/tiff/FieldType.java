/*
 * Lists the TIFF field type codes 1 to 5. IfdEntry.getType rejects any code outside BYTE to
 * RATIONAL, and TiffReader sizes values as 1, 2, 4 or 8 bytes by these codes.
 */
package com.aspose.page.internal.tiff;

import com.aspose.page.internal.runtime.EnumBase;

public final class FieldType extends EnumBase {

	private FieldType() {
	}

	static {
		EnumBase.register(new EnumBase.EnumRegistration(FieldType.class, Integer.class){
			{
				addConstant("BYTE", 1L);
				addConstant("ASCII", 2L);
				addConstant("SHORT", 3L);
				addConstant("LONG", 4L);
				addConstant("RATIONAL", 5L);
			}
		});
	}
	public static final int BYTE = 1;
	public static final int ASCII = 2;
	public static final int SHORT = 3;
	public static final int LONG = 4;
	public static final int RATIONAL = 5;
}
