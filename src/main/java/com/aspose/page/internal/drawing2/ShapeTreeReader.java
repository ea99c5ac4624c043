package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.render4.CompositeNode;
import com.aspose.page.internal.render4.DefaultTree;
import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.render4.GroupNode;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;

/**
 * Builds a node tree from a lockedCanvas or grpSp element. Each kind of child goes to a
 * replaceable reader.
 */
public class ShapeTreeReader {

    private ShapePropsParser fill;
    private PictureReader line;

    private ElementReader reader;
    private ShapeReader effects;
    private TextShapeReader geometry;

    /**
     * For any other element it returns null without touching or advancing the reader.
     */
    public DefaultTree readCanvas(ElementReader reader) {
        if (!"lockedCanvas".equals(reader.getLocalName())) {
            return null;
        }

        this.reader = reader;
        DefaultTree tree = new DefaultTree();
        this.readChildren(tree);
        return tree;
    }

    public GroupNode readGroup(ElementReader reader) {
        if (!"grpSp".equals(reader.getLocalName())) {
            return null;
        }

        this.reader = reader;
        GroupNode group = new GroupNode();
        this.readChildren(group);
        return group;
    }

    private void readChildren(CompositeNode node) {
        // The name is captured before the loop, so a nested grpSp read recursively stops at its
        // own closing tag, not at the parent's.
        String name = reader.getLocalName();
        while (reader.moveToNextChild(name)) {
            switch (tagNames.indexOf(reader.getLocalName())) {
                case 0: // grpSpPr
                    this.getFill().parseGroupProps(reader, node);
                    break;
                case 1: // sp
                    readEffectsInto(node);
                    break;
                case 2: // cxnSp
                    readEffectsInto(node);
                    break;
                case 3: // grpSp
                    this.readNestedGroup(node);
                    break;
                case 4: // pic
                    readLineInto(node);
                    break;
                case 5: // txSp
                    // The text is kept only when the node is a GroupNode. Under a canvas,
                    // readTextShape is never called for txSp.
                    GroupNode group = CastHelper.tryCast(node, GroupNode.class);
                    if (group != null) {
                        group.setTextShape(getGeometry().readTextShape(reader));
                    }
                    break;
                case 6: // extLst
                case 7: // graphicFrame
                case 8: // nvGrpSpPr
                default:
                    reader.skip();
                    break;
            }
        }
    }

    private void readLineInto(CompositeNode node) {
        node.addChild(getLine().readPicture(reader));
    }

    /**
     * The group's children are read fully before it is attached to the parent.
     */
    private void readNestedGroup(CompositeNode node) {
        GroupNode group = new GroupNode();
        this.readChildren(group);
        node.addChild(group);
    }

    private void readEffectsInto(CompositeNode node) {
        node.addChild(getEffects().readShape(reader));
    }

    /**
     * The case numbers in readChildren follow this order, so inserting a name shifts every later
     * case.
     */
    private static final NameTable tagNames = new NameTable(
            "grpSpPr", "sp", "cxnSp", "grpSp", "pic",
            "txSp", "extLst", "graphicFrame", "nvGrpSpPr");

    /**
     * The default readers below are created on first use. A setter can replace one, and setting
     * null brings back the default.
     */
    public ShapeReader getEffects() {
        if (effects == null) {
            effects = new ShapeParser();
        }
        return effects;
    }

    public void setEffects(ShapeReader effects) {
        this.effects = effects;
    }

    public PictureReader getLine() {
        if (line == null) {
            line = new PictureParser();
        }
        return line;
    }

    public void setLine(PictureReader line) {
        this.line = line;
    }

    public ShapePropsParser getFill() {
        if (fill == null) {
            fill = new ShapePropsParser();
        }
        return fill;
    }

    public void setFill(ShapePropsParser fill) {
        this.fill = fill;
    }

    public TextShapeReader getGeometry() {
        if (geometry == null) {
            geometry = new TextShapeParser();
        }
        return geometry;
    }

    public void setGeometry(TextShapeReader geometry) {
        this.geometry = geometry;
    }
}
