/*
 * Implements endusematrix: pops matrixCount six-number procedures, combines them into one
 * AffineTransform and stores its coefficients as a procedure on the selected CID subset.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

class EndUseMatrixOp extends ShortOperand implements Serializable {
  @Override
  public String getName() {
    return "endusematrix";
  }

  @Override
  public boolean execute(ExecutionContext context) {

    final AffineTransform[] matrixes = new AffineTransform[matrixCount];

    for (int i = 0; i < matrixCount; i++) {
      final PsProcedure matrixProc = context.popProcedure();

      if (matrixProc.length() < 6) {
        handleStopped(context, new RangeCheckError());
      } else {
        final double[] val = matrixProc.toDoubleArray();
        final AffineTransform matrix = new AffineTransform(val[0], val[1], val[2], val[3], val[4], val[5]);
        // Filled from the last index down, so index 0 holds the matrix deepest on the stack.
        matrixes[matrixCount - 1 - i] = matrix;
      }
    }

    final AffineTransform endUseMatrix = matrixes[0];
    if (matrixCount > 1) {
      for (int i = 1; i < matrixCount; i++) {
        // concatenate multiplies on the right in place, so three matrices give m0 × m1 × m2 and
        // matrixes[0] itself changes.
        endUseMatrix.concatenate(matrixes[i]);
      }
    }

    final double[] val = new double[6];
    // getMatrix yields m00 m10 m01 m11 m02 m12, the constructor's argument order.
    endUseMatrix.getMatrix(val);

    decoder.subsets[selectedFontNumber].procedure = new PsProcedure(val, context.isGlobal());

    return true;
  }
}
