/*
 * Binds a ChainContextPosFormat2 subtable to its lookup, position and parent GlyphLookup, adding
 * nothing to ChainClassContextAction.
 */
package com.aspose.page.internal.font2;

class ChainContextPosFormat2Ref extends ChainClassContextAction {

    ChainContextPosFormat2Ref(ChainContextPosFormat2 subtable, LookupTable lookup, int position, GlyphLookup parent) {
        super(subtable, lookup, position, parent);
    }
}
