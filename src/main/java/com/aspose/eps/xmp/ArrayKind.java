/*
 * Integer codes for the three RDF array forms. XmpArray writes Ordered as Seq, Unordered as Bag
 * and Alternative as Alt.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.runtime.EnumBase;

final class ArrayKind extends EnumBase {
    public static final int Ordered = 0;
    public static final int Unordered = 1;
    public static final int Alternative = 2;

    static {
        EnumBase.register(new EnumBase.EnumRegistration(ArrayKind.class, Integer.class) {
            {
                addConstant("Ordered", 0L);
                addConstant("Unordered", 1L);
                addConstant("Alternative", 2L);
            }
        });
    }

    private ArrayKind() {
    }
}
