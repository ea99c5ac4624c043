/*
 * Holds shared constant defaults: -1 sentinels for unset indexes, ids, positions, offsets, bases
 * and limits, zero numbers and flags, Long.MIN_VALUE markers, zero-length arrays, a six-value
 * FontOutline and an empty BoundingBox. The static initializer sets every value once, when the
 * class loads.
 */
package com.aspose.page.internal.font2;

class Defaults
{
	public static final int UNSET_INDEX;
	public static final boolean ENABLED_DEFAULT;
	public static final int DEFAULT_MODE;
	public static final int MIN_LEVEL;
	public static final int DEFAULT_LIMIT;
	public static final int DEFAULT_OFFSET;
	public static final int DEFAULT_FACTOR;
	public static final FontOutline DEFAULT_MATRIX;
	public static final int UNSET_ID;
	public static final BoundingBox EMPTY_RECT;
	public static final int DEFAULT_COUNT;
	public static final double[] EMPTY_VALUES;
	public static final long ZERO_LONG;
	public static final long ZERO_OFFSET;
	public static final long MIN_VALUE_A;
	public static final long MIN_VALUE_B;
	public static final long MIN_VALUE_C;
	public static final long MIN_VALUE_D;
	/**
	 * Unlike the other array constants this field is not final, so its value can be replaced at
	 * run time.
	 */
	public static int[] EMPTY_INT_ARRAY;
	public static final int DEFAULT_FLAGS;
	public static final int DEFAULT_TYPE;
	public static final int DEFAULT_STYLE;
	public static final int SPECIAL_CODE;
	public static final int UNSET_POSITION;
	public static final int UNSET_OFFSET;
	public static final int[] EMPTY_INDEXES;
	public static final int[] EMPTY_OFFSETS;
	public static final int[] EMPTY_LENGTHS;
	public static final int[] EMPTY_SIZES;
	public static final double SCALE_RATIO;
	public static final int DEFAULT_PRECISION;
	public static final int DEFAULT_STEP;
	public static final int UNSET_BASE;
	public static final int UNSET_LIMIT;
	public static final int[] EMPTY_POINTS;
	public static final int[] EMPTY_BOUNDS;
	public static final int ZERO_PADDING;
	public static final double TOLERANCE_RATIO;
	public static final int DEFAULT_BIAS;
	public static final int DEFAULT_SHIFT;
	public static final int DEFAULT_GAIN;

	static
	{
		UNSET_INDEX = -1;
		ENABLED_DEFAULT = false;
		DEFAULT_MODE = 0;
		MIN_LEVEL = -100;
		DEFAULT_LIMIT = 50;
		DEFAULT_OFFSET = 0;
		DEFAULT_FACTOR = 2;
		// One FontOutline built from six doubles is shared by every user of this constant, so a
		// change made through it would be seen by all of them.
		DEFAULT_MATRIX = new FontOutline(
			new double[] {
				0.001, 0.0, 0.0, 0.001, 0.0, 0.0
			});
		UNSET_ID = -1;
		EMPTY_RECT = new BoundingBox(0.0, 0.0, 0.0, 0.0);
		DEFAULT_COUNT = 0;
		// Each empty array is one shared instance, and having no elements, its contents cannot
		// change.
		EMPTY_VALUES = new double[0];
		ZERO_LONG = 0;
		ZERO_OFFSET = 0L;
		// All four markers equal Long.MIN_VALUE.
		MIN_VALUE_A = -9223372036854775808L;
		MIN_VALUE_B = -9223372036854775808L;
		MIN_VALUE_C = -9223372036854775808L;
		MIN_VALUE_D = -9223372036854775808L;
		EMPTY_INT_ARRAY = new int[0];
		DEFAULT_FLAGS = 0;
		DEFAULT_TYPE = 0;
		DEFAULT_STYLE = 0;
		SPECIAL_CODE = 0x2210;
		UNSET_POSITION = -1;
		UNSET_OFFSET = -1;
		EMPTY_INDEXES = new int[0];
		EMPTY_OFFSETS = new int[0];
		EMPTY_LENGTHS = new int[0];
		EMPTY_SIZES = new int[0];
		SCALE_RATIO = 0.039625;
		DEFAULT_PRECISION = 7;
		DEFAULT_STEP = 1;
		UNSET_BASE = -1;
		UNSET_LIMIT = -1;
		EMPTY_POINTS = new int[0];
		EMPTY_BOUNDS = new int[0];
		ZERO_PADDING = 0;
		TOLERANCE_RATIO = 0.06;
		DEFAULT_BIAS = 0;
		DEFAULT_SHIFT = 0;
		DEFAULT_GAIN = 0;
	}
}
