package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Base class for operators without operand state. */
class EmptyStateOperator extends PsOperator2 implements Serializable {

    /**
     * Leaves operandTypes unset; subclasses assign their own in their constructors.
     */
    public EmptyStateOperator() {
    }

}
