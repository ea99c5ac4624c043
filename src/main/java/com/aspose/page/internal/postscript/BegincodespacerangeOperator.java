/*
 * Implements begincodespacerange. It pops a count and allocates the decoder's three code tables,
 * each with that many slots.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class BegincodespacerangeOperator extends ShortOperand implements Serializable {

    /**
     * This is a per-instance field that starts false, so the constructor check passes once for
     * every new object.
     */
    private boolean initialized = false;

    public BegincodespacerangeOperator() {
        if (!initialized) {
            setArgTypes();
            initialized = true;
        }
    }

    private void setArgTypes() {
        operandTypes = new Class[]{PsNumber.class};
    }

    @Override
    public String getName() {
        return "begincodespacerange";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // Runs the inherited execute against the top dictionary before the count is read.
        execute(context.getDictStack().top());
        int size = context.popInt().getValue();
        // A negative count is rejected before any table is replaced; a count of zero gives empty
        // tables.
        if (size < 0) {
            handleStopped(context, new RangeCheckError());
            return true;
        }
        // All three arrays get the same size, so their entries can be filled at matching indices.
        decoder.startCodes = new int[size];
        decoder.endCodes = new int[size];
        decoder.cidValues = new int[size];
        return true;
    }
}
