/*
 * Builds a map from each system parameter name to its default PostScript object, filled once in
 * the constructor. Every integer default is zero and every string default is empty. Of the two
 * booleans, FactoryDefaults is true and ByteOrder is false.
 */
package com.aspose.page.internal.postscript;

import java.util.HashMap;

/**
 * Default values of the system parameters.
 */
class ConfigDefaults extends HashMap<String, PsAccessObject> {
    /**
     * Initializes a new instance of {@code ConfigDefaults}.
     */
    public ConfigDefaults() {
        // With the default load factor, a capacity of 64 keeps the 34 entries below the resize
        // threshold of 48, so filling the map never rehashes.
        super(64);

        // Every key is distinct, so each put adds a new entry. Repeating a key would replace the
        // earlier value instead.
        put("ByteOrder", new PsBoolean(false, 2));
        put("BuildTime", new PsInteger(0, 2));
        put("CurDisplayList", new PsInteger(0, 2));
        put("CurFontCache", new PsInteger(0, 2));
        put("CurFormCache", new PsInteger(0, 2));
        put("CurOutlineCache", new PsInteger(0, 2));
        put("CurPatternCache", new PsInteger(0, 2));
        put("CurScreenStorage", new PsInteger(0, 2));
        put("CurSourceList", new PsInteger(0, 2));
        put("CurStoredScreenCache", new PsInteger(0, 2));
        put("CurUPathCache", new PsInteger(0, 2));
        put("FactoryDefaults", new PsBoolean(true));
        put("FontResourceDir", new PsString("", true));
        put("GenericResourceDir", new PsString("", true));
        put("GenericResourcePathSep", new PsString("", true));
        put("LicenseID", new PsString("", 2, true));
        // The Max entries use the one-argument integer constructor, unlike the Cur entries above,
        // which pass an extra 2.
        put("MaxDisplayAndSourceList", new PsInteger(0));
        put("MaxDisplayList", new PsInteger(0));
        put("MaxFontCache", new PsInteger(0));
        put("MaxFormCache", new PsInteger(0));
        put("MaxImageBuffer", new PsInteger(0));
        put("MaxOutlineCache", new PsInteger(0));
        put("MaxPatternCache", new PsInteger(0));
        put("MaxScreenStorage", new PsInteger(0));
        put("MaxSourceList", new PsInteger(0));
        put("MaxStoredScreenCache", new PsInteger(0));
        put("MaxUPathCache", new PsInteger(0));
        put("PageCount", new PsInteger(0, 2));
        put("PrinterName", new PsString("", true));
        put("RealFormat", new PsString("", 2, true));
        put("Revision", new PsInteger(0, 2));
        put("StartJobPassword", new PsString("", 3, true));
        put("StartupMode", new PsInteger(0));
        put("SystemParamsPassword", new PsString("", 2, true));
    }
}
