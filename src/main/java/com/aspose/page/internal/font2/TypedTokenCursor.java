/*
 * Cursor whose subclasses decode typed values (ints, shorts, reals and strings) at the shared
 * source and position.
 */
package com.aspose.page.internal.font2;

abstract class TypedTokenCursor extends TokenCursor {
	public TypedTokenCursor(ByteSegmentStack source) {
		super(source);
	}

	public abstract int readInt();

	public abstract int readShort();

	public abstract double readReal();

	public abstract String readString();
}
