/*
 * Implements undefinefont: it removes a font from the dictionary stack's font directory. The name
 * comes from the constructor when undefineresource queues this operator, and otherwise from the
 * operand stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Implementation of the PostScript <code>undefinefont</code> operator. */
class UndefineFontOperator extends PsFontLoader implements Serializable {

	/**
	 * A preset name to remove; when null, execute pops the name instead.
	 */
	private PsName fontName;

	public UndefineFontOperator() {
		operandTypes = new Class[] { PsName.class };
	}

	public UndefineFontOperator(PsName fontName) {
		operandTypes = new Class[] { PsName.class };
		this.fontName = fontName;
	}

	@Override
	public boolean execute(ExecutionContext context) {
		if (fontName == null)
			fontName = context.popName();

		context.getDictStack().getFontDirectory().remove(fontName);
		// Clearing the name after use means a reused instance pops its next name.
		fontName = null;
		
		return true;
	}

	@Override
	public String getName() {
		return "undefinefont";
	}

}
