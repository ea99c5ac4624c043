/*
 * Creates lookup appliers from a type and a lookup index. Type 0 reads lookups from the table that
 * getGposTable returns, and any other type reads them from the one getGsubTable returns.
 * getRegistry builds one FeatureApplier per kind on the first request and keeps it, passing this
 * factory along.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.StringFormatter;

class LookupFactory implements RegistryProvider, GlyphLookup {
	private TrueTypeFont2 font;
	private FeatureApplier gsubCache = null;
	private FeatureApplier gposCache = null;

	public LookupFactory(TrueTypeFont2 font) {
		this.font = font;
	}

	@Override
	public ExtendedMatcher getGlyph(int type, int index) {
		if (type == 0) {
			return createGsub(index, type);
		} else {
			return createGpos(index, type);
		}
	}

	@Override
	public HandlerRegistry getRegistry(int type) {
		if (type == 0) {
			if (gsubCache == null) {
				gsubCache = new FeatureApplier(font.getContext().getGposTable().getFeatureList(), type, this);
			}
			return gsubCache;
		} else {
			if (gposCache == null) {
				gposCache = new FeatureApplier(font.getContext().getGsubTable().getFeatureList(), type, this);
			}
			return gposCache;
		}
	}

	private ExtendedMatcher createGsub(int index, int type) {
		LookupSubtableReader lookup = (LookupSubtableReader) ((font.getContext().getGposTable().getLookups().getLookup(
				index)));
		// Lookup types 4 and 6 both give a MarkLookup; types 3, 5 and 7, and any others, throw
		// FontException5 naming the type.
		switch (lookup.getLookupType()) {
			case 1:
				return new SingleAdjustmentLookup(lookup, type);

			case 2:
				return new PairAdjustmentLookup(lookup, type);

			case 4:
				return new MarkLookup(lookup, type);

			case 6:
				return new MarkLookup(lookup, type);

			case 8:
				// ContextualSubst and the context lookups below also receive this factory.
				return new ContextualSubst(lookup, type, this);

			default:
				throw new FontException5(StringFormatter.format("Unsupported lookup type: {0}",
						new Object[] { CastHelper.box(Integer.valueOf(lookup.getLookupType())) }));
		}
	}

	private ExtendedMatcher createGpos(int index, int type) {
		// Supports lookup types 1, 3, 4, 5 and 6; type 2 and any others throw FontException5.
		LookupReader lookup = (LookupReader) ((font.getContext().getGsubTable().getLookups().getLookup(index)));
		switch (lookup.getLookupType()) {
			case 1:
				return new SingleSubstLookup(lookup, type);

			case 3:
				return new AlternateSubstLookup(lookup, type);

			case 4:
				return new LigatureSubstLookup(lookup, type);

			case 5:
				return new ClassContextLookup(lookup, type, this);

			case 6:
				return new ChainContextLookup(lookup, type, this);

			default:
				throw new FontException5(StringFormatter.format("Unsupported lookup type: {0}",
						new Object[] { CastHelper.box(Integer.valueOf(lookup.getLookupType())) }));
		}
	}
}
