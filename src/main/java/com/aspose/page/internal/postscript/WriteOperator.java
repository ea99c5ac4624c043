/*
 * Implements write: pops an integer and then the byte source beneath it, writes the integer's low
 * eight bits, and reports an I/O failure through handleStopped.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

class WriteOperator extends PsOperatorSet implements Serializable {

	WriteOperator() {
		this.operandTypes = new Class[] { ByteSource.class, PsInteger.class };
	}

	@Override
	public boolean execute(ExecutionContext context) {
		PsInteger i = context.popInt();
		ByteSource bsrc = context.popByteSource();

		try {
			// The mask keeps the value within 0 to 255; for example, 257 writes 1 and -1 writes
			// 255.
			bsrc.write(i.getValue() & 0xff, false);
		} catch (IOException e) {
			handleStopped(context, new ErrorInfo());
		}
		return true;
	}

	@Override
	public String getName() {
		return "write";
	}

}
