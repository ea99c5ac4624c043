/*
 * Implements cleartomark: removes operands down to the nearest mark and raises an unmatched-mark
 * error through handleStopped when removeToMark reports that no mark was found.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class CleartomarkOperator extends OperatorTable2 implements Serializable {

	@Override
	public boolean execute(ExecutionContext context) {
		if (!context.removeToMark()) {
			handleStopped(context, new UnmatchedMarkError());
		}
		return true;
	}

	@Override
	public String getName() {
		return "cleartomark";
	}

}
