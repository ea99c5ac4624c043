/*
 * Mutable holder that pairs a PathElement2 key with a PointF position; both can be replaced after
 * construction through the setters.
 */
package com.aspose.xps;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.geometry2.PointF;

class ResourcePoint
{
	private PathElement2 key;
	private PointF point;

	ResourcePoint(PathElement2 key, PointF point)
	{
		this.key = key;
		this.point = point;
	}

	PathElement2 getKey()
	{
		return this.key;
	}

	void setKey(PathElement2 value)
	{
		this.key = value;
	}

	PointF getPoint()
	{
		return this.point;
	}

	void setPoint(PointF value)
	{
		this.point = value;
	}
}
