package com.aspose.page.internal.fontcollections;

import com.aspose.page.internal.geometry2.FontFamily;
import com.aspose.page.internal.runtime.Disposable;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fonts loaded from files or memory and registered with Java2D, so that they can be drawn by family name.
 */
public class PrivateFontCollection implements Disposable
{
    private final List<String> families = new ArrayList<String>();

    /**
     * Loads the TrueType or OpenType font of a file.
     */
    public void addFontFile(String path)
    {
        try
        {
            register(Font.createFont(Font.TRUETYPE_FONT, new File(path)));
        }
        catch (FontFormatException | IOException e)
        {
            throw new IllegalArgumentException("Cannot load the font file " + path, e);
        }
    }

    /**
     * Loads a TrueType or OpenType font from its data.
     */
    public void addFontFile(byte[] data)
    {
        try
        {
            InputStream in = new ByteArrayInputStream(data);
            register(Font.createFont(Font.TRUETYPE_FONT, in));
        }
        catch (FontFormatException | IOException e)
        {
            throw new IllegalArgumentException("Cannot load the font data", e);
        }
    }

    private void register(Font font)
    {
        GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
        String family = font.getFamily(Locale.ROOT);
        if (!families.contains(family))
        {
            families.add(family);
        }
    }

    /**
     * Gets the families of the fonts loaded.
     */
    public FontFamily[] getFamilies()
    {
        List<FontFamily> result = new ArrayList<FontFamily>();
        for (String name : families)
        {
            try
            {
                result.add(new FontFamily(name));
            }
            catch (IllegalArgumentException e)
            {
                // a font Java2D did not take in has no family to draw with
            }
        }
        return result.toArray(new FontFamily[0]);
    }

    /**
     * Forgets the fonts; Java2D keeps those it registered for the rest of the process.
     */
    @Override
    public void dispose()
    {
        families.clear();
    }
}
