/*
 * Holds a PKCS#9 message-digest attribute: the digest bytes plus their DER OCTET STRING encoding,
 * kept as the raw data. A constructor given plain digest bytes encodes them at once, and one given
 * encoded bytes decodes them at once. load only stores the incoming bytes, and decoding waits
 * until getMessageDigest is first called.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.crypto.AsnEncodedData;
import com.aspose.page.internal.crypto.CryptoException;
import com.aspose.page.internal.crypto.Oid;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.rsa.DerNode;
import com.aspose.page.internal.runtime.ArgumentNullException;

public final class MessageDigestAttribute extends Pkcs9Attribute {
    public static final String OID = "1.2.840.113549.1.9.4";

    public static final String NAME = "Message Digest";

    private byte[] messageDigest;

    /**
     * Encoded bytes taken by load and not yet decoded; a successful decode clears it.
     */
    private byte[] pendingEncoded;

    public MessageDigestAttribute() {
        CastHelper.tryCast(this, AsnEncodedData.class).setOid(new Oid(OID, NAME));
        this.pendingEncoded = null;
    }

    public MessageDigestAttribute(byte[] messageDigest, boolean isEncoded) {
        if (messageDigest == null) {
            throw new ArgumentNullException("messageDigest");
        }

        if (isEncoded) {
            CastHelper.tryCast(this, AsnEncodedData.class).setOid(new Oid(OID, NAME));
            setRawData(messageDigest);
            decode(messageDigest);
        }

        else {
            CastHelper.tryCast(this, AsnEncodedData.class).setOid(new Oid(OID, NAME));
            // Cloned so that later changes to the caller's array alter neither the stored digest
            // nor its encoding.
            this.messageDigest = (byte[]) messageDigest.clone();
            setRawData(encode());
        }
    }

    public byte[] getMessageDigest() {
        // Lazy decode after load; a bad value therefore throws here rather than in load.
        if (this.pendingEncoded != null) {
            decode(this.pendingEncoded);
        }

        return this.messageDigest;
    }

    @Override
    public void load(AsnEncodedData asnEncodedData) {
        super.load(asnEncodedData);
        this.pendingEncoded = asnEncodedData.getRawData();
    }

    /**
     * A null array falls to the CryptoException branch, while an empty array fails earlier when
     * its first byte is read.
     */
    public void decode(byte[] messageDigest) {
        // 0x04 is the ASN.1 OCTET STRING tag
        if (messageDigest != null && CastHelper.castToInt32(Byte.valueOf(messageDigest[0]), 6) == 0x04) {
            // DerNode yields the content octets without tag and length; for example, 04 02 AB CD
            // gives AB CD.
            this.messageDigest = new DerNode(messageDigest).getValue();
            this.pendingEncoded = null;
        }

        else {
            throw new CryptoException("Expected an OCTETSTRING.");
        }
    }

    public byte[] encode() {
        // Inverse of decode: wraps the digest under tag 0x04 with its DER length.
        return new DerNode((byte) 0x04, this.messageDigest).getBytes();
    }
}
