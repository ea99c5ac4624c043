/*
 * Error operator that only supplies its name, invalidfileaccess.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 *	The invalidfileaccess error.
 **/
class InvalidFileAccessError extends Operator implements Serializable
{
	@Override
	public String getName()
	{
		return "invalidfileaccess";
	}
}
