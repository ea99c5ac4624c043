/*
 * Names the dictstackunderflow error, which the end operator raises when popping the dictionary
 * stack yields null.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Error cause */
@SuppressWarnings("serial")
class DictStackUnderflowError extends Operator implements Serializable
{
	@Override
	public String getName()
	{
		return "dictstackunderflow";
	}
}
