/*
 * Looks up resources relative to a class. openResource returns null when the resource is not
 * found. loadResource turns that null into an IllegalStateException and wraps the stream in a
 * BaseStream.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.StringFormatter;

import java.io.InputStream;

/** Loads class-path resources. */
public class ResourceLoader {
    /**
     * Class.getResourceAsStream resolves a name against the class's package, or from the
     * class-path root when the name starts with '/'.
     */
    public static InputStream openResource(Class<?> clazz, String resourceName) {
        InputStream stm =
            clazz.getResourceAsStream(resourceName);
        return stm;
    }
    public static BaseStream loadResource(Class<?> clazz, String resourceName) {
        InputStream stm = openResource(clazz, resourceName);
        if(null == stm)
        {
            throw new IllegalStateException(StringFormatter.format("Cannot find resource '{0}'.", new Object[]{resourceName}));
        }
        return BaseStream.fromInputStream(stm);
    }
}
