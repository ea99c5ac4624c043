/*
 * Implements >>: builds a PsDictionary from the key/value pairs above the topmost mark, removes
 * the mark and pushes the dictionary.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class DictEndOp extends DictOperators implements Serializable {
  @Override
  public String getName() {
    return ">>";
  }

  @Override
  public boolean execute(ExecutionContext context) {
    int n = context.countToMark();

    // A negative count means no mark is present, reported as unmatchedmark.
    if (n < 0) {
      handleStopped(context, new UnmatchedMarkError());
    } else if (n % 2 != 0) {
      handleStopped(context, new RangeCheckError());
    } else {
      // Example: mark /a 1 /b 2 gives n = 4, so two pairs are stored.
      n = n / 2;
      final PsDictionary d = new PsDictionary(n, context.isGlobal());
      for (int i = 0; i < n; i++) {
        if (context.size() < 2) {
          handleStopped(context, new RangeCheckError());
        }
        // The value sits above its key, so it is popped first.
        final PsObject value = context.popObject();
        d.put(context.popObject(), value);
      }
      context.removeToMark(); // pop mark
      context.push(d);
    }
    return true;
  }
}
