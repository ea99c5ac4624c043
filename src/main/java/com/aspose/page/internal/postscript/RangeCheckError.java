package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The PostScript error rangecheck: operand out of bounds.
 */
class RangeCheckError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "rangecheck";
    }
}
