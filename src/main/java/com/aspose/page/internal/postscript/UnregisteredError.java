/*
 * The PostScript unregistered error, identified only by its name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UnregisteredError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "unregistered";
    }

}
