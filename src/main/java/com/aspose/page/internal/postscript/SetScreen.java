package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetScreen extends HalftoneOperators implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        // The screen operands are checked and discarded.
        if (context.matchesTop(PsNumber.class, PsNumber.class, PsArray.class)) {
            context.pop();//procedure
            context.pop();//angle of screen with respect to device axes,
            context.pop();//frequency of screen in halftone cells per unit of device space
        } else if (context.matchesTop(PsNumber.class, PsNumber.class, PsDictionary.class)) {
            context.pop();//halftone dictionary
            context.pop();//angle
            context.pop();//frequency
        } else {
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName() {
        return "setscreen";
    }
}
