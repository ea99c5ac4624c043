/*
 * Builds a node tree from a "lockedCanvas" or "grpSp" element. Both public entry points check the
 * tag name, keep the reader in a field and pass a fresh root to parseGroupChildren. That method
 * walks the children and sends "sp" and "cxnSp" to the shape parser and "grpSpPr" to
 * parseGroupProperties; a nested "grpSp" goes back into parseGroupChildren by recursion. The fill,
 * shape and transform readers are created on first use by their getters. A setter called before
 * parsing swaps the reader used, and setting null brings back the default on the next get.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.render4.CompositeNode;
import com.aspose.page.internal.render4.DefaultTree;
import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.render4.GroupNode;
import com.aspose.page.internal.transform.TransformReader;
import com.aspose.page.internal.geometry.XfrmParser;
import com.aspose.page.internal.util.NameTable;

public class GroupShapeParser
{
    /**
     * Set by each entry point and read by every private method. Nested groups use the same reader,
     * so calls on one instance must not overlap.
     */
    private ElementReader reader;
    
    // The switch cases below use the indices of these names.
    private static final NameTable groupElements = new NameTable ("grpSpPr", "sp", "cxnSp", "grpSp", "extLst", 
        "graphicFrame", "nvGrpSpPr", "pic", "txSp", "xfrm", "blipFill", "gradFill", "grpFill", "noFill", "pattFill", 
        "solidFill", "effectDag", "effectLst", "scene3d");
    
    private FillReader fillParser;
    
    private ShapeReader shapeParser;
    
    private TransformReader transform;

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

    public ShapeReader getShapeParser()
    {
        if (this.shapeParser == null)
        {
            this.shapeParser = new ShapeParser();
        }
        
        return this.shapeParser;
    }

    public void setShapeParser(ShapeReader shapeParser)
    {
        this.shapeParser = shapeParser;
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
     * Returns null without touching the field when the current tag is not "lockedCanvas";
     * otherwise the whole canvas goes into one DefaultTree.
     */
    public DefaultTree parseLockedCanvas(ElementReader reader1)
    {
        if (!"lockedCanvas".equals(reader1.getLocalName()))
        {
            return null;
        }
        
        this.reader = reader1;
        DefaultTree root = new DefaultTree();
        
        this.parseGroupChildren(root);
        return root;
    }

    /**
     * Same flow as parseLockedCanvas, but it accepts "grpSp" and uses a GroupNode as the root.
     */
    public GroupNode parseGroup(ElementReader reader1)
    {
        if (!"grpSp".equals(reader1.getLocalName()))
        {
            return null;
        }
        
        this.reader = reader1;
        GroupNode group = new GroupNode();
        
        parseGroupChildren(group);
        return group;
    }

    private void parseGroupChildren(CompositeNode group)
    {
        // The parent's name must be read before the loop. Once the reader moves to a child,
        // getLocalName returns the child's name, and the switch below relies on that.
        final String name = this.reader.getLocalName();
        while(this.reader.moveToNextChild(name))
        {
            // Indices 9 and above, such as "xfrm" or the fill names, have no case here and are
            // skipped.
            switch (groupElements.indexOf(this.reader.getLocalName()))
            {
                case 0:
                    parseGroupProperties(group);
                    break;
                case 1:
                    parseShape(group);
                    break;
                case 2:
                    parseShape(group);
                    break;
                case 3:
                    parseNestedGroup(group);
                    break;
                case 4:
                case 5:
                case 6:
                case 7: 
                case 8:    
                    this.reader.skip();
                    break;
                default:
                    this.reader.skip();
            }
        }
    }

    private void parseNestedGroup(CompositeNode group)
    {
        // The nested group is filled before it is attached. Its loop is bounded by the "grpSp"
        // name that parseGroupChildren captures on entry.
        GroupNode nested = new GroupNode();
        
        this.parseGroupChildren(nested);
        group.addChild(nested);
    }

    /**
     * Whatever the shape parser returns is added as is. That includes null for a tag it rejects or
     * a RootException it catches.
     */
    private void parseShape(CompositeNode group)
    {
        group.addChild(getShapeParser().readShape(this.reader));
    }

    /**
     * "xfrm" (index 9) sets the group's box and each fill element (indices 10-15) its fill; the
     * last one wins.
     */
    private void parseGroupProperties(CompositeNode group)
    {
        // The loop name is fixed to "grpSpPr" because this method is only entered from case 0,
        // where the reader is on that tag.
        while (this.reader.moveToNextChild("grpSpPr"))
        {
            switch (groupElements.indexOf(this.reader.getLocalName()))
            {
                case 9:
                    group.setState(getTransform().parseShape(this.reader));
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    group.setSource(getFillParser().readFill(this.reader));
                    break;   
                case 4:
                case 16:
                case 17:
                case 18:
                    this.reader.skip();
                    break;
                default:
                    this.reader.skip();
            }
        }
    }
}
