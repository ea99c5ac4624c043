/*
 * Pairs a cached element value with an absolute expiry time, a policy, a loader and an optional
 * listener, which the four-argument constructor leaves null; all fields are set once at
 * construction.
 */
package com.aspose.page.internal.cache;

import com.aspose.page.internal.util.Listener;
import com.aspose.page.internal.codec2.ValueHolder;
import com.aspose.page.internal.model.Element;

public class ExpiringEntry
{
	private final ValueHolder<Element> value;
	/**
	 * Absolute time in epoch milliseconds, compared against System.currentTimeMillis.
	 */
	private final long expiresAt;
	private final CachePolicy policy;
	private final EntryLoader loader;
	private final Listener listener;

	public ExpiringEntry(final ValueHolder<Element> value, final long expiresAt, final CachePolicy policy, final EntryLoader loader)
	{
		this.value = value;
		this.expiresAt = expiresAt;
		this.policy = policy;
		this.loader = loader;
		listener = null;
	}

	public ExpiringEntry(final ValueHolder<Element> value, final long expiresAt, final CachePolicy policy, final EntryLoader loader, Listener listener)
	{
		this.value = value;
		this.expiresAt = expiresAt;
		this.policy = policy;
		this.loader = loader;
		this.listener = listener;
	}

	public boolean isExpired()
	{
		// Uses strict less-than, so an entry whose expiresAt equals the current millisecond still
		// counts as live.
		return expiresAt < System.currentTimeMillis();
	}

	public ValueHolder<Element> getValue()
	{
		return value;
	}

	public long getExpiresAt()
	{
		return expiresAt;
	}

	public CachePolicy getPolicy()
	{
		return policy;
	}

	public Object getData()
	{
		// Calls the loader on every invocation instead of returning the stored value; a null
		// loader throws NullPointerException.
		return loader.load();
	}

	public EntryLoader getLoader()
	{
		return loader;
	}

	public boolean hasNoPolicy()
	{
		return policy == null;
	}

	public Listener getListener()
	{
		return listener;
	}

}
