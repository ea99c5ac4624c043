/*
 * Implements fileencoding: pops a name, looks it up through the dictionary stack, and pushes the
 * found value only if it is an array.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class FileEncoding extends PsFontLoader implements Serializable {

	FileEncoding() {
		operandTypes = new Class[] { PsName.class };
	}

	@Override
	public boolean execute(ExecutionContext ctx) {
		PsName encodingName = ctx.popName();
		PsObject encodingVector = ctx.getDictStack().lookup(encodingName);
		// A missing key and a non-array value both raise an undefined-resource error, with nothing
		// pushed.
		if (encodingVector != null && encodingVector instanceof PsArray) {
		} else {
			handleStopped(ctx, new UndefinedResourceError());
			return true;
		}
		ctx.pushObject(encodingVector);
		return true;
	}
	
	@Override
	public  String getName() {
		return "fileencoding";
	}

}
