package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.effect.FillBase;

public interface FillReader
{
	/**
	 * Produces a FillBase from what it reads through xmlReader.
	 */
	FillBase readFill(TagReader xmlReader);
}
