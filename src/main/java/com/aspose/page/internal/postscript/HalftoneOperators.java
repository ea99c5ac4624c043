/*
 * Groups the halftone and colour rendering operators and hands one static array of them to all
 * threads through variants(); the group itself cannot be executed. Each instance also holds its
 * own halftone dictionary, filled with defaults in the constructor.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Group of the halftone and color rendering operators. */

@SuppressWarnings("serial")
public class HalftoneOperators extends PsOperator implements Serializable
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

	/**
	 * Per-instance default halftone: type 1, frequency 60, angle 0 and an empty spot-function
	 * array. initialized is set only after these four entries are in.
	 */
	PsDictionary halftoneDict = new PsDictionary(false);
	boolean initialized;

	private static PsOperator[] operators = new PsOperator[] { 
			new SetHalftoneOperator(),
			new CurrentHalftoneOperator(), 
			new SetScreen(),
			new CurrentScreenOperator(), 
			new SetColorScreenOperator(),
			new CurrentColorScreenOperator(), 
			new SetTransfer(),
			new CurrentTransferOperator(), 
			new SetColorTransferOperator(),
			new CurrentColorTransferOperator(), 
			new SetBlackGenerationOperator(),
			new CurrentBlackGenerationOperator(), 
			new SetUndercolorRemoval(),
			new CurrentUndercolorRemovalOperator(), 
			new SetColorRenderingOperator(),
			new CurrentColorRenderingOperator(), 
			new FindColorRendering(), 
			new SetFlatOperator(),
			new CurrentFlatOperator(),
			new SetOverprint(), 
			new CurrentOverprintOperator(), 
			new SetSmoothness(), 
			new CurrentSmoothnessOperator(),
    };

	public HalftoneOperators()
	{
		halftoneDict.put("HalftoneType", 1);
		halftoneDict.put("Frequency", 60);
		halftoneDict.put("Angle", 0);
		halftoneDict.put("SpotFunction",
				new PsArray(new PsObject[0], false));
		initialized = true;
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
