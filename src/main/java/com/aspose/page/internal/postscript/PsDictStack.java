package com.aspose.page.internal.postscript;

/**
 * The dictionary stack. Its three bottom entries, systemdict, globaldict and userdict, are
 * permanent: end and cleardictstack never remove them. Names are looked up from the top down.
 */
public class PsDictStack extends ObjectStack {

    private static final int PERMANENT = 3;

    private final PsDictionary systemDict = new PsDictionary(256, true);
    private final PsDictionary globalDict = new PsDictionary(16, true);
    private final PsDictionary userDict = new PsDictionary(200, false);
    private final PsDictionary errorDict = new PsDictionary(32, false);
    private final PsDictionary errorState = new PsDictionary(16, false);
    private final PsDictionary fontDirectory = new PsDictionary(64, true);
    private final PsDictionary resources = new PsDictionary(32, true);
    private final PsDictionary pageDevice = new PsDictionary(32, false);
    private final PsDictionary internalDict = new PsDictionary(16, false);
    private final PsDictionary globalResources = new PsDictionary(32, true);
    private final PsDictionary localResources = new PsDictionary(32, false);

    public PsDictStack() {
        systemDict.put("systemdict", systemDict);
        systemDict.put("globaldict", globalDict);
        systemDict.put("userdict", userDict);
        systemDict.put("errordict", errorDict);
        systemDict.put("$error", errorState);
        systemDict.put("FontDirectory", fontDirectory);
        systemDict.put("GlobalFontDirectory", fontDirectory);
        systemDict.put("StandardEncoding", encodingVector("STDLatin"));
        systemDict.put("ISOLatin1Encoding", encodingVector("ISOLatin"));
        errorState.put("newerror", false);
        for (String category : new String[] { "Category", "Generic", "Font", "CIDFont", "CMap", "FontSet", "Encoding",
                "Form", "Pattern", "ProcSet", "ColorSpace", "Halftone", "ColorRendering", "IdiomSet", "InkParams",
                "TrapParams", "OutputDevice", "ControlLanguage", "Localization", "PDL", "HWOptions", "Filter",
                "ColorSpaceFamily", "Emulator", "IODevice", "ColorRenderingType", "FMapType", "FontType",
                "FormType", "HalftoneType", "ImageType", "PatternType", "FunctionType", "ShadingType",
                "TrappingType" }) {
            resources.put(category, new PsDictionary(true));
            globalResources.put(category, new PsDictionary(true));
            localResources.put(category, new PsDictionary(false));
        }
        globalResources.getDictionary("Encoding").put("StandardEncoding", systemDict.get("StandardEncoding"));
        globalResources.getDictionary("Encoding").put("ISOLatin1Encoding", systemDict.get("ISOLatin1Encoding"));
        super.push(systemDict);
        super.push(globalDict);
        super.push(userDict);
    }

    /** The 256 glyph names of a registered encoding, .notdef where a code has none; null if none is. */
    static PsProcedure encodingVector(String name) {
        com.aspose.page.internal.encoding.FontEncoding encoding =
                com.aspose.page.internal.encoding.EncodingRegistry.getInstance().getEncoding(name);
        if (encoding == null) {
            return null;
        }
        PsObject[] names = new PsObject[256];
        for (int code = 0; code < names.length; code++) {
            String glyph = encoding.getGlyphName(code);
            names[code] = new PsName(glyph != null ? glyph : ".notdef", true);
        }
        return new PsProcedure(names, true);
    }

    public void pushDictionary(PsDictionary dictionary) {
        push(dictionary);
    }

    /**
     * Pops the current dictionary.
     *
     * @return the dictionary popped, or null when only the permanent ones are left.
     */
    @Override
    public synchronized Object pop() {
        return size() <= PERMANENT ? null : super.pop();
    }

    /** Pops every dictionary above userdict (cleardictstack). */
    @Override
    public synchronized void clear() {
        setSize(PERMANENT);
    }

    /** The current dictionary: the top of the stack. */
    public PsDictionary top() {
        return (PsDictionary) peek();
    }

    /** Looks the key up from the top down; null when no dictionary holds it. */
    public PsObject lookup(Object key) {
        PsDictionary dictionary = lookupDict(key);
        return dictionary == null ? null : dictionary.get(key);
    }

    /** The topmost dictionary holding the key (where), or null. */
    public PsDictionary lookupDict(Object key) {
        for (int i = elementCount - 1; i >= 0; i--) {
            PsDictionary dictionary = (PsDictionary) elementData[i];
            if (dictionary.containsKey(key)) {
                return dictionary;
            }
        }
        return null;
    }

    /** Writes the dictionaries, bottom first, into the array. */
    public void copyTo(PsArray array) {
        for (int i = 0; i < elementCount; i++) {
            array.set(i, (PsObject) elementData[i]);
        }
    }

    public PsDictionary getSystemDict() {
        return systemDict;
    }

    public PsDictionary getGlobalDict() {
        return globalDict;
    }

    public PsDictionary getUserDict() {
        return userDict;
    }

    public PsDictionary getErrorDictionary() {
        return errorDict;
    }

    /** The $error dictionary that the errors record themselves in. */
    public PsDictionary getErrorState() {
        return errorState;
    }

    public PsDictionary getFontDirectory() {
        return fontDirectory;
    }

    /** The resource categories, each a dictionary of instances. */
    public PsDictionary getResourceDict() {
        return resources;
    }

    /** The resource categories every job starts with. */
    public PsDictionary getDefaultResources() {
        return resources;
    }

    /** The categories of the resources defined in global VM. */
    public PsDictionary getGlobalResources() {
        return globalResources;
    }

    /** The categories of the resources defined in local VM. */
    public PsDictionary getLocalResources() {
        return localResources;
    }

    /** The dictionary internaldict gives. */
    public PsDictionary getInternalDict() {
        return internalDict;
    }

    public PsDictionary getPageDevice() {
        return pageDevice;
    }

    @Override
    public String toString() {
        return "DictStack";
    }
}
