/*
 * Writes a Type 1 PostScript font in binary mode while collecting hint data. The constructor sets
 * the tokens that end array and definition statements. It also installs two handlers, a
 * declaration handler at index 0 and a subr handler at index 1. addGlyph records the hint of
 * whichever handler it receives in the shared HintSet, keeping the largest max value seen, then
 * passes the object on to the base class.
 */
package com.aspose.page.internal.font2;

class Type1PostScriptWriter extends PostScriptWriterBase
{
    public Type1PostScriptWriter(ByteBlock block, PostScriptWriterBase parent)
    {
        super(block, parent);
        setBinary(true);

        arrayTokens = new byte[][] {com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("array")};
        // ND and |- appear twice, once ending in a carriage return and once in a line feed, while
        // def and readonly def carry no line ending.
        defTokens = new byte[][] {    com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("def"),
                                      com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("readonly def"),
                                      com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("ND\r"),
                                      com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("ND\n"),
                                      com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("|-\r"),
                                      com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("|-\n") };

        super.setHandlers(new PostScriptHandler[] { new HintDeclarationHandler(block, this), new HintSubrHandler(block, this) });
    }

    /**
     * Holds the hints gathered by addGlyph; only reset and setHintTable assign it in this class.
     */
    private HintSet hintTable;

    public HintSet getHintTable()
    {
        return hintTable;
    }

    public void setHintTable(HintSet value)
    {
        hintTable = value;
    }

    @Override
    public void reset()
    {
        // A fresh HintSet is in place before the base reset runs.
        hintTable = new HintSet();
        super.reset();
    }

    @Override
    protected void processIndex(int value)
    {
        super.processIndex(value);
    }

    @Override
    public void addGlyph(Object glyph)
    {
        HintSubrHandler subrHandler;
        HintDeclarationHandler glyphDeclarationHandler;

        // Once a subr hint arrives, the declaration handler at index 0 is disabled.
        if ((subrHandler = com.aspose.page.internal.conversion.CastHelper.cast(glyph, HintSubrHandler.class)) != null)
        {
            ((HintDeclarationHandler)super.getHandlers()[0]).setEnabled(false);

            hintTable.getHints().add(subrHandler.getHint());
            // Keeps the larger max value: a current 3 and a hint of 5 give 5.
            hintTable.setMaxValue(hintTable.getMaxValue() >= subrHandler.getHint().getMaxValue() ? hintTable.getMaxValue() : subrHandler.getHint().getMaxValue());
        }
        else if ((glyphDeclarationHandler = com.aspose.page.internal.conversion.CastHelper.cast(glyph, HintDeclarationHandler.class)) != null)
        {
            hintTable.getHints().add(glyphDeclarationHandler.getHint());
            hintTable.setMaxValue(hintTable.getMaxValue() >= glyphDeclarationHandler.getHint().getMaxValue() ? hintTable.getMaxValue() : glyphDeclarationHandler.getHint().getMaxValue());
        }

        // Every glyph reaches the base class, whether or not it was a hint handler.
        super.addGlyph(glyph);
    }
}
