/*
 * Integer codes 0 to 4 for SHA-1, SHA-256, SHA-384, SHA-512 and MD5. The static block registers
 * each code under its name with EnumBase, and the private constructor prevents instances.
 */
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
		EnumBase.register(new EnumBase.EnumRegistration(DigestAlgorithm.class, Integer.class)
		{
			{
				addConstant("Sha1", (long) SHA1);
				addConstant("Sha256", (long) SHA256);
				addConstant("Sha384", (long) SHA384);
				addConstant("Sha512", (long) SHA512);
				addConstant("Md5", (long) MD5);
			}
		});
	}
}
