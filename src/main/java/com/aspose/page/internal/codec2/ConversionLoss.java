package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Describes a problem or inconsistency that may occur during conversion of a document.
 */
public final class ConversionLoss extends EnumBase {

    /// Some data cannot be extracted or converted.
    public static final int DATA_LOSS = 1;

    /// Some important formatting changes may occur.
    public static final int MAJOR_FORMATTING_LOSS = 2;

    /// Formatting will be slightly different.
    public static final int MINOR_FORMATTING_LOSS = 3;

    /// Some unexpected source content is present in the document.
    public static final int UNEXPECTED_CONTENT = 99;

    static 
    {
        // The registered names must carry the same values as the constants above; add a value in
        // both places.
        EnumBase.register(new EnumBase.EnumRegistration(ConversionLoss.class, Integer.class)
        { 
            { 
                addConstant("DataLoss", 1L);
                addConstant("MajorFormattingLoss", 2L);
                addConstant("MinorFormattingLoss", 3L);
                addConstant("UnexpectedContent", 99L);
            }
        } );
    }

    /**
     * No instances are made; values are used as plain ints.
     */
    private ConversionLoss()
    {
    }
}
