/*
 * Font-loader helper that reads one code unit from a string and builds a CID map from a font
 * dictionary. It uses a decoder held in a static field shared by every instance.
 */
package com.aspose.page.internal.postscript;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

class ShortOperand extends PsFontLoader implements Serializable {

	/**
	 * Static, so the decoder, font number and matrix count are shared by every instance.
	 */
	static PsCidMap decoder;
	static int selectedFontNumber, matrixCount;

	/**
	 * Reads a big-endian two-byte unit when more than one byte is available, otherwise a single
	 * byte; for example, bytes 0x01 0x02 give 258.
	 */
	protected int readUnit(PsString data) {
		try {
			DataInputStream inputStream = new DataInputStream(data.getStream());
			if (inputStream.available() > 1)
				return inputStream.readUnsignedShort();
			else
				return inputStream.readUnsignedByte();
		} catch (IOException e) {    		
			// I/O failures are rethrown unchecked, so callers see a RuntimeException.
			throw new RuntimeException(e);
		}
	}

	protected void execute(PsDictionary pfontDict) {
		// Uses whichever decoder is currently stored in the shared static field.
		super.buildCidMap(pfontDict, decoder);
	}	
}
