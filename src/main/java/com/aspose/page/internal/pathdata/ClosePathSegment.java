/*
 * Marks the current subpath closed without drawing anything, so the context's current point stays
 * where the previous segment left it.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.Subpath;

public class ClosePathSegment implements PathSegment
{
	@Override
	public void emit(RenderContext context, Subpath subpath)
	{
		subpath.setClosed(true);
	}
}
