/*
 * Contract for turning what a TagReader reads into a LineFormat.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.linestyle.LineFormat;

public interface LineReader
{
	LineFormat readLine(TagReader xmlReader);
}
