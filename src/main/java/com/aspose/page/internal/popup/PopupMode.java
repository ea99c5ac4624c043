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
        // Registers each constant under its display name so the runtime enum helpers can map
        // between names and values.
        EnumBase.register(new EnumBase.EnumRegistration(PopupMode.class, Integer.class) {{
            addValue("DropDown", DROP_DOWN);
            addValue("Modal", MODAL);
            addValue("None", NONE);
        }});
    }
}
