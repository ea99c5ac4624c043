/*
 * Reads a lockedCanvas or grpSp element into a tree of nodes. It recurses into nested groups and
 * hands each shape, connector and picture to a replaceable reader whose result is added as a
 * child. Group properties are parsed onto the containing node, and each helper reader is created
 * on first use unless one was set. The reader field is set by the public entry points and shared
 * by the recursive walk.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.render4.CompositeNode;
import com.aspose.page.internal.render4.DefaultTree;
import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.render4.GroupNode;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;

public class ShapeTreeReader {

    private ShapePropsParser propsParser;
    private PictureReader pictureReader;

    private ElementReader reader;
    private ShapeReader shapeReader;
    private TextShapeReader textShapeReader;

    /**
     * Returns null without touching the reader when the current element is not lockedCanvas, so
     * that element is left unread.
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

    /**
     * Same contract as readCanvas but for grpSp; the returned group has no text shape unless a
     * txSp child sets one.
     */
    public GroupNode readGroup(ElementReader reader) {
        if (!"grpSp".equals(reader.getLocalName())) {
            return null;
        }

        this.reader = reader;
        GroupNode group = new GroupNode();
        this.readChildren(group);
        return group;
    }

    /**
     * Children are appended in document order, and sp and cxnSp go through the same shape reader.
     * The loop is bound to the name read on entry, so a nested call for a grpSp child stops at
     * that child's end and control returns to the parent loop.
     */
    private void readChildren(CompositeNode node) {
        String name = reader.getLocalName();
        while (reader.moveToNextChild(name)) {
            switch (tagNames.indexOf(reader.getLocalName())) {
                case 0: // grpSpPr
                    this.getPropsParser().parseGroupProps(reader, node);
                    break;
                case 1: // sp
                    readShapeInto(node);
                    break;
                case 2: // cxnSp
                    readShapeInto(node);
                    break;
                case 3: // grpSp
                    this.readNestedGroup(node);
                    break;
                case 4: // pic
                    readPictureInto(node);
                    break;
                case 5: // txSp
                    // The text is kept only when the node is a GroupNode. Under a canvas,
                    // readTextShape is never called for txSp.
                    GroupNode group = CastHelper.tryCast(node, GroupNode.class);
                    if (group != null) {
                        group.setTextShape(getTextShapeReader().readTextShape(reader));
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

    private void readPictureInto(CompositeNode node) {
        node.addChild(getPictureReader().readPicture(reader));
    }

    /**
     * The nested group is filled before it is attached, so the parent receives it complete;
     * because it is a GroupNode, its own txSp child is kept.
     */
    private void readNestedGroup(CompositeNode node) {
        GroupNode group = new GroupNode();
        this.readChildren(group);
        node.addChild(group);
    }

    private void readShapeInto(CompositeNode node) {
        node.addChild(getShapeReader().readShape(reader));
    }

    /**
     * The indexes must match the case numbers in readChildren, and the last three names are only
     * skipped.
     */
    private static final NameTable tagNames = new NameTable(
            "grpSpPr", "sp", "cxnSp", "grpSp", "pic",
            "txSp", "extLst", "graphicFrame", "nvGrpSpPr");

    /**
     * A ShapeParser is built on the first call, and setting null makes the next call build a new
     * one; the other three getters follow the same pattern.
     */
    public ShapeReader getShapeReader() {
        if (shapeReader == null) {
            shapeReader = new ShapeParser();
        }
        return shapeReader;
    }

    public void setShapeReader(ShapeReader shapeReader) {
        this.shapeReader = shapeReader;
    }

    public PictureReader getPictureReader() {
        if (pictureReader == null) {
            pictureReader = new PictureParser();
        }
        return pictureReader;
    }

    public void setPictureReader(PictureReader pictureReader) {
        this.pictureReader = pictureReader;
    }

    public ShapePropsParser getPropsParser() {
        if (propsParser == null) {
            propsParser = new ShapePropsParser();
        }
        return propsParser;
    }

    public void setPropsParser(ShapePropsParser propsParser) {
        this.propsParser = propsParser;
    }

    public TextShapeReader getTextShapeReader() {
        if (textShapeReader == null) {
            textShapeReader = new TextShapeParser();
        }
        return textShapeReader;
    }

    public void setTextShapeReader(TextShapeReader textShapeReader) {
        this.textShapeReader = textShapeReader;
    }
}
