package com.aspose.page.internal.font2;

/**
 * Bit range with a moving current position; (-1, -1) marks a run with nothing in it.
 */
class BitRun 
{
	/// <summary>
	/// Do nothing object.
	/// </summary>
	public static BitRun EMPTY = new BitRun(-1, -1);

	/// <summary>
	/// The start
	/// </summary>
	public int start;

	/// <summary>
	/// The end
	/// </summary>
	public int current, end;

	/// <summary>
	/// Initializes a new instance of the <see cref="BitRun"/> class.
	/// </summary>
	/// <param name="start">The start.</param>
	/// <param name="end">The end.</param>
	public BitRun(int start, int end) 
	{
		this.start = start;
		// The current position starts at start.
		this.current = this.start;
		this.end = end;
	}  

	/// <summary>
	/// Gets a value indicating whether this instance is empty.
	/// </summary>
	/// <value><c>true</c> if this instance is empty; otherwise, <c>false</c>.</value>
	public boolean isEmpty() 
	{	   
		// Compares values, not identity, so any run built as (-1, -1) also counts as empty.
		return start == BitRun.EMPTY.start && end == BitRun.EMPTY.end;
	}
}
