/*
 * Implements execstack: copies the execution stack, bottom first and only as far as the popped
 * procedure's length, into it, then pushes the subinterval spanning the stack's depth.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExecStackOp extends Level1Operators implements Serializable {
  ExecStackOp() {
    operandTypes = new Class[] { PsProcedure.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    final PsProcedure p = context.popProcedure();
    context.getExecutionStack().copyInto(p);
    context.push((PsObject) p.getInterval(0, context.getExecutionStack().size()));
    return true;
  }

  @Override
  public String getName() {
    return "execstack";
  }
}
