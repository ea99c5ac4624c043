package com.aspose.page.internal.postscript;

import java.io.Serializable;

class EndCodeSpaceRangeOp extends ShortOperand implements Serializable {
  @Override
  public String getName() {
    return "endcodespacerange";
  }

  @Override
  public boolean execute(ExecutionContext context) {

    for (int i = 0; i < cmap.codeSpaceHighs.length; i++) {
      final PsString fromCode = context.popString();
      if (fromCode.length() > cmap.maxBytes) {
        cmap.maxBytes = fromCode.length();
      }
      final int noOfBytes = fromCode.length();
      final int fromUnit = readUnit(fromCode);
      final int toUnit = readUnit(context.popString());

      cmap.codeSpaceHighs[cmap.codeSpaceHighs.length - 1 - i] = toUnit;
      cmap.codeSpaceLows[cmap.codeSpaceHighs.length - 1 - i] = fromUnit;
      cmap.codeSpaceByteCounts[cmap.codeSpaceHighs.length - 1 - i] = noOfBytes;
    }

    return true;
  }
}
