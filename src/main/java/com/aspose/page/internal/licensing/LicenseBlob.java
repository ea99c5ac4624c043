package com.aspose.page.internal.licensing;

/**
 * The licence data carried by a {@link SignedValue}.
 */
public final class LicenseBlob
{
	/** The data bytes. */
	public final byte[] data;

	public LicenseBlob(byte[] data)
	{
		this.data = data;
	}
}
