package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * pstack: writes the text forms of the objects on the operand stack, top first, to the standard
 * output without removing them.
 */
class PsBuiltinOperator25 extends PsOperatorSet implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        for (int i = context.size() - 1; i >= 0; i--) {
            System.out.println(context.get(i));
        }
        return true;
    }

    @Override
    public String getName() {
        return "pstack";
    }
}
