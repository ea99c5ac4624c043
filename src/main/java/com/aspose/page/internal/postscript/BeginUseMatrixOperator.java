package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The beginusematrix operator.
 */
class BeginUseMatrixOperator extends ShortOperand implements Serializable
{
	private boolean initialized = false;

	/**
	 *  Initializes new instance of BeginUseMatrixOperator class
	 */
	public BeginUseMatrixOperator()
	{
		if (!initialized)
		{
			initOperandTypes();
			initialized = true;
		}
	}

	@Override
	public String getName()
	{
		return "beginusematrix";
	}

	private void initOperandTypes()
	{
		this.operandTypes = new Class[] { PsNumber.class};
	}

    /**
	 * Executes this operation on the given ExecutionContext.
	 * 
	 * @param context
	 *            The context for this operator
	 * @return Returns true
	 */
	@Override
	public boolean execute(ExecutionContext context)
	{
		matrixCount = context.popInt().getValue();
		
		return true;
	}
}
