package com.aspose.page.plugins;

public interface IDataSource {
    /**
     * <summary>
     * Gets the type of data according to <see cref="DataType"/>
     * </summary>
     */
    int getDataType();
}
