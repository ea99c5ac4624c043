package com.aspose.page.internal.signature;

import com.aspose.page.internal.runtime.DateFormatter;

import java.security.cert.X509Certificate;

/**
 * What a digital signature of the PDF output is made with: the certificate and the password of
 * its key, the reason, the signing date and the digest algorithm (0 SHA-1, 1 SHA-256, 2 SHA-384,
 * 3 SHA-512, 4 MD5).
 */
public class SignatureSettings {

    private final X509Certificate certificate;
    private final String password;
    private final String reason;
    private final DateFormatter signingDate;
    private final int digestAlgorithm;

    public SignatureSettings(X509Certificate certificate, String password, String reason, DateFormatter signingDate,
                             int digestAlgorithm) {
        this.certificate = certificate;
        this.password = password;
        this.reason = reason;
        this.signingDate = signingDate;
        this.digestAlgorithm = digestAlgorithm;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public String getPassword() {
        return password;
    }

    public String getReason() {
        return reason;
    }

    public DateFormatter getSigningDate() {
        return signingDate;
    }

    public int getDigestAlgorithm() {
        return digestAlgorithm;
    }
}
