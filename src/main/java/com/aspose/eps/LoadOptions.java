package com.aspose.eps;

/**
 * Base of the options for loading a document into a PostScript document: tells the format of the
 * source.
 */
public abstract class LoadOptions {

    private final PsFormat format;

    protected LoadOptions(PsFormat sourceFormat) {
        this.format = sourceFormat;
    }

    /** The format of the document to load. */
    public PsFormat getFormat() {
        return format;
    }
}
