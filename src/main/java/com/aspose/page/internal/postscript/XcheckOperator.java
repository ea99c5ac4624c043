/*
 * Implements xcheck: pops any object and pushes whether it carries the executable attribute,
 * always returning true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class XcheckOperator extends Level2Operators implements Serializable {

	XcheckOperator() {
		this.operandTypes = new Class[] { PsObject.class };
	}

	@Override
	public boolean execute(ExecutionContext context) {
		context.pushBoolean(context.popObject().isExecutable());
		return true;
	}

	@Override
	public String getName() {
		return "xcheck";
	}
}
