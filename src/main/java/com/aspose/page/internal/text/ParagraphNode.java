/*
 * Paragraph child whose run properties are created on first use and, once the node is attached,
 * fall back to its paragraph's default run properties.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.textmodel.ParagraphChild;

public class ParagraphNode implements ParagraphChild
{
    private Paragraph paragraph;

    private RunProperties runProps;

    /**
     * The paragraph must be non-null, since its paragraph properties are read at once; each call
     * re-points the fallback to that paragraph's defaults.
     */
    @Override
    public void setParagraph(Paragraph paragraph)
    {
        this.paragraph = paragraph;

        this.getRunProps().copyFrom(paragraph.getParaProps().getDefaultRunProperties());
    }

    @Override
    public Paragraph getParagraph()
    {
        return this.paragraph;
    }

    @Override
    public RunProperties getRunProps()
    {
        if (this.runProps == null)
        {
            this.runProps = new RunProperties();
        }

        return this.runProps;
    }
}
