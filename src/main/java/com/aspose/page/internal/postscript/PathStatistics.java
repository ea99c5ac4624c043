/*
 * Mutable record of long offsets, an int shift and a list of NameRange items, written and read by
 * other code through setters, getters and adders. Each offset is a separate start or end marker:
 * when a getter returns -1, its setter was never called, unless -1 itself was stored. The shift
 * changes only by adding deltas, and the item list only grows through addItem or through the live
 * list that getItems returns.
 */
package com.aspose.page.internal.postscript;

import java.util.ArrayList;
import java.util.List;

/**
 * Counters start at -1; the shift starts at 0.
 */
public class PathStatistics
{

    /**
     * Start and end values are independent fields; nothing here checks that a start comes before
     * its end or that a value is non-negative.
     */
    private long headerEnd = -1;
    private long boundingBoxStart = -1;
    private long boundingBoxEnd = -1;
    private long hiResBoundingBoxStart = -1;
    private long hiResBoundingBoxEnd = -1;
    private long cropBoxStart = -1;
    private long cropBoxEnd = -1;
    private long endCommentsStart = -1;
    private long endCommentsEnd = -1;
    private long beginSetupEnd = -1;
    private long endSetupStart = -1;
    private long endSetupEnd = -1;
    private long endPageSetupStart = -1;
    private long endPageSetupEnd = -1;
    private long resizeInjectionStart = -1;
    private long resizeInjectionEnd = -1;
    private long pageTrailerEnd = -1;
    private long trailerStart = -1;
    private long eofStart = -1;
    /**
     * Independent of xmpStart and xmpEnd; no setter updates one field from another.
     */
    private long recordedXmpOffset = -1;
    private long xmpStart = -1;
    private long xmpEnd = -1;
    private long xmlCodeStart = -1;
    private long xmlCodeEnd = -1;

    /**
     * Has no setter; to return it to 0, add the negative of its current value.
     */
    private int shift = 0;

    /**
     * The initial capacity of 3 is only a sizing hint; the list grows as items are added.
     */
    private List<NameRange> items = new ArrayList<>(3);

    // Get/Set counter
    public long getEndCommentsStart()
    {
        return endCommentsStart;
    }

    public void setEndCommentsStart(long endCommentsStart)
    {
        this.endCommentsStart = endCommentsStart;
    }

    // Get/Set counter
    public long getEndCommentsEnd()
    {
        return endCommentsEnd;
    }

    public void setEndCommentsEnd(long endCommentsEnd)
    {
        this.endCommentsEnd = endCommentsEnd;
    }

    // Get/Set counter
    public long getBeginSetupEnd()
    {
        return beginSetupEnd;
    }

    public void setBeginSetupEnd(long beginSetupEnd)
    {
        this.beginSetupEnd = beginSetupEnd;
    }

    // Get/Set counter
    public long getEndSetupStart()
    {
        return endSetupStart;
    }

    public void setEndSetupStart(long endSetupStart)
    {
        this.endSetupStart = endSetupStart;
    }

    // Get/Set counter
    public long getEndSetupEnd()
    {
        return endSetupEnd;
    }

    public void setEndSetupEnd(long endSetupEnd)
    {
        this.endSetupEnd = endSetupEnd;
    }

    // Get/Set counter
    public long getEndPageSetupStart()
    {
        return endPageSetupStart;
    }

    public void setEndPageSetupStart(long endPageSetupStart)
    {
        this.endPageSetupStart = endPageSetupStart;
    }

    // Get/Set counter
    public long getEndPageSetupEnd()
    {
        return endPageSetupEnd;
    }

    public void setEndPageSetupEnd(long endPageSetupEnd)
    {
        this.endPageSetupEnd = endPageSetupEnd;
    }

    // Get/Set counter
    public long getPageTrailerEnd()
    {
        return pageTrailerEnd;
    }

    public void setPageTrailerEnd(long pageTrailerEnd)
    {
        this.pageTrailerEnd = pageTrailerEnd;
    }

    public long getXmpStart()
    {
        return xmpStart;
    }

