/*
 * Implements endcodespacerange by popping one pair of strings per preallocated decoder.endCodes
 * slot, filling the decoder's start codes, end codes and byte widths.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class EndCodeSpaceRangeOp extends ShortOperand implements Serializable {
  @Override
  public String getName() {
    return "endcodespacerange";
  }

  @Override
  public boolean execute(ExecutionContext context) {

    for (int i = 0; i < decoder.endCodes.length; i++) {
      final PsString fromCode = context.popString();
      // maxBytes keeps the widest code, measured on the first string of each pair.
      if (fromCode.length() > decoder.maxBytes) {
        decoder.maxBytes = fromCode.length();
      }
      final int noOfBytes = fromCode.length();
      final int fromUnit = readUnit(fromCode);
      final int toUnit = readUnit(context.popString());

      // Filling from the last index down undoes stack order: with 3 slots, the first pair popped
      // lands at index 2.
      decoder.endCodes[decoder.endCodes.length - 1 - i] = toUnit;
      decoder.startCodes[decoder.endCodes.length - 1 - i] = fromUnit;
      decoder.cidValues[decoder.endCodes.length - 1 - i] = noOfBytes;
    }

    return true;
  }
}
