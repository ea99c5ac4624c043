/*
 * Collects glyphs shown at one origin into runs of text and tracks their total size for a bounding
 * box. updateFont must be called before the first addGlyph, because the first call creates the
 * buffer, the run list and the width list. Later calls end the current run when the font's FID
 * changes. When explicit widths or adjustments are given, every glyph is flushed into its own run.
 * After the last glyph, flushLastRun adds the pending run, and then getRuns and getBounds read the
 * result.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TextLayout
    implements Serializable
{
    private static final long VERSION_ID = 5592548733896099495L;

    /**
     * A stretch of text shown in one font and font transform, with the advance of each glyph in
     * widths.
     */
    public class TextRun
        implements Serializable
    {
        private static final long RUN_VERSION_ID = 5592548733896088495L;

        public TextRun(String text, PsDictionary font, AffineTransform transform, float offset, List<Float> widths)
        {
            this.text = text;
            this.font = font;
            this.transform = transform;
            this.offset = offset;
            this.widths = widths;
        }

        public String text;
        public PsDictionary font;
        public AffineTransform transform;
        /**
         * Receives the run's accumulated width (runWidth) at the time it is flushed.
         */
        public float offset;
        public List<Float> widths;
    }

    /**
     * width and height are totals accumulated by addGlyph; getBounds scales them by the layout
     * transform.
     */
    float originX, originY, width, height;

    AffineTransform transform;
    /**
     * Optional explicit glyph advances and vertical adjustments, in device units before division
     * by the layout scale.
     */
    float[] widths, adjustments;
    List<TextRun> runs;

    float runWidth;
    StringBuilder buffer;
    PsDictionary font;
    AffineTransform fontTransform;
    List<Float> charWidths;

    public TextLayout(float originX, float originY, AffineTransform transform)
    {
        this.originX = originX;
        this.originY = originY;
        this.transform = transform;
    }

    public TextLayout(float originX, float originY, AffineTransform transform, float[] widths)
    {
        this.originX = originX;
        this.originY = originY;
        this.transform = transform;
        this.widths = widths;
    }

    public TextLayout(float originX, float originY, AffineTransform transform, float[] widths, float[] adjustments)
    {
        this.originX = originX;
        this.originY = originY;
        this.transform = transform;
        this.widths = widths;
        this.adjustments = adjustments;
    }

    /**
     * On the first call this starts a run. Afterwards, the run is ended only when the FontId
     * numbers differ, so dictionaries with the same FID continue the same run.
     */
    public void updateFont(PsDictionary font, AffineTransform fontTransform)
    {
        if (this.font == null)
        {
            startRun(font, fontTransform);
            return;
        }
        else if (((FontId) this.font.get("FID")).getId() != ((FontId) font.get("FID")).getId())
            flushRun(font, fontTransform);
    }

    /**
     * Resets all per-run state and creates a new, empty runs list.
     */
    private void startRun(PsDictionary font, AffineTransform fontTransform)
    {
        runs = new ArrayList<TextLayout.TextRun>();
        runWidth = 0;
        this.font = font;
        this.fontTransform = fontTransform;
        charWidths = new ArrayList<Float>();
        buffer = new StringBuilder();
    }

    private void flushRun(PsDictionary font, AffineTransform fontTransform)
    {
        // An empty buffer creates no run, but the new font and transform are still adopted.
        if (buffer.length() != 0)
        {
            runs.add(new TextRun(buffer.toString(), this.font, this.fontTransform, runWidth, charWidths));
            buffer = new StringBuilder();
            runWidth = 0;
            charWidths = new ArrayList<Float>();
        }
        this.font = font;
        this.fontTransform = fontTransform;
    }

    public PsDictionary getFont()
    {
        return font;
    }

    /**
     * Requires updateFont to have run at least once. The glyph's own advance is used unless
     * explicit widths exist.
     */
    public void addGlyph(TtfGlyph glyph)
    {
        buffer.append(glyph.getCharCode());

        float width = glyph.advanceWidth;

        // With explicit widths every glyph becomes its own run, so the run count is the index of
        // the current glyph.
        int count = runs.size();

        // wrap the index when there are more runs than explicit widths
        if (this.widths != null && count >= this.widths.length)
            count = count % this.widths.length;

        if (this.widths != null)
        {
            // Dividing by the layout's x scale cancels the multiplication in getBounds.
            width = this.widths[count] / getScaleX();
        }
        charWidths.add(width);
        runWidth += width;
        // The per-run width stays in glyph units, while the layout total is scaled by the font
        // transform.
        this.width += width * fontTransform.getScaleX();

        // Heights add up over all glyphs: each glyph contributes its scaled ascent, or an
        // adjustment divided by the layout's y scale.
        float h = glyph.ascent * (float) fontTransform.getScaleY();
        if (adjustments != null)
        {
            h = this.adjustments[runs.size()] / getScaleY();
        }

        height += h;

        // Flushing with the current font closes a run of exactly this glyph.
        if (this.widths != null || this.adjustments != null)
        {
            flushRun(font, fontTransform);
        }
    }

    /**
     * Adds the unfinished run without resetting the buffer, so it is meant to be called once after
     * the last glyph.
     */
    public void flushLastRun()
    {
        if (buffer.length() != 0)
            runs.add(new TextRun(buffer.toString(), font, fontTransform, runWidth, charWidths));
    }

    public Rectangle2D.Float getBounds(int captionHeight)
    {
        // The box starts at the origin, and its size is the accumulated width and height scaled by
        // the layout transform. captionHeight does not affect it.
        return new Rectangle2D.Float(originX, originY, width * (float) transform.getScaleX(), height * (float) (transform.getScaleY()));
    }

    public List<TextRun> getRuns()
    {
        return runs;
    }

    public AffineTransform getTransform()
    {
        return transform;
    }

    public float getScaleX()
    {
        return (float) transform.getScaleX();
    }

    public float getScaleY()
    {
        return (float) transform.getScaleY();
    }
}
