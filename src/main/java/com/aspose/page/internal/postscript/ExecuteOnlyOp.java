package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExecuteOnlyOp extends Level2Operators implements Serializable {
  ExecuteOnlyOp() {
    operandTypes = new Class[] { BooleanObject.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    final BooleanObject object = context.popBooleanObject();
    object.setLevel(PsDictionary.ACCESS_EXECUTE);
    context.push(object);
    return true;
  }

  @Override
  public String getName() {
    return "executeonly";
  }
}
