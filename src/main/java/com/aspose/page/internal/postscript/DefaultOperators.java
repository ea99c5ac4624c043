/*
 * Exposes a fixed operator list through variants() while refusing to run itself: execute throws a
 * RuntimeException naming the class.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class DefaultOperators extends PsOperator implements Serializable {
  /**
   * initialValue runs lazily on each thread's first get, after static initialization has assigned
   * defaultOperators below, and every thread receives that same array instance.
   */
  private static ThreadLocal<PsOperator[]> operatorsHolder = new ThreadLocal<PsOperator[]>() {
    protected PsOperator[] defaultValue() {
      return defaultOperators;
    }

    @Override
    protected PsOperator[] initialValue() {
      return defaultValue();
    }
  };

  private static PsOperator[] defaultOperators = new PsOperator[] { new BreakOperator() };

  @Override
  public PsOperator[] variants() {
    return operatorsHolder.get();
  }

  @Override
  public boolean execute(ExecutionContext context) {
    throw new RuntimeException("Cannot execute class: " + getClass());
  }
}
