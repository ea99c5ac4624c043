/*
 * Two integer validator kinds, VALIDATOR and TRON, registered with EnumBase under matching names.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.runtime.EnumBase;

public final class ValidatorType extends EnumBase
{
    private ValidatorType() {}
    
    public static final int VALIDATOR = 0;
    
    public static final int TRON = 1;
    
    static {
        register(new EnumRegistration(ValidatorType.class, Integer.class) {{
            addConstant("Validator", 0L);
            addConstant("Tron", 1L);
        }});
    }
}
