/*
 * Forwards public static calls directly to package-private XPS classes, holding no state of its
 * own; the font-subset call goes through the shared FontCache instance.
 */
package com.aspose.xps;

import com.aspose.page.SaveOptions;
import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.imaging.ImageCodecInfo;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.xml.XmlDocument;
import com.aspose.xps.rendering.ApsDevice;
import com.aspose.xps.rendering.XpsRenderingOptions;

import java.util.Map;

/**
 Gives other packages access to package-private functionality of com.aspose.xps.
*/
public class XpsFacade
{
    /**
     * Private, so the class is used only through its static methods.
     */
    private XpsFacade()
    {
    }
    
    /**
     * Passes the document on to XpsGeometryParser.createDocument.
     */
    public static void configure(XmlDocument document)
    {
        XpsGeometryParser.createDocument(document);
    }
    
    public static FontWrapper wrapFont(DrFont drFont)
    {
        return new FontWrapper(drFont);
    }
    
    public static boolean checkSaveOptions(XpsDocument document, SaveOptions saveOptions)
    {
        // The decision rests entirely with the document's resource manager.
        return document.getResourceManager().isSaveAllowed(saveOptions);
    }
    
    public static ImageCodecInfo convertInput(ImageFormat input)
    {
    	return BrushConverter.findFormat(input);
    }

    public static void saveDocument(XpsDocument document, ApsDevice device, XpsRenderingOptions renderingOptions)
    {
        document.save(device, renderingOptions);
    }

    /**
     * Returns font subsets built from the glyphs recorded in the font cache.
     * */    
    public static Map<TTFont, TTFont> getFontSubsets()
    {
    	// Building subsets clears the recorded glyph metrics, so a second call with nothing newly
    	// recorded returns an empty map.
    	return FontCache.getInstance().buildFontSubsets();
    }
}
