package com.aspose.page;

import java.io.OutputStream;

/**
 * The interface describes behavior of the class, containing the OutputStream object.
 *
 */
public interface OutputStreamHolder {

    /**
     * OutputStream property.
     */
    OutputStream getOutputStream();
    /**
     * Lets the target stream be replaced after the holder is created.
     */
    void setOutputStream(OutputStream outputStream);
}
