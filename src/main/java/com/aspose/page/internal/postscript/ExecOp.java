/*
 * Implements exec: replaces its own execution stack entry with the popped operand of any type and
 * returns false, as ExecFormOp does after rearranging that stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExecOp extends Level1Operators implements Serializable {
  ExecOp() {
    operandTypes = new Class[] { PsObject.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    context.getExecutionStack().pop();
    context.getExecutionStack().push(context.popObject());
    return false;
  }

  @Override
  public String getName() {
    return "exec";
  }
}
