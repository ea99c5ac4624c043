package com.aspose.page.internal.postscript;

import java.util.Stack;

/**
 * Last-in first-out stack of interpreter objects. Popping or peeking an empty stack gives null.
 */
public class ObjectStack extends Stack<Object> {

    @Override
    public synchronized Object pop() {
        return elementCount == 0 ? null : super.pop();
    }

    @Override
    public synchronized Object peek() {
        return elementCount == 0 ? null : super.peek();
    }

    /** Pushes the value as an integer object (operators push their int results this way). */
    public void push(int value) {
        push((Object) new PsInteger(value));
    }

    /** Pushes the value as a real object. */
    public void push(double value) {
        push((Object) new PsReal(value));
    }

    /** Pushes the value as a boolean object. */
    public void push(boolean value) {
        push((Object) new PsBoolean(value));
    }

    /**
     * Prints the elements from the top down to standard error.
     */
    public void dump() {
        for (int i = elementCount - 1; i >= 0; i--) {
            System.err.println(elementData[i]);
        }
    }
}
