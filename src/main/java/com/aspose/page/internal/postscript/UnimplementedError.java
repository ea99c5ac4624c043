/*
 * The PostScript unimplemented error, raised by the stub operators here.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** The 'unimplemented' error. */
class UnimplementedError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "unimplemented";
    }

}
