package com.aspose.eps.device;

/**
 * The format a PostScript document is saved in.
 */
public enum PsSaveFormat {
    /** PostScript: a document of any number of pages. */
    PS,
    /** Encapsulated PostScript: a one-page document to be placed in others. */
    EPS
}
