package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The description of a code page: its number, names and flags, and the JDK charset of the code
 * page when there is one. The Java charset is found through the usual windows-NNN, cpNNN, IBMNNN
 * and x-IBMNNN names and the code page's aliases; the charset name is the first alias.
 */
public final class CodePageData {
    private static Map<Integer, CodePageData> all;

    private final int codePage;
    private final Charset charset;
    private final String charsetName;
    private final boolean singleByte;

    private CodePageData(int codePage, Charset charset, String charsetName) {
        this.codePage = codePage;
        this.charset = charset;
        this.charsetName = charsetName;
        this.singleByte = charset != null && charset.canEncode() && charset.newEncoder().maxBytesPerChar() <= 1.0f;
    }

    private static synchronized Map<Integer, CodePageData> table() {
        if (all == null) {
            Map<Integer, CodePageData> map = new TreeMap<Integer, CodePageData>();
            for (Integer cp : CodePageEncoding.getAliasedCodePages())
                map.put(cp, create(cp));
            all = map;
        }
        return all;
    }

    private static CodePageData create(int codePage) {
        String aliases = CodePageEncoding.getAliases(codePage);
        // The numbered names come first: some aliases, such as "unicode" or "gb2312", name a
        // different JDK charset than the code page.
        String padded = codePage < 100 ? "0" + codePage : String.valueOf(codePage);
        List<String> names = new ArrayList<String>();
        // Windows names first: the cpNNN names of 874, 932, 949 and 950 belong to IBM variants.
        names.add("windows-" + codePage);
        names.add("x-windows-" + codePage);
        names.add("cp" + padded);
        names.add("IBM" + padded);
        names.add("x-IBM" + padded);
        String first = null;
        for (String n : aliases.split(",")) {
            n = n.trim();
            if (n.length() > 0) {
                names.add(n);
                if (first == null)
                    first = n.toLowerCase();
            }
        }
        for (String n : names) {
            try {
                if (Charset.isSupported(n))
                    return new CodePageData(codePage, Charset.forName(n), first);
            } catch (IllegalArgumentException e) {
                // not a legal charset name; try the next one
            }
        }
        return new CodePageData(codePage, null, first);
    }

    /**
     * Returns every code page that the JDK has a charset for.
     */
    static CodePageData[] getAll() {
        List<CodePageData> result = new ArrayList<CodePageData>();
        for (CodePageData data : table().values())
            if (data.charset != null)
                result.add(data);
        return result.toArray(new CodePageData[0]);
    }

    /**
     * Returns the data of the code page.
     * @exception NotSupportedException The code page is not known.
     */
    static CodePageData forCodePage(int codePage) {
        CodePageData data = table().get(codePage);
        if (data == null)
            throw noData(codePage);
        return data;
    }

    static NotSupportedException noData(int codePage) {
        return new NotSupportedException(StringFormatter.format("No data is available for encoding {0}.",
                new Object[]{Integer.valueOf(codePage)}));
    }

    /**
     * Refuses a code page the JDK has no charset for.
     * @exception NotSupportedException The JDK has no charset for the code page.
     */
    public void requireCharset() {
        if (charset == null)
            throw noData(codePage);
    }

    int getCodePage() {
        return codePage;
    }

    /**
     * The code page's preferred name (its first alias).
     */
    String getCharsetName() {
        return charsetName;
    }

    /**
     * The canonical name of the JDK charset.
     */
    String getJavaName() {
        return charset == null ? null : charset.name();
    }

    String getEncodingName() {
        return charset == null ? charsetName : charset.displayName();
    }

    String getBodyName() {
        return charsetName;
    }

    String getHeaderName() {
        return charsetName;
    }

    String getWebName() {
        return charsetName;
    }

    /**
     * The code page number itself; the data names no other Windows code page.
     */
    int getWindowsCodePage() {
        return codePage;
    }

    boolean isSingleByte() {
        return singleByte;
    }

    boolean isBrowserDisplay() {
        return false;
    }

    boolean isMailNewsDisplay() {
        return false;
    }

    boolean isMailNewsSave() {
        return false;
    }

    /**
     * Encodings of a code page accept new fallbacks, as encodings constructed in .NET do.
     */
    boolean isReadOnly() {
        return false;
    }
}
