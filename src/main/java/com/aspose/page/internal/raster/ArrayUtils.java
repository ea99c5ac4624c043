/*
 * Static helpers for plain arrays and SystemArray wrappers: element-by-element comparison,
 * argument checks that throw the runtime's ArgumentNull and ArgumentOutOfRange exceptions, copies
 * of primitive arrays that keep null as null, and zeroing of a sub-range. The methods share no
 * state. validateRange delegates to validateRangeNamed, which calls validateNotNull and then
 * validateNonNegative, so the order of those checks decides which exception a caller sees when
 * several arguments are bad.
 */
package com.aspose.page.internal.raster;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.IndexOutOfRangeException;
import com.aspose.page.internal.runtime.SystemArray;

public class ArrayUtils {
    /**
     * A null array counts as length 0, so null and an empty array compare equal, while null
     * against a one-element array fails the length check. Elements are compared by position with
     * equals. Two nulls at the same index match, but a null against a non-null value returns
     * false.
     */
    public static boolean contentEquals(SystemArray first, SystemArray second) {
        int count1;
        if (first == null) {
            count1 = 0;
        } else {
            count1 = first.getLength();
        }
        if (count1 != (second == null ? 0 : second.getLength())) {
            return false;
        }
        // This point is reached only with equal lengths, so when count1 is positive neither array
        // is null and both can be indexed up to count1 - 1.
        if (count1 > 0) {
            for (int i = 0; i < count1; i++) {
                Object v1 = first.getByIndex(i);
                Object v2 = second.getByIndex(i);
                if (v1 == null && v2 == null) {
                    continue;
                } else {
                    if (v1 == null || v2 == null) {
                        return false;
                    }
                    if (!v1.equals(v2)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static void validateRange(SystemArray array, int startIndex, int count) {
        validateRangeNamed(array, startIndex, count, "array", "offset", "count");
    }

    /**
     * Checks run in a fixed order: null array, then count, then start index. With a null array and
     * a negative count, only ArgumentNullException is thrown.
     */
    public static void validateRangeNamed(SystemArray array, int startIndex, int count, String arrayParamName, String startIndexParamName, String countParamName) {
        validateNotNull(array, arrayParamName);
        validateNonNegative(count, countParamName);
        validateNonNegative(startIndex, startIndexParamName);
        // A start equal to or past the length is rejected unless it is 0, which lets an empty
        // array pass with start 0 and count 0. With length 5, start 5 fails here even when count
        // is 0.
        if (array.getLength() <= startIndex && startIndex != 0) {
            throw new ArgumentOutOfRangeException(startIndexParamName, "The specified starting offset lies outside of the array bounds.");
        }
        // With length 10, start 8 and count 3, the end 11 exceeds 10 and the count parameter is
        // named in the exception. Start 8 with count 2 passes.
        if (array.getLength() < startIndex + count) {
            throw new ArgumentOutOfRangeException(countParamName, "The specified ending offset lies outside of the array bounds.");
        }
    }

    public static void validateNonNegative(int v, String vName) {
        if (v < 0) {
            throw new ArgumentOutOfRangeException(vName, "Non-negative number required.");
        }
    }

    public static void validateNonNegative(long v, String vName) {
        if (v < 0) {
            throw new ArgumentOutOfRangeException(vName, "Non-negative number required.");
        }
    }

    public static void validateNotNull(SystemArray array, String argName) {
        if (array == null) {
            throw new ArgumentNullException(argName);
        }
    }

    /**
     * Returns a new array of the same length holding the same values, so later writes to one array
     * do not reach the other. Null in gives null out rather than an exception. The other
     * cloneArray and cloneArray2 overloads follow the same pattern for their element types.
     */
    public static byte[] cloneArray(byte[] toClone) {
        byte[] clone;
        if (toClone != null) {
            clone = new byte[toClone.length];
            System.arraycopy(toClone, 0, clone, 0, toClone.length);
        } else {
            clone = null;
        }
        return clone;
    }

    public static short[] cloneArray(short[] toClone) {
        short[] clone;
        if (toClone != null) {
            clone = new short[toClone.length];
            System.arraycopy(toClone, 0, clone, 0, toClone.length);
        } else {
            clone = null;
        }
        return clone;
    }

    public static int[] cloneArray(int[] toClone) {
        int[] clone;
        if (toClone != null) {
            clone = new int[toClone.length];
            System.arraycopy(toClone, 0, clone, 0, toClone.length);
        } else {
            clone = null;
        }
        return clone;
    }

    /**
     * Performs the same copy as cloneArray(int[]), null included.
     */
    public static int[] cloneArray2(int[] toClone) {
        int[] clone;
        if (toClone != null) {
            clone = new int[toClone.length];
            System.arraycopy(toClone, 0, clone, 0, toClone.length);
        } else {
            clone = null;
        }
        return clone;
    }

    public static long[] cloneArray(long[] toClone) {
        long[] clone;
        if (toClone != null) {
            clone = new long[toClone.length];
            System.arraycopy(toClone, 0, clone, 0, toClone.length);
        } else {
            clone = null;
        }
        return clone;
    }

    public static byte[] cloneArray2(byte[] toClone) {
        byte[] clone;
        if (toClone != null) {
            clone = new byte[toClone.length];
            System.arraycopy(toClone, 0, clone, 0, toClone.length);
        } else {
            clone = null;
        }
        return clone;
    }

    public static float[] cloneArray(float[] toClone) {
        float[] clone;
        if (toClone != null) {
            clone = new float[toClone.length];
            System.arraycopy(toClone, 0, clone, 0, toClone.length);
        } else {
            clone = null;
        }
        return clone;
    }

    public static double[] cloneArray(double[] toClone) {
        double[] clone;
        if (toClone != null) {
            clone = new double[toClone.length];
            System.arraycopy(toClone, 0, clone, 0, toClone.length);
        } else {
            clone = null;
        }
        return clone;
    }

    public static int[] newIntArray(int length) {
        return new int[length];
    }

    /**
     * Zeroes data[index] through data[index + length - 1]. Unlike validateRange, a bad length or
     * span is reported as IndexOutOfRangeException, and a null array as ArgumentNullException
     * named array.
     */
    public static void clearRange(byte[] data, int index, int length) {
        if (data == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        // The span is checked by subtracting from the length. With 10 elements, index 7 and length
        // 4 give 7 > 6 and throw, while index 6 passes and clears elements 6 to 9.
        if (index > data.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }
        for (int i = index; i < index + length; i++) {
            data[i] = 0;
        }
    }

    /**
     * Same checks and zeroing as the byte overload, applied to int elements.
     */
    public static void clearRange(int[] data, int index, int length) {
        if (data == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > data.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }
        for (int i = index; i < index + length; i++) {
            data[i] = 0;
        }
    }

    public static void clearRange(long[] data, int index, int length) {
        if (data == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > data.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }
        for (int i = index; i < index + length; i++) {
            data[i] = 0;
        }
    }
}
