/*
 * The PostScript undefinedresource error, identified only by its name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UndefinedResourceError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "undefinedresource";
    }

}
