package com.aspose.page.plugins;

public final class ByteArrayDataSource implements IDataSource {

    /**
     * <summary>
     * Gets the type of the data.
     * </summary>
     * <value>
     * The type of the data.
     * </value>
     */
    public final int getDataType() {
        return DataType.ByteArray;
    }


}
