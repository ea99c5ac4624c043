/*
 * A coordinate or length stored as expression text and evaluated against a Style when needed.
 * Empty input is stored as "0". Doubles are stored in their formatted text form.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.expressions.ExpressionEvaluator;
import com.aspose.page.internal.expressions.Style;
import com.aspose.page.internal.font3.NumberFormatter;

public class NumericValue
{
	private final String text;

	public NumericValue(double d)
	{
		this.text = NumberFormatter.format(d);
	}

	/**
	 * Point2 relies on this fallback, so an empty coordinate string evaluates to zero.
	 */
	public NumericValue(String s)
	{
		if (!CommonUtils.isNotEmpty(s))
		{
			this.text = "0";
		}
		else
		{
			this.text = s;
		}
	}

	public double evaluate(Style style)
	{
		return ExpressionEvaluator.evaluate(this.text, style);
	}

	public String getText()
	{
		return text;
	}
}
