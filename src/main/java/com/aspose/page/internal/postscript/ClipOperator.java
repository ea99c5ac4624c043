/*
 * Implements clip by passing the graphics state's current path to its clip method, then returning
 * true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ClipOperator extends PsOperator2 implements Serializable {

	@Override
	public boolean execute(ExecutionContext context) {
		context.getGraphicsState().clip(
				context.getGraphicsState().getPath());
		return true;
	}

	@Override
	public String getName() {
		return "clip";
	}

}
