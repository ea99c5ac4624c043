package com.aspose.page.internal.licensing;

/**
 * A value handed from a document to its devices together with the licence data it was issued with.
 * The devices read {@link #value}: an Integer whose value 2 marks a document that may be saved in full.
 */
public final class SignedValue
{
	/** The value. */
	public final Object value;

	/** The licence data the value was issued with, or null. */
	public final byte[] data;

	public SignedValue(Object value, byte[] data)
	{
		this.value = value;
		this.data = data;
	}
}
