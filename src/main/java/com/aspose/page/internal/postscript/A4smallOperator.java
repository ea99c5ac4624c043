/*
 * Implements a4small, which passes the fixed 595 by 842 PAGE_SIZE to applyDimension on the
 * execution context and returns true.
 */
package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

class A4smallOperator extends ThreadLocalOperator implements Serializable {

	@Override
	public String getName() {
		return "a4small";
	}

	final static Dimension PAGE_SIZE = new Dimension(595, 842);

	@Override
	public boolean execute(ExecutionContext context) {
		applyDimension(context, PAGE_SIZE);
		return true;
	}
}
