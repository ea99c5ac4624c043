/*
 * Collects one Subrs procedure from Type 1 data between the start and end markers set here,
 * passing each collected byte through a fresh EexecCipher into a writer. The calls must come in
 * the order reset, onBegin, processByte for each byte, then complete, because processByte and
 * complete use the cipher and writer those first two create. getFirst is the procedure's declared
 * byte length and getSecond an offset, both set through IntPair.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.runtime.StringFormatter;
import java.util.Arrays;

class Type1SubrsReader extends PostScriptWriterBase implements IntPair {
	private byte[] decrypted;
	private ByteWriter decryptor;
	private EexecCipher cipher;

	// pair of length, offset
	private int length;
	private int offset;

	private byte[] delimiters;

	/**
	 * True from onBegin until the first byte past getFirst(); only bytes seen while it is true
	 * reach the writer.
	 */
	private boolean collecting;

	public Type1SubrsReader(ByteBlock input, PostScriptWriterBase parent) {
		super(input, parent);

		this.setBinary(true);

		// Subrs key
		this.startMarkers = new byte[][] { CodePageEncoding.getAscii().getBytes("RD "),
				CodePageEncoding.getAscii().getBytes("-| "), CodePageEncoding.getAscii().getBytes("RD"),
				CodePageEncoding.getAscii().getBytes("-|") };

		this.endMarkers = new byte[][] { CodePageEncoding.getAscii().getBytes(" ND\r"), CodePageEncoding.getAscii().getBytes(" ND\n"),
				CodePageEncoding.getAscii().getBytes(" |-\r"), CodePageEncoding.getAscii().getBytes(" |-\n"),
				CodePageEncoding.getAscii().getBytes("ND\r"), CodePageEncoding.getAscii().getBytes("ND\n"),
				CodePageEncoding.getAscii().getBytes("|-\r"), CodePageEncoding.getAscii().getBytes("|-\n"),
				CodePageEncoding.getAscii().getBytes(" noaccess def"),
				CodePageEncoding.getAscii().getBytes("noaccess def") };

		// possible delimiters separating elements in the set
		this.delimiters = new byte[] { 32, 10 };
		// Sorted because processByte looks the delimiters up with Arrays.binarySearch, which needs
		// sorted input.
		Arrays.sort(this.delimiters);
	}

	public byte[] getDecrypted() {
		return this.decrypted;
	}

	@Override
	public int getSecond() {
		return offset;
	}

	@Override
	public void setSecond(int value) {
		offset = value;
	}

	// indicates the length of Subrs array
	@Override
	public int getFirst() {
		return length;
	}

	@Override
	public void setFirst(int value) {
		length = value;
	}

	@Override
	public void reset() {
		this.decrypted = null;
		this.decryptor = null;
		this.cipher = new EexecCipher(1);

		super.reset();
	}

	@Override
	protected void processByte(int index) {
		int limit = this.getFirst();

		// index - startIndex + 1 counts the bytes seen so far. With startIndex 100 and limit 4,
		// indexes 100 to 103 are collected and index 104 ends collection.
		if (index - this.startIndex + 1 > limit) {
			this.collecting = false;

			// the first byte past the limit should be one of the delimiters; the bytes after it (NP)
			// are not
			if (index - this.startIndex == limit && Arrays.binarySearch(this.delimiters, bytes[index]) < 0) {
				// Only the byte exactly at the limit is checked: in the example, index 104 must be
				// a space or a newline. Later bytes pass without any check.
				throw new FontParsingException(StringFormatter.format("Procedure parsing error: byte limit is exceeded at position {0}", new Object[] { index }));
			}
		}

		if (this.collecting) {
			byte encrypted = this.cipher.encrypt(bytes[index]);

			this.decryptor.write(encrypted);
		}

		super.processByte(index);
	}

	@Override
	protected void onBegin() {
		super.onBegin();

		this.decryptor = new ByteWriter(this.getFirst());
		this.collecting = true;
	}

	@Override
	protected void complete() {
		// Drops the first getSettings().getBlockSize() decrypted bytes. With 100 written and offset
		// 4, 96 remain.
		this.decrypted = new byte[this.decryptor.getLength() - this.getSettings().getBlockSize()];

		// Fewer than getBlockSize() written bytes make the array size above negative, so the
		// allocation throws NegativeArraySizeException.
		SystemArray.copyCore(SystemArray.wrap(this.decryptor.getBytes()), this.getSettings().getBlockSize(), SystemArray.wrap(this.decrypted), 0,
				this.decryptor.getLength() - this.getSettings().getBlockSize());

		super.complete();
	}
}
