package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.effect.FilterNode;

public interface FillReader
{
	/**
	 * Produces a FilterNode from what it reads through xmlReader.
	 */
	FilterNode readFill(TagReader xmlReader);
}
