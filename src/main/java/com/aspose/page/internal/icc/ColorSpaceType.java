/*
 * Declares named int color-space codes as public constants. A static initializer registers every
 * code with EnumBase under a string name and Integer as the underlying type. The class has no
 * instances.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.EnumBase;

public final class ColorSpaceType extends EnumBase {

    /**
     * Each value here must match the number registered for the same name below, because the two
     * lists are kept separately.
     */
    public static final int xyzData = 1482250784;
    public static final int labData = 1281450528;
    public static final int luvData = 1282766368;
    public static final int yCbCrData = 1497588338;
    public static final int yxyData = 1501067552;
    public static final int rgbData = 1380401696;
    public static final int grayData = 1196573017;
    public static final int hsvData = 1213421088;
    public static final int hlsData = 1212961568;
    public static final int cmykData = 1129142603;
    public static final int cmyData = 1129142560;
    public static final int n2ColorData = 843271250;
    public static final int n3ColorData = 860048466;
    public static final int n4ColorData = 876825682;
    public static final int n5ColorData = 893602898;
    public static final int n6ColorData = 910380114;
    public static final int n7ColorData = 927157330;
    public static final int n8ColorData = 943934546;
    public static final int n9ColorData = 960711762;
    public static final int n10ColorData = 1094929490;
    public static final int n11ColorData = 1111706706;
    public static final int n12ColorData = 1128483922;
    public static final int n13ColorData = 1145261138;
    public static final int n14ColorData = 1162038354;
    public static final int n15ColorData = 1178815570;
    public static final int namedData = 1852662636;
    /**
     * Serves as the code for an unrecognized color space.
     */
    public static final int unknownData = 1061109567;

    static {
        // The registration runs once, when the class is initialized, so the names are known before
        // any lookup through EnumBase.
        EnumBase.register(new EnumBase.EnumRegistration(ColorSpaceType.class, Integer.class) {

            {
                // Each registered name is the field name with its first letter capitalized. Values
                // are passed as long literals but hold the same numbers as the int fields.
                addConstant("XyzData", 1482250784L);
                addConstant("LabData", 1281450528L);
                addConstant("LuvData", 1282766368L);
                addConstant("YCbCrData", 1497588338L);
                addConstant("YxyData", 1501067552L);
                addConstant("RgbData", 1380401696L);
                addConstant("GrayData", 1196573017L);
                addConstant("HsvData", 1213421088L);
                addConstant("HlsData", 1212961568L);
                addConstant("CmykData", 1129142603L);
                addConstant("CmyData", 1129142560L);
                // Within N2 through N9, and again within N10 through N15, each code exceeds the
                // one before it by the same amount (16777216).
                addConstant("N2ColorData", 843271250L);
                addConstant("N3ColorData", 860048466L);
                addConstant("N4ColorData", 876825682L);
                addConstant("N5ColorData", 893602898L);
                addConstant("N6ColorData", 910380114L);
                addConstant("N7ColorData", 927157330L);
                addConstant("N8ColorData", 943934546L);
                addConstant("N9ColorData", 960711762L);
                addConstant("N10ColorData", 1094929490L);
                addConstant("N11ColorData", 1111706706L);
                addConstant("N12ColorData", 1128483922L);
                addConstant("N13ColorData", 1145261138L);
                addConstant("N14ColorData", 1162038354L);
                addConstant("N15ColorData", 1178815570L);
                addConstant("NamedData", 1852662636L);
                addConstant("UnknownData", 1061109567L);
            }
        });
    }

    /**
     * The private constructor means callers use only the static constants.
     */
    private ColorSpaceType() {}
}
