/*
 * Supplies layout helpers built over a resource resolver and a renderer. The font provider, item
 * sequence and tab provider are made once in the constructor and returned on every call. Each call
 * to createLineBuilder or createItemFactory returns a new object.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.pathdata.ScaledRenderer;
import com.aspose.page.internal.render4.ResourceResolver;

public class DefaultLayoutFactory implements LayoutFactory
{
	private final ResourceResolver resolver;
	private final ScaledRenderer renderer;

	private ItemSequence itemSequence;
	private TabProvider tabProvider;

	private FontProvider2 fontProvider;

	public DefaultLayoutFactory(ResourceResolver resolver, ScaledRenderer renderer)
	{
		this.resolver = resolver;
		this.renderer = renderer;

		fontProvider = new FontCache(resolver);
		itemSequence = new ElementFactory(this);
		
		// The tab provider is built from the renderer's viewport.
		tabProvider = new FontProvider(renderer.getViewport());
	}

	@Override
	public LineBuilder createLineBuilder()
	{
		return new LineBreaker();
	}
	
	@Override
	public ItemFactory createItemFactory()
	{
		return new SegmentBuilder(this);
	}

	@Override
	public ResourceResolver getResourceResolver()
	{
		return resolver;
	}

	@Override
	public FontProvider2 getFontProvider()
	{
		return fontProvider; 
	}
	
	@Override
	public ItemSequence getItemSequence()
	{
		return itemSequence;
	}
	
	@Override
	public TabProvider getTabProvider() 
	{
		return tabProvider;
	}
}
