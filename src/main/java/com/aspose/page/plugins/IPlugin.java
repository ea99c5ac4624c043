package com.aspose.page.plugins;

public interface IPlugin {
    /**
     * <summary>
     * Processes a request with a specified set of options.
     * </summary>
     * <param name="options">The input options for the plugin to be worked on.</param>
     * <returns>The container of results. Indicates whether the operation was successful or not.</returns>
     */
    ResultContainer process(IPluginOptions options) throws Exception;
}
