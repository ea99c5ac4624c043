/*
 * Declares an abstract, editable text source that is also a DataBlock, leaving offset-based text
 * access and index-based line access to subclasses.
 */
package com.aspose.page.internal.font2;

public abstract class AbstractTextSource
	implements DataBlock
{
	@Override
	public abstract int getSize();

	@Override
	public abstract byte[] getBytes();

	public abstract String getTextAt(int offset);

	public abstract void setText(String text);

	public abstract void insertText(String text, int offset);

	public abstract void removeAt(int offset);

	public abstract String getLine(int index);

	public abstract void setLineAt(int index, String newLine);
}
