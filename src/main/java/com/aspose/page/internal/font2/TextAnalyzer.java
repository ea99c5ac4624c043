package com.aspose.page.internal.font2;

/**
 * Splits text into the code points the layout works on.
 */
public class TextAnalyzer {
    public UnicodeIterator analyze(String text, TrueTypeFont2 font) {
        return new UnicodeIterator(text.codePoints().toArray());
    }

    /** The code points of a text in order. */
    public static class UnicodeIterator {
        private final int[] codePoints;

        UnicodeIterator(int[] codePoints) {
            this.codePoints = codePoints;
        }

        public int[] getCodePoints() {
            return codePoints;
        }
    }
}
