/*
 * Holds a content-type OID with its raw bytes, and recognizes the content type of an encoded
 * message. Both constructors reject null arguments, and the one-argument form uses the first entry
 * of the known-type table as the type. The static parser reads the encoded structure and accepts
 * only the five listed OIDs. Every other outcome, including malformed bytes, becomes a
 * CryptoException.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.crypto.CryptoException;
import com.aspose.page.internal.crypto.Oid;
import com.aspose.page.internal.x509.Pkcs7;
import com.aspose.page.internal.util.NameTable;

public final class ContentInfo
{
	private Oid contentType;
	private byte[] content;
	/**
	 * Lookup table for parseContentType, which accepts only indexes 0 to 4, one for each entry.
	 */
	private static final NameTable KNOWN_CONTENT_TYPES = new NameTable("1.2.840.113549.1.7.1",
		"1.2.840.113549.1.7.2", "1.2.840.113549.1.7.3", "1.2.840.113549.1.7.5", "1.2.840.113549.1.7.6");

	public ContentInfo(byte[] content) {
		this(new Oid("1.2.840.113549.1.7.1"), content);
	}

	public ContentInfo(Oid oid, byte[] content) {		
		if (oid == null) {
			throw new ArgumentNullException("oid");
		}
		if (content == null) {
			throw new ArgumentNullException("content");
		}

		this.contentType = oid;
		this.content = content;
	}

	/**
	 * Returns a clone, so the caller's changes never reach the stored array. The constructor keeps
	 * the array it was given as is.
	 */
	public byte[] getContent() {
		return (byte[]) (this.content.clone());
	}

	public Oid getContentType() {
		return this.contentType;
	}

	public static Oid parseContentType(byte[] encodedMessage) {
		if (encodedMessage == null) {
			throw new ArgumentNullException("algorithm");
		}

		try {
			Pkcs7.EncodedContentInfo cid = new Pkcs7.EncodedContentInfo(encodedMessage);
			// An index outside 0 to 4, meaning an OID not in the table, falls through to the throw
			// below.
			switch (KNOWN_CONTENT_TYPES.indexOf(cid.getContentType())) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				return new Oid(cid.getContentType());
			}
			throw new CryptoException(StringFormatter.format("Bad ASN1 - invalid OID '{0}'", new Object[] {cid.getContentType()}));
		} catch (CryptoException e) {
			throw e;
		} catch (RuntimeException e) {
			throw new CryptoException("Bad ASN1 - invalid structure", e);
		}
	}
}
