package com.aspose.page.internal.font2;

class ErrorUtil {
    /**
     * Never returns normally; it always throws FontFormatException2 with the formatted message.
     */
    public static void throwError(FontError errorInfo, Object... args) {
        String result = com.aspose.page.internal.runtime.StringFormatter.format(errorInfo.getMessage(), args);
        throw new FontFormatException2(result);
    }
}
