package com.aspose.page.internal.postscript;

/**
 * An ObjectStack that can find its topmost ByteSource and print itself.
 */
public class ExecutionStack extends ObjectStack {
  /**
   * Returns the topmost ByteSource on this stack, or null if there isn't one.
   * 
   * @return ByteSource
   */
  public ByteSource topMark() {
    for (int i = elementCount - 1; i >= 0; i--) {
      if (elementData[i] instanceof ByteSource) {
        return (ByteSource) elementData[i];
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return "ExecutionStack";
  }
}
