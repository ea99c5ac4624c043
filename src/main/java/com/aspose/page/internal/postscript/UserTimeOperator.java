/*
 * Implements usertime by pushing the current wall-clock time in milliseconds as a long.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Implementation of the PostScript <code>usertime</code> operator. */
class UserTimeOperator extends PathOperatorTable implements Serializable {

	@Override
	public boolean execute(ExecutionContext context) {
		// The value is System.currentTimeMillis, not CPU time for this process.
		context.pushLong(System.currentTimeMillis());
		return true;
	}

	@Override
	public String getName() {
		return "usertime";
	}

}
