/*
 * Builds color-space objects from the operand arrays of PostScript color-space definitions
 * (Indexed, Separation, DeviceN, CIEBasedABC and CIEBasedA) and maps device color-space names to a
 * ColorSpace2 type and a component count. The static create method looks at the family name in
 * params[0] and picks a concrete subclass. For an Indexed space whose lookup table is a string,
 * the table is decoded up front into Java Color values. For a procedure lookup, the lookup is kept
 * together with its component count. Optional dictionary entries of CIE-based spaces are applied
 * only when present, so the subclass constructor defaults stay in place otherwise.
 */
package com.aspose.page.internal.postscript;

import java.awt.Color;

/**
 * Represents a PostScript color space
 */
public abstract class ColorSpace3
{
    /**
     * Device color space of the colors. Both getType and getName return it.
     */
    protected ColorSpace2 type;
    /**
     * Lookup procedure for indexed use. A non-null value is what makes hasLookup, isIndexed and
     * isProcedureBased return true.
     */
    protected PsArray lookup;
    /**
     * Set only by the three-argument constructor and left at 0 otherwise.
     */
    protected int hival;
    protected com.aspose.page.internal.graphics.ColorMapper cache;

    public ColorSpace3(ColorSpace2 type)
    {
        this.type = type;
    }

    public ColorSpace3(ColorSpace2 type, PsArray lookup, int hival)
    {
        this.type = type;
        this.lookup = lookup;
        this.hival = hival;
    }

    public ColorSpace2 getType()
    {
        return type;
    }

    public boolean hasLookup()
    {
        return lookup != null;
    }

    public PsArray getLookup()
    {
        return this.lookup;
    }

    /** The device color space the colors are given in. */
    public ColorSpace2 getName()
    {
        return type;
    }

    /** True when colors are looked up by running the lookup procedure with the index. */
    public boolean isIndexed()
    {
        return lookup != null;
    }

    public boolean isProcedureBased()
    {
        return isIndexed();
    }

    /** The lookup procedure that maps an index to components of the base space. */
    public PsArray getBase()
    {
        return lookup;
    }

    @Override
    public abstract Object clone();

