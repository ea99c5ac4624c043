package com.aspose.page.internal.codecs;

/**
 * An application extension block of a GIF stream (label 0xFF): the application identifier and
 * authentication code, and the application's data, such as the loop count of NETSCAPE2.0.
 */
public class GifAppExtension extends ExtensionBlock {
    private final String identifier;
    private final byte[] authenticationCode;
    private final byte[] data;

    public GifAppExtension(String identifier, byte[] authenticationCode, byte[] data) {
        this.identifier = identifier;
        this.authenticationCode = authenticationCode;
        this.data = data;
    }

    public String getIdentifier() {
        return identifier;
    }

    public byte[] getAuthenticationCode() {
        return authenticationCode;
    }

    public byte[] getData() {
        return data;
    }
}
