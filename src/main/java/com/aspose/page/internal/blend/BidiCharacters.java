/*
 * Decides whether one char belongs to a fixed set of code points by walking nested if/else ladders
 * of single values and inclusive ranges, and reports the answer as a boolean derived from an int
 * flag.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.conversion.CastHelper;

public class BidiCharacters {
    /**
     * Returns true only when c matches one entry of the ladders below. Every matching branch sets
     * the same flag, so the order of the branches changes only how many comparisons run, not the
     * answer.
     */
    public static boolean isRightToLeft(char c) {
        int result = 0;
        if (c >= '\u05be' && c <= 68479) {
            if (c <= '\u085e') {
                if (c == '\u05be') {
                    result = 1;
                } else if (c == '\u05c0') {
                    result = 1;
                } else if (c == '\u05c3') {
                    result = 1;
                } else if (c == '\u05c6') {
                    result = 1;
                } else if ('\u05d0' <= c && c <= '\u05ea') {
                    result = 1;
                } else if ('\u05f0' <= c && c <= '\u05f4') {
                    result = 1;
                } else if (c == '\u0608') {
                    result = 1;
                } else if (c == '\u060b') {
                    result = 1;
                } else if (c == '\u060d') {
                    result = 1;
                } else if (c == '\u061b') {
                    result = 1;
                } else if ('\u061e' <= c && c <= '\u064a') {
                    result = 1;
                } else if ('\u066d' <= c && c <= '\u066f') {
                    result = 1;
                } else if ('\u0671' <= c && c <= '\u06d5') {
                    result = 1;
                } else if ('\u06e5' <= c && c <= '\u06e6') {
                    result = 1;
                } else if ('\u06ee' <= c && c <= '\u06ef') {
                    result = 1;
                } else if ('\u06fa' <= c && c <= '\u070d') {
                    result = 1;
                } else if (c == '\u0710') {
                    result = 1;
                } else if ('\u0712' <= c && c <= '\u072f') {
                    result = 1;
                } else if ('\u074d' <= c && c <= '\u07a5') {
                    result = 1;
                } else if (c == '\u07b1') {
                    result = 1;
                } else if ('\u07c0' <= c && c <= '\u07ea') {
                    result = 1;
                } else if ('\u07f4' <= c && c <= '\u07f5') {
                    result = 1;
                } else if (c == '\u07fa') {
                    result = 1;
                } else if ('\u0800' <= c && c <= '\u0815') {
                    result = 1;
                } else if (c == '\u081a') {
                    result = 1;
                } else if (c == '\u0824') {
                    result = 1;
                } else if (c == '\u0828') {
                    result = 1;
                } else if ('\u0830' <= c && c <= '\u083e') {
                    result = 1;
                } else if ('\u0840' <= c && c <= '\u0858') {
                    result = 1;
                } else if (c == '\u085e') {
                    result = 1;
                }
            } else if (c == '\u200f') {
                result = 1;
            } else if (c >= '\ufb1d') {
                if (c == '\ufb1d') {
                    result = 1;
                } else if ('\ufb1f' <= c && c <= '\ufb28') {
                    result = 1;
                } else if ('\ufb2a' <= c && c <= '\ufb36') {
                    result = 1;
                } else if ('\ufb38' <= c && c <= '\ufb3c') {
                    result = 1;
                } else if (c == '\ufb3e') {
                    result = 1;
                } else if ('\ufb40' <= c && c <= '\ufb41') {
                    result = 1;
                } else if ('\ufb43' <= c && c <= '\ufb44') {
                    result = 1;
                } else if ('\ufb46' <= c && c <= '\ufbc1') {
                    result = 1;
                } else if ('\ufbd3' <= c && c <= '\ufd3d') {
                    result = 1;
                } else if ('\ufd50' <= c && c <= '\ufd8f') {
                    result = 1;
                } else if ('\ufd92' <= c && c <= '\ufdc7') {
                    result = 1;
                } else if ('\ufdf0' <= c && c <= '\ufdfc') {
                    result = 1;
                } else if ('\ufe70' <= c && c <= '\ufe74') {
                    result = 1;
                } else if ('\ufe76' <= c && c <= '\ufefc') {
                    result = 1;
                } else if (67584 <= c && c <= 67589) {
                    result = 1;
                } else if (c == 67592) {
                    result = 1;
                } else if (67594 <= c && c <= 67637) {
                    result = 1;
                } else if (67639 <= c && c <= 67640) {
                    result = 1;
                } else if (c == 67644) {
                    result = 1;
                } else if (67647 <= c && c <= 67669) {
                    result = 1;
                } else if (67671 <= c && c <= 67679) {
                    result = 1;
                } else if (67840 <= c && c <= 67867) {
                    result = 1;
                } else if (67872 <= c && c <= 67897) {
                    result = 1;
                } else if (c == 67903) {
                    result = 1;
                } else if (c == 68096) {
                    result = 1;
                } else if (68112 <= c && c <= 68115) {
                    result = 1;
                } else if (68117 <= c && c <= 68119) {
                    result = 1;
                } else if (68121 <= c && c <= 68147) {
                    result = 1;
                } else if (68160 <= c && c <= 68167) {
                    result = 1;
                } else if (68176 <= c && c <= 68184) {
                    result = 1;
                } else if (68192 <= c && c <= 68223) {
                    result = 1;
                } else if (68352 <= c && c <= 68405) {
                    result = 1;
                } else if (68416 <= c && c <= 68437) {
                    result = 1;
                } else if (68440 <= c && c <= 68466) {
                    result = 1;
                } else if (68472 <= c && c <= 68479) {
                    result = 1;
                }
            }
        }
        // The flag holds only 0 or 1, which the byte cast keeps unchanged. The method answers true
        // only when the value returned by CastHelper.castToInt32 equals 1.
        return CastHelper.castToInt32((byte) result, 6) == 1;
    }
}
