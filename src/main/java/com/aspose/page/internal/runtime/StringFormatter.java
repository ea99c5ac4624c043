/*
 * .NET string behaviour over Java strings. The composite formatter walks the format once, parsing
 * each item's index, optional alignment and spec, then hands the argument to formatValue.
 * formatValue sends numbers to formatNumber, which picks a standard specifier or a DecimalFormat
 * pattern; real values pass through toDecimal and then formatGeneral or scientific. Comparison
 * helpers map StringComparison codes through isIgnoreCase, and one shared Collator is locked while
 * its strength is set and used. The search, slicing, split and trim helpers throw the .NET
 * exception types on null or out-of-range arguments.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The string operations of System.String: composite formatting ("{0}", "{1,8}", "{0:X2}"),
 * comparison with a StringComparison code, trimming, splitting and the other helpers. Numbers are
 * formatted with the invariant culture.
 */
public class StringFormatter
{
	public static final String EMPTY = "";

	/**
	 * Empty and empty below are aliases of EMPTY and hold the same string.
	 */
	public static final String Empty = EMPTY;

	public static final String empty = EMPTY;

	/**
	 * Text that the code keeps hidden; it stands as the empty string.
	 */
	public static final String DEFAULT_TEXT = EMPTY;

	/**
	 * The content type of a part built from pieces before its content type is known.
	 */
	public static final String DEFAULT_CONTENT_TYPE = EMPTY;

	/**
	 * The directory of the sources in a data path; it maps "src" to itself.
	 */
	public static final String SRC_DIR = "src";

	/**
	 * The text a replacement decoder fallback puts for bytes it cannot decode.
	 */
	public static final String replacementString = "\uFFFD";

	protected StringFormatter()
	{
	}

	// ---------------------------------------------------------------- formatting

	public static String format(String format, Object... args)
	{
		// The cast selects the NumberStyles overload; a bare null would match both the
		// NumberStyles and the Locale2 overloads.
		return format((NumberStyles) null, format, args);
	}

	public static String format(NumberStyles provider, String format, Object... args)
	{
		// This overload always writes '.' as the decimal separator.
		return format(".", format, args, true);
	}

	/**
	 * Formats with the culture's decimal separator.
	 */
	public static String format(Locale2 culture, String format, Object... args)
	{
		// A null culture, or a culture that reports no separator, falls back to '.'.
		String separator = culture == null ? null : culture.getDecimalSeparator();
		return format(separator == null ? "." : separator, format, args, true);
	}

