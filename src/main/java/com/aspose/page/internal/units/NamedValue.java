package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The names and values of an int constant class, registered with EnumBase; addConstant adds one
 * name in declaration order.
 */
public class NamedValue extends EnumBase.EnumRegistration {
    public NamedValue(Class<?> enumType, Class<?> underlyingType) {
        super(enumType, underlyingType);
    }
}
