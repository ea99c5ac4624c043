/*
 * Implements ashow as a two-phase operator. On the first call the instance has no text; it checks
 * and pops ax, ay and the string, then swaps itself on the execution stack for a configured
 * instance. It saves the graphics state, concatenates the font matrix at the current point and
 * returns false so the interpreter calls it again. Each later call advances by the previous
 * glyph's width plus the extra offset and shows the next character. After the last one it either
 * flushes the pending glyph run or restores the state and repositions the current point.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

class Ashow extends PsGlyph implements Serializable {

	/**
	 * These per-character offsets are stored in font space, already divided by the font scale.
	 */
	private double offsetX,offsetY;

	public Ashow() {

	}

	public Ashow(String text, int fontType, TextLayout runLayout, double offsetX, double offsetY, double scaleX, double scaleY) {
		super(text,scaleX,scaleY,fontType, runLayout);
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Starting at -1 means the first repeat call moves nothing before showing character 0.
		charIndex = -1;
	}    
	
	@Override
	public String getName() {
		return "ashow";
	}

	@Override
	public boolean execute(ExecutionContext context) {
		GraphicsState2 gstate = context.getGraphicsState();
		if (text == null) {
			if (!context.matchesTop(PsNumber.class, PsNumber.class, PsString.class)) {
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

			// The font's 2x2 part is combined with the current point as translation, so later
			// drawing happens in glyph space at that point.
			float fontMatrix[] = gstate.getFontDictionary().getArray("FontMatrix").toFloats();

			AffineTransform matrix = new AffineTransform(fontMatrix[0], fontMatrix[1],fontMatrix[2],fontMatrix[3],xOriginal,yOriginal);
			double scaleX = matrix.getScaleX();
			double scaleY = matrix.getScaleY();
			int fontType = gstate.getFontDictionary().getFontType();
			TextLayout runLayout = null;
			if (fontType == 0) { // if a Type 0 font
				runLayout = new TextLayout(xOriginal,yOriginal,matrix);
			}
			context.getExecutionStack().pop(); // remove this operator from the stack
			// Offsets are divided by the scale because they are applied after the font matrix is
			// concatenated; with scale 0.012, an offset of 1 becomes about 83.3 units, which maps
			// back to 1.
			context.getExecutionStack().push(new Ashow(string, fontType,runLayout,charOffsetX / scaleX,charOffsetY / scaleY,scaleX,scaleY));
			// The save must precede the concatenation so that the final restore undoes it.
			context.save();
			gstate.concatenate(matrix);
			return false;
		} 
		else {
			// origin holds the advance of the glyph just shown, so the translation places the next
			// glyph after it plus the ashow offset.
			if (charIndex >= 0) {
				context.getGraphicsState().translate(origin.width + offsetX, origin.height + offsetY );
			}
			charIndex++;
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
			return false;
		}
	}
}
