/*
 * Implements findresource: pops a category and then a key of any type, and resolves them to an
 * operator.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class FindResource extends BaseOperator implements Serializable {
	
	@Override
	public boolean execute(ExecutionContext ctx) {
		PsName category = ctx.popName();
		if (!isResourceCategory(category.getValue())) {
		}
		@SuppressWarnings("unused")
		PsObject key = null;
		if (ctx.matchesTop(PsName.class)) {
			key = ctx.popName();
		} else if (ctx.matchesTop(PsString.class)) {
			key = ctx.popString();
		} else {
			key = ctx.popObject();
		}
		// A null result ends the operator; otherwise the resolved operator is handed to
		// handleStopped, and false is returned.
		Operator op = resolveOperand(ctx, category, key);
		if (op == null) {
			return true;
		}
		handleStopped(ctx, op);
		return false;
	}
	
	@Override
	public  String getName() {
		return "findresource";
	}
}
