/*
 * Implements the PostScript cleardictstack operator by clearing the context's dictionary stack and
 * reporting success.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ClearDictStackOperator extends DictOperators implements Serializable {
    
    @Override
    public boolean execute(ExecutionContext context) {
        // Everything on the dictionary stack is removed and nothing is pushed back.
        context.getDictStack().clear();
        return true;
    }

    @Override
    public String getName() {
        return "cleardictstack";
    }

}
