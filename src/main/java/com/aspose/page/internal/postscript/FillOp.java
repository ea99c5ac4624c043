package com.aspose.page.internal.postscript;

import java.io.Serializable;

class FillOp extends PsOperatorGroup implements Serializable {
  /**
   * Hands the current <CODE>ExecutionContext</CODE> to the graphics state and fills.
   */
  @Override
  public boolean execute(ExecutionContext context) {
    context.getGraphicsState().applyContext(context);
    context.getGraphicsState().fill();
    return true;
  }

  @Override
  public String getName() {
    return "fill";
  }
}
