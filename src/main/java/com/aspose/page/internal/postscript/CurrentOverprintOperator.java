package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
* Pushes a boolean indicating the current overprint parameter.
*/
class CurrentOverprintOperator extends HalftoneOperators implements Serializable {
	/**
	 * Executes the current operator
	 */
	@Override
	public boolean execute(ExecutionContext ctx) {
		ctx.push(ctx.getGraphicsState().getOverprint());
		return true;
	}

	@Override
	public String getName() { return "currentoverprint"; }
}
