package com.aspose.page.internal.text;

/**
 * Builds a string piece by piece, like a .NET StringBuilder.
 */
public class TextBuilder
{
	private final StringBuilder text = new StringBuilder();

	public TextBuilder append(String value)
	{
		this.text.append(value);
		return this;
	}

	public TextBuilder append(char value)
	{
		this.text.append(value);
		return this;
	}

	/**
	 * Appends the decimal digits of the number, with a leading '-' when it is negative.
	 */
	public TextBuilder appendNumber(int value)
	{
		this.text.append(value);
		return this;
	}

	@Override
	public String toString()
	{
		return this.text.toString();
	}
}
