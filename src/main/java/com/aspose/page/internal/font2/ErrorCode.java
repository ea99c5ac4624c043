/*
 * Holds fixed FontError constants for font loading, each pairing a numeric code from 400 to 405
 * with a message template. The caller fills in the placeholders.
 */
package com.aspose.page.internal.font2;

/**
 * Errors of loading fonts from SVG documents; {0} and {1} take the element or attribute named.
 */
final class ErrorCode {
    static final FontError SOURCE_IS_NULL = new FontError(400, "The font source is null");
    static final FontError EMPTY_STREAM = new FontError(401, "The font stream is empty");
    static final FontError INVALID_FONT_FORMAT = new FontError(402, "The font data has an invalid format: {0}");
    /**
     * Only {0} is used here; it takes the name of the root element that was found.
     */
    static final FontError INVALID_ROOT_ELEMENT = new FontError(403, "Invalid root element '{0}', 'svg' expected");
    static final FontError MISSING_ELEMENT = new FontError(404, "Required element '{0}' is missing");
    static final FontError MISSING_ATTRIBUTE = new FontError(405, "Required attribute '{0}' of element '{1}' is missing");

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ErrorCode() {
    }
}
