package com.aspose.page.internal.xml;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;

/**
 * Writes XML text to a stream in an encoding (the .NET XmlTextWriter).
 */
public class TextWriter extends XmlWriter {
    private int indentation = 2;
    private char indentChar = ' ';

    public TextWriter(BaseStream stream, CodePageEncoding encoding) {
        super(stream, encoding);
    }

    /**
     * Sets whether child elements are indented on new lines.
     */
    public void setIndent(boolean value) {
        setIndenting(value);
    }

    /**
     * Sets how many indent characters each level gets.
     */
    public void setIndentation(int value) {
        if (value < 0)
            throw new com.aspose.page.internal.runtime.ArgumentException("Indentation value must be greater than 0.");
        indentation = value;
        updateIndent();
    }

    public void setIndentChar(char value) {
        indentChar = value;
        updateIndent();
    }

    private void updateIndent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indentation; i++)
            sb.append(indentChar);
        setIndentChars(sb.toString());
    }

    /**
     * Sets whether namespaces are supported.
     */
    public void setNamespaces(boolean value) {
        setNamespaceSupport(value);
    }
}
