/*
 * Implements findfont: takes a font key, loads the font dictionary, applies descriptor data to the
 * top dictionary, and pushes the font.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * findfont.
 * 
 */
class FindFont extends  PsFontLoader implements Serializable {
	/**
	 * Set by the one-argument constructor so the key is not popped; cleared after each run, so
	 * later calls pop their own key.
	 */
	private PsName fontKey;

	public  FindFont() {
		operandTypes = new Class[] { PsName.class };
	}

	public  FindFont(PsName fontKey) {
		operandTypes = new Class[] { PsName.class };
		this.fontKey = fontKey;
	}
	
	@Override
		public boolean execute(ExecutionContext ctx) {
		if (fontKey == null) {
			this.fontKey = ctx.popName();
		}
		PsDictionary font = loadFont(ctx, fontKey);
		if (font == null) {
			// On failure no font is pushed, and fontKey is still reset below.
			handleStopped(ctx, new InvalidFontError());
		} else {
			applyFontDescriptor(ctx.getDictStack().top(), this.fontKey, font);
			ctx.pushObject(font);
		}
		this.fontKey = null;
		return true;
	}
	@Override
	public  String getName() {
		return "findfont";
	}
}
