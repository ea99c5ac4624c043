package com.aspose.page.internal.render;

import com.aspose.page.internal.recording.RenderRecorder;

/**
 * Collects the geometry of the visited paths into one path, as RenderRecorder does, for
 * measuring and masking.
 */
public class PathCollector extends RenderRecorder {
}
