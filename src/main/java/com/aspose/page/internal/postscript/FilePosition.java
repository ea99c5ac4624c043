/*
 * Implements fileposition: pops a byte source and pushes its current position as a long.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

/**
 * Implementation of fileposition.
 * 
 */
class FilePosition extends PsOperatorSet implements Serializable {
	 FilePosition() {
		operandTypes = new Class[] { ByteSource.class };
	}
	
	
	@Override
	public boolean execute(ExecutionContext ctx) {
		ByteSource src = ctx.popByteSource();
		try {
			ctx.pushLong(src.position());
		} catch (IOException e) {
			// On an I/O failure nothing is pushed, yet execute still returns true.
			handleStopped(ctx, new ErrorInfo());
		}

		return true;
	}
	
	@Override
	public String getName() {
		return "fileposition";
	}
	
}
