/*
 * Reads an "ln" element into a LineFormat. readLine first takes the width, compound, cap and
 * alignment attributes of "ln" itself, then walks its children. Fill tags go to the fill reader,
 * "prstDash" and "custDash" set the dash style, and "headEnd" and "tailEnd" each get a new end
 * object whose attributes are read in place. Attribute values are looked up in the same name table
 * as the child tags, and each index is mapped to a plain int code; unknown or missing values fall
 * back to a default.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.linestyle.TailLineEnd;
import com.aspose.page.internal.linestyle.HeadLineEnd;
import com.aspose.page.internal.linestyle.CustomDashStyle;
import com.aspose.page.internal.linestyle.DashStyleBase;
import com.aspose.page.internal.linestyle.LineEndBase;
import com.aspose.page.internal.linestyle.LineFormat;
import com.aspose.page.internal.linestyle.Offset;
import com.aspose.page.internal.linestyle.PresetDashStyle;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.util.Length;
import com.aspose.page.internal.util.NameTable;

public class LineParser implements LineReader
{
    /**
     * Holds the reader for the current readLine call; the private helpers read attributes from
     * whichever element it is on.
     */
    private TagReader reader;
    
    // The switch cases below use the indices of these names.
    private static final NameTable lineElements = new NameTable ("gradFill", "pattFill", "noFill", 
        "solidFill", "prstDash", "custDash", "headEnd", "tailEnd", "bevel", "extLst", "miter", "round", "sm", "med", 
        "lg", "none", "triangle", "stealth", "diamond", "oval", "arrow", "solid", "dot", "dash", "lgDash", 
        "dashDot", "lgDashDot", "lgDashDotDot", "sysDash", "sysDot", "sysDashDot", "sysDashDotDot", "ds", "ctr", 
        "in", "rnd", "sq", "flat", "sng", "dbl", "thickThin", "thinThick", "tri");

    private FillReader fillParser;

    @Override
    public LineFormat readLine(TagReader element)
    {
        if (!"ln".equals(element.getLocalName())){ return null; }
        this.reader = element;

        LineFormat line = new LineFormat();
        // Attributes must be read before the children. After the first move the reader is on a
        // child, and getAttribute would then read that child's attributes instead of those of
        // "ln".
        applyLineAttributes(line);
        parseLineChildren(line);
        
        return line;
    }

    private void parseLineChildren(LineFormat line)
    {
        while (this.reader.moveToNextChild("ln"))
        {
            switch (lineElements.indexOf(this.reader.getLocalName()))
            {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Each fill tag replaces the previous one, so the last fill child wins.
                    line.setFillStyle(getFillParser().readFill(this.reader));
                    break;
                case 4:
                    line.setDashStyle(parsePresetDash());
                    break;
                case 5:
                    line.setDashStyle(parseCustomDash());
                    break;
                case 6:
                    // The end object is set first and then fetched back through the getter, so its
                    // attributes are read while the reader is on the "headEnd" tag.
                    line.setHeadEnd(new HeadLineEnd());
                    applyEndAttributes(line.getHeadEnd());
                    break;
                case 7:
                    line.setTailEnd(new TailLineEnd());
                    applyEndAttributes(line.getTailEnd());
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    this.reader.skip();
                    break;
                default:
                    this.reader.skip();
            }
        }
    }
    
    private void applyEndAttributes(LineEndBase end)
    {
        end.setLength(parseSizeValue("len"));
        end.setType(parseEndType());
        end.setWidth(parseSizeValue("w"));
    }
    
    /**
     * Maps "sm" to 0, "med" to 2 and "lg" to 1; a missing or unknown value gives 0, the same as
     * "sm". For example, len="lg" yields 1.
     */
    private int parseSizeValue(String atribute)
    {
        String size = this.reader.getAttribute(atribute, StringFormatter.EMPTY);

        switch (lineElements.indexOf(size))
        {
            case 12:
                return 0;
            case 13:
                return 2;
            case 14:
                return 1;
            default:
                return 0;
        }
    }
    
    /**
     * Maps the end type: "none" to 0, "arrow" 1, "diamond" 2, "oval" 3, "stealth" 4 and "triangle"
     * 5; anything else gives 0, the same as "none".
     */
    private int parseEndType()
    {
        String type = this.reader.getAttribute("type", StringFormatter.EMPTY);
        
        switch (lineElements.indexOf(type))
        {
            case 15:
                return 0;
            case 16:
                return 5;
            case 17:
                return 4;
            case 18:
                return 2;
            case 19:
                return 3;
            case 20:
                return 1;
            default:
                return 0;
        }
    }
    
    /**
     * Maps the "val" attribute to a dash index, for example "dot" to 3 and "sysDash" to 10. With
     * no match no index is set, so the style keeps whatever index PresetDashStyle starts with.
     */
    private DashStyleBase parsePresetDash()
    {
        PresetDashStyle dash = new PresetDashStyle();
        
        String val = this.reader.getAttribute("val", StringFormatter.EMPTY);
        switch (lineElements.indexOf(val))
        {
            case 21:
                dash.setDashStyleIndex(0);
                break;
            case 22:
                dash.setDashStyleIndex(3);
                break;
            case 23:
                dash.setDashStyleIndex(1);
                break;
            case 24:
                dash.setDashStyleIndex(4);
                break;
            case 25:
                dash.setDashStyleIndex(2);
                break;
            case 26:
                dash.setDashStyleIndex(5);
                break;
            case 27:
                dash.setDashStyleIndex(6);
                break;
            case 28:
                dash.setDashStyleIndex(7);
                break;
            case 29:
                dash.setDashStyleIndex(10);
                break;
            case 30:
                dash.setDashStyleIndex(8);
                break;
            case 31:
                dash.setDashStyleIndex(9);
                break;
        }
        
        return dash;
    }
    
    /**
     * Only "ds" children add segments, in document order; any other child is skipped. An empty
     * "custDash" yields a style with no segments.
     */
    private DashStyleBase parseCustomDash()
    {
        CustomDashStyle dash = new CustomDashStyle();
        
        while (this.reader.moveToNextChild("custDash"))
        {
            switch (lineElements.indexOf(this.reader.getLocalName()))
            {
                case 32:
                    dash.getSegments().add(parseDashSegment());
                    break;
                default:
                    this.reader.skip();
            }
        }
        
        return dash;
    }
    
    /**
     * The "d" attribute becomes X and "sp" becomes Y, each 0.0 when missing; for example, d="400"
     * sp="100" gives an offset of (400, 100).
     */
    private Offset parseDashSegment()
    {
        com.aspose.page.internal.linestyle.Offset offset = new Offset();
        
        offset.setX(new Length(this.reader.getAttribute("d", 0.0)));
        offset.setY(new Length(this.reader.getAttribute("sp", 0.0)));
        
        return offset;
    }
    
    private void applyLineAttributes(LineFormat line)
    {
        line.setWeight(parseWidth());
        line.setCompoundType(parseCompound());
        line.setLineCap(parseCap());
        line.setAlignment(parseAlignment());
    }

    /**
     * A missing "w" gives a weight of 0.0.
     */
    private double parseWidth()
    {
        return this.reader.getAttribute("w", 0.0d);
    }

    /**
     * Maps "rnd" to 2, "sq" to 0 and "flat" to 1; missing or unknown values also give 1, the same
     * as "flat".
     */
    private int parseCap()
    {
       String cap = this.reader.getAttribute("cap", StringFormatter.EMPTY);
       
       switch (lineElements.indexOf(cap))
       {
           case 35:
               return 2;
           case 36:
               return 0;
           case 37:
               return 1;
           default:
               return 1;
       }
    }
       
    /**
     * Maps "sng" to 0, "dbl" 1, "thickThin" 2, "thinThick" 3 and "tri" 4; anything else gives 0,
     * as for "sng".
     */
    private int parseCompound()
    {
        String cmpd = this.reader.getAttribute("cmpd", StringFormatter.EMPTY);
        
        switch (lineElements.indexOf(cmpd))
        {
            case 38:
                return 0;
            case 39:
                return 1;
            case 40:
                return 2;
            case 41:
                return 3;
            case 42:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * "ctr" gives 0 and "in" gives 1; anything else gives 0. A value that matches a table entry
     * from another group, such as "dot", still lands in the default.
     */
    private int parseAlignment()
    {
        final String algn = this.reader.getAttribute("algn", StringFormatter.EMPTY);
        
        switch (lineElements.indexOf(algn))
        {
            case 33:
                return 0;
            case 34:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Creates a FillParser on first use unless one was set; setting null brings back that default
     * on the next call.
     */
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
}