	private static String format(String decimalSeparator, String format, Object[] args, boolean composite)
	{
		if (format == null)
		{
			throw new ArgumentNullException("format");
		}
		// A null varargs array is treated as one null argument, so "{0}" formats to "" instead of
		// failing the index check.
		if (args == null)
		{
			args = new Object[] { null };
		}
		// The capacity is only a size hint: the format length plus 16 per argument.
		StringBuilder sb = new StringBuilder(format.length() + 16 * args.length);
		int n = format.length();
		int i = 0;
		while (i < n)
		{
			char c = format.charAt(i++);
			// A lone '}' outside an item throws, while "}}" writes one '}'. For example, "a}}b"
			// gives "a}b" and "a}b" throws.
			if (c == '}')
			{
				if (i < n && format.charAt(i) == '}')
				{
					i++;
					sb.append('}');
					continue;
				}
				throw new FormatException("Input string was not in a correct format.");
			}
			if (c != '{')
			{
				sb.append(c);
				continue;
			}
			// "{{" is an escaped brace, not the start of an item.
			if (i < n && format.charAt(i) == '{')
			{
				i++;
				sb.append('{');
				continue;
			}
			// The index must be unsigned decimal digits. An item with none, such as "{}" or "{x}",
			// throws.
			int index = 0;
			int start = i;
			while (i < n && format.charAt(i) >= '0' && format.charAt(i) <= '9')
			{
				index = index * 10 + (format.charAt(i++) - '0');
			}
			if (i == start)
			{
				throw new FormatException("Input string was not in a correct format.");
			}
			while (i < n && format.charAt(i) == ' ')
			{
				i++;
			}
			int width = 0;
			boolean leftAlign = false;
			// Optional alignment ",[-]digits": a positive width pads on the left and '-' pads on
			// the right. For example, 42 with "{0,5}" gives "   42" and with "{0,-5}" gives "42
			// ".
			if (i < n && format.charAt(i) == ',')
			{
				i++;
				while (i < n && format.charAt(i) == ' ')
				{
					i++;
				}
				if (i < n && format.charAt(i) == '-')
				{
					leftAlign = true;
					i++;
				}
				start = i;
				while (i < n && format.charAt(i) >= '0' && format.charAt(i) <= '9')
				{
					width = width * 10 + (format.charAt(i++) - '0');
				}
				// A comma with no digits after it throws.
				if (i == start)
				{
					throw new FormatException("Input string was not in a correct format.");
				}
				while (i < n && format.charAt(i) == ' ')
				{
					i++;
				}
			}
			String spec = null;
			// The spec runs up to the closing '}'. Inside it, "}}" and "{{" are taken as single
			// literal braces, and a lone '{' throws.
			if (i < n && format.charAt(i) == ':')
			{
				i++;
				StringBuilder fs = new StringBuilder();
				while (true)
				{
					if (i >= n)
					{
						throw new FormatException("Input string was not in a correct format.");
					}
					char ch = format.charAt(i++);
					if (ch == '}' || ch == '{')
					{
						if (i < n && format.charAt(i) == ch)
						{
							fs.append(ch);
							i++;
							continue;
						}
						if (ch == '{')
						{
							throw new FormatException("Input string was not in a correct format.");
						}
						// Steps back so that the closing '}' is consumed by the check below.
						i--;
						break;
					}
					fs.append(ch);
				}
				spec = fs.toString();
			}
			// The item must end here. Stray text such as "{0 x}" reaches this test and throws.
			if (i >= n || format.charAt(i) != '}')
			{
				throw new FormatException("Input string was not in a correct format.");
			}
			i++;
			// An index past the argument list throws FormatException rather than an array error.
			if (index >= args.length)
			{
				throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
			}
			String text = formatValue(args[index], spec);
			// Only Number arguments get the culture separator, and every '.' in their text is
			// replaced. For example, 1.5 with ',' gives "1,5".
			if (!".".equals(decimalSeparator) && args[index] instanceof Number)
			{
				text = text.replace(".", decimalSeparator);
			}
			// When the width is shorter than the text, pad is negative and nothing is added; the
			// text is never truncated.
			int pad = width - text.length();
			if (pad > 0 && !leftAlign)
			{
				appendRepeated(sb, ' ', pad);
			}
			sb.append(text);
			if (pad > 0 && leftAlign)
			{
				appendRepeated(sb, ' ', pad);
			}
		}
		return sb.toString();
	}

	/**
	 * Appends the formatted text to a string builder of the port (StringBuilder.AppendFormat),
	 * through its append(String) method.
	 */
	public static void appendFormat(Object sb, NumberStyles provider, String format, Object... args)
	{
		if (sb == null)
		{
			throw new NullReferenceException();
		}
		String text = format(provider, format, args);
		// A java.lang.StringBuilder is appended directly. Any other type is reached by reflection
		// on a public append(String) method.
		if (sb instanceof StringBuilder)
		{
			((StringBuilder) sb).append(text);
			return;
		}
		try
		{
			sb.getClass().getMethod("append", String.class).invoke(sb, text);
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			// Exceptions thrown inside append are unwrapped: an unchecked cause is rethrown as it
			// is, and a checked cause is wrapped in InvalidOperationException.
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new InvalidOperationException(cause.getMessage(), cause);
		}
		catch (ReflectiveOperationException e)
		{
			// A missing or inaccessible append(String) method is reported as an ArgumentException
			// on sb.
			throw new ArgumentException("The builder has no append(String) method.", "sb");
		}
	}

	private static void appendRepeated(StringBuilder sb, char c, int count)
	{
		for (int k = 0; k < count; k++)
		{
			sb.append(c);
		}
	}

