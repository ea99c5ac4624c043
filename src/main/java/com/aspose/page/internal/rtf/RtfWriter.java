/*
 * Builds an RTF document in memory: each write method appends control words to the body buffer and
 * registers the fonts and colours it uses in two index tables. toString later wraps that body with
 * the header, font table, colour table and view settings. Because the tables only grow as writes
 * happen, toString reflects every write made so far and can be called again after more writes.
 * Text and images go through writeHyperlink, which wraps them in a HYPERLINK field when a URL is
 * given, and curves and drawings are rendered through RtfDrawing and emitted as pictures.
 */
package com.aspose.page.internal.rtf;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.collections.StringList;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.Environment;
import com.aspose.page.internal.conversion.Convert;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.Color2;

import java.util.ArrayList;
import java.util.List;

public class RtfWriter extends DocumentWriter
{
    private static final String RTF_HEADER = "{\\rtf1\\ansi\\ansicpg1252\\deff0\\deflang3081";

    private static final String FONT_TABLE_START = "{\\fonttbl";

    /**
     * Doubled braces are literal braces in the format; {0} is the font's table index and {1} its
     * family name.
     */
    private static final String FONT_ENTRY_FORMAT = "{{\\f{0}\\fnil\\fprq2\\ {1};}}";

    private static final String COLOR_TABLE_START = "{\\colortbl ";

    private static final String COLOR_ENTRY_FORMAT = "\\red{0}\\green{1}\\blue{2};";

    private static final String VIEW_SETTINGS = "\\viewkind0\\uc1\\plain\\f0";

    /**
     * {0} is the height written to \ffhps and {1} the default state written to \ffdefres.
     */
    private static final String CHECKBOX_FIELD_FORMAT =
            "{{\\field{{\\*\\fldinst FORMCHECKBOX {{\\*\\formfield{{\\fftype1\\ffres25\\fftypetxt0" +
            "\\ffsize1\\ffhps{0}\\ffdefres{1}}}}}}}}}{{\\fldrslt }}";

    private static final String PARAGRAPH_START = "\\pard ";

    /**
     * Slots: {0},{1} position and {2},{3} size, {4} foreground colour index for \cf, {5}
     * background colour index for \chcbpat, {6} font index, {7} size in half-points, {8} the text;
     * \pvpg and \phpg place the frame relative to the page.
     */
    private static final String ABSOLUTE_TEXT_FORMAT = "\\pvpg\\phpg\\posx{0}\\posy{1}\\absw{2}\\absh{3}\\chshdng0\\chcbpat{5}\\cf{4}\\f{6}\\fs{7} {8} \\par";

    private static final String ITALIC_TAG = "\\i";

    private static final String BOLD_TAG = "\\b";

    private static final String EMPTY = "";

    private static final String HYPERLINK_FORMAT = "{{\\field{{\\*\\fldinst HYPERLINK \"{0}\"}}{{\\fldrslt ";

    private static final String BOOKMARK_FORMAT = "{{\\bkmkstart {0}}}{{\\bkmkend {1}}}";

    private static final String POLYLINE_START_FORMAT = "{{\\*\\do\\dppolyline\\dppolycount{0}";

    private static final String POLYLINE_POINT_FORMAT = "\\dpptx{0}\\dppty{1}";

    private static final String POLYLINE_END_FORMAT = "\\dpx0\\dpy0\\dpxsize{0}\\dpysize{1}}}";

    private static final String TEXT_FIELD_FORMAT = "{{\\field{{\\*\\fldinst FORMTEXT}}{{\\fldrslt {0}}}}}";

    /**
     * {0} is the selected index, {1} the field name and {2} the item groups joined from
     * DROPDOWN_ITEM_FORMAT; the line breaks and padding sit inside the field instruction.
     */
    private static final String DROPDOWN_FIELD_FORMAT = "{{\\field\\fldpriv{{\\*\\fldinst {{FORMDROPDOWN }}\r\n" +
                                                        "                                                    {{\\*\\formfield{{\\fftype2\\ffres{0}\\fftypetxt0\\ffhaslistbox{{\\*\\ffname \r\n" +
                                                        "                                                    {1}}}\\ffdefres0{2}}}}}}}}}{{\\fldrslt }}";

    private static final String DROPDOWN_ITEM_FORMAT = "{{\\*\\ffl {0}}}";

