package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.GlyphIndexMap;
import com.aspose.page.internal.collections.ObjectList;

/**
 * Two-way map between glyph names and codes; a name may have several codes and a code several
 * names.
 */
abstract class GlyphNameTable
{
    protected static final int NOTDEF_CODE = 0;
    public static final String NOTDEF_NAME = ".notdef";

    private GlyphIndexMap<String, int[]> nameToCodes = new GlyphIndexMap<String, int[]>();
    private GlyphIndexMap<Integer, ObjectList<String>> codeToNames = new GlyphIndexMap<Integer, ObjectList<String>>();

    public GlyphNameTable()
    {
    }

    /**
     * Unknown names give code 0; the first listed code wins.
     */
    public int getCode(String name)
    {
        if (nameToCodes.containsKey(name))
            return nameToCodes.get(name)[0];
        return NOTDEF_CODE;
    }

    public int[] getCodes(String name)
    {
        if (nameToCodes.containsKey(name))
            return nameToCodes.get(name);
        return new int[]{NOTDEF_CODE};
    }

    public String getName(int code)
    {
        if (codeToNames.containsKey(code))
            return codeToNames.get(code).get(0);
        return NOTDEF_NAME;
    }

    public String[] getNames(int code)
    {
        if (codeToNames.containsKey(code))
            return codeToNames.get(code).toArray(new String[0]);
        return new String[]{NOTDEF_NAME};
    }

    /**
     * Re-adding a name replaces its code list, but the name stays listed under its old codes, and
     * repeating a pair lists the name twice.
     */
    void addGlyph(String name, int... codes)
    {
        nameToCodes.put(name, codes);
        for (int code : codes)
        {
            if (!codeToNames.containsKey(code))
                codeToNames.add(code, new ObjectList<String>());
            codeToNames.get(code).add(name);
        }
    }

    /**
     * Order follows the key set of codeToNames.
     */
    int[] getCodeList()
    {
        int[] codes = new int[codeToNames.keySet().size()];
        int i = 0;
        for (int code : codeToNames.keySet())
            codes[i++] = code;
        return codes;
    }
}
