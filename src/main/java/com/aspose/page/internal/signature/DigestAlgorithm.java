package com.aspose.page.internal.signature;

import com.aspose.page.internal.runtime.EnumBase;

public final class DigestAlgorithm extends EnumBase
{
	private DigestAlgorithm()
	{
	}

	public static final int SHA1 = 0;
	public static final int SHA256 = 1;
	public static final int SHA384 = 2;
	public static final int SHA512 = 3;
	public static final int MD5 = 4;

	static
	{
		// Registers the display names against the int values. Each value must stay unique for the
		// mapping to work in both directions.
		EnumBase.register(new EnumBase.EnumRegistration(DigestAlgorithm.class, Integer.class)
		{
			{
				add("Sha1", (long) SHA1);
				add("Sha256", (long) SHA256);
				add("Sha384", (long) SHA384);
				add("Sha512", (long) SHA512);
				add("Md5", (long) MD5);
			}
		});
	}
}