	/**
	 * Formats one value as .NET does for a format item: null gives "", numbers take the standard
	 * (D, X, F, N, E, G, P, R) or custom ("0.00", "#,##0") numeric format strings, booleans give
	 * "True"/"False".
	 */
	static String formatValue(Object value, String spec)
	{
		if (value == null)
		{
			return EMPTY;
		}
		// A BigDecimal with no spec prints without an exponent, so new BigDecimal("1E+3") gives
		// "1000".
		if (value instanceof BigDecimal && (spec == null || spec.length() == 0))
		{
			return ((BigDecimal) value).toPlainString();
		}
		if (value instanceof Number)
		{
			return formatNumber((Number) value, spec);
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue() ? "True" : "False";
		}
		// A char array prints its characters rather than the array's identity text.
		if (value instanceof char[])
		{
			return new String((char[]) value);
		}
		return value.toString();
	}

	private static boolean isIntegral(Number value)
	{
		// Only these five types count as integral; any other Number is formatted as a real.
		return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte
				|| value instanceof BigInteger;
	}

	/**
	 * Gives the width used to mask negative values for hex. Long, BigInteger and any other type
	 * take 64.
	 */
	private static int bitWidth(Number value)
	{
		if (value instanceof Byte)
		{
			return 8;
		}
		if (value instanceof Short)
		{
			return 16;
		}
		if (value instanceof Integer)
		{
			return 32;
		}
		return 64;
	}

	public static String formatNumber(Number value, String spec)
	{
		boolean integral = isIntegral(value);
		if (spec == null || spec.length() == 0)
		{
			// With an empty spec, integers print through toString and reals in the .NET general
			// form.
			return integral ? value.toString() : formatReal(value, -1);
		}
		char kind = spec.charAt(0);
		int precision = -1;
		// A spec is standard only when one letter is followed by at most three digits. "X2" gives
		// precision 2, while "0.00" and "X1234" go to formatCustom.
		if (spec.length() > 1)
		{
			precision = 0;
			for (int k = 1; k < spec.length(); k++)
			{
				char ch = spec.charAt(k);
				if (ch < '0' || ch > '9' || k > 3)
				{
					return formatCustom(value, spec);
				}
				precision = precision * 10 + (ch - '0');
			}
		}
		switch (kind)
		{
			case 'X':
			case 'x':
			{
				if (!integral)
				{
					throw new FormatException("Format specifier was invalid.");
				}
				// Negative values are masked to their own width so they print as that width's
				// two's complement. (byte)-1 with "X" gives "FF", and (short)-1 gives "FFFF".
				long bits = value.longValue();
				int width = bitWidth(value);
				String hex = width == 64 ? Long.toHexString(bits) : Long.toHexString(bits & ((1L << width) - 1));
				if (kind == 'X')
				{
					hex = hex.toUpperCase(Locale.ROOT);
				}
				// Precision is a minimum digit count, padded with zeros: 10 with "X4" gives
				// "000A".
				return padLeft(hex, precision, '0');
			}
			case 'D':
			case 'd':
			{
				if (!integral)
				{
					throw new FormatException("Format specifier was invalid.");
				}
				String digits = value.toString();
				// The sign is set aside so that zeros go between it and the digits: -5 with "D3"
				// gives "-005".
				boolean negative = digits.startsWith("-");
				if (negative)
				{
					digits = digits.substring(1);
				}
				digits = padLeft(digits, precision, '0');
				return negative ? "-" + digits : digits;
			}
			case 'G':
			case 'g':
			{
				// An integer with no precision or zero precision prints through toString. With a
				// precision it is rounded: 12345 with "G3" gives "1.23E+04".
				if (integral && precision <= 0)
				{
					return value.toString();
				}
				String s = integral ? formatGeneral(new BigDecimal(value.toString()), precision) : formatReal(value, precision);
				// 'g' differs from 'G' only in lowercasing the exponent letter.
				return kind == 'g' ? s.replace('E', 'e') : s;
			}
			case 'R':
			case 'r':
			{
				BigDecimal d = integral ? null : toDecimal(value);
				if (d == null || d.signum() == 0)
				{
					// Integers, zero, NaN and the infinities fall back to the default text.
					return integral ? value.toString() : formatReal(value, -1);
				}
				// All the digits that read back to the same value.
				d = d.stripTrailingZeros();
				// The precision is never below the digit count of Java's shortest text, so
				// rounding removes none of its digits. It is also at least 15 for double and 7 for
				// float.
				return formatGeneral(d, Math.max(d.precision(), value instanceof Float ? 7 : 15));
			}
			case 'F':
			case 'f':
			case 'N':
			case 'n':
			{
				BigDecimal d = toDecimal(value);
				if (d == null)
				{
					// NaN and the infinities print as "NaN" or "Infinity" whatever the specifier.
					return formatReal(value, -1);
				}
				// F and N default to 2 decimals. HALF_UP works on the magnitude, so 2.345 with
				// "F2" gives "2.35" and -2.345 gives "-2.35".
				d = d.setScale(precision < 0 ? 2 : precision, RoundingMode.HALF_UP);
				String s = d.abs().toPlainString();
				if (kind == 'N' || kind == 'n')
				{
					// With N, 1234567.891 gives "1,234,567.89".
					s = group(s);
				}
				// The sign is added after grouping, which works on the unsigned text, so no comma
				// can land next to '-'.
				return d.signum() < 0 ? "-" + s : s;
			}
			case 'P':
			case 'p':
			{
				BigDecimal d = toDecimal(value);
				if (d == null)
				{
					return formatReal(value, -1);
				}
				// The value is scaled by 100 before rounding and is always grouped. For example,
				// 0.1234 with "P1" gives "12.3 %".
				d = d.movePointRight(2).setScale(precision < 0 ? 2 : precision, RoundingMode.HALF_UP);
				String s = group(d.abs().toPlainString()) + " %";
				return d.signum() < 0 ? "-" + s : s;
			}
			case 'E':
			case 'e':
			{
				BigDecimal d = toDecimal(value);
				if (d == null)
				{
					return formatReal(value, -1);
				}
				// E keeps exactly precision + 1 significant digits, with 6 decimals by default,
				// and a three-digit exponent. For example, 1234.5 with "E2" gives "1.23E+003".
				int digits = precision < 0 ? 6 : precision;
				String s = scientific(d, digits + 1, true, 3);
				return kind == 'e' ? s.replace('E', 'e') : s;
			}
			default:
				return formatCustom(value, spec);
		}
	}

