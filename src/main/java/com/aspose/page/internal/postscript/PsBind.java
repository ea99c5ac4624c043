/*
 * Implements the bind operator: it pops an array, replaces each executable name in it with the
 * operator that name resolves to on the dictionary stack, descends into nested arrays, then pushes
 * the same array back. The constructor's operand type list asks for a PsArray on top of the
 * operand stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * PostScript <b>bind</b> operator.
 *
 */
class PsBind extends PathOperatorTable implements Serializable {

    PsBind() {
        operandTypes = new Class[]{PsArray.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsArray proc = context.popArray();
        bindProcedure(proc, context.getDictStack());
        // The array was changed in place, so the pushed object is the one that was popped.
        context.pushObject(proc);
        return true;
    }

    @Override
    public String getName() {
        return "bind";
    }
       
    /**
     * Replaces executable names inside the procedure with the operators they
     * resolve to, descending into nested arrays.
     *
     * @param procedure
     * @param dictStack
     */
    private void bindProcedure(PsArray procedure, PsDictStack dictStack) {
        // A non-writable procedure is skipped whole, nested arrays included; a writable one gets
        // access level 2 before its elements are bound.
        if (procedure instanceof PsProcedure) {
            if (!procedure.isWritable()) {
                return;
            }

            procedure.setAccess(2);
        }

        for (int i = 0; i < procedure.length(); i++) {
            PsObject obj = procedure.get(i);

            // Literal names such as /foo are kept, and a name that resolves to anything other than
            // an operator (or to nothing, since instanceof is false for null) stays a name.
            if (obj.isExecutable() && obj instanceof PsName) {
                PsObject value = dictStack.lookup(obj);
                if (value instanceof PsOperator) {
                    procedure.set(i, (PsOperator) value);
                }
            } else if (obj instanceof PsArray) {
                // Nested arrays are bound recursively whether they are literal or executable.
                bindProcedure((PsArray) obj, dictStack);
            }
        }
    }
}
