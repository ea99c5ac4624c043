/*
 * Implements writehexstring: pops a string and then a byte source that must be a stream file, and
 * writes each byte of the string as two lowercase hexadecimal digits, high nibble first. An I/O
 * failure and a non-stream source each raise an error through handleStopped.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.io.ByteOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

class WritehexstringOperator extends PsOperatorSet implements
		Serializable {

	WritehexstringOperator() {
		this.operandTypes = new Class[] { ByteSource.class, PsString.class };
	}

	@Override
	public boolean execute(ExecutionContext context) {
		PsString str = context.popString();
		ByteSource bsrc = context.popByteSource();

		try {
			// A byte source that is not a PsStreamFile fails this cast and is reported as an
			// invalid access error.
			OutputStream os = new ByteOutputStream(
					((PsStreamFile) bsrc).getOutputStream());

			// Each byte of the string is written as two hexadecimal digits.
			for (int i = 0; i < str.length(); i++) {
				int b = str.byteAt(i) & 0xFF;
				os.write(Character.forDigit(b >> 4, 16));
				// Example: byte 0xAB writes 'a' then 'b', and 0x05 writes '0' then '5'.
				os.write(Character.forDigit(b & 0xF, 16));
			}
		} catch (IOException e) {
			handleStopped(context, new ErrorInfo());
		} catch (ClassCastException e) {
			handleStopped(context, new InvalidAccessError());
		}
		return true;
	}

	@Override
	public String getName() {
		return "writehexstring";
	}

}
