/*
 * Static helpers for null-aware comparison, .notdef checks, bit tests, tolerance-based double
 * comparison, and box, metric, list and stream checks; none of them keeps state.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

class BitFlags {
    /**
     * Both null gives true with nullResult[0] true, meaning equal with nothing left to compare;
     * one null gives false; neither null gives true with nullResult[0] false, so the caller must
     * still compare the values.
     */
    public static boolean compareNullable(Object a, Object b, boolean[] nullResult) {
        if (ObjectUtils.referenceEquals(a, null) && ObjectUtils.referenceEquals(b, null)) {
            nullResult[0] = true;
            return true;
        }

        nullResult[0] = false;
        if (ObjectUtils.referenceEquals(a, null) || ObjectUtils.referenceEquals(b, null)) {
            return false;
        }
        return true;
    }

    public static boolean isNullOrNotDef(Glyph2 a) {
        if (a == null)
            return true;

        // A GlyphId matches by value against the zero id, a GlyphName by name against .notdef; any
        // other subtype gives false.
        if (a instanceof GlyphId)
            return CastHelper.cast(a, GlyphId.class).getValue() == GlyphId.getZero().getValue();

        if (a instanceof GlyphName)
            return CastHelper.cast(a, GlyphName.class).getName().equals(GlyphName.getNotDef().getName());

        return false;
    }

    public static boolean isBitSet(long value, int bit) {
        final int LENGTH = 64;
        // The range check matters because Java masks shift counts, so 1L << 64 would test bit 0.
        if (bit > 63 || bit < 0) {
            return false;
        }
        return (value & (1L << bit)) != 0;
    }

    public static boolean isByteBitSet(byte value, int bit) {
        final int LENGTH = 8;
        // A negative bit also gives false, since Math.pow(2, -1) casts to 0.
        if (bit > 7) {
            return false;
        }
        return ((value & (int) Math.pow(2, bit)) != 0);
    }

    public static long setBit(long a, int bit) {
        final int LENGTH = 32;
        // A negative bit also leaves a unchanged; setBit(4, 0) gives 5.
        if (bit > 31) {
            return a;
        }
        return (a | (long) Math.pow(2, bit));
    }

    public static boolean namesEqual(String name1, String name2) {
        return StringFormatter.compare(name1, name2, true) == 0;
    }

    public static boolean hasNonZeroMetrics(GlyphRecord glyph) {
        return glyph.position.getZ() != 0 || glyph.position.getX() != 0 || glyph.position.getY() != 0;
    }

    public static boolean approxEquals(double compared, double expected, double precision) {
        double absCompared = Math.abs(compared);
        double absExpected = Math.abs(expected);
        // Absolute tolerance: 1.0 and 1.05 with precision 0.1 give true.
        return Math.abs(compared - expected) < precision;
    }

    public static boolean isNearlyEqual(double a, double b) {
        double absCompared = Math.abs(a);
        double absExpected = Math.abs(b);
        return Math.abs(a - b) < Double.MIN_VALUE;
    }

    public static boolean relativelyEqual(double a, double b, double precision) {
        double absA = Math.abs(a);
        double absB = Math.abs(b);
        double diff = Math.abs(a - b);

        if (a == b) { // shortcut, handles infinities
            return true;
        } else if (a == 0 || b == 0 || diff < Double.MIN_VALUE) {
            // a or b is zero or both are extremely close to it
            // relative error is less meaningful here
            return diff < precision;
        } else { // use relative error
            // 100 and 101 give 1 / 201 ≈ 0.005, so true at precision 0.01.
            return diff / (absA + absB) < precision;
        }
    }

    public static boolean isEmptyBox(BoundingBox box) {
        return (box.getXMin() == 0 && box.getXMax() == 0 && box.getYMin() == 0 && box.getYMax() == 0);
    }

    public static <T> void ensureCapacity(ObjectList<T> ret, int capacity) {
        // Only grows the capacity, never shrinks it.
        if (ret.getCapacity() < capacity) {
            ret.setCapacity(capacity);
        }
    }

    public static void copyFromStart(BaseStream source, BaseStream dest) {
        // Rewinds first so the whole source is copied even after earlier reads.
        source.seek(0L, 0);
        source.copyTo(dest);
    }

    /** True when the number equals its integer part. */
    public static boolean isIntegral(double number, int integerPart) {
        // 3.0 with 3 gives true, 3.5 with 3 gives false.
        return number == integerPart;
    }
}
