package com.aspose.page.internal.runtime;

/**
 * The base of the port's delegates (System.Delegate): combining into invocation lists, and the
 * result or exception of an asynchronous invocation, which endInvoke hands back.
 */
public abstract class DelegateType
{
	private volatile Object result;

	private volatile RuntimeException exception;

	public abstract DelegateType[] getInvocationList();

	protected abstract DelegateType combineImpl(DelegateType other);

	protected abstract DelegateType removeImpl(DelegateType other);

	/**
	 * Delegate.Combine: a null side gives the other.
	 */
	public static DelegateType combine(DelegateType a, DelegateType b)
	{
		if (a == null)
		{
			return b;
		}
		if (b == null)
		{
			return a;
		}
		return a.combineImpl(b);
	}

	/**
	 * Delegate.Remove: removing from null gives null, removing null changes nothing.
	 */
	public static DelegateType remove(DelegateType source, DelegateType value)
	{
		if (source == null)
		{
			return null;
		}
		if (value == null)
		{
			return source;
		}
		return source.removeImpl(value);
	}

	public Object getResult()
	{
		return result;
	}

	public void setResult(Object value)
	{
		result = value;
	}

	/**
	 * Keeps the exception an asynchronous invocation threw, for endInvoke.
	 */
	public void setException(RuntimeException e)
	{
		exception = e;
	}

	/**
	 * Ends an asynchronous invocation: the exception it threw, if any, is thrown here.
	 */
	public void endInvoke()
	{
		RuntimeException e = exception;
		if (e != null)
		{
			exception = null;
			throw e;
		}
	}
}
