/*
 * Holder pairing a signer with encoded bytes; the array is stored and returned as given, without
 * copying.
 */
package com.aspose.page.internal.cms;

public final class SignedValue {
    private Signer signer;

    private byte[] encoded;

    public SignedValue(Signer signer, byte[] encoded) {
        this.signer = signer;
        this.encoded = encoded;
    }

    public Signer getSigner() {
        return this.signer;
    }

    public byte[] getEncoded() {
        return this.encoded;
    }
}
