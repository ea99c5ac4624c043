/*
 * Implements pathbbox. With no current point it reports an error through handleStopped and pushes
 * nothing. Otherwise it pushes the current path's Java2D bounds as minX, minY, maxX, maxY. Both
 * branches return true.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

class PathBBoxOp extends PsOperator2 implements Serializable
{

    @Override
    public boolean execute(ExecutionContext context)
    {

        if (context.getGraphicsState().getCurrentPoint() == null)
        {
            handleStopped(context, new NoCurrentPointOperator());
        }
        else
        {
            Rectangle2D rect = context.getGraphicsState().getPath().getBounds2D();
            double x = rect.getMinX();
            double y = rect.getMinY();
            double maxX = rect.getMaxX();
            double maxY = rect.getMaxY();

            // maxY is pushed last and so ends on top; a consumer pops the four values in reverse
            // order.
            context.pushDouble(x);
            context.pushDouble(y);
            context.pushDouble(maxX);
            context.pushDouble(maxY);
        }

        return true;
    }

    @Override
    public String getName()
    {
        return "pathbbox";
    }

}
