package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The PostScript error typecheck: operand of the wrong type.
 */
class PsTypeCheckError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "typecheck";
    }
}
