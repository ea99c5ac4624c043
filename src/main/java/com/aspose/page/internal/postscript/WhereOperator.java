/*
 * Implements where: looks up a key through the dictionary stack and pushes the dictionary holding
 * it followed by true, or only false when no dictionary holds the key.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class WhereOperator extends DictOperators implements Serializable {

	WhereOperator() {
		this.operandTypes = new Class[] { PsObject.class };
	}

	@Override
	public boolean execute(ExecutionContext context) {
		PsObject key = context.popObject();
		PsDictionary dict = context.getDictStack().lookupDict(key);

		if (dict == null) {
			context.pushBoolean(false);
		} else {
			// The dictionary goes first so the boolean ends up on top, where conditionals expect
			// it.
			context.push(dict);
			context.pushBoolean(true);
		}
		return true;
	}

	@Override
	public String getName() {
		return "where";
	}

}
