/*
 * Holds the settings a purchase API client reads on each call: the target environment, the client
 * and secret key pair, and the body format. Nothing is validated, so any field may be null.
 */
package com.aspose.page.internal.purchase;

class ApiConfig
{
	private ApiEnvironment environment;
	private String clientKey;
	private String secretKey;
	private DataFormat format;

	public ApiConfig()
	{
		this.format = DataFormat.Xml;
	}

	public ApiConfig(ApiEnvironment environment, String clientKey, String secretKey)
	{
		// Chaining keeps the Xml default. A null format would make the format switch in
		// createRequest throw NullPointerException.
		this();

		this.environment = environment;
		this.clientKey = clientKey;
		this.secretKey = secretKey;
	}

	public ApiEnvironment getEnvironment()
	{
		return this.environment;
	}

	public void setEnvironment(ApiEnvironment environment)
	{
		this.environment = environment;
	}

	public String getClientKey()
	{
		return this.clientKey;
	}

	public void setClientKey(String clientKey)
	{
		this.clientKey = clientKey;
	}

	public String getSecretKey()
	{
		return this.secretKey;
	}

	public void setSecretKey(String secretKey)
	{
		this.secretKey = secretKey;
	}

	public DataFormat getFormat()
	{
		return format;
	}

	public void setFormat(DataFormat format)
	{
		this.format = format;
	}
}
