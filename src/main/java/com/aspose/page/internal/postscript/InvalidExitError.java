/*
 * Error operator that only supplies its name, invalidexit.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 *	The invalidexit error.
 **/
class InvalidExitError extends Operator implements Serializable
{
	@Override
	public String getName()
	{
		return "invalidexit";
	}
}
