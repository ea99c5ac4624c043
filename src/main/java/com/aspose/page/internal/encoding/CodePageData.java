package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The description of a code page that the JDK has a charset for: its number, names and flags.
 * The Java charset is found through the code page's aliases (and the usual cpNNN, windows-NNN,
 * IBMNNN and x-IBMNNN names); the charset name is the first alias, as in the alias list.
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
        this.singleByte = charset.canEncode() && charset.newEncoder().maxBytesPerChar() <= 1.0f;
    }

    private static synchronized Map<Integer, CodePageData> table() {
        if (all == null) {
            Map<Integer, CodePageData> map = new TreeMap<Integer, CodePageData>();
            for (Integer cp : CodePageEncoding.getAliasedCodePages()) {
                CodePageData data = create(cp);
                if (data != null)
                    map.put(cp, data);
            }
            all = map;
        }
        return all;
    }

    private static CodePageData create(int codePage) {
        String aliases = CodePageEncoding.getAliases(codePage);
        if (aliases == null)
            return null;
        // The numbered names come first: some aliases, such as "unicode" or "gb2312", name a
        // different JDK charset than the code page.
        String padded = codePage < 100 ? "0" + codePage : String.valueOf(codePage);
        List<String> names = new ArrayList<String>();
        names.add("cp" + padded);
        names.add("windows-" + codePage);
        names.add("x-windows-" + codePage);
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
        return null;
    }

    /**
     * Returns every code page that the JDK has a charset for.
     */
    static CodePageData[] getAll() {
        return table().values().toArray(new CodePageData[0]);
    }

    /**
     * Returns the data of the code page.
     * @exception NotSupportedException The JDK has no charset for the code page.
     */
    static CodePageData forCodePage(int codePage) {
        CodePageData data = table().get(codePage);
        if (data == null)
            throw new NotSupportedException(StringFormatter.format("No data is available for encoding {0}.",
                    new Object[]{Integer.valueOf(codePage)}));
        return data;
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
        return charset.name();
    }

    String getEncodingName() {
        return charset.displayName();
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

    boolean isReadOnly() {
        return true;
    }
}
