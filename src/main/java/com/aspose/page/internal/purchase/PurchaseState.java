package com.aspose.page.internal.purchase;

/**
 * The licences bought through the purchase service. The purchase client stays out of this build, so
 * nothing is ever bought: the count stays 0, which reads as unpaid.
 */
public final class PurchaseState
{
	private static int licenseCount;

	private PurchaseState()
	{
	}

	/** @return the number of licences bought: 1 for a paid product */
	public static int getLicenseCount()
	{
		return licenseCount;
	}
}
