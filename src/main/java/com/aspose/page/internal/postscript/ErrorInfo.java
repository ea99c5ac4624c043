package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The PostScript error ioerror: input/output error.
 */
class ErrorInfo extends Operator implements Serializable {

    @Override
    public String getName() {
        return "ioerror";
    }
}
