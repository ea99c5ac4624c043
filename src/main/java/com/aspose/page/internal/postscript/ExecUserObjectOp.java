/*
 * Implements execuserobject as a stub: it declares one integer operand, but execute never pops it
 * and only raises UnimplementedError.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExecUserObjectOp extends ShapeOperatorTable implements Serializable {
  ExecUserObjectOp() {
    operandTypes = new Class[] { PsInteger.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    handleStopped(context, new UnimplementedError());
    return true;
  }

  @Override
  public String getName() {
    return "execuserobject";
  }
}
