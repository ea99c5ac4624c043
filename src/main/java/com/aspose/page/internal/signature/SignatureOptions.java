/*
 * Carries the inputs of a signing request: certificate, signer name, reason, signing date and an
 * integer permissions value, each set through the constructor's setters.
 */
package com.aspose.page.internal.signature;

import com.aspose.page.internal.runtime.DateFormatter;

import java.security.cert.X509Certificate;

public class SignatureOptions
{
    private X509Certificate certificate;

    public X509Certificate getCertificate()
    {
        return this.certificate;
    }

    public void setCertificate(X509Certificate value)
    {
        this.certificate = value;
    }

    private String signerName;

    public String getSignerName()
    {
        return this.signerName;
    }

    public void setSignerName(String value)
    {
        this.signerName = value;
    }

    private String reason;

    public String getReason()
    {
        return this.reason;
    }

    public void setReason(String value)
    {
        this.reason = value;
    }

    private DateFormatter signingDate;

    public DateFormatter getSigningDate()
    {
        return this.signingDate;
    }

    public void setSigningDate(DateFormatter value)
    {
        // Copies into the existing date instead of storing the reference; a null value throws
        // NullPointerException.
        value.copyTo(this.signingDate);
    }

    private int permissions;

    public int getPermissions()
    {
        return this.permissions;
    }

    public void setPermissions(int value)
    {
        this.permissions = value;
    }

    public SignatureOptions(X509Certificate certificate, String signerName, String reason, DateFormatter signingDate, int permissions)
    {
        // The date field must exist before setSigningDate copies into it, so this line comes
        // first. A null signingDate argument throws at its copy() call.
        this.signingDate = DateFormatter.DEFAULT.copy();
        this.setCertificate(certificate);
        this.setSignerName(signerName);
        this.setReason(reason);
        this.setSigningDate(signingDate.copy());
        this.setPermissions(permissions);
    }
}
