/*
 * Holds a SegmentList, which starts out empty; setSegments can replace it with another list.
 */
package com.aspose.page.internal.font2;

class SegmentListHolder {
	private SegmentList segments;

	public SegmentListHolder() {
		this.setSegments(new SegmentList());
	}

	public SegmentList getSegments() {
		return segments;
	}

	public void setSegments(SegmentList segments) {
		this.segments = segments;
	}
}
