/*
 * Lays out the paragraphs of a text shape into columns and gathers their graphics into one group.
 * compose builds the ColumnLayout from the body properties and lays out and aligns each paragraph
 * to the column width. It then renders every paragraph, in order, through the shared columns.
 * createGroup must follow compose, since it reads the layouts, columns and shape that compose
 * stores, and it shifts the group vertically according to the body's anchor.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.text.Paragraph;
import com.aspose.page.internal.textmodel.TextShape;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.units.AffineMatrix;

public class PageComposer 
{
	private final LayoutFactory factory;
	private ColumnLayout columns;
	private ParagraphLayout[] paragraphLayouts;
	private TextShape section;

	public PageComposer(LayoutFactory factory)
	{
		this.factory = factory;
	}

	public void compose(TextShape section, PdfRectangle bounds) 
	{
		this.section = section;

		columns = new ColumnLayout(factory);
		columns.layout(section.getTextBody().getBodyProperties(), bounds);

		createParagraphLayouts(section, columns);
		renderLayouts(columns);
	}

	public Element2 createGroup()
	{
		ElementGroup2 group = new ElementGroup2();
		
		for (ParagraphLayout paragraphLayout : paragraphLayouts)
		{
			group.addChild(paragraphLayout.getGraphics());
		}
		
		group.setPoint(createTransform());
		
		return group;
	}

	private AffineMatrix createTransform() 
	{
		AffineMatrix transform = new AffineMatrix();
		
		// The column height is weighed against the largest filled extent to find the shift.
		double totalHeight = columns.getTop();
		
		double requiredHeight = columns.getMaxWidth();
		
		// Anchors 0, 3 and 4 keep the group in place, 1 centres it and 2 moves it to the bottom.
		// For example, a height of 200 and an extent of 120 give a shift of 40 or 80. Any other
		// value throws.
		switch (section.getTextBody().getBodyProperties().getAnchor())
		{
		case 0:
			
			break;
			
		case 1:
			transform.translate(0, (float)((totalHeight - requiredHeight) / 2));
			break;
			
		case 2:
			transform.translate(0, (float)(totalHeight - requiredHeight));
			break;
			
		case 3:
		case 4:
			// no special action
			break;
			
		default:
			throw new ArgumentOutOfRangeException();
		}
		
		return transform;
	}

	private void renderLayouts(ColumnLayout columns) 
	{
		for (ParagraphLayout paragraphLayout : paragraphLayouts)
		{
			paragraphLayout.render(columns);
		}
	}

	private void createParagraphLayouts(TextShape section, ColumnLayout columns) 
	{
		ObjectList<Paragraph> paragraphs = section.getTextBody().getParagraphs();
		
		paragraphLayouts = new ParagraphLayout[paragraphs.size()];

		for (int i = 0; i < paragraphs.size(); i++)
		{
			Paragraph paragraph = paragraphs.get(i);

			ParagraphLayout layout = new ParagraphLayout(factory, paragraph);
			layout.layout(columns.getLeft());
			layout.applyAlignment();

			paragraphLayouts[i] = layout;
		}
	}
}
