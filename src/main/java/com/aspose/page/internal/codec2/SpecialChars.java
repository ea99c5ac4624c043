/*
 * Named constants for special characters. Most are one-character strings; two are chars with
 * matching string forms, so callers can use them in string operations or in char comparisons.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.CharCaseHelper;

public class SpecialChars
{
	/**
	 * These three are code points in Unicode's private-use area, so their appearance depends on
	 * the font in use.
	 */
	public static final String SYMBOL_F022                = "\uF022";
	public static final String SYMBOL_F038                = "\uF038";
	public static final String SYMBOL_F02A                = "\uF02A";

	public static final String CURRENCY_SIGN              = "\u00A4";

	public static final String PILCROW                    = "\u00B6";

	public static final String NON_BREAKING_HYPHEN        = "\u2011"; // non-
	// breaking
	// hyphen
	public static final String CONTROL_UNIT_SEPARATOR     = "\u001F"; // &#x1F;

	public static final String EM_DASH                    = "\u2014"; // &#x2014;

	public static final String EN_DASH                    = "\u2013"; // &#x2013;

	public static final String EM_SPACE                   = "\u2003"; // &#x2003;

	public static final String EN_SPACE                   = "\u2002"; // &#x2002;

	public static final String FOUR_PER_EM_SPACE          = "\u2005";

	public static final String NO_BREAK_SPACE             = "\u00A0"; // &#xA0;

	public static final String ZERO_WIDTH_JOINER          = "\u200D"; // &#x200D;

	public static final String ZERO_WIDTH_NON_JOINER      = "\u200C"; // &#x200C;

	/**
	 * Char constants set from hex code points; BULLET_STRING and DEGREE_STRING below are their
	 * one-character string forms.
	 */
	public static final char DEGREE_SIGN                 = 0xB0;

	public static final char BULLET_OPERATOR             = 0x2219; // &#x2219;

	public static final String BULLET_STRING              = CharCaseHelper.charToString(BULLET_OPERATOR);

	public static final String DEGREE_STRING              = CharCaseHelper.charToString(DEGREE_SIGN);
}
