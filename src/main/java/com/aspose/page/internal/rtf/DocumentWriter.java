/*
 * Declares the operations a concrete writer implements to put page content into a document, with
 * positions and sizes given as PointF, SizeF and PdfRectangle values. The class itself holds only
 * a link to a parent writer and leaves all writing to subclasses. writeDrawing takes an
 * RtfDrawing, which gathers curves and can render them as PNG bytes together with its size,
 * bookmark anchor and link.
 */
package com.aspose.page.internal.rtf;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.units.Color2;

import java.util.List;

/**
 * A writer of page content into a document: text, outlines, bookmarks, images, curves, polylines,
 * drawings and form fields.
 */
public abstract class DocumentWriter
{
    /**
     * Set once in the constructor and never changed; null marks a writer with no parent, and
     * getParent returns it as stored.
     */
    private final DocumentWriter parent;

    /**
     * parent is the writer this one belongs to, or null.
     */
    protected DocumentWriter(DocumentWriter parent)
    {
        this.parent = parent;
    }

    public DocumentWriter getParent()
    {
        return parent;
    }

    public abstract void writeOutline(PointF position, String anchor, int level);

    public abstract void writeText(DrFont font, Color2 foreground, Color2 background, PointF position, String text, SizeF size, float lineWidth, String url);

    public abstract void writeCurve(PointF point1, PointF point2, PointF point3, PointF point4);

    public abstract void writeBookmark(PointF position, String anchor);

    public abstract void writeImage(SizeF size, PointF position, byte[] imageData, ImageFormat imageFormat, String url);

    public abstract void writePolyline(List<PointF> points);

    public abstract void writeTextField(PointF location, String text, SizeF size, boolean isReadOnly);

    public abstract void writeDropDown(PointF location, String name, List<String> items, int selectedIndex, PdfRectangle size);

    public abstract void writeCheckBox(PointF location, String name, boolean isChecked, PdfRectangle size);

    public abstract void writeDrawing(RtfDrawing drawing);
}
