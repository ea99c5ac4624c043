package com.aspose.page.internal.font2;

/// <summary>
/// A class representing simple lookup structure 
/// </summary>
class SequenceRecord
{
	/// <summary>
	/// A sequence index 
	/// </summary>
	private int sequenceIndex;
	/// <summary>
	/// A lookup index
	/// </summary>
	private int lookupListIndex;
	
	/// <summary>
	/// Initializes a new instance of the <see cref="SequenceRecord"/> class with the specified sequence and lookup list indices.
	/// </summary>
	/// <param name="seqIndex">Sequence index.</param>
	/// <param name="lookupIndex">Lookup list index.</param>
	SequenceRecord(int seqIndex, int lookupIndex)
	{
		this.sequenceIndex = seqIndex;
		this.lookupListIndex = lookupIndex;
	}
	
	/// <summary>
	/// Gets the sequence index, a position in the input glyph sequence.
	/// </summary>	
	public int getSequenceIndex()
	{
		return this.sequenceIndex;
	}

	/// <summary>
	/// Gets the index to a LookupList.
	/// </summary>		
	public int getLookupListIndex()
	{
		return this.lookupListIndex;
	}
}
