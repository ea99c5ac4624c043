/*
 * Maps code page numbers and charset names to encoding objects, and gives those objects a shared
 * text-conversion API. A static initializer builds case-insensitive name indexes from the alias
 * strings and from CodePageData.getAll(). getEncodingByName resolves a name through these indexes
 * to a number. getEncoding(int) then turns the number into an instance: a lazily created singleton
 * held in encodingCache under cacheLock, a new object of a per-code-page class, or a
 * CodePageDataEncoding wrapper. Subclasses supply the four abstract count and convert methods, and
 * the concrete overloads here use the count method to size a buffer before the convert method
 * fills it.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.encoding2.CodePage37;
import com.aspose.page.internal.encoding2.CodePage437;
import com.aspose.page.internal.encoding2.CodePage500;
import com.aspose.page.internal.encoding2.CodePage708;
import com.aspose.page.internal.encoding2.CodePage720;
import com.aspose.page.internal.encoding2.CodePage737;
import com.aspose.page.internal.encoding2.CodePage775;
import com.aspose.page.internal.encoding2.CodePage850;
import com.aspose.page.internal.encoding2.CodePage852;
import com.aspose.page.internal.encoding2.CodePage855;
import com.aspose.page.internal.encoding2.CodePage857;
import com.aspose.page.internal.encoding2.CodePage858;
import com.aspose.page.internal.encoding2.CodePage860;
import com.aspose.page.internal.encoding2.CodePage861;
import com.aspose.page.internal.encoding2.CodePage862;
import com.aspose.page.internal.encoding2.CodePage863;
import com.aspose.page.internal.encoding2.CodePage864;
import com.aspose.page.internal.encoding2.CodePage865;
import com.aspose.page.internal.encoding2.CodePage866;
import com.aspose.page.internal.encoding2.CodePage869;
import com.aspose.page.internal.encoding2.CodePage870;
import com.aspose.page.internal.encoding2.CodePage874;
import com.aspose.page.internal.encoding2.CodePage875;
import com.aspose.page.internal.encoding2.CodePage932;
import com.aspose.page.internal.encoding2.CodePage936;
import com.aspose.page.internal.encoding2.CodePage949;
import com.aspose.page.internal.encoding2.CodePage950;
import com.aspose.page.internal.encoding2.CodePage1026;
import com.aspose.page.internal.encoding2.CodePage1047;
import com.aspose.page.internal.encoding2.CodePage1140;
import com.aspose.page.internal.encoding2.CodePage1141;
import com.aspose.page.internal.encoding2.CodePage1142;
import com.aspose.page.internal.encoding2.CodePage1143;
import com.aspose.page.internal.encoding2.CodePage1144;
import com.aspose.page.internal.encoding2.CodePage1145;
import com.aspose.page.internal.encoding2.CodePage1146;
import com.aspose.page.internal.encoding2.CodePage1147;
import com.aspose.page.internal.encoding2.CodePage1148;
import com.aspose.page.internal.encoding2.CodePage1149;
import com.aspose.page.internal.encoding2.CodePage1250;
import com.aspose.page.internal.encoding2.CodePage1251;
import com.aspose.page.internal.encoding2.CodePage1252;
import com.aspose.page.internal.encoding2.CodePage1253;
import com.aspose.page.internal.encoding2.CodePage1254;
import com.aspose.page.internal.encoding2.CodePage1255;
import com.aspose.page.internal.encoding2.CodePage1256;
import com.aspose.page.internal.encoding2.CodePage1257;
import com.aspose.page.internal.encoding2.CodePage1258;
import com.aspose.page.internal.encoding2.CodePage1361;
import com.aspose.page.internal.encoding2.CodePage10000;
import com.aspose.page.internal.encoding2.CodePage10001;
import com.aspose.page.internal.encoding2.CodePage10002;
import com.aspose.page.internal.encoding2.CodePage10003;
import com.aspose.page.internal.encoding2.CodePage10004;
import com.aspose.page.internal.encoding2.CodePage10005;
import com.aspose.page.internal.encoding2.CodePage10006;
import com.aspose.page.internal.encoding2.CodePage10007;
import com.aspose.page.internal.encoding2.CodePage10008;
import com.aspose.page.internal.encoding2.CodePage10010;
import com.aspose.page.internal.encoding2.CodePage10017;
import com.aspose.page.internal.encoding2.CodePage10021;
import com.aspose.page.internal.encoding2.CodePage10029;
import com.aspose.page.internal.encoding2.CodePage10079;
import com.aspose.page.internal.encoding2.CodePage10081;
import com.aspose.page.internal.encoding2.CodePage10082;
import com.aspose.page.internal.encoding2.CodePage20000;
import com.aspose.page.internal.encoding2.CodePage20001;
import com.aspose.page.internal.encoding2.CodePage20002;
import com.aspose.page.internal.encoding2.CodePage20003;
import com.aspose.page.internal.encoding2.CodePage20004;
import com.aspose.page.internal.encoding2.CodePage20005;
import com.aspose.page.internal.encoding2.CodePage20105;
import com.aspose.page.internal.encoding2.CodePage20106;
import com.aspose.page.internal.encoding2.CodePage20107;
import com.aspose.page.internal.encoding2.CodePage20108;
import com.aspose.page.internal.encoding2.CodePage20261;
import com.aspose.page.internal.encoding2.CodePage20269;
import com.aspose.page.internal.encoding2.CodePage20273;
import com.aspose.page.internal.encoding2.CodePage20277;
import com.aspose.page.internal.encoding2.CodePage20278;
import com.aspose.page.internal.encoding2.CodePage20280;
import com.aspose.page.internal.encoding2.CodePage20284;
import com.aspose.page.internal.encoding2.CodePage20285;
import com.aspose.page.internal.encoding2.CodePage20290;
import com.aspose.page.internal.encoding2.CodePage20297;
import com.aspose.page.internal.encoding2.CodePage20420;
import com.aspose.page.internal.encoding2.CodePage20423;
import com.aspose.page.internal.encoding2.CodePage20424;
import com.aspose.page.internal.encoding2.CodePage20833;
import com.aspose.page.internal.encoding2.CodePage20838;
import com.aspose.page.internal.encoding2.CodePage20866;
import com.aspose.page.internal.encoding2.CodePage20871;
import com.aspose.page.internal.encoding2.CodePage20880;
import com.aspose.page.internal.encoding2.CodePage20905;
import com.aspose.page.internal.encoding2.CodePage20924;
import com.aspose.page.internal.encoding2.CodePage20932;
import com.aspose.page.internal.encoding2.CodePage20936;
import com.aspose.page.internal.encoding2.CodePage20949;
import com.aspose.page.internal.encoding2.CodePage21025;
import com.aspose.page.internal.encoding2.CodePage21866;
import com.aspose.page.internal.encoding2.CodePage28592;
import com.aspose.page.internal.encoding2.CodePage28593;
import com.aspose.page.internal.encoding2.CodePage28594;
import com.aspose.page.internal.encoding2.CodePage28595;
import com.aspose.page.internal.encoding2.CodePage28596;
import com.aspose.page.internal.encoding2.CodePage28597;
import com.aspose.page.internal.encoding2.CodePage28598;
import com.aspose.page.internal.encoding2.CodePage28599;
import com.aspose.page.internal.encoding2.CodePage28603;
import com.aspose.page.internal.encoding2.CodePage28605;
import com.aspose.page.internal.encoding2.CodePage29001;
import com.aspose.page.internal.encoding2.CodePage38598;
import com.aspose.page.internal.encoding2.CodePage50220;
import com.aspose.page.internal.encoding2.CodePage50221;
import com.aspose.page.internal.encoding2.CodePage50222;
import com.aspose.page.internal.encoding2.CodePage50225;
import com.aspose.page.internal.encoding2.CodePage50227;
import com.aspose.page.internal.encoding2.CodePage51932;
import com.aspose.page.internal.encoding2.CodePage51936;
import com.aspose.page.internal.encoding2.CodePage51949;
import com.aspose.page.internal.encoding2.CodePage52936;
import com.aspose.page.internal.encoding2.CodePage54936;
import com.aspose.page.internal.encoding2.CodePage57002;
import com.aspose.page.internal.encoding2.CodePage57003;
import com.aspose.page.internal.encoding2.CodePage57004;
import com.aspose.page.internal.encoding2.CodePage57005;
import com.aspose.page.internal.encoding2.CodePage57006;
import com.aspose.page.internal.encoding2.CodePage57007;
import com.aspose.page.internal.encoding2.CodePage57008;
import com.aspose.page.internal.encoding2.CodePage57009;
import com.aspose.page.internal.encoding2.CodePage57010;
import com.aspose.page.internal.encoding2.CodePage57011;
import com.aspose.page.internal.encoding2.CodePageDataEncoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.CloneableObject;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Base of every encoding the factories below return. Equality uses the code page and both
 * fallbacks, while hashing uses only codePageData. Cloning is shallow, so a copy shares
 * codePageData, the cached Java Charset and the fallback objects with its source.
 */
@Internal
public abstract class CodePageEncoding implements CloneableObject, Cloneable {

