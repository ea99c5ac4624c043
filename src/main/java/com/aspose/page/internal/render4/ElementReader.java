package com.aspose.page.internal.render4;

import com.aspose.page.internal.io.BaseStream;

import java.util.Map;

/**
 * Reads tags either from a stream or from a name with attributes. Both constructors only forward
 * to TagReader.
 */
public class ElementReader extends com.aspose.page.internal.codec2.TagReader {
    public ElementReader(BaseStream target) {
        super(target);
    }

    public ElementReader(String name, Map<String, String> attributes) {
        super(name, attributes);
    }

    /** Moves to the next child of the element named parent, as moveToNextChild does. */
    public boolean isElement(String parent) {
        return moveToNextChild(parent);
    }

    /** Moves to the next attribute of the current element, as moveToNextAttribute does. */
    public boolean hasNextChild() {
        return moveToNextAttribute();
    }

    public boolean readBoolean(String name, boolean defaultValue) {
        return getBooleanAttribute(name, defaultValue);
    }
}
