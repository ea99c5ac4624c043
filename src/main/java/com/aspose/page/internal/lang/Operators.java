package com.aspose.page.internal.lang;

import com.aspose.page.internal.conversion.CastHelper;

/**
 * The casts of the ported code; the same as CastHelper.
 */
public final class Operators extends CastHelper
{
	private Operators()
	{
	}
}
