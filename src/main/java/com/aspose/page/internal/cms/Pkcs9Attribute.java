/*
 * Base for PKCS#9 attributes, adding construction from an OID plus raw bytes on top of
 * AsnEncodedData.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.crypto.AsnEncodedData;
import com.aspose.page.internal.crypto.Oid;

public class Pkcs9Attribute extends AsnEncodedData {

    public Pkcs9Attribute() {
    }

    public Pkcs9Attribute(AsnEncodedData asnEncodedData) {
        super(asnEncodedData);
    }
    

    public Pkcs9Attribute(Oid oid, byte[] rawData) {
        // Only this overload checks the OID for null; the string overload leaves checking to the
        // base constructor.
        if (oid == null) {
            throw new ArgumentNullException("oid");
        } else {
            super.setOid(oid);
            this.setRawData(rawData);
        }
    }

    public Pkcs9Attribute(String oid, byte[] rawData) {
        super(oid, rawData);
    }

    @Override
    public void copyFrom(AsnEncodedData asnEncodedData) {
        if (asnEncodedData == null) {
            throw new ArgumentNullException("asnEncodedData");
        } else {
            throw new ArgumentException("Cannot convert the PKCS#9 attribute.");
        }
    }

}
