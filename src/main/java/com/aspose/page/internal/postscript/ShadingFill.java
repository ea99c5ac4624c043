/*
 * Implements shfill by building a shading from the popped shading dictionary and passing it to the
 * graphics state for painting. The built shading is kept in the dictionary under the key
 * Implementation, so repeated fills with the same dictionary skip ShadingFactory.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ShadingFill
    extends PsOperatorGroup
    implements Serializable
{
    ShadingFill()
    {
        operandTypes = new Class[] { PsDictionary.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsDictionary dict = context.popDict();
        PsObject value = dict.get("Implementation");
        com.aspose.page.internal.shading.Shading shading = null;

        // reuse the shading cached in the dictionary, or build and cache it
        if (value != null && value instanceof WrapperObject)
        {
            shading = (com.aspose.page.internal.shading.Shading) ((WrapperObject) value).getValue();
        }
        else
        {
            shading = com.aspose.page.internal.shading.ShadingFactory.create(dict);
            // Storing the wrapper changes the caller's dictionary, and later shfill calls then
            // take the reuse branch above.
            dict.put("Implementation", new WrapperObject(shading));
        }

        context.getGraphicsState().shadingFill(shading, context);

        return true;
    }

    @Override
    public String getName()
    {
        return "shfill";
    }
}
