package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date and time (System.DateTime), held as 100-nanosecond ticks since 0001-01-01 in the
 * proleptic Gregorian calendar, without a time zone. It formats with .NET-style custom patterns
 * ("yyyy-MM-dd HH:mm:ss").
 */
public final class DateFormatter implements Comparable<DateFormatter>
{
	private static final long TICKS_PER_MILLISECOND = 10000L;

	private static final long TICKS_PER_DAY = 864000000000L;

	/**
	 * Ticks of 1970-01-01, the start of Java time.
	 */
	private static final long UNIX_EPOCH_TICKS = 621355968000000000L;

	private static final long MAX_TICKS = 3155378975999999999L;

	/**
	 * DateTime.MinValue.
	 */
	public static final DateFormatter EMPTY = new DateFormatter(0L);

	public static final DateFormatter DEFAULT = EMPTY;

	private long ticks;

	public DateFormatter()
	{
		this(0L);
	}

	public DateFormatter(long ticks)
	{
		if (ticks < 0 || ticks > MAX_TICKS)
		{
			throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
		}
		this.ticks = ticks;
	}

	public DateFormatter(int year, int month, int day)
	{
		this(year, month, day, 0, 0, 0, 0);
	}

	public DateFormatter(int year, int month, int day, int hour, int minute, int second)
	{
		this(year, month, day, hour, minute, second, 0);
	}

