/*
 * Converts enum values to and from their text form, using one converter per enum type, looked up
 * by TypeInfo. The static parse and format methods delegate to the converter chosen by helperFor.
 * The registry is built lazily once per process and holds eleven fixed entries. Eight of them use
 * the generic EnumTypeConverter, and three use dedicated converters. Subclasses supply only
 * parseValue and formatValue.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.PageJumpType;
import com.aspose.page.internal.converters.AlignmentConverter;
import com.aspose.page.internal.converters.EnumTypeConverter;
import com.aspose.page.internal.converters.FontVariantConverter;
import com.aspose.page.internal.converters.SlideActionConverter;
import com.aspose.page.internal.geometry2.SegmentType;
import com.aspose.page.internal.lineend.DashStyle;
import com.aspose.page.internal.lineend.HatchStyle;
import com.aspose.page.internal.lineend.LineCap;
import com.aspose.page.internal.lineend.LineJoin;
import com.aspose.page.internal.lineend.WrapMode;
import com.aspose.page.internal.linestyle.ArrowSize;
import com.aspose.page.internal.linestyle.ArrowType;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.FontStyle;
import com.aspose.page.internal.units.StringAlignment;
import com.aspose.page.internal.conversion.CastHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class EnumConverter {
    /**
     * volatile lets other threads see the map published at the end of initialization without
     * taking the lock.
     */
    private static volatile Map<TypeInfo, EnumConverter> helpers;
    private static Object lock = new Object();

    public static int parse(TypeInfo enumType, String value) {
        return helperFor(enumType).parseValue(value);
    }

    public static String format(TypeInfo enumType, int code) {
        return helperFor(enumType).formatValue(code);
    }

    protected abstract int parseValue(String value);

    protected abstract String formatValue(int code);

    /**
     * Double-checked initialization: only the first caller takes the lock, and every later call
     * reads the published map directly.
     */
    static EnumConverter helperFor(TypeInfo enumType) {
        if (helpers == null) {
            synchronized (lock) {
                if (helpers == null) {
                    // The local map is filled completely before it is assigned to the static
                    // field, so no thread ever sees a partly built registry.
                    Map<TypeInfo, EnumConverter> helpers = new HashMap<TypeInfo, EnumConverter>();
                    helpers.put(CastHelper.typeOf(SegmentType.class), new EnumTypeConverter<SegmentType>(SegmentType.class));
                    helpers.put(CastHelper.typeOf(LineCap.class), new EnumTypeConverter<LineCap>(LineCap.class));
                    helpers.put(CastHelper.typeOf(WrapMode.class), new EnumTypeConverter<WrapMode>(WrapMode.class));
                    helpers.put(CastHelper.typeOf(LineJoin.class), new EnumTypeConverter<LineJoin>(LineJoin.class));
                    helpers.put(CastHelper.typeOf(DashStyle.class), new EnumTypeConverter<DashStyle>(DashStyle.class));
                    helpers.put(CastHelper.typeOf(ArrowType.class), new EnumTypeConverter<ArrowType>(ArrowType.class));
                    helpers.put(CastHelper.typeOf(ArrowSize.class), new EnumTypeConverter<ArrowSize>(ArrowSize.class));
                    helpers.put(CastHelper.typeOf(HatchStyle.class), new EnumTypeConverter<HatchStyle>(HatchStyle.class));
                    helpers.put(CastHelper.typeOf(PageJumpType.class), new SlideActionConverter());
                    helpers.put(CastHelper.typeOf(StringAlignment.class), new AlignmentConverter());
                    helpers.put(CastHelper.typeOf(FontStyle.class), new FontVariantConverter());
                    EnumConverter.helpers = helpers;
                }
            }
        }

        // An enum type that is not registered throws ArgumentException; no fallback converter
        // exists.
        if (!helpers.containsKey(enumType)) {
            throw new ArgumentException(StringFormatter.format("Enum helper for type \'{0}\' is not found.", new Object[]{enumType}));
        } else {
            return helpers.get(enumType);
        }
    }
}
