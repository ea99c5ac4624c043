/*
 * Integer constants for the kinds of PDF resource dictionary, registered with EnumBase under their
 * dictionary-style names. ResourceManager uses them as keys; NONE has no entry in its type table.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.runtime.EnumBase;

public final class ResourceType extends EnumBase {
    
    private ResourceType() {};
    
    public final static int NONE = 0;
    
    public final static int FONT = 1;
    
    public final static int PATTERN = 2;
    
    public final static int EXT_G_STATE = 3;
    
    public final static int X_OBJECT = 4;
    
    static {
        register(new EnumRegistration(ResourceType.class, Integer.class) {{
            addConstant("None", 0L);
            addConstant("Font", 1L);
            addConstant("Pattern", 2L);
            addConstant("ExtGState", 3L);
            addConstant("XObject", 4L);
        }});
    }
}
