/*
 * Declares five brush wrap modes as int constants 0 to 4, and registers each under its name with
 * EnumBase in a static block that runs once when the class loads; the private constructor keeps
 * the class from being instantiated.
 */
package com.aspose.page.internal.lineend;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * How a brush tiles an area larger than itself, numbered as in GDI+.
 */
public final class WrapMode extends EnumBase {

    public static final int TILE = 0;
    public static final int TILE_FLIP_X = 1;
    public static final int TILE_FLIP_Y = 2;
    public static final int TILE_FLIP_X_Y = 3;
    public static final int CLAMP = 4;

    private WrapMode() {
    }

    static {
        // The double braces make an anonymous EnumRegistration whose instance initializer adds the
        // five constants.
        EnumBase.register(new EnumRegistration(WrapMode.class, Integer.class) {{
            addConstant("Tile", TILE);
            addConstant("TileFlipX", TILE_FLIP_X);
            addConstant("TileFlipY", TILE_FLIP_Y);
            addConstant("TileFlipXY", TILE_FLIP_X_Y);
            addConstant("Clamp", CLAMP);
        }});
    }
}
