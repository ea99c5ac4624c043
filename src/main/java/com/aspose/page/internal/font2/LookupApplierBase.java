/*
 * Base for applying one lookup to a glyph buffer; subclasses fill rules through buildRules, which
 * runs lazily on the first match call. The position-based match skips glyphs excluded by the
 * lookup flags or by the rphf check, then tries the subtable rules in order until one matches. The
 * range and whole-buffer variants step through positions using it.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.StringFormatter;

abstract class LookupApplierBase implements ExtendedMatcher {
	protected LookupTable lookupRecord;
	protected int lookupIndex;
	protected Matcher[] rules;

	protected abstract void buildRules();

	LookupApplierBase(LookupTable lookupRecord, int lookupIndex) {
		this.lookupRecord = lookupRecord;
		this.lookupIndex = lookupIndex;
	}

	@Override
	public boolean matches(GlyphBuffer glyphBuffer, int[] position, int limit) {
		if (rules == null) {
			buildRules();
		}
		boolean success = false;
		if (limit > glyphBuffer.size()) {
			limit = glyphBuffer.size();
		}
		// Only a failed match advances the position here; after a success, the loop relies on the
		// rule having moved position[0].
		while (position[0] < limit) {
			if (matches(glyphBuffer, position)) {
				success = true;
			} else {
				position[0]++;
			}
		}
		return success;
	}

	@Override
	public boolean matches(GlyphBuffer glyphBuffer) {
		if (rules == null) {
			buildRules();
		}
		int position = 0;
		boolean success = false;
		while (position < glyphBuffer.size()) {
			int[] p = { position };
			boolean res = matches(glyphBuffer, p);
			position = p[0];
			if (res) {
				success = true;
			} else {
				position++;
			}
		}
		return success;
	}

	@Override
	public boolean matches(GlyphBuffer glyphBuffer, int[] position) {
		if (glyphBuffer.getFeature() != null && StringFormatter.areEqual(glyphBuffer.getFeature().getName(), "rphf")) {
			// glyphs that already carry flag 4 are left alone by this feature
			if ((~glyphBuffer.getEntry(position[0]).getFlags() & 4L) == 0L) {
				return false;
			}
		}
		{
			Glyph2 glyph = glyphBuffer.getEntry(position[0]).getGlyph();
			if (shouldSkip(glyph, glyphBuffer)) {
				return false;
			}
		}
		// rules must hold at least one entry per subtable, and the first rule that matches ends
		// the search.
		for (int i = 0; i < lookupRecord.getSubtables().size(); i++) {
			if (rules[i].matches(glyphBuffer, position)) {
				return true;
			}
		}
		return false;
	}

	protected boolean shouldSkip(Glyph2 glyph, GlyphBuffer glyphBuffer) {
		// Class 1 and class 2 glyphs are skipped only when the matching ignore flag is set; class
		// 3 defers to BitExtractor, and any other class is kept.
		switch (GdefTable.glyphClassOf(glyphBuffer.getFont().getContext().getGdefTable().getClassDef()
				.getClass(glyph))) {
			case 1:
				if (lookupRecord.getFlags().isIgnoreBaseGlyphs()) {
					return true;
				}
				break;

			case 2:
				if (lookupRecord.getFlags().isIgnoreLigatures()) {
					return true;
				}
				break;

			case 3:
				return BitExtractor.shouldSkipMark(glyph, glyphBuffer.getFont().getContext().getGdefTable(),
						lookupRecord, lookupRecord.getFlags());

			default:
				return false;
		}
		return false;
	}
}
