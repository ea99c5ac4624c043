/*
 * Groups the arithmetic and math operators: variants() hands out one static array holding an
 * instance of each, and the group object itself cannot execute. The holder's initialValue returns
 * that same static array, so every thread gets the same operator objects, not its own copies.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * implements operators which manipulate arithmetic numbers
 */
@SuppressWarnings("serial")
public class ArithmeticOperators extends PsOperator implements Serializable
{

	protected ObjectStack stack = new ObjectStack();

	/**
	 * initialValue runs on a thread's first get(), not when this field is created, so the
	 * operators field declared below is read at that later point.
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
	private static PsOperator[] operators = new PsOperator[] { 
		new Add(), 
		new DivOperator(),
		new IntegerDivideOperator(),
		new ModOperator(), 
		new MulOperator(), 
		new SubtractOperator(),
		new Abs(), 
		new NegOperator(), 
		new Ceiling(), 
		new FloorOperator(),
		new RoundOperator(),
		new TruncateOperator(),
		new SquareRoot(),
		new ArcTangentOperator(),
		new CosOperator(),
		new Sine(), 
		new ExpOp(),
		new NaturalLogOperator(), 
		new LogOperator(),
		new SrandOperator(), };

	/** The random number generator that srand seeds. */
	protected static final java.util.Random randomGenerator = new java.util.Random();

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
