/*
 * Implements scalefont: pops a factor and the font dictionary beneath it, passes a uniform matrix
 * to transformFont and pushes the result; e.g. 12 gives [12 0 0 12 0 0].
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class  ScaleFontOperator extends PsFontLoader implements Serializable {

    ScaleFontOperator() {
        this.operandTypes = new Class[] {PsDictionary.class, PsNumber.class};
    }

    @Override
    public String getName() { return "scalefont"; }

    @Override
    public boolean execute(ExecutionContext context) {
        double scale = context.popNumber().doubleValue();
        double[] m = new double[] {scale, 0.0, 0.0, scale, 0.0, 0.0};
        PsDictionary scaledFont = transformFont(context.popDict(), m, context);

        context.push(scaledFont);
        return true;
    }
}
