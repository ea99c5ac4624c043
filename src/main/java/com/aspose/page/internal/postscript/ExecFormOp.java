/*
 * Implements execform in two phases: the first run pops a form dictionary, saves the graphics
 * state, applies Matrix, clips to BBox, then schedules PaintProc above a continuation instance
 * that restores the state.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

class ExecFormOp extends PsOperatorGroup implements Serializable {
  /**
   * False for the normal operator, true for the continuation placed below PaintProc.
   */
  private boolean inForm;

  private ExecFormOp(boolean inForm) {
    this.inForm = inForm;
  }

  public ExecFormOp() {
    inForm = false;
  }

  @Override
  public boolean execute(ExecutionContext context) {
    boolean result = false;

    if (!inForm) {
      if (!context.matchesTop(PsDictionary.class)) {
        handleStopped(context, new PsTypeCheckError());
        return true;
      }
      final PsDictionary form = context.popDict();

      try {
        if (form.getInt("FormType") != 1) {
          handleStopped(context, new RangeCheckError());
          return true;
        }

        final AffineTransform matrix = new AffineTransform(form.getArray("Matrix").toDoubleArray());
        final double[] bbox = form.getArray("BBox").toDoubleArray();
        final PsArray procedure = (PsArray) form.get("PaintProc").clone();
        procedure.makeExecutable();
        context.save();
        context.getGraphicsState().concatenate(matrix);

        // BBox holds llx lly urx ury, so [0 0 100 50] becomes a 100 by 50 clip at the origin.
        context.getGraphicsState().clip(new Rectangle2D.Double(bbox[0], bbox[1], bbox[2] - bbox[0],
                bbox[3] - bbox[1]));

        // on the second run this operator restores the graphics state saved above
        context.getExecutionStack().pop();
        context.getExecutionStack().push(new ExecFormOp(true));
        // Pushed last so PaintProc runs before the continuation, with the form pushed as its
        // operand.
        context.getExecutionStack().push(procedure);
        context.push(form);
        result = false;

      } catch (final ClassCastException e) {
        // An entry of the wrong kind fails its cast and becomes typecheck.
        handleStopped(context, new PsTypeCheckError());
        result = true;
      }
    } else {
      context.restore();
      result = true;
    }
    return result;
  }

  @Override
  public String getName() {
    return "execform";
  }
}
