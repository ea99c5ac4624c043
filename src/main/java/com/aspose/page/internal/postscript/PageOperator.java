package com.aspose.page.internal.postscript;

import com.aspose.page.IMultiPageDevice;
import com.aspose.page.PageCanvas;

import java.awt.Dimension;
import java.io.Serializable;

/**
 * showpage: hands the current page to the device, which starts a new one, then erases the page
 * and resets the graphics state (initgraphics).
 */
class PageOperator extends SetPageDeviceOperator implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        PageCanvas canvas = context.getDevice();
        if (canvas instanceof IMultiPageDevice) {
            IMultiPageDevice pages = (IMultiPageDevice) canvas;
            pages.closePage();
            Dimension size = canvas.getSize();
            pages.openPage(size.width, size.height);
        }
        context.getGraphicsState().initGraphics();
        return true;
    }

    @Override
    public String getName() {
        return "showpage";
    }
}
