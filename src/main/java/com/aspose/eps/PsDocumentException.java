package com.aspose.eps;

/**
 * Thrown when a PostScript document cannot be created or saved, for example because it goes
 * beyond what an unlicensed product allows.
 */
public class PsDocumentException extends RuntimeException {

    public PsDocumentException(String message) {
        super(message);
    }
}
