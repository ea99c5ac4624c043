package com.aspose.page.internal.lineend;

import com.aspose.page.internal.geometry2.ClipRegion;
import com.aspose.page.internal.geometry2.TextShaper;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * A saved drawing state of a TextShaper (Graphics.Save): its transform, page unit and scale,
 * smoothing, interpolation and text rendering modes, clip, paint and font. restore puts them all
 * back.
 */
public class GraphicsState
{
	private final TransformMatrix transform;
	private final int pageUnit;
	private final float pageScale;
	private final int smoothingMode;
	private final int interpolationMode;
	private final int textRenderingHint;
	private final ClipRegion clip;
	private final Paint paint;
	private final Font font;

	/**
	 * Saves the state of context, then multiplies its transform by matrix (applied first) and,
	 * when resetClip is true, removes its clip. An identity matrix and false leave it unchanged.
	 */
	public GraphicsState(TextShaper context, TransformMatrix matrix, boolean resetClip)
	{
		Graphics2D graphics = context.getGraphics();
		this.transform = context.getTransform();
		this.pageUnit = context.getPageUnit();
		this.pageScale = context.getPageScale();
		this.smoothingMode = context.getSmoothingMode();
		this.interpolationMode = context.getInterpolationMode();
		this.textRenderingHint = context.getTextRenderingHint();
		this.clip = context.getClip();
		this.paint = graphics.getPaint();
		this.font = graphics.getFont();
		if (!matrix.isIdentity())
			context.multiplyTransform(matrix, 0);
		if (resetClip)
			context.resetClip();
	}

	public void restore(TextShaper context)
	{
		context.setPageUnit(this.pageUnit);
		context.setPageScale(this.pageScale);
		context.setTransform(this.transform);
		context.setSmoothingMode(this.smoothingMode);
		context.setInterpolationMode(this.interpolationMode);
		context.setTextRenderingHint(this.textRenderingHint);
		context.setClip(this.clip);
		context.getGraphics().setPaint(this.paint);
		context.getGraphics().setFont(this.font);
	}
}
