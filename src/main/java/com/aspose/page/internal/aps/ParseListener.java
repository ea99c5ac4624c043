package com.aspose.page.internal.aps;

/**
 * Gets the message of a parse error from ApsParser before the error is rethrown.
 */
public interface ParseListener
{
    void onWarning(String message);

    void onError(String message);
}