    /**
     * params[0] must be a name. A missing base or alternate space name makes the method return
     * null, and any unsupported family throws IllegalArgumentException.
     */
    public static ColorSpace3 create(PsObject[] params)
    {
        ColorSpace3 colorSpace = null;

        if (!(params[0] instanceof PsName))
        {
            throw new IllegalArgumentException("Colorspace name must be Name object");
        }

        String nameStr = ((PsName) params[0]).getValue();

        if (nameStr.equals("Indexed"))
        {
            String baseStr = null;

            // The base space may be given as a bare name or as an array whose first element is its
            // name, for example [/DeviceRGB].
            if (params[1] instanceof PsName)
            {
                baseStr = ((PsName) params[1]).getValue();
            }
            else if (params[1] instanceof PsArray)
            {
                PsArray arr = (PsArray) params[1];
                if (arr.length() > 0 && arr.get(0) instanceof PsName)
                {
                    baseStr = ((PsName) arr.get(0)).getValue();
                }
            }

            if (baseStr == null)
            {
                return null;
            }

            ColorSpace2 base = typeFromName(baseStr);

            // The operand is the highest valid index, so one is added to get the entry count:
            // hival 255 yields 256 colors.
            int hival = ((PsInteger) params[2]).getValue() + 1;
            PsObject lookup = params[3];

            // A string table is decoded into colors immediately. Any other lookup is cast to a
            // procedure array and evaluated later with the base space's component count.
            if (lookup instanceof PsString)
            {
                Color[] colors = readColors((PsString) lookup, hival, componentCount(baseStr));
                colorSpace = new IndexedColorSpace(base, hival, colors);
            }
            else
            {
                int ncomponents = componentCount(baseStr);
                colorSpace = new IndexedColorSpace(base, hival, (PsArray) lookup, ncomponents);
            }
        }
        else if (nameStr.equals("Separation") || nameStr.equals("DeviceN"))
        {
            String alternateStr = null;
            ColorSpace2 alternateType;
            PsArray tintTransform;

            // The alternate space is accepted as a name, a string, or an array whose first element
            // is a name or string. Any other form leaves it null, and create returns null.
            if (params[2] instanceof PsName)
            {
                alternateStr = ((PsName) params[2]).getValue();
            }
            else if (params[2] instanceof PsString)
            {
                alternateStr = ((PsString) params[2]).getString();
            }
            else if (params[2] instanceof PsArray)
            {
                PsObject obj = ((PsArray) params[2]).get(0);

                if (obj instanceof PsName)
                {
                    alternateStr = ((PsName) obj).getValue();
                }
                else if (obj instanceof PsString)
                {
                    alternateStr = ((PsString) obj).getString();
                }
            }

            if (alternateStr == null)
            {
                return null;
            }

            alternateType = typeFromName(alternateStr);
            // The tint transform must be a procedure array; any other type fails the cast.
            tintTransform = (PsArray) params[3];

            if (nameStr.equals("Separation"))
            {
                String name = null;
                // The colorant name stays null when params[1] is neither a name nor a string.
                if (params[1] instanceof PsName)
                {
                    name = ((PsName) params[1]).getValue();
                }
                else if (params[1] instanceof PsString)
                {
                    name = ((PsString) params[1]).getString();
                }

                int ncomponents = componentCount(alternateType.toString());

                colorSpace = new NamedColorantColorSpace(alternateType, name, tintTransform, ncomponents);
            }
            else if (nameStr.equals("DeviceN"))
            {
                // Entries that are neither names nor strings leave null slots in componentNames.
                PsArray names = (PsArray) params[1];
                String[] componentNames = new String[names.length()];
                for (int i = 0; i < names.length(); i++)
                {
                    PsObject p = names.get(i);

                    if (p instanceof PsName)
                    {
                        componentNames[i] = ((PsName) p).getValue();
                    }
                    else if (p instanceof PsString)
                    {
                        componentNames[i] = ((PsString) p).getString();
                    }
                }
                int ncomponents = componentCount(alternateType.toString());
                colorSpace = new NamedColorSpace(alternateType, componentNames, tintTransform, ncomponents);
            }
        }
        else if (nameStr.contains("CIEBased"))
        {
            // CIE-based families require a dictionary as the second operand. Only CIEBasedABC and
            // CIEBasedA are handled further, and other CIE families reach the throw below.
            if (params.length < 2 || params[1] == null || !(params[1] instanceof PsDictionary))
                throw new IllegalArgumentException("The second parameter for CIE-based colorspace must be PSDictionary");

            PsDictionary dict = (PsDictionary) params[1];

            if (nameStr.equals("CIEBasedABC") || nameStr.equals("CIEBasedA"))
            {
                String baseColorSpace = dict.getString("ColorSpace");
                // Without a ColorSpace entry in the dictionary, the result defaults to RGB with 3
                // components.
                ColorSpace2 baseType = ColorSpace2.RGB;
                int componentCount = 3;
                if (baseColorSpace != null)
                {
                    baseType = typeFromName(baseColorSpace);
                    componentCount = componentCount(baseColorSpace);
                }

                PsArray rangeLMN = dict.getArray("RangeLMN");
                PsArray decodeLMN = dict.getArray("DecodeLMN");
                PsArray matrixLMN = dict.getArray("MatrixLMN");
                PsArray whitePoint = dict.getArray("WhitePoint");
                // WhitePoint is the only mandatory dictionary entry. BlackPoint and the LMN arrays
                // are optional.
                if (whitePoint == null)
                    throw new IllegalArgumentException("WhitePoint must be defined for CIE-based ABC or A color space.");
                PsArray blackPoint = dict.getArray("BlackPoint");
                CieColorSpace3 cieColorSpace = null;

                if (nameStr.equals("CIEBasedABC"))
                {
                    PsArray rangeABC = dict.getArray("RangeABC");
                    PsArray decodeABC = dict.getArray("DecodeABC");
                    PsArray matrixABC = dict.getArray("MatrixABC");

                    CieBasedAbcColorSpace cieBasedAbcColorSpace = new CieBasedAbcColorSpace(baseType, componentCount, whitePoint);
                    // Each setter runs only for a present entry, so a missing RangeABC, DecodeABC
                    // or MatrixABC leaves the constructor's value unchanged.
                    if (rangeABC != null)
                        cieBasedAbcColorSpace.setRange(rangeABC);
                    if (decodeABC != null)
                        cieBasedAbcColorSpace.setDecodeProcs(decodeABC);
                    if (matrixABC != null)
                        cieBasedAbcColorSpace.setMatrix(matrixABC);
                    cieColorSpace = cieBasedAbcColorSpace;
                }
                else
                {
                    PsArray rangeA = dict.getArray("RangeA");
                    PsArray decodeA = dict.getArray("DecodeA");
                    PsArray matrixA = dict.getArray("MatrixA");

                    CieColorConverterA cieColorConverterA = new CieColorConverterA(baseType, componentCount, whitePoint);
                    if (rangeA != null)
                        cieColorConverterA.setRange(rangeA);
                    if (decodeA != null)
                        cieColorConverterA.setDecodeProcs(decodeA);
                    if (matrixA != null)
                        cieColorConverterA.setMatrix(matrixA);
                    cieColorSpace = cieColorConverterA;
                }

                // The LMN stage and the black point are set through the shared CieColorSpace3
                // type, so they apply in the same way to both the ABC and the A variants.
                if (rangeLMN != null)
                    cieColorSpace.setRangeLMN(rangeLMN);
                if (decodeLMN != null)
                    cieColorSpace.setDecodeLMN(decodeLMN);
                if (matrixLMN != null)
                    cieColorSpace.setMatrixLMN(matrixLMN);
                if (blackPoint != null)
                    cieColorSpace.setBlackPoint(blackPoint);

                colorSpace = cieColorSpace;
            }
            else
                throw new IllegalArgumentException("Colorspace " + nameStr + " is not supported");
        }
        else
        {
            throw new IllegalArgumentException("Colorspace " + nameStr + " is not supported");
        }

        return colorSpace;
    }

