/*
 * Holds the run a layout works on; subclasses produce the laid-out run in buildRun.
 */
package com.aspose.xps.rendering;

import com.aspose.page.internal.blend.TextField;

abstract class TextLayoutBase
{
	protected TextField run;

	protected TextLayoutBase(TextField run)
	{
		this.run = run;
	}
	abstract TextField buildRun();
}
