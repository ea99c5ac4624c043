package com.aspose.page.internal.runtime;

/**
 * Thrown by members that have no implementation, such as the invocation-list operations of
 * DelegateBase.
 */
public class NotImplementedException extends CoreException
{
	/**
	 * Fixed so the serialized form stays compatible while the class's fields are unchanged.
	 */
	private static final long serialVersionUID = 9058405329200982971L;

	private static final String resourceKey = "Arg_NotImplementedException";

	private static final String defaultMessage = "The method or operation is not implemented";

	/**
	 * Instantiates a new not implemented exception.
	 */
	public NotImplementedException()
	{
		super(defaultMessage);
	}

	/**
	 * Instantiates a new not implemented exception with a specified error message.
	 *
	 * @param message
	 *     the message describing got error.
	 */
	public NotImplementedException(final String message)
	{
		super(message);
	}

	/**
	 * Instantiates a new not implemented exception with a specified error message
	 * and a reference to the inner exception that is the cause of this exception.
	 *
	 * @param message
	 *     the message that describes the got error.
	 * @param innerException
	 *     the inner exception.
	 */
	public NotImplementedException(final String message, final Throwable innerException)
	{
		super(message, innerException);
	}
}
