package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Implementation of the PostScript <code>userobjects</code> operator. */
class UserObjectsOperator extends ShapeOperatorTable implements Serializable {

	@Override
	public String getName() {
		return "userobjects";
	}

	@Override
	public boolean execute(ExecutionContext context) {
		// Always raises unimplemented; no userobjects array is pushed.
		handleStopped(context, new UnimplementedError());
		return true;
	}

}
