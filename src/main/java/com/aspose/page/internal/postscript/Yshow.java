package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * Shows text with per-glyph advances taken from an array, vertically unless fontMatrix[3] is 0.
 */
class Yshow extends PsGlyph implements Serializable {

	private float[] widths;

	public Yshow() {

	}
	public Yshow(String text, int fontType,TextLayout runLayout, float[] widths) {
		super(text,1.0,1.0,fontType, runLayout);
		this.widths = widths;
		charIndex = -1;
	}

	@Override
	public String getName() {
		return "yshow";
	}

	@Override
	public boolean execute(ExecutionContext context) {
		GraphicsState2 gstate = context.getGraphicsState();
		if (text == null) {  // if text is not on the stack

			// test if the right operands are on the stack
			if (context.matchesTop(PsString.class, PsArray.class)) { 
				
				Point2D currentPoint = gstate.getCurrentPoint(); // get the current point
				if (currentPoint == null) {
					handleStopped(context, new NoCurrentPointOperator());
					return true;
				}
				// extract the operands from the stack
				float xOriginal = (float) currentPoint.getX();
				float yOriginal = (float) currentPoint.getY();
				float widths[]  = context.popArray().toFloats(); // get the widths of the characters to be shown
				String string = context.popString().stringValue(); // extract the text string
				// Fewer widths than characters raises rangecheck; extra widths are ignored.
				if (string.length() > widths.length) {
					handleStopped(context, new RangeCheckError());
					return true;
				}
				double fontMatrix[] = gstate.getFontDictionary().getArray("FontMatrix").toDoubles();
				AffineTransform matrix = new AffineTransform(fontMatrix[0], fontMatrix[1],fontMatrix[2],fontMatrix[3],xOriginal,yOriginal);
				int fontType = gstate.getFontDictionary().getFontType();
				TextLayout runLayout = null;
				if (fontType == 0) { // if a Type 0 font
					runLayout = new TextLayout(xOriginal,yOriginal,matrix);
				}
				context.getExecutionStack().pop(); // remove this operator from the stack
				context.getExecutionStack().push(new Yshow(string,fontType,runLayout,widths)); // put an instance on the stack
				context.save(); // return to interpreter
				gstate.concatenate(matrix);
				return false;
			} 
			// Widths given as an encoded string are not handled.
			if (context.matchesTop(PsString.class, PsString.class)) {
				handleStopped(context, new UnimplementedError());
				return true;
			}
			handleStopped(context, new PsTypeCheckError());
			return true;
		}
		else { // if text is on the stack
			if (charIndex >= 0) { // if a character has already been shown
				double fontMatrix[] = gstate.getFontDictionary().getArray("FontMatrix").toDoubles();

				// Widths are divided by the font scale because the font matrix is already
				// concatenated. With fontMatrix[3] 0.001, a width of 12 becomes 12000 units, and
				// the matrix maps that back to 12. When fontMatrix[3] is 0 this value is Infinity
				// but unused.
				float scaleY = (float)(1 / fontMatrix[3]);
				// A zero vertical scale means a rotated font matrix, so the advance uses
				// fontMatrix[1] along x.
				if(fontMatrix[3] == 0 )
				{
					float scaleX = (float)(1/fontMatrix[1]);
					// charIndex has not been incremented yet, so this is the width of the
					// character just shown.
					context.getGraphicsState().translate(widths[charIndex] * scaleX , 0);
				}
				else
				context.getGraphicsState().translate(0 , widths[charIndex] * scaleY ); // translate origin for the next character by the width of this character, 
			}																         // multiplied by the scale factor
			charIndex++; // increment one character (if this is the first time, charIndex was initially -1
			if (charIndex >= text.length()) { // if there are no more characters to be shown in the text
				if (mode == 0 && runLayout.getRuns() != null) { // text style is "fill"
					runLayout.flushLastRun(); // send the final glyph run to the context
					finishRun(context, mode);
					runLayout = null; // unlock the last matrix
				}
				else {
					// Used for non-fill modes or when no glyph runs were collected.
					context.restore(); // execute show
				}
				return true;
			}
			else { // if there exists additional text to be shown
				showChar(context, text.charAt(charIndex));
			}
			return false; // return operator to the stack, and give control to the interpreter
		}
	}
}
