/*
 * Implements the setcharwidth operator by passing the dictionary captured at construction to
 * clearParentFont; execute pops no operands itself and always returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetCharWidth extends PsFontLoader implements Serializable {

    private PsDictionary dictionary;

    public SetCharWidth(PsDictionary d) {
        dictionary = d;
    }

    @Override
    public boolean execute(ExecutionContext context) {
        clearParentFont(dictionary);
        return true;
    }

    @Override
    public String getName() {
        return "setcharwidth";
    }
}
