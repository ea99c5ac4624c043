/*
 * Holds error templates for evaluation mode, with {0} and {1} placeholders that ErrorUtil fills
 * through the formatter, plus two name-length constants, 10 and 40.
 */
package com.aspose.page.internal.font2;

class EvaluationMessages {
    public static final int MIN_NAME_LENGTH = 10;
    public static final int MAX_NAME_LENGTH = 40;
    public static FontError UNSUPPORTED_FONT = new FontError(1000L, "Font \'{0}\' is not supported in evaluation mode. Try to use one of these fonts: {1}.");
    public static FontError ENCODE_LIMIT_EXCEEDED = new FontError(1001L, "In evaluation mode, only {0} characters are allowed to be encoded in a session.");
    public static FontError DECODE_LIMIT_EXCEEDED = new FontError(2L, "In evaluation mode, only {0} characters are allowed to be decoded in a session.");
}
