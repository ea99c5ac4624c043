package com.aspose.eps.device;

import com.aspose.page.PageCanvas;

import java.awt.Dimension;

/**
 * Base of the devices that write PostScript or EPS. The interpreter treats them apart: they keep
 * fonts and page parameters as the document gives them.
 */
public abstract class EpsDevice extends PageCanvas {

    protected EpsDevice(Dimension size) {
        super(size);
    }
}
