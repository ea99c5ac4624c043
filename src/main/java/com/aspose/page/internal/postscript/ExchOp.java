/*
 * Implements exch: declares two operands of any type and swaps the top two operand stack entries.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExchOp extends OperatorTable2 implements Serializable {
  ExchOp() {
    operandTypes = new Class[] { PsObject.class, PsObject.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    context.swap();
    return true;
  }

  @Override
  public String getName() {
    return "exch";
  }
}
