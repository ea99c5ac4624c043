/*
 * Implements setpagedevice. When a dictionary is on top, it is popped and applied through
 * applyPageDevice. Only if that call returns true and the current page is the main document is the
 * page prepared by DeviceSetup and a new page opened. Any other top operand raises typecheck
 * instead.
 */
package com.aspose.page.internal.postscript;

import com.aspose.eps.device.DeviceSetup;
import com.aspose.page.PageCanvas;
import com.aspose.page.IMultiPageDevice;

import java.io.Serializable;

class SetPageDevice extends SetPageDeviceOperator implements Serializable {

    SetPageDevice() {
        operandTypes = new Class[]{PsDictionary.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (context.matchesTop(PsDictionary.class)) {
            if (applyPageDevice(context, context.popDict()) && context.getGraphicsState().getPage().isMainDocument()) {
                PageCanvas pg = context.getGraphicsState().getPage();
                DeviceSetup.prepare(pg, false);
                ((IMultiPageDevice) pg).openPage(null);
            }
        } else {
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName() {
        return "setpagedevice";
    }
}
