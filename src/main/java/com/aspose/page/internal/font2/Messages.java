/*
 * Holds one shared FontError, code 1000, whose message takes three arguments.
 */
package com.aspose.page.internal.font2;

/**
 * Contains messages.
 */
class Messages {

    public static FontError indexOutOfRange = new FontError(1000L, "Index value = {0} is out of allowed range: [{1} - {2}]");
}