	private static String padLeft(String s, int width, char c)
	{
		// A width at or below the length returns s as it is, so a precision of -1 adds nothing.
		if (width <= s.length())
		{
			return s;
		}
		StringBuilder sb = new StringBuilder(width);
		appendRepeated(sb, c, width - s.length());
		return sb.append(s).toString();
	}

	/**
	 * Inserts a comma every three digits of the integer part, counting from the right, and copies
	 * the fraction unchanged. Input must be unsigned: "1234567.5" gives "1,234,567.5".
	 */
	private static String group(String plain)
	{
		int dot = plain.indexOf('.');
		String intPart = dot < 0 ? plain : plain.substring(0, dot);
		StringBuilder sb = new StringBuilder();
		int len = intPart.length();
		for (int k = 0; k < len; k++)
		{
			if (k > 0 && (len - k) % 3 == 0)
			{
				sb.append(',');
			}
			sb.append(intPart.charAt(k));
		}
		if (dot >= 0)
		{
			sb.append(plain.substring(dot));
		}
		return sb.toString();
	}

	/**
	 * Returns null for NaN or infinity, and callers fall back to formatReal in that case.
	 */
	private static BigDecimal toDecimal(Number value)
	{
		if (value instanceof BigDecimal)
		{
			return (BigDecimal) value;
		}
		if (isIntegral(value))
		{
			return new BigDecimal(value.toString());
		}
		double d = value.doubleValue();
		if (Double.isNaN(d) || Double.isInfinite(d))
		{
			return null;
		}
		// Reals are converted through Java's shortest text rather than their exact binary value,
		// so 0.1 becomes 0.1 and not its long binary expansion. A Float uses Float.toString, so
		// 0.1f also gives 0.1.
		return new BigDecimal(value instanceof Float ? Float.toString(value.floatValue()) : Double.toString(d));
	}

	/**
	 * A float or double as .NET writes it: 7 (float) or 15 (double) significant digits unless a
	 * precision is given, plain for exponents from -5 to below the precision and scientific
	 * ("1E+15", "1.5E-07") otherwise.
	 */
	private static String formatReal(Number value, int precision)
	{
		double d = value.doubleValue();
		if (Double.isNaN(d))
		{
			return "NaN";
		}
		if (Double.isInfinite(d))
		{
			return d > 0 ? "Infinity" : "-Infinity";
		}
		// Negative zero also prints "0", since -0.0 == 0.
		if (d == 0)
		{
			return "0";
		}
		return formatGeneral(toDecimal(value), precision > 0 ? precision : (value instanceof Float ? 7 : 15));
	}

