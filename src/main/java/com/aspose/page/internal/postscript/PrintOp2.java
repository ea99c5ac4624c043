/*
 * Implements print: pops a string operand and writes its text to standard output with no newline.
 * operandTypes declares a single PsString operand.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class PrintOp2 extends PsOperatorSet implements Serializable
{

    PrintOp2()
    {
        operandTypes = new Class[]{PsString.class};
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsString psString = context.popString();
        System.out.print(psString.getString());
        return true;
    }

    @Override
    public String getName()
    {
        return "print";
    }

}
