/*
 * Implements type: pops any object and pushes a name made from that object's type name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Implementation of the PostScript <code>type</code> operator. */
class TypeOperator extends Level2Operators implements Serializable {

	TypeOperator() {
		// A single operand of any PostScript type is accepted.
		operandTypes = new Class[] { PsObject.class };
	}
	
	@Override
	public boolean execute(ExecutionContext context) {
		PsObject operand = context.popObject();

		context.push(new PsName(operand.getTypeName()));
        return true;
    }

	@Override
	public String getName() {
		return "type";
	}

}
