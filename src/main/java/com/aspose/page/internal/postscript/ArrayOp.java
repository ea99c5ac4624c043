/*
 * Implements the array operator: pops an integer size and pushes a new PsProcedure of that length,
 * allocated as global or local according to the context.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ArrayOp extends PsGeneralOperators implements Serializable {
  ArrayOp() {
    operandTypes = new Class[] { PsInteger.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    final PsInteger size = context.popInt();
    // A negative size raises rangecheck through handleStopped and pushes nothing, while zero
    // yields an empty procedure.
    if (size.intValue() < 0) {
      handleStopped(context, new RangeCheckError());
    } else {
      context.push(
          (PsObject) new PsProcedure(size.intValue(), context.isGlobal()));
    }
    return true;
  }

  @Override
  public String getName() {
    return "array";
  }
}
