/*
 * Ordered list of path markers (moves, lines, curves, points) in the order PathBuilder adds them.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;

class SegmentList extends ObjectList<Marker> {
}
