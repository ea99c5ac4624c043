package com.aspose.xps;

import com.aspose.page.ExternalFontCache;
import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.font4.FontUtils;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileUtils;

import java.io.InputStream;

/**
 * Class incapsulating font resource: TrueType font data read from a file, a stream, a package part
 * or found among the installed fonts by family name.
 */
public final class XpsFont extends XpsFileResource
{
    /**
     * The part name the font is written under (the FontUri of the glyphs that use it); null until
     * one is given.
     */
    private String fontName;
    private TTFont ttFont;

    private XpsFont(XpsResourceManager context, String source)
    {
        super(context, source);
    }

    private XpsFont(XpsResourceManager context, BaseStream stream, boolean external)
    {
        super(context, stream, external);
    }

    private XpsFont(XpsResourceManager context, XpsFont original)
    {
        super(context, original);
        this.fontName = original.fontName;
        this.ttFont = original.ttFont;
    }

    /**
     * Loads a font file, or the installed font of the family and style when source names no file.
     */
    static XpsFont load(XpsResourceManager context, String source, XpsFontStyle fontStyle)
    {
        if (FileUtils.exists(source))
        {
            return new XpsFont(context, source);
        }

        DrFont drFont = ExternalFontCache.fetchDrFont(source, 1f, fontStyle.ordinal());
        if (drFont == null || drFont.getTrueTypeFont() == null)
        {
            throw new IllegalArgumentException("Font not found: " + source + ".");
        }
        BaseStream data = drFont.getTrueTypeFont().getSource().openStream();
        data.seek(0, 0);
        XpsFont font = new XpsFont(context, data, true);
        font.ttFont = drFont.getTrueTypeFont();
        return font;
    }

    static XpsFont load(XpsResourceManager context, BaseStream stream, String source, boolean external)
    {
        XpsFont font = new XpsFont(context, stream, external);
        // A font read from a package part keeps the part name; any other font gets one when saved.
        font.fontName = source == null || source.length() == 0 ? null : source;
        font.setSource(source);
        return font;
    }

    static XpsFont load(XpsResourceManager context, InputStream stream, String source, boolean external)
    {
        return load(context, BaseStream.fromInputStream(stream), source, external);
    }

    String getFontName()
    {
        return this.fontName;
    }

    void setFontName(String value)
    {
        this.fontName = value;
    }

    /**
     * The parsed font, read from the resource data on first use.
     */
    TTFont getTTFont()
    {
        if (this.ttFont == null)
        {
            byte[] data = readAll(getStream());
            // Obfuscated fonts of a package have their first 32 bytes XORed with a key made from
            // the part name; the same XOR restores them.
            if (this.fontName != null && this.fontName.toLowerCase().endsWith(".odttf"))
            {
                data = FontLoader.deobfuscate(data, this.fontName);
            }
            this.ttFont = FontUtils.parseTrueType(data, this.fontName);
        }
        return this.ttFont;
    }

    /**
     * The part name the font is stored under, which the pages using it reserve.
     */
    String getFontKey()
    {
        return this.fontName;
    }

    @Override
    String getTypeName()
    {
        return "font";
    }

    @Override
    XpsFileResource cloneFor(XpsResourceManager context)
    {
        checkNotDisposed();
        return new XpsFont(context, this);
    }
}
