/*
 * Implements widthshow as a two-phase operator. The first call, on an instance with no text,
 * checks and pops the operands, creates an instance holding the string, the character code and the
 * spacing converted to font space, and puts it on the execution stack in place of itself, then
 * saves the graphics state and applies the font matrix at the current point. Each later call on
 * that instance advances past the previous glyph, adding the extra spacing when that character
 * equals the chosen code, then shows the next character, returning false until the text is used
 * up.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

class WidthshowOperator extends PsGlyph implements Serializable {
	/**
	 * Character code whose glyphs get the extra spacing added to their advance.
	 */
	private int wordSpaceChar;

	/**
	 * Extra spacing in font space: the operand values divided by the font matrix scale.
	 */
	private double wordSpacingX;

	private double wordSpacingY;

	public WidthshowOperator(String text, int fontType, TextLayout layout,
			int wordSpaceChar, double wordSpacingX, double wordSpacingY,
			double scaleX, double scaleY) {
		super(text, scaleX, scaleY, fontType, layout);
		// Starts before the first character so the first step only increments and does not
		// advance.
		this.charIndex = -1;
		this.wordSpaceChar = wordSpaceChar;
		this.wordSpacingX = wordSpacingX;
		this.wordSpacingY = wordSpacingY;

	}

	public WidthshowOperator() {

	}

	@Override
	public boolean execute(ExecutionContext context) {

		GraphicsState2 gs = context.getGraphicsState();

		// A null text marks the initial instance, which still has its operands on the operand
		// stack.
		if (text == null) {
			// Expected stack, bottom to top: x spacing, y spacing, integer character code, string.
			if (!context.matchesTop(PsNumber.class, PsNumber.class,
					PsInteger.class, PsString.class)) {
				handleStopped(context, new PsTypeCheckError());
				return true;
			}
			TextLayout textLayout = null;
			Point2D point = gs.getCurrentPoint();

			if (point == null) {
				handleStopped(context, new NoCurrentPointOperator());
				return true;
			}

			float x1 = (float) point.getX();
			float y1 = (float) point.getY();

			String s = context.popString().toJavaString();
			int charCode = context.popInt().getValue();
			double yShow = context.popNumber().doubleValue();
			double xShow = context.popNumber().doubleValue();

			double[] fontMatrix = gs.getFontDictionary()
					.getArray("FontMatrix").toDoubleArray();
			AffineTransform newTransform = new AffineTransform(fontMatrix[0],
					fontMatrix[1], fontMatrix[2], fontMatrix[3], x1, y1);
			double[] newScale = { newTransform.getScaleX(),
					newTransform.getScaleY() };
			int fontType = gs.getFontDictionary().getFontType();
			if (fontType == 0)
				textLayout = new TextLayout(x1, y1, newTransform);

			context.getExecutionStack().pop();
			// This entry is replaced by the instance carrying the text. Example: a spacing of 2
			// with a font matrix scale of 0.01 is stored as 200 in font space.
			context.getExecutionStack().push(
					new WidthshowOperator(s, fontType, textLayout, charCode,
							xShow / newScale[0], yShow / newScale[1], newScale[0], newScale[1]));

			// The save comes before the concatenation, so the final restore also removes the font
			// transform.
			context.save();
			gs.concatenate(newTransform);
			return false;
		}

		// Advances only after a glyph has been shown, using that glyph's own advance.
		if (charIndex >= 0) {
			double advanceX = currentGlyph.advanceWidth;
			double advanceY = currentGlyph.advanceHeight;

			if (text.charAt(charIndex) == wordSpaceChar) {
				advanceX += wordSpacingX;
				advanceY += wordSpacingY;
			}

			context.getGraphicsState().advancePoint(advanceX, advanceY);
		}

		charIndex++;

		// After the last character, a type 0 run is flushed; otherwise the state is restored and a
		// moveto places the point at the restored point minus the pre-restore point times the
		// stored scale.
		if (charIndex >= text.length()) {
			if (mode == 0
					&& runLayout.getRuns() != null) {
				runLayout.flushLastRun();
				finishRun(context, mode);
				runLayout = null;
			} else {
				Point2D start = gs.getCurrentPoint();
				context.restore();
				Point2D end = context.getGraphicsState().getCurrentPoint();
				context.getGraphicsState()
						.getPath()
						.moveTo(
								(float) (end.getX() - start.getX() * scaleX),
								(float) (end.getY() - start.getY() * scaleY));
			}

			return true;
		}

		showChar(context, text.charAt(charIndex));
		return false;
	}

	@Override
	public String getName() {
		return "widthshow";
	}
}
