package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlNode;

import java.util.Iterator;
import java.util.List;

/**
 * Base class of nodes that hold child nodes.
 * 
 * 
 */
abstract class XmpContainerNode extends AbstractXmpNode implements XmpNodeList {
    /** Child nodes of the container */
    private java.util.ArrayList<XmpNode> children;

    /**
     * Return child nodes of the container, creating the list on first use
     */
    private List<XmpNode> getChildren() {
        // The list is created on first use; this step takes no lock.
        if (this.children == null)
            children = new java.util.ArrayList<XmpNode>();
        return this.children;
    }

    /**
     * * Create instance of Container type node
     * 
     * @param field
     * @param owner
     * @param document
     * @param is_immutable
     */
    protected XmpContainerNode(XmpField field, NamespaceRegistry owner, XmpDocument document, boolean is_immutable) {
        super(field, owner, document, is_immutable);
    }

    /**
     * * Create instance of Container type node
     * 
     * @param field
     * @param owner
     * @param document
     */
    protected XmpContainerNode(XmpField field, NamespaceRegistry owner, XmpDocument document) {
        this(field, owner, document, false);
    }

    /**
     * * Create instance of Container type node
     * 
     * @param owner
     * @param document
     * @param is_immutable
     */
    protected XmpContainerNode(NamespaceRegistry owner, XmpDocument document, boolean is_immutable) {
        super(owner, document, is_immutable);
    }

    /**
     * * Create instance of Container type node
     * 
     * @param owner
     * @param document
     */
    protected XmpContainerNode(NamespaceRegistry owner, XmpDocument document) {
        this(owner, document, false);
    }

    /**
     * Create instance of Container type node
     * 
     * @param node
     *            {@link com.aspose.page.internal.xml.XmlNode}
     * @param owner
     * @param document
     * @param is_immutable
     */
    protected XmpContainerNode(XmlNode node, NamespaceRegistry owner, XmpDocument document, boolean is_immutable) {
        super(node, owner, document, is_immutable);
    }

    /**
     * * Create instance of Container type node
     * 
     * @param node
     *            {@link com.aspose.page.internal.xml.XmlNode}
     * @param owner
     * @param document
     */
    protected XmpContainerNode(XmlNode node, NamespaceRegistry owner, XmpDocument document) {
        this(node, owner, document, false);
    }

    @Override
    public int size() {
        return this.getChildren().size();
    }

    @Override
    public XmpNode getNode(int index) {
        // An index outside 0 to size() - 1 throws IndexOutOfBoundsException.
        return this.getChildren().get(index);
    }

    /**
     * Search child XmpField by Name
     * 
     * @param name
     * @return index of the child, or -1
     */
    public int indexOfChild(String name) {
        // A null name matches no child.
        if (name == null)
            return -1;
        int num = 0;
        for (XmpNode current : this.getChildren()) {
            if (current.getField().getName().equals(name))
                return num;
            ++num;
        }
        return -1;
    }

    /**
     * Returns the child nodes as an array
     * 
     * @return
     */
    @Override
    public XmpNode[] getNodes() {
        // Returns a new array on each call; changing it does not change the children.
        return this.getChildren().toArray(new XmpNode[0]);
    }

    /**
     * Add property node
     * 
     * @param node
     */
    @Override
    public void addNode(XmpNode node) {
        synchronized (super.getLock()) {
            // An accepted node is appended. A refused one replaces the child with the same name,
            // keeping that child's position. If no child has the name, the node is dropped.
            if (this.acceptsChild(node))
                this.getChildren().add(node);
            else {
                int index = this.indexOfChild(node.getField().getName());
                if (index > -1) {
                    this.getChildren().set(index, node);
                }
            }
        }
    }

    /**
     * Remove property node
     * 
     * @param node
     */
    @Override
    public void removeNode(XmpNode node) {
        synchronized (super.getLock()) {
            // Removes the first child equal to the node; nothing happens when it is absent.
            this.getChildren().remove(node);
        }
    }

    /**
     * Remove property node at the specified index
     * 
     * @param index
     */
    @Override
    public void removeNodeAt(int index) {
        synchronized (super.getLock()) {
            // The int overload removes by position, not by value.
            this.getChildren().remove(index);
        }
    }

    /**
     * Verifies whether the NodeBase is able to accept child.
     * 
     * @param node
     *            {@link com.aspose.eps.xmp.XmpNode}
     * @return true if the node is acceptable.
     */
    protected boolean acceptsChild(XmpNode node) {
        // The base rule only refuses null; subclasses add name uniqueness.
        return node != null;
    }

    /**
     * @return {@link java.util.List#iterator()}
     */
    @Override
    public Iterator<XmpNode> iterator() {
        // The iterator is live and unlocked; changing the children during iteration fails fast
        // with ConcurrentModificationException.
        return this.getChildren().iterator();
    }
}
