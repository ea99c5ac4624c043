/*
 * Implements the PostScript image operator by calling the inherited createImage with its flag set
 * to false and returning its result.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ImageOp extends ImageOperator implements Serializable
{

    @Override
    public String getName()
    {
        return "image";
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        return createImage(context, false);

    }
}
