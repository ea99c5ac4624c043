package com.aspose.page.internal.textlayout;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.text.NamedParagraphNode;
import com.aspose.page.internal.text.RunProperties;
import com.aspose.page.internal.units.Color2;

/// <summary>
/// A measured text element
/// </summary>
public abstract class TextElement implements MeasuredItem
{



    /// <summary>
    /// The font
    /// </summary>
    protected DrFont font;

    /// <summary>
    /// The text
    /// </summary>
    protected String text;

    /// <summary>
    /// The width
    /// </summary>
    protected double width;

    /// <summary>
    /// The ascent
    /// </summary>
    private double ascent;

    /// <summary>
    /// The descent
    /// </summary>
    private double descent;

    /// <summary>
    /// The line spacing
    /// </summary>
    private double lineSpacing;

    /// <summary>
    /// The block
    /// </summary>
    private NamedParagraphNode block;

    /// <summary>
    /// The render context
    /// </summary>
    private LayoutFactory context;

    /// <summary>
    /// The type
    /// </summary>
    private int type;

    /// <summary>
    /// The x
    /// </summary>
    private double x;

    /// <summary>
    /// Initializes a new instance of the <see cref="TextElement"/> class.
    /// </summary>
    /// <param name="context">The context.</param>
    /// <param name="block">The block.</param>
    /// <param name="source">The source.</param>
    protected TextElement(LayoutFactory context, NamedParagraphNode block, TextSource source)
    {
        // Nothing is measured here. Subclasses call initialize after this constructor, so the font
        // is loaded before measure runs.
        this.context = context;
        this.block = block;
        this.text = source.getToken();
        // The type is a TokenKind value or ElementKind.SPECIAL_SYMBOLS, as set by the tokenizer.
        this.type = source.getTokenType();
    }

    @Override
    public String toString()
    {
        return this.getText();
    }

    protected abstract String getText();

    @Override
    public TextField createVisual()
    {
        // The visual box is the element width by its ascent, with no descent.
        SizeF size = new SizeF((float) this.getWidth(), (float) this.getAscent());
        // The font size is taken from the run's size (held as letter spacing), converted to EMU.
        double fontSize = this.getRunProperties().getLetterSpacing().getRounded();
        // x is the offset within the segment, and y is 0.
        PointF location = new PointF((float) this.getX(), 0);

        TabProvider provider = this.context.getTabProvider();

        // drawColor and backColor come from the TabProvider's getForegroundColor and getBackgroundColor.
        Color2 drawColor = provider.getForegroundColor(getRunProperties());
        Color2 backColor = provider.getBackgroundColor(getRunProperties());

        return
                new TextField
                        (
                                font,
                                drawColor,
                                backColor,
                                location,
                                this.getText(),
                                size,
                                (float) fontSize
                        );
    }

    protected abstract void measure();

    /// <summary>
    /// Initialize font and measure
    /// </summary>
    protected void initialize()
    {
        // Metrics are loaded first because measure reads the font.
        loadFontMetrics();
        measure();
    }

    /// <summary>
    /// Loads the font metrics.
    /// </summary>
    private void loadFontMetrics()
    {
        font = this.context.getFontProvider().getFont(getRunProperties());

        // With no font, line spacing, ascent and descent keep their default of 0.
        if (font == null)
        {
            return;
        }

        // Metrics are converted from points to EMU, the same unit used for widths.
        lineSpacing = UnitConverter.pointsToEmu(font.getLineSpacingPoints());

        this.ascent = UnitConverter.pointsToEmu(font.getAscentPoints());
        this.descent = UnitConverter.pointsToEmu(font.getDescentPoints());
    }

    /// <summary>
    /// Gets the kind.
    /// </summary>
    /// <value>The kind.</value>
    @Override
    public int getType()
    {
        return type;
    }

    @Override
    public double getWidth()
    {
        return width;
    }

    @Override
    public double getLineSpacing()
    {
        return lineSpacing;
    }

    @Override
    public double getHeight()
    {
        // The full height is ascent plus descent.
        return this.ascent + this.descent;
    }

    @Override
    public double getAscent()
    {
        return ascent;
    }

    @Override
    public double getDescent()
    {
        return descent;
    }

    @Override
    public double getTop()
    {
        return ascent;
    }

    @Override
    public double getLeft()
    {
        return descent;
    }

    @Override
    public double getBottom()
    {
        return lineSpacing;
    }

    @Override
    public double getTotal()
    {
        return getHeight();
    }


    @Override
    public double getX()
    {
        return x;
    }

    @Override
    public void setX(double value)
    {
        x = value;
    }

    /// <summary>
    /// Gets the block.
    /// </summary>
    /// <value>The block.</value>
    public NamedParagraphNode getBlock()
    {
        return block;
    }

    /// <summary>
    /// Sets the block.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setBlock(NamedParagraphNode value)
    {
        block = value;
    }

    /// <summary>
    /// Gets the run properties.
    /// </summary>
    /// <value>The run properties.</value>
    protected RunProperties getRunProperties()
    {
        return this.block.getRunProps();
    }

}
