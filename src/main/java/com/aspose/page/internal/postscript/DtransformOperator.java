package com.aspose.page.internal.postscript;

import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * Transforms the distance vector <code>dx</code> <code>dy</code> by the
 * specified matrix, if given, or by the current transformation matrix (CTM),
 * if the <code>matrix</code> operand is not present, returning
 * <code>dx'</code> and <code>dy'</code>.
 */
class DtransformOperator extends OperatorTable implements Serializable {
    DtransformOperator() {
        operandTypes = new Class[] {PsObject.class};
    }

    @Override
    public boolean execute(ExecutionContext ctx) {
        PsNumber dy, dx;
        AffineTransform tr;
        if (ctx.matchesTop(PsNumber.class, PsNumber.class)) {
            // dx dy dtransform dx dy
            dy = ctx.popNumber();
            dx = ctx.popNumber();

            tr = ctx.getGraphicsState().getTransform();

        } else
        if (ctx.matchesTop(PsNumber.class, PsNumber.class,  PsArray.class)) {
            // dx dy matrix dtransform dx' dy'

            PsArray matrix = ctx.popArray();

            float[] m = matrix.getFloats();
            dy = ctx.popNumber();
            dx = ctx.popNumber();

            tr = new AffineTransform(m);

            // a font matrix is rescaled by the size of the current internal font
            if (matrix.name.equals("FontMatrix")) {

                PsObject fontObj = ctx.getGraphicsState().getFontDictionary().get("internalFont");
                if (fontObj != null) {
                    Font font = ((InternalFont)fontObj).getFont();
                    tr = new AffineTransform(
                            1.0 / font.getTransform().getScaleX(),
                            m[1],
                            m[2],
                            -1.0 / font.getTransform().getScaleY(),
                            m[4],
                            m[5]);
                }

            }

        } else {
            handleStopped(ctx, new PsTypeCheckError());
            return true;
        }

        Point2D src = new Point2D.Double(dx.doubleValue(), dy.doubleValue());

        src = tr.deltaTransform(src, null);

        ctx.push(src.getX());
        ctx.push(src.getY());

        return true;
    }

    @Override
    public String getName() { return "dtransform"; }
}
