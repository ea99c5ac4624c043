package com.aspose.page.plugins;

import java.util.List;

public interface ISaveInstruction {
    /**
     * <summary>
     * Gets the collection of target data sources.
     * </summary>
     * <value>
     * The collection of target data sources.
     * </value>
     */
    List<IDataSource> getSaveTargetsCollection();

    /**
     * <summary>
     * Adds the data source for saving the result.
     * </summary>
     * <param name="dataSource">The <see cref="IDataSource"/> implementation to be added.</param>
     */
    void addSaveDataSource(IDataSource dataSource);

}
