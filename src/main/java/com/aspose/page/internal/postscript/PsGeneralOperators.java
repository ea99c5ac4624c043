/*
 * Groups four array operators and hands their single static array to every thread through
 * variants(); the group itself throws if executed.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Group of the array operators.
 */
@SuppressWarnings("serial")
public class PsGeneralOperators extends PsOperator implements Serializable
{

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

	@Override
	public PsOperator[] variants()
	{
		return operatorsHolder.get();
	}

	/**
	 * Declared after the holder but read only on a thread's first get(), by which time this field
	 * is set.
	 */
	private static PsOperator[] operators = new PsOperator[] { 
			new ArrayOp(),
			new ArrayStartOp(), 
			new ArrayEndOperator(),
			new AstoreOperator(),
	};

	@Override
	public boolean execute(ExecutionContext context)
	{
		throw new RuntimeException("Cannot execute class: " + getClass());
	}
}
