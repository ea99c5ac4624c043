package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * A type that declares members built at run time rather than by a Java class.
 */
public abstract class TypeDescriptor extends TypeInfo {
    protected TypeDescriptor() {
    }
}
