/*
 * Lists the chunk type codes as int constants and registers each one with EnumBase under its
 * four-letter name; the other chunk classes write these codes at the start of their bodies. The
 * private constructor means the class is never instantiated, so it only holds the constants and
 * their registration.
 */
package com.aspose.page.internal.png;

import com.aspose.page.internal.runtime.EnumBase;

public final class ChunkType extends EnumBase {
    public static final int headerType = 0x49484452;//'IHDR'
    public static final int paletteType = 0x504c5445;
    public static final int dataType = 0x49444154;
    public static final int endType = 0x49454e44;
    public static final int histogramType = 0x68495354;
    public static final int backgroundType = 0x624B4744;
    public static final int transparencyType = 0x74524e53;
    public static final int gammaType = 0x67414D41;
    public static final int chromaticityType = 0x6348524D;
    public static final int significantBitsType = 0x73424954;
    public static final int textType = 0x74455874;
    public static final int compressedTextType = 0x7A545874;
    public static final int timeType = 0x74494D45;
    public static final int physicalType = 0x70485973;
    /**
     * Zero marks a type that is not one of those listed and is registered under the name Unknown.
     */
    public static final int unknownType = 0;

    private ChunkType() { }

    static {
        // The anonymous subclass adds the constants in its instance initializer, so registration
        // runs once, when ChunkType is first loaded.
        register(new EnumRegistration(ChunkType.class, Integer.class) {
            {
                addConstant("IHDR", headerType);
                addConstant("PLTE", paletteType);
                addConstant("IDAT", dataType);
                addConstant("IEND", endType);
                addConstant("hIST",histogramType);
                addConstant("bKGD", backgroundType);
                addConstant("tRNS", transparencyType);
                addConstant("gAMA", gammaType);
                addConstant("cHRM", chromaticityType);
                addConstant("sBIT", significantBitsType);
                addConstant("tEXt", textType);
                addConstant("zTXt", compressedTextType);
                addConstant("tIME", timeType);
                addConstant("pHYs", physicalType);

                addConstant("Unknown", unknownType);
            }
        });
    }
};
