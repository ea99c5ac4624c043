package com.aspose.page.internal.response;

import com.aspose.page.internal.encoding.CodePageEncoding;

/**
 * Holds content, text, encoding and MIME type that were already read. Nothing is fetched here,
 * and release frees nothing.
 */
public class InMemoryResponse extends ResponseBase {
    private final CodePageEncoding encoding;
    private final byte[] content;
    private final String text;
    private final String mimeType;

    public InMemoryResponse(byte[] content, CodePageEncoding encoding, String text, String mimeType) {
        this.content = content;
        this.encoding = encoding;
        this.text = text;
        this.mimeType = mimeType;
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

    public String getMimeType() {
        return mimeType;
    }
}
