/*
 * Thin TagReader that can be built over a stream or from an element name and attribute map. It
 * adds a readBoolean that forwards to getBooleanAttribute with the given default.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.io.BaseStream;

import java.util.Map;

public class ElementReader extends com.aspose.page.internal.codec2.TagReader {
    public ElementReader(BaseStream target) {
        super(target);
    }

    public ElementReader(String name, Map<String, String> attributes) {
        super(name, attributes);
    }

    public boolean readBoolean(String name, boolean defaultValue) {
        return getBooleanAttribute(name, defaultValue);
    }
}
