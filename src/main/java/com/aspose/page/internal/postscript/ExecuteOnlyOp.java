package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExecuteOnlyOp extends Level2Operators implements Serializable {
  ExecuteOnlyOp() {
    operandTypes = new Class[] { BooleanObject.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    final BooleanObject bool = context.popBooleanObject();
    bool.setLevel(PsDictionary.ACCESS_EXECUTE);
    context.push(bool);
    return true;
  }

  @Override
  public String getName() {
    return "executeonly";
  }
}
