/*
 * Abstract Element2 that owns an ordered list of child elements and keeps each child's parent link
 * in step with that list. The traversals (accept for both visitor kinds, resolve, findAll and
 * computeBounds) walk the children by index from first to last. The EmptyVisitor, resolve and
 * findAll paths rethrow ElementException unchanged and wrap any other RuntimeException in an
 * ArgumentException whose message starts with the failing child's type. dispose releases the
 * children recursively and then drops the list.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.AffineMatrix;

import java.util.ArrayList;
import java.util.List;

@Internal
public abstract class ElementGroup extends Element2 {
    /**
     * Ordered children. Every add, insert and set path calls setParent(this) on the new child
     * before it enters the list.
     */
    private List<Element2> children = new ArrayList<Element2>();

    @Override
    public void accept(EmptyVisitor v) {
        // An invisible group skips all of its children, so nothing below it is visited.
        if (!isVisible())
            return;
        for (int i = 0; i < getChildCount(); i += 1) {
            Element2 child = getChild(i);
            try {
                child.accept(v);
            } catch (ElementException ex) {
                throw ex;
            } catch (RuntimeException ex1) {
                // The message joins the child's type name, the original message and its stack
                // trace, so the wrapped failure still names the child that raised it.
                throw new ArgumentException(StringFormatter.concat(new Object[]{ObjectUtils.getType(child).toString(), " : ",
                        ex1.getMessage(), "[ ", ex1.getStackTrace(), "]"}));
            }
        }
    }

    @Override
    public void accept(PageRenderer v) {
        if (!isVisible())
            return;
        // Tracks the last child that is a Group. After every child has been visited, enterObject
        // receives the child count and that Group; for example, children [A, g1, B, g2], where g1
        // and g2 are Groups, give enterObject(4, g2). When no child is a Group, enterObject is not
        // called.
        Group g = null;
        for (int i = 0; i < getChildCount(); i += 1) {
            Element2 child = getChild(i);
            child.accept(v);
            if (child instanceof Group) {
                g = (Group) child;
            }
        }
        if (g != null) {
            v.enterObject(getChildCount(), g);
        }
    }

    /**
     * Asks each child in turn to resolve the type and returns the first result whose runtime type
     * name equals type.getName(). Matching is by name, so a result of a subtype does not count,
     * and null comes back when no child matches.
     */
    @Override
    public Element2 resolve(TypeInfo type) {
        for (int i = 0; i < getChildCount(); i += 1) {
            Element2 child = getChild(i);
            try {
                Element2 res = child.resolve(type);
                if (res != null && StringFormatter.areEqual((ObjectUtils.getType(res)).getName(), type.getName())) {
                    return res;
                }
            } catch (ElementException ex) {
                throw ex;
            } catch (RuntimeException ex1) {
                throw new ArgumentException(StringFormatter.concat(new Object[]{ObjectUtils.getType(child).toString(), " : ",
                        ex1.getMessage(), "[ ", ex1.getStackTrace(), "]"}));
            }
        }
        return null;
    }

    /**
     * Works like resolve but collects every matching result instead of stopping at the first. Each
     * child's resolve returns one element, so there is at most one match per child, and an empty
     * list means no match.
     */
    public List<Element2> findAll(TypeInfo type) {
        ArrayList<Element2> res = new ArrayList<Element2>();
        for (int i = 0; i < getChildCount(); i += 1) {
            Element2 child = getChild(i);
            try {
                Element2 el = child.resolve(type);
                if (el != null && StringFormatter.areEqual((ObjectUtils.getType(el)).getName(), type.getName())) {
                    res.add(el);
                }
            } catch (ElementException ex) {
                throw ex;
            } catch (RuntimeException ex1) {
                throw new ArgumentException(StringFormatter.concat(new Object[]{ObjectUtils.getType(child).toString(), " : ",
                        ex1.getMessage(), "[ ", ex1.getStackTrace(), "]"}));
            }
        }
        return res;
    }

    public void insertChild(int index, Element2 child) {
        // The parent link is set before the list insert. The insert follows ArrayList.add(index,
        // e): index ranges from 0 to the current count, and later children shift up by one.
        child.setParent(this);
        children.add(index, child);
    }

    public void addChild(Element2 child) {
        child.setParent(this);
        children.add(child);
    }

    public void addAllChildren(ElementGroup group) {
        // Appends the given group's children in their order through addChild, so each one takes
        // this group as parent.
        for (Element2 child : group.children) {
            addChild(child);
        }
    }

    public void removeChild(Element2 child) {
        // The lookup uses List.indexOf, so the first child equal to the argument is removed. An
        // absent child leaves the group unchanged.
        int index = children.indexOf(child);
        if (index == -1) {
            return;
        }
        child.setParent(null);
        children.remove(index);
    }

    public void removeChildAt(int index) {
        // An index outside 0..count-1 makes children.get throw before any parent link is touched.
        Element2 child = children.get(index);
        child.setParent(null);
        children.remove(index);
    }

    public void addChildren(Element2[] newChildren) {
        // Appends in array order through addChild; an empty array does nothing.
        for (int i = 0; i < newChildren.length; i += 1) {
            addChild(newChildren[i]);
        }
    }

    public void clearChildren() {
        children.clear();
    }

    public Element2 getChild(int index) {
        return children.get(index);
    }

    public void setChild(int index, Element2 value) {
        // Either the old or the new child may be null. The old one is detached and the new one
        // attached before the slot is overwritten.
        Element2 ch = children.get(index);
        if (ch != null)
            ch.setParent(null);
        ch = value;
        if (ch != null)
            ch.setParent(this);
        children.set(index, value);
    }

    public int getChildCount() {
        return children.size();
    }

    public int indexOfChild(Element2 child) {
        return children.indexOf(child);
    }

    @Override
    void dispose() {
        // The inherited disposed flag turns repeated calls into no-ops. Children are disposed
        // first, then the list is cleared and set to null, so no child method may be called
        // afterwards.
        if (disposed)
            return;
        for (Element2 child : children) {
            child.dispose();
        }
        children.clear();
        children = null;
        super.dispose();
    }

    @Override
    public void computeBounds(PointF[] boundsPoints, PointF[] points, AffineMatrix matrix) {
        // This element's own bounds go in first; then each child adds to the same boundsPoints and
        // points arrays under the same matrix.
        super.computeBounds(boundsPoints, points, matrix);
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).computeBounds(boundsPoints, points, matrix);
        }
    }

}
