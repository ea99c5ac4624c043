/*
 * Implements closepath on the current path. Any IllegalPathStateException from closing is ignored,
 * so the operator reports no error for it.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.IllegalPathStateException;
import java.io.Serializable;

class ClosePath extends PsOperator2 implements Serializable {

	@Override
	public boolean execute(ExecutionContext context) {
		try {
			context.getGraphicsState().getPath().closePath();
		} catch (IllegalPathStateException ignored) { }
		return true;
	}

	@Override
	public String getName() {
		return "closepath";
	}
}
