/*
 * Maps each deployment tier to the base address of the purchase API. The four public static
 * instances are shared, and setEnvironment changes the tier in place. Calling it on one of those
 * instances therefore changes it for every holder.
 */
package com.aspose.page.internal.purchase;

class ApiEnvironment
{
	public static ApiEnvironment development = new ApiEnvironment(EnvironmentType.Development);
	public static ApiEnvironment qa = new ApiEnvironment(EnvironmentType.QA);
	public static ApiEnvironment stage = new ApiEnvironment(EnvironmentType.Stage);
	public static ApiEnvironment production = new ApiEnvironment(EnvironmentType.Production);

	private EnvironmentType environment;

	private ApiEnvironment(EnvironmentType environment)
	{
		this.environment = environment;
	}

	public EnvironmentType getEnvironment()
	{
		return environment;
	}

	public void setEnvironment(EnvironmentType environment)
	{
		this.environment = environment;
	}

	public String getBaseUrl()
	{
		// A null tier makes this switch throw NullPointerException. The exception below is reached
		// only by a tier that has no case here.
		switch (this.environment)
		{
			case Development:
				return getLocalBaseUrl();
			case QA:
				return "https://purchase-api-qa.billing.example/v1.2";
			case Stage:
				return "https://purchase-api-qa.billing.example/v1.2";
			case Production:
				return "https://purchase-api.billing.example/v1.2";
		}

		throw new UnsupportedOperationException("Unsupported environment.");
	}

	private static String getLocalBaseUrl()
	{
		String baseUrl = "http://purchase-api-local.billing.example/v1.2";

		return baseUrl;
	}
}
