package com.aspose.page.internal.conversion;

import com.aspose.page.internal.runtime.InvalidCastException;
import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.reflect.Array;

/**
 * The casts of the ported code with C# semantics. The numeric conversions take the value and the
 * TypeCode of its source type (4 Char, 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32,
 * 11 Int64, 12 UInt64, 13 Single, 14 Double), so unsigned sources are read without their sign
 * and narrowing keeps the low bits, as an unchecked C# cast does. Unsigned 32-bit results are
 * held in a long, unsigned 16-bit results in an int.
 */
public class CastHelper
{
	protected CastHelper()
	{
	}

	// ---------------------------------------------------------------- core conversions

	/**
	 * The integral value of the source: unsigned sources are zero-extended, floating-point
	 * sources truncated toward zero (NaN and values out of range give Long.MIN_VALUE, as the
	 * processor's conversion does).
	 */
	private static long bits(Object value, int typeCode)
	{
		if (value == null)
		{
			return 0;
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue() ? 1 : 0;
		}
		if (value instanceof Character)
		{
			return ((Character) value).charValue();
		}
		Number n = (Number) value;
		switch (typeCode)
		{
			case 5:
				return (byte) n.longValue();
			case 6:
				return n.longValue() & 0xFFL;
			case 7:
				return (short) n.longValue();
			case 4:
			case 8:
				return n.longValue() & 0xFFFFL;
			case 9:
				return (int) n.longValue();
			case 10:
				return n.longValue() & 0xFFFFFFFFL;
			case 13:
			case 14:
				return truncate(n.doubleValue());
			default:
				if (value instanceof Double || value instanceof Float)
				{
					return truncate(n.doubleValue());
				}
				return n.longValue();
		}
	}

	private static long truncate(double d)
	{
		if (Double.isNaN(d) || d >= 9.223372036854775807E18 || d < -9.223372036854775808E18)
		{
			return Long.MIN_VALUE;
		}
		return (long) d;
	}

	private static boolean isReal(Object value, int typeCode)
	{
		return typeCode == 13 || typeCode == 14 || value instanceof Double || value instanceof Float;
	}

	/**
	 * The source as an int (Int32): from floating point out of range the result is
	 * Integer.MIN_VALUE, as in C#.
	 */
	private static int int32(Object value, int typeCode)
	{
		if (value instanceof Number && isReal(value, typeCode))
		{
			double d = ((Number) value).doubleValue();
			if (Double.isNaN(d) || d >= 2147483648.0 || d <= -2147483649.0)
			{
				return Integer.MIN_VALUE;
			}
			return (int) d;
		}
		return (int) bits(value, typeCode);
	}

	private static double real(Object value, int typeCode)
	{
		if (value instanceof Number && isReal(value, typeCode))
		{
			return ((Number) value).doubleValue();
		}
		long v = bits(value, typeCode);
		if (typeCode == 12 && v < 0)
		{
			return (double) (v >>> 1) * 2.0 + (v & 1);
		}
		return v;
	}

	// ---------------------------------------------------------------- to Int32

	public static int castToInt32(Object value, int typeCode)
	{
		return int32(value, typeCode);
	}

	// ---------------------------------------------------------------- to Int64

	public static long castToInt64(Object value, int typeCode)
	{
		return bits(value, typeCode);
	}

	// ---------------------------------------------------------------- to UInt64 (held in a long)

	// ---------------------------------------------------------------- to UInt32 (held in a long)

	public static long castToUInt32(Object value, int typeCode)
	{
		return bits(value, typeCode) & 0xFFFFFFFFL;
	}

	public static int toUnsignedInt(Object value, int typeCode)
	{
		return (int) bits(value, typeCode);
	}

	// ---------------------------------------------------------------- to Int16 / UInt16

	public static short toInt16(Object value, int typeCode)
	{
		return (short) bits(value, typeCode);
	}

	public static int castToUInt16(Object value, int typeCode)
	{
		return (int) (bits(value, typeCode) & 0xFFFF);
	}

	// ---------------------------------------------------------------- to Byte / Char

	public static byte castToByte(Object value, int typeCode)
	{
		return (byte) bits(value, typeCode);
	}

	public static char castToChar(Object value, int typeCode)
	{
		return (char) bits(value, typeCode);
	}

	// ---------------------------------------------------------------- to Single / Double

	public static float castToFloat(Object value, int typeCode)
	{
		return (float) real(value, typeCode);
	}

	public static double toDouble(Object value, int typeCode)
	{
		return real(value, typeCode);
	}

	// ---------------------------------------------------------------- reference casts

	/**
	 * A C# cast: null passes, a value of another type throws InvalidCastException.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T cast(Object value, Class<T> type)
	{
		if (value == null || isInstanceOf(value, type))
		{
			return (T) value;
		}
		throw new InvalidCastException(
				"Unable to cast object of type '" + value.getClass().getName() + "' to type '" + type.getName() + "'.");
	}

	/**
	 * Unboxes to a primitive type such as boolean.class; null throws NullPointerException as
	 * unboxing null does in C#.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T castValue(Object value, Class<T> type)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		Class<?> target = type.isPrimitive() ? wrapperOf(type) : type;
		return (T) cast(value, target);
	}

	/**
	 * A C# "as": the value when it has the type, otherwise null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T tryCast(Object value, Class<T> type)
	{
		return isInstanceOf(value, type) ? (T) value : null;
	}

	public static boolean isInstanceOf(Object value, Class<?> type)
	{
		if (value == null)
		{
			return false;
		}
		return (type.isPrimitive() ? wrapperOf(type) : type).isInstance(value);
	}

	private static Class<?> wrapperOf(Class<?> type)
	{
		if (type == int.class)
		{
			return Integer.class;
		}
		if (type == long.class)
		{
			return Long.class;
		}
		if (type == boolean.class)
		{
			return Boolean.class;
		}
		if (type == byte.class)
		{
			return Byte.class;
		}
		if (type == short.class)
		{
			return Short.class;
		}
		if (type == char.class)
		{
			return Character.class;
		}
		if (type == float.class)
		{
			return Float.class;
		}
		if (type == double.class)
		{
			return Double.class;
		}
		return Void.class;
	}

	/**
	 * An empty array of the element type, for Collection.toArray.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] arrayOf(Class<T> elementType)
	{
		return (T[]) Array.newInstance(elementType, 0);
	}

	// ---------------------------------------------------------------- boxing and types

	public static Object box(Object value)
	{
		return value;
	}

	/**
	 * An unchecked cast of the value to the type the caller expects (an XMP value).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T toXmpValue(Object value)
	{
		return (T) value;
	}

	public static String toString(Object value)
	{
		return value == null ? "" : value.toString();
	}

	public static TypeInfo typeOf(Class<?> type)
	{
		return TypeInfo.of(type);
	}

	public static TypeInfo typeOf(TypeInfo type)
	{
		return type;
	}
}
