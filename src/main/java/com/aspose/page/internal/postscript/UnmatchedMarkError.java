/*
 * The PostScript unmatchedmark error, identified only by its name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UnmatchedMarkError extends Operator implements Serializable {

    @Override
    public String getName() {
        return "unmatchedmark";
    }

}
