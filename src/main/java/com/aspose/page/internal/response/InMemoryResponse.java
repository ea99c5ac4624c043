package com.aspose.page.internal.response;

import com.aspose.page.internal.encoding.CodePageEncoding;

/**
 * Holds content, text and encoding that were already read. Nothing is fetched here, and release
 * frees nothing.
 */
public class InMemoryResponse extends ResponseBase {
    private final CodePageEncoding encoding;
    private final byte[] content;
    private final String text;

    public InMemoryResponse(byte[] content, CodePageEncoding encoding, String text) {
        this.content = content;
        this.encoding = encoding;
        this.text = text;
    }

    @Override
    public byte[] getContent() {
        return content;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public CodePageEncoding getEncoding() {
        return encoding;
    }
}
