package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.Subpath;

/**
 * A path segment that emits itself into the current subpath.
 */
public interface PathSegment
{
	/**
	 * PathBuilder always passes a non-null subpath, shared with neighbouring segments until it is
	 * flushed.
	 */
	void emit(RenderContext context, Subpath subpath);
}
