package com.aspose.page.internal.font2;

/**
 * Describes a font to load: its format, the sources its data is read from and, when known
 * beforehand, its names.
 */
public class FontDefinition {
    private final FontFormat2 format;
    private final FontSource[] sources;
    private String fontName;
    private String extension;
    private NameTableBuilder familyNames;
    private NameTableBuilder fullNames;

    public FontDefinition(FontFormat2 format, AbstractStreamSource source) {
        this(format, source != null ? new FontSource(source) : null);
    }

    public FontDefinition(FontFormat2 format, FontSourceBase source) {
        this.format = format;
        this.sources = source instanceof FontSource ? new FontSource[] { (FontSource) source } : new FontSource[0];
    }

    public FontDefinition(String fontName, FontFormat2 format, String extension, AbstractStreamSource source) {
        this(format, source);
        this.fontName = fontName;
        this.extension = extension;
    }

    /** A definition found by reading the name table: the family and full names by language. */
    public FontDefinition(NameTableBuilder familyNames, NameTableBuilder fullNames, FontFormat2 format, FontSource source) {
        this(format, source);
        this.familyNames = familyNames;
        this.fullNames = fullNames;
        this.fontName = fullNames != null ? fullNames.getDefault() : null;
    }

    public FontFormat2 getFormat() {
        return format;
    }

    public FontSource[] getSources() {
        return sources;
    }

    public String getFontName() {
        return fontName;
    }

    public String getExtension() {
        return extension;
    }

    public NameTableBuilder getFamilyNames() {
        return familyNames;
    }

    public NameTableBuilder getFullNames() {
        return fullNames;
    }

    public FontFile createFontFile() {
        return new FontFile(getFontName());
    }
}
