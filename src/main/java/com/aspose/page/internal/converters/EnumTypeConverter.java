/*
 * Converts between integer values and names of any type registered with EnumBase, so no
 * hand-written name table is needed.
 */
package com.aspose.page.internal.converters;

import com.aspose.page.internal.appearancexml.EnumConverter;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.TypeInfo;

public class EnumTypeConverter<T> extends EnumConverter {
    private final TypeInfo enumType;

    public EnumTypeConverter(Class<T> enumType) {
        // Stores the runtime type once so that parsing and formatting both use it.
        this.enumType = CastHelper.typeOf(enumType);
    }

    @Override
    protected int parseValue(String s) {
        return (int) EnumBase.parse(enumType, s, true);
    }

    @Override
    protected String formatValue(int value) {
        return EnumBase.getName(enumType.getUnderlyingClass(), value);
    }
}
