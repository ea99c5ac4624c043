/*
 * Implements colorimage. It pops the component count and the multiple-source flag, picks a decode
 * array for gray, RGB or CMYK, then pops either one data source or one per component. Next it pops
 * the matrix, bits per component, height and width. It replaces itself on the execution stack with
 * a configured image operator and returns false so that operator runs next. A wrong count raises
 * rangecheck and wrong operand types raise typecheck.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ColorImage extends ImageOperator implements Serializable {

	@Override
	public boolean execute(ExecutionContext context) {
		if (!context.matchesTop(PsBoolean.class, PsInteger.class)) {
			handleStopped(context, new PsTypeCheckError());
			return true;
		}
		int ncomp = context.popInt().getValue();
		boolean multipleSources = context.popBoolean().getValue();
		PsArray decode;
		// Only 1, 3 and 4 components are accepted; a count of 2 raises rangecheck after the count
		// and flag have been popped.
		switch (ncomp) {
		case 1: // gray
			decode = new PsArray(new float[] {0,1}, context.isGlobal());
			break;
		case 3: // rgb
			decode = new PsArray(new float[] {0,1,0,1,0,1}, context.isGlobal());
			break;
		case 4: // cmyk
			decode = new PsArray(new float[] {0,1,0,1,0,1,0,1}, context.isGlobal());
			break;
		default:
			handleStopped(context, new RangeCheckError());
			return true;
		}
		PsObject[] sources;
		if (multipleSources) {
			sources = new PsObject[ncomp];
			// Sources are filled from the end because the top of the stack is the last component;
			// with 3 components the pops fill indexes 2, 1 and then 0.
			for (int idx=ncomp-1;idx>=0;idx--)  
				sources[idx] = context.popObject();
		} else {
			sources = new PsObject[1];
			sources[0] = context.popObject();
		}

		// test operands
		if (!context.matchesTop(PsInteger.class, PsInteger.class, PsInteger.class, PsArray.class)) {
			handleStopped(context, new PsTypeCheckError());
			return true;
		}

		// retrieve the parameters from the stack
		PsArray imageMatrix = context.popArray();
		int bitsPerComponent = context.popInt().getValue();
		int height = context.popInt().getValue();
		int width = context.popInt().getValue();

		// Exceptions thrown while building the image operator from invalid parameters are reported
		// as typecheck.
		try {
			ImageOperator op = new ImageOperator(false,width,height,bitsPerComponent,imageMatrix,sources,decode,false,true);
			context.getExecutionStack().pop();
			context.getExecutionStack().push(op);
			return false;
		} catch (IllegalArgumentException e) {
			handleStopped(context, new PsTypeCheckError());
			return true;
		}
		catch (ClassCastException e) {
			handleStopped(context, new PsTypeCheckError());
			return true;
		}
	}

	@Override
	public String getName() {
		return "colorimage";
	}
}
