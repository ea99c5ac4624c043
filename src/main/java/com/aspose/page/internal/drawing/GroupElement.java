/*
 * A composite node whose size is an explicit width and height held in its own SizeF, instead of
 * one derived from content. cloneObject makes a new group with copies of that size and the
 * margins, then adds each child the iterator yields as it is, without copying it.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.layout.CompositeNode;
import com.aspose.page.internal.layout.LayoutContext;
import com.aspose.page.internal.runtime.CloneableObject;

import java.util.Iterator;

public class GroupElement extends CompositeNode implements CloneableObject
{
    private final SizeF size5 = new SizeF();

    @Override
    public SizeF getSize()
    {
        return this.size5;
    }

    public GroupElement(SizeF size, Margins margins, LayoutContext context)
    {
        super(size.getWidth(), margins.copy(), context);
        size.copyTo(this.size5);
    }

    @Override
    public Object cloneObject() {
        GroupElement result = new GroupElement(
            this.getSize().copy(),
            this.getMargins().copy(),
            this.context);
        Iterator<LayoutElement> iterator = this.iterator();
        while(iterator.hasNext())
            result.addChild(iterator.next());
        return result;
    }
}
