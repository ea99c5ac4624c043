package com.aspose.page.internal.runtime;

import java.math.BigDecimal;

/**
 * A decimal number (System.Decimal) as the console prints it.
 */
public final class PrintValue
{
	private final BigDecimal value;

	public PrintValue(BigDecimal value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		this.value = value;
	}

	public BigDecimal getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return value.toPlainString();
	}
}
