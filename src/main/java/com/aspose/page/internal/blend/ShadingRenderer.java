/*
 * Composites rows of a shading bitmap into the output. For each row from top to bottom, inclusive,
 * a pixel in the left-to-right span with a non-zero alpha byte goes to the layer buffer that
 * selectLayer picks, is composited there and is written out. writeIfNeeded then learns whether any
 * pixel in the row changed.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.imaging.BitmapData;

class ShadingRenderer extends PixelCompositor {
	

	
	public ShadingRenderer(GroupRenderer.Position pos, GroupRenderer.PixelBuffer output, GroupRenderer.PixelBuffer[] outputs, boolean layered, int channels, BitmapData group) {
		super(pos.copy(), output, outputs, layered, channels, group);
	}
	
	@Override
	public void compose(int top, int bottom, int left, int right) {
		for (int i = top; i <= bottom; i++) {
			byte[] src = GroupRenderer.loadRow(format, rowBuffer, i);
			boolean wasChanged = false;

			for (int j = left; j <= right; j++) {
				// Four bytes per pixel with alpha last, so pixel 10 starts at byte 40 and its
				// alpha is byte 43.
				int offset = j * 4;
				if (CastHelper.castToInt32(src[offset + 3], 6) != 0) {
								wasChanged = true;
								GroupRenderer.PixelBuffer pixelBuffer = null;
								// The one-element arrays serve as out-parameters that selectLayer
								// fills.
								GroupRenderer.PixelBuffer[] pixelBufferHolder = new GroupRenderer.PixelBuffer[]{pixelBuffer};
								boolean isNew = false;
								boolean[] isNewHolder = new boolean[]{isNew};
								selectLayer(j, i, pixelBufferHolder, isNewHolder);
								pixelBuffer = pixelBufferHolder[0];
								isNew = isNewHolder[0];
								pixelBuffer.setLevel(i);
								compositeFrom(offset, pixelBuffer, isNew, offset, src);
								writePixel(offset, i);
				}
			}
			writeIfNeeded(wasChanged, i);
		}
	}
	
}
