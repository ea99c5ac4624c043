/*
 * Forwards every argument unchanged to SystemArray.copy, which does all checking and copying.
 */
package com.aspose.page.internal.runtime;

/**
 * Array.Copy over wrapped arrays; see SystemArray.copy.
 */
public final class ArrayCopy
{
	private ArrayCopy()
	{
	}

	public static void copy(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length)
	{
		SystemArray.copy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
	}
}
