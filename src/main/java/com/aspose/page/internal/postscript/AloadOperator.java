/*
 * Implements aload: pops an array, pushes each element in index order, then pushes the array
 * itself again.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class AloadOperator extends PsArrayOperatorSet implements Serializable {

	AloadOperator() {
		this.operandTypes = new Class[] { PsArray.class };
	}

	@Override
	public boolean execute(ExecutionContext context) {
		PsArray array = context.popArray();
		for (int i = 0; i < array.length(); i++)
			context.push(array.get(i));
		// The array goes back on top, above its elements, so it stays available after they are
		// spread onto the stack.
		context.push(array);
		return true;
	}

	@Override
	public String getName() {
		return "aload";
	}
}
