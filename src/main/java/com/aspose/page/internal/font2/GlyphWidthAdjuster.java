/*
 * Sets each glyph's horizontal placement from the font's glyph widths, then folds the per-glyph
 * adjustments into placement and advance width. adjustWidths has to run before accumulateOffsets,
 * because it overwrites the X that accumulateOffsets adds DeltaX to.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;

class GlyphWidthAdjuster {
	private TrueTypeFont2 font;

	GlyphWidthAdjuster(TrueTypeFont2 font) {
		this.font = font;
	}

	public void adjustWidths(GlyphBuffer buffer) {
		for (GlyphEntry entry : buffer.getEntries()) {
			// glyphs of class 3 get no width in CJK fonts
			if (buffer.isCjkFont() &&
					this.font.getContext().getGdefTable() != null && this.font.getContext().getGdefTable().getClassDef() != null
					&& (this.font.getContext().getGdefTable().getClassDef().getClass(entry.getGlyphId()) == 3)) {
				// In a CJK buffer, a glyph whose GDEF class is 3 gets X 0 and skips the width
				// lookup. Without a GDEF table or class definition, every glyph takes its width.
				entry.getPlacement().setX(0);
				continue;
			}

			entry.getPlacement().setX(CastHelper.castToFloat(this.font.getGlyphMap().getWidth(entry.getGlyphId()),
					14));
		}
	}

	public void accumulateOffsets(GlyphBuffer buffer) {
		// sum offset values
		for (int i = 0; i < buffer.size(); i++) {
			GlyphEntry entry = buffer.getEntry(i);

			entry.getPlacement().setX(entry.getPlacement().getX() + entry.getPlacement().getDeltaX());
			buffer.getEntry(i).getPlacement().setY(buffer.getEntry(i).getPlacement().getY() + entry.getPlacement().getOffsetY());
			buffer.getEntry(i).getPlacement().setAdvanceWidth(buffer.getEntry(i).getPlacement().getAdvanceWidth() - entry.getPlacement().getOffsetX());
		}
	}
}
