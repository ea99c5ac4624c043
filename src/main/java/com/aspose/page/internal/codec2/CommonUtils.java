/*
 * Static helpers for the codec code: splitting and checking strings, argument checks that throw
 * the runtime's argument exceptions, writing little-endian bytes, copying, peeking and aligning
 * streams, reading files and resources, converting between DateFormatter and tick counts, and
 * formatting hex. The stream helpers build on copyStream. readFileBytes, readNoImageBytes and
 * toByteArray all go through readAllBytes, which rewinds its source first. The only state is
 * constant arrays, so the calls can come in any order.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.CharCaseHelper;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.ArrayFactory;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.FileUtil;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.font3.ResourceLoader;
import com.aspose.page.internal.platform.StringComparer;
import com.aspose.page.internal.encoding.CharStringBuilder;

public class CommonUtils {
	private static final char[] SEMICOLON_SEPARATOR = {';'};
	private static final char[] COMMA_SEPARATOR = {','};
	
	private CommonUtils() {}
	
	/**
	 * Each separator becomes its own one-char token, and any piece that trims to empty is dropped,
	 * whitespace separators included. Kept pieces are not trimmed, so split("a, b", ',') gives
	 * "a", "," and " b". A null or empty s gives an empty array.
	 */
	public static String[] split(String s, char... separators) {
		
		if (!isNotEmpty(s)) {
			return new String[0];
		}
		
		ObjectList<String> keepList = new ObjectList<>();
		int startIndex = 0;
		while (startIndex < s.length()) {
			int index = StringFormatter.indexOfAny(s, separators, startIndex);
			if (index == startIndex) {
				if (StringFormatter.trim(StringFormatter.substring(s, startIndex, 1)).length() > 0) {
					keepList.add(StringFormatter.substring(s, startIndex, 1));
				}
				startIndex++;
			} else if (0 <= index) {
				// substring takes a start and a length here, so index - startIndex is the length
				// of the text before the separator.
				if (StringFormatter.trim(StringFormatter.substring(s, startIndex, index - startIndex)).length() > 0) {
					keepList.add(StringFormatter.substring(s, startIndex, index - startIndex));
				}
				if (StringFormatter.trim(StringFormatter.substring(s,index,1)).length() > 0) {
					keepList.add(StringFormatter.substring(s, index, 1));
				}
				startIndex = index + 1;
			} else {
				if (StringFormatter.trim(StringFormatter.substring(s, startIndex)).length() > 0) {
					keepList.add(StringFormatter.substring(s, startIndex));
				}
				break;
			}
		}
		String[] arr = new String[keepList.size()];
		keepList.toArray(arr);
		return arr;
	}
	
	/**
	 * Writes the four bytes of value into bytes[i..i+3], least significant first, so 0x11223344
	 * becomes 44 33 22 11. The caller must leave four bytes of room from i.
	 */
	public static void writeInt32LE(int value, byte[] bytes, int i) {
		for (int j = 0; j < 4; j++) {
			bytes[i + j] = (byte) value;
			value >>= 8;
		}
	}

	/**
	 * Writes the low 32 bits of value, least significant byte first. The mask before each shift
	 * keeps the upper bits and sign of the long out of later bytes.
	 */
	public static void writeUInt32(long value, BaseStream stream) {
		for (int j = 0; j < 4; j++) {
			stream.writeByte((byte) (value & 0xFFFFFFFFL));
			value = (value & 0xFFFFFFFFL) >> 8/* Unsigned shift */;
		}
	}

	public static void writeAscii(String s, BaseStream stream) {
		for (int i = 0; i < s.length(); i++) {
			stream.writeByte((byte) (s.charAt(i)));
		}
	}

	public static boolean isOdd(long value) {
		return (value & 1) != 0;
	}

	/**
	 * Added in fromTicks and subtracted in toTicks, so the tick counts those methods take and
	 * return are measured from this point on DateFormatter's tick scale.
	 */
	private static final long TICKS_OFFSET = 504911232000000000L;
	
	/**
	 * Rounds the quotient up when there is a remainder: divideCeil(10, 4) is 10 / 4 = 2, plus 1
	 * for the remainder of 2, giving 3. The result is cast to int.
	 */
	public static int divideCeil(long x, int y) {
		long z = x / y;
		if (x % y != 0) {
			z++;
		}
		return (int) z;
	}

	public static int alignUp(long value, int alignment) {
		return divideCeil(value, alignment) * alignment;
	}

	/**
	 * Grows the length first when the next multiple of alignment lies past the end, so the new
	 * position never exceeds the length. For example, position 10, length 10 and alignment 4 set
	 * both length and position to 12.
	 */
	public static void alignStreamLength(BaseStream stream, int alignment) {
		int position = alignUp(stream.getPosition(), alignment);
		if (stream.getLength() < position) {
			stream.setLength(position);
		}
		stream.setPosition(position);
	}

	/**
	 * Restores the position after reading, so the next read sees the same bytes. Any bytes the
	 * read does not fill stay zero.
	 */
	public static byte[] peekBytes(BaseStream stream, int count) {
		long origPos = stream.getPosition();
		byte[] bytes = new byte[count];
		stream.read(bytes, 0, bytes.length);
		stream.setPosition(origPos);
		return bytes;
	}
	
	/**
	 * Copies from each stream's current position in 4096-byte chunks until read returns zero or
	 * less. Neither stream is rewound or closed.
	 */
	public static void copyStream(BaseStream srcStream, BaseStream dstStream) {
		if (srcStream == null) throw new ArgumentNullException("srcStream");
		if (dstStream == null) throw new ArgumentNullException("dstStream");
		byte[] buffer = new byte[16 * 256];
		while (true) {
			int readCount = srcStream.read(buffer, 0, buffer.length);
			if (readCount <= 0) {
				break;
			}
			dstStream.write(buffer, 0, readCount);
		}
	}
	
	/**
	 * A ByteStream comes back as is, with no copy and its position untouched. Any other stream is
	 * copied from its current position into a new buffer sized to its length, and the source
	 * position is then put back.
	 */
	public static ByteStream toMemoryBuffer(BaseStream stream) {
		ByteStream memoryBuffer = CastHelper.tryCast(stream, ByteStream.class);
		if (memoryBuffer != null) {
			return memoryBuffer;
		}
		memoryBuffer = new ByteStream((int) stream.getLength());
		long oldPosition = stream.getPosition();
		copyStream(stream, memoryBuffer);
		stream.setPosition(oldPosition);
		return memoryBuffer;
	}

	/**
	 * The array is sized from getLength, and the source is rewound to 0 before the copy, so the
	 * result covers the whole stream whatever the earlier position was. The source position is not
	 * restored afterwards.
	 */
	public static byte[] readAllBytes(BaseStream srcStream) {
		if (srcStream == null) throw new ArgumentNullException("srcStream");
		byte[] outArr = new byte[(int) srcStream.getLength()];
		ByteStream outStream = new ByteStream(outArr);
		try {
			srcStream.setPosition(0);
			copyStream(srcStream, outStream);
			return outArr;
		} finally {
			if (outStream != null) outStream.close();
		}
	}

	public static void copyFileToStream(String fileName, BaseStream dstStream) {
		FileStream srcStream = FileUtil.openRead(fileName);
		try {
			copyStream(srcStream, dstStream);
		} finally {
			if (srcStream != null) srcStream.close();
		}
	}
	
	public static byte[] readFileBytes(String fileName) {
		FileStream stream = FileUtil.openRead(fileName);
		try {
			return readAllBytes(stream);
		} finally {
			if (stream != null) stream.close();
		}
	}
	
	public static BaseStream openNoImage() {
		String resName = "/com/aspose/page/internal/foundation/NoImage.png";
		BaseStream stream = ResourceLoader.open(resName);
		return stream;
	}
	
	public static byte[] readNoImageBytes() {
		BaseStream stream = openNoImage();
		try {
			return readAllBytes(stream);
		} finally {
			if (stream != null) stream.close();
		}
	}
	
	/**
	 * If the constructor throws a RootException, the empty date from DateFormatter.EMPTY is
	 * returned instead of propagating it.
	 */
	public static DateFormatter createDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
		try {
			return new DateFormatter(year, month, day, hour, minute, second, millisecond);
		} catch (RootException ex) {
			return DateFormatter.EMPTY.getDate();
		}
	}
	
	/**
	 * Negative ticks are rejected with argName as the parameter name. toTicks subtracts the same
	 * offset, so toTicks(fromTicks(t, n), n) returns t.
	 */
	public static DateFormatter fromTicks(long ticks, String argName) {
		if (ticks < 0) throw new ArgumentOutOfRangeException(argName);
		return new DateFormatter(ticks + TICKS_OFFSET);
	}
	
	public static long toTicks(DateFormatter value, String argName) {
		long result = value.getTicks() - TICKS_OFFSET;
		if (result < 0) {
			throw new ArgumentOutOfRangeException(argName);
		}
		return result;
	}
	
	public static boolean isNotEmpty(String value) {
		return value != null && value.length() > 0;
	}

	/**
	 * Tells whether the value has a character other than white space.
	 */
	public static boolean hasText(String value) {
		return value != null && value.trim().length() > 0;
	}

	/**
	 * Gets the bytes of the whole stream, as readAllBytes.
	 */
	public static byte[] toByteArray(ByteStream stream) {
		return readAllBytes(stream);
	}
	
	public static boolean isAscii(String value) {
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) > 127) return false;
		}
		return true;
	}
	
	/**
	 * A string longer than maxLength is cut to maxLength - 3 chars plus "...", so the result has
	 * exactly maxLength chars: "abcdefghij" with maxLength 6 becomes "abc...". Null and strings of
	 * three chars or fewer come back unchanged.
	 */
	public static String abbreviate(String value, int maxLength) {
		if (value != null && value.length() > 3 && value.length() > maxLength) {
			value = StringFormatter.format("{0}...", StringFormatter.substring(value, 0, maxLength - 3));
		}
		return value;
	}
	
	public static String nullToEmpty(String value) {
		return value != null ? value : "";
	}
	
	public static void requireNotEmpty(String value, String paramName) {
		if (!isNotEmpty(value)) {
			throw new ArgumentException("The argument cannot be null or empty string.", paramName);
		}
	}
	
	public static void requireNonNull(Object value, String paramName) {
		if (value == null) {
			throw new ArgumentNullException(paramName);
		}
	}
	
	public static void requireInRange(int value, int min, int max, String paramName) {
		if (value < min || value > max) {
			throw new ArgumentOutOfRangeException(paramName, StringFormatter.format("Expected a value between {0} and {1}.", min, max));
		}
	}
	
	public static void requirePositive(int value, String paramName) {
		if (value <= 0) {
			throw new ArgumentOutOfRangeException(paramName, "Expected a positive value.");
		}
	}

	/**
	 * d below min becomes minVal and d above max becomes maxVal, unless strict is set, in which
	 * case either case throws. The bounds are inclusive, and the replacements need not equal them:
	 * clamp(-5, 0, 1, 100, 99, false, n) returns 1. A NaN fails both tests and is returned as is.
	 */
	public static double clamp(double d, double min, double minVal, double max, double maxVal, boolean strict,
			String paramName) {
		double outVal;
		if (d < min) {
			if (strict) {
				throw new ArgumentOutOfRangeException(paramName);
			} else {
				outVal = minVal;
			}
		}
		else if (d > max) {
			if (strict) {
				throw new ArgumentOutOfRangeException(paramName);
			} else {
				outVal = maxVal;
			}
		} else {
			outVal = d;
		}
		return outVal;
	}
	
	public static int roundToInt(double d) {
		return (int)MathUtil.round(d);
	}
	
	/**
	 * Casting through long truncates toward zero, so 2.7 gives 2 and -2.7 gives -2. Values outside
	 * the int range keep only the low 32 bits, so 3.0e9 gives -1294967296.
	 */
	public static int truncateToInt(double d) {
		return (int)(long)d;
	}
	
	public static boolean isAsciiText(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 127) {
				return false;
			}
		}
		return true;
	}

	public static boolean containsString(String s, String substring, boolean caseInsensitive) {
		if (caseInsensitive) {
			s = StringFormatter.toLowerInvariant(s);
			substring = StringFormatter.toLowerInvariant(substring);
		}
		return StringFormatter.indexOf(s, substring) >= 0;
	}

	public static boolean isBlank(String s) {
		for (int i = 0, len = s.length(); i < len; i++) {
			if (s.charAt(i) != ' ') return false;
		}
		return true;
	}

	public static char[] toCharArray(CharStringBuilder sb) {
		char[] charArr = new char[sb.length()];
		sb.copyTo(0, charArr, 0, sb.length());
		return charArr;
	}
	
	public static boolean isAllLetters(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (!CharCaseHelper.isLetter(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean containsLetter(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (CharCaseHelper.isLetter(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Expects a hex digit: '7' gives 7, and 'B' and 'b' both give 11. Letters up to 'F' are read
	 * as upper case and letters above it as lower case, then 10 is added.
	 */
	public static int hexDigitValue(char c) {
		int res;
		if (c > '9') {
			if (c <= 'F') {
				res = c - 'A';
			} else {
				res = c - 'a';
			}
			res += 10;
		} else {
			res = c - '0';
		}
		return res;
	}
	
	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9' ;
	}
	
	public static boolean isHexDigit(char c) {
		return
			   c >= '0' && c <= '9'
			|| c >= 'A' && c <= 'F'
			|| c >= 'a' && c <= 'f';
	}
	
	public static boolean isAllDigits(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (!isDigit(s.charAt(i))) return false;
		}
		return true;
	}
	
	public static boolean isAllHexDigits(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (!isHexDigit(s.charAt(i))) return false;
		}
		return true;
	}
	
	private static final char[] HEX_DIGITS = {
		'0', '1', '2', '3', '4', 
		'5', '6', '7', '8', '9', 
		'A', 'B', 'C', 'D', 'E', 'F'
	};
	
	public static String bytesToHex(byte[] bytes) {
		return toHexString(bytes, 0, bytes.length, false);
	}
	
	/**
	 * Masking with 0xFF stops sign extension: the byte 0xAB (-85) becomes 171, whose high nibble
	 * 10 gives 'A' and low nibble 11 gives 'B'.
	 */
	public static char[] byteToHexChars(byte b) {
		char[] hexChars = new char[2];
		hexChars[0] = HEX_DIGITS[(b & 0xFF) >> 4 & 0xF];
		hexChars[1] = HEX_DIGITS[b & 0xFF & 0xF];
		return hexChars;
	}
	
	/**
	 * With reverse, offset first moves to the last byte of the range and steps back, so {0x01,
	 * 0x02} gives "0102" forward and "0201" reversed.
	 */
	public static String toHexString(byte[] bytes, int offset, int length, boolean reverse) {
		CharStringBuilder sb = new CharStringBuilder(length * 2);
		int step;
		if (reverse) {
			step = -1;
			offset += length - 1;
		} else {
			step = 1;
		}
		for (int n = 0; n < length; n++) {
			sb.append(byteToHexChars(bytes[offset]));
			offset += step;
		}
		return sb.toString();
	}
	
	public static boolean stringsEqual(String s1, String s2) {
		return StringComparer.isEqual(s1, s2);
	}
	
	/**
	 * Sizes match either as given or with one of them turned a quarter turn, so 100x200 and
	 * 200x100 match for any non-negative delta.
	 */
	public static boolean pointsWithin(SizeF p, SizeF q, double delta) {
		if (MathUtil.abs(p.getWidth() - q.getWidth()) <= delta && MathUtil.abs(p.getHeight() - q.getHeight()) <= delta) {
			return true;
		}
		if (MathUtil.abs(p.getWidth() - q.getHeight()) <= delta && MathUtil.abs(p.getHeight() - q.getWidth()) <= delta) {
			return true;
		}
		return false;
	}
	
	public static boolean[] toBits(byte b) {
		boolean[] bits = new boolean[8];
		for (int i = 0; i < bits.length; i++) {
			bits[i] = (b & 0xFF & (1 << i)) != 0;
		}
		return bits;
	}
	
	/**
	 * Reverses bytes 0-3, 4-5 and 6-7 in place and leaves the rest alone, so 00 01 02 03 04 05 06
	 * 07 becomes 03 02 01 00 05 04 07 06.
	 */
	public static byte[] fixGuidByteOrder(NonceGenerator guid) {
		byte[] bytes = guid.toByteArray();
		SystemArray.reverse(SystemArray.wrap(bytes), 0, 4);
		SystemArray.reverse(SystemArray.wrap(bytes), 4, 2);
		SystemArray.reverse(SystemArray.wrap(bytes), 6, 2);
		return bytes;
	}
	
	/**
	 * A semicolon is used when the decimal separator is a comma, which keeps list items apart from
	 * decimal commas. The shared static array is returned, so callers must not write into it.
	 */
	public static char[] getListSeparator() {
		switch (NumberFormatter.getDecimalSeparator()) {
			case ',':
				return CommonUtils.SEMICOLON_SEPARATOR;
			default:
				return CommonUtils.COMMA_SEPARATOR;
		}
	}

    /**
     * For example, length 100 and position 96 allow a count of 4 but not 5.
     */
    public static boolean fitsInRemaining(LittleEndianReader reader, int count) {
        return count <= reader.getStream().getLength() - reader.getStream().getPosition();
    }

	public static PointF[] toCorners(PdfRectangle bounds) {
		PointF[] corners = ArrayFactory.newArray(PointF.class, 4);
		corners[0] = new PointF(bounds.getX(), bounds.getBottom());
		corners[1] = new PointF(bounds.getRight(), bounds.getBottom());
		corners[2] = new PointF(bounds.getRight(), bounds.getY());
		corners[3] = new PointF(bounds.getX(), bounds.getY());
		return corners;
	}

	public static final byte[] EMPTY_BYTES = new byte[0];	
}
