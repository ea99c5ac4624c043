/*
 * Handles beginbfrange by popping the range count and giving the selected CID subset new, empty
 * starts, ends, counts, modes and values arrays of that length.
 */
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

    // The target subset depends on decoder and selectedFontNumber inherited from ShortOperand, and
    // any arrays it held before are dropped.
    final PsCidSubset subset = decoder.subsets[selectedFontNumber];
    // One slot per range in each array keeps them index-aligned; a negative count makes Java throw
    // NegativeArraySizeException.
    subset.starts = new int[size];
    subset.ends = new int[size];
    subset.counts = new int[size];
    subset.modes = new int[size];
    subset.values = new Object[size];
    return true;
  }
}
