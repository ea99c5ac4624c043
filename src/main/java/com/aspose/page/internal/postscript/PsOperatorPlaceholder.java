package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Stands where the font found by findfont is selected when the glyphs of a Type 3 font are drawn
 * (drawtype3glyphs): makes the font dictionary on the operand stack the current font.
 */
class PsOperatorPlaceholder extends PsFontLoader implements Serializable {

    PsOperatorPlaceholder() {
        operandTypes = new Class[] { PsDictionary.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        registerFont(context, context.popDict());
        return true;
    }
}
