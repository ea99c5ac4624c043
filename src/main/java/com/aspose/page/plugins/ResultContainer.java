package com.aspose.page.plugins;

import com.aspose.page.internal.collections.ObjectList;

import java.util.List;

public class ResultContainer {
    private ObjectList<IOperationResult> results = new ObjectList<IOperationResult>();

    /**
     * <summary>
     * Returns the collection of results produced by the method caller.
     * </summary>
     * <returns>Collection of results.</returns>
     */
    public final List<IOperationResult> getResultCollection() {
        return ObjectList.asList(getResults());
    }

    ObjectList<IOperationResult> getResults() {
        return results;
    }
}
