package com.aspose.page.internal.structs;

/**
 * The base of the port's value types (structs): a value is copied with Clone, or into another
 * instance with CloneTo, so that assignments do not share state.
 */
public abstract class Struct
{
	/**
	 * A new instance holding the same value.
	 */
	public abstract Object Clone();

	/**
	 * Copies this value into the target instance of the same type.
	 */
	public abstract void CloneTo(Object target);
}
