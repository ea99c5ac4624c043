/*
 * Converts between zero-based column numbers and letter names, where "A" is 0, "Z" is 25 and "AA"
 * is 26, and tests a char against a fixed set of Thai mark code points; columnIndex and columnName
 * invert each other.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.runtime.CharCaseHelper;

public class ColumnLetters
{
	private static final int ASCII_A = 'A';

	private static final int ALPHABET_SIZE = 26;

	/**
	 * Checks for Thai combining vowel and tone marks.
	 */
	public static boolean isThaiChar(char ch)
	{
		int value = ch;

		if ((value >= 3636 && value <= 3639) || (value == 3633) || (value == 3655))
		{
			return true;
		}

		if (value >= 3656 && value <= 3660)
		{
			return true;
		}

		if (value >= 3640 && value <= 3641)
		{
			return true;
		}

		return false;
	}

	/**
	 * Reads the name from its last letter backward, weighting each by a growing power of 26; in a
	 * multi-letter name every letter but the last counts one extra, since letters have no zero.
	 * "AB" gives 1 for 'B' plus (0+1)*26 for 'A', so 27.
	 */
	public static int columnIndex(String name)
	{
		int multiplier = 1;
		int index = 0;

		for (int i = 0; i < name.length(); i++)
		{
			int power = name.length() - i - 1;
			int letter = CharCaseHelper.toUpperCase(name.charAt(power)) - ASCII_A;
			int correction = name.length() == 1 ? 0 : (i == 0 ? 0 : 1);
			index += (letter + correction) * multiplier;
			multiplier *= ALPHABET_SIZE;
		}

		return index;
	}

	public static String columnName(int index)
	{
		CharStringBuilder buffer = new CharStringBuilder();

		// Below 26 a single letter is enough and the loop is not needed.
		if (index < 26)
		{
			buffer.append((char) (index + ASCII_A));
		}
		else
		{
			do
			{
				// Each remaining quotient is shifted down one before the next letter, as letters
				// have no zero; 27 gives 'B', then 'A'.
				int correction = 1;

				buffer.append((char) (index % 26 + ASCII_A));
				index = index / 26 - correction;

			} while (index >= 0);
		}

		// The loop emits the last letter first, so the buffer is reversed.
		return reverse(buffer.toString());
	}

	private static String reverse(String str)
	{
		CharStringBuilder buffer = new CharStringBuilder();

		for (int i = str.length() - 1; i >= 0; i--)
		{
			buffer.append(str.charAt(i));
		}

		return buffer.toString();
	}
}
