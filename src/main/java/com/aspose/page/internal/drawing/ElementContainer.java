/*
 * Keeps an ordered list of layout elements and serves as its own iterator: getEnumerator and
 * iterator return the container itself, and every pass shares the single cursor in index. hasNext
 * advances the cursor and next only reads the child under it, so each next must follow a hasNext.
 * Running off the end resets the cursor for the next pass. Nested or overlapping passes over one
 * container therefore move the same cursor.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.collections.Enumerable;
import com.aspose.page.internal.collections.Enumerator;

import java.util.Iterator;

public abstract class ElementContainer extends LayoutElement
    implements Enumerable<LayoutElement>, Enumerator
{

    private final ObjectList<LayoutElement> children = new ObjectList<LayoutElement>();
    private int index = -1;

    public int size()
    {
        return this.children.size();
    }

    public LayoutElement getChild(int index)
    {
        return this.children.getItem(index);
    }

    public LayoutElement addChild(LayoutElement child)
    {
        this.children.addItem(child);
        return child;
    }

    public void addElement(LayoutElement child)
    {
        this.children.addItem(child);
    }
    
    public LayoutElement setChild(int i, LayoutElement value)
    {
        this.children.setItem(i, value);
        return value;
    }

    public void removeChild(int index)
    {
        this.children.removeAt(index);
    }

    public void clear()
    {
        this.children.clear();
    }

    @Override
    public Enumerator<LayoutElement> getEnumerator()
    {
        return this;
    }

    @Override
    public boolean hasNext()
    {
        // Example: with two children, successive calls move index to 0 and then 1, returning true
        // each time; the next call moves it to 2, which resets it to -1 and returns false.
        this.index ++;
        if (this.index >= this.children.size())
        {
            this.reset();
            return false;
        }
        return true;
    }

    @Override
    public void reset()
    {
        this.index = -1;
    }

    public LayoutElement current()
    {
        return this.children.getItem(this.index);
    }

    @Override
    public Element2[] getShapes()
    {
        ObjectList<Element2> result = new ObjectList<Element2>();
        Iterator<LayoutElement> iterator = this.getEnumerator();
        while (iterator.hasNext())
            result.addRange(java.util.Arrays.asList(iterator.next().getShapes()));
        Element2[] retVal = new Element2[result.size()];
        result.toArray(retVal);
        return retVal;
    }

    /** Ends a pass: the cursor goes back before the first child. */
    @Override
    public void dispose() {
        this.reset();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }

    @Override
    public Object next() {
        return this.current();
    }
}
