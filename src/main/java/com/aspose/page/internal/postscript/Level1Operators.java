/*
 * Groups a fixed table of control-flow operators, including if, the loops, stop, stopped and exec,
 * and exposes it through variants(). The group cannot itself be run: execute always throws.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
public class Level1Operators extends PsOperator implements Serializable
{
	/**
	 * Each thread's initial value is this same static array, so every thread sees the same
	 * operator instances rather than its own copies.
	 */
	private static ThreadLocal<PsOperator[]> threadOperators = new ThreadLocal<PsOperator[]>()
	{
		protected PsOperator[] variants() 
		{
			return Level1Operators.operators;
		}

		@Override 
		protected PsOperator[] initialValue() 
		{
			return variants();
		}
	};

	@Override
	public PsOperator[] variants() 
	{
		return threadOperators.get();
	}

	/**
	 * The order here is the order in which variants() returns the operators.
	 */
	public static PsOperator[] operators = new PsOperator[]{ 
		new ExecOp(), 
		new IfOperator(), 
		new IfElseOperator(), 
		new ForLoopOperator(),
		new RepeatOperator(), 
		new LoopOperator(), 
		new ExitOp(),
		new Stop(),
		new Stopped(),
		new CountExecStackOperator(),
		new ExecStackOp(),
		new QuitOperator(),
		new Start(),
		new EexecOperator()
	};

	@Override
	public boolean execute(ExecutionContext context)
	{
		throw new RuntimeException("Cannot execute class: " + getClass());
	}

}
