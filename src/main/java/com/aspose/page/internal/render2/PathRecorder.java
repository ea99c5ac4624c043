package com.aspose.page.internal.render2;

import com.aspose.page.internal.recording.RenderRecorder;

/**
 * Records the geometry of the visited paths into one path, each sub-path as a figure, for the
 * renderer to transform and draw.
 */
public class PathRecorder extends RenderRecorder {
}
