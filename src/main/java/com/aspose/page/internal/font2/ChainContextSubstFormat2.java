/*
 * Reuses the chained-context Format 2 parsing for substitution, changing only the reported type
 * name.
 */
package com.aspose.page.internal.font2;

class ChainContextSubstFormat2 extends ChainContextPosFormat2
{
    ChainContextSubstFormat2(long offset, int type) {
        super(offset, type);
    }

    @Override
    String typeName() {
        return "Chain context substitution Format2";
    }

}
