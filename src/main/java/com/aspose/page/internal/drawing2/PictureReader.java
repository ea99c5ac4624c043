/*
 * Contract for building a PictureRenderer from what an ElementReader reads.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.render4.PictureRenderer;

public interface PictureReader
{
	PictureRenderer readPicture(ElementReader xmlReader);
}
