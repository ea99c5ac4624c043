/*
 * Implements cachestatus by pushing six integers from fields inherited from PsFontLoader, in the
 * order minOffset, maxOffset, minIndex, maxIndex, minLevel, maxLevel, so maxLevel ends on top.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class CacheStatusOperator extends PsFontLoader implements Serializable {

    public CacheStatusOperator() {
    }

    @Override
    public String getName() {
        return "cachestatus";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        context.push(new PsInteger(minOffset));
        context.push(new PsInteger(maxOffset));
        context.push(new PsInteger(minIndex));
        context.push(new PsInteger(maxIndex));
        context.push(new PsInteger(minLevel));
        context.push(new PsInteger(maxLevel));
        return true;
    }
}
