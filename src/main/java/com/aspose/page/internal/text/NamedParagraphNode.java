/*
 * Paragraph node that carries a name; getName turns a null name into the empty string and stores
 * it, so later reads return the same value.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.runtime.StringFormatter;

public class NamedParagraphNode extends ParagraphNode
{
    public String getName()
    {
        if (this.name == null)
            this.name = StringFormatter.EMPTY;

        return this.name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    private String name;
}
