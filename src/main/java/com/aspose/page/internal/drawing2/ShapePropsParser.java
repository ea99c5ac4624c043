/*
 * Reads shape and group property elements onto a renderer node. parseShapeProperties walks the
 * children of "spPr", and parseGroupProps walks those of "grpSpPr". Each sends "xfrm" to the
 * transform reader and fill tags to the fill reader; for shapes only, geometry goes to the
 * geometry reader and "ln" to the line reader. Each result is written onto the node passed in. The
 * four readers are created on first use and kept, so one instance shares them across calls, and a
 * setter called earlier swaps the reader used.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.render4.BaseConverter;
import com.aspose.page.internal.render4.CompositeNode;
import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.transform.TransformReader;
import com.aspose.page.internal.geometry.XfrmParser;
import com.aspose.page.internal.util.NameTable;

public class ShapePropsParser
{
    private FillReader fillParser;
    
    private LineReader lineParser;
    
    private ShapeGeometryReader geometryReader;
    
    private TransformReader transform;
    
    // The switch cases below use the indices of these names.
    private static final NameTable shapePropElements = new NameTable ("xfrm", "blipFill", "gradFill", 
        "grpFill", "noFill", "pattFill", "solidFill", "effectDag", "effectLst", "extLst", "scene3d", "custGeom", 
        "prstGeom", "ln", "sp3d");

    public FillReader getFillParser()
    {
        if (this.fillParser == null)
        {
            this.fillParser = new FillParser();
        }
        
        return this.fillParser;
    }

    public void setFillParser(FillReader fillParser)
    {
        this.fillParser = fillParser;
    }

    public LineReader getLine()
    {
        if (this.lineParser == null)
        {
            this.lineParser = new LineParser();
        }
        
        return this.lineParser;
    }

    public void setLine(LineReader lineParser)
    {
        this.lineParser = lineParser;
    }

    public ShapeGeometryReader getGeometryReader()
    {
        if (this.geometryReader == null)
        {
            this.geometryReader = new GeometryReader();
        }
        
        return this.geometryReader;
    }

    public void setGeometryReader(ShapeGeometryReader geometryReader)
    {
        this.geometryReader = geometryReader;
    }

    public TransformReader getTransform()
    {
        if (this.transform == null)
        {
            this.transform = new XfrmParser();
        }
        
        return this.transform;
    }

    public void setTransform(TransformReader transform)
    {
        this.transform = transform;
    }

    /**
     * The reader must already be on the "spPr" tag, since the loop name is fixed rather than read
     * from the reader. Results are written to the node instead of being returned.
     */
    public void parseShapeProperties(ElementReader reader, BaseConverter shape)
    {
        while (reader.moveToNextChild("spPr"))
        {
            switch (shapePropElements.indexOf(reader.getLocalName()))
            {
                case 0:
                    // Shapes use parseTransform here, while parseGroupProps uses parseShape for
                    // the same tag.
                    shape.setState(getTransform().parseTransform(reader));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Each fill child replaces the previous source, so the last one wins.
                    shape.setSource(getFillParser().readFill(reader));
                    break;
                case 11:
                    // "custGeom" and "prstGeom" both go to the same geometry reader and overwrite
                    // each other, so the last one wins.
                    shape.setSettings(getGeometryReader().readGeometry(reader));
                    break;
                case 12:
                    shape.setSettings(getGeometryReader().readGeometry(reader));
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 14:
                    reader.skip();
                    break; 
                case 13:
                    // The line format goes into setPipeline; a later "ln" replaces an earlier one.
                    shape.setPipeline(getLine().readLine(reader));
                    break;  
                default:
                    reader.skip();
            }
        }
    }
    
    /**
     * Like parseShapeProperties, "xfrm" sets the group's box and each fill element its fill, so
     * the last one wins. Geometry and "ln" (indices 11-14) fall to the default skip.
     */
    public void parseGroupProps(ElementReader reader, CompositeNode shape)
    {
        // The reader must be on "grpSpPr", because the loop name is fixed as in
        // parseShapeProperties.
        while (reader.moveToNextChild("grpSpPr"))
        {
            switch (shapePropElements.indexOf(reader.getLocalName()))
            {
                case 0:
                    shape.setState(getTransform().parseShape(reader));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    shape.setSource(getFillParser().readFill(reader));
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                    reader.skip();
                    break;
                default:
                    reader.skip();
            }
        }
    }
}