    /**
     * Compared in equals and returned by getCodePage. The data constructor fills it from
     * CodePageData.
     */
    protected int codePage;
    /**
     * Copied from CodePageData and returned unchanged by getWindowsCodePage.
     */
    protected int windowsCodePage;
    /**
     * Starts as true, so an instance rejects setDecoderFallback and setEncoderFallback. The data
     * constructor overwrites it with CodePageData.isReadOnly(). cloneObject and the
     * fallback-taking factories clear it on their copies.
     */
    protected boolean readOnly = true;

    /**
     * Filled lazily by getCharset on first use and reused afterwards. clone copies the reference,
     * so a copy made after the lookup skips Charset.forName.
     */
    protected Charset javaCharset = null;

    /**
     * Source of names, flags and the Java charset name. getHeaderName and getBodyName fall back to
     * it when their own field is null, and hashCode delegates to it. The no-argument constructor
     * leaves it null, so those calls and getCharset throw NullPointerException unless a subclass
     * sets it.
     */
    protected CodePageData codePageData;

    /**
     * Capability flags that the data constructor copies from CodePageData. With the no-argument
     * constructor, isBrowserDisplay and isSingleByte keep false.
     */
    protected boolean isMailNewsDisplay;
    protected boolean isMailNewsSave;
    protected boolean isBrowserDisplay = false;
    protected boolean isSingleByte = false;

    /**
     * The data constructor sets headerName and webName. bodyName is never assigned here, so
     * getBodyName reads CodePageData unless a subclass assigns it.
     */
    protected String headerName;
    protected String bodyName;
    protected String webName;
    protected String encodingName;

    /**
     * Maps an Integer code page to a shared instance. Only the singleton getters and the
     * CodePageDataEncoding branch of getEncoding(int) add entries. It is a plain HashMap, so every
     * access goes through cacheLock.
     */
    private static HashMap encodingCache = new HashMap();
    /**
     * Single monitor for encodingCache and for creating every lazy singleton. getEncoding(0) calls
     * getDefault while holding it, which works because Java monitors are reentrant.
     */
    private static Object cacheLock = new Object();
    /**
     * Set by the code-page switch in the int constructor, by the setters, by setFallbacks, or
     * directly by the fallback-taking factories. The adapters copy the value when they are
     * created.
     */
    private DecoderFallback decoderFallback;
    private EncoderFallback encoderFallback;
    /**
     * Built on the first call to getCodePages; later calls return the same array.
     */
    static CodePage[] codePageInfos;

    /**
     * Each singleton is volatile so that the unlocked null check in its getter sees a fully
     * published instance before it skips the lock.
     */
    static volatile CodePageEncoding asciiInstance;
    static volatile CodePageEncoding bigEndianUnicodeInstance;
    static volatile CodePageEncoding defaultInstance;
    static volatile CodePageEncoding utf7Instance;
    static volatile CodePageEncoding utf8Instance;
    static volatile CodePageEncoding utf8UnmarkedInstance;
    static volatile CodePageEncoding unicodeInstance;
    static volatile CodePageEncoding latin1Instance;
    static volatile CodePageEncoding utf8ReplacementInstance;
    static volatile CodePageEncoding utf32Instance;
    static volatile CodePageEncoding utf32BigEndianInstance;

    /**
     * Filled in the static block from CodePageData.getAll(). The default branch of
     * getEncoding(int) uses it for code pages without a dedicated class.
     */
    private final static HashMap codePageDataByCode = new HashMap();
    /**
     * Maps a lower-cased, trimmed alias to its code page. The case-insensitive comparator lets
     * "Windows-1252" match the stored "windows-1252". Lookups are not trimmed, so a name with
     * leading or trailing spaces misses.
     */
    private final static TreeMap codePageByName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Maps a code page to its comma-separated alias string. It is the source for codePageByName
     * and getAliases.
     */
    private final static HashMap aliasesByCodePage = new HashMap();
    /**
     * Keyed by CodePageData.getCharsetName() and compared case-insensitively. getEncodingByName
     * checks it second.
     */
    private final static TreeMap codePageDataByBodyName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Keyed by CodePageData.getJavaName() and compared case-insensitively.
     */
    private final static TreeMap codePageDataByJavaName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private final static char[] emptyChars = new char[0];

