/*
 * Names the dictstackoverflow error and has no behaviour beyond that name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Error cause */
@SuppressWarnings("serial")
class DictStackOverflowError extends Operator implements Serializable
{
	@Override
	public String getName()
	{
		return "dictstackoverflow";
	}
}
