/*
 * Holds a PKCS#9 attribute carrying a document description as a DER value with tag 4, which wraps
 * UTF-16 text from CodePageEncoding.getUnicode followed by a null character. The string
 * constructor encodes the text through getEncodedValue. The byte constructor stores the bytes and
 * reads the text back with decodeDocumentName. Encoding and decoding must stay in step, so that
 * encoded text decodes back to the same string.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.rsa.DerNode;
import com.aspose.page.internal.crypto.AsnEncodedData;
import com.aspose.page.internal.crypto.Oid;
import com.aspose.page.internal.conversion.CastHelper;

public final class DocumentDescriptionAttribute extends Pkcs9Attribute {

    public static final String OID   = "1.3.6.1.4.1.311.88.2.2";
    /**
     * Passing this as the friendly name gives the Oid set below a null name.
     */
    public static final String NULL_VALUE    = null;
    private String             documentName;

    public DocumentDescriptionAttribute() {
        CastHelper.cast(this, AsnEncodedData.class)
                .setOid(new Oid("1.3.6.1.4.1.311.88.2.2", NULL_VALUE));
    }

    public DocumentDescriptionAttribute(String documentName) {
        if (documentName == null) {
            throw new ArgumentNullException("documentName");
        } else {
            CastHelper.cast(this, AsnEncodedData.class)
                    .setOid(new Oid("1.3.6.1.4.1.311.88.2.2", NULL_VALUE));
            this.documentName = documentName;
            this.setRawData(this.getEncodedValue());
        }
    }

    public DocumentDescriptionAttribute(byte[] encodedDocumentDescription) {
        if (encodedDocumentDescription == null) {
            throw new ArgumentNullException("encodedDocumentDescription");
        } else {
            CastHelper.cast(this, AsnEncodedData.class)
                    .setOid(new Oid("1.3.6.1.4.1.311.88.2.2", NULL_VALUE));
            this.setRawData(encodedDocumentDescription);
            this.decodeDocumentName(encodedDocumentDescription);
        }
    }

    public String getDocumentName() {
        return this.documentName;
    }

    @Override
    public void copyFrom(AsnEncodedData asnEncodedData) {
        super.copyFrom(asnEncodedData);
        this.decodeDocumentName(getRawData());
    }

    public void decodeDocumentName(byte[] encodedValue) {
        // Input whose first byte is not tag 4 is ignored and leaves documentName unchanged, which
        // means null when the attribute was built from bytes; at least one byte is needed.
        if (CastHelper.castToInt32(Byte.valueOf(encodedValue[0]), 6) != 4) {
            return;
        }
        byte[] value = new DerNode(encodedValue).getValue();
        int length = value.length;
        // Drop the trailing UTF-16 null terminator.
        if (CastHelper.castToInt32(Byte.valueOf(value[length - 2]), 6) == 0) {
            length -= 2;
        }

        this.documentName = CodePageEncoding.getUnicode().getString(value, 0, length);
    }

    public byte[] getEncodedValue() {
        // Appending '\0' before encoding adds the two terminator bytes that decodeDocumentName
        // strips; the DER node then prefixes tag 4 and the length.
        return (new DerNode((byte) 4,
                CodePageEncoding
                        .getUnicode()
                        .getBytes(
                                StringFormatter.concat(new Object[]{
                                        this.documentName,
                                        CastHelper.box(Character
                                                .valueOf('\0'))}))))
                .getBytes();
    }

}
