/*
 * Registers clipsave, which consumes no operands and reports an unimplemented error.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ClipSave extends PsOperatorSet2 implements Serializable {

	@Override
	public boolean execute(ExecutionContext context){
		handleStopped(context, new UnimplementedError());
		return true;
	}

	@Override
	public String getName() {
		return "clipsave";
	}

}
