package com.aspose.page.internal.font2;

/**
 * Substitution variant that reuses format 3 chain context parsing; only the type name differs.
 */
class ChainContextSubstFormat3 extends ChainContextPosFormat3
{
    ChainContextSubstFormat3(long offset1, int type1) {
        super(offset1, type1);
    }

    @Override
    String typeName() {
        return "Chain context substitution Format 3";
    }

}
