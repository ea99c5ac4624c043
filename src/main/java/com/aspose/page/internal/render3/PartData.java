/*
 * Holds a part name, its content type and its raw bytes. The byte array is stored and returned
 * without copying, so callers share and can alter it.
 */
package com.aspose.page.internal.render3;

import com.aspose.page.internal.imageinfo.ContentType;

public class PartData {
    private final String name;
    private final ContentType contentType;
    private final byte[] data;

    public PartData(String str, ContentType contentType, byte[] bArr) {
        this.name = str;
        this.contentType = contentType;
        this.data = bArr;
    }

    public String getName() {
        return this.name;
    }

    public ContentType getContentType() {
        return this.contentType;
    }

    public byte[] getData() {
        return this.data;
    }
}
