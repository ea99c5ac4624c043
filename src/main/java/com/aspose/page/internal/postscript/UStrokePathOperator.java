/*
 * Implements ustrokepath: it replaces the current path with the stroked outline of a user path,
 * and may use a matrix operand. The first pass pops the operands, starts a new path, pushes the
 * top dictionary again, and queues a restoring instance under the executable path procedure. The
 * second pass pops the dictionary and runs strokePath. No graphics-state save or restore is
 * involved, so the result stays as the current path.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

class UStrokePathOperator extends PsOperator2 implements Serializable {
    private boolean restoring;
    /**
     * The optional matrix operand; it stays null when only a path was given.
     */
    private AffineTransform savedTransform;

    private UStrokePathOperator(boolean restoring, AffineTransform savedTransform) {
        this.restoring = restoring;
        this.savedTransform = savedTransform;
    }

    public UStrokePathOperator() {
    }

    @Override
    public String getName() {
        return "ustrokepath";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (!restoring) {
            if (!context.matchesTop(PsArray.class)) {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }

            AffineTransform savedTransform = null;

            PsArray psArray = context.popArray();
            // A six-element array on top is tried as a matrix, and the path is then expected
            // beneath it.
            if (psArray.size() == 6) {
                try {
                    // If the elements cannot be converted, ClassCastException is caught and the
                    // array is kept as the path itself. If the conversion works but no array lies
                    // below, the matrix has already been popped when the type check error is
                    // raised.
                    savedTransform = new AffineTransform(psArray.toDoubleArray());

                    if (!context.matchesTop(PsArray.class)) {
                        handleStopped(context, new PsTypeCheckError());
                        return true;
                    }

                    psArray = context.popArray();
                } catch (ClassCastException cce) {
                    // second parameter skipped
                }
            }

            context.getGraphicsState().newPath();
            context.getDictStack().push(context.getDictStack().top());

            psArray = (PsArray) psArray.resolve();
            psArray.setExecutable();

            context.getExecutionStack().pop();

            context.getExecutionStack().push(new UStrokePathOperator(true, savedTransform));
            context.getExecutionStack().push(psArray);

            return false;
        } else {
            context.getDictStack().pop();
            if (savedTransform != null) {
                // The current transform is kept so it can be put back after the matrix is used for
                // stroking.
                AffineTransform ctm = context.getGraphicsState().getTransform();
                context.getGraphicsState().setTransform(savedTransform);
                context.getGraphicsState().strokePath();
                context.getGraphicsState().setTransform(ctm);
            } else {
                context.getGraphicsState().strokePath();
            }

            return true;
        }
    }
}
