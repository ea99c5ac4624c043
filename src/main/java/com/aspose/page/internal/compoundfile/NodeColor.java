/*
 * Defines the integer constants RED (0) and BLACK (1) and registers them with EnumBase under the
 * names "Red" and "Black". The private constructor prevents instances.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.runtime.EnumBase;

final class NodeColor extends EnumBase {
    public static final int RED = 0;
    public static final int BLACK = 1;

    static {
        EnumBase.register(new EnumBase.EnumRegistration(NodeColor.class, Integer.class) {{
            addConstant("Red", RED);
            addConstant("Black", BLACK);
        }});
    }

    private NodeColor() {
    }
}
