package com.aspose.page.internal.font2;

/**
 * The predefined charsets of CFF fonts (Adobe Technical Note 5176, Appendix C): the string id (SID)
 * of each glyph of the ISOAdobe, Expert and ExpertSubset charsets.
 */
final class CffStandardCharsets {
    private static final CffStandardCharsets INSTANCE = new CffStandardCharsets();

    private final Charset isoAdobe = new Charset(0, 228);
    private final Charset expert = new Charset(0, 1, 229, 238, 13, 15, 99, 99, 239, 248, 27, 28, 249, 266,
            109, 110, 267, 318, 158, 158, 155, 155, 163, 163, 319, 326, 150, 150, 164, 164, 169, 169, 327, 378);
    private final Charset expertSubset = new Charset(0, 1, 231, 232, 235, 238, 13, 15, 99, 99, 239, 248, 27, 28,
            249, 251, 253, 266, 109, 110, 267, 270, 272, 272, 300, 302, 305, 305, 314, 315, 158, 158, 155, 155,
            163, 163, 320, 326, 150, 150, 164, 164, 169, 169, 327, 346);

    private CffStandardCharsets() {
    }

    public static CffStandardCharsets getInstance() {
        return INSTANCE;
    }

    /** Gets the ISOAdobe charset (charset offset 0): SIDs 0 to 228. */
    public Charset getIsoAdobe() {
        return isoAdobe;
    }

    /** Gets the Expert charset (charset offset 1): 166 glyphs. */
    public Charset getExpert() {
        return expert;
    }

    /** Gets the ExpertSubset charset (charset offset 2): 87 glyphs. */
    public Charset getExpertSubset() {
        return expertSubset;
    }

    /** The SIDs of the glyphs of one predefined charset. */
    static final class Charset {
        private final int[] sids;

        /** Builds the SID list from runs of consecutive SIDs given as first, last pairs. */
        private Charset(int... runs) {
            int count = 0;
            for (int i = 0; i < runs.length; i += 2) {
                count += runs[i + 1] - runs[i] + 1;
            }
            sids = new int[count];
            int n = 0;
            for (int i = 0; i < runs.length; i += 2) {
                for (int sid = runs[i]; sid <= runs[i + 1]; sid++) {
                    sids[n++] = sid;
                }
            }
        }

        /** Returns the SID of the glyph (read as an unsigned byte), or 0 (.notdef) past the charset. */
        public int lookup(byte glyph) {
            int index = glyph & 0xFF;
            return index < sids.length ? sids[index] : 0;
        }
    }
}
