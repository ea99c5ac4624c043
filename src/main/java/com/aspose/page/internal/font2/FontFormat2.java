/*
 * Enumerates four font formats, with array copying and lookup by exact constant name.
 */
package com.aspose.page.internal.font2;

public enum FontFormat2 {
	TTF, Type1, CFF, OTF;

	public static FontFormat2[] getValues() {
		return (FontFormat2[]) values().clone();
	}

	public static FontFormat2 fromName(String name) {
		return Enum.valueOf(FontFormat2.class, name);
	}
}
