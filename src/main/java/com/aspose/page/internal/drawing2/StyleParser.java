/*
 * Reads a style element into a ShapeStyle with effect, fill, font and line references. readStyle
 * dispatches each child by its position in a shared name table. Every reference takes its idx
 * attribute, then passes its own children to a color reader created on first use, keeping the last
 * non-null color that reader returns.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.shapestyle.EffectReference;
import com.aspose.page.internal.shapestyle.FillReference;
import com.aspose.page.internal.shapestyle.FontReference;
import com.aspose.page.internal.shapestyle.LineReference;
import com.aspose.page.internal.shapestyle.ShapeStyle;
import com.aspose.page.internal.shapestyle.StyleReference;
import com.aspose.page.internal.util.NameTable;

public class StyleParser implements StyleReader
{
	/**
	 * Case labels in this class are positions in this table, so inserting or reordering a name
	 * breaks them.
	 */
	private static final NameTable tagTable = new NameTable(new String[] { "effectRef", "fillRef", "fontRef", "lnRef", "major", "minor", "none" });
	private ColorReader colorReader;
	private ElementReader reader;
	@Override
	public ShapeStyle readStyle(ElementReader reader) {
		// Kept in a field because the private helpers take no reader argument; each call replaces
		// it.
		this.reader = reader;
		if (!"style".equals(this.reader.getLocalName()))
		{
			return null;
		}
		ShapeStyle style = new ShapeStyle();
		while (this.reader.moveToNextChild("style"))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 0:
				style.setEffectReference(this.readEffectRef());
				break;
			case 1:
				style.setFillReference(this.readFillRef());
				break;
			case 2:
				style.setFontReference(this.readFontRef());
				break;
			case 3:
				style.setLineReference(this.readLineRef());
				break;
			default:
				this.reader.skip();
				break;
			}
		}
		return style;
	}
	private LineReference readLineRef() {
		LineReference ref = new LineReference();
		ref.setIndex(this.reader.readIntAttribute("idx", 0));
		this.readStyleRefChildren(ref);
		return ref;
	}
	private FontReference readFontRef() {
		FontReference ref = new FontReference();
		// Here idx is a name rather than a number: major gives 0, minor 1 and none 2, and any
		// other value leaves the index as this method found it.
		String idx = this.reader.getAttribute("idx", StringFormatter.EMPTY);
		switch (tagTable.indexOf(idx))
		{
		case 4:
			ref.setIndex(0);
			break;
		case 5:
			ref.setIndex(1);
			break;
		case 6:
			ref.setIndex(2);
			break;
		}
		this.readStyleRefChildren(ref);
		return ref;
	}
	private FillReference readFillRef() {
		FillReference ref = new FillReference();
		ref.setIndex(this.reader.readIntAttribute("idx", 0));
		this.readStyleRefChildren(ref);
		return ref;
	}
	private EffectReference readEffectRef() {
		EffectReference ref = new EffectReference();
		ref.setIndex(this.reader.readIntAttribute("idx", 0));
		this.readStyleRefChildren(ref);
		return ref;
	}
	private void readStyleRefChildren(StyleReference styleRef) {
		// The element's own name ends the child loop, so one helper serves all four reference
		// kinds.
		String closeTag = this.reader.getLocalName();
		while (this.reader.moveToNextChild(closeTag))
		{
			Paint2 paint = this.getColorReader().readColor(this.reader);
			// Null results are ignored, so a later color replaces an earlier one only when the
			// color reader recognises it.
			if (paint != null)
			{
				styleRef.setPaint(paint);
			}
		}
	}
	public ColorReader getColorReader() {
		// Lazy default; after setColorReader(null), the next call creates a fresh ColorParser.
		if (this.colorReader == null)
		{
			this.colorReader = new ColorParser();
		}
		return this.colorReader;
	}
	public void setColorReader(ColorReader colorReader) {
		this.colorReader = colorReader;
	}
}
