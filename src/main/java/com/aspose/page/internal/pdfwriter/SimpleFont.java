/*
 * Base for single-byte fonts written with WinAnsiEncoding: markUsed records which codes from 0 to
 * 255 the text uses and widens the range between the lowest and highest, and write outputs the
 * font dictionary, its widths array and its font descriptor. setUsedChars and setFontDescriptor
 * must be called before markUsed or write. Subclasses supply the /Subtype.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.pdffonts.FontDescriptor;
import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.pdffonts.WidthsArray;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.encoding.CharStringBuilder;

public abstract class SimpleFont extends FontResource
{
    /**
     * Indexed by character code, so it needs at least MAX_CHAR + 1 entries.
     */
    private boolean[] usedChars;
    
    private char firstChar;
    
    private char lastChar = (char)0;
    
    private FontDescriptor fontDescriptor;
    
    private WidthsArray widths;
    
    /**
     * Highest tracked code; markUsed skips higher characters.
     */
    public static int MAX_CHAR = 255;
    
    protected SimpleFont(PdfDocument document, int style, TTFont font, int objectId)
    {
        super(document, style, font, objectId);
    }
    
    /**
     * Example: for "AC" codes 65 and 67 are marked, and lastChar rises to 67 if it was lower;
     * characters above 255 are skipped without error.
     */
    public void markUsed(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char chr = text.charAt(i);
            
            if (chr > MAX_CHAR) 
            {
                // Only single-byte characters are tracked
                continue;
            }
                        
            // Mark character used
            getUsedChars()[chr] = true;
                        
            if (chr < getFirstChar())
            {
                setFirstChar(chr);
            }
            
            if (chr > getLastChar())
            {
                setLastChar(chr);
            }
        }
    }
        
    @Override
    public void write(PdfWriter writer)
    {
        // The dictionary must come first, because writeFontDict builds the widths array that the
        // next line writes.
        writeFontDict(writer);
        
        // Write the WidthsArray
        widths.write(writer);
                
        // Write the FontDescriptor
        fontDescriptor.write(writer);
    }
    
    /**
     * Marks every code from 0 to 255 as used and sets the range to cover them all, so the widths
     * array then holds 256 widths.
     */
    public void initRange()
    {
        firstChar = (char)0;
        lastChar = (char)MAX_CHAR;
        
        // Mark all characters as used
        for (int i = 0; i <= lastChar; i++)
        {
            usedChars[i] = true;
        }
    }
    
    /**
     * The widths array defines the width of each character
     * in the range of 'firstchar' to 'lastchar'. 
     */
    public String widthsArray()
    {
        CharStringBuilder out = new CharStringBuilder();
        
        out.append("[");
        
        // One value per code in the range, spaces between and none after the last. Example: with
        // firstChar 65, lastChar 67 and only 65 and 67 used, the result is "[a 0 c]", where a and
        // c are the scaled advance widths.
        for (char i = firstChar; i <= lastChar; i++)
        {            
            if (usedChars[i])
            {
                // The glyph's advance width, passed through scale.
                out.appendValue(scale(font.getGlyphs().fetchGlyph(i).getAdvanceWidth()));
            }
            else
            {
                out.append("0");
            }
            
            if (i < lastChar)
            {
                out.append(" ");
            }
        }
        
        out.append("]");
        
        return out.toString();
    }
    
    protected void writeFontDict(PdfWriter winW)
    {
        winW.beginObject(this);
     
        winW.beginDictionary();
        
        winW.writeEntry("/Type", "/Font");
        
        winW.writeEntry("/Subtype", getSubtype());
        
        winW.writeEntry("/BaseFont", StringFormatter.format("/{0}", new Object[]{name}));
                
        winW.writeKeyValue("/FirstChar", getFirstChar());
        
        winW.writeKeyValue("/LastChar", getLastChar());
        
        // The widths array object is created on each call, so the reference written here and the
        // object write outputs next are the same.
        setWidths(new WidthsArray(document, widthsArray()));
        
        winW.writeEntry("/Widths", getWidths().getReference());
        
        winW.writeEntry("/FontDescriptor", getFontDescriptor().getReference());
                
        // Every font of this kind declares WinAnsiEncoding, matching the single-byte codes
        // tracked.
        winW.writeEntry("/Encoding", "/WinAnsiEncoding");
                
        winW.endDictionary();
        
        winW.endObject();
    }
    
    public abstract String getSubtype();

    protected boolean[] getUsedChars()
    {
        return usedChars;
    }

    protected void setUsedChars(boolean[] usedChars)
    {
        this.usedChars = usedChars;
    }

    protected char getFirstChar()
    {
        return firstChar;
    }

    protected void setFirstChar(char firstChar)
    {
        this.firstChar = firstChar;
    }

    protected char getLastChar()
    {
        return lastChar;
    }

    protected void setLastChar(char lastChar)
    {
        this.lastChar = lastChar;
    }

    protected WidthsArray getWidths()
    {
        return widths;
    }

    protected void setWidths(WidthsArray widths)
    {
        this.widths = widths;
    }

    protected FontDescriptor getFontDescriptor()
    {
        return fontDescriptor;
    }

    protected void setFontDescriptor(FontDescriptor fontDescriptor)
    {
        this.fontDescriptor = fontDescriptor;
    }
}
