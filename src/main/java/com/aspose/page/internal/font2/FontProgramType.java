package com.aspose.page.internal.font2;

/**
 * The font program type.
 */
enum FontProgramType {
	/**
	 * True Type Font Program
	 */
	TrueType,

	/**
	 * CFF Font Program
	 */
	CFF;

	/**
	 * Returns a copy of the enum values.
	 */
	public static FontProgramType[] copyValues() {
		// Returns a separate array, so a caller can change its contents without touching the enum.
		return values().clone();
	}

	/**
	 * Returns the constant with the given name.
	 *
	 * @param value The constant name.
	 * @return The constant.
	 */
	public static FontProgramType parse(String value) {
		// The name must match a constant exactly, including case. An unknown name throws
		// IllegalArgumentException and null throws NullPointerException.
		return Enum.valueOf(FontProgramType.class, value);
	}
}
