/*
 * Keeps text in a growable char array whose first length slots hold the content, with
 * StringBuilder-style append, insert, remove, replace and formatting under an optional maximum
 * capacity. Every reallocation goes through growBuffer, which doubles the array from a base of 16,
 * caps it at maxCapacity and clears cachedString. toString builds and caches a String, and each
 * method here that writes to chars first calls growBuffer, when a cached string exists or always,
 * so later toString calls show the write. Moves inside the array use System.arraycopy, which
 * handles overlapping ranges.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.annotations.MemberName;
import com.aspose.page.internal.globalization.CultureInfo;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Environment;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.IndexOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.NullReferenceException;
import com.aspose.page.internal.runtime.NumberStyles;
import com.aspose.page.internal.runtime.StringConvertible;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Arrays;

/**
 * Alternative to {@link StringBuilder}.
 *
 * @internal
 */
@Internal
public final class CharStringBuilder {

    /**
     * Used as the starting size when capacity 0 is requested, as the base growBuffer doubles from,
     * and as the capacity reported for an empty array.
     */
    private static final int DEFAULT_CAPACITY = 16;

    /**
     * Only indexes below length hold content; slots past it are ignored by charAt, toString and
     * copyTo.
     */
    private char[] chars;
    private int length;
    /**
     * Upper bound enforced by the constructor, setCapacity, setLength and growBuffer;
     * Integer.MAX_VALUE unless the two-int constructor sets it.
     */
    private int maxCapacity;
    /**
     * Null or a String equal to the current content; growBuffer resets it to null.
     */
    private String cachedString;

    /**
     * Passes Integer.MAX_VALUE as the limit, so a capacity of 0 given here always becomes 16
     * slots.
     */
    public CharStringBuilder(final String value, final int startIndex, final int length, final int capacity) {
        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    private CharStringBuilder(String value, int startIndex, int length, int capacity, final int maxCapacity) {
        String inputString = value;

        if (null == inputString)
            inputString = "";

        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex cannot be less than zero.");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", length, "Length cannot be less than zero.");

        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", capacity, "capacity must be greater than zero.");

        if (maxCapacity < 1)
            throw new ArgumentOutOfRangeException("maxCapacity", "maxCapacity is less than one.");

        if (capacity > maxCapacity)
            throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity.");

        // Tests both bounds at once: for "abc", startIndex 2 with length 2 fails because 2 > 3 -
        // 2, while startIndex 1 passes.
        if (startIndex > inputString.length() - length)
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex and length must " +
                    "refer to a location within the string.");

        // A zero capacity means the default 16 when the limit allows more than 16, otherwise an
        // empty array.
        if (capacity == 0) {
            if (maxCapacity > 16) {
                capacity = DEFAULT_CAPACITY;
            } else {
                chars = new char[0];
                cachedString = StringFormatter.EMPTY;
            }
        }

        this.maxCapacity = maxCapacity;

        // Skipped only when the zero-capacity branch set an empty array; otherwise the array gets
        // the larger of length and capacity.
        if (chars == null)
            chars = new char[length > capacity ? length : capacity];

        if (length > 0)
            copyFrom(0, inputString, startIndex, length);