    static {

        // Comma-separated aliases for each code page
        
        aliasesByCodePage.put(37, "ebcdic-cp-us, ebcdic-cp-ca, ebcdic-cp-wt, ebcdic-cp-nl, csibm037, ibm037, cp037," +
            "cs-ebcdic-cp-nl, 037, ibm-37, cs-ebcdic-cp-us, cs-ebcdic-cp-wt, ibm-037, cs-ebcdic-cp-ca, cpibm37");
        aliasesByCodePage.put(437, "ibm437, 437, cp437, cspc8, codepage437, cspc8codepage437, ibm-437, windows-437");
        aliasesByCodePage.put(500, "ibm500, cp500, csibm500, ebcdic-cp-be, ebcdic-cp-ch, ibm-500, ebcdic-cp-bh, 500");
        aliasesByCodePage.put(708, "asmo-708, arabic, ibm1089, iso8859_6, iso-ir-127, 8859_6, cp1089, ECMA-114, ISO_8859-6, csISOLatinArabic, ibm-1089, 1089, ISO8859-6, ISO_8859-6:1987");
        aliasesByCodePage.put(720, "dos-720");
        aliasesByCodePage.put(737, "ibm737, CP737, ibm-737, 737");
        aliasesByCodePage.put(775, "ibm775, cp775, cspc775baltic, ibm-775, 775");
        aliasesByCodePage.put(850, "ibm850, cp850, 850, cspc850multilingual, ibm-850");
        aliasesByCodePage.put(852, "ibm852, cp852, 852, cspcp852, ibm-852");
        aliasesByCodePage.put(855, "ibm855, cp855, 855, csibm855, cspcp855, ibm-855");
        aliasesByCodePage.put(857, "ibm857, cp857, 857, csibm857, ibm-857");
        aliasesByCodePage.put(858, "ibm00858, ccsid00858, cp00858, pc-multilingual-850+euro, cp858, 858");
        aliasesByCodePage.put(860, "ibm860, cp860, 860, csibm860, ibm-860");
        aliasesByCodePage.put(861, "ibm861, cp861, 861, cp-is, csibm861, ibm-861");
        aliasesByCodePage.put(862, "dos-862, ibm862, cp862, 862, cspc862latinhebrew, ibm-862, csIBM862");
        aliasesByCodePage.put(863, "ibm863, cp863, 863, csibm863, ibm-863");
        aliasesByCodePage.put(864, "ibm864, cp864, csibm864, 864, ibm-864");
        aliasesByCodePage.put(865, "ibm865, cp865, 865, csibm865, ibm-865");
        aliasesByCodePage.put(866, "cp866, ibm866, 866, csibm866, ibm-866");
        aliasesByCodePage.put(869, "ibm869, cp869, 869, cp-gr, csibm869, ibm-869");
        aliasesByCodePage.put(870, "cp870, ebcdic-cp-roece, ebcdic-cp-yu, csibm870, ibm870, ibm-870, 870");
        aliasesByCodePage.put(874, "windows-874, dos-874, iso-8859-11, tis-620, cp874, ms-874, ms874");
        aliasesByCodePage.put(875, "x-ebcdic-greekmodern, cp875, ibm875, 875, ibm-875");
        aliasesByCodePage.put(932, "shift_jis, csshiftjis, cswindows31j, ms_kanji, shift-jis, x-ms-cp932, x-sjis, sjis, cp932, ms932, shifft_jis, shifft_jis-ms, sjis-ms, sjis-open, sjis-win, windows-932, windows-31j");
        aliasesByCodePage.put(936, "gb2312, chinese, cn-gb, csgb2312, csgb231280, csiso58gb231280, gb_2312-80, gb231280, gb2312-80, gbk, iso-ir-58, cp936, ms936, windows-936, ms_936");
        aliasesByCodePage.put(949, "ks_c_5601-1987, csksc56011987, iso-ir-149, korean, ks_c_5601, ks_c_5601_1987, ks_c_5601-1989, ksc_5601, ksc5601, ks-c-5601, ks-c5601, cp949, uhc, 5601, ksc5601-1987, ksc5601_1987, euckr, euc_kr, csEUCKR, x-windows-949");
        aliasesByCodePage.put(950, "big5, cn-big5, csbig5, x-x-big5, cp950, big5-hkscs");
        aliasesByCodePage.put(1026, "cp1026, csibm1026, ibm1026, ibm-1026, 1026");
        aliasesByCodePage.put(1047, "ibm01047, cp1047, 1047, ibm-1047");
        aliasesByCodePage.put(1140, "x-ebcdic-cp-us-euro, ibm01140, ccsid01140, cp01140, ebcdic-us-37+euro, 1140, cp1140");
        aliasesByCodePage.put(1141, "x-ebcdic-germany-euro, ibm01141, ccsid01141, cp01141, ebcdic-de-273+euro, cp1141, 1141");
        aliasesByCodePage.put(1142, "x-ebcdic-denmarknorway-euro, ibm01142, ccsid01142, cp01142, ebcdic-dk-277+euro, ebcdic-no-277+euro, cp1142, 1142");
        aliasesByCodePage.put(1143, "x-ebcdic-finlandsweden-euro, x-ebcdic-france, ibm01143, ccsid01143, cp01143, ebcdic-fi-278+euro, ebcdic-se-278+euro, 1143, cp1143");
        aliasesByCodePage.put(1144, "x-ebcdic-italy-euro, ibm01144, ccsid01144, cp01144, ebcdic-it-280+euro, cp1144, 1144");
        aliasesByCodePage.put(1145, "x-ebcdic-spain-euro, ibm01145, ccsid01145, cp01145, ebcdic-es-284+euro, cp1145, 1145");
        aliasesByCodePage.put(1146, "x-ebcdic-uk-euro, ibm01146, ccsid01146, cp01146, ebcdic-gb-285+euro, cp1146, 1146");
        aliasesByCodePage.put(1147, "x-ebcdic-france-euro, ibm01147, ccsid01147, cp01147, ebcdic-fr-297+euro, cp1147, 1147");
        aliasesByCodePage.put(1148, "x-ebcdic-international-euro, ibm01148, ccsid01148, cp01148, ebcdic-international-500+euro, cp1148, 1148");
        aliasesByCodePage.put(1149, "x-ebcdic-icelandic-euro, ibm01149, ccsid01149, cp01149, ebcdic-is-871+euro, cp1149, 1149");
        aliasesByCodePage.put(1200, "unicode, utf-16, cp1200, utf16le, ucs-2le, utf16, ucs-2, utf-16le, iso-10646-ucs-2, UnicodeLittleUnmarked, UTF_16LE, X-UTF-16LE");
        aliasesByCodePage.put(1201, "unicodefffe, cp1201, utf16be, ucs-2be, utf-16be, X-UTF-16BE, UTF_16BE, ISO-10646-UCS-2, UnicodeBigUnmarked");
        aliasesByCodePage.put(1250, "windows-1250, x-cp1250, cp1250, ms-ee, cp5346");
        aliasesByCodePage.put(1251, "windows-1251, x-cp1251, cp1251, ms-cyrl, ansi-1251, cp5347");
        aliasesByCodePage.put(1252, "windows-1252, x-ansi, cp1252, ms-ansi, cp5348");
        aliasesByCodePage.put(1253, "windows-1253, cp1253, ms-greek, cp5349");
        aliasesByCodePage.put(1254, "windows-1254, cp1254, ms-turk, cp5350");
        aliasesByCodePage.put(1255, "windows-1255, cp1255, ms-hebr");
        aliasesByCodePage.put(1256, "windows-1256, cp1256, cp1256, ms-arab");
        aliasesByCodePage.put(1257, "windows-1257, cp1257, winbaltrim, cp5353");
        aliasesByCodePage.put(1258, "windows-1258, cp1258");
        aliasesByCodePage.put(1361, "johab, cp1361, ksc5601_1992, ms1361, ksc5601-1992");
        aliasesByCodePage.put(10000, "macintosh, mac, csmacintosh, x-macroman, MacRoman");
        aliasesByCodePage.put(10001, "x-mac-japanese");
        aliasesByCodePage.put(10002, "x-mac-chinesetrad");
        aliasesByCodePage.put(10003, "x-mac-korean");
        aliasesByCodePage.put(10004, "x-mac-arabic, x-macarabic, MacArabic");
        aliasesByCodePage.put(10005, "x-mac-hebrew, x-machebrew, MacHebrew");
        aliasesByCodePage.put(10006, "x-mac-greek, x-macgreek, MacGreek");
        aliasesByCodePage.put(10007, "x-mac-cyrillic, x-maccyrillic, MacCyrillic");
        aliasesByCodePage.put(10008, "x-mac-chinesesimp");
        aliasesByCodePage.put(10010, "x-mac-romanian, x-macromania, MacRomania");
        aliasesByCodePage.put(10017, "x-mac-ukrainian, x-macukraine, MacUkraine");
        aliasesByCodePage.put(10021, "x-mac-thai, x-macthai, MacThai");
        aliasesByCodePage.put(10029, "x-mac-ce, x-maccentraleurope, MacCentralEurope");
        aliasesByCodePage.put(10079, "x-mac-icelandic, x-maciceland, MacIceland");
        aliasesByCodePage.put(10081, "x-mac-turkish, x-macturkish, MacTurkish");
        aliasesByCodePage.put(10082, "x-mac-croatian");
        aliasesByCodePage.put(12000, "utf-32, utf-32le, cp12000, utf32le, utf32, X-UTF-32LE, UTF_32LE");
        aliasesByCodePage.put(12001, "utf-32be, cp12001, utf32be, X-UTF-32BE, UTF_32BE");
        aliasesByCodePage.put(20000, "x-chinese-cns, x-chinese_cns, ISO-2022-CN-CNS, ISO2022CN_CNS");
        aliasesByCodePage.put(20001, "x-cp20001");
        aliasesByCodePage.put(20002, "x-Chinese-Eten, x_Chinese-Eten");
        aliasesByCodePage.put(20003, "x-cp20003");
        aliasesByCodePage.put(20004, "x-cp20004");
        aliasesByCodePage.put(20005, "x-cp20005");
        aliasesByCodePage.put(20105, "x-IA5, irv");
        aliasesByCodePage.put(20106, "x-IA5-German, din_66003, german");
        aliasesByCodePage.put(20107, "x-IA5-Swedish, sen_850200_b, swedish");
        aliasesByCodePage.put(20108, "x-IA5-Norwegian, norwegian, ns_4551-1");
        aliasesByCodePage.put(20127, "us-ascii, ANSI_X3.4-1968, ANSI_X3.4-1986, ascii, cp367, csASCII, IBM367, ISO_646.irv:1991, ISO646-US, iso-ir-6us, iso-ir-6, us,ascii7, 646, iso_646.irv:1983");
        aliasesByCodePage.put(20261, "x-cp20261");
        aliasesByCodePage.put(20269, "x-cp20269");
        aliasesByCodePage.put(20273, "x-EBCDIC-Germany, IBM273, CP273, csIBM273, ibm-273, 273");
        aliasesByCodePage.put(20277, "x-EBCDIC-DenmarkNorway, IBM277, EBCDIC-CP-DK, EBCDIC-CP-NO, csIBM277, cp277, 277, ibm-277");
        aliasesByCodePage.put(20278, "x-EBCDIC-FinlandSweden, IBM278, CP278, ebcdic-cp-fi, ebcdic-cp-se, csIBM278, 278, ebcdic-sv, ibm-278");
        aliasesByCodePage.put(20280, "x-EBCDIC-Italy, IBM280, CP280, ebcdic-cp-it, csIBM280, 280, ibm-280");
        aliasesByCodePage.put(20284, "X-EBCDIC-Spain, IBM284, CP284, ebcdic-cp-es, csIBM284, cpibm284, 284, ibm-284");
        aliasesByCodePage.put(20285, "x-EBCDIC-UK, IBM285, CP285, ebcdic-cp-gb, csIBM285, cpibm285, ebcdic-gb, 285, ibm-285");
        aliasesByCodePage.put(20290, "x-EBCDIC-JapaneseKatakana, IBM290, cp290, EBCDIC-JP-kana, csIBM290");
        aliasesByCodePage.put(20297, "IBM297, cp297, ebcdic-cp-fr, csIBM297, 297, cpibm297, ibm-297");
        aliasesByCodePage.put(20420, "IBM420, cp420, ebcdic-cp-ar1, csIBM420, 420, ibm-420");
        aliasesByCodePage.put(20423, "x-EBCDIC-Greek, IBM423, cp423, ebcdic-cp-gr, csIBM423");
        aliasesByCodePage.put(20424, "x-EBCDIC-Hebrew, IBM424, cp424, ebcdic-cp-he, csIBM424, ibm-424, 424");
        aliasesByCodePage.put(20833, "x-EBCDIC-KoreanExtended");
        aliasesByCodePage.put(20838, "x-EBCDIC-Thai, IBM-Thai, csIBMThai, 838, cp838, ibm838, ibm-838");
        aliasesByCodePage.put(20866, "koi8-r, csKOI8R, koi, koi8, koi8r, koi8_r");
        aliasesByCodePage.put(20871, "x-EBCDIC-Icelandic, IBM871, CP871, ebcdic-cp-is, csIBM871, ibm-871, 871");
        aliasesByCodePage.put(20880, "x-EBCDIC-CyrillicRussian, IBM880, cp880, EBCDIC-Cyrillic, csIBM880");
        aliasesByCodePage.put(20905, "x-EBCDIC-Turkish, IBM905, CP905, ebcdic-cp-tr, csIBM905");
        aliasesByCodePage.put(20924, "IBM00924, CCSID00924, CP00924, ebcdic-Latin9--euro");
        aliasesByCodePage.put(20932, "EUC-JP, csEUCPkdFmtJapanese, eucjis, x-eucjp, eucjp, euc_jp, x-euc-jp");
        aliasesByCodePage.put(20936, "x-cp20936");
        aliasesByCodePage.put(20949, "x-cp20949");
        aliasesByCodePage.put(21025, "x-EBCDIC-CyrillicSerbianBulgarian, cp1025, ibm-1025, 1025, ibm1025");
        aliasesByCodePage.put(21866, "koi8-u, koi8-ru, koi8_u");
        aliasesByCodePage.put(28591, "iso-8859-1, cp819, Latin1, ibm819, iso_8859-1, iso_8859-1:1987, iso8859-1, iso-ir-100, l1, csISOLatin1, IBM-819, 8859_1, ISO_8859_1, ISO8859_1, 819");
        aliasesByCodePage.put(28592, "iso-8859-2, csISOLatin2, iso_8859-2, iso_8859-2:1987, iso8859-2, iso-ir-101, l2, latin2, ibm-912, 8859_2, ibm912, 912, iso8859_2, cp912");
        aliasesByCodePage.put(28593, "iso-8859-3, Latin3, ISO_8859-3, ISO_8859-3:1988, iso-ir-109, l3, csISOLatin3, iso8859-3, ibm-913, 8859_3, ibm913, 913, iso8859_3, cp913");
        aliasesByCodePage.put(28594, "iso-8859-4, csISOLatin4, ISO_8859-4, ISO_8859-4:1988, iso-ir-110, l4, latin4, iso8859-4, ibm914, ibm-914, 914, 8859_4, iso8859_4, cp914");
        aliasesByCodePage.put(28595, "iso-8859-5, csISOLatin5, csISOLatinCyrillic, cyrillic, ISO_8859-5, ISO_8859-5:1988, iso-ir-144, iso8859-5, cp915, ibm915, ibm-915, 8859_5, 915, iso8859_5");
        aliasesByCodePage.put(28596, "iso-8859-6, arabic, csISOLatinArabic, ECMA-114, ISO_8859-6, ISO_8859-6:1987, iso-ir-127, iso8859-6, ibm1089, iso8859_6, 8859_6, cp1089, ibm-1089, 1089, ASMO-708");
        aliasesByCodePage.put(28597, "iso-8859-7, csISOLatinGreek, ECMA-118, ELOT_928, greek, greek8, ISO_8859-7, ISO_8859-7:1987, iso-ir-126, iso8859-7, sun_eu_greek, 813, ibm-813, iso8859_7, 8859_7, cp813, ibm813");
        aliasesByCodePage.put(28598, "iso-8859-8, csISOLatinHebrew, hebrew, ISO_8859-8, ISO_8859-8:1988, iso-ir-138, visual, iso8859-8, iso-8859-8 visual, logical, ibm916, cp916, ibm-916, iso8859_8, 916, 8859_8");
        aliasesByCodePage.put(28599, "iso-8859-9, Latin5, ISO_8859-9, ISO_8859-9:1989, iso-ir-148, l5, iso8859-9, csisolatin5, 920, iso8859_9, 8859_9, ibm920, cp920, ibm-920");
        aliasesByCodePage.put(28603, "ISO-8859-13, iso8859-13, 8859_13, iso8859_13, iso_8859-13");
        aliasesByCodePage.put(28605, "iso-8859-15, Latin9, ISO_8859-15, l9, Latin-9, iso8859-15, csisolatin9, IBM923, 8859_15, ISO8859_15_FDIS, 923, LATIN0, csISOlatin0, IBM-923, ISO8859_15, cp923");
        aliasesByCodePage.put(29001, "x-Europa");
        aliasesByCodePage.put(38598, "iso-8859-8-i, logical, iso8859-8-i");
        aliasesByCodePage.put(50220, "iso-2022-jp, x-windows-50220, cp50220, ms50220");
        aliasesByCodePage.put(50221, "csISO2022JP, _iso-2022-jp, CP50221, ISO-2022-JP-MS, ISO2022-JP-MS, MS50221, WINDOWS-50221, x-windows-50221");
        aliasesByCodePage.put(50222, "_iso-2022-jp$SIO, iso-2022-jp, jis_encoding, csjisencoding, jis, iso2022jp, csISO2022JP");
        aliasesByCodePage.put(50225, "iso-2022-kr, csISO2022KR, iso2022-kr, iso-2022-kr-7, iso-2022-kr-7bit, ISO2022KR");
        aliasesByCodePage.put(50227, "x-cp50227, cp50227");
        aliasesByCodePage.put(51932, "x-euc, x-euc-jp, CP51932, MS51932, WINDOWS-51932, iso-2022-jpeuc, euc-jp, eucjis, Extended_UNIX_Code_Packed_Format_for_Japanese, x-eucjp, eucjp, csEUCPkdFmtjapanese");
        aliasesByCodePage.put(51936, "EUC-CN, x-euc-cn, gb2312-1980, gb2312, gb2312-80, euccn, EUC_CN");
        aliasesByCodePage.put(51949, "euc-kr, csEUCKR, iso-2022-kr-8, iso-2022-kr-8bit, 5601, ksc5601-1987, ksc5601_1987, euckr, ksc5601, ksc_5601, ks_c_5601-1987, euc_kr");
        aliasesByCodePage.put(52936, "hz-gb-2312");
        aliasesByCodePage.put(54936, "GB18030, ISO-4873:1986, gb18030-2000");
        aliasesByCodePage.put(57002, "x-iscii-de");
        aliasesByCodePage.put(57003, "x-iscii-be");
        aliasesByCodePage.put(57004, "x-iscii-ta");
        aliasesByCodePage.put(57005, "x-iscii-te");
        aliasesByCodePage.put(57006, "x-iscii-as");
        aliasesByCodePage.put(57007, "x-iscii-or");
        aliasesByCodePage.put(57008, "x-iscii-ka");
        aliasesByCodePage.put(57009, "x-iscii-ma");
        aliasesByCodePage.put(57010, "x-iscii-gu");
        aliasesByCodePage.put(57011, "x-iscii-pa");
        aliasesByCodePage.put(65000, "utf-7, csUnicode11UTF7, unicode-1-1-utf-7, x-unicode-2-0-utf-7, unicode-2-0-utf-7, x-unicode-1-1-utf-7");
        aliasesByCodePage.put(65001, "utf-8, unicode-1-1-utf-8, unicode-2-0-utf-8, x-unicode-2-0-utf-8, x-unicode-1-1-utf-8, CP65001, UTF8");

        // Splits every alias string into codePageByName entries. An alias listed under two code
        // pages, such as "arabic" under 708 and 28596, maps to whichever key the HashMap iteration
        // visits last. That iteration order decides the winner, not the order of the put calls.
        for (Integer i: (Set<Integer>)aliasesByCodePage.keySet())
        {
            String codePageName = (String)aliasesByCodePage.get(i);
            // Splitting on a bare comma keeps the surrounding spaces, so each piece is trimmed
            // below. "us,ascii7" under 20127 yields "us" and "ascii7".
            String[] names = codePageName.split(",");
            for (String n : names) {
                String nm = n.toLowerCase().trim();
                // Skips pieces left empty by a trailing or doubled comma, so an empty string never
                // becomes a key.
                if (!nm.equals(""))
                    codePageByName.put(nm, i);
            }
        }

        // CodePageData entries are indexed three ways. If two entries share a code page, charset
        // name or Java name, the later one in getAll() replaces the earlier. They are built from
        // the aliases above, so this runs after them.
        for (CodePageData cpd: CodePageData.getAll()) {
            codePageDataByCode.put(cpd.getCodePage(), cpd);
            codePageDataByBodyName.put(cpd.getCharsetName(), cpd);
            codePageDataByJavaName.put(cpd.getJavaName(), cpd);
        }
    }

