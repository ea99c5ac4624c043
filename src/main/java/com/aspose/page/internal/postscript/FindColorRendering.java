/*
 * Implements findcolorrendering without any real rendering lookup: accepts a name or string and
 * always reports success with a derived name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class FindColorRendering extends HalftoneOperators implements Serializable {
	
	 FindColorRendering() {
		operandTypes = new Class[] { PsObject.class };
	}
	
	@Override
	public boolean execute(ExecutionContext ctx) {
		String resultname = null;
		if (ctx.matchesTop(PsName.class)) {
			resultname = ctx.popName().getValue();
		} else if (ctx.matchesTop(PsString.class)) {
			resultname = ctx.popString().stringValue();
		} else {
			handleStopped((ctx), new PsTypeCheckError());
			return true;
		}
		// For /Perceptual this pushes /Perceptual.none.none and then true.
		ctx.pushObject(new PsName(resultname + ".none.none"));
		ctx.pushObject(new PsBoolean(true));
		return true;
	}

		
	@Override
	public  String getName() {
		return "findcolorrendering";
	}
}
