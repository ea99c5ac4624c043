/*
 * Parses the section from StartKernPairs to EndKernPairs, with one KernPair child that handles
 * each KPX line. Each completed line is appended to the list as an entry keyed by its captured
 * text.
 */
package com.aspose.page.internal.font2;

class KernPairs extends PostScriptWriterBase {
    private KernList pairs;

    public KernPairs(ByteBlock progData, PostScriptWriterBase parent) {
        super(progData, parent);
        this.startMarkers = new byte[][]{com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("StartKernPairs")};
        this.endMarkers = new byte[][]{com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("EndKernPairs\r\n"), com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("EndKernPairs\r"), com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("EndKernPairs\n")};
        super.setChildren(new PostScriptWriterBase[]{new KernPair(progData, this)});
    }

    public KernList getPairs() {
        return pairs;
    }

    public void setPairs(KernList value) {
        pairs = value;
    }

    @Override
    public void reset() {
        // reset starts an empty list so that childCompleted can append to it.
        pairs = new KernList();
        super.reset();
    }


    @Override
    protected void processByte(int data) {
        super.processByte(data);
    }


    @Override
    public void childCompleted(Object child) {
        KernPair pair;
        if ((pair = com.aspose.page.internal.conversion.CastHelper.tryCast(child, KernPair.class)) != null) {
            KernPairEntry entry = new KernPairEntry();
            // The entry value is fixed at 0. Only the captured line text is kept, as the key.
            entry.setKey(pair.getText());
            entry.setValue(0);
            // Entries are appended in the order the lines complete, and duplicate lines are kept.
            this.getPairs().getItems().add(entry);
        }
        super.childCompleted(child);
    }
}
