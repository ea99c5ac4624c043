/*
 * Implements usefont: it pops an integer and stores it as the selected font number inherited from
 * ShortOperand.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UseFontOperator extends ShortOperand implements Serializable {
    
    private boolean initialized = false;

    public UseFontOperator() {
        // The field initializer runs before the constructor body, so initialized is false here and
        // the operand types are always set.
        if (!initialized) {
            initArgTypes();
            initialized = true;
        }
    }
    
    private void initArgTypes() {
        operandTypes = new Class[] { PsNumber.class };
    }

    @Override
    public String getName() {
        return "usefont";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // The operand is read through popInt even though the declared type is PsNumber.
        selectedFontNumber = context.popInt().getValue();
        return true;
    }
}
