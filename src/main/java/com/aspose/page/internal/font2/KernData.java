/*
 * Parses a kerning-data section within the PostScriptWriterBase framework. The section opens at
 * StartKernData and closes at EndKernData followed by CR LF, CR or LF. Nested KernPairs and
 * KernClassHandler children parse the subsections and report back through childCompleted, which
 * stores their lists here. reset gives both lists fresh empty values before running the base
 * reset.
 */
package com.aspose.page.internal.font2;

/**
 * Parse grammar:
 *     StartKernData
 *     [KernPairs]
 *     [KernClasses]
 *     EndKernData
 */
class KernData extends PostScriptWriterBase {
    private KernList kernPairs;
    private KernList kernClasses;

    public KernData(ByteBlock progData, PostScriptWriterBase parent) {
        super(progData, parent);
        this.startMarkers = new byte[][]{com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("StartKernData")};
        // All three line-ending forms are listed, so files using any of these conventions close
        // the section.
        this.endMarkers = new byte[][]{com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("EndKernData\r\n"), com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("EndKernData\r"), com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("EndKernData\n")};
        // Child handlers parse nested KernPairs and kern class sections, and their results arrive
        // through childCompleted.
        super.setChildren(new PostScriptWriterBase[]{new KernPairs(progData, this), new KernClassHandler(progData, this)});
    }

    public KernList getKernPairs() {
        return kernPairs;
    }

    public void setKernPairs(KernList value) {
        kernPairs = value;
    }

    public KernList getKernClasses() {
        return kernClasses;
    }

    public void setKernClasses(KernList value) {
        kernClasses = value;
    }


    @Override
    public void reset() {
        // Fresh lists mean the getters return an empty list rather than null when no matching
        // child completes.
        kernPairs = new KernList();
        kernClasses = new KernList();
        super.reset();
    }


    @Override
    protected void processByte(int data) {
        super.processByte(data);
    }


    @Override
    public void childCompleted(Object child) {
        KernPairs pairs;
        // Whichever child type finished replaces the matching list wholesale. Any other child is
        // only passed on to the base class.
        if ((pairs = com.aspose.page.internal.conversion.CastHelper.tryCast(child, KernPairs.class)) != null) {
            this.kernPairs = pairs.getPairs();
        } else {
            KernClassHandler classes;
            if ((classes = com.aspose.page.internal.conversion.CastHelper.tryCast(child, KernClassHandler.class)) != null) {
                this.kernClasses = classes.getKernClasses();
            }
        }
        super.childCompleted(child);
    }

}
