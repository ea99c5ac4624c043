package com.aspose.page.internal.font2;

/**
 * Substitution variant that reuses format 2 chain context parsing; only the type name differs.
 */
class ChainContextSubstFormat2 extends ChainContextPosFormat2
{
    ChainContextSubstFormat2(long offset1, int type1) {
        super(offset1, type1);
    }

    @Override
    String typeName() {
        return "Chain context substitution Format2";
    }

}
