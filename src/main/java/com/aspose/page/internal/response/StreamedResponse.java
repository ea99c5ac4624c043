/*
 * Reads the body from a wrapped HTTP response stream once, on the first getContent call, and
 * caches it behind a loaded flag; later calls return the same array. getText decodes that array
 * with the encoding fixed at construction. Releasing with releaseManaged true closes the wrapped
 * response and drops it.
 */
package com.aspose.page.internal.response;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.http.HttpResponseBase;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;

public abstract class StreamedResponse<TResponse extends HttpResponseBase> extends ResponseBase {
    private TResponse response;
    private final CodePageEncoding encoding;
    private byte[] content;
    private boolean loaded;

    protected StreamedResponse(TResponse response, CodePageEncoding encoding) {
        this.encoding = encoding;
        setResponse(response);
    }

    protected boolean isLoaded() {
        return loaded;
    }

    private void setLoaded(boolean value) {
        loaded = value;
    }

    protected TResponse getResponse() {
        return response;
    }

    private void setResponse(TResponse value) {
        response = value;
    }

    @Override
    public String getText() {
        // Text is decoded from the cached bytes with the stored encoding.
        return getEncoding().getString(getContent());
    }

    @Override
    public CodePageEncoding getEncoding() {
        return encoding;
    }

    @Override
    public byte[] getContent() {
        if (!isLoaded()) {
            BaseStream input = getResponse().getStream();
            try {
                // Copies in 8192-byte chunks until read returns 0 or less. A 20000-byte body takes
                // reads of 8192, 8192 and 3616 before the loop ends, giving a 20000-byte array.
                byte[] bytes = new byte[8192];
                ByteStream output = new ByteStream();
                try {
                    int count;
                    while ((count = input.read(bytes, 0, bytes.length)) > 0) {
                        output.write(bytes, 0, count);
                    }
                    content = output.toArray();
                } finally {
                    if (output != null) {
                        output.close();
                    }
                }
            } finally {
                if (input != null) {
                    input.close();
                }
            }
            // The flag is set only after a full read. An exception while reading leaves it false,
            // so the next call runs getStream again.
            setLoaded(true);
        }
        return content;
    }

    @Override
    protected void release(boolean releaseManaged) {
        super.release(releaseManaged);
        if (releaseManaged) {
            // The response becomes null, so a later getText or getContent throws
            // NullPointerException unless the body was already loaded.
            getResponse().close();
            setResponse(null);
        } else if (isLoaded()) {
            getResponse().close();
        }
    }

}
