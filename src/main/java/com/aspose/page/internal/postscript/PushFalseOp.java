/*
 * Binds the name false to an operator that takes no operands, pushes the boolean false and returns
 * true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class PushFalseOp extends OperatorRegistry implements Serializable {
  /**
   * Pushes false onto the operand stack.
   */
  @Override
  public boolean execute(ExecutionContext context) {
    context.pushBoolean(false);
    return true;
  }

  @Override
  public String getName() {
    return "false";
  }
}
