/*
 * Holds a target fixed at construction, and the base class reports every target as available.
 */
package com.aspose.xps;

abstract class XpsObjectRef
{
	private XpsObject target;

	XpsObjectRef(XpsObject target)
	{
		this.target = target;
	}

	XpsObject getTarget()
	{
		return target;
	}

	boolean isAvailable()
	{
		return true;
	}
}
