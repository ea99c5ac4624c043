/*
 * Start and end indices of an item; pipes check the start against the batch window and store the
 * item under the end.
 */
package com.aspose.page.internal.pipeline;

public class IndexRange {
	private int start, end;

	public IndexRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public IndexRange(int index) {
		this(index, index);
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

}
