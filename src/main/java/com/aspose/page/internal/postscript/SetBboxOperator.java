/*
 * Implements setbbox by discarding its four number operands, so no bounding box is recorded and
 * the stack shrinks by four.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetBboxOperator extends PsOperator2 implements Serializable {

    SetBboxOperator(){
        this.operandTypes = new Class[] {PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class};
    }

    @Override
    public String getName() { return "setbbox"; }

    @Override
    public boolean execute(ExecutionContext context) {
        // operands are ignored
        context.pop();
        context.pop();
        context.pop();
        context.pop();
        return true;
    }
}
