/*
 * Implements ueofill in two passes driven by the execution stack. The first pass pops a procedure,
 * saves state, starts a new path, pushes the top dictionary again, and queues a restoring instance
 * under the executable procedure. The second pass pops that dictionary, sets winding rule 0,
 * fills, and restores.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UEoFillOperator extends PsOperatorGroup implements Serializable {
    /**
     * It is false for the public constructor and true only for the instance queued to finish the
     * work.
     */
    private boolean restoring;

    private UEoFillOperator(boolean restoring) {
        this.restoring = restoring;
    }

    public UEoFillOperator() {
    }

    @Override
    public String getName() {
        return "ueofill";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (!restoring) {
            if (!context.matchesTop(PsArray.class)) {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }

            PsArray procedure = context.popArray();

            // This save is matched by the restore in the second pass.
            context.save();
            context.getGraphicsState().newPath();
            context.getDictStack().push(context.getDictStack().top());

            procedure = (PsArray) procedure.resolve();
            procedure.setExecutable();

            // The pop and push swap this entry for the restoring instance, which runs after the
            // procedure pushed above it.
            context.getExecutionStack().pop();
            context.getExecutionStack().push(new UEoFillOperator(true));
            context.getExecutionStack().push(procedure);

            return false;
        } else {
            context.getDictStack().pop();

            // The path built by the procedure gets winding rule 0 just before the fill.
            context.getGraphicsState().getPath().setWindingRule(0);
            context.getGraphicsState().fill(context);

            context.restore();
            return true;
        }
    }
}
