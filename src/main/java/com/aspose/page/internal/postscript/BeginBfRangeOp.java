package com.aspose.page.internal.postscript;

import java.io.Serializable;

class BeginBfRangeOp extends ShortOperand implements Serializable {
  private boolean initialized = false;

  public BeginBfRangeOp() {
    if (!this.initialized) {
      setOperandTypes();

      this.initialized = true;
    }
  }

  private void setOperandTypes() {
    this.operandTypes = new Class[] {
        PsNumber.class
    };
  }

  @Override
  public String getName() {
    return "beginbfrange";
  }

  /**
   * Allocates the arrays of the current subset for the given number of entries.
   */
  @Override
  public boolean execute(final ExecutionContext context) {
    final int size = context.popInt().intValue();

    final PsCidSubset subset = decoder.subsets[lengthA];
    subset.lowCodes = new int[size];
    subset.highCodes = new int[size];
    subset.byteCounts = new int[size];
    subset.targetCodes = new int[size];
    subset.targets = new Object[size];
    return true;
  }
}
