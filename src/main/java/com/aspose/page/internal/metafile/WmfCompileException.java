package com.aspose.page.internal.metafile;

import com.aspose.page.internal.runtime.ComparisonException;

public class WmfCompileException extends ComparisonException {

    public WmfCompileException() {
        super("Failed to compile WMF file.");
    }

    public WmfCompileException(String message) {
        super(message);
    }

}
