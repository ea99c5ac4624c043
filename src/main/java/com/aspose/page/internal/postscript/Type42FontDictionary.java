package com.aspose.page.internal.postscript;

import java.io.Serializable;
import java.util.Map;

/**
 * Font dictionary of a Type 42 (TrueType) font.
 */
public class Type42FontDictionary extends FontDictionary implements Serializable {

    /** True until the TrueType data has been prepared for painting. */
    private boolean flag = true;

    public Type42FontDictionary(Map<PsObject, PsObject> items, boolean global) {
        super(items, global);
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
