/*
 * Describes a clickable region and what it does: a bounds rectangle plus an action, a target
 * string, an integer value and a destination page. The constructor chosen fixes the action, value
 * and destPage, and only target can change later, through setTarget. equals, areEqual and hashCode
 * all use the same six fields, so two links are equal only when bounds, external flag, target,
 * action, value and destPage all match.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.codec2.UriUtils;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.runtime.BooleanUtils;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

public class PageLink {

    /**

     Bounds of element linked.

     */

   private final PdfRectangle descriptor = PdfRectangle.EMPTY.copy();

    /**

     Is the link external or internal

     */

    private final boolean hasPrefix;

    private String target;

    private final LinkAction action;

    private final int value;

    private final int destPage;

    public PageLink(PdfRectangle rect, String path)
    {
        rect.copyTo(this.descriptor);
        // When hasFragment is true the link is flagged external and the first character is
        // dropped, e.g. a six-character path becomes a five-character target.
        this.hasPrefix = UriUtils.hasFragment(path);
        target       = hasPrefix ? path.substring(1) : path;
        this.action   = LinkAction.UriLink;
        this.value    = 0;
        this.destPage = -1;
    }

    /**
     * A boxed Integer selects this overload: the number goes into value, destPage stays -1 and
     * target stays null; e.g. Integer.valueOf(5) gives value 5, while a plain int 5 picks the next
     * constructor.
     */
    public PageLink(PdfRectangle rect, Integer pageNumber)
    {
        this.action = LinkAction.JumpLink;
        this.value    = pageNumber;
        rect.copyTo(this.descriptor);
        this.hasPrefix = true;
        this.destPage = -1;
    }

    /**
     * For a plain int, value is fixed at 7, destPage holds the number and target is its decimal
     * text, e.g. 12 gives target "12".
     */
    public PageLink(PdfRectangle rect, int pageNumber)
    {
        this.action = LinkAction.JumpLink;
        this.value    = 7;
        rect.copyTo(this.descriptor);
        this.hasPrefix = true;
        this.destPage = pageNumber;
        target = String.valueOf(pageNumber);
    }

    /**
     * Action-only links get value 0, destPage -1 and a null target, and are flagged external.
     */
    public PageLink(PdfRectangle rect, LinkAction action)
    {
        this.action = action;
        this.value    = 0;
        rect.copyTo(this.descriptor);
        this.hasPrefix = true;
        this.destPage = -1;
    }

    /**
     * Like the int page form but with a chosen action and no target text.
     */
    public PageLink(PdfRectangle rect, LinkAction action, int pageNumber)
    {
        this.action = action;
        this.value    = 7;
        rect.copyTo(this.descriptor);
        this.hasPrefix = true;
        this.destPage = pageNumber;
    }

    /**
     * Copies every field from source except the bounds, which come from rect.
     */
    public PageLink(PageLink source, PdfRectangle rect)
    {
        rect.copyTo(this.descriptor);
        this.action   = source.action;
        this.value    = source.value;
        this.destPage = source.destPage;
        this.target   = source.target;
        this.hasPrefix = source.hasPrefix;
    }

    public void setTarget(String path)
    {
        // Drops the first character under the same rule as the URI constructor but leaves the
        // external flag unchanged.
        this.target = UriUtils.hasFragment(path) ? path.substring(1) : path;
    }

    public PdfRectangle getDescriptor()
    {
        return this.descriptor;
    }

    public boolean isExternal()
    {
        // True for every constructor except the URI one, where it follows hasFragment.
        return this.hasPrefix;
    }

    public String getTarget()
    {
        return this.target;
    }

    public LinkAction getAction()
    {
        return this.action;
    }

    public int getValue()
    {
        return this.value;
    }

    public int getDestPage()
    {
        return this.destPage;
    }

    protected boolean sameAs(PageLink other)
    {
        return this.descriptor.equals(other.descriptor) &&
               BooleanUtils.areEqual(this.hasPrefix, other.hasPrefix) &&
               StringFormatter.areEqual(this.target, other.target) &&
               this.action == other.action &&
               this.value == other.value &&
               this.destPage == other.destPage;
    }

    /**
     * Two nulls are equal, a single null is not, and otherwise sameAs compares the fields.
     */
    public static boolean areEqual(PageLink left, PageLink right)
    {
        if (ObjectUtils.referenceEquals(left, right))
            return true;

        if (ObjectUtils.referenceEquals(left, null) && ObjectUtils.referenceEquals(right, null))
            return true;

        if (ObjectUtils.referenceEquals(left, null))
            return false;

        if (ObjectUtils.referenceEquals(right, null))
            return false;

        return left.sameAs(right);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.referenceEquals(null, obj))
            return false;

        if (ObjectUtils.referenceEquals(this, obj))
            return true;

        // Types must match exactly, so a subclass instance never equals a plain PageLink.
        if (ObjectUtils.getType(obj) != ObjectUtils.getType(this))
            return false;

        return sameAs((PageLink) obj);
    }
    @Override
    public int hashCode()
    {
        // Folds in the same six fields that sameAs compares, multiplying by 397 and XORing each in
        // turn; a null target contributes 0.
        return (((((this.descriptor.hashCode() * 397 ^ BooleanUtils.hashCode(this.hasPrefix)) * 397 ^ (this.target != null ? this.target.hashCode() : 0)) * 397 ^ this.action.hashCode()) * 397 ^ this.value) * 397 ^ this.destPage);
    }
}
