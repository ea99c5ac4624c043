package com.aspose.page.internal.layout;

import com.aspose.page.internal.effect.NoFill;
import com.aspose.page.internal.effect.FillBase;
import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.linestyle.LineFormat;
import com.aspose.page.internal.linestyle.RenderableStyle;
import com.aspose.page.internal.resolve.GeometryFactory;

/**
 * The scope a shape renders in when no style is referenced: the line and fill it falls back to.
 * Both are empty, so a shape that sets none is drawn without outline or fill.
 */
public class LayoutScope implements GeometryFactory
{
	@Override
	public RenderableStyle create(RenderContext context)
	{
		return new LineFormat();
	}

	@Override
	public FillBase createResolver(RenderContext context)
	{
		return new NoFill();
	}
}
