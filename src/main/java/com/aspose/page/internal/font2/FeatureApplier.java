/*
 * Applies the lookups of one OpenType feature, chosen by position or by four-character tag, to a
 * GlyphBuffer. The buffer is told about the feature through beginFeature. Each lookup index listed
 * by the feature is then resolved from the GlyphLookup and run over the buffer in list order.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentNullException;

class FeatureApplier implements HandlerRegistry 
{
    FeatureApplier(FeatureList features, int scriptIndex, GlyphLookup lookups)
    {
        if (features == null)
        {
            throw new ArgumentNullException("parameter FeatureList must not be null");
        }
        this.features = features;
        // The script index is stored under this name and passed with every lookup index to
        // GlyphLookup.getGlyph.
        this.featureIndex = scriptIndex;
        this.lookupList = lookups;
    }

    private FeatureList features;

    private GlyphLookup lookupList;

    private int featureIndex;

    @Override
    public void register(int index, GlyphBuffer glyphs)
    {
        FeatureTable feature = this.features.getFeature(index);
        applyFeatureLookups(feature, glyphs);
    }

    @Override
    public void registerNamed(String feature, GlyphBuffer gBuffer)
    {
        FeatureTable f = this.features.findFeature(feature);
        applyFeatureLookups(f, gBuffer);
    }

    private void applyFeatureLookups(FeatureTable feature, GlyphBuffer glyphs)
    {
        // Reached with null when registerNamed's tag matches no feature.
        if (feature == null)
        {
            throw new ArgumentNullException("parameter Feature must not be null");
        }
        glyphs.beginFeature(feature);
        int[] indexes = feature.getLookupIndices();
        for (int lookupIndexI : indexes)
        {
            ExtendedMatcher lookup = lookupList.getGlyph(this.featureIndex, CastHelper.castToUInt16(lookupIndexI, 8));
            lookup.matches(glyphs);
        }
    }
}
