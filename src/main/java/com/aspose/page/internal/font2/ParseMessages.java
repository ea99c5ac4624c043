package com.aspose.page.internal.font2;

/**
 * Messages of text parsing errors; {0} takes the text that failed.
 */
class ParseMessages {
    public static FontError invalidRect = new FontError(200, "Incorrect rectangle value: '{0}'");
}
