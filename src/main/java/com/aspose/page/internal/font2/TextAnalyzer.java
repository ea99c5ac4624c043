package com.aspose.page.internal.font2;

/**
 * Splits text into the code points the layout works on.
 */
public class TextAnalyzer {
    /** Substitution features applied by default (required shaping and standard ligatures). */
    private static final java.util.Set<String> SUBSTITUTION_FEATURES = new java.util.HashSet<String>(java.util.Arrays.asList(
            "ccmp", "locl", "rlig", "liga", "clig", "calt", "rclt", "isol", "init", "medi", "fina", "nukt", "akhn",
            "rphf", "blwf", "half", "pstf", "vatu", "cjct", "pres", "abvs", "blws", "psts", "haln"));
    /** Positioning features applied by default. */
    private static final java.util.Set<String> POSITIONING_FEATURES = new java.util.HashSet<String>(java.util.Arrays.asList(
            "kern", "mark", "mkmk", "dist", "abvm", "blwm", "curs"));

    /**
     * The indices of the language system's features that are applied by default: substitution
     * features for handler type 1, positioning features otherwise.
     */
    static Integer[] getFeatureIndices(int handlerType, byte scriptVersion, ValueListSubtable langSys, FeatureList features) {
        java.util.Set<String> enabled = handlerType == 1 ? SUBSTITUTION_FEATURES : POSITIONING_FEATURES;
        java.util.List<Integer> result = new java.util.ArrayList<Integer>();
        for (Integer index : langSys.getValues()) {
            if (index < features.getFeatureCount() && enabled.contains(features.getFeature(index).getTag())) {
                result.add(index);
            }
        }
        return result.toArray(new Integer[0]);
    }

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
