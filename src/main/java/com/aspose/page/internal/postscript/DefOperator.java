package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Associates <code>value</code> with <code>key</code> and enters the pair
 * into the current dictionary, which is the dictionary on top of the dictionary stack.
 * The key's text is also recorded as the name of <code>value</code>.
 */
class DefOperator extends DictOperators implements Serializable {
    DefOperator() {
        operandTypes = new Class[] {PsObject.class, PsObject.class};
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        PsObject value = ctx.popObject();
        PsObject key = ctx.popObject();

        // get the current DictStack (DS) dictionary
        PsDictionary currentDs = ctx.getDictStack().top();

        currentDs.put(key, value);

        value.setName(key.stringValue());

        return true;
    }

    @Override
    public String getName() { return "def"; }
}
