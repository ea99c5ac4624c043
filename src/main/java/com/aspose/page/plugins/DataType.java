package com.aspose.page.plugins;

import com.aspose.page.internal.runtime.EnumBase;

public final class DataType extends EnumBase {
    static {
        EnumBase.register(new EnumBase.EnumRegistration(DataType.class, Integer.class) {
            {
                addConstant("File", 0L);
                addConstant("Stream", 1L);
                addConstant("ByteArray", 2L);
            }
        });
    }

    private DataType() {
    }

    /**
     * <summary>
     * Data is located in a file.
     * </summary>
     */
    public static final int File = 0;

    /**
     * <summary>
     * Data is located in a stream.
     * </summary>
     */
    public static final int Stream = 1;

    /**
     * <summary>
     * Data is located in a byte array.
     * </summary>
     */
    public static final int ByteArray = 2;
}
