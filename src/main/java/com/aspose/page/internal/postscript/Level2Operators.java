/*
 * Groups a fixed table of type, attribute-access and conversion operators exposed through
 * variants(), and provides toBase36 for radix output. The group cannot itself be run: execute
 * always throws.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
public class Level2Operators extends PsOperator implements Serializable
{
	/**
	 * Each thread's initial value is the same static array, so the per-thread lookup returns
	 * shared instances.
	 */
	private static ThreadLocal<PsOperator[]> threadOperators = new ThreadLocal<PsOperator[]>()
	{
		protected PsOperator[] variants() 
		{
			return Level2Operators.operators;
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

	private static PsOperator[] operators = 
			new PsOperator[]{ 
					new TypeOperator(), 
					new CvlitOperator(), 
					new CvxOperator(), 
					new XcheckOperator(), 
					new ExecuteOnlyOp(), 
					new NoAccessOperator(),
					new ReadOnlyOperator(),
					new RcheckOperator(),
					new WcheckOperator(),
					new CviOperator(),
					new CvnOperator(),
					new CvrOperator(),
					new CvrsOperator(),
					new CvsOperator()
			};

	@Override
	public boolean execute(ExecutionContext context)
	{
		throw new RuntimeException("Cannot execute class: " + getClass());
	}

	/**
	 * Digits are produced least significant first by repeated division by 36, each one inserted at
	 * the front: 100 gives remainder 28, which is S, then 2, so the result is 2S. The do-while
	 * makes 0 yield "0".
	 */
	protected static String toBase36(int i)
	{
		char[] buf = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
		StringBuilder builder = new StringBuilder(13);

		do
		{
			builder.insert(0, buf[(byte)(i % 36)]);
			i /= 36;
		} while (i != 0);

		return builder.toString();
	}
}
