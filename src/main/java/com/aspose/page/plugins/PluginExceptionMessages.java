/*
 * Constant message texts for exceptions raised during plugin processing.
 */
package com.aspose.page.plugins;

public class PluginExceptionMessages {
    public static final String WrongOptionTypePsConverter =
            "Processing PsConverter assumes an options object of IPluginOptions type.";
    public static final String WrongOptionTypeXpsConverter =
            "Processing XpsConverter assumes an options object of IPluginOptions type.";
    public static final String UnsupportedDataType = "Unsupported DataType.";
    public static final String UnsupportedOutputDataType = "Unsupported output DataType: ";

    /**
     * Starts with a space so it can follow a parameter name, as in "options must not be null."
     */
    public static final String MustNotBeNull = " must not be null.";
}
