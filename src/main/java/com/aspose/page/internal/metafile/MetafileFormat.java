/*
 * Two integer codes for metafile kinds, each registered under a string name with the enum runtime;
 * the private constructor blocks instances.
 */
package com.aspose.page.internal.metafile;

import com.aspose.page.internal.runtime.EnumBase;

public final class MetafileFormat extends EnumBase {

    public static final int EMF = 0;
    public static final int WMF = 1;

    static {
        register(new EnumBase.EnumRegistration(MetafileFormat.class, Integer.class) {{
            addConstant("EmfFormat", 0L);
            addConstant("WmfFormat", 1L);
        }});
    }

    private MetafileFormat() {}

}
