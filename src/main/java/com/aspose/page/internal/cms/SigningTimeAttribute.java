/*
 * Holds a PKCS#9 signing-time attribute as a date plus its DER UTCTime encoding. The constructors
 * take the current time, a given date, or encoded bytes: the date forms encode at once and the
 * byte form decodes at once. load replaces the date, OID and raw data from another AsnEncodedData.
 * Only UTCTime is read or written, so encoding accepts years from 1950 through 2049 only.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.crypto.AsnEncodedData;
import com.aspose.page.internal.crypto.CryptoException;
import com.aspose.page.internal.crypto.Oid;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.rsa.DerNode;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.encoding.CodePageEncoding;

public final class SigningTimeAttribute extends Pkcs9Attribute {
    public static final String OID = "1.2.840.113549.1.9.5";

    public static final String NAME = "Signing Time";

    /**
     * Private copy of the time; constructors and decodeTime write into it with cloneTo instead of
     * keeping the caller's object.
     */
    private DateFormatter signingTime;

    public SigningTimeAttribute() {
        this.signingTime = new DateFormatter();
        CastHelper.tryCast(this, AsnEncodedData.class).setOid(new Oid(OID, NAME));
        // The time must be in the field before encode runs, because encode checks its year.
        DateFormatter.now().cloneTo(this.signingTime);
        setRawData(encode());
    }

    public SigningTimeAttribute(DateFormatter signingTime) {
        this.signingTime = new DateFormatter();
        CastHelper.tryCast(this, AsnEncodedData.class).setOid(new Oid(OID, NAME));
        signingTime.cloneTo(this.signingTime);
        setRawData(encode());
    }

    public SigningTimeAttribute(byte[] asnEncodedData) {
        this.signingTime = new DateFormatter();
        if (asnEncodedData == null) {
            throw new ArgumentNullException("encodedSigningTime");
        }

        CastHelper.tryCast(this, AsnEncodedData.class).setOid(new Oid(OID, NAME));
        setRawData(asnEncodedData);
        decodeTime(asnEncodedData);
    }

    public DateFormatter getSigningTime() {
        return this.signingTime;
    }

    @Override
    public void load(AsnEncodedData asnEncodedData) {
        if (asnEncodedData == null) {
            throw new ArgumentNullException("asnEncodedData");
        }

        // Decodes first, so a value that is not UTCTime throws before the OID and raw data are
        // replaced.
        decodeTime(asnEncodedData.getRawData());
        setOid(asnEncodedData.getOid());
        setRawData(asnEncodedData.getRawData());
    }

    public void decodeTime(byte[] encodedSigningTime) {
        // 0x17 is the ASN.1 UTCTime tag
        if (CastHelper.castToInt32(Byte.valueOf(encodedSigningTime[0]), 6) != 0x17) {
            throw new CryptoException("Only UTCTIME is supported.");
        }

        // Content octets are expected as twelve digits in yyMMddHHmmss form followed by Z. The
        // last character is dropped unchecked before parsing, so seconds must be present.
        byte[] encodedTime = new DerNode(encodedSigningTime).getValue();
        // the trailing 'Z' is left out of the parsed text
        DateFormatter.parseExact(CodePageEncoding.getInstance().getString(encodedTime, 0, encodedTime.length - 1), "yyMMddHHmmss", null).cloneTo(this.signingTime);
    }

    public byte[] encode() {
        // Years up to 1600 are rejected with a range error before the UTCTime window is checked.
        if (this.signingTime.getYear() <= 1600) {
            throw new ArgumentOutOfRangeException("<= 1600");
        }

        // UTCTime stores a two-digit year, so only the window from 1950 to 2049 can be
        // represented; other years raise CryptoException.
        if (this.signingTime.getYear() >= 1950 && this.signingTime.getYear() < 2050) {
            // The twelve formatted digits plus Z give thirteen bytes, which are then wrapped under
            // tag 0x17 with their DER length.
            String timeString = StringFormatter.concat(new String[] {this.signingTime.format("yyMMddHHmmss", Locale2.getInvariant()), "Z"});
            return new DerNode((byte) 0x17, CodePageEncoding.getInstance().getBytes(timeString)).getBytes();
        }

        else {
            throw new CryptoException("[1950,2049]");
        }
    }
}