	private static String formatGeneral(BigDecimal d, int precision)
	{
		if (d.signum() == 0)
		{
			return "0";
		}
		// The value is rounded to the precision and trailing zeros are dropped before the exponent
		// is measured. For example, 0.00001 gives "1E-05", 0.0001 gives "0.0001", and 1E15 at
		// precision 15 gives "1E+15".
		d = d.round(new MathContext(precision, RoundingMode.HALF_UP)).stripTrailingZeros();
		// precision - scale - 1 is the power of ten of the leading digit. For 123.45 it is 5 - 2 -
		// 1 = 2.
		int exponent = d.precision() - d.scale() - 1;
		if (exponent >= precision || exponent < -4)
		{
			return scientific(d, d.precision(), false, 2);
		}
		return d.toPlainString();
	}

	private static String scientific(BigDecimal d, int digits, boolean keepZeros, int expDigits)
	{
		// The exponent is measured after rounding, so a carry moves it. For example, 9.99 to two
		// digits with keepZeros gives "1.0E+001".
		BigDecimal r = d.round(new MathContext(digits, RoundingMode.HALF_UP));
		if (!keepZeros)
		{
			r = r.stripTrailingZeros();
		}
		String unscaled = r.unscaledValue().abs().toString();
		int exponent = r.precision() - r.scale() - 1;
		if (keepZeros)
		{
			// With keepZeros, the mantissa is padded to exactly the requested digit count for E;
			// the general form strips trailing zeros instead.
			while (unscaled.length() < digits)
			{
				unscaled += "0";
			}
			unscaled = unscaled.substring(0, digits);
		}
		StringBuilder sb = new StringBuilder();
		if (r.signum() < 0)
		{
			sb.append('-');
		}
		sb.append(unscaled.charAt(0));
		if (unscaled.length() > 1)
		{
			sb.append('.').append(unscaled, 1, unscaled.length());
		}
		sb.append('E').append(exponent < 0 ? '-' : '+');
		sb.append(padLeft(Integer.toString(Math.abs(exponent)), expDigits, '0'));
		return sb.toString();
	}

	private static String formatCustom(Number value, String spec)
	{
		// Each backslash becomes a single quote, DecimalFormat's quoting character, and
		// root-locale symbols give '.' and ','. Halves round up, so 2.5 with "0" gives "3".
		DecimalFormat df = new DecimalFormat(spec.replace("\\", "'"), DecimalFormatSymbols.getInstance(Locale.ROOT));
		df.setRoundingMode(RoundingMode.HALF_UP);
		BigDecimal d = toDecimal(value);
		return d == null ? formatReal(value, -1) : df.format(d);
	}

	// ---------------------------------------------------------------- emptiness and equality

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	/**
	 * True for null, empty or white-space-only text (String.IsNullOrWhiteSpace).
	 */
	public static boolean isBlank(String value)
	{
		if (value == null)
		{
			return true;
		}
		for (int k = 0; k < value.length(); k++)
		{
			if (!isWhiteSpace(value.charAt(k)))
			{
				return false;
			}
		}
		return true;
	}

	public static boolean isWhiteSpace(char c)
	{
		// Combines Java's two white-space tests and adds U+0085. No-break spaces, which only
		// isSpaceChar counts, are therefore white space too.
		return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
	}

