/*
 * The PostScript undefinedresult error, identified only by its name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UndefinedResultError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "undefinedresult";
    }

}
