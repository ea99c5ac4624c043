/*
 * Implements the operator named true, which takes no operands, pushes the boolean true and never
 * fails.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class PushTrueOp extends OperatorRegistry implements Serializable {
  /**
   * Pushes true onto the operand stack.
   */
  @Override
  public boolean execute(ExecutionContext context) {
    context.pushBoolean(true);
    return true;
  }

  @Override
  public String getName() {
    return "true";
  }
}
