package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
* Pushes the frequency and angle of the current halftone, followed by the
* halftone dictionary itself.
*/
class CurrentScreenOperator extends HalftoneOperators implements Serializable {
    @Override
    public boolean execute(ExecutionContext ctx) {
        ctx.push(halftoneDict.get("Frequency"));
        ctx.push(halftoneDict.get("Angle"));
        ctx.push(halftoneDict);
        return true;
    }

    @Override
    public String getName() { return "currentscreen"; }
}
