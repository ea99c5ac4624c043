/*
 * Holds a PKCS#9 attribute whose value is a single DER-encoded object identifier, kept both as raw
 * data and as a decoded Oid. Built from an OID string, it encodes the value into raw data. Built
 * from bytes, it decodes them at once. After copyFrom, the raw bytes are parked in
 * encodedContentType and decoded on the first getContentType call.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.crypto.AsnEncodedData;
import com.aspose.page.internal.crypto.CryptoException;
import com.aspose.page.internal.crypto.Oid;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.rsa.AsnConvert;
import com.aspose.page.internal.rsa.DerNode;

public final class ContentTypeAttribute extends Pkcs9Attribute {
	public static final String OID = "1.2.840.113549.1.9.3";
	public static final String NAME = "Content Type";
	private Oid contentType;
	private byte[] encodedContentType;

	public ContentTypeAttribute() {
		CastHelper.cast(this, AsnEncodedData.class).setOid(new Oid("1.2.840.113549.1.9.3", "Content Type"));
		this.encodedContentType = null;
	}

	public ContentTypeAttribute(String oid) {
		CastHelper.cast(this, AsnEncodedData.class).setOid(new Oid("1.2.840.113549.1.9.3", "Content Type"));
		this.contentType = new Oid(oid);
		// contentType must be set before this call, because getEncodedContentType returns null
		// while it is unset.
		this.setRawData(this.getEncodedContentType());
		this.encodedContentType = null;
	}

	public ContentTypeAttribute(byte[] encoded) {
		if (encoded == null) {
			throw new ArgumentNullException("encodedContentType");
		} else {
			CastHelper.cast(this, AsnEncodedData.class).setOid(new Oid("1.2.840.113549.1.9.3", "Content Type"));
			this.setRawData(encoded);
			this.decodeContentType(encoded);
		}
	}

	public Oid getContentType() {
		// This is a lazy decode; decodeContentType clears the pending bytes, so later calls skip
		// this branch.
		if (this.encodedContentType != null) {
			this.decodeContentType(this.encodedContentType);
		}

		return this.contentType;
	}

	@Override
	public void copyFrom(AsnEncodedData asnEncodedData) {
		super.copyFrom(asnEncodedData);

		this.encodedContentType = asnEncodedData.getRawData();
	}

	public void decodeContentType(byte[] encoded) {
		// A null array, or a first byte other than tag 6, ends in CryptoException; an empty array
		// fails on the index instead.
		if (encoded != null && CastHelper.castToInt32(Byte.valueOf(encoded[0]), 6) == 6) {
			DerNode der = new DerNode(encoded);
			this.contentType = new Oid(AsnConvert.toOidString(der));
			this.encodedContentType = null;
		} else {
			throw new CryptoException("Expected an OID.");
		}
	}

	public byte[] getEncodedContentType() {
		if (this.contentType == null) return null;
		return AsnConvert.fromOidString(this.contentType.getValue()).getBytes();
	}
}
