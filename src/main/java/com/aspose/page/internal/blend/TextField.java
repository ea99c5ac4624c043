/*
 * Models a positioned run of text with a font, fill brush, border pen, alignment and size, plus a
 * transform matrix, clip path, page link, list field, hyperlink data and tag. The constructor
 * chain funnels into the brush-and-pen form, which rejects a null font or text and derives cached
 * fill and border colours through setAnchor and setAnchorBox. Text metrics such as the baseline
 * and the bounding rectangle are computed from the location and the font. buildLayout turns the
 * field into a path element by running a TrueType text operator and then a layout builder over it.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

@Internal
public class TextField extends Element2 implements Shape2 {

    /**
     * Defaults to 1 unless an alignment-taking constructor or setAlignment changes it.
     */
    private byte alignment = 1;

    /**
     * Backs isFilled and setFilled; the accept methods consult isVisible instead.
     */
    private boolean visible;

    private final DrFont font;

    /**
     * Cached colour of the fill brush, recomputed by setAnchor.
     */
    private Color2 horizontalAnchor;

    private AbstractBrush anchor;

    /**
     * Cached colour of the border pen's brush, recomputed by setAnchorBox.
     */
    private Color2 verticalAnchor;

    private Pen anchorBox;

    /**
     * In the colour-taking constructors this is also the border pen width.
     */
    private float spacing;

    /**
     * An owned instance: the constructor and copyLocationTo copy values into it rather than
     * keeping the caller's point.
     */
    private PointF location = PointF.EMPTY.copy();

    private SizeF textSize = SizeF.EMPTY.copy();

    private String text;

    private com.aspose.page.internal.units.AffineMatrix shape;

    private PathElement2 border;

    private PageLink fill;

    private ListField listField;
    private final float maxWidth;

    private int maxLines = 0;

    private PathData hyperlink;

    private Object tag;
    private boolean wrapped = false;

    /**
     * Default spacing, and so the default pen width, for the constructors that take no spacing.
     */
    private static final float HALF_OFFSET = 0.5f;

    public TextField(final DrFont font, final Color2 fillColor, final Color2 borderColor, final PointF location,
            final String text, final SizeF size, final float maxWidth, final byte alignment) {
        this(font, fillColor, borderColor, TextField.HALF_OFFSET, location.copy(), text, size.copy(), maxWidth,
                alignment);
    }

    public TextField(final DrFont font, final Color2 fillColor, final Color2 borderColor, final PointF location,
            final String text, final SizeF size, final float maxWidth) {
        this(font, fillColor, borderColor, TextField.HALF_OFFSET, location.copy(), text, size.copy(), maxWidth);
    }

    public TextField(final DrFont font, final AbstractBrush anchor, final Pen anchorBox, final PointF location,
            final String text, final SizeF size, final float maxWidth) {
        this(font, anchor, anchorBox, TextField.HALF_OFFSET, location.copy(), text, size.copy(), maxWidth);
    }

    public TextField(final DrFont font, final AbstractBrush anchor, final Pen anchorBox, final float spacing,
            final PointF location, final String text, final SizeF size, final float maxWidth) {
        if (font == null)
            throw new ArgumentNullException("font");
        if (text == null)
            throw new ArgumentNullException("text");

        this.font = font;
        // These calls go through the setters, not plain assignment, so the cached colours are
        // filled in.
        this.setAnchor(anchor);
        this.setAnchorBox(anchorBox);
        this.spacing = spacing;
        // Values are copied into owned instances, so the location and size objects passed in stay
        // independent of this field.
        location.copyTo(this.location);
        this.text = text;
        size.copyTo(this.textSize);
        this.maxWidth = maxWidth;
    }

    public TextField(final DrFont font, final Color2 fillColor, final Color2 borderColor, final float spacing,
            final PointF location, final String text, final SizeF size, final float maxWidth) {
        // Colours are wrapped in a solid brush and a pen whose width equals the spacing; with the
        // 0.5 default, a border colour becomes a 0.5-wide pen.
        this(font, new SolidBrush(fillColor), new Pen(borderColor, spacing), spacing, location.copy(), text, size.copy(),
                maxWidth);
    }

    public TextField(final DrFont font, final Color2 fillColor, final Color2 borderColor, final float spacing,
            final PointF location, final String text, final SizeF size, final float maxWidth, final byte alignment) {
        this(font, new SolidBrush(fillColor), new Pen(borderColor, spacing), spacing, location.copy(), text, size.copy(),
                maxWidth);
        // Set after delegation, because the delegated constructor keeps the default alignment of
        // 1.
        this.alignment = alignment;
    }

    @Override
    public void accept(final EmptyVisitor visitor) {
        // A field that is not visible is skipped entirely, so the visitor never sees it.
        if (this.isVisible())
            visitor.visit(this);
    }

    @Override
    public void accept(final com.aspose.page.internal.render2.PageRenderer renderer) {
        if (this.isVisible())
            renderer.visit(this);
    }

    @Override
    public Element2 resolve(final TypeInfo type) {
        return this;
    }

    @Override
    public boolean isFilled() {
        return this.visible;
    }

    @Override
    public void setFilled(final boolean visible) {
        this.visible = visible;
    }

    public byte getAlignment() {
        return this.alignment;
    }

    public void setAlignment(final byte alignment) {
        this.alignment = alignment;
    }

    public DrFont getFont() {
        return this.font;
    }

    public Color2 getHorizontalAnchor() {
        return this.horizontalAnchor;
    }

    public AbstractBrush getAnchor() {
        return this.anchor;
    }

    public void setAnchor(final AbstractBrush anchor) {
        this.anchor = anchor;

        // A brush with brush type 0 must be a SolidBrush or the cast fails. Any other id, or a null
        // brush, gives Color2.EMPTY.
        if (this.anchor != null)
            this.horizontalAnchor =
                    this.anchor.getBrushType() == 0 ? ((SolidBrush) this.anchor).getColor() : Color2.EMPTY;
        else
            this.horizontalAnchor = Color2.EMPTY;
    }

    public Color2 getVerticalAnchor() {
        return this.verticalAnchor;
    }

    public Pen getAnchorBox() {
        return this.anchorBox;
    }

    public void setAnchorBox(final Pen anchorBox) {
        this.anchorBox = anchorBox;

        if (this.anchorBox == null) {
            this.verticalAnchor = Color2.EMPTY;
            return;
        }

        // A pen without a brush leaves verticalAnchor unchanged, which is null on a freshly built
        // field.
        if (this.anchorBox.getBrush() != null)
            this.verticalAnchor =
                    this.anchorBox.getBrush().getBrushType() == 0 ? ((SolidBrush) this
                            .anchorBox.getBrush()).getColor() : Color2.EMPTY;
    }

    public float getSpacing() {
        return this.spacing;
    }

    public PointF getLocation() {
        // Returns the live instance, so changes made through it move the field.
        return this.location;
    }

    public void copyLocationTo(final PointF source) {
        source.copyTo(this.location);
    }

    public SizeF getTextSize() {
        return this.textSize;
    }

    public void copyTextSizeTo(final SizeF source) {
        source.copyTo(this.textSize);
    }

    public String getText() {
        return this.text;
    }

    @Override
    public com.aspose.page.internal.units.AffineMatrix getPoint() {
        return this.shape;
    }

    public void setPoint(final com.aspose.page.internal.units.AffineMatrix shape) {
        this.shape = shape;
    }

    @Override
    public PathElement2 getPath() {
        return this.border;
    }

    public void setPath(final PathElement2 border) {
        this.border = border;
    }

    public PageLink getFill() {
        return this.fill;
    }

    public void setFill(final PageLink fill) {
        this.fill = fill;
    }

    public ListField getListField() {
        return this.listField;
    }

    public void setListField(final ListField listField) {
        this.listField = listField;
    }

    public float getMaxWidth() {
        return this.maxWidth;
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    public void setMaxLines(final int maxLines) {
        this.maxLines = maxLines;
    }

    public PathData getHyperlink() {
        return this.hyperlink;
    }

    public void setHyperlink(final PathData hyperlink) {
        this.hyperlink = hyperlink;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(final Object tag) {
        this.tag = tag;
    }

    public PointF getTextPosition() {
        return new PointF(this.getLeftX(), this.getBaselineY());
    }

    public float getBaselineY() {
        // Example: with size 12 and ascent 9, 6 is compared with 9, so the baseline is y minus 9;
        // with ascent 5, 6 exceeds 5 and the baseline is y minus 12.
        return this.location.getY()
                - (this.font.getSizePoints() * 0.5 > this.font.getAscentPoints() ? this.font.getSizePoints() : this.font.getAscentPoints());
    }

    public float getBottomY() {
        return this.location.getY() + this.font.getDescentPoints();
    }

    public float getLeftX() {
        return this.location.getX();
    }

    public PdfRectangle getRect() {
        // The rectangle starts at the baseline y, not the location y, and takes its extent from
        // the stored text size.
        return new PdfRectangle(this.getLeftX(), this.getBaselineY(), this.getTextSize().getWidth(), this.getTextSize()
                .getHeight());
    }

    public boolean hasHyperlink() {
        // Needs both a hyperlink object and point data inside it.
        return this.hyperlink != null && this.hyperlink.hasPointData();
    }

    public boolean isWrapped() {
        return this.wrapped;
    }

    public void setWrapped(final boolean wrapped) {
        this.wrapped = wrapped;
    }

    public void appendText(final String value, final float width) {
        this.text = StringFormatter.concat(this.text, value);

        // Only the width grows, so 40 plus an appended 12 gives 52; a new size object replaces the
        // old one, so a SizeF fetched earlier through getTextSize stops tracking the field.
        this.textSize = new SizeF(this.textSize.getWidth() + width, this.textSize.getHeight());
    }

    public void clearText() {
        this.text = "";
        // Unlike appendText, this resets the existing size instance in place.
        SizeF.EMPTY.copyTo(this.textSize);
    }

    public TextField copy() {
        // This constructor applies the 0.5 default spacing and recomputes both colours, so spacing
        // and the cached colours are overwritten below with this field's values. Location and size
        // get fresh copies, while the other references are shared with the original.
        final TextField result = new TextField(this.font, this.anchor, this.anchorBox, this.location, this.text,
                this.textSize, this.maxWidth);
        result.horizontalAnchor = this.horizontalAnchor;
        result.verticalAnchor = this.verticalAnchor;
        result.spacing = this.spacing;
        result.shape = this.shape;
        result.border = this.border;
        result.fill = this.fill;
        result.listField = this.listField;
        result.maxLines = this.maxLines;
        result.hyperlink = this.hyperlink;
        result.tag = this.tag;
        result.wrapped = this.wrapped;
        result.alignment = this.alignment;
        return result;
    }

    public PathElement2 getLayout() {
        return this.buildLayout(false);
    }

    public PathElement2 buildLayout(final boolean layoutFlag) {
        // The builder receives the operator's glyph painter only after execute has run on this
        // field.
        final TrueTypeTextOperator operator = new TrueTypeTextOperator(this);
        operator.execute();

        final TextLayoutBuilder builder = new TextLayoutBuilder(this, operator.getGlyphPainter(), layoutFlag);
        builder.build();

        return builder.getResult();
    }

    @Override
    void dispose() {
        // A repeat call returns here, so the border is not disposed twice and the hyperlink is not
        // cleared twice.
        if (this.disposed) {
            return;
        }

        this.horizontalAnchor = null;
        this.verticalAnchor = null;
        this.shape = null;
        // The border path and the hyperlink data are released, not just dropped; the font and the
        // brushes are left as they are.
        if (this.border != null)
            this.border.dispose();
        this.border = null;
        this.fill = null;
        this.listField = null;
        if (this.hyperlink != null) {
            this.hyperlink.clear();
        }
        this.hyperlink = null;

        super.dispose();
    }

    /**
     * Whether the text is written with a character map back to the original characters (1) or
     * not (0).
     */
    public int getCharacterMapping() {
        // Defaults to 0, and copy leaves the new field at that default.
        return this.characterMapping;
    }

    public void setCharacterMapping(final int value) {
        this.characterMapping = value;
    }

    public com.aspose.page.internal.units.AffineMatrix getTransform() {
        // getTransform, setTransform and setShape with a matrix all reach the one matrix field
        // used by getPoint and setPoint.
        return getPoint();
    }

    public void setTransform(final com.aspose.page.internal.units.AffineMatrix value) {
        setPoint(value);
    }

    public void setShape(final com.aspose.page.internal.units.AffineMatrix value) {
        setPoint(value);
    }

    public PathElement2 getClip() {
        // getClip, setClip, setBorder and setShape with a path all reach the border path field.
        return getPath();
    }

    public void setClip(final PathElement2 value) {
        setPath(value);
    }

    public void setBorder(final PathElement2 value) {
        setPath(value);
    }

    /**
     * Overloaded with the matrix form, so a bare null argument needs a cast to pick one.
     */
    public void setShape(final PathElement2 value) {
        setPath(value);
    }

    public void setLink(final PageLink value) {
        setFill(value);
    }

    public com.aspose.page.internal.units.Pen getStroke() {
        // getStroke and setPen go through the border pen, and setPen recomputes the cached border
        // colour.
        return getAnchorBox();
    }

    public void setPen(final com.aspose.page.internal.units.Pen value) {
        setAnchorBox(value);
    }

    public PointF getOrigin() {
        // Returns the live location instance, like getLocation.
        return getLocation();
    }

    public SizeF getSize() {
        return getTextSize();
    }

    private int characterMapping;
}