    private static final String OUTLINE_FORMAT = "\\pvpg\\phpg\\posx{0}\\posy{1}\\chshdng0\\outlinelevel{2} {3} \\par";

    /**
     * Font family names in order of first use; a name's position is the number written after \f.
     */
    private StringList fontTable;

    /**
     * Distinct colours in order of first use; a colour's position is the index written after \cf
     * and \chcbpat.
     */
    private List<Color2> colors;

    private final CharStringBuilder body = new CharStringBuilder();

    public RtfWriter(DocumentWriter parent)
    {
        super(parent);

        fontTable = new StringList();
        colors = new ArrayList<Color2>();
    }

    /**
     * Returns 0 for a null or empty name, the same index as the first registered font and the
     * \deff0 default; otherwise it looks the name up and appends it only when absent, so repeated
     * names share one entry.
     */
    private int resolveName(String fontName)
    {
        if (fontName == null || fontName.length() == 0)
            return 0;

        int index = fontTable.indexOf(fontName);
        if (index < 0)
            return fontTable.add(fontName);
        else
            return index;
    }

    /**
     * Adds the colour only the first time it is seen and returns its position, found by equality;
     * for example red, then blue, then red yields 0, 1, 0, and the colour table lists red then
     * blue.
     */
    public int colorIndex(Color2 color)
    {
        if (!colors.contains(color))
            colors.add(color);
        return colors.indexOf(color);
    }

    public void writeHyperlink(String text, String url)
    {
        // url must not be null; an empty url appends the text with no field around it.
        if (url.length() != 0)
        {
            this.body.appendFormat(RtfWriter.HYPERLINK_FORMAT, url);
        }

        this.body.append(text);
        
        if (url.length() != 0)
        {
            // Closes the \fldrslt group and then the \field group opened by HYPERLINK_FORMAT.
            this.body.append(StringFormatter.concat(new String[]{"}", "}"}));
        }
    }

    @Override
    public void writeOutline(PointF position, String anchor, int level)
    {
        // The position is converted by RtfUnits.toTwips before \posx and \posy are written, and
        // the anchor string becomes the paragraph text at the given outline level.
        PointF lineLoc = RtfUnits.toTwips(position.copy()).copy();

        this.body.appendFormat(RtfWriter.OUTLINE_FORMAT, lineLoc.getX(), lineLoc.getY(), level, anchor);
    }

    @Override
    public void writeText(DrFont font, Color2 foreground, Color2 background, PointF position, String text, SizeF size, float lineWidth, String url)
    {
        // Emphasis words follow \pard directly; since ABSOLUTE_TEXT_FORMAT starts with a
        // backslash, "\pard \i\b" runs straight into "\pvpg" with no separator.
        String emphasis = RtfWriter.PARAGRAPH_START;
        if (font.isItalic())
            emphasis += RtfWriter.ITALIC_TAG;
        if (font.isBold())
            emphasis += RtfWriter.BOLD_TAG;

        PointF textLoc = RtfUnits.toTwips(position.copy()).copy();
        SizeF textSize = RtfUnits.toTwips(size.copy()).copy();

        // Font size goes out in half-points, so a 12-point font yields \fs24; both colorIndex
        // calls also register the colours, so they appear in the table that toString builds.
        String result = StringFormatter.concat(emphasis,
                StringFormatter.format(RtfWriter.ABSOLUTE_TEXT_FORMAT, new Object[]{
                    textLoc.getX(), textLoc.getY(),
                    textSize.getWidth(), textSize.getHeight(),
                    colorIndex(foreground), colorIndex(background),
                    resolveName(font.getFamilyName()), (float)(font.getSizePoints() * 2.0), text}));

        // Routing through writeHyperlink leaves the paragraph unwrapped when url is empty.
        writeHyperlink(result, url);
    }

    @Override
    public void writeCurve(PointF point1, PointF point2, PointF point3, PointF point4)
    {
        // The drawing is built against this writer and then emitted at the origin with no image
        // format and no link.
        RtfDrawing builder = new RtfDrawing(this);

        builder.addCurve(point1.copy(), point2.copy(), point3.copy(), point4.copy());
        writeImage(builder.getSize().copy(), new PointF(0, 0), builder.getImageData(), null, RtfWriter.EMPTY);
    }

