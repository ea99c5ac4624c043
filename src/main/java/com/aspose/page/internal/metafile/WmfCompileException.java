/*
 * Exception that passes either a fixed default message or one from the caller to RootException.
 */
package com.aspose.page.internal.metafile;

import com.aspose.page.internal.runtime.RootException;

public class WmfCompileException extends RootException {

    public WmfCompileException() {
        super("Failed to compile WMF file.");
    }

    public WmfCompileException(String message) {
        super(message);
    }

}
