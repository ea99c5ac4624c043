package com.aspose.page.internal.postscript;

import java.io.Serializable;

class IntRange implements Serializable {

	private static final long serialVersion = -8008542192546914252L;
	private int min, max;
	int code;

	/**
	 * Creates a range.
	 * @param min lowest value (cannot be larger than max.).
	 * @param max highest value.
	 * @param code associated code stored with this range.
	 */
	public IntRange(int min, int max, int code) {
		this.min = min;
		this.max = max;
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	/**
	 * Provide the offset value for a given value.
	 * @param index value.
	 * @return integer representing the offset value.
	 */
	public int offsetOf(int index) {
		// Both ends are inclusive. With min 10 and max 20, 10 gives 0, 20 gives 10 and 21 gives
		// -1. If min exceeds max, every value gives -1.
		if((index >= this.min) && (index <= max))
			return index - min;
		else
			return -1;
	}
}
