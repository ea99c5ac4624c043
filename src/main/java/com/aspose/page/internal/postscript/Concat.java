/*
 * Implements concat: it pops a six-element matrix array and concatenates it onto the current
 * transformation.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

class Concat extends OperatorTable implements Serializable {
	Concat() {
		operandTypes = new Class[] {PsArray.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		AffineTransform transform = new AffineTransform(context.popArray().toDoubles());
		context.getGraphicsState().concatenate(transform);
		// When defining with a file state whose start is set but whose end is not yet set, a clone
		// of the matrix is also recorded on the transform stack, so the record does not share the
		// applied object.
		if (context.isDefining() && context.getFileState().getStart() != -1 && context.getFileState().getEnd() == -1) // if character is in a font
			context.getTransformStack().add((AffineTransform) transform.clone());      	    	
		return true;
	}

	@Override
	public String getName() {
		return "concat";
	}
}
