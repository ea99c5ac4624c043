package com.aspose.page.internal.runtime;

import java.security.SecureRandom;

/**
 * A 128-bit globally unique identifier (System.Guid), held as its 16 bytes in .NET order: a
 * little-endian int, two little-endian shorts and 8 bytes.
 */
public final class NonceGenerator
{
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Guid.Empty, all zero.
	 */
	public static final NonceGenerator EMPTY = new NonceGenerator();

	public static final NonceGenerator DEFAULT = EMPTY;

	public static final NonceGenerator defaultInstance = EMPTY;

	private final byte[] bytes = new byte[16];

	public NonceGenerator()
	{
	}

	public NonceGenerator(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("b");
		}
		if (value.length != 16)
		{
			throw new ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
		}
		System.arraycopy(value, 0, bytes, 0, 16);
	}

	/**
	 * Parses the text of an identifier (new Guid(string)): 32 hex digits, optionally with hyphens
	 * and in braces or parentheses.
	 */
	public NonceGenerator(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("g");
		}
		String t = text.trim();
		if (t.length() > 1 && (t.charAt(0) == '{' && t.charAt(t.length() - 1) == '}'
				|| t.charAt(0) == '(' && t.charAt(t.length() - 1) == ')'))
		{
			t = t.substring(1, t.length() - 1);
		}
		if (t.length() == 36 && (t.charAt(8) != '-' || t.charAt(13) != '-' || t.charAt(18) != '-' || t.charAt(23) != '-'))
		{
			throw new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
		}
		String digits = t.length() == 36 ? t.replace("-", "") : t;
		if (digits.length() != 32 || !digits.matches("[0-9a-fA-F]{32}"))
		{
			throw new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
		}
		int[] order = {3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15};
		for (int k = 0; k < 16; k++)
		{
			bytes[order[k]] = (byte) Integer.parseInt(digits.substring(2 * k, 2 * k + 2), 16);
		}
	}

	/**
	 * A new random identifier of version 4 (Guid.NewGuid).
	 */
	public static NonceGenerator newId()
	{
		byte[] b = new byte[16];
		RANDOM.nextBytes(b);
		b[7] = (byte) ((b[7] & 0x0F) | 0x40);
		b[8] = (byte) ((b[8] & 0x3F) | 0x80);
		return new NonceGenerator(b);
	}

	/**
	 * A copy of this identifier.
	 */
	public NonceGenerator create()
	{
		return new NonceGenerator(bytes);
	}

	public void copyTo(NonceGenerator target)
	{
		System.arraycopy(bytes, 0, target.bytes, 0, 16);
	}

	public byte[] toByteArray()
	{
		return bytes.clone();
	}

	/**
	 * The text of the identifier in a .NET format: "N" 32 digits, "D" (or empty) with hyphens,
	 * "B" in braces, "P" in parentheses.
	 */
	public String generate(String format)
	{
		String f = format == null || format.length() == 0 ? "D" : format.toUpperCase();
		StringBuilder sb = new StringBuilder(38);
		int[] order = {3, 2, 1, 0, -1, 5, 4, -1, 7, 6, -1, 8, 9, -1, 10, 11, 12, 13, 14, 15};
		for (int i : order)
		{
			if (i < 0)
			{
				if (!f.equals("N"))
				{
					sb.append('-');
				}
				continue;
			}
			sb.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
		}
		if (f.equals("B"))
		{
			return "{" + sb + "}";
		}
		if (f.equals("P"))
		{
			return "(" + sb + ")";
		}
		if (!f.equals("N") && !f.equals("D"))
		{
			throw new FormatException("Format String can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\", \"b\", \"X\" or \"x\".");
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return generate("D");
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof NonceGenerator && java.util.Arrays.equals(bytes, ((NonceGenerator) obj).bytes);
	}

	@Override
	public int hashCode()
	{
		return java.util.Arrays.hashCode(bytes);
	}
}
