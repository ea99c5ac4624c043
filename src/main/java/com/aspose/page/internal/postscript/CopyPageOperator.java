package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CopyPageOperator extends SetPageDeviceOperator implements Serializable
{
	/** 
	 Executes the PostScript code in the context specified.
	 
	 @param context The execution context
	*/
	@Override
	public boolean execute(ExecutionContext context)
	{
		// Leaves the stacks and the page unchanged.
		return true;
	}

	@Override
	public String getName()
	{
		return "copypage";
	}
}
