package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * languagelevel: pushes the PostScript language level the interpreter implements, 3.
 */
class StatusOperator extends PathOperatorTable implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        context.pushInt(3);
        return true;
    }

    @Override
    public String getName() {
        return "languagelevel";
    }
}
