package com.aspose.page.plugins;

import java.util.List;

public interface IDataContainer {
    List<IDataSource> getDataCollection();

    /**
     * <summary>
     * Adds a data source to the container of instructions.
     * </summary>
     * <param name="dataSource">The <see cref="IDataSource"/> implementation to be added.</param>
     */
    void addDataSource(IDataSource dataSource);

}
