package com.aspose.xps.rendering;

/** 
 The hash algorithm to use for creating the digital signature.
*/
enum HashAlgorithm
{
	/** 
	 SHA-1 hash digest.
	*/
	Sha1,
	/** 
	 SHA-256 hash digest.
	*/
	Sha256,
	/** 
	 SHA-384 hash digest.
	*/
	Sha384,
	/** 
	 SHA-512 hash digest.
	*/
	Sha512,
	/** 
	 MD5 hash digest.
	*/
	Md5;

	/**
	 * Returns a fresh array, so callers may change it without affecting values().
	 */
	public static HashAlgorithm[] copyValues()
	{
		return values().clone();
	}

	/**
	 * Needs the exact, case-sensitive constant name. Unknown names throw IllegalArgumentException.
	 */
	public static HashAlgorithm parse(String value)
	{
		return Enum.valueOf(HashAlgorithm.class, value);
	}
}