    /**
     * Returns the comma-separated aliases of the code page, or {@code null}.
     */
    static String getAliases(int codePage) {
        return (String) aliasesByCodePage.get(codePage);
    }

    /**
     * Returns the code pages that have aliases.
     */
    static Set<Integer> getAliasedCodePages() {
        // The set is a live view of the map's keys, so removing an element from it removes that
        // code page's aliases too.
        return (Set<Integer>) aliasesByCodePage.keySet();
    }

    /**
     * For subclasses that set codePageData, names and fallbacks themselves; this constructor
     * initialises none of them.
     */
    protected CodePageEncoding()
    {
    }

    /**
     * Copies identity, names and flags from data into fields once. Fallbacks stay null here; the
     * int constructor or a subclass chooses them.
     */
    protected CodePageEncoding(CodePageData data)
    {
        if (data == null) throw new ArgumentNullException("data");

        this.codePageData = data;
        this.encodingName = data.getEncodingName();
        this.codePage = data.getCodePage();
        this.windowsCodePage = data.getWindowsCodePage();

        this.headerName = data.getHeaderName();
        this.webName = data.getWebName();

        // isSingleByte is captured here, whereas isSingleByteData asks codePageData on every call.
        isSingleByte = codePageData.isSingleByte();
        isBrowserDisplay = codePageData.isBrowserDisplay();

        isMailNewsDisplay = codePageData.isMailNewsDisplay();
        isMailNewsSave = codePageData.isMailNewsSave();
        // The read-only state comes from the data and overrides the field's default of true.
        readOnly = codePageData.isReadOnly();
    }