	public DateFormatter(int year, int month, int day, int hour, int minute, int second, int millisecond)
	{
		if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month))
		{
			throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
		}
		if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59 || millisecond < 0
				|| millisecond > 999)
		{
			throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
		}
		long days = daysBefore(year, month) + day - 1;
		this.ticks = days * TICKS_PER_DAY + ((hour * 3600L + minute * 60L + second) * 1000L + millisecond) * TICKS_PER_MILLISECOND;
	}

	private static boolean isLeapYear(int year)
	{
		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
	}

	private static int daysInMonth(int year, int month)
	{
		switch (month)
		{
			case 2:
				return isLeapYear(year) ? 29 : 28;
			case 4:
			case 6:
			case 9:
			case 11:
				return 30;
			default:
				return 31;
		}
	}

	/**
	 * Days from 0001-01-01 to the first day of the month.
	 */
	private static long daysBefore(int year, int month)
	{
		long y = year - 1;
		long days = y * 365 + y / 4 - y / 100 + y / 400;
		for (int m = 1; m < month; m++)
		{
			days += daysInMonth(year, m);
		}
		return days;
	}

	// ---------------------------------------------------------------- current time and conversions

	public static DateFormatter now()
	{
		Calendar c = Calendar.getInstance();
		long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
		return new DateFormatter(UNIX_EPOCH_TICKS + local * TICKS_PER_MILLISECOND);
	}

	public static String currentTimestamp()
	{
		return now().toString();
	}

	/**
	 * 1970-01-01 00:00:00.
	 */
	public static DateFormatter epoch()
	{
		return new DateFormatter(UNIX_EPOCH_TICKS);
	}

	/**
	 * The Java date's instant read in UTC.
	 */
	public static DateFormatter fromDate(Date date)
	{
		return new DateFormatter(UNIX_EPOCH_TICKS + date.getTime() * TICKS_PER_MILLISECOND);
	}

	/**
	 * The Java date of the same wall-clock time read in UTC.
	 */
	public static Date toDate(DateFormatter value)
	{
		return new Date(Math.floorDiv(value.ticks - UNIX_EPOCH_TICKS, TICKS_PER_MILLISECOND));
	}

	/**
	 * The interval from b to a.
	 */
	public static TimeSpan subtract(DateFormatter a, DateFormatter b)
	{
		return new TimeSpan(a.ticks - b.ticks);
	}

	public DateFormatter copy()
	{
		return new DateFormatter(ticks);
	}

	public void cloneTo(DateFormatter target)
	{
		target.ticks = ticks;
	}

	/**
	 * Copies this value into the target, as cloneTo does.
	 */
	public void copyTo(DateFormatter target)
	{
		target.ticks = ticks;
	}

	/**
	 * The date part, at midnight (DateTime.Date).
	 */
	public DateFormatter getDate()
	{
		return new DateFormatter(ticks - ticks % TICKS_PER_DAY);
	}

	/**
	 * The value as ISO 8601 text, "yyyy-MM-ddTHH:mm:ss".
	 */
	public String toIso8601()
	{
		return format("yyyy-MM-dd'T'HH:mm:ss");
	}

	public DateFormatter addMilliseconds(double value)
	{
		return new DateFormatter(ticks + (long) (value * TICKS_PER_MILLISECOND));
	}

	public DateFormatter addSeconds(double value)
	{
		return addMilliseconds(value * 1000);
	}

	public DateFormatter addDays(double value)
	{
		return addMilliseconds(value * 86400000);
	}

	// ---------------------------------------------------------------- parts

	public long getTicks()
	{
		return ticks;
	}

	private Calendar calendar()
	{
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.ROOT);
		c.setGregorianChange(new Date(Long.MIN_VALUE));
		c.setTime(toDate(this));
		return c;
	}

	public int getYear()
	{
		return calendar().get(Calendar.YEAR);
	}

	public int getMonth()
	{
		return calendar().get(Calendar.MONTH) + 1;
	}

	public int getDay()
	{
		return calendar().get(Calendar.DAY_OF_MONTH);
	}

	public int getHour()
	{
		return (int) (ticks % TICKS_PER_DAY / (3600000L * TICKS_PER_MILLISECOND));
	}

	public int getMinute()
	{
		return (int) (ticks % TICKS_PER_DAY / (60000L * TICKS_PER_MILLISECOND) % 60);
	}

	public int getSecond()
	{
		return (int) (ticks % TICKS_PER_DAY / (1000L * TICKS_PER_MILLISECOND) % 60);
	}

	public int getMillisecond()
	{
		return (int) (ticks % TICKS_PER_DAY / TICKS_PER_MILLISECOND % 1000);
	}

	// ---------------------------------------------------------------- formatting and parsing

	/**
	 * Formats with a custom pattern of y, M, d, H, h, m, s, f and t letters.
	 */
	public String format(String pattern)
	{
		return format(pattern, null);
	}

	public String format(String pattern, Locale2 culture)
	{
		// The standard format "G" is the culture's short date with its long time.
		DateFormat f = "G".equals(pattern)
				? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, culture == null ? Locale.US : culture.getLocale())
				: new SimpleDateFormat(toJavaPattern(pattern), Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		f.setCalendar(prolepticCalendar());
		return f.format(toDate(this));
	}

	/** A UTC calendar that is Gregorian for every date, before the 1582 reform too. */
	private static GregorianCalendar prolepticCalendar()
	{
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.US);
		c.setGregorianChange(new Date(Long.MIN_VALUE));
		return c;
	}

	private static String toJavaPattern(String pattern)
	{
		return pattern.replace('f', 'S').replace("tt", "a").replace('t', 'a').replace('\\', '\'');
	}

	/**
	 * Parses text of exactly the given pattern; failure throws FormatException.
	 */
	public static DateFormatter parseExact(String s, String pattern, Locale2 culture)
	{
		if (s == null || pattern == null)
		{
			throw new ArgumentNullException(s == null ? "s" : "format");
		}
		SimpleDateFormat f = new SimpleDateFormat(toJavaPattern(pattern), Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		f.setCalendar(prolepticCalendar());
		f.setLenient(false);
		try
		{
			return fromDate(f.parse(s));
		}
		catch (ParseException e)
		{
			throw new FormatException("String was not recognized as a valid DateTime.");
		}
	}

	private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
			"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "yyyy-MM", "yyyy"};

	/**
	 * The patterns write the year with four digits, which SimpleDateFormat does not hold to: it
	 * reads "1" or "42" as a year.
	 */
	private static final String FOUR_DIGIT_YEAR = "(\\d{1,2}/\\d{1,2}/)?\\d{4}(\\D.*)?";

	/**
	 * Reads a date in ISO 8601 or invariant form, with a four-digit year and within the DateTime
	 * range, into result[0] and returns true; otherwise puts DateTime.MinValue and returns false.
	 */
	public static boolean tryParse(String s, Locale2 culture, int styles, DateFormatter[] result)
	{
		if (s != null)
		{
			String text = s.trim().replace("Z", "+00:00");
			for (String pattern : PARSE_PATTERNS)
			{
				SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
				f.setTimeZone(TimeZone.getTimeZone("UTC"));
				f.setCalendar(prolepticCalendar());
				f.setLenient(false);
				java.text.ParsePosition pos = new java.text.ParsePosition(0);
				Date d = f.parse(text, pos);
				long ticks = d == null ? -1 : UNIX_EPOCH_TICKS + d.getTime() * TICKS_PER_MILLISECOND;
				if (ticks >= 0 && ticks <= MAX_TICKS && pos.getIndex() == text.length() && text.matches(FOUR_DIGIT_YEAR))
				{
					result[0] = new DateFormatter(ticks);
					return true;
				}
			}
		}
		result[0] = EMPTY;
		return false;
	}

	/**
	 * The invariant form "MM/dd/yyyy HH:mm:ss".
	 */
	@Override
	public String toString()
	{
		return format("MM/dd/yyyy HH:mm:ss");
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof DateFormatter && ((DateFormatter) obj).ticks == ticks;
	}

	@Override
	public int hashCode()
	{
		return (int) (ticks ^ (ticks >>> 32));
	}

	public int compareTo(DateFormatter other)
	{
		return Long.compare(ticks, other.ticks);
	}
}
