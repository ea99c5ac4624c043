package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * Reads the CharStrings section of a Type 1 font. It passes every byte through the cipher and
 * keeps the result for getDecrypted.
 */
class Type1CharStringsReader extends PostScriptWriterBase implements IntPair {
	private byte[] decrypted;
	private ByteWriter decryptor;
	private EexecCipher cipher;

	// pair of length, offset
	private int length;
	private int offset;

	public Type1CharStringsReader(ByteBlock input, PostScriptWriterBase parent) {
		super(input, parent);

		// Accepts both RD and -| start keywords, each with and without a trailing space. The end
		// forms allow either line ending and an optional leading space.
		this.setBinary(true);

		// ============
		// CharStrings key
		// ============
		this.startMarkers = new byte[][] { CodePageEncoding.getAscii().getBytes("RD "),
				CodePageEncoding.getAscii().getBytes("-| "), CodePageEncoding.getAscii().getBytes("RD"),
				CodePageEncoding.getAscii().getBytes("-|") };

		this.endMarkers = new byte[][] { CodePageEncoding.getAscii().getBytes(" NP\n"),
				CodePageEncoding.getAscii().getBytes(" NP\r"), CodePageEncoding.getAscii().getBytes(" |\n"),
				CodePageEncoding.getAscii().getBytes(" |\r"), CodePageEncoding.getAscii().getBytes("NP\n"),
				CodePageEncoding.getAscii().getBytes("NP\r"), CodePageEncoding.getAscii().getBytes("|\n"),
				CodePageEncoding.getAscii().getBytes("|\r"), CodePageEncoding.getAscii().getBytes(" noaccess put"),
				CodePageEncoding.getAscii().getBytes("noaccess put") };
	}

	public byte[] getDecrypted() {
		return this.decrypted;
	}

	// indicates the offset of CharStrings array
	@Override
	public int getSecond() {
		return offset;
	}

	@Override
	public void setSecond(int value) {
		offset = value;
	}

	// indicates the length of CharStrings array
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
		// Each run gets a new cipher, so decryption starts from the same initial state every time.
		// onBegin must run before processByte because the writer is null here.
		this.cipher = new EexecCipher(1);

		super.reset();
	}

	@Override
	protected void processByte(int index) {
		byte encrypted = this.cipher.encrypt(bytes[index]);
		this.decryptor.write(encrypted);

		super.processByte(index);
	}

	@Override
	protected void onBegin() {
		super.onBegin();
		// The writer's initial size comes from the length half of the pair.
		this.decryptor = new ByteWriter(this.getFirst());
	}

	@Override
	protected void complete() {
		// Drops the first getSettings().getBlockSize() bytes of the output. With 100 bytes written
		// and offset 4, 96 bytes are kept.
		this.decrypted = new byte[this.decryptor.getLength() - this.getSettings().getBlockSize()];
		SystemArray.copyCore(SystemArray.wrap(this.decryptor.getBytes()), this.getSettings().getBlockSize(), SystemArray.wrap(this.decrypted), 0,
				this.decryptor.getLength() - this.getSettings().getBlockSize());
		super.complete();
	}
}