    /**
     * Resolves the data through CodePageData.forCodePage first, because a this(...) call must come
     * first. The data constructor throws ArgumentNullException if that lookup yields null.
     */
    protected CodePageEncoding(int codePage)
    {
        this(CodePageData.forCodePage(codePage));

        // Only 1200, 1201, 12000, 12001, 65000 and 65001 get the replacement fallbacks. Every
        // other code page, including 20127 and 54936, gets the default pair; for example, 1252
        // ends with DecoderFallback.getDefaultFallback().
        switch (codePage) {
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 65000:
            case 65001:
                decoderFallback = DecoderFallback.getReplacementFallback();
                encoderFallback = EncoderFallback.getReplacementFallback();
                break;
            case 20127: // us-ascii, 7-bit
            case 54936: // gb18030
                decoderFallback = DecoderFallback.getDefaultFallback();
                encoderFallback = EncoderFallback.getDefaultFallback();
                break;
            default:
                decoderFallback = DecoderFallback.getDefaultFallback();
                encoderFallback = EncoderFallback.getDefaultFallback();
                break;
        }
    }

    /**
     * Returns the key unchanged, so exception messages built from it carry the key text, such as
     * "ArgRange_Array".
     */
    protected static String getResourceString(String resourceName) {
        return resourceName;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Reads the flag from codePageData on every call, unlike isSingleByte, which returns the value
     * copied at construction.
     */
    public boolean isSingleByteData () {
        return codePageData.isSingleByte();
    }

    public DecoderFallback getDecoderFallback() {
        return decoderFallback;
    }

    /**
     * The read-only check runs before the null check, so passing null to a read-only instance
     * reports the read-only error.
     */
    public void setDecoderFallback(DecoderFallback decoderFallback) {
        if (isReadOnly()) throw new ExceptionBase("This Encoding is readonly.");
        if (decoderFallback == null) throw new ArgumentNullException();
        this.decoderFallback = decoderFallback;
    }

    public EncoderFallback getEncoderFallback() {
        return encoderFallback;
    }

    public void setEncoderFallback(EncoderFallback encoderFallback) {
        if (isReadOnly()) throw new ExceptionBase("This Encoding is readonly.");
        if (encoderFallback == null) throw new ArgumentNullException();
        this.encoderFallback = encoderFallback;
    }

    /**
     * Unlike the public setters, skips the read-only check and treats null as "keep the current
     * value". A subclass can therefore replace one fallback without touching the other.
     */
    protected void setFallbacks(EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        if (encoderFallback != null) this.encoderFallback = encoderFallback;
        if (decoderFallback != null) this.decoderFallback = decoderFallback;
    }

    /**
     * Decodes the whole array with srcEncoding, then encodes the resulting chars with dstEncoding.
     * Each side sizes its output with its own count method before converting.
     */
    public static byte[] convert(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes) {
        if (srcEncoding == null) throw new ArgumentNullException("srcEncoding");
        if (dstEncoding == null) throw new ArgumentNullException("dstEncoding");
        if (bytes == null) throw new ArgumentNullException("bytes");
        return dstEncoding.getBytes(srcEncoding.getChars(bytes, 0, bytes.length));
    }

    public static byte[] convert(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes,
                                 int index, int count) {
        if (srcEncoding == null) throw new ArgumentNullException("srcEncoding");
        if (dstEncoding == null) throw new ArgumentNullException("dstEncoding");
        if (bytes == null) throw new ArgumentNullException("bytes");
        // index may equal bytes.length, which together with count 0 converts nothing. For a 5-byte
        // array, index 2 allows count 0 to 3; count 4 fails because 5 - 2 < 4.
        if (index < 0 || index > bytes.length) throw new ArgumentOutOfRangeException("index", getResourceString("ArgRange_Array"));
        if (count < 0 || (bytes.length - index < count))
            throw new ArgumentOutOfRangeException("count", getResourceString("ArgRange_Array"));
        return dstEncoding.getBytes(srcEncoding.getChars(bytes, index, count));
    }

    /**
     * Two instances are equal when they share a code page and their fallbacks match under
     * ObjectUtils.equals. The concrete class and the read-only flag are not compared, so a
     * writable clone equals its source until its fallbacks change.
     */
    @Override
    public boolean equals(Object value) {
        CodePageEncoding that = value instanceof CodePageEncoding ? (CodePageEncoding)value : null;
        return that != null && this.codePage == that.codePage &&
                ObjectUtils.equals(getDecoderFallback(), that.getDecoderFallback()) &&
                ObjectUtils.equals(getEncoderFallback(), that.getEncoderFallback());
    }

    /**
     * Subclass contract: returns the number of bytes getBytes writes for chars[index,
     * index+count). The allocating getBytes overloads size their arrays with it.
     */
    public abstract int getByteCount(char[] chars, int index, int count);

    /**
     * An empty string returns 0 without reaching the abstract overload.
     */
    public int getByteCount(String s) {
        if (s == null) throw new ArgumentNullException("s");
        if (s.length() == 0) return 0;
        char[] cs = StringFormatter.toCharArray(s);
        return getByteCount(cs, 0, cs.length);
    }

    public int getByteCount(char[] chars) {
        if (chars == null) throw new ArgumentNullException("chars");
        return getByteCount(chars, 0, chars.length);
    }

    /**
     * Subclass contract: encodes into bytes starting at byteIndex and returns the number of bytes
     * written. The caller must provide enough room.
     */
    public abstract int getBytes(char[] chars, int charIndex, int charCount,
                                              byte[] bytes, int byteIndex);

    /**
     * Converts the whole string to an array, then encodes only the requested range, so range
     * errors come from the abstract overload.
     */
    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (s == null) throw new ArgumentNullException("s");
        char[] cs = StringFormatter.toCharArray(s);
        return getBytes(cs, charIndex, charCount, bytes, byteIndex);
    }

    public byte[] getBytes(String s) {
        if (s == null) throw new ArgumentNullException("s");
        char[] cs = StringFormatter.toCharArray(s);
        return getBytes(cs, 0, cs.length);
    }

    /**
     * Works in two passes. The count call sizes the array exactly, then the encode call fills it
     * from index 0. If the encoder writes fewer bytes than the count, the tail stays zero.
     */
    public byte[] getBytes(char[] chars, int charIndex, int charCount) {
        byte[] bytes = new byte[getByteCount(chars, charIndex, charCount)];
        getBytes(chars, charIndex, charCount, bytes, 0);
        return bytes;
    }

    /**
     * Has no null check, so a null array fails with NullPointerException at chars.length rather
     * than ArgumentNullException.
     */
    public byte[] getBytes(char[] chars) {
        byte[] bytes = new byte[getByteCount(chars, 0, chars.length)];
        getBytes(chars, 0, chars.length, bytes, 0);
        return bytes;
    }

    /**
     * Subclass contract: returns the number of chars getChars produces for bytes[index,
     * index+count).
     */
    public abstract int getCharCount(byte[] bytes, int index, int count);

