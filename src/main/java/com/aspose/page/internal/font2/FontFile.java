package com.aspose.page.internal.font2;

/**
 * The file a font definition is stored under, known by the font's name.
 */
public class FontFile {
    private final String name;

    public FontFile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
