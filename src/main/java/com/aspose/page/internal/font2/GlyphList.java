/*
 * Wraps a list of point pairs supplied at construction and returns its contents as a new array on
 * each getGlyphs call.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;

class GlyphList
{
    private ObjectList<PointPair> glyphs = new ObjectList<PointPair>();

    GlyphList(ObjectList<PointPair> glyphs)
    {
        this.glyphs = glyphs;
    }

    public PointPair[] getGlyphs()
    {
        return glyphs.toArray(new PointPair[0]);
    }
}
