/*
 * Implements closefile: it pops a byte source and closes it. An I/O failure while closing is
 * reported through the PostScript error handling instead of being thrown.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

class CloseFile extends PsOperatorSet implements Serializable {
	CloseFile() {
		operandTypes = new Class[] {ByteSource.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		ByteSource dataSource = context.popByteSource();
		try {
			dataSource.close();
		} catch (IOException e) {
			handleStopped(context, new ErrorInfo());			
		}
		return true;
	}

	@Override
	public String getName() {
		return "closefile";
	}
}
