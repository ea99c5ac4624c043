/*
 * Holds shared numbered error templates for out-of-range SID, character code and glyph ID values;
 * each {n} placeholder takes the value listed in that message.
 */
package com.aspose.page.internal.font2;

class FontErrorMessages
{
    public static FontError sidOutOfRange = new FontError(1500L, "Passed SID value \\{{0}\\} is greater than maximal value allowed for this font: {1}.");
    public static FontError charCodeOutOfRange = new FontError(1501L, "Incorrect value for character code: {0}. Allowed range is [0-255].");
    public static FontError glyphIdOutOfRange = new FontError(1502L, "Incorrect glyph identifier value to encode a character. Alowed range is: [{0}-{1}].");

}
