/*
 * Integer popup modes NONE=1, MODAL=2 and DROP_DOWN=3, registered with EnumBase in a static block
 * under the names None, Modal and DropDown.
 */
package com.aspose.page.internal.popup;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Popup mode values.
 */

public final class PopupMode {
    public static final int NONE = 1;
    public static final int MODAL = 2;
    public static final int DROP_DOWN = 3;

    static{
        EnumBase.register(new EnumBase.EnumRegistration(PopupMode.class, Integer.class) {{
            addConstant("DropDown", DROP_DOWN);
            addConstant("Modal", MODAL);
            addConstant("None", NONE);
        }});
    }
}
