/*
 * The two formats, PS and APS; ApsLoadOptions hands APS to LoadOptions.
 */
package com.aspose.eps;

enum PsFormat
{
	PS,
	APS;

	public static PsFormat[] getAll()
	{
		return values().clone();
	}

	public static PsFormat parse(String value)
	{
		return Enum.valueOf(PsFormat.class, value);
	}
}
