/*
 * Implements concatmatrix: it multiplies the two matrix operands, stores the six result values in
 * the procedure operand and pushes that operand back.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

class ConcatMatrix extends OperatorTable implements Serializable {
	ConcatMatrix() {
		operandTypes = new Class[] {PsArray.class, PsArray.class, PsProcedure.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		PsProcedure proc = context.popProcedure();
		PsArray m3 = context.popArray();
		PsArray m2 = context.popArray();
		AffineTransform t1 = new AffineTransform(m3.toDoubles());
		AffineTransform t2 = new AffineTransform(m2.toDoubles());
		// AffineTransform.concatenate applies t2 first, so the result maps points through m2 and
		// then m3.
		t1.concatenate(t2);
		// getMatrix fills a, b, c, d, tx, ty in the same order as a six-element PostScript matrix.
		double[] m1d = new double[6];
		t1.getMatrix(m1d);
		proc.setMatrix(m1d);
		context.push(proc);
		return true;
	}

	@Override
	public String getName() {
		return "concatmatrix";
	}
}
