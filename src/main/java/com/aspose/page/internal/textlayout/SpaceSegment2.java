/*
 * A TextElement whose text is a single space. Its width is the font's point width for that space,
 * converted to EMU.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.text.NamedParagraphNode;

public class SpaceSegment2 extends TextElement
{
	public SpaceSegment2(LayoutFactory factory, NamedParagraphNode node, TextSource suffix)
	{
		super(factory, node, suffix);
		initialize();
	}

	@Override
	protected String getText()
	{
		return " ";
	}

	@Override
	protected void measure()
	{
		width = UnitConverter.pointsToEmu(font.getTextWidthPoints(getText()));
	}
}
