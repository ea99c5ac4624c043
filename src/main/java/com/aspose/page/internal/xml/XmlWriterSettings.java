/*
 * Holds the options that XmlWriter.create copies into a new writer: indenting, the indent string,
 * the encoding and whether to skip the XML declaration. The defaults give an unindented UTF-8
 * writer that writes the declaration. A null encoding set here still falls back to UTF-8, because
 * the writer's constructor replaces it.
 */
package com.aspose.page.internal.xml;

import com.aspose.page.internal.encoding.CodePageEncoding;

/**
 * Settings for writing XML.
 */
public class XmlWriterSettings {
    private boolean indent;
    private String indentChars = "  ";
    private CodePageEncoding encoding = CodePageEncoding.getUtf8();
    private boolean omitXmlDeclaration;

    public boolean getIndent() {
        return indent;
    }

    public void setIndent(boolean value) {
        indent = value;
    }

    public String getIndentChars() {
        return indentChars;
    }

    public void setIndentChars(String value) {
        indentChars = value;
    }

    public CodePageEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(CodePageEncoding value) {
        encoding = value;
    }

    public boolean getOmitXmlDeclaration() {
        return omitXmlDeclaration;
    }

    public void setOmitXmlDeclaration(boolean value) {
        omitXmlDeclaration = value;
    }
}
