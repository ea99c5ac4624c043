/*
 * The PostScript undefined error, identified only by its name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UndefinedError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "undefined";
    }

}
