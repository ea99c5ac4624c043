/*
 * Implements rootfont by pushing the graphics state's root font, consuming no operand.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class RootFontOperator extends PsFontLoader implements Serializable {
    @Override
    public String getName() {
        return "rootfont";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        context.push(context.getGraphicsState().getRootFont());
        return true;
    }
}
