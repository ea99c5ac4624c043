/*
 * Maps a dotted package name and a file name to a resource path and opens that resource as a
 * BaseStream, throwing IllegalStateException when an argument is null, the file name is empty or
 * no resource is found.
 */
package com.aspose.page.internal.ms.core.resources;

import com.aspose.page.internal.io.BaseStream;

import java.io.InputStream;

/**
 * <summary>
 * simple class handling resource loading
 */
public final class ResourcesLoader {
    /**
     * <summary>
       loads a resource file from a package
     */
    public static BaseStream loadResource(String packageName, String fileName) {
        String resourcePath = toResourcePath(packageName, fileName);

        // A path without a leading slash is resolved relative to this class's own package.
        InputStream inputStream = ResourcesLoader.class.getResourceAsStream(resourcePath);

        if (inputStream == null) {
            throw new IllegalStateException(String.format("Resource file %s not found in assembly", resourcePath));
        }

        return BaseStream.fromInputStream(inputStream);
    }

    private static String toResourcePath(String packageName, String fileName) {
        if (packageName == null) {
            throw new IllegalStateException("packageName is null");
        }
        if (fileName == null) {
            throw new IllegalStateException("fileName is null");
        }
        if (fileName.length() == 0) {
            throw new IllegalStateException("fileName is empty");
        }
        if (packageName.length() == 0) {
            return fileName;
        }

        String path = packageName.replace('.', '/');
        // For example "a.b" and "x.bin" give "a/b/x.bin"; the check keeps a package ending in a
        // dot from getting a doubled slash.
        if (path.charAt(path.length() - 1) != '/') {
            path += '/';
        }

        return path + fileName;
    }
}
