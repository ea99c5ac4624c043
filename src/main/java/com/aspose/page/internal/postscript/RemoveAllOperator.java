/*
 * Implements removeall by clearing the _CachedGlyphs dictionary held in the current font
 * dictionary, if that entry exists. No operand is popped from the stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class RemoveAllOperator extends PsFontLoader implements Serializable {
    private boolean initialized = false;

    public RemoveAllOperator() {
        if (!initialized) {
            setParamTypes();
            initialized = true;
        }
    }

    private void setParamTypes() {
        operandTypes = new Class[]{PsDictionary.class};
    }

    @Override
    public String getName() {
        return "removeall";
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        // When the cache entry is missing there is nothing to clear, and the operator still
        // succeeds.
        PsDictionary cachedChars = inter.getGraphicsState().getFontDictionary().getDict("_CachedGlyphs");
        if (cachedChars != null)
            cachedChars.clear();
        return true;
    }
}
