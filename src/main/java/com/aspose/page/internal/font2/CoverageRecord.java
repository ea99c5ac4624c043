/*
 * Pairs an index with its AnchorTable; both are set once at construction and only read.
 */
package com.aspose.page.internal.font2;

class CoverageRecord
{

	private int index;
	private AnchorTable target;
	
	CoverageRecord(int index, AnchorTable target)
	{
		this.index = index;
		this.target = target;	
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public AnchorTable getTarget()
	{
		return target;
	}
}
