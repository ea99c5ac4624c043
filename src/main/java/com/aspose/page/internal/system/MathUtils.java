package com.aspose.page.internal.system;

import com.aspose.page.internal.runtime.MathUtil;

/**
 * The functions of System.Math; the same as MathUtil, with Math.DivRem.
 */
public final class MathUtils extends MathUtil
{
	private MathUtils()
	{
	}

	/**
	 * The quotient of a / b; the remainder goes to remainder[0].
	 */
	public static int divRem(int a, int b, int[] remainder)
	{
		remainder[0] = a % b;
		return a / b;
	}
}