	public static boolean areEqual(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Compares with a StringComparison code: 0 and 2 culture and invariant, 4 ordinal (case
	 * sensitive); 1, 3 and 5 the same ignoring case.
	 */
	public static boolean equals(String a, String b, short comparison)
	{
		if (a == null || b == null)
		{
			// Two nulls are equal and a single null is not. This test runs before the comparison
			// code is checked.
			return a == b;
		}
		return isIgnoreCase(comparison) ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b)
	{
		return equals(a, b, (short) 5);
	}

	private static boolean isIgnoreCase(short comparison)
	{
		if (comparison < 0 || comparison > 5)
		{
			throw new ArgumentException("The string comparison type passed in is currently not supported.", "comparisonType");
		}
		// The odd codes are the ignore-case variants, so the low bit decides: 3 ignores case and 4
		// does not.
		return (comparison & 1) != 0;
	}

	/**
	 * Shared by all callers; compare locks it because setStrength changes it on every call.
	 */
	private static final Collator COLLATOR = Collator.getInstance(Locale.ROOT);

	/**
	 * Culture-aware comparison (String.Compare): null sorts first.
	 */
	public static int compare(String a, String b)
	{
		return compare(a, b, false);
	}

	public static int compare(String a, String b, boolean ignoreCase)
	{
		if (a == null || b == null)
		{
			// Null sorts before any string, and two nulls are equal.
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		synchronized (COLLATOR)
		{
			// SECONDARY ignores case but keeps accents; TERTIARY also tells case apart.
			COLLATOR.setStrength(ignoreCase ? Collator.SECONDARY : Collator.TERTIARY);
			int r = COLLATOR.compare(a, b);
			// The result is reduced to -1, 0 or 1.
			return r < 0 ? -1 : (r > 0 ? 1 : 0);
		}
	}

	public static int compare(String a, String b, boolean ignoreCase, Locale2 culture)
	{
		return compare(a, b, ignoreCase);
	}

	/**
	 * Ordinal comparison by UTF-16 code units (String.CompareOrdinal).
	 */
	public static int compareStrings(String a, String b)
	{
		if (a == null || b == null)
		{
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		// Returns the code-unit difference, not just its sign: "a" against "c" gives -2.
		return a.compareTo(b);
	}

	// ---------------------------------------------------------------- joining

	/**
	 * String.Concat: null parts count as empty.
	 */
	public static String concat(Object... parts)
	{
		// A null array gives "" and null elements are skipped. Each element goes through
		// formatValue, so a Boolean prints as "True" and a double in .NET form.
		if (parts == null)
		{
			return EMPTY;
		}
		StringBuilder sb = new StringBuilder();
		for (Object part : parts)
		{
			if (part != null)
			{
				sb.append(formatValue(part, null));
			}
		}
		return sb.toString();
	}

	public static String concatStrings(String... parts)
	{
		// The cast passes the array itself as the varargs array instead of as a single element.
		return concat((Object[]) parts);
	}

	public static String join(String separator, String[] values)
	{
		if (values == null)
		{
			throw new ArgumentNullException("value");
		}
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < values.length; k++)
		{
			// A null separator joins with nothing, and null elements leave empty slots. join(",",
			// {"a", null, "b"}) gives "a,,b".
			if (k > 0 && separator != null)
			{
				sb.append(separator);
			}
			if (values[k] != null)
			{
				sb.append(values[k]);
			}
		}
		return sb.toString();
	}

	public static String repeat(char c, int count)
	{
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count");
		}
		StringBuilder sb = new StringBuilder(count);
		appendRepeated(sb, c, count);
		return sb.toString();
	}

	/**
	 * Pads on the right with spaces up to the width (String.PadRight).
	 */
	public static String pad(String value, int totalWidth)
	{
		if (totalWidth < 0)
		{
			throw new ArgumentOutOfRangeException("totalWidth");
		}
		StringBuilder sb = new StringBuilder(value);
		// When the width is at or below the length, the count is zero or negative and
		// appendRepeated adds nothing.
		appendRepeated(sb, ' ', totalWidth - value.length());
		return sb.toString();
	}

	// ---------------------------------------------------------------- searching

	public static boolean contains(String s, String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// An empty value is found in any string.
		return s.indexOf(value) >= 0;
	}

	public static int indexOf(String s, char c)
	{
		return s.indexOf(c);
	}

	public static int indexOf(String s, char c, int startIndex)
	{
		// A startIndex equal to the length is accepted and gives -1 instead of throwing.
		checkStart(s, startIndex);
		return s.indexOf(c, startIndex);
	}

	public static int indexOf(String s, String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		return s.indexOf(value);
	}

	public static int indexOf(String s, String value, short comparison)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (isIgnoreCase(comparison))
		{
			// Tries each start position with regionMatches. A value longer than s never enters the
			// loop and gives -1; an empty value gives 0.
			for (int k = 0; k <= s.length() - value.length(); k++)
			{
				if (s.regionMatches(true, k, value, 0, value.length()))
				{
					return k;
				}
			}
			return -1;
		}
		return s.indexOf(value);
	}

	public static int lastIndexOf(String s, char c)
	{
		return s.lastIndexOf(c);
	}

