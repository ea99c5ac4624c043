package com.aspose.page;

import java.io.OutputStream;

/**
 * A device that writes its document to an OutputStream supplied by the caller.
 */
public interface IStreamable {
    /** Gets the output stream of the device. */
    OutputStream getOutputStream();

    /**
     * Sets OutputStream for writing document.
     * @param os OutputStream
     */
    void setOutputStream(OutputStream os);
}