    public int getCharCount(byte[] bytes) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        return getCharCount(bytes, 0, bytes.length);
    }

    /**
     * Subclass contract: decodes into chars starting at charIndex and returns the number of chars
     * written.
     */
    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    /**
     * Mirrors the two-pass getBytes: count, allocate exactly, then decode into index 0.
     */
    public char[] getChars(byte[] bytes, int byteIndex, int byteCount) {
        char[] chars = new char[getCharCount(bytes, byteIndex, byteCount)];
        getChars(bytes, byteIndex, byteCount, chars, 0);
        return chars;

    }

    public char[] getChars(byte[] bytes) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        char[] chars = new char[getCharCount(bytes, 0, bytes.length)];
        getChars(bytes, 0, bytes.length, chars, 0);
        return chars;
    }

    /**
     * Each call returns a new adapter bound to this instance.
     */
    public Decoder getDecoder() {
        return new DecoderAdapter(this);
    }

    /**
     * Keeps no state: every call goes straight to the encoding. A multi-byte sequence split across
     * two calls is therefore decoded as two separate inputs.
     */
    private static final class DecoderAdapter extends Decoder {
        private CodePageEncoding encoding;

        public DecoderAdapter(CodePageEncoding enc) {
            this.encoding = enc;
            // The fallback is copied here, so a later setDecoderFallback on the encoding does not
            // reach an existing adapter. A null fallback leaves the Decoder's own setting in
            // place.
            DecoderFallback fa = this.encoding.getDecoderFallback();
            if (fa != null) setFallback(fa);
        }

        @Override
        public int getCharCount(byte[] bytes, int index, int count) {
            return encoding.getCharCount(bytes, index, count);
        }

        @Override
        public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
            return encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
        }
    }

    public Encoder getEncoder() {
        return new EncoderAdapter(this);
    }

    /**
     * Keeps no state: the flush flag is not read and no chars carry over between calls. A
     * surrogate pair split across two calls is therefore encoded as two separate inputs.
     */
    private static final class EncoderAdapter extends Encoder {
        private CodePageEncoding encoding;

        public EncoderAdapter(CodePageEncoding enc) {
            this.encoding = enc;
            // The fallback is copied at construction; a null one leaves the Encoder's own setting
            // in place.
            EncoderFallback fa = this.encoding.getEncoderFallback();
            if (fa != null) setFallback(fa);
        }

        @Override
        public int getByteCount(char[] chars, int charIndex, int charCount, boolean flush) {
            return encoding.getByteCount(chars, charIndex, charCount);
        }

        @Override
        public int encode(char[] chars, int charIndex, int charCount, byte[] bytes,
                                  int byteIndex, boolean flush) {
            return encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex);
        }
    }

    /**
     * Resolves a code page number to an encoding. Singleton code pages go through their getters
     * and are cached. Code pages with a dedicated class get a new instance on every call. Any
     * other number found in codePageDataByCode is wrapped once in CodePageDataEncoding and cached.
     * For example, 20127 returns the cached ASCII instance, while 1252 constructs a new
     * CodePage1252 each time.
     */
    public static CodePageEncoding getEncoding(int codePage) {

        // Rejects values outside 0..65535 before touching the cache, so -1 and 70000 both throw
        // ArgumentOutOfRangeException.
        if (codePage < 0 || codePage > 0xFFFF)
            throw new ArgumentOutOfRangeException("codepage", "Valid values are between 0 and 65535, inclusive.");

        CodePageEncoding result;
        // First lookup under the lock. On a hit, the method skips the switch and returns at the
        // end.
        synchronized (cacheLock) {
            result = (CodePageEncoding) encodingCache.get(codePage);
        }
        if (result == null) {
            // Looks again under a second lock acquisition, because another thread may have filled
            // the entry between the two blocks.
            synchronized (cacheLock) {
                result = (CodePageEncoding) encodingCache.get(codePage);
                if (result == null) {
                    switch (codePage) {
                        // 0 means the platform default, which getDefault derives from
                        // Charset.defaultCharset().
                        case 0:
                            return getDefault();
                        // These values are refused outright with ArgumentException rather than
                        // looked up.
                        case 1:
                        case 2:
                        case 3:
                        case 42:
                            throw new ArgumentException(codePage + " is not a supported code page.");
                        case 37:
                            return new CodePage37();
                        case 437:
                            return new CodePage437();
                        case 500:
                            return new CodePage500();
                        case 708:
                            return new CodePage708();
                        case 720:
                            return new CodePage720();
                        case 737:
                            return new CodePage737();
                        case 775:
                            return new CodePage775();
                        case 850:
                            return new CodePage850();
                        case 852:
                            return new CodePage852();
                        case 855:
                            return new CodePage855();
                        case 857:
                            return new CodePage857();
                        case 858:
                            return new CodePage858();
                        case 860:
                            return new CodePage860();
                        case 861:
                            return new CodePage861();
                        case 862:
                            return new CodePage862();
                        case 863:
                            return new CodePage863();
                        case 864:
                            return new CodePage864();
                        case 865:
                            return new CodePage865();
                        case 866:
                            return new CodePage866();
                        case 869:
                            return new CodePage869();
                        case 870:
                            return new CodePage870();
                        case 874:
                            return new CodePage874();
                        case 875:
                            return new CodePage875();
                        case 932:
                            return new CodePage932();
                        case 936:
                            return new CodePage936();
                        case 949:
                            return new CodePage949();
                        case 950:
                            return new CodePage950();
                        case 1026:
                            return new CodePage1026();
                        case 1047:
                            return new CodePage1047();
                        case 1140:
                            return new CodePage1140();
                        case 1141:
                            return new CodePage1141();
                        case 1142:
                            return new CodePage1142();
                        case 1143:
                            return new CodePage1143();
                        case 1144:
                            return new CodePage1144();
                        case 1145:
                            return new CodePage1145();
                        case 1146:
                            return new CodePage1146();
                        case 1147:
                            return new CodePage1147();
                        case 1148:
                            return new CodePage1148();
                        case 1149:
                            return new CodePage1149();
                        // The UTF-16, UTF-32, ASCII, Latin-1, UTF-7 and UTF-8 cases come from
                        // singleton getters, which also register their instance in encodingCache.
                        case 1200:
                            return getUnicode();
                        case 1201:
                            return getBigEndianUnicode();
                        case 1250:
                            return new CodePage1250();
                        case 1251:
                            return new CodePage1251();
                        case 1252:
                            return new CodePage1252();
                        case 1253:
                            return new CodePage1253();
                        case 1254:
                            return new CodePage1254();
                        case 1255:
                            return new CodePage1255();
                        case 1256:
                            return new CodePage1256();
                        case 1257:
                            return new CodePage1257();
                        case 1258:
                            return new CodePage1258();
                        case 1361:
                            return new CodePage1361();
                        case 10000:
                            return new CodePage10000();
                        case 10001:
                            return new CodePage10001();
                        case 10002:
                            return new CodePage10002();
                        case 10003:
                            return new CodePage10003();
                        case 10004:
                            return new CodePage10004();
                        case 10005:
                            return new CodePage10005();
                        case 10006:
                            return new CodePage10006();
                        case 10007:
                            return new CodePage10007();
                        case 10008:
                            return new CodePage10008();
                        case 10010:
                            return new CodePage10010();
                        case 10017:
                            return new CodePage10017();
                        case 10021:
                            return new CodePage10021();
                        case 10029:
                            return new CodePage10029();
                        case 10079:
                            return new CodePage10079();
                        case 10081:
                            return new CodePage10081();
                        case 10082:
                            return new CodePage10082();
                        case 12000:
                            return getUtf32();
                        case 12001:
                            return getUtf32BigEndian();
                        case 20000:
                            return new CodePage20000();
                        case 20001:
                            return new CodePage20001();
                        case 20002:
                            return new CodePage20002();
                        case 20003:
                            return new CodePage20003();
                        case 20004:
                            return new CodePage20004();
                        case 20005:
                            return new CodePage20005();
                        case 20105:
                            return new CodePage20105();
                        case 20106:
                            return new CodePage20106();
                        case 20107:
                            return new CodePage20107();
                        case 20108:
                            return new CodePage20108();
                        case 20127:
                            return getAscii();
                        case 20261:
                            return new CodePage20261();
                        case 20269:
                            return new CodePage20269();
                        case 20273:
                            return new CodePage20273();
                        case 20277:
                            return new CodePage20277();
                        case 20278:
                            return new CodePage20278();
                        case 20280:
                            return new CodePage20280();
                        case 20284:
                            return new CodePage20284();
                        case 20285:
                            return new CodePage20285();
                        case 20290:
                            return new CodePage20290();
                        case 20297:
                            return new CodePage20297();
                        case 20420:
                            return new CodePage20420();
                        case 20423:
                            return new CodePage20423();
                        case 20424:
                            return new CodePage20424();
                        case 20833:
                            return new CodePage20833();
                        case 20838:
                            return new CodePage20838();
                        case 20866:
                            return new CodePage20866();

                        case 20871:
                            return new CodePage20871();
                        case 20880:
                            return new CodePage20880();
                        case 20905:
                            return new CodePage20905();
                        case 20924:
                            return new CodePage20924();
                        case 20932:
                            return new CodePage20932();
                        case 20936:
                            return new CodePage20936();
                        case 20949:
                            return new CodePage20949();
                        case 21025:
                            return new CodePage21025();
                        case 21866:
                            return new CodePage21866();
                        case 28591:
                            return getLatin1();
                        case 28592:
                            return new CodePage28592();
                        case 28593:
                            return new CodePage28593();
                        case 28594:
                            return new CodePage28594();
                        case 28595:
                            return new CodePage28595();
                        case 28596:
                            return new CodePage28596();
                        case 28597:
                            return new CodePage28597();
                        case 28598:
                            return new CodePage28598();
                        case 28599:
                            return new CodePage28599();
                        case 28603:
                            return new CodePage28603();
                        case 28605:
                            return new CodePage28605();
                        case 29001:
                            return new CodePage29001();
                        case 38598:
                            return new CodePage38598();
                        case 50220:
                            return new CodePage50220();
                        case 50221:
                            return new CodePage50221();
                        case 50222:
                            return new CodePage50222();
                        case 50225:
                            return new CodePage50225();
                        case 50227:
                            return new CodePage50227();
                        case 51932:
                            return new CodePage51932();
                        case 51936:
                            return new CodePage51936();

                        case 51949:
                            return new CodePage51949();
                        case 52936:
                            return new CodePage52936();
                        case 54936:
                            return new CodePage54936();
                        case 57002:
                            return new CodePage57002();
                        case 57003:
                            return new CodePage57003();
                        case 57004:
                            return new CodePage57004();
                        case 57005:
                            return new CodePage57005();
                        case 57006:
                            return new CodePage57006();
                        case 57007:
                            return new CodePage57007();
                        case 57008:
                            return new CodePage57008();
                        case 57009:
                            return new CodePage57009();
                        case 57010:
                            return new CodePage57010();
                        case 57011:
                            return new CodePage57011();
                        case 65000:
                            return getUtf7();
                        case 65001:
                            return getUtf8();
                        // Any other number is served from CodePageData. The wrapper is created
                        // once and stored in the cache, and break leaves the switch so the method
                        // returns it below. A number with no data throws NotSupportedException.
                        default:
                            CodePageData data = (CodePageData) codePageDataByCode.get(codePage);
                            if (data != null) {

                                result = new CodePageDataEncoding(data);
                                encodingCache.put(codePage, result);
                                break;
                            } else {
                                throw new NotSupportedException(StringFormatter.format("No data is available for encoding {0}.",
                                        new Object[]{Integer.valueOf(codePage)}));
                            }
                    }
                }
                // Reached after a cache hit in the second block, or after the default branch has
                // stored a new wrapper.
                return result;
            }
        }
        return result;
    }

    /**
     * Returns a shallow copy with readOnly set to false, so its fallbacks can be replaced without
     * affecting the shared original.
     */
    @Override
    public Object cloneObject() {
        CodePageEncoding result = (CodePageEncoding)copyInstance();
        result.readOnly = false;
        return result;
    }

    /**
     * Clones the encoding for the code page and sets both fallbacks directly on the copy. The null
     * checks run first, so a missing fallback throws before any lookup. An unsupported code page
     * then throws from getEncoding.
     */
    public static CodePageEncoding getEncoding(int codePage, EncoderFallback e, DecoderFallback d) {
        if (e == null) throw new ArgumentNullException("encoderFallback");
        if (d == null) throw new ArgumentNullException("decoderFallback");
        Object copy = getEncoding(codePage).cloneObject();
        CodePageEncoding result = copy instanceof CodePageEncoding ? (CodePageEncoding) copy : null;
        result.readOnly = false;
        result.encoderFallback = e;
        result.decoderFallback = d;
        return result;
    }

    /**
     * Same as the int overload, but resolves the name through getEncodingByName, so an empty or
     * unknown name throws ArgumentException.
     */
    public static CodePageEncoding getEncoding(String codepage, EncoderFallback e, DecoderFallback d) {
        if (e == null) throw new ArgumentNullException("encoderFallback");
        if (d == null) throw new ArgumentNullException("decoderFallback");
        Object copy = getEncodingByName(codepage).cloneObject();
        CodePageEncoding result = copy instanceof CodePageEncoding ? (CodePageEncoding) copy : null;
        result.readOnly = false;
        result.encoderFallback = e;
        result.decoderFallback = d;
        return result;
    }

    /**
     * Wraps a fixed list of code page numbers in CodePage objects. The same array is returned on
     * every later call, so a caller that changes an element changes it for all later callers.
     */
    public static CodePage[] getCodePages() {
        if (codePageInfos == null) {
            int[] codepages = new int[]{37, 437, 500, 708, 720, 737, 775, 850, 852, 855, 857, 858, 860, 861, 862, 863, 864, 865, 866, 869, 870, 874, 875, 932,
                    936, 949, 950, 1026, 1047, 1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147, 1148, 1149, 1200, 1201, 1250, 1251, 1252, 1253, 1254, 1255,
                    1256, 1257, 1258, 1361, 10000, 10001, 10002, 10003, 10004, 10005, 10006, 10007, 10008, 10010, 10017, 10021, 10029, 10079, 10081, 10082,
                    12000, 12001, 20000, 20001, 20002, 20003, 20004, 20005, 20105, 20106, 20107, 20108, 20127, 20261, 20269, 20273, 20277, 20278, 20280,
                    20284, 20285, 20290, 20297, 20420, 20423, 20424, 20833, 20838, 20866, 20871, 20880, 20905, 20924, 20932, 20936, 20949, 21025, 21866,
                    28591, 28592, 28593, 28594, 28595, 28596, 28597, 28598, 28599, 28603, 28605, 29001, 38598, 50220, 50221, 50222, 50225, 50227, 51932,
                    51936, 51949, 52936, 54936, 57002, 57003, 57004, 57005, 57006, 57007, 57008, 57009, 57010, 57011, 65000, 65001};

            codePageInfos = new CodePage[codepages.length];
            for (int i = 0; i < codepages.length; i++) {
                codePageInfos[i] = new CodePage(codepages[i]);
            }
        }
        return codePageInfos;
    }

    public boolean isAscii() {
       return isAsciiFeature(1);
    }

    /**
     * Returns true only for feature 1 on an AsciiEncoding instance; every other feature number
     * gives false.
     */
    public boolean isAsciiFeature(int feature) {
       return feature ==1 && this instanceof AsciiEncoding;
    }

    /**
     * Flat table read by getEncodingByName. Each Integer starts a group, and the Strings after it
     * are names for that code page. They are compared against the input after it is lower-cased
     * and each "-" is replaced by "_".
     */
    private final static Object[] codePageAliasTable = {
            20127,"ascii","us_ascii","us","ansi_x3.4_1968","ansi_x3.4_1986","cp367","csascii","ibm367",
                    "iso_ir_6","iso646_us","iso_646.irv:1991",
            65000,"utf_7","csunicode11utf7","unicode_1_1_utf_7","unicode_2_0_utf_7","x_unicode_1_1_utf_7","x_unicode_2_0_utf_7",
            65001,"utf_8","unicode_1_1_utf_8","unicode_2_0_utf_8","x_unicode_1_1_utf_8","x_unicode_2_0_utf_8",
            1200,"utf_16","UTF_16LE","ucs_2","unicode","iso_10646_ucs2",
            1201,"unicodefffe","utf_16be",
            12000,"utf_32","UTF_32LE","ucs_4",
            12001,"UTF_32BE",
            28591,"iso_8859_1", "latin1"
    };

    /**
     * Resolves a name in three steps: this alias table, then the charset-name index, then the
     * alias index. The first hit goes to getEncoding(int). For example, "US-ASCII" becomes
     * "us_ascii", matches the 20127 group and returns the ASCII singleton. "Windows-1252" misses
     * the table and, unless the charset-name index has it, matches "windows-1252" in
     * codePageByName.
     */
    public static CodePageEncoding getEncodingByName(String charsetName) {
        if (charsetName == null || charsetName.length() <= 0)
            throw new ArgumentException("The argument cannot be null or empty string.\r\nParameter name: charsetName");
        int n = 0;
        for (Object o : codePageAliasTable) {
            if (o instanceof Integer)
                n = (Integer) o;
            else {
                if (((String) o).equals(charsetName.toLowerCase().replace('-', '_')))
                    return getEncoding(n);
            }
        }
        CodePageData data = (CodePageData) codePageDataByBodyName.get(charsetName);
        if (data != null)
            return getEncoding(data.getCodePage());

        // containsKey and get both use the case-insensitive comparator, so the check and the
        // lookup agree.
        if (codePageByName.containsKey(charsetName))
            return getEncoding(((Integer) codePageByName.get(charsetName)).intValue());
        // A name that no index knows throws ArgumentException naming the input.
        throw new ArgumentException(StringFormatter.format("'{0}' is not a supported encoding", new Object[]{charsetName}));
    }

    /**
     * The hash comes from codePageData alone, so it throws NullPointerException when that field
     * was never set.
     */
    @Override
    public int hashCode() {
        return codePageData.hashCode();
    }

    /**
     * Multiplies by the Java encoder's maxBytesPerChar and truncates; for example, an encoder
     * reporting 3.0 gives 30 for 10 chars. Each call builds a new CharsetEncoder. An unknown Java
     * charset name throws IllegalStateException through getCharset.
     */
    public int getMaxByteCount(int charCount) {
         return (int) (charCount * createEncoder().maxBytesPerChar());
    }

    /**
     * Same approach for decoding: multiplies by maxCharsPerByte of a new Java decoder and
     * truncates toward zero.
     */
    public int getMaxCharCount(int byteCount) {
        return (int)(byteCount * createDecoder().maxCharsPerByte());
    }

    /**
     * Returns no byte-order mark; the method is not final, so a subclass can return one.
     */
    public byte[] getPreamble() {
        return new byte[0];
    }

    /**
     * Decodes the range into an exact-size char array and builds the string from it.
     */
    public String getString(byte[] bytes, int index, int count) {
        return StringFormatter.fromChars(getChars(bytes, index, count));
    }

    public String getString(byte[] bytes) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        return getString(bytes, 0, bytes.length);
    }

    /**
     * Prefers the field set at construction and falls back to codePageData when it is null.
     */
    public String getHeaderName() {
        String hn = headerName;
        if (hn == null)
            hn = codePageData.getHeaderName();
        return hn;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getBodyName() {
        String bn = bodyName;
        if (bn == null)
            bn = codePageData.getBodyName();
        return bn;
    }

    public String getWebName() {
        return webName;
    }

    public boolean isSingleByte() {
        return isSingleByte;
    }

    public boolean isBrowserDisplay() {
        return isBrowserDisplay;
    }

    public boolean isMailNewsDisplay() {
        return isMailNewsDisplay;
    }

    public boolean isMailNewsSave() {
        return isMailNewsSave;
    }

    public String getEncodingName() {
        return encodingName;
    }

    public int getWindowsCodePage() {
        return windowsCodePage;
    }

    /**
     * Double-checked lazy creation. The unlocked check skips the lock once the volatile field is
     * set, and the locked re-check stops two threads from creating two instances. The instance is
     * also registered under 20127 so that getEncoding(20127) finds it.
     */
    public static CodePageEncoding getAscii() {
        if (asciiInstance == null) {
            synchronized (cacheLock) {
                if (asciiInstance == null) {
                    asciiInstance = new AsciiEncoding();
                    encodingCache.put(20127, asciiInstance);
                }
            }
        }
        return asciiInstance;
    }

    /**
     * Registered under the code page the new instance reports, not under a fixed number as in the
     * other getters.
     */
    public static CodePageEncoding getBigEndianUnicode() {
        if (bigEndianUnicodeInstance == null) {
            synchronized (cacheLock) {
                if (bigEndianUnicodeInstance == null) {
                    bigEndianUnicodeInstance = new UnicodeEncoding(true, true);
                    encodingCache.put(bigEndianUnicodeInstance.getCodePage(), bigEndianUnicodeInstance);
                }
            }
        }
        return bigEndianUnicodeInstance;
    }

    /**
     * Looks up the JVM default charset by its canonical name. For "UTF-8", that normalises to
     * "utf_8", resolves to 65001 and returns the UTF-8 singleton, which is then cached under its
     * own getCodePage(). A default name that no index knows makes getEncodingByName throw
     * ArgumentException.
     */
    public static CodePageEncoding getDefault() {
        if (defaultInstance == null) {
            synchronized (cacheLock) {
                if (defaultInstance == null) {
                    defaultInstance = getEncodingByName(Charset.defaultCharset().name());
                    encodingCache.put(defaultInstance.getCodePage(), defaultInstance);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Private; reached only through getEncoding(28591), including names that resolve to 28591.
     */
    private static CodePageEncoding getLatin1() {
        if (latin1Instance == null) {
            synchronized (cacheLock) {
                if (latin1Instance == null) {
                    latin1Instance = new Latin1Encoding();
                    encodingCache.put(28591, latin1Instance);
                }
            }
        }
        return latin1Instance;
    }

    public static CodePageEncoding getUtf7() {
        if (utf7Instance == null) {
            synchronized (cacheLock) {
                if (utf7Instance == null) {
                    utf7Instance = new Utf7Encoding();
                    encodingCache.put(65000, utf7Instance);
                }
            }
        }
        return utf7Instance;
    }

    /**
     * readOnly is forced to true after construction, so the shared UTF-8 instance rejects fallback
     * changes whatever the constructor set.
     */
    public static CodePageEncoding getUtf8() {
        if (utf8Instance == null) {
            synchronized (cacheLock) {
                if (utf8Instance == null) {
                    utf8Instance = new Utf8Encoding(true);
                    utf8Instance.readOnly = true;
                    encodingCache.put(65001, utf8Instance);
                }
            }
        }
        return utf8Instance;
    }

    /**
     * Not registered in encodingCache, so getEncoding(65001) never returns this instance.
     */
    public static CodePageEncoding getUtf8Unmarked() {
        if (utf8UnmarkedInstance == null) {
            synchronized (cacheLock) {
                if (utf8UnmarkedInstance == null) {
                    utf8UnmarkedInstance = new Utf8Encoding(false, false);
                }
            }
        }
        return utf8UnmarkedInstance;
    }

    /**
     * Builds a UTF-8 instance whose decoder fallback substitutes
     * StringFormatter.replacementString. readOnly is cleared just long enough for
     * setDecoderFallback to pass its check, then set again so the shared instance cannot be
     * changed. Like the unmarked instance, it stays out of encodingCache.
     */
    static CodePageEncoding getUtf8Replacement() {
        if (utf8ReplacementInstance == null) {
            synchronized (cacheLock) {
                if (utf8ReplacementInstance == null) {
                    utf8ReplacementInstance = new Utf8Encoding(false, false);
                    utf8ReplacementInstance.readOnly = false;
                    utf8ReplacementInstance.setDecoderFallback(new StringDecoderFallback(StringFormatter.replacementString));
                    utf8ReplacementInstance.readOnly = true;
                }
            }
        }
        return utf8ReplacementInstance;
    }

    /**
     * Uses the same double-checked pattern as getAscii and is cached under 1200.
     */
    public static CodePageEncoding getUnicode() {
        if (unicodeInstance == null) {
            synchronized (cacheLock) {
                if (unicodeInstance == null) {
                    unicodeInstance = new UnicodeEncoding(false, true);
                    encodingCache.put(1200, unicodeInstance);
                }
            }
        }
        return unicodeInstance;
    }

    /**
     * The two UTF-32 getters are cached under 12000 and 12001 respectively.
     */
    public static CodePageEncoding getUtf32() {
        if (utf32Instance == null) {
            synchronized (cacheLock) {
                if (utf32Instance == null) {
                    utf32Instance = new Utf32Encoding(false, true);
                    encodingCache.put(12000, utf32Instance);
                }
            }
        }
        return utf32Instance;
    }

    public static CodePageEncoding getUtf32BigEndian() {
        if (utf32BigEndianInstance == null) {
            synchronized (cacheLock) {
                if (utf32BigEndianInstance == null) {
                    utf32BigEndianInstance = new Utf32Encoding(true, true);
                    encodingCache.put(12001, utf32BigEndianInstance);
                }
            }
        }
        return utf32BigEndianInstance;
    }

    /**
     * Bounded decode: copies bytes[byteIndex, byteIndex+byteCount) into a scratch array, decodes
     * it, and writes the result into chars only if it fits in charCount. For example, if 4 bytes
     * decode to 4 chars and charCount is 3, it throws ArgumentException and leaves chars
     * untouched. Out-of-range indexes fail with ArrayIndexOutOfBoundsException from the copy
     * loops.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        if (chars == null) throw new ArgumentNullException("chars");
        if (charCount < 0) throw new ArgumentOutOfRangeException("charCount");
        if (byteCount < 0) throw new ArgumentOutOfRangeException("byteCount");

        // The copy lets the allocating getChars start at 0 whatever byteIndex is.
        byte[] buf = new byte[byteCount];
        for (int i = 0; i < byteCount; ++i) {
            buf[i] = bytes[byteIndex + i];
        }
        char[] ch = getChars(buf, 0, byteCount);
        int len = ch.length;
        if (len > charCount)
            throw new ArgumentException("charCount is less than the number of characters produced", "charCount");

        for (int i = 0; i < len; ++i) {
            chars[charIndex + i] = ch[i];
        }

        return len;
    }

    /**
     * Encoding counterpart: copies the char range, encodes it to an exact-size array, and writes
     * it into bytes only if it fits in byteCount. Otherwise it throws ArgumentException and leaves
     * bytes untouched.
     */
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        if (chars == null) throw new ArgumentNullException("chars");
        if (charCount < 0) throw new ArgumentOutOfRangeException("charCount");
        if (byteCount < 0) throw new ArgumentOutOfRangeException("byteCount");

        char[] buf = new char[charCount];
        for (int i = 0; i < charCount; ++i) {
            buf[i] = chars[charIndex + i];
        }
        byte[] b = getBytes(buf, 0, charCount);
        int len = b.length;
        if (len > byteCount)
            throw new ArgumentException("byteCount is less that the number of bytes produced", "byteCount");

        for (int i = 0; i < len; ++i) {
            bytes[byteIndex + i] = b[i];
        }

        return b.length;
    }

    /**
     * Wraps clone so cloneObject need not handle the checked exception. The class implements
     * Cloneable, so Object.clone does not throw it for any subclass.
     */
    protected Object copyInstance() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * super.clone already copies every field by reference, including fallbacks and names. The copy
     * therefore shares codePageData and javaCharset with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        CodePageEncoding result = (CodePageEncoding) super.clone();
        result.windowsCodePage = this.windowsCodePage;
        result.readOnly = this.readOnly;
        result.javaCharset = this.javaCharset;
        result.codePageData = this.codePageData;
        return result;
    }

    /**
     * Each call builds a new Java decoder that replaces malformed and unmappable input with "?"
     * instead of throwing. getMaxCharCount reads only its ratio.
     */
    protected CharsetDecoder createDecoder() {
        CharsetDecoder decoder = getCharset(this).newDecoder();
        decoder.onMalformedInput(CodingErrorAction.REPLACE);
        decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        decoder.replaceWith("?");
        return decoder;
    }

    /**
     * Replaces bad input with the Java encoder's default replacement bytes instead of throwing.
     */
    protected CharsetEncoder createEncoder() {
        CharsetEncoder encoder = getCharset(this).newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPLACE);
        encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return encoder;
    }

    /**
     * Maps a Java Charset by its display name through getEncodingByName. Null gives null, and an
     * unrecognised name throws ArgumentException.
     */
    public static CodePageEncoding getEncoding(Charset javaEnc) {
        if (javaEnc == null) return null;

        return getEncodingByName(javaEnc.displayName());
    }

    /**
     * Resolves the Java Charset from codePageData.getJavaName() and stores it on the instance.
     * Charset.forName reports an illegal, unsupported or null name with IllegalArgumentException
     * or a subclass of it, which becomes IllegalStateException naming the code page. Clones made
     * after the first call reuse the stored Charset.
     */
    public static Charset getCharset(CodePageEncoding encoding) {
        if (encoding == null) return null;
        if (encoding.javaCharset != null) return encoding.javaCharset;
        try {
            encoding.javaCharset = Charset.forName(encoding.codePageData.getJavaName());
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage(), e);
        }
        return encoding.javaCharset;
    }
}
