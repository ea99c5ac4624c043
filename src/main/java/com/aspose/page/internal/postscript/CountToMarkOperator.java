/*
 * Implements counttomark: pushes how many objects lie above the topmost mark, or raises an
 * unmatched-mark error when countToMark reports a negative count.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CountToMarkOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		int n = context.countToMark();

		if (n < 0)
		{
			handleStopped(context, new UnmatchedMarkError());
		}
		else
		{
			context.push(n);
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "counttomark";
	}
}
