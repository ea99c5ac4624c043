/*
 * Reads a "pic" element into a PictureRenderer. readPicture checks the tag, and
 * readPictureChildren builds a new renderer. It sends "blipFill" to the fill reader, "spPr" to
 * ShapePropsParser, which writes into the same renderer, and "style" to the style reader; other
 * children are skipped. The three collaborators are created on first use unless set beforehand.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.effect.BlipFill;
import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.render4.PictureRenderer;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.util.NameTable;

public class PictureParser implements PictureReader
{
    private ElementReader reader;
    
    /**
     * Replaced on each successful "pic" read. When the tag check fails it keeps the previous
     * picture, but null is returned.
     */
    private PictureRenderer picture;
    
    // The switch cases below use the indices of these names.
    private static final NameTable pictureElements = new NameTable(
            "blipFill", "spPr", "style", "extLst", "nvPicPr");
    
    private FillReader blipFill;
    private ShapePropsParser spPr;
    private StyleReader style;

    @Override
    public PictureRenderer readPicture(ElementReader element)
    {
        // Returns null when the tag is not "pic" and when a RootException escapes the
        // reading. Callers then get no partially read picture.
        try
        {
            this.reader = element;
            if (!"pic".equals(this.reader.getLocalName()))
            {
                return null;
            }

            readPictureChildren();
            return picture;
        }
        catch (RootException e)
        {
            return null;
        }
    }
    
    private void readPictureChildren()
    {
        this.picture = new PictureRenderer();
        // Taken before the loop, since after moving to a child getLocalName returns the child's
        // name.
        final String name = this.reader.getLocalName();
        
        while(this.reader.moveToNextChild(name))
        {
            switch (pictureElements.indexOf(this.reader.getLocalName()))
            {
                case 0:
                    // Casts the blip reader's result to BlipFill. Any other type throws
                    // ClassCastException, which the catch above does not handle.
                    this.picture.setValueSource((BlipFill) getBlipFill().readFill(this.reader));
                    break;
                case 1:
                    // Passes the renderer itself, so the shape properties are written straight
                    // onto it rather than returned.
                    getSpPr().parseShapeProperties(this.reader, this.picture);
                    break;
                case 2:
                    // A later "style" child replaces an earlier one.
                    this.picture.setStyle(getStyle().readStyle(this.reader));
                    break;
                case 3:
                case 4:
                    this.reader.skip();
                    break;
                default:
                    this.reader.skip();
                    break;
            }
        }
    }

    public StyleReader getStyle()
    {
        if (this.style == null)
        {
            this.style = new StyleParser();
        }
        
        return this.style;
    }

    public void setStyle(StyleReader style)
    {
        this.style = style;
    }

    /**
     * Defaults to a FillParser, whose result readPictureChildren casts to BlipFill.
     */
    public FillReader getBlipFill()
    {
        if (this.blipFill == null)
        {
            this.blipFill = new FillParser();
        }
        
        return this.blipFill;
    }

    public void setBlipFill(FillReader blipFill)
    {
        this.blipFill = blipFill;
    }

    /**
     * Created on first use; the same instance serves every picture this parser reads.
     */
    public ShapePropsParser getSpPr()
    {
        if (this.spPr == null)
        {
            this.spPr = new ShapePropsParser();
        }
        
        return this.spPr;
    }

    public void setSpPr(ShapePropsParser spPr)
    {
        this.spPr = spPr;
    }
}
