/*
 * Supplies run colors measured against the render context given at construction. Text effects give
 * the foreground and the text fill's style gives the background.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.text.RunProperties;
import com.aspose.page.internal.units.Color2;

public class FontProvider implements TabProvider
{
    private final RenderContext renderContext;

    public FontProvider(RenderContext renderContext)
    {
        this.renderContext = renderContext;
    }

    @Override
    public Color2 getForegroundColor(RunProperties runProperties)
    {
        return runProperties.getTextEffects().measure(renderContext);
    }

    @Override
    public Color2 getBackgroundColor(RunProperties runProperties)
    {
        // A run with no fill style gets Color2.NONE instead of a measured color.
        if (runProperties.getTextFill().getFillStyleOrDefault() == null)
        {
            return Color2.NONE;
        }
        return runProperties.getTextFill().getFillStyleOrDefault().measure(renderContext);
    }

}
