/*
 * Implements exp: pops the exponent, then the base, and pushes Math.pow of them as a double, so 2
 * 3 exp gives 8.0.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExpOp extends ArithmeticOperators implements Serializable {
  ExpOp() {
    operandTypes = new Class[] { PsNumber.class, PsNumber.class };
  }

  @Override
  public boolean execute(ExecutionContext context) {
    final PsNumber power = context.popNumber();
    final PsNumber base = context.popNumber();

    // A negative base with a fractional exponent, such as -8 0.5 exp, has no real result and
    // raises undefinedresult.
    if ((power.doubleValue() % 1 != 0) && (base.doubleValue() < 0)) {
      handleStopped(context, new UndefinedResultError());
    } else {
      context.push(Math.pow(base.doubleValue(), power.doubleValue()));
    }
    return true;
  }

  @Override
  public String getName() {
    return "exp";
  }
}
