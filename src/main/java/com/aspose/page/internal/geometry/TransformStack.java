/*
 * Keeps a stack of nested transform states and derives each new state from the one below when a
 * box is pushed. It also hands out the top state's matrices.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.collections.LinkedStack;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.units.AffineMatrix;

public class TransformStack {
    private LinkedStack<TransformState> stack = new LinkedStack<TransformState>();

    /**
     * Derives from the current top, which is a fresh root state when the stack is empty.
     */
    public void push(TransformBox box) {
        TransformState m = top().derive(box);
        stack.add(m);
    }

    public void pop() {
        // Popping an empty stack is ignored.
        if (stack.size() > 0) {
            stack.removeLast();
        }
    }

    public TransformPair currentMatrices(PdfRectangle rect) {
        TransformState m = top();
        AffineMatrix intrinsic = m.buildMatrix();
        AffineMatrix parallel = m.computeDelta();
        return new TransformPair(intrinsic, parallel);
    }

    public TransformState top()
    {
        // The fresh state is not stored, so each call on an empty stack returns a new object.
        if (stack.size() == 0)
        {
            return new TransformState();
        }
        return stack.getLast();
    }
}
