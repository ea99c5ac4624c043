/*
 * The PostScript vmerror error, identified only by its name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class VirtualMemoryError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "vmerror";
    }

}