        this.length = length;
    }

    public CharStringBuilder() {
        this((String) null);
    }

    public CharStringBuilder(int capacity) {
        this(StringFormatter.EMPTY, 0, 0, capacity);
    }

    /**
     * The only public way to get a maxCapacity below Integer.MAX_VALUE; capacity 0 with a limit of
     * 16 or less starts with an empty array.
     */
    public CharStringBuilder(int capacity, int maxCapacity) {
        this(StringFormatter.EMPTY, 0, 0, capacity, maxCapacity);
    }

    /**
     * Adopts a copy of the string's characters with no spare room and caches the string itself, so
     * the first toString returns that same instance.
     */
    public CharStringBuilder(String value) {
        if (value == null)
            value = StringFormatter.EMPTY;

        length = value.length();
        chars = value.toCharArray();
        cachedString = value;
        maxCapacity = Integer.MAX_VALUE;
    }

    public CharStringBuilder(String value, int capacity) {
        // value.length() is read only for a non-null value; the array gets the larger of capacity
        // and text length, so "abc" with capacity 2 gets 3 slots.
        this(value == null ? "" : value, 0, value == null ? 0 : value.length(),
                capacity);
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    /**
     * An empty array reports the default, or a smaller maxCapacity, rather than 0.
     */
    public int getCapacity() {
        if (chars.length == 0)
            return Math.min(maxCapacity, DEFAULT_CAPACITY);
        return chars.length;
    }

    /**
     * Only ever enlarges, and growBuffer may round up: setCapacity(20) on a 16-slot array yields
     * 32 slots.
     */
    public void setCapacity(int capacity) {
        if (capacity < length)
            throw new ArgumentException("Capacity must be larger than length");
        if (capacity > maxCapacity)
            throw new ArgumentOutOfRangeException("value", "Should be less than or " +
                    "equal to MaxCapacity");
        growBuffer(capacity);
    }

    public int length() {
        return length;
    }

    /**
     * Growing pads with (char) 0 characters through appendRepeated.
     */
    public void setLength(int newLength) {
        if (newLength < 0 || newLength > maxCapacity)
            throw new ArgumentOutOfRangeException();
        if (newLength == length)
            return;
        if (newLength < length) {
            // be sure to create a new array.
            growBuffer(newLength);
            // growBuffer above has cleared cachedString, so the next toString rebuilds from this
            // shorter length.
            length = newLength;
        } else
            appendRepeated((char) 0, newLength - length);
    }

    @MemberName(name = "Chars")
    public char charAt(int index) {
        // Checked against length, not the array size, so spare slots past the content cannot be
        // read.
        if (index >= length || index < 0)
            throw new IndexOutOfRangeException();

        return chars[index];
    }

    @MemberName(name = "Chars")
    public void setCharAt(int index, char c) {
        if (index >= length || index < 0)
            throw new IndexOutOfRangeException();
        // growBuffer(length) cannot reallocate because length fits the array; it only drops the
        // cached string so toString shows the write.
        if (cachedString != null)
            growBuffer(length);
        setChar(index, c); // will be sure we set the character in the
        // proper buffer.
    }

    @Override
    public String toString() {
        if (length == 0) return StringFormatter.EMPTY;
        // Built once and reused until a write clears it; an exactly full array uses the
        // whole-array constructor.
        if (cachedString == null) {
            cachedString = chars.length == length ?
                    new String(chars) : new String(chars, 0, length);
        }

        return cachedString;
    }

    public String substring(int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex > (length - count))
            throw new ArgumentOutOfRangeException();
        final String s = toString();
        // A full-range request returns the cached string itself.
        if (startIndex == 0 && count == length)
            return s;
        return StringFormatter.substring(s, startIndex, count);


    }

    /**
     * Returns the real array size, which can exceed the request because growBuffer doubles:
     * ensureCapacity(17) on 16 slots returns 32.
     */
    public int ensureCapacity(int capacity) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("Capacity must be greater " +
                    "than 0.");
        if (capacity <= chars.length)
            return chars.length;
        growBuffer(capacity);
        return chars.length;
    }

    public boolean contentEquals(final CharStringBuilder sb) {
        if (sb == null)
            return false;

        // Unequal lengths return early; otherwise both sides go through toString, which fills each
        // side's cache.
        if (length != sb.length()) {
            return false;
        }

        if (StringFormatter.areEqual(toString(), sb.toString())) {
            return true;
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, and hashCode hashes the same text, so equal builders hash
        // alike.
        if (o == null || getClass() != o.getClass()) return false;
        return contentEquals((CharStringBuilder) o);

    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public CharStringBuilder remove(int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex > (length - count))
            throw new ArgumentOutOfRangeException();
        if (cachedString != null)
            growBuffer(length);

        // Moves the tail left over the removed range: length 10 with remove(2, 3) copies the 5
        // characters at index 5 to index 2, leaving length 7.
        if ((length - (startIndex + count)) > 0)
            copyChars(startIndex, chars, startIndex + count,
                    length - (startIndex + count));
        length -= count;

        return this;
    }

    public CharStringBuilder replace(char oldChar, char newChar) {
        return replace(oldChar, newChar, 0, length);
    }

    public CharStringBuilder replace(char oldChar, char newChar,
                                     int startIndex, int count) {
        if (startIndex > (length - count) || startIndex < 0 || count < 0)
            throw new ArgumentOutOfRangeException();
        // growBuffer(chars.length) cannot reallocate; it only clears the cached string before
        // characters change.
        if (cachedString != null)
            growBuffer(chars.length);

        for (int i = startIndex; i < (startIndex + count); i++)
            if (chars[i] == oldChar)
                setChar(i, newChar);

        return this;
    }

    public CharStringBuilder replace(String oldValue, String newValue) {
        return replace(oldValue, newValue, 0, length);
    }

    public CharStringBuilder replace(String oldValue, String newValue,
                                     int startIndex, int count) {
        if (oldValue == null)
            throw new ArgumentNullException("The old value cannot be null.");

        if (startIndex < 0 ||
                count < 0 ||
                startIndex > (length - count))
            throw new ArgumentOutOfRangeException();
        if (oldValue.length() == 0)
            throw new ArgumentException("The old value cannot be zero length" +
                    ".");

        // The window is replaced as a separate String; if nothing matched, the builder and its
        // cached string stay untouched.
        final char[] cs = new char[count];
        System.arraycopy(chars, startIndex, cs, 0, count);
        final String original = new String(cs);
        final String replaced = StringFormatter.replace(original, oldValue,
                newValue);

        if (StringFormatter.areEqual(replaced, original))
            return this;

        // Grows to the final length, then moves the tail before writing the replacement so a
        // longer result cannot overwrite it: "abXcd" with replace("X", "YY", 0, 3) turns "abX"
        // into "abYY", shifts "cd" from index 3 to 4 and ends as "abYYcd", length 6.
        growBuffer(replaced.length() + (length - count));
        if (replaced.length() < count)
            copyChars(startIndex + replaced.length(), chars,
                    startIndex + count, length - startIndex - count);
        else if (replaced.length() > count)
            shiftChars(startIndex + replaced.length(), chars,
                    startIndex + count, length - startIndex - count);

        copyFrom(startIndex, replaced, 0, replaced.length());
        length = replaced.length() + (length - count);

        return this;
    }

    public CharStringBuilder append(char[] value) {
        if (value == null)
            return this;
        final int newLength = length + value.length;
        // growBuffer also runs when a cached string exists and the array is big enough, only to
        // clear the cache before the copy.
        if (cachedString != null || chars.length < newLength)
            growBuffer(newLength);
        copyChars(length, value, 0, value.length);
        length = newLength;
        return this;
    }

    public CharStringBuilder append(String value) {
        if (value == null)
            return this;

        // Fast path for an empty builder: a string longer than the array but shorter than
        // maxCapacity is adopted whole and cached, so 20 characters into a 16-slot builder give a
        // 20-slot array instead of 32.
        if (length == 0 && value.length() < maxCapacity && value.length() > chars.length) {
            length = value.length();
            chars = value.toCharArray();
            cachedString = value;
        } else {
            final int newLength = length + value.length();
            if (cachedString != null || chars.length < newLength)
                growBuffer(newLength);
            copyFrom(length, value, 0, value.length());
            length = newLength;
        }

        return this;
    }

    public CharStringBuilder append(boolean value) {
        return append(Boolean.toString(value));
    }

    public CharStringBuilder append(StringConvertible value) {
        return append(value.toString());
    }

    public CharStringBuilder append(double value) {
        return append(Double.toString(value));
    }

    public CharStringBuilder append(short value) {
        return append(Short.toString(value));
    }

    public CharStringBuilder append(int value) {
        return append(Integer.toString(value));
    }

    public CharStringBuilder appendValue(int value) {
        return append(value);
    }

    public CharStringBuilder append(long value) {
        return append(Long.toString(value));
    }

    public CharStringBuilder append(Object value) {
        // A null object appends nothing, whereas insert(int, Object) calls toString on it
        // directly.
        if (value == null) {
            return this;
        }
        return append(value.toString());
    }

    public CharStringBuilder append(byte value) {
        return append(Byte.toString(value));
    }

    public CharStringBuilder append(float value) {
        return append(FloatHelper.format(value));
    }

    public CharStringBuilder append(char c) {
        final int newLength = length + 1;
        if (cachedString != null || chars.length < newLength)
            growBuffer(newLength);
        setChar(length, c);
        length = newLength;
        return this;
    }

    /**
     * growBuffer runs even when count is 0, clearing the cache; length advances once per written
     * character.
     */
    public CharStringBuilder appendRepeated(char c, int count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException();
        growBuffer(length + count);
        for (int i = 0; i < count; i++)
            setChar(length++, c);

        return this;
    }

    public CharStringBuilder append(char[] value, int startIndex, int count) {
        // A null array is accepted only as the empty request (0, 0); any other range throws.
        if (value == null) {
            if (startIndex == 0 && count == 0)
                return this;
            throw new ArgumentNullException("value");
        }

        if (count < 0 ||
                startIndex < 0 ||
                startIndex > (value.length - count))
            throw new ArgumentOutOfRangeException();

        final int newLength = length + count;
        growBuffer(newLength);

        copyChars(length, value, startIndex, count);
        length = newLength;
        return this;
    }

    public CharStringBuilder append(String value, int startIndex, int count) {
        // A null string throws only when both startIndex and count are non-zero, so (null, 0, 5)
        // or (null, 3, 0) appends nothing.
        if (value == null) {
            if (startIndex != 0 && count != 0)
                throw new ArgumentNullException("value");
            return this;
        }
        if (count < 0 || startIndex < 0 || startIndex > (value.length() - count))
            throw new ArgumentOutOfRangeException();

        final int newLength = length + count;
        if (cachedString != null || chars.length < newLength)
            growBuffer(newLength);

        copyFrom(length, value, startIndex, count);
        length = newLength;
        return this;
    }

    public CharStringBuilder appendNewLine() {
        return append(Environment.newLine);
    }

    public CharStringBuilder appendLine(String value) {
        // append(String) ignores a null value, leaving just the newline.
        return append(value)
                .append(Environment.newLine);
    }

    public CharStringBuilder appendFormat(String value, Object... args) {
        return appendFormat((NumberStyles) null, value, args);
    }

    public static CharStringBuilder appendFormat(final CharStringBuilder sb, final NumberStyles provider,
                                                 final String format, final Object... args) {
        if (sb == null) {
            throw new NullReferenceException();
        }

        // Compared by identity: only the current culture object is accepted and then formatted
        // through the overload that passes a null provider; anything else throws.
        if (provider == CultureInfo.getCurrentCulture()) {
            return sb.appendFormat(format, args);
        }

        throw new NotImplementedException();
    }

    public static CharStringBuilder appendFormat(final CharStringBuilder sb, final String format,
                                                 final Object... args) {
        if (sb == null) {
            throw new NullReferenceException();
        }

        if (format == null || args == null) {
            throw new ArgumentNullException(format == null ? "format" : "args");
        }

        return sb.appendFormat(format, args);
    }

    public static CharStringBuilder replace(final CharStringBuilder sb, final String oldStr, final String newStr) {
        if (sb == null) {
            throw new NullReferenceException();
        }

        // Rejects null and empty old strings before the instance method runs, and turns a null
        // newStr into the empty string.
        if (oldStr == null) {
            throw new ArgumentNullException("oldStr");
        }

        if ("".equals(oldStr)) {
            throw new ArgumentException("oldStr");
        }

        String ns = newStr;

        if (ns == null) {
            ns = "";
        }

        return sb.replace(oldStr, ns);
    }

    public CharStringBuilder appendFormat(NumberStyles provider, String format, Object... args) {
        // StringFormatter.appendFormat writes the formatted text into this builder, which is
        // returned for chaining.
        StringFormatter.appendFormat(this, provider, format, args);
        return this;
    }

    public CharStringBuilder insert(int index, char[] value) {
        return insert(index, new String(value));
    }

    public CharStringBuilder insert(int index, String value) {
        if (index > length || index < 0)
            throw new ArgumentOutOfRangeException();
        if (value == null || value.length() == 0)
            return this;
        // Grows first, shifts the tail right by the inserted length, then fills the gap: "abcd"
        // with insert(1, "XY") moves "bcd" to index 3 and gives "aXYbcd"; index == length just
        // appends.
        growBuffer(length + value.length());
        shiftChars(index + value.length(), chars, index, length - index);
        copyFrom(index, value, 0, value.length());
        length += value.length();
        return this;
    }

    public CharStringBuilder insert(int index, boolean value) {
        return insert(index, Boolean.toString(value));
    }

    public CharStringBuilder insert(int index, char c) {
        if (index > length || index < 0)
            throw new ArgumentOutOfRangeException("index");
        // Same grow, shift and write order as the String overload, with a one-character gap.
        growBuffer(length + 1);
        shiftChars(index + 1, chars, index, length - index);
        setChar(index, c);
        ++length;
        return this;
    }

    public CharStringBuilder insert(int index, StringConvertible value) {
        return insert(index, value.toString());
    }

    public CharStringBuilder insert(int index, double value) {
        return insert(index, Double.toString(value));
    }

    public CharStringBuilder insert(int index, short value) {
        return insert(index, Short.toString(value));
    }

    public CharStringBuilder insert(int index, int value) {
        return insert(index, Integer.toString(value));
    }

    public CharStringBuilder insert(int index, long value) {
        return insert(index, Long.toString(value));
    }

    public CharStringBuilder insert(int index, Object value) {
        return insert(index, value.toString());
    }

    public CharStringBuilder insert(int index, byte value) {
        return insert(index, Byte.toString(value));
    }

    public CharStringBuilder insert(int index, float value) {
        return insert(index, FloatHelper.format(value));
    }

    public CharStringBuilder insertRepeated(int index, String s, int count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException();
        // count is checked first; a null or empty s then inserts nothing. Every pass inserts at
        // the same index, so insertRepeated(0, "ab", 3) prepends "ababab", shifting the tail once
        // per copy.
        if (s != null && !StringFormatter.areEqual(s, StringFormatter.EMPTY)) {
            for (int i = 0; i < count; i++)
                insert(index, s);
        }
        return this;
    }

    public CharStringBuilder insert(int index, char[] value,
                                    int startIndex, int count) {
        // Same null rule as append(char[], int, int): only (0, 0) is accepted for a null array.
        if (value == null) {
            if (startIndex == 0 && count == 0)
                return this;
            throw new ArgumentNullException("value");
        }
        if (count < 0 ||
                startIndex < 0 ||
                startIndex > (value.length - count))
            throw new ArgumentOutOfRangeException();

        return insert(index, StringFormatter.fromChars(value, startIndex, count));
    }

    /**
     * Grow the character buffer to at least "minCapacity".
     *
     * @param minCapacity int
     * @internal
     */
    private void growBuffer(int minCapacity) {
        // Only a request larger than the array reallocates; otherwise the method just clears the
        // cached string.
        if (minCapacity > chars.length) {
            int newSize = chars.length;
            // Growth starts from the current size or 16, whichever is larger, and doubles it
            // unless the request is bigger: 40 slots needing 41 become 80, 40 needing 100 become
            // 100, and an empty array needing 1 becomes 32.
            int i = newSize > 16 ? (int) newSize : DEFAULT_CAPACITY;
            if (minCapacity > newSize) {
                if (i < DEFAULT_CAPACITY)
                    i = DEFAULT_CAPACITY;
                i = i << 1;
                if (minCapacity > i)
                    i = minCapacity;
                if (i >= Integer.MAX_VALUE || i < 0)
                    i = Integer.MAX_VALUE;
                // Doubling is capped at maxCapacity when the request fits: a limit of 50 with 41
                // needed gives 50, while a request above the limit keeps a larger size and throws
                // below.
                if (i > maxCapacity && minCapacity <= maxCapacity)
                    i = maxCapacity;
                newSize = i;

                if (newSize > maxCapacity)
                    throw new ArgumentOutOfRangeException("size", "capacity was " +
                            "less than the " +
                            "current size" +
                            ".");
            }
            final char[] oldChars = chars;
            chars = new char[newSize];
            if (length > 0)
                copyChars(0, oldChars, 0, length);

        }

        cachedString = null; // the buffer may change: clear the cached value.
    }

    public void copyTo(int sourceIndex, char[] destination,
                       int destinationIndex, int count) {
        if (destination == null)
            throw new ArgumentNullException("destination");

        // Subtractions cannot wrap for non-negative counts, where sourceIndex + count could; the
        // source range is checked against length, not the array size.
        if (length() - count < sourceIndex ||
                destination.length - count < destinationIndex ||
                sourceIndex < 0 ||
                destinationIndex < 0 ||
                count < 0)
            throw new ArgumentOutOfRangeException();

        for (int i = 0; i < count; i++)
            destination[destinationIndex + i] = chars[sourceIndex + i];
    }

    private void copyFrom(int index, String value, int startIndex, int count) {
        copyChars(index, value.toCharArray(), startIndex, count);
    }

    private void copyChars(int index, char[] source, int sourceIndex,
                           int count) {
        // System.arraycopy copies overlapping ranges as if through a temporary array, which remove
        // and replace rely on when source is chars.
        System.arraycopy(source, sourceIndex, chars, index,
                count);
    }

    private void shiftChars(int index, char[] source, int sourceIndex,
                            int count) {
        System.arraycopy(source, sourceIndex, chars, index, count);
    }

    /**
     * Writes into the live array; every caller has already cleared cachedString through growBuffer
     * or found it null.
     */
    private void setChar(int idx, char c) {
        if (idx > chars.length)
            throw new ArgumentOutOfRangeException("idx");
        chars[idx] = c;
    }
}
