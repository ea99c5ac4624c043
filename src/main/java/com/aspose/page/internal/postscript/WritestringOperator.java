/*
 * Implements writestring: pops a string and then a byte source, and writes the string's bytes in
 * order, each masked to 0 to 255.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

class WritestringOperator extends PsOperatorSet implements Serializable {

	WritestringOperator() {
		this.operandTypes = new Class[] { ByteSource.class, PsString.class };
	}

	@Override
	public boolean execute(ExecutionContext context) {
		PsString str = context.popString();
		ByteSource bsrc = context.popByteSource();
		try {

			for (int i = 0; i < str.length(); i++)
				bsrc.write(str.byteAt(i) & 0xff, false);
		} catch (IOException e) {
			handleStopped(context, new ErrorInfo());
		}
		return true;
	}

	@Override
	public String getName() {
		return "writestring";
	}

}
