/*
 * Implements setcolorrendering. It pops a dictionary, converts its RenderingIntent entry to a
 * ColorTransform through RenderingIntentConverter and makes that the graphics state's colour
 * transform. Other entries are not read.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

import com.aspose.page.internal.icc.ColorTransform;
import com.aspose.page.internal.colorutils.RenderingIntentConverter;

class SetColorRenderingOperator extends HalftoneOperators implements Serializable
{

    SetColorRenderingOperator()
    {
        operandTypes = new Class[]
        { PsDictionary.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsDictionary intent = context.popDict();
        PsObject ri = intent.get("RenderingIntent");
        ColorTransform ct = RenderingIntentConverter.toColorTransform(ri);
        context.getGraphicsState().setColorTransform(ct);
        return true;
    }

    @Override
    public String getName()
    {
        return "setcolorrendering";
    }

}
