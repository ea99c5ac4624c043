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

  /** Removes and returns the top entry, or null when the stack is empty. */
  public PsObject popObject() {
    return (PsObject) pop();
  }

  public PsObject popOrNull() {
    return popObject();
  }

  /** Pushes the executable name, to be looked up when it runs. */
  public void pushName(String name) {
    push(new PsName(name));
  }

  /** Pushes the operator known under name; it is looked up when it runs. */
  public void pushOperator(String name) {
    pushName(name);
  }

  /** Pops the entries above the topmost one named name. */
  public void removeUntil(String name) {
    while (elementCount > 0) {
      PsObject top = (PsObject) elementData[elementCount - 1];
      String topName = top instanceof PsName ? ((PsName) top).getValue() : top.getName();
      if (name.equals(topName)) {
        return;
      }
      pop();
    }
  }

  /** Writes the entries, bottom first, into the array. */
  public void copyInto(PsArray array) {
    for (int i = 0; i < elementCount && i < array.length(); i++) {
      array.set(i, (PsObject) elementData[i]);
    }
  }

  @Override
  public String toString() {
    return "ExecutionStack";
  }
}
