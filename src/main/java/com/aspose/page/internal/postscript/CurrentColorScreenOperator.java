/*
 * Reports fixed screens instead of reading the graphics state: each of the four triples is 60, 0
 * and the inherited halftoneDict, so twelve values are pushed every time.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentColorScreenOperator extends HalftoneOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		// four screens, each as frequency, angle and halftone
		context.push(60);
		context.push(0);
		context.push(halftoneDict);
		context.push(60);
		context.push(0);
		context.push(halftoneDict);
		context.push(60);
		context.push(0);
		context.push(halftoneDict);
		context.push(60);
		context.push(0);
		context.push(halftoneDict);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentcolorscreen";
	}
}
