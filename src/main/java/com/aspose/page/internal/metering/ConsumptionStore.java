package com.aspose.page.internal.metering;

/**
 * Counts the consumption of the library under a metered licence: the quantity processed and the credit
 * (the operations) since the library was loaded, and what is not yet reported to the metering server.
 */
public final class ConsumptionStore
{
	private static final ConsumptionStore INSTANCE = new ConsumptionStore();

	private double quantity;
	private double credit;
	private double pendingQuantity;
	private double pendingCredit;

	public static ConsumptionStore getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Counts an operation under the metered licence in effect; without one nothing is counted.
	 *
	 * @param quantity the quantity processed
	 * @param credit the credit the operation takes
	 */
	public synchronized void add(double quantity, double credit)
	{
		if (MeteredLicense.getState() != 1)
			return;
		this.quantity += quantity;
		this.credit += credit;
		pendingQuantity += quantity;
		pendingCredit += credit;
	}

	public synchronized double getQuantity()
	{
		return quantity;
	}

	public synchronized double getCredit()
	{
		return credit;
	}

	/**
	 * Reports the consumption not yet reported to the metering server; what the server doesn't take stays
	 * pending.
	 */
	public synchronized void flush()
	{
		if ((pendingQuantity != 0 || pendingCredit != 0) && MeteredLicense.getInstance().report(pendingQuantity, pendingCredit))
		{
			pendingQuantity = 0;
			pendingCredit = 0;
		}
	}
}
