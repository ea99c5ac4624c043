/*
 * Reads the same layout as its parent, but clears isInput and accepts only the 'mAB ' type.
 */
package com.aspose.page.internal.icc;

class LutBToATag extends LutAToBTag
{
	public LutBToATag()
	{
		this.isInput = false;
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x6D414220) { throw new ProfileException(); } // 'mAB '
	}
}
