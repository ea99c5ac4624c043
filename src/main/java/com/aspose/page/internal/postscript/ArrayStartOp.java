package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ArrayStartOp extends PsGeneralOperators implements Serializable {
  @Override
  public String getName() {
    return "[";
  }

  /**
   * Pushes a mark onto the operand stack.
   */
  @Override
  public boolean execute(ExecutionContext context) {
    context.push(new PsMark());
    return true;
  }
}
