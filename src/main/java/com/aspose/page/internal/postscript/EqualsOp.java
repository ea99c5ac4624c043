/*
 * Implements == by popping and discarding one operand of any type; the shown code writes nothing.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class EqualsOp extends PsOperatorSet implements Serializable {
  EqualsOp() {
    operandTypes = new Class[] { PsObject.class };
  }

  @Override
  public String getName() {
    return "==";
  }

  @Override
  public boolean execute(ExecutionContext context) {
    context.popObject();
    return true;
  }
}
