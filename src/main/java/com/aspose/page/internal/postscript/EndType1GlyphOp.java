/*
 * Implements EndType1GlyphProc by discarding the operand stack down to the topmost mark.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class EndType1GlyphOp extends OperatorTable2 implements Serializable {
  @Override
  public boolean execute(ExecutionContext context) {
    context.removeToMark();
    return true;
  }

  @Override
  public String getName() {
    return "EndType1GlyphProc";
  }
}
