/*
 * Holds an expression as text and evaluates it on demand against a Style through
 * ExpressionEvaluator. It is re-evaluated on each call, so the result follows whatever the style
 * supplies at that time. The double constructor stores the number formatted as text. The string
 * constructor substitutes "0" for input that CommonUtils.isNotEmpty rejects, so evaluation always
 * has text to parse.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.expressions.ExpressionEvaluator;
import com.aspose.page.internal.expressions.Style;
import com.aspose.page.internal.font3.NumberFormatter;

public class ExpressionValue
{
	private final String text;

	public ExpressionValue(double d)
	{
		this.text = NumberFormatter.format(d);
	}

	/**
	 * An empty string becomes "0" rather than text the evaluator would have to handle.
	 */
	public ExpressionValue(String s)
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

	/**
	 * This returns the evaluated value after UnitConverter.angleUnitsToRadians. EllipseSegment
	 * reads its start and end angles through this method.
	 */
	public double evaluateRadians(Style style)
	{
		return UnitConverter.angleUnitsToRadians(this.evaluate(style));
	}

	public String getText()
	{
		return text;
	}
}
