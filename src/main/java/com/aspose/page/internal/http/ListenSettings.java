/*
 * Exception type that carries a listen backlog and an optional Listener along with the usual
 * message and inner exception. The backlog is 16 unless a constructor that takes one is used, and
 * the listener is set only by the four-argument constructor.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.Internal;

@Internal
public class ListenSettings extends ExceptionBase
{
	private Listener listener;

	/**
	 * Default backlog, kept by the three constructors that take no backlog.
	 */
	private int backlog = 16;

	public ListenSettings()
	{
		super();
	}

	public ListenSettings(String message)
	{
		super(message);
	}

	public ListenSettings(String message, RootException innerException)
	{
		super(message, innerException);
	}

	public ListenSettings(String message, int backlog)
	{
		super(message);

		this.backlog = backlog;
	}

	public ListenSettings(String message, RootException innerException, int backlog)
	{
		super(message, innerException);

		this.backlog = backlog;
	}

	public ListenSettings(String message, RootException innerException, int backlog, Listener listener)
	{
		super(message, innerException);

		this.backlog = backlog;
		// Only this constructor sets the listener; getListener returns null for instances built
		// any other way.
		this.listener = listener;
	}

	public Listener getListener()
	{
		return this.listener;
	}

	public int getBacklog()
	{
		return this.backlog;
	}
}
