package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.Activator;
import com.aspose.page.internal.runtime.TypeInfo;

class ExceptionFactory
{
	/**
	 * Builds the exception reflectively with the message as its only argument, so exceptionType
	 * needs a constructor taking one String.
	 */
	public static RuntimeException createException(TypeInfo exceptionType, FontError error)
	{
		return (RuntimeException)CastHelper.cast(
		Activator.createInstance(exceptionType, new Object[] { error.getMessage() }), exceptionType.getUnderlyingClass());
	}

	/**
	 * Throws an {@link IndexOutOfBoundsException}.
	 * 
	 * @param pos
	 *            position which caused exception
	 * @param lowerBound
	 *            lower bound of container
	 * @param upperBound
	 *            upper bound of container
	 */
	public static void throwIndexOutOfBounds(int pos, int lowerBound, int upperBound)
	{
		// Always throws. pos, lowerBound and upperBound are passed to the message as format
		// arguments, in that order.
		throw ExceptionFactory.createException(
				CastHelper.typeOf(IndexOutOfBoundsException.class),
				FontError.create(Messages.indexOutOfRange.getCode(), Messages.indexOutOfRange.getMessage(),
						Integer.valueOf(pos), Integer.valueOf(lowerBound), Integer.valueOf(upperBound)));
	}

}
