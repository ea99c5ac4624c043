/*
 * Paragraph holding an ordered list of child runs, plus run and paragraph properties created on
 * first use; applyLayout ties those properties to a layout's level styles.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.textmodel.ParagraphChild;

public class Paragraph
{
	private ObjectList<ParagraphChild> children = new ObjectList<ParagraphChild>();

	private RunProperties runProps;

	private ParagraphProperties paraProps;

	private ParagraphLayout layout;

	/**
	 * Sets the child's paragraph before adding it, because ParagraphNode uses that call to inherit
	 * this paragraph's default run properties.
	 */
	public void addChild(ParagraphChild child)
	{
		child.setParagraph(this);
		this.children.add(child);
	}

	/**
	 * Binds the paragraph properties, their default run properties and this paragraph's own run
	 * properties to the layout's level styles, so later reads resolve through the style for the
	 * current level.
	 */
	public void applyLayout(ParagraphLayout layout)
	{
		this.layout = layout;
		this.getParaProps().bindTo(layout.getLevelStyles());
		this.getParaProps().getDefaultRunProperties().bindTo(this, layout.getLevelStyles());
		this.getRunProps().bindTo(this, layout.getLevelStyles());		
	}

	public ObjectList<ParagraphChild> getChildren()
	{
		return this.children;
	}

	public ParagraphProperties getParaProps()
	{
		if (this.paraProps == null)
		{
			this.paraProps = new ParagraphProperties();
		}

		return this.paraProps;
	}

	public RunProperties getRunProps()
	{
		if (this.runProps == null)
		{
			this.runProps = new RunProperties();
		}

		return this.runProps;
	}

	public ParagraphLayout getLayout()
	{
		return this.layout;
	}
}
