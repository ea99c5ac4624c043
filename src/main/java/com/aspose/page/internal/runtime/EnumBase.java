package com.aspose.page.internal.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of the port's enums: classes of int (or long) constants that register their names
 * and values in a static block, so values can be printed (Enum.ToString) and parsed
 * (Enum.Parse). A class marked with {@link Flags} prints a combined value as its names joined by
 * ", ".
 */
public abstract class EnumBase
{
	private static final Map<Class<?>, EnumRegistration> REGISTRY = new ConcurrentHashMap<Class<?>, EnumRegistration>();

	protected EnumBase()
	{
	}

	public static void register(EnumRegistration registration)
	{
		REGISTRY.put(registration.getEnumType(), registration);
	}

	private static EnumRegistration lookup(Class<?> enumType)
	{
		if (enumType == null)
		{
			throw new ArgumentNullException("enumType");
		}
		EnumRegistration registration = REGISTRY.get(enumType);
		if (registration == null)
		{
			try
			{
				// Runs the static block that registers the names.
				Class.forName(enumType.getName(), true, enumType.getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				// Not loadable by name: nothing more can register it.
			}
			registration = REGISTRY.get(enumType);
		}
		if (registration == null)
		{
			throw new ArgumentException("Type provided must be an Enum.", "enumType");
		}
		return registration;
	}

	/**
	 * The text of the value as Enum.ToString gives it: the name of the value; for a Flags enum
	 * the names of its parts joined by ", "; otherwise the number.
	 */
	public static String getName(Class<?> enumType, long value)
	{
		EnumRegistration registration = lookup(enumType);
		String name = registration.nameOf(value);
		if (name != null)
		{
			return name;
		}
		if (enumType.isAnnotationPresent(Flags.class))
		{
			String flags = registration.flagNames(value);
			if (flags != null)
			{
				return flags;
			}
		}
		return Long.toString(value);
	}

	public static String getName(TypeInfo enumType, long value)
	{
		return getName(enumType.getUnderlyingClass(), value);
	}

	public static long parse(Class<?> enumType, String value)
	{
		return parse(enumType, value, false);
	}

	public static long parse(TypeInfo enumType, String value)
	{
		return parse(enumType.getUnderlyingClass(), value, false);
	}

	public static long parse(TypeInfo enumType, String value, boolean ignoreCase)
	{
		return parse(enumType.getUnderlyingClass(), value, ignoreCase);
	}

	/**
	 * Enum.Parse: a name, a number, or names and numbers separated by commas, whose values are
	 * combined with OR.
	 */
	public static long parse(Class<?> enumType, String value, boolean ignoreCase)
	{
		EnumRegistration registration = lookup(enumType);
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		String text = value.trim();
		if (text.length() == 0)
		{
			throw new ArgumentException("Must specify valid information for parsing in the string.", "value");
		}
		char first = text.charAt(0);
		if (Character.isDigit(first) || first == '-' || first == '+')
		{
			try
			{
				return Long.parseLong(first == '+' ? text.substring(1) : text);
			}
			catch (NumberFormatException e)
			{
				// Not a number: read as names below.
			}
		}
		long result = 0;
		for (String part : text.split(","))
		{
			String name = part.trim();
			Long v = registration.valueOf(name, ignoreCase);
			if (v == null && name.length() > 0)
			{
				char c = name.charAt(0);
				if (Character.isDigit(c) || c == '-' || c == '+')
				{
					try
					{
						v = Long.valueOf(Long.parseLong(c == '+' ? name.substring(1) : name));
					}
					catch (NumberFormatException e)
					{
						// Not a number: reported as not found below.
					}
				}
			}
			if (v == null)
			{
				throw new ArgumentException("Requested value '" + name + "' was not found.");
			}
			result |= v.longValue();
		}
		return result;
	}

	public static boolean isDefined(Class<?> enumType, long value)
	{
		return lookup(enumType).nameOf(value) != null;
	}

	/**
	 * The names and values of one enum class, added in declaration order by the instance
	 * initializer of an anonymous subclass.
	 */
	public static class EnumRegistration
	{
		private final Class<?> enumType;

		private final Class<?> underlyingType;

		private final Map<String, Long> values = new LinkedHashMap<String, Long>();

		public EnumRegistration(Class<?> enumType, Class<?> underlyingType)
		{
			this.enumType = enumType;
			this.underlyingType = underlyingType;
		}

		public Class<?> getEnumType()
		{
			return enumType;
		}

		public Class<?> getUnderlyingType()
		{
			return underlyingType;
		}

		public void addConstant(String name, long value)
		{
			values.put(name, Long.valueOf(value));
		}

		public String[] getNames()
		{
			return values.keySet().toArray(new String[values.size()]);
		}

		String nameOf(long value)
		{
			for (Map.Entry<String, Long> e : values.entrySet())
			{
				if (e.getValue().longValue() == value)
				{
					return e.getKey();
				}
			}
			return null;
		}

		Long valueOf(String name, boolean ignoreCase)
		{
			Long v = values.get(name);
			if (v == null && ignoreCase)
			{
				for (Map.Entry<String, Long> e : values.entrySet())
				{
					if (e.getKey().equalsIgnoreCase(name))
					{
						return e.getValue();
					}
				}
			}
			return v;
		}

		/**
		 * The names whose bits make up the value, the largest first as .NET lists them in
		 * reverse; null when some bits have no name.
		 */
		String flagNames(long value)
		{
			List<String> names = new ArrayList<String>();
			long rest = value;
			List<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>(values.entrySet());
			for (int i = entries.size() - 1; i >= 0; i--)
			{
				long v = entries.get(i).getValue().longValue();
				if (v != 0 && (rest & v) == v)
				{
					names.add(0, entries.get(i).getKey());
					rest &= ~v;
				}
			}
			if (rest != 0 || names.isEmpty())
			{
				return null;
			}
			StringBuilder sb = new StringBuilder();
			for (String n : names)
			{
				if (sb.length() > 0)
				{
					sb.append(", ");
				}
				sb.append(n);
			}
			return sb.toString();
		}
	}

	/**
	 * A registration of an enum's names and values; the same as EnumRegistration.
	 */
	public static class RegistrationEntry extends EnumRegistration
	{
		public RegistrationEntry(Class<?> enumType, Class<?> underlyingType)
		{
			super(enumType, underlyingType);
		}
	}

	/**
	 * A registration of an enum's constants; the same as EnumRegistration.
	 */
	public static class SimpleEnum extends EnumRegistration
	{
		public SimpleEnum(Class<?> enumType, Class<?> underlyingType)
		{
			super(enumType, underlyingType);
		}
	}
}
