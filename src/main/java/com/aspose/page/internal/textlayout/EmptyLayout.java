/*
 * A TextBlock subtype that adds only a kind of 0.
 */
package com.aspose.page.internal.textlayout;

public class EmptyLayout extends TextBlock
{
	public EmptyLayout(LayoutFactory factory)
	{
		super(factory);
	}

	@Override
	public int getKind()
	{
		return 0;
	}
}
