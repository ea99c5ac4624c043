/*
 * Implements undef: removes a key from a dictionary, where the key sits on top of the operand
 * stack and the dictionary below it.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UndefineOperator extends DictOperators implements Serializable {
    
    UndefineOperator() {
        this.operandTypes = new Class[] { PsDictionary.class, PsObject.class };
    }
    
    @Override
    public boolean execute(ExecutionContext context) {
        // The pop order follows the operand order: key first, then dictionary.
        PsObject key = context.popObject();
        PsDictionary dictionary = context.popDict();
        dictionary.remove(key);

        return true;
    }

    @Override
    public String getName() {
        return "undef";
    }

}
