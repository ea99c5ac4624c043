/*
 * Error operator that only supplies its name, invalidaccess.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 *	The invalidaccess error.
 **/
class InvalidAccessError extends Operator implements Serializable
{
	@Override
	public String getName()
	{
		return "invalidaccess";
	}
}
