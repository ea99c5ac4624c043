/*
 * Groups the dictionary operators: variants() returns one static array with an instance of each.
 * All threads share it, because the thread-local's initial value is that same array. The group
 * object itself is not executable and throws if run.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Group of the dictionary operators.
 */

@SuppressWarnings("serial")
public class DictOperators extends PsOperator implements Serializable
{
	/**
	 * The static operators field is read only when a thread first calls get(), after its later
	 * declaration has been initialized.
	 */
	private static ThreadLocal<PsOperator[]> operatorsHolder = new ThreadLocal<PsOperator[]>()
	{
		protected PsOperator[] operatorsArray()
		{
			return operators;
		}

		@Override
		protected PsOperator[] initialValue()
		{
			return operatorsArray();
		}
	};

	private static PsOperator[] operators = new PsOperator[] { new DictOperator(),
			new DictBegin(), new DictEndOp(), new MaxLengthOperator(),
			new BeginOperator(), new EndOperator(), new DefOperator(),
			new LoadOperator(), new Store(), new UndefineOperator(),
			new KnownOperator(), new WhereOperator(),
			new CurrentDictOperator(), new CountDictStackOperator(),
			new DictStackOperator(), new ClearDictStackOperator(), };

	public DictOperators()
	{
	}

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
