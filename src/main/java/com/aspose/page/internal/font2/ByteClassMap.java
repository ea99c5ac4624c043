/*
 * Looks up an int class for each unsigned byte value in map.
 */
package com.aspose.page.internal.font2;

abstract class ByteClassMap {
	protected int[] map = new int[256];

	public ByteClassMap() {
	}

	public int mapByte(byte value) {
		return map[value & 0xFF];
	}

}
