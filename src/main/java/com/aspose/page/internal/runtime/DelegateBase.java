/*
 * Gives single delegates a base in which the invocation list, combining and removal all throw
 * NotImplementedException. It also adds null-safe equality helpers.
 */
package com.aspose.page.internal.runtime;

public abstract class DelegateBase extends DelegateType
{
	@Override
	public final DelegateType[] getInvocationList()
	{
		throw new NotImplementedException();
	}

	@Override
	protected DelegateType combineImpl(DelegateType other)
	{
		throw new NotImplementedException();
	}

	@Override
	protected final DelegateType removeImpl(DelegateType other)
	{
		throw new NotImplementedException();
	}

	public static boolean isEqual(DelegateBase first, DelegateBase second)
	{
		// Two nulls are equal; a null and a non-null are not; otherwise first.equals decides.
		return (null == first) ? (null == second) : (first.equals(second));
	}

	public static boolean isNotEqual(DelegateBase first, DelegateBase second)
	{
		return (null == first) ? (null != second) : !(first.equals(second));
	}
}
