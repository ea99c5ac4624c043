package com.aspose.xps.rendering;

import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.signature.SignatureSettings;

import java.security.cert.X509Certificate;

/** 
 Options describing the digital signature to create.
*/
class SignatureOptions
{
	private X509Certificate certificate;
	private String password;
	private String reason;
	/**
	 * This default applies only until the constructor assigns the signMode argument.
	 */
	private DateFormatter signMode = DateFormatter.DEFAULT;
	private HashAlgorithm hashAlgorithm;
	
	/** 
	 Creates signature options.
	 @param certificate The certificate to use.
	 @param password The certificate password.
	 @param reason (optional) Reason for signing.
	 @param signMode The signing mode.
	 @param hashAlgorithm The hash algorithm.
	*/
	public SignatureOptions(X509Certificate certificate, String password, String reason, DateFormatter signMode, HashAlgorithm hashAlgorithm)
	{
		this.certificate = certificate;
		this.password = password;
		this.reason = reason;
		this.signMode = signMode;
		this.hashAlgorithm = hashAlgorithm;
	}
	
	/** 
	 Gets the certificate to use.
	*/
	public X509Certificate getCertificate()
	{
		return this.certificate;
	}
	public void setCertificate(X509Certificate value)
	{
		this.certificate = value;
	}
	
	/** 
	 Gets the password of certificate.
	*/
	public String getPassword()
	{
		return this.password;
	}
	public void setPassword(String value)
	{
		this.password = value;
	}
	
	/** 
	 Gets the reason for signing.
	*/
	public String getReason()
	{
		return this.reason;
	}
	public void setReason(String value)
	{
		this.reason = value;
	}
	
	/** 
	 Gets the signing mode.
	*/
	public DateFormatter getSignMode()
	{
		return this.signMode;
	}
	public void setSignMode(DateFormatter value)
	{
		this.signMode = value;
	}
	
	/** 
	 Gets the hash algorithm.
	*/
	public HashAlgorithm getHashAlgorithm()
	{
		return this.hashAlgorithm;
	}
	public void setHashAlgorithm(HashAlgorithm value)
	{
		this.hashAlgorithm = value;
	}
	
	SignatureSettings toSignature()
	{
		// Fields are passed exactly as held. hashAlgorithm must be set, because a switch on a null
		// enum throws NullPointerException.
		return new SignatureSettings(this.certificate, this.password, this.reason, this.signMode, toHashId(this.hashAlgorithm));
	}
	
	/**
	 * Codes 0 to 4 are fixed per constant, for example Sha384 gives 2. They do not follow the
	 * enum's order, so reordering constants keeps the codes. Only a constant missing from this
	 * switch reaches the default.
	 */
	private static int toHashId(HashAlgorithm format)
	{
		switch (format)
		{
			case Sha1:
				return 0;
			case Sha256:
				return 1;
			case Sha384:
				return 2;
			case Sha512:
				return 3;
			case Md5:
				return 4;
			default:
				throw new IllegalArgumentException("Invalid value: PdfDigitalSignatureHashAlgorithm");
		}
	}
}
