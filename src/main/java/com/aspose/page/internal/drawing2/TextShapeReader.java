/*
 * Contract for reading a TextShape through a TagReader; TextShapeParser implements it.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.textmodel.TextShape;

public interface TextShapeReader
{
	TextShape readTextShape(TagReader xmlReader);
}
