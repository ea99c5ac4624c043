/*
 * Implements awidthshow as a two-phase operator. The first call checks and pops six operands: cx,
 * cy, the space char code, ax, ay and the string. It replaces itself with a configured instance,
 * saves the graphics state and concatenates the font matrix at the current point. Each later call
 * advances past the previous glyph by its width plus ax, ay, adds cx, cy when that glyph equals
 * the space code, and shows the next character. The last call ends the text the same way as ashow.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

class AwidthShow extends PsGlyph implements Serializable {

	/**
	 * Compared against each shown character to decide whether the word spacing applies.
	 */
	private int spaceCode;
	private double offsetX;
	private double offsetY;
	/**
	 * Word spacing, like the offsets below, is kept in font space, divided by the font scale.
	 */
	private double wordSpacingX;
	private double wordSpacingY;

	public AwidthShow(String text, int fontType, TextLayout runLayout, int spaceCode, double wordSpacingX, double wordSpacingY, double offsetX, double offsetY, float scaleX, float scaleY) {
		super(text,scaleX,scaleY,fontType, runLayout);
		charIndex = -1;
		this.spaceCode = spaceCode;
		this.wordSpacingX = wordSpacingX;
		this.wordSpacingY = wordSpacingY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;		
	}

	public AwidthShow() {
	}

	@Override
	public String getName() {
		return "awidthshow";
	}

	@Override
	public boolean execute(ExecutionContext context) {
		GraphicsState2 gstate = context.getGraphicsState();
		if (text == null) {
			// Types are listed from deepest to top, so the string must be on top and cx deepest.
			if (!context.matchesTop(PsNumber.class, PsNumber.class, PsInteger.class, PsNumber.class, PsNumber.class, PsString.class)) {
				handleStopped(context, new PsTypeCheckError());
				return true;
			}
			Point2D currentPoint = gstate.getCurrentPoint();
			if (currentPoint == null) {
				handleStopped(context, new NoCurrentPointOperator());
				return true;
			}
			float xOriginal = (float) currentPoint.getX();
			float yOriginal = (float) currentPoint.getY();
			String string = context.popString().stringValue();
			double charOffsetY = context.popNumber().doubleValue();
			double charOffsetX = context.popNumber().doubleValue();
			// The space code is popped as an int, so it must be an integer operand rather than a
			// real.
			int spaceCode = context.popInt().getValue();
			double wordSpacingY = context.popNumber().doubleValue();
			double wordSpacingX = context.popNumber().doubleValue();


			double fontMatrix[] = gstate.getFontDictionary().getArray("FontMatrix").toDoubles();
			AffineTransform matrix = new AffineTransform(fontMatrix[0], fontMatrix[1],fontMatrix[2],fontMatrix[3],xOriginal,yOriginal);
			float scaleX = (float)matrix.getScaleX();
			float scaleY = (float)matrix.getScaleY();
			int fontType = gstate.getFontDictionary().getFontType();
			TextLayout runLayout = null;
			if (fontType == 0) { // if a Type 0 font
				runLayout = new TextLayout(xOriginal,yOriginal,matrix);
			}
			context.getExecutionStack().pop(); // remove this operator from the stack
			// All four spacing values are divided by the font scale so that, once the font matrix
			// is concatenated, they move by the requested user-space distance.
			context.getExecutionStack().push(new AwidthShow(string, fontType,runLayout, spaceCode, wordSpacingX / scaleX, wordSpacingY / scaleY, charOffsetX / scaleX, charOffsetY / scaleY, scaleX, scaleY));
			context.save();
			gstate.concatenate(matrix);
			return false;

		} 
		else {
			// Skipped on the first repeat call, because charIndex is still -1 and no glyph has
			// been shown yet.
			if (charIndex >= 0) {
				double xAdd = origin.width + offsetX;
				double yAdd = origin.height + offsetY;
				// For example, with space code 32, the glyph after a space character is shifted by
				// the word spacing on top of the ax, ay offset.
				if (text.charAt(charIndex) == spaceCode) {
					xAdd += wordSpacingX;
					yAdd += wordSpacingY;
				}
				context.getGraphicsState().translate(xAdd, yAdd);
			}
			charIndex++;
			// Reaching the string length ends the operator; returning true removes it from the
			// execution stack.
			if (charIndex >= text.length()) {
				if (mode == 0 && runLayout.getRuns() != null) { // text style is "fill"
					runLayout.flushLastRun(); // send the final glyph run to the context
					finishRun(context, mode);
					runLayout = null; // unlock the last matrix
				}
				else {
					Point2D oldCurrentPoint = gstate.getCurrentPoint();
					context.restore(); // execute show
					Point2D currentPoint = context.getGraphicsState().getCurrentPoint();
					context.getGraphicsState().getPath().moveTo((float)(currentPoint.getX() - oldCurrentPoint.getX() * scaleX), (float)(currentPoint.getY() - oldCurrentPoint.getY() * scaleY ));
				}
				return true;
			}
			else {
				showChar(context, text.charAt(charIndex));
			}
			// Returning false keeps this instance on the execution stack so the next character is
			// handled on the next call.
			return false;
		}
	}
}
