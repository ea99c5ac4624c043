package com.aspose.page.internal.effect;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Shape kinds for PathShade. Each constant must match a case in createGeometry or
 * rendering throws.
 */
public final class ShapeType extends EnumBase {
    public static final int SHAPE = 0;
    public static final int CIRCLE = 1;
    public static final int RECTANGLE = 2;

    static {
        EnumBase.register(new EnumRegistration(ShapeType.class, Integer.class) {{
            addConstant("Shape", (long) SHAPE);
            addConstant("Circle", (long) CIRCLE);
            addConstant("Rectangle", (long) RECTANGLE);
        }});
    }

    private ShapeType() {
        super();
    }
}
