package com.aspose.page.internal.font3;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.StringFormatter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads resources that ship with the library, by their absolute class-path name, into seekable
 * in-memory streams.
 */
public class ResourceLoader extends com.aspose.page.internal.codec2.ResourceLoader {
    /**
     * Opens a resource as a stream.
     *
     * @param resourceName Absolute name, such as /com/aspose/page/internal/foundation/NoImage.png.
     * @throws IllegalStateException when there is no such resource or it cannot be read.
     */
    public static BaseStream open(String resourceName) {
        InputStream in = openResource(ResourceLoader.class, resourceName);
        if (in == null) {
            throw new IllegalStateException(StringFormatter.format("Cannot find resource '{0}'.", new Object[]{resourceName}));
        }
        try {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new ByteStream(out.toByteArray(), false);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(StringFormatter.format("Cannot read resource '{0}'.", new Object[]{resourceName}), e);
        }
    }
}