    public void setXmpStart(long xmpStart)
    {
        this.xmpStart = xmpStart;
    }

    public long getXmpEnd()
    {
        return xmpEnd;
    }

    public void setXmpEnd(long xmpEnd)
    {
        this.xmpEnd = xmpEnd;
    }

    public long getTrailerStart()
    {
        return this.trailerStart;
    }

    public void setTrailerStart(long trailerStart)
    {
        this.trailerStart = trailerStart;
    }

    public long getEofStart()
    {
        return this.eofStart;
    }

    public void setEofStart(long eofStart)
    {
        this.eofStart = eofStart;
    }

    public long getRecordedXmpOffset()
    {
        return this.recordedXmpOffset;
    }

    public void setRecordedXmpOffset(long recordedXmpOffset)
    {
        this.recordedXmpOffset = recordedXmpOffset;
    }

    public long getXmlCodeStart()
    {
        return this.xmlCodeStart;
    }

    public void setXmlCodeStart(long xmlCodeStart)
    {
        this.xmlCodeStart = xmlCodeStart;
    }

    /**
     * Returns the running total of every addShift delta since construction.
     */
    public int getShift()
    {
        return shift;
    }

    /**
     * Adds a signed delta: a negative i lowers the shift, and no bounds are enforced.
     */
    public void addShift(int i)
    {
        // Int addition wraps on overflow: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        this.shift = shift + i;
    }

    public long getXmlCodeEnd()
    {
        return this.xmlCodeEnd;
    }

    public void setXmlCodeEnd(long xmlCodeEnd)
    {
        this.xmlCodeEnd = xmlCodeEnd;
    }

    public long getHeaderEnd()
    {
        return headerEnd;
    }

    public void setHeaderEnd(long headerEnd)
    {
        this.headerEnd = headerEnd;
    }

    public long getBoundingBoxStart()
    {
        return boundingBoxStart;
    }

    public void setBoundingBoxStart(long boundingBoxStart)
    {
        this.boundingBoxStart = boundingBoxStart;
    }

    public long getBoundingBoxEnd()
    {
        return boundingBoxEnd;
    }

    public void setBoundingBoxEnd(long boundingBoxEnd)
    {
        this.boundingBoxEnd = boundingBoxEnd;
    }

    public long getHiResBoundingBoxStart()
    {
        return hiResBoundingBoxStart;
    }

    public void setHiResBoundingBoxStart(long hiResBoundingBoxStart)
    {
        this.hiResBoundingBoxStart = hiResBoundingBoxStart;
    }

    public long getHiResBoundingBoxEnd()
    {
        return hiResBoundingBoxEnd;
    }

    public void setHiResBoundingBoxEnd(long hiResBoundingBoxEnd)
    {
        this.hiResBoundingBoxEnd = hiResBoundingBoxEnd;
    }

    public long getCropBoxStart()
    {
        return cropBoxStart;
    }

    public void setCropBoxStart(long cropBoxStart)
    {
        this.cropBoxStart = cropBoxStart;
    }

    public long getCropBoxEnd()
    {
        return cropBoxEnd;
    }

    public void setCropBoxEnd(long cropBoxEnd)
    {
        this.cropBoxEnd = cropBoxEnd;
    }

    public long getResizeInjectionStart()
    {
        return this.resizeInjectionStart;
    }

    public void setResizeInjectionStart(long resizeInjectionStart)
    {
        this.resizeInjectionStart = resizeInjectionStart;
    }

    public long getResizeInjectionEnd()
    {
        return this.resizeInjectionEnd;
    }

    public void setResizeInjectionEnd(long resizeInjectionEnd)
    {
        this.resizeInjectionEnd = resizeInjectionEnd;
    }

    /**
     * Returns the internal list itself, so adding or removing through it changes this object's
     * items.
     */
    public List<NameRange> getItems()
    {
        return items;
    }

    /**
     * Duplicates and null are appended as given, since ArrayList accepts both.
     */
    public void addItem(NameRange i)
    {
        items.add(i);
    }
}
