/*
 * Emits a PostScript fragment that tests the two numbers on top of the operand stack and then runs
 * one of two sub-functions. Take a and b on the stack, with b on top: the test leaves both in
 * place and is true when b >= 1 - a.
 */
package com.aspose.page.internal.function;

import com.aspose.page.internal.runtime.StringFormatter;

public class ConditionalFunction implements Function
{
    public ConditionalFunction(Function trueFunction, Function falseFunction)
    {
		this.trueFunction = trueFunction;
		this.falseFunction = falseFunction;
    }

    private Function trueFunction;
    private Function falseFunction;

    @Override
    public String toPostScript()
    {
        // A null branch pops both numbers and pushes 256 256 256 in their place.
        return StringFormatter.concat
            (
                new String[]
                {
                    " 2 copy exch neg 1 add ge { ",
                    this.trueFunction == null ? " pop pop 256 256 256 " : this.trueFunction.toPostScript(),
                    " } { ",
                    this.falseFunction == null ? " pop pop 256 256 256 " : this.falseFunction.toPostScript(),
                    " } ifelse "
                }
            );
    }
}
