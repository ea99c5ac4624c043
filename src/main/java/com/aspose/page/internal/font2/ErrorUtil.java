package com.aspose.page.internal.font2;

class ErrorUtil {
    /**
     * Never returns normally; it always throws FontFormatException2 with the formatted message.
     */
    public static void throwError(FontError errorInfo, Object... args) {
        String result = com.aspose.page.internal.runtime.StringFormatter.format(errorInfo.getMessage(), args);
        throw new FontFormatException2(result);
    }

    /**
     * Reports that an evaluation limit was reached: always throws FontException4 with the message
     * formatted with the limit.
     */
    public static void reportLimit(FontError errorInfo, int limit) {
        throw new FontException4(com.aspose.page.internal.runtime.StringFormatter.format(errorInfo.getMessage(),
                new Object[] { Integer.valueOf(limit) }));
    }
}
