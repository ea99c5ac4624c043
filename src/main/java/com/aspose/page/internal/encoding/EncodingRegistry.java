package com.aspose.page.internal.encoding;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The font encodings by name. It starts with the standard ones: STDLatin (StandardEncoding),
 * ISOLatin (ISOLatin1Encoding), PDFLatin (PDFDocEncoding), WINLatin (WinAnsiEncoding), MACLatin
 * (MacRomanEncoding) and the built-in encodings Symbol and Zapfdingbats.
 */
public class EncodingRegistry {
    private static final EncodingRegistry instance = new EncodingRegistry();

    private final Map<String, FontEncoding> encodings = new ConcurrentHashMap<String, FontEncoding>();

    private EncodingRegistry() {
        for (String name : new String[]{"STDLatin", "ISOLatin", "PDFLatin", "WINLatin", "MACLatin"})
            register(name, new BaseEncoding(name, false));
        register("Symbol", new BaseEncoding("Symbol", true));
        register("Zapfdingbats", new BaseEncoding("Zapfdingbats", true));
    }

    /** Starts a registry with the encodings of another. */
    protected EncodingRegistry(EncodingRegistry source) {
        encodings.putAll(source.encodings);
    }

    public static EncodingRegistry getInstance() {
        return instance;
    }

    /** Gets the encoding registered under a name, or null when there is none. */
    public FontEncoding getEncoding(String name) {
        return name == null ? null : encodings.get(name);
    }

    public boolean hasEncoding(String name) {
        return name != null && encodings.containsKey(name);
    }

    /** Registers an encoding under a name, replacing the one it had. */
    public void register(String name, FontEncoding encoding) {
        encodings.put(name, encoding);
    }
}
