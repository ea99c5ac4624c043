package com.aspose.page.internal.postscript;

import java.io.Serializable;

class EndType1GlyphOp extends OperatorTable2 implements Serializable {
  @Override
  public boolean execute(ExecutionContext context) {
    context.popMark();
    return true;
  }

  @Override
  public String getName() {
    return "EndType1GlyphProc";
  }
}
