/*
 * Groups the VM status and the user and system parameter operators. The group itself cannot be
 * executed: execute always throws, and variants returns the member operators through a
 * thread-local.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * <p>Represents a set of operators.</p>
 */
public class OperatorSet extends PsOperator implements Serializable
{
	/**
	 * initialValue runs on each thread's first get, after class initialization has filled
	 * operators, so every thread receives that same static array.
	 */
	private static ThreadLocal<PsOperator[]> operatorsHolder = new ThreadLocal<PsOperator[]>()
	{
		protected PsOperator[] getDefaultOperators()
		{
			return operators;
		}

		@Override
		protected PsOperator[] initialValue()
		{
			return getDefaultOperators();
		}
	};

	private static PsOperator[] operators = new PsOperator[]
	{ 
		new VmstatusOperator(),
		new SetUserParams(),
		new CurrentUserParamsOperator(),
		new SetSystemParams(),
		new CurrentSystemParamsOperator()
	};

	/**
	 * Returns all possible variants of OperatorSet
	 **/
	@Override
	public PsOperator[] variants()
	{
		return operatorsHolder.get();
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		throw new RuntimeException("Cannot execute class: " + getClass());
	}
}
