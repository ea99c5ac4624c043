/*
 * Composites rows of a group bitmap into the output as the shading pass does, but first reworks
 * each pixel's alpha with a soft mask bitmap that is read row by row alongside it. blendAlpha
 * either marks a pixel as skipped, when the source or mask alpha is zero, or writes a new alpha
 * into the source row. The kept pixels then go through selectLayer, compositeFrom and writePixel,
 * and writeIfNeeded closes each row.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.imaging.BitmapData;

class SoftMaskRenderer extends PixelCompositor {
	
	
    protected BitmapData softMask;

    protected boolean hasSoftMask;

    protected boolean opaqueMask;

    protected GroupRenderer.LayerNode shading;

    protected byte[] maskBuffer;
	
	
	public SoftMaskRenderer(GroupRenderer.Position pos, GroupRenderer.PixelBuffer output, GroupRenderer.PixelBuffer[] outputs, boolean layered, int channels, BitmapData group, BitmapData softMask, GroupRenderer.LayerNode shading) {
		super(pos.copy(), output, outputs, layered, channels, group);
		this.softMask = softMask;
        this.shading = shading;
        // The soft mask is treated as having settings when the shading layer has them; shading and
        // its layer must be non-null here.
        this.hasSoftMask = shading.layer.getSettings() != null;
        // Isolated settings make every kept pixel fully opaque in blendAlpha.
        this.opaqueMask = hasSoftMask && shading.layer.getSettings().isIsolated();
        // One row buffer sized by the group's stride, reused for each mask row.
        maskBuffer = new byte[group.getStride()];
	}
	
	@Override
	public void compose(int top, int bottom, int left, int right) {
		for (int i = top; i <= bottom; i++) {
			byte[] src = GroupRenderer.loadRow(format, rowBuffer, i);
			byte[] smask = GroupRenderer.loadRow(softMask, maskBuffer, i);
			boolean wasChanged = false;
			for (int j = left; j <= right; j++) {
				int offset = j * 4;
				// blendAlpha zeroes this copy to skip the pixel and otherwise leaves the original
				// alpha, so the skip test uses the source alpha while the new alpha goes into src
				// for compositeFrom to read.
				byte[] alphaHolder = new byte[]{src[offset + 3]};
				blendAlpha(alphaHolder, offset, src, smask);
						if (CastHelper.castToInt32(alphaHolder[0], 6) != 0) {
								wasChanged = true;
								GroupRenderer.PixelBuffer pixelBuffer = null;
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
	
    protected void blendAlpha(byte[] dest, int smpos, byte[] src, byte[] mask) {
        if (CastHelper.castToInt32(dest[0], 6) != 0) {
            // A zero mask alpha drops the pixel entirely.
            if (CastHelper.castToInt32(mask[smpos + 3], 6) == 0) {
                dest[0] = 0;
            } else {
                if (hasSoftMask) {
                    if (opaqueMask) {
                        src[smpos + 3] = (byte) 255;
                    } else {
                        // The mask byte at the pixel's first offset and the source alpha go to
                        // multiplyAlpha, and the result and the layer settings go to layerAlpha.
                        byte sa = multiplyAlpha(mask[smpos], dest[0]);
                        src[smpos + 3] = GroupRenderer.layerAlpha(shading.layer, mask, smpos, sa, dest[0]);
                    }
                } else {
                    // Without settings the new alpha is just multiplyAlpha of the first mask byte
                    // and the source alpha.
                    src[smpos + 3] = multiplyAlpha(mask[smpos], dest[0]);
                }
            }
        }
    }
	
}
