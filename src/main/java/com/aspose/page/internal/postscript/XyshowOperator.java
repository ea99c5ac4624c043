/*
 * Implements xyshow: the first call pops a string and an array of x and y displacement pairs, puts
 * an instance holding them on the execution stack in place of itself, saves the graphics state and
 * applies the font matrix at the current point. Each later call moves by the pair for the previous
 * character, converted into font space with the font matrix, then shows the next character, and at
 * the end either flushes a type 0 run or restores the saved state.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

class XyshowOperator extends PsGlyph implements Serializable {

	/**
	 * Displacement pairs in user space, two entries per character: x at charIndex * 2 and y right
	 * after it.
	 */
	private float[] offsets;

	public XyshowOperator() {

	}

	public XyshowOperator(String text, int fontType, TextLayout layout,
			float[] offsets) {
		// The scales stay at 1 because each step reads the font matrix directly.
		super(text, 1.0, 1.0, fontType, layout);
		this.offsets = offsets;
		this.charIndex = -1;
	}

	@Override
	public boolean execute(ExecutionContext context) {
		GraphicsState2 gs = context.getGraphicsState();

		if (text == null) {
			if (context.matchesTop(PsString.class, PsArray.class)) {
				Point2D point = gs.getCurrentPoint();
				if (point == null) {
					handleStopped(context, new NoCurrentPointOperator());
					return true;
				}

				float x1 = (float) point.getX();
				float y1 = (float) point.getY();

				float[] yOffsets = context.popArray().toFloatArray();
				String s = context.popString().toJavaString();

				// Requires at least two numbers per character; for example, a 3-character string
				// needs 6 entries, and any extra entries are ignored.
				if (s.length() * 2 > yOffsets.length) {
					handleStopped(context, new RangeCheckError());
					return true;
				}

				double[] fontMatrix = gs.getFontDictionary()
						.getArray("FontMatrix").toDoubleArray();

				AffineTransform newTransform = new AffineTransform(
						fontMatrix[0], fontMatrix[1], fontMatrix[2],
						fontMatrix[3], x1, y1);

				int fontType = gs.getFontDictionary().getFontType();
				TextLayout textLayout = null;
				if (fontType == 0)
					textLayout = new TextLayout(x1, y1, newTransform);

				context.getExecutionStack().pop();
				context.getExecutionStack().push(
						new XyshowOperator(s, fontType, textLayout, yOffsets));
				context.save();
				gs.concatenate(newTransform);

				return false;
			}

			if (context.matchesTop(PsString.class, PsString.class)) {
				handleStopped(context, new UnimplementedError());
				return true;
			} else {
				handleStopped(context, new PsTypeCheckError());
				return true;
			}
		}

		// Example: the pair (6, 0) with 0.012 on the font matrix diagonal advances by (500, 0).
		if (charIndex >= 0) {
			double[] matrix = gs.getFontDictionary()
					.getArray("FontMatrix").toDoubleArray();
			float scaleX = (float) (1.0 / matrix[0]);
			float scaleY = (float) (1.0 / matrix[3]);

			context.getGraphicsState().advancePoint(
					offsets[charIndex * 2] * scaleX,
					offsets[charIndex * 2 + 1] * scaleY);
		}

		charIndex++;
		if (charIndex >= text.length()) {
			if (mode == 0
					&& runLayout.getRuns() != null) {
				runLayout.flushLastRun();
				finishRun(context, mode);
				runLayout = null;
			} else {
				// Unlike xshow, this end step only restores the saved state and issues no extra
				// moveto.
				context.restore();
			}
			return true;
		}

		showChar(context, text.charAt(charIndex));
		return false;
	}

	@Override
	public String getName() {
		return "xyshow";
	}
}
