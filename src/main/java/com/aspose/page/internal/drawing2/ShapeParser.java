/*
 * Reads an "sp" or "cxnSp" element into a ShapeRenderer. readShape checks the tag, and
 * readShapeChildren builds a new renderer. It sends "spPr" to ShapePropsParser, which writes into
 * the renderer, "style" to the style reader and "txSp" to the text reader; other children are
 * skipped. Collaborators are created on first use unless set beforehand, and all the private steps
 * share the reader field.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.render4.ShapeRenderer;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.util.NameTable;

public class ShapeParser implements ShapeReader
{
    private ElementReader reader;
    
    private ShapeRenderer shape;
    
    // The switch cases below use the indices of these names.
    private static final NameTable shapeElements = new NameTable ("sp", "cxnSp", "spPr", "style", "txSp", "extLst", "nvSpPr");
    
    private StyleReader styleRef;
    
    private ShapePropsParser shapeProps;
    
    private TextShapeReader textBody;

    @Override
    public ShapeRenderer readShape(ElementReader element)
    {
        // Returns null for any other tag and when a RootException escapes the reading. The
        // field keeps the last shape built.
        this.reader = element;
        try
        {
            // Indices 0 and 1 are "sp" and "cxnSp"; any other name, including the property tags
            // later in the table, returns null.
            switch (shapeElements.indexOf(this.reader.getLocalName()))
            {
                case 0:
                case 1:
                    readShapeChildren();
                    return this.shape;
                default:
                    return null;
            }
        }
        catch (RootException e)
        {
            return null;
        }
    }

    private void readShapeChildren()
    {
        shape = new ShapeRenderer();
        // Read before the loop, because the reader's local name changes to the child's once it
        // moves.
        final String name = this.reader.getLocalName();
        
        while(this.reader.moveToNextChild(name))
        {
            // A nested "sp" or "cxnSp" child has index 0 or 1 and falls to the default skip.
            switch (shapeElements.indexOf(this.reader.getLocalName()))
            {
                case 2:
                    getShapeProps().parseShapeProperties(this.reader, this.shape);
                    break;
                case 3:
                    shape.setStyle(getStyleRef().readStyle(this.reader));
                    break;
                case 4:
                    // A later "txSp" replaces an earlier text body.
                    shape.setTextBody(getTextBody().readTextShape(this.reader));
                    break;
                case 5:
                case 6:
                    this.reader.skip();
                    break;
                default:
                    this.reader.skip();
                    break;
            }
        }
    }

    public StyleReader getStyleRef()
    {
        if (this.styleRef == null)
        {
            this.styleRef = new StyleParser();
        }
        
        return this.styleRef;
    }

    public void setStyleRef(StyleReader styleRef)
    {
        this.styleRef = styleRef;
    }

    public ShapePropsParser getShapeProps()
    {
        if (this.shapeProps == null)
        {
            this.shapeProps = new ShapePropsParser();
        }
        
        return this.shapeProps;
    }

    public void setShapeProps(ShapePropsParser shapeProps)
    {
        this.shapeProps = shapeProps;
    }

    /**
     * Defaults to a TextShapeParser created on first use.
     */
    public TextShapeReader getTextBody()
    {
        if (this.textBody == null)
        {
            this.textBody = new TextShapeParser();
        }
        
        return this.textBody;
    }

    public void setTextBody(TextShapeReader textBody)
    {
        this.textBody = textBody;
    }
}
