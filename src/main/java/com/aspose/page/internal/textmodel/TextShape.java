package com.aspose.page.internal.textmodel;

import com.aspose.page.internal.geometry.TransformBox;

/**
 * A text shape ("txSp"): its text body and the box it is placed in.
 */
public class TextShape
{
	private final TextBody textBody = new TextBody();

	private TransformBox transform;

	private boolean useShapeRect;

	public TextBody getTextBody()
	{
		return this.textBody;
	}

	public void setTransform(TransformBox value)
	{
		this.transform = value;
	}

	/**
	 * Whether the text is laid out in the bounds of the shape that holds it rather than in its own
	 * box.
	 */
	public void setUseShapeRect(boolean value)
	{
		this.useShapeRect = value;
	}
}