    @Override
    public void writeBookmark(PointF position, String anchor)
    {
        // The position is not written; the same name opens and closes the bookmark, so it marks a
        // point rather than a span.
        this.body.appendFormat(RtfWriter.BOOKMARK_FORMAT, anchor, anchor);
    }

    @Override
    public void writeImage(SizeF size, PointF position, byte[] imageData, ImageFormat imageFormat, String url)
    {
        // RtfPicture renders the picture group through toString, and writeHyperlink links it when
        // url is non-empty.
        RtfPicture imageText = new RtfPicture(position.copy(), size.copy(), imageData, imageFormat);
        writeHyperlink(imageText.toString(), url);
    }

    @Override
    public void writePolyline(List<PointF> points)
    {
        // The extent fills \dpxsize and \dpysize; the points themselves are written as given,
        // without the toTwips conversion that text uses.
        SizeF footprint = RtfUnits.getExtent(points).copy();
        // For example three points give \dppolycount3 followed by three \dpptx/\dppty pairs.
        this.body.appendFormat(RtfWriter.POLYLINE_START_FORMAT, points.size());
        for (PointF pt : points)
        {
            this.body.appendFormat(RtfWriter.POLYLINE_POINT_FORMAT, pt.getX(), pt.getY());
        }
        this.body.appendFormat(RtfWriter.POLYLINE_END_FORMAT, footprint.getWidth(), footprint.getHeight());
    }

    @Override
    public void writeTextField(PointF location, String text, SizeF size, boolean isReadOnly)
    {
        // Only the text reaches the output, as the field's result.
        this.body.appendFormat(RtfWriter.TEXT_FIELD_FORMAT, text);
    }

    @Override
    public void writeDropDown(PointF location,
            String name, List<String> items, int selectedIndex, PdfRectangle size)
    {
        // Each item becomes its own \*\ffl group; the groups are joined in list order and placed
        // in the formfield after \ffdefres0.
        CharStringBuilder builder = new CharStringBuilder();
        for (String item : items)
        {
            builder.appendFormat(RtfWriter.DROPDOWN_ITEM_FORMAT, item);
        }

        this.body.appendFormat(RtfWriter.DROPDOWN_FIELD_FORMAT, selectedIndex, name, builder.toString());
    }

    @Override
    public void writeCheckBox(PointF location,
            String name, boolean isChecked, PdfRectangle size)
    {
        // The height fills \ffhps and isChecked, converted by Convert.toInt32, fills \ffdefres.
        this.body.appendFormat(RtfWriter.CHECKBOX_FIELD_FORMAT, size.getHeight(), Convert.toInt32(isChecked));
    }

    @Override
    public void writeDrawing(RtfDrawing text)
    {
        // The bookmark is written before the picture so it comes just ahead of it in the body.
        if (text.getAnchor() != null)
            writeBookmark(text.getAnchor().position.copy(), text.getAnchor().name);

        writeImage(text.getSize().copy(), new PointF(0, 0), text.getImageData(), null, text.getUrl());
    }

    @Override
    public String toString()
    {
        // The string is rebuilt from the current tables and body on every call.
        CharStringBuilder result = new CharStringBuilder();
        result.append(RtfWriter.RTF_HEADER);
        result.append(RtfWriter.FONT_TABLE_START);
        for (int i = 0; i < fontTable.size(); i++)
        {
            try
            {
                // Font numbers follow list positions, matching the indices that resolveName hands
                // out; if formatting an entry throws RootException, that entry is dropped and the
                // loop goes on.
                result.appendFormat(RtfWriter.FONT_ENTRY_FORMAT, i, fontTable.get(i));
            }
            catch (RootException e)
            {
            }

        }
        // Closes the font table group.
        result.append(StringFormatter.concat(new String[]{"}", Environment.NEW_LINE}));
        result.append(RtfWriter.COLOR_TABLE_START);
        for (Color2 color : colors)
        {
            // Each entry ends with a semicolon, and entries appear in first-use order, matching
            // the indices from colorIndex.
            result.appendFormat(RtfWriter.COLOR_ENTRY_FORMAT, color.getRed(), color.getGreen(), color.getBlue());
        }
        result.append(StringFormatter.concat(new String[]{"}", Environment.NEW_LINE}));
        result.append(RtfWriter.VIEW_SETTINGS);
        result.append(Environment.NEW_LINE);
        result.append(this.body.toString());
        // Closes the group opened by the \rtf1 header.
        result.append("}");

        return result.toString();
    }
}
