package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * An image mask operator can be executed to get an exemplification of Image class
 */
class ImageMaskOperator extends ImageOperator implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		return createImage(context, true);
	}

	@Override
	public String getName()
	{
		return "imagemask";
	}
}
