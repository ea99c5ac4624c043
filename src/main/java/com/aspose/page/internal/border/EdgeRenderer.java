/*
 * Produces drawing elements for a composite node's border: renderBorders hands stroke drawing to
 * the node's BorderBox, while renderShading fills the node's rectangle with the Edges top colour.
 * Both return a fresh array, empty when the node has nothing to draw.
 */
package com.aspose.page.internal.border;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.Group;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.layout.CompositeNode;
import com.aspose.page.internal.layout.LayoutContext;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.SolidBrush;

public class EdgeRenderer {

    /**
     * Layout context supplied at construction, protected so subclasses can reach it.
     */
    protected LayoutContext layout;

    public EdgeRenderer(LayoutContext layout) {
        this.layout = layout;
    }

    // 渲染边框
    public Element2[] renderBorders(CompositeNode node) {
        ObjectList directContent = new ObjectList();
        Edges border = node.getBorder();
        if (border != null && border.style != null) {
            Element2[] borderContent = border.style.render(node);
            directContent.addRange(java.util.Arrays.asList(borderContent));
        }

        Element2[] elements = new Element2[directContent.size()];
        directContent.toArray(elements);

        return elements;
    }

    // 渲染阴影
    public Element2[] renderShading(CompositeNode node) {
        ObjectList directContent = new ObjectList();
        Edges border = node.getBorder();
        if (border != null && Color2.notEquals(border.top, Color2.TRANSPARENT)) {
            if (border.top != null) {
                PathElement2 pe = PathElement2.ofRect(
                    new PdfRectangle(node.getLocation(), node.getSize())
                );
                pe.setBrush(new SolidBrush(border.top));
                Group g = new Group();
                g.addChild((Element2) pe);
                directContent.addItem(g);
            }
        }

        Element2[] elements = new Element2[directContent.size()];
        directContent.toArray(elements);

        return elements;
    }
}
