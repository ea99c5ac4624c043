/*
 * Implements xshow as a two-phase operator. The first call checks for a string and a width array,
 * validates the widths and may pad them, and for a type 42 subset font calls embedFont and clears
 * the subset flag. It then puts an instance holding the text, the widths and the font scale on the
 * execution stack in place of itself, saves the graphics state and applies the font matrix. Each
 * later call advances by the width of the previous character, shows the next one, and at the end
 * either flushes a type 0 run or restores the state and moves the point.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

class XshowOperator extends PsGlyph implements Serializable {
	/**
	 * Advance widths in user space; each entry covers stride characters.
	 */
	private float[] widths;
	/**
	 * Number of consecutive characters sharing one width entry; the first phase always sets it to
	 * at least 1.
	 */
	private int stride;

	public XshowOperator() {

	}

	public XshowOperator(String text, int fontType, TextLayout layout,
			float[] widths, float scaleX, float scaleY, int stride) {
		super(text, scaleX, scaleY, fontType, layout);
		this.widths = widths;
		this.charIndex = -1;
		this.stride = stride;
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

				float[] widths = context.popArray().toFloatArray();
				String str = context.popString().toJavaString();
				int fontType = gs.getFontDictionary().getFontType();
				// An empty width array is accepted only with an empty string.
				if (widths.length == 0 && str.length() > 0) {
					handleStopped(context, new RangeCheckError());
					return true;
				}
				// Example: 6 characters and 3 widths give a stride of 2, so widths[0] covers
				// characters 0 and 1.
				int strideLocal = widths.length == 0 ? 1 : str.length() / widths.length;
				// With fewer characters than widths the stride is 1 and the extra widths are not
				// used.
				if (strideLocal == 0
						&& str.length() < widths.length) {
					strideLocal = 1;
				}

				// With more characters than widths, padding is used for any font type other than
				// 0, and for type 0 when the counts do not divide evenly. Example: "ab\ncd" with 4
				// widths gets a zero width for the newline and a stride of 1.
				if (str.length() > widths.length
						&& (fontType != 0 || fontType == 0
								&& str.length() % widths.length != 0)) {
					Object[] padded = padWidths(str, widths);
					if (!(Boolean) padded[0]) {
						handleStopped(context, new RangeCheckError());
						return true;
					}
					widths = (float[]) padded[1];
					strideLocal = 1;
				}

				// The font name is read before embedFont and set again afterwards, so it survives
				// the switch away from a subset font.
				if (fontType == 42
						&& ((FontDictionary) gs.getFontDictionary()).isSubsetFont()) {
					String fontName = gs.getFontDictionary().getString("FontName");
					embedFont((FontDictionary) gs.getFontDictionary(), context,
							currentCharstrings(context));
					((FontDictionary) gs.getFontDictionary()).setSubsetFont(false);
					((FontDictionary) gs.getFontDictionary()).setFontName(fontName);
				}

				double[] fontMatrix = gs.getFontDictionary()
						.getArray("FontMatrix").toDoubleArray();
				AffineTransform newTransform = new AffineTransform(
						fontMatrix[0], fontMatrix[1], fontMatrix[2],
						fontMatrix[3], x1, y1);

				// Stored in the new instance so each later step can convert user-space widths into
				// font space.
				float textScaleX = (float) newTransform.getScaleX();
				float textScaleY = (float) newTransform.getScaleY();

				TextLayout textLayout = null;
				if (fontType == 0)
					textLayout = new TextLayout(x1, y1, newTransform, widths);

				// This entry is replaced by the instance carrying the text; the save comes before
				// the concatenation, so the final restore also removes the font transform.
				context.getExecutionStack().pop();
				context.getExecutionStack().push(
						new XshowOperator(str, fontType, textLayout, widths,
								textScaleX, textScaleY, strideLocal));
				context.save();
				gs.concatenate(newTransform);
				return false;
			} else if (context.matchesTop(PsString.class, PsString.class)) {
				handleStopped(context, new UnimplementedError());
				return true;
			} else {
				handleStopped(context, new PsTypeCheckError());
				return true;
			}
		}

		// Advances only after a glyph has been shown, when the stride is 1, or the stride is above
		// 1 and the glyph's char code is nonzero, and when the glyph has a positive advance, the
		// font has BackupCharstrings, or the glyph is a CID glyph.
		if (charIndex >= 0
				&& currentGlyph != null
				&& !(stride != 1 && (!(stride > 1) || currentGlyph.getCharCode() == 0))
				&& (currentGlyph.advanceWidth > 0.0
						|| currentGlyph.advanceHeight > 0.0
						|| context.getGraphicsState().getFontDictionary().get("BackupCharstrings") != null || currentGlyph instanceof PsCidGlyph)) {
			// Widths are in user space while the font matrix is in effect, so dividing by scaleX
			// brings them into font space; CID glyphs use the width unscaled.
			float scale = (float) (1.0 / this.scaleX);
			if (currentGlyph instanceof PsCidGlyph)
				scale = 1.0f;

			// Example: stride 2 at charIndex 5 reads widths[2]; a width of 6 with scaleX 0.012
			// advances 500.
			context.getGraphicsState().advancePoint(
					widths[charIndex / stride] * scale, 0.0);
		}
		charIndex++;

		if (charIndex >= text.length()) {
			if (mode == 0
					&& runLayout.getRuns() != null) {
				runLayout.flushLastRun();
				finishRun(context, mode);
				runLayout = null;
			} else {
				// The new point is the restored current point minus this pre-restore point
				// multiplied by the stored scale.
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

	/**
	 * Only line feed and carriage return count as line breaks.
	 */
	private boolean isLineBreak(int c) {
		if (!(c == '\n' || c == '\r')) {
			return false;
		}
		return true;
	}

	// Gives line breaks a zero width; valid only if they account for all missing widths.
	private Object[] padWidths(String str, float[] widths) {
		// Returns a Boolean success flag and the new widths. Characters that are not line breaks
		// take the widths in order. Example: "a\nb" with {5, 7} gives {5, 0, 7} and true, while
		// "a\nb\nc" with {5, 7} returns false at 'c' because the widths run out.
		float[] newWidths = new float[str.length()];
		boolean shouldPad = true;
		int missingChars = str.length() - widths.length;
		int newLines = 0;
		for (int i = 0; i < str.length(); i++) {
			if (isLineBreak(str.charAt(i))) {
				newWidths[i] = 0;
				newLines++;
			} else if (i - newLines >= widths.length) {
				return new Object[] { false, newWidths };
			} else {
				newWidths[i] = widths[i - newLines];
			}
		}

		// Also false when the line breaks outnumber the missing widths, which would leave some
		// widths unused.
		if (missingChars != newLines) {
			shouldPad = false;
		}

		return new Object[] { shouldPad, newWidths };
	}

	@Override
	public String getName() {
		return "xshow";
	}
}
