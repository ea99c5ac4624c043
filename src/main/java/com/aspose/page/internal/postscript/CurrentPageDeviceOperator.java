/*
 * Implements currentpagedevice: builds a new dictionary in the current allocation mode and fills
 * it with clones of each page device value, so adding or removing keys in the result does not
 * alter the stored page device.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentPageDeviceOperator extends SetPageDeviceOperator implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		PsDictionary oldPageDevice = context.getDictStack().getPageDevice();

		PsDictionary pageDevice = new PsDictionary(context.isGlobal());

		for (PsObject key : oldPageDevice.keys())
		{
			pageDevice.put(key, (PsObject) oldPageDevice.get(key).clone());
		}

		context.push(pageDevice);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentpagedevice";
	}
}
