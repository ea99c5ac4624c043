/*
 * Two alignment codes, 0 and 1, registered by name with EnumBase; the private constructor keeps
 * the class a holder of constants only.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.runtime.EnumBase;

public final class LineAlignment extends com.aspose.page.internal.runtime.EnumBase {
    public static final int CENTER_ALIGNMENT = 0;
    public static final int INSET_ALIGNMENT = 1;

    static {
        EnumBase.register(new EnumRegistration(LineAlignment.class, Integer.class) {{
            addConstant("CenterAlignment", CENTER_ALIGNMENT);
            addConstant("InsetAlignment", INSET_ALIGNMENT);
        }});
    }

    private LineAlignment() {
    }
}
