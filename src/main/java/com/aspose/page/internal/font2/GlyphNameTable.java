/*
 * Maps glyph names to integer codes in both directions, and returns code 0 and the name ".notdef"
 * whenever a lookup misses. addGlyph is the only writer and keeps two maps in step: one from a
 * name to its code array, and one from each code to the list of names that use it. A name may
 * therefore carry several codes, and a code several names. The single-name and single-code getters
 * return the first entry of those lists. getInstance builds a shared table from a packed list of
 * standard names, and that table's getCode also understands names that spell out a hexadecimal
 * Unicode value.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;

abstract class GlyphNameTable
{
    protected static final int NOTDEF_CODE = 0;
    public static final String NOTDEF_NAME = ".notdef";

    private MapDictionary<String, int[]> nameToCodes = new MapDictionary<String, int[]>();
    private MapDictionary<Integer, ObjectList<String>> codeToNames = new MapDictionary<Integer, ObjectList<String>>();

    public GlyphNameTable()
    {
    }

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
        // A miss returns a new one-element array on each call.
        return new int[]{NOTDEF_CODE};
    }

    public String getName(int code)
    {
        if (codeToNames.containsKey(code))
            return codeToNames.get(Integer.valueOf(code)).get(0);
        return NOTDEF_NAME;
    }

    public String[] getNames(int code)
    {
        if (codeToNames.containsKey(code))
            return codeToNames.get(Integer.valueOf(code)).toArray(new String[0]);
        return new String[]{NOTDEF_NAME};
    }

    void addGlyph(String name, int... codes)
    {
        // Adding a name again replaces its code array, while the name stays in the lists of the
        // codes it was given before.
        nameToCodes.put(name, codes);
        for (int code : codes)
        {
            // A code's list is created on its first use; a code repeated within one call adds the
            // name to that list twice.
            if (!codeToNames.containsKey(code))
                codeToNames.add(code, new ObjectList<String>());
            codeToNames.get(Integer.valueOf(code)).add(name);
        }
    }

    int[] getCodeList()
    {
        // The array has one slot per distinct code, in the map's key order.
        int[] codes = new int[codeToNames.keySet().size()];
        int i = 0;
        for (int code : codeToNames.keySet())
            codes[i++] = code;
        return codes;
    }

    private static volatile GlyphNameTable instance;

    /**
     * Glyph names of the Latin fonts (ASCII, Latin-1 and the other Windows-1252 characters) with
     * their Unicode values, as "name=hex" pairs. Names of the form uniXXXX and uXXXX[XX] are
     * decoded by getCode.
     */
    private static final String STANDARD_NAMES =
            "space=0020 exclam=0021 quotedbl=0022 numbersign=0023 dollar=0024 percent=0025 ampersand=0026  "
            + "quotesingle=0027 parenleft=0028 parenright=0029 asterisk=002A plus=002B comma=002C hyphen=002D  "
            + "period=002E slash=002F zero=0030 one=0031 two=0032 three=0033 four=0034 five=0035 six=0036  "
            + "seven=0037 eight=0038 nine=0039 colon=003A semicolon=003B less=003C equal=003D greater=003E  "
            + "question=003F at=0040 A=0041 B=0042 C=0043 D=0044 E=0045 F=0046 G=0047 H=0048 I=0049 J=004A  "
            + "K=004B L=004C M=004D N=004E O=004F P=0050 Q=0051 R=0052 S=0053 T=0054 U=0055 V=0056 W=0057  "
            + "X=0058 Y=0059 Z=005A bracketleft=005B backslash=005C bracketright=005D asciicircum=005E  "
            + "underscore=005F grave=0060 a=0061 b=0062 c=0063 d=0064 e=0065 f=0066 g=0067 h=0068 i=0069  "
            + "j=006A k=006B l=006C m=006D n=006E o=006F p=0070 q=0071 r=0072 s=0073 t=0074 u=0075 v=0076  "
            + "w=0077 x=0078 y=0079 z=007A braceleft=007B bar=007C braceright=007D asciitilde=007E  "
            + "nbspace=00A0 exclamdown=00A1 cent=00A2 sterling=00A3 currency=00A4 yen=00A5 brokenbar=00A6  "
            + "section=00A7 dieresis=00A8 copyright=00A9 ordfeminine=00AA guillemotleft=00AB logicalnot=00AC  "
            + "sfthyphen=00AD registered=00AE macron=00AF degree=00B0 plusminus=00B1 twosuperior=00B2  "
            + "threesuperior=00B3 acute=00B4 mu=00B5 paragraph=00B6 periodcentered=00B7 cedilla=00B8  "
            + "onesuperior=00B9 ordmasculine=00BA guillemotright=00BB onequarter=00BC onehalf=00BD  "
            + "threequarters=00BE questiondown=00BF Agrave=00C0 Aacute=00C1 Acircumflex=00C2 Atilde=00C3  "
            + "Adieresis=00C4 Aring=00C5 AE=00C6 Ccedilla=00C7 Egrave=00C8 Eacute=00C9 Ecircumflex=00CA  "
            + "Edieresis=00CB Igrave=00CC Iacute=00CD Icircumflex=00CE Idieresis=00CF Eth=00D0 Ntilde=00D1  "
            + "Ograve=00D2 Oacute=00D3 Ocircumflex=00D4 Otilde=00D5 Odieresis=00D6 multiply=00D7 Oslash=00D8  "
            + "Ugrave=00D9 Uacute=00DA Ucircumflex=00DB Udieresis=00DC Yacute=00DD Thorn=00DE germandbls=00DF  "
            + "agrave=00E0 aacute=00E1 acircumflex=00E2 atilde=00E3 adieresis=00E4 aring=00E5 ae=00E6  "
            + "ccedilla=00E7 egrave=00E8 eacute=00E9 ecircumflex=00EA edieresis=00EB igrave=00EC iacute=00ED  "
            + "icircumflex=00EE idieresis=00EF eth=00F0 ntilde=00F1 ograve=00F2 oacute=00F3 ocircumflex=00F4  "
            + "otilde=00F5 odieresis=00F6 divide=00F7 oslash=00F8 ugrave=00F9 uacute=00FA ucircumflex=00FB  "
            + "udieresis=00FC yacute=00FD thorn=00FE ydieresis=00FF Euro=20AC quotesinglbase=201A florin=0192  "
            + "quotedblbase=201E ellipsis=2026 dagger=2020 daggerdbl=2021 circumflex=02C6 perthousand=2030  "
            + "Scaron=0160 guilsinglleft=2039 OE=0152 Zcaron=017D quoteleft=2018 quoteright=2019  "
            + "quotedblleft=201C quotedblright=201D bullet=2022 endash=2013 emdash=2014 tilde=02DC  "
            + "trademark=2122 scaron=0161 guilsinglright=203A oe=0153 zcaron=017E Ydieresis=0178  "
            + "dotlessi=0131 Lslash=0141 lslash=0142 minus=2212 fraction=2044 fi=FB01 fl=FB02 breve=02D8  "
            + "dotaccent=02D9 ring=02DA hungarumlaut=02DD ogonek=02DB caron=02C7";

    /** The table of standard glyph names and their Unicode values. */
    static GlyphNameTable getInstance()
    {
        // The table is built on the first call and then shared; it is filled completely before it
        // is stored in the volatile field, so a caller that reads the field sees a full table.
        if (instance == null)
        {
            GlyphNameTable table = new GlyphNameTable()
            {
                @Override
                public int getCode(String name)
                {
                    // Table entries take precedence; the hex fallback runs only when the lookup
                    // gave 0.
                    int code = super.getCode(name);
                    if (code == NOTDEF_CODE && name != null)
                    {
                        // uniXXXX and uXXXX..uXXXXXX name a Unicode value directly.
                        String hex = name.startsWith("uni") && name.length() == 7 ? name.substring(3)
                                : (name.startsWith("u") && name.length() >= 5 && name.length() <= 7 ? name.substring(1) : null);
                        // uni names must be exactly 7 characters long and u names 5 to 7, giving 4
                        // to 6 hex digits. For example, "uni20AC" gives 0x20AC = 8364 and "u1F600"
                        // gives 128512, while a non-hex tail such as "uniXYZW" leaves the code at
                        // 0.
                        if (hex != null && hex.matches("[0-9A-Fa-f]+"))
                        {
                            code = Integer.parseInt(hex, 16);
                        }
                    }
                    return code;
                }
            };
            // The string's pieces join with two spaces, so trim and the " +" split leave no empty
            // pairs. Each pair is split at its first '=' and the rest is parsed as base 16, e.g.
            // "Euro=20AC" adds Euro with 8364.
            for (String pair : STANDARD_NAMES.trim().split(" +"))
            {
                int eq = pair.indexOf('=');
                table.addGlyph(pair.substring(0, eq), Integer.parseInt(pair.substring(eq + 1), 16));
            }
            instance = table;
        }
        return instance;
    }
}
