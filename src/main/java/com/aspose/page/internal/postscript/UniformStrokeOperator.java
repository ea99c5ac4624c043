/*
 * Implements ustroke in two passes within a save/restore pair. The first pass pops an optional
 * matrix and the path, saves state, starts a new path, pushes the top dictionary again, and queues
 * a restoring instance under the executable path. The second pass pops the dictionary, sets the
 * matrix if one was given, strokes the path, and restores.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

class UniformStrokeOperator extends PsOperatorGroup implements Serializable {
    private boolean restoring;
    /**
     * The optional matrix operand, which stays null when only a path was given.
     */
    private AffineTransform savedTransform;

    private UniformStrokeOperator(boolean restoring, AffineTransform savedTransform) {
        this.restoring = restoring;
        this.savedTransform = savedTransform;
    }

    public UniformStrokeOperator() {
    }

    @Override
    public String getName() {
        return "ustroke";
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
            // A six-element array is tried as a matrix; if conversion throws ClassCastException,
            // that array is used as the path instead.
            if (psArray.size() == 6) {
                try {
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

            // This save is matched by the restore that ends the second pass.
            context.save();
            context.getGraphicsState().newPath();
            context.getDictStack().push(context.getDictStack().top());

            psArray = (PsArray) psArray.resolve();
            psArray.setExecutable();

            context.getExecutionStack().pop();

            context.getExecutionStack().push(new UniformStrokeOperator(true, savedTransform));
            context.getExecutionStack().push(psArray);

            return false;
        } else {
            context.getDictStack().pop();
            if (savedTransform != null) {
                // The saved matrix replaces the current transform for the stroke; the pass then
                // ends with context.restore rather than setting the old transform back.
                context.getGraphicsState().setTransform(savedTransform);
            }
            // Each stroke is run as a beginStroke and endStroke pair.
            context.getGraphicsState().beginStroke();
            context.getGraphicsState().endStroke();

            context.restore();
            return true;
        }
    }
}
