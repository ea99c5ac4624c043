/*
 * Registers the executive name only to reject it: execute pops nothing and returns true after
 * reporting the error.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExecutiveOp extends PathOperatorTable implements Serializable {
  /**
   * Issues an <CODE>undefined</CODE> error.
   */
  @Override
  public boolean execute(ExecutionContext context) {
    handleStopped(context, new UndefinedError());
    return true;
  }

  @Override
  public String getName() {
    return "executive";
  }
}
