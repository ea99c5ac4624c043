/*
 * Gathers the four-byte tag signatures of an ICC profile as int constants, each packing four ASCII
 * characters big-endian, and registers every constant with EnumBase under a camel-case name.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The signatures of the tags of a profile.
*/
final class TagSignature extends EnumBase
{
    /**
     * The block refers to constants declared further down; they are compile-time constants and are
     * inlined, so their later position does not leave them zero here.
     */
    static
    {
        register(new EnumRegistration(TagSignature.class, Integer.class)
        {{
            // The six intent tables are consecutive (A_TO_B0 to A_TO_B2, B_TO_A0 to B_TO_A2),
            // which lets ColorTransformStage add an intent index of 0 to 2 to A_TO_B0 or B_TO_A0.
            addConstant("AToB0", A_TO_B0);
            addConstant("AToB1", A_TO_B1);
            addConstant("AToB2", A_TO_B2);
            addConstant("BToA0", B_TO_A0);
            addConstant("BToA1", B_TO_A1);
            addConstant("BToA2", B_TO_A2);
            addConstant("BlueMatrixColumn", BLUE_MATRIX_COLUMN);
            addConstant("BlueTrc", BLUE_TRC);
            addConstant("GreenMatrixColumn", GREEN_MATRIX_COLUMN);
            addConstant("GreenTrc", GREEN_TRC);
            addConstant("RedMatrixColumn", RED_MATRIX_COLUMN);
            addConstant("RedTrc", RED_TRC);
            addConstant("GrayTrc", GRAY_TRC);
            addConstant("MediaWhitePoint", MEDIA_WHITE_POINT);
            addConstant("MediaBlackPoint", MEDIA_BLACK_POINT);
            addConstant("ChromaticAdaptation", CHROMATIC_ADAPTATION);
            addConstant("Copyright", COPYRIGHT);
            addConstant("ProfileDescription", PROFILE_DESCRIPTION);
            addConstant("Gamut", GAMUT);
            addConstant("Technology", TECHNOLOGY);
            addConstant("ColorimetricIntentImageState", COLORIMETRIC_INTENT_IMAGE_STATE);
            addConstant("Preview0", PREVIEW_0);
            addConstant("Preview1", PREVIEW_1);
            addConstant("Preview2", PREVIEW_2);
        }});
    }

    /**
     * Private, so the type only holds constants and is never instantiated.
     */
    private TagSignature()
    {
    }

    /**
     * Each value is the big-endian packing of the four characters in its comment; 'A2B0', for
     * example, is the bytes 0x41, 0x32, 0x42, 0x30.
     */
    public static final int A_TO_B0 = 0x41324230; // 'A2B0'
    public static final int A_TO_B1 = 0x41324231; // 'A2B1'
    public static final int A_TO_B2 = 0x41324232; // 'A2B2'
    public static final int B_TO_A0 = 0x42324130; // 'B2A0'
    public static final int B_TO_A1 = 0x42324131; // 'B2A1'
    public static final int B_TO_A2 = 0x42324132; // 'B2A2'
    public static final int BLUE_MATRIX_COLUMN = 0x6258595A; // 'bXYZ'
    public static final int BLUE_TRC = 0x62545243; // 'bTRC'
    public static final int GREEN_MATRIX_COLUMN = 0x6758595A; // 'gXYZ'
    public static final int GREEN_TRC = 0x67545243; // 'gTRC'
    public static final int RED_MATRIX_COLUMN = 0x7258595A; // 'rXYZ'
    public static final int RED_TRC = 0x72545243; // 'rTRC'
    public static final int GRAY_TRC = 0x6B545243; // 'kTRC'
    public static final int MEDIA_WHITE_POINT = 0x77747074; // 'wtpt'
    public static final int MEDIA_BLACK_POINT = 0x626B7074; // 'bkpt'
    public static final int CHROMATIC_ADAPTATION = 0x63686164; // 'chad'
    public static final int COPYRIGHT = 0x63707274; // 'cprt'
    public static final int PROFILE_DESCRIPTION = 0x64657363; // 'desc'
    public static final int GAMUT = 0x67616D74; // 'gamt'
    public static final int TECHNOLOGY = 0x74656368; // 'tech'
    public static final int COLORIMETRIC_INTENT_IMAGE_STATE = 0x63696973; // 'ciis'
    public static final int PREVIEW_0 = 0x70726530; // 'pre0'
    public static final int PREVIEW_1 = 0x70726531; // 'pre1'
    public static final int PREVIEW_2 = 0x70726532; // 'pre2'
}
