package com.aspose.page.internal.codec;

import com.aspose.page.internal.runtime.EnumBase;

/**
    /// Run types of the RunLength encoding which uses literal and replicate runs.
    /// LITERAL run = a length byte followed by the byte data; the length byte holds (count - 1).
    /// REPLICATE run = a single byte that repeats for "count" times.
    /// The run-length count is stored as (257 - count),
    /// these correspond to run lengths of 2 to 128.
 */
final class RleCodeType extends EnumBase {
    // Undefined, encoding hasn't been set yet. Next run should be started
    public static final int UNKNOWN = 0;
    // Literal. Pure data
    public static final int LITERAL = 1;
    // Used when repeated bytes of data have been encountered
    public static final int REPLICATE = 2;

    static {
        // These names and values must stay in step with the int constants above.
        EnumBase.register(new EnumBase.SimpleEnum(RleCodeType.class, Integer.class) {
            {
                addConstant("Unknown", 0L);
                addConstant("Literal", 1L);
                addConstant("Replicate", 2L);
            }
        });
    }

    /**
     * Only the constants are used, so no instances are created.
     */
    private RleCodeType() {}
}
