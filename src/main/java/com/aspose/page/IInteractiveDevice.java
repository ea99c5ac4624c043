package com.aspose.page;

import java.awt.geom.Point2D;

/** The supplementary interface defining behavior
 * of a device able to process the page hyperlinks and bookmarks.
 *
 */
public interface IInteractiveDevice {
    /** Defines the target for the incoming hyperlink .
     * @param href - the hyperlink target */
    void setHyperlinkTarget(String href);
    /** Defines the target for the incoming hyperlink .
     * @param pageNumber - the hyperlink target: a page number */
    void setHyperlinkTarget(int pageNumber);
    /** Adds a new bookmark .
     * @param indentLevel - the level of the bookmark indentation .
     * @param title - the bookmark title. */
    void addOutline(int indentLevel, String title);
    /** Adds a new bookmark .
     * @param position - the bookmark location .
     * @param indentLevel - the level of the bookmark indentation .
     * @param title - the bookmark title. */
    void addOutline(Point2D position, int indentLevel, String title);
}