	public static int lastIndexOf(String s, String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		return s.lastIndexOf(value);
	}

	public static int lastIndexOf(String s, String value, short comparison)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (isIgnoreCase(comparison))
		{
			// Scans backwards from the last position where value still fits. An empty value gives
			// s.length().
			for (int k = s.length() - value.length(); k >= 0; k--)
			{
				if (s.regionMatches(true, k, value, 0, value.length()))
				{
					return k;
				}
			}
			return -1;
		}
		return s.lastIndexOf(value);
	}

	public static int indexOfAny(String s, char[] anyOf)
	{
		return indexOfAny(s, anyOf, 0);
	}

	public static int indexOfAny(String s, char[] anyOf, int startIndex)
	{
		if (anyOf == null)
		{
			throw new ArgumentNullException("anyOf");
		}
		checkStart(s, startIndex);
		// Linear scan with a linear membership test, so the cost is the length of s times the size
		// of anyOf.
		for (int k = startIndex; k < s.length(); k++)
		{
			if (contains(anyOf, s.charAt(k)))
			{
				return k;
			}
		}
		return -1;
	}

	public static int lastIndexOfAny(String s, char[] anyOf)
	{
		if (anyOf == null)
		{
			throw new ArgumentNullException("anyOf");
		}
		for (int k = s.length() - 1; k >= 0; k--)
		{
			if (contains(anyOf, s.charAt(k)))
			{
				return k;
			}
		}
		return -1;
	}

	/**
	 * The text before the first of the given characters, or the whole text when none occurs.
	 */
	public static String beforeAny(String s, char[] anyOf)
	{
		int index = indexOfAny(s, anyOf);
		// For example, beforeAny("a.b;c", {'.', ';'}) gives "a".
		return index < 0 ? s : s.substring(0, index);
	}

	public static boolean startsWith(String s, String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		return s.startsWith(value);
	}

	public static boolean endsWith(String s, String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		return s.endsWith(value);
	}

	public static boolean endsWith(String s, String value, short comparison)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length() > s.length())
		{
			return false;
		}
		// Compares the tail of s with value, folding case for odd comparison codes.
		return s.regionMatches(isIgnoreCase(comparison), s.length() - value.length(), value, 0, value.length());
	}

	private static boolean contains(char[] chars, char c)
	{
		for (char x : chars)
		{
			if (x == c)
			{
				return true;
			}
		}
		return false;
	}

	private static void checkStart(String s, int startIndex)
	{
		// A startIndex equal to the length is allowed and stands for the empty tail.
		if (startIndex < 0 || startIndex > s.length())
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
	}

	// ---------------------------------------------------------------- parts

	public static String substring(String s, int startIndex)
	{
		checkStart(s, startIndex);
		return s.substring(startIndex);
	}

	public static String substring(String s, int startIndex, int length)
	{
		if (startIndex < 0 || startIndex > s.length())
		{
			throw new ArgumentOutOfRangeException("startIndex", "StartIndex cannot be less than zero.");
		}
		// Written as a subtraction so that startIndex + length cannot overflow; a length that
		// reaches exactly to the end is accepted.
		if (length < 0 || startIndex > s.length() - length)
		{
			throw new ArgumentOutOfRangeException("length", "Index and length must refer to a location within the string.");
		}
		return s.substring(startIndex, startIndex + length);
	}

	public static String insert(String s, int startIndex, String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		checkStart(s, startIndex);
		return s.substring(0, startIndex) + value + s.substring(startIndex);
	}

	public static String remove(String s, int startIndex, int count)
	{
		// Called only for its range checks; the returned text is discarded.
		substring(s, startIndex, count);
		return s.substring(0, startIndex) + s.substring(startIndex + count);
	}

	public static String replace(String s, String oldValue, String newValue)
	{
		if (oldValue == null)
		{
			throw new ArgumentNullException("oldValue");
		}
		// Rejected because Java's replace with an empty target inserts newValue between every
		// character.
		if (oldValue.length() == 0)
		{
			throw new ArgumentException("String cannot be of zero length.", "oldValue");
		}
		// A null newValue deletes each occurrence: replace("a-b-c", "-", null) gives "abc".
		return s.replace(oldValue, newValue == null ? EMPTY : newValue);
	}

	public static String replace(String s, char oldChar, char newChar)
	{
		return s.replace(oldChar, newChar);
	}

	/**
	 * String.Split on single characters: empty entries are kept; no separators split at white
	 * space.
	 */
	public static String[] split(String s, char... separators)
	{
		List<String> parts = new ArrayList<String>();
		int start = 0;
		for (int k = 0; k < s.length(); k++)
		{
			char c = s.charAt(k);
			boolean match = (separators == null || separators.length == 0) ? isWhiteSpace(c) : contains(separators, c);
			if (match)
			{
				parts.add(s.substring(start, k));
				start = k + 1;
			}
		}
		// Each separator closes a part, and the text after the last separator is always added. So
		// "a,,b" gives {"a", "", "b"}, "a," gives {"a", ""}, and "" gives {""}.
		parts.add(s.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * String.Split with StringSplitOptions: option 1 (RemoveEmptyEntries) drops the empty parts.
	 */
	public static String[] splitWithOptions(String s, char[] separators, short options)
	{
		String[] parts = split(s, separators);
		// Only the low bit of options is read.
		if ((options & 1) == 0)
			return parts;
		List<String> kept = new ArrayList<String>();
		for (String part : parts)
			if (part.length() > 0)
				kept.add(part);
		return kept.toArray(new String[kept.size()]);
	}

	// ---------------------------------------------------------------- trimming

	/**
	 * String.Trim: with no characters given, white space is trimmed.
	 */
	public static String trim(String s, char... trimChars)
	{
		return trim(s, trimChars, true, true);
	}

	public static String trimStart(String s, char... trimChars)
	{
		return trim(s, trimChars, true, false);
	}

	public static String trimEnd(String s, char... trimChars)
	{
		return trim(s, trimChars, false, true);
	}

	private static String trim(String s, char[] trimChars, boolean start, boolean end)
	{
		boolean space = trimChars == null || trimChars.length == 0;
		int first = 0;
		int last = s.length() - 1;
		if (start)
		{
			while (first <= last && (space ? isWhiteSpace(s.charAt(first)) : contains(trimChars, s.charAt(first))))
			{
				first++;
			}
		}
		if (end)
		{
			while (last >= first && (space ? isWhiteSpace(s.charAt(last)) : contains(trimChars, s.charAt(last))))
			{
				last--;
			}
		}
		// first and last move inward and stop at each other, so a string that is trimmed entirely
		// gives "" through an empty substring.
		return s.substring(first, last + 1);
	}

	// ---------------------------------------------------------------- case and characters

	public static String toLower(String s, Locale2 culture)
	{
		// A null culture lowercases with the root locale.
		return s.toLowerCase(culture == null ? Locale.ROOT : culture.getLocale());
	}

	public static String toLowerCase(String s)
	{
		// Uses the JVM default locale, so the result can vary with the machine's locale settings.
		return s.toLowerCase();
	}

	public static String toLowerInvariant(String s)
	{
		return s.toLowerCase(Locale.ROOT);
	}

	public static String toUpperCase(String s)
	{
		return s.toUpperCase();
	}

	public static String toUpperInvariant(String s)
	{
		return s.toUpperCase(Locale.ROOT);
	}

	public static char[] toCharArray(String s)
	{
		return s.toCharArray();
	}

	public static String fromChars(char[] chars)
	{
		// A null array gives "" rather than throwing.
		return chars == null ? EMPTY : new String(chars);
	}

	public static String fromChars(char[] chars, int startIndex, int length)
	{
		if (chars == null)
		{
			throw new ArgumentNullException("value");
		}
		// Written as a subtraction so that startIndex + length cannot overflow.
		if (startIndex < 0 || length < 0 || startIndex > chars.length - length)
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		return new String(chars, startIndex, length);
	}

	/**
	 * String.CopyTo: copies count characters from sourceIndex of s into destination.
	 */
	public static void copyChars(String s, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		if (destination == null)
		{
			throw new ArgumentNullException("destination");
		}
		// Each bound is tested by subtraction so that no sum overflows. A count of 0 copies
		// nothing, even at the very end of either array.
		if (count < 0 || sourceIndex < 0 || destinationIndex < 0 || count > s.length() - sourceIndex
				|| destinationIndex > destination.length - count)
		{
			throw new ArgumentOutOfRangeException("count");
		}
		s.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}
}
