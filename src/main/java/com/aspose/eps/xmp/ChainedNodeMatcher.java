package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlNode;

/**
 * Finds the kind of an XML element by asking a chain of node prototypes in turn; the first
 * prototype that matches the element gives the kind.
 */
class ChainedNodeMatcher implements NodeResolver {

    /** The kind of elements no prototype matches: simple text. */
    private static final int SIMPLE = 4;

    private final XmpNode prototype;
    private NodeResolver next;

    ChainedNodeMatcher(XmpNode prototype) {
        this.prototype = prototype;
    }

    /**
     * Sets the resolver asked when this one's prototype does not match.
     *
     * @return this matcher, so chains can be written in one expression.
     */
    ChainedNodeMatcher setNext(NodeResolver next) {
        this.next = next;
        return this;
    }

    public NodeResolver copy() {
        return new ChainedNodeMatcher(prototype).setNext(next == null ? null : next.copy());
    }

    /** Appends the resolver at the end of the chain. */
    public NodeResolver merge(NodeResolver resolver) {
        if (next == null) {
            next = resolver;
        } else {
            next = next.merge(resolver);
        }
        return this;
    }

    public int getNodeKind(XmlNode node) {
        if (prototype.matchesNode(node)) {
            return prototype.getNodeKind();
        }
        return next == null ? SIMPLE : next.getNodeKind(node);
    }
}
