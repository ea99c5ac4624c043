/*
 * Integer codes for the four form field kinds, registered with the short type names Btn, Tx, Ch
 * and Sig.
 */
package com.aspose.page.internal.acroform;

import com.aspose.page.internal.runtime.EnumBase;

public final class FieldType extends EnumBase {
    public static final int BUTTON = 0;
    public static final int TEXT = 1;
    public static final int CHOICE = 2;
    public static final int SIGNATURE = 3;

    private FieldType() {
    }

    static {
        // The registration ties each code to its name for EnumBase lookups.
        register(new EnumRegistration(FieldType.class, Integer.class) {
            {
                addConstant("Btn", BUTTON);
                addConstant("Tx", TEXT);
                addConstant("Ch", CHOICE);
                addConstant("Sig", SIGNATURE);
            }
        });
    }
}
