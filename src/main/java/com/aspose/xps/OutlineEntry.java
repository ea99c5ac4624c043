/*
 * Represents one outline entry as a hyperlink element that has no parent and carries a title, a
 * nesting level and a hyperlink target.
 */
package com.aspose.xps;

class OutlineEntry extends XpsHyperlinkElement {
    private int level;
    private String title;

    OutlineEntry(String title, int level, XpsHyperlinkTarget target) {
        super(null, target);
        this.title = title;
        this.level = level;
    }

    int getLevel() {
        return this.level;
    }

    String getTitle() {
        return this.title;
    }

    @Override
    XpsElement cloneElement(boolean deep, XpsResourceManager context, XpsElement newParent, int newOrder) {
        // Cloning always throws, so code that copies element trees must not reach an outline
        // entry.
        throw new UnsupportedOperationException("Clone operation is not supported for an OutlineEntry element.");
    }

    @Override
    void attachObject(XpsObject xpsPackage) {
    }


}
