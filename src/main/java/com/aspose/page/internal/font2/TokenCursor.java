/*
 * Steps an index over a ByteSegmentStack. The position starts at -1, so the first advance moves it
 * to 0, and advance returns false once the position reaches getCurrentOffset() - 1.
 */
package com.aspose.page.internal.font2;

class TokenCursor {
	protected ByteSegmentStack source;

	protected int position;

	public TokenCursor(ByteSegmentStack data) {
		this.source = data;
		this.position = -1;
	}

	public long getLength() {
		return this.source.getCurrentOffset();
	}

	public ByteSegmentStack getSource() {
		return source;
	}

	public int getPosition() {
		return this.position;
	}

	public boolean advance() {
		if (this.position < this.source.getCurrentOffset() - 1L) {
			this.position++;
			return true;
		}

		return false;
	}
}
