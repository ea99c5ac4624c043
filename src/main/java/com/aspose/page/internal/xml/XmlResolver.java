package com.aspose.page.internal.xml;

import java.io.InputStream;

/**
 * Resolves external XML resources, such as DTDs and entities, named by a public and a system id.
 */
public abstract class XmlResolver {
    /**
     * Opens the resource.
     * @return The content, or {@code null} to use an empty resource.
     */
    public abstract InputStream resolve(String publicId, String systemId);
}
