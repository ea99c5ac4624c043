/*
 * Implements flattenpath by delegating to the current graphics state's flatten.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * flattenpath. flattens the current path.
 * 
 */
class FlattenPath extends PsOperator2 implements Serializable {
	@Override
	public boolean execute(ExecutionContext ctx) {
		ctx.getGraphicsState().flatten();
		return true;
	}
	
	@Override
	public  String getName() {
		return "flattenpath";
	}
}
