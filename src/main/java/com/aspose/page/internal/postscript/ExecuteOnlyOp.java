/*
 * Implements executeonly: pops an access-controlled object, lowers its access level to
 * ACCESS_EXECUTE and pushes that same object back, so other references to it see the change too.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExecuteOnlyOp extends Level2Operators implements Serializable {
  ExecuteOnlyOp() {
    operandTypes = new Class[] { PsAccessObject.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    final PsAccessObject object = context.popAccessObject();
    object.setLevel(PsDictionary.ACCESS_EXECUTE);
    context.push(object);
    return true;
  }

  @Override
  public String getName() {
    return "executeonly";
  }
}
