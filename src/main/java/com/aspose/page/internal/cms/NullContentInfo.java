/*
 * Recipient-info object that reports no data. The superclass receives 2, the date is
 * DateFormatter.EMPTY and the version is 0. Every object-valued getter returns null, so callers
 * must check for null.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.runtime.DateFormatter;

public final class NullContentInfo extends RecipientInfo
{
	public NullContentInfo() {
		super(2);
	}

	public DateFormatter getDate() {
		return DateFormatter.EMPTY;
	}

	@Override
	public byte[] getKeyBytes() {
		return null;
	}

	@Override
	public AlgorithmIdentifier getAlgorithm() {
		return null;
	}

	public OriginatorInfo getOriginator() {
		return null;
	}

	public com.aspose.page.internal.crypto.CryptoAttribute getAttribute() {
		return null;
	}

	@Override
	public SubjectIdentifier getIdentifier() {
		return null;
	}

	@Override
	public int getVersion() {
		return 0;
	}
}
