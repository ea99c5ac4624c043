/*
 * Reuses the chained-context Format 3 parsing for substitution, changing only the reported type
 * name.
 */
package com.aspose.page.internal.font2;

class ChainContextSubstFormat3 extends ChainContextPosFormat3
{
    ChainContextSubstFormat3(long offset, int type) {
        super(offset, type);
    }

    @Override
    String typeName() {
        return "Chain context substitution Format 3";
    }

}