    /** The number of components of the device color space named (DeviceGray, GRAY, DeviceCMYK...). */
    static int componentCount(String name)
    {
        // Matching is case-insensitive and by substring: DeviceCMYK gives 4, DeviceGray gives 1,
        // and every other name gives 3.
        String upper = name.toUpperCase();
        return upper.contains("CMYK") ? 4 : upper.contains("GRAY") ? 1 : 3;
    }

    /**
     * Matching is case-sensitive on the substrings DeviceCMYK and DeviceGray, and any other name
     * falls back to RGB.
     */
    protected static ColorSpace2 typeFromName(String alternateStr)
    {
        if (alternateStr.contains("DeviceCMYK"))
        {
            return ColorSpace2.CMYK;
        }
        else if (alternateStr.contains("DeviceGray"))
        {
            return ColorSpace2.GRAY;
        }
        return ColorSpace2.RGB;
    }

    /**
     * Reads hival entries of ncomponents values each from the lookup string, in order. A gray
     * value g becomes Color(g, g, g). CMYK values are divided by 255 before conversion, so 255, 0,
     * 0, 0 is passed as 1, 0, 0, 0 to GraphicsState2.toRgb.
     */
    private static Color[] readColors(PsString lookup, int hival, int ncomponents)
    {
        if (ncomponents == 3)
        {
            return readColors(lookup, hival);
        }

        Color[] colors = new Color[hival];
        for (int i = 0; i < hival; i++)
        {
            if (ncomponents == 1)
            {
                int gray = lookup.read();
                colors[i] = new Color(gray, gray, gray);
            }
            else
            {
                int c = lookup.read();
                int m = lookup.read();
                int y = lookup.read();
                int k = lookup.read();
                colors[i] = GraphicsState2.toRgb(new float[] { c / 255f, m / 255f, y / 255f, k / 255f }, "DeviceCMYK");
            }
        }

        return colors;
    }

    /**
     * Three-component case: each entry reads red, green and blue in that order, so the string must
     * hold 3 × hival values.
     */
    private static Color[] readColors(PsString lookup, int hival)
    {
        Color[] colors = new Color[hival];
        for (int i = 0; i < hival; i++)
        {
            int r = lookup.read();
            int g = lookup.read();
            int b = lookup.read();
            colors[i] = new Color(r, g, b);
        }

        return colors;
    }
}
