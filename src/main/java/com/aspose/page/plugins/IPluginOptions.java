package com.aspose.page.plugins;

/**
 * <summary>
 * Defines the interface of all plugins' options.
 */
public interface IPluginOptions {
}
