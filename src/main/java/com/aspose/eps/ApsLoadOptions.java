/*
 * Load options fixed to the APS format, with an integer flag mask defaulting to 0xFF.
 */
package com.aspose.eps;

public class ApsLoadOptions extends LoadOptions
{
	private int flags = 0xFF;

	public ApsLoadOptions()
	{
		super(PsFormat.APS);
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}
}
