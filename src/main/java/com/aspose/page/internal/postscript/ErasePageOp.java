/*
 * Implements erasepage by delegating to the current graphics state; it neither pops nor pushes
 * operands.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ErasePageOp extends PsOperatorGroup implements Serializable {
  /**
   * Erases the current page.
   */
  @Override
  public boolean execute(ExecutionContext context) {
    context.getGraphicsState().erasePage();
    return true;
  }

  @Override
  public String getName() {
    return "erasepage";
  }
}
