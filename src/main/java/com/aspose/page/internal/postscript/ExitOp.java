package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ExitOp extends Level1Operators implements Serializable {
  /**
   * Pops the execution stack up to the enclosing loop context. If a stopped or run
   * context is met first, it is pushed back and an invalidexit is raised.
   */
  @Override
  public boolean execute(ExecutionContext context) {
    PsObject obj = context.getExecutionStack().popObject();
    while ((obj != null) && !(obj instanceof LoopContext)) {
      obj = context.getExecutionStack().popObject();
    }

    if (obj == null) {
      System.err.println("Error: No enclosing LoopingContext; Command: exit");
      context.getExecutionStack().pushName("quit");
      context.getExecutionStack().push(context.getDictStack().getSystemDict().lookup("handleerror"));
      return false;
    }

    if ((obj instanceof Stopped) || (obj instanceof RunOperator)) {
      context.getExecutionStack().push(obj);
      context.getExecutionStack().pushName("invalidexit");
    }

    return false;
  }

  @Override
  public String getName() {
    return "exit";
  }
}
