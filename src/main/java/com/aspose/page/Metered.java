package com.aspose.page;

import com.aspose.page.internal.metering.ConsumptionStore;
import com.aspose.page.internal.metering.MeteredLicense;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * Introduces the metering API.
 **/
public final class Metered
{
	/**
	 * Sets the public and private keys for metered license.
	 * @param publicKey The public key which is connected to the account initially.
	 * @param privateKey The private key which is generated for the public key.
	 *
	 **/
	public void setMeteredKey(String publicKey, String privateKey)
	{
		// Null and empty keys are treated alike. publicKey is checked first, so when both are
		// missing the error names publicKey.
		if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
		{
			if (publicKey == null || publicKey.length() == 0)
			{
				throw new ArgumentNullException("publicKey");
			}
			if (privateKey == null || privateKey.length() == 0)
			{
				throw new ArgumentNullException("privateKey");
			}
		}
		// Failed authentication throws ExceptionBase rather than returning a result.
		if (!new MeteredLicense().authenticate(publicKey, privateKey))
			throw new ExceptionBase("Authentication failed.");
	}
	
	/**
	 * Removes loaded metered license.
	 *
	 **/
	public static void clearMeteredLicense()
	{
		MeteredLicense.clear();
	}

	/**
	 * Flush metered consumption data from memory to permanent storage immediately
	 *
	 **/
	public static void flush()
	{
		ConsumptionStore.getInstance().flush();
	}
	
	/**
	 * The total quantity consumption (in number of units) of the current licensed package since this package was loaded.
	 *
	 *@return Return the total quantity consumption (in number of units) of the current licensed package since this package was loaded
	 *@throws Exception
	 **/
	public static double getConsumptionQuantity() throws Exception
	{
		return readConsumptionQuantity();
	}
	
	/**
	 * Return the total quantity consumption.
	 * @return Return the total quantity consumption.
	 * @throws Exception
	 */
	static double readConsumptionQuantity() throws Exception
	{
		// Read from the MeteredLicense instance; it may throw, which is why the public getters
		// declare Exception.
		return MeteredLicense.getInstance().getQuantity();
	}
	
	/**
	 * The total quantity consumption (in option credit) of the current licensed package since this package was loaded.
	 *
	 *@return Return the total quantity consumption (in option credit) of the current licensed package since this package was loaded
	 *@throws Exception
	 */
	public static double getConsumptionCredit() throws Exception
	{
		return readConsumptionCredit();
	}
	
	/**
	 * Return the total amount of credit consumption.
	 * @return Return the total amount of credit consumption.
	 * @throws Exception
	 */
	static double readConsumptionCredit() throws Exception
	{
		return MeteredLicense.getInstance().getCredit();
	}
	
}
