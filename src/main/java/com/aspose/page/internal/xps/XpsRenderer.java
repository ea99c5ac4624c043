package com.aspose.page.internal.xps;

import com.aspose.page.internal.bezier.RenderState;
import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.codec2.StyleSettings;
import com.aspose.page.internal.io.BaseStream;

/**
 * Renders a document. Output will be an Xps Document.
 */
public class XpsRenderer extends EmptyVisitor {

    private final FixedDocumentBuilder builder;

    // State of graphics for transformations.
    private final RenderState graphicsState = new RenderState();

    private String pageName;

    /**
     * Creates a new Instance, while the output content will be written into the stream.
     *
     * @param stream The stream for output content.
     */
    public XpsRenderer(BaseStream stream, String basePath, String packageName) {
        this.builder = new FixedDocumentBuilder(stream, basePath, packageName);
    }

    public void accept(Element2 element) {
        element.accept(this);
    }

    /**
     * Explicitly saves the entire output stream/document.
     */
    public void save() {
        builder.save();
    }

    // High-level objects

    @Override
    public void visit(SizedElement sizedElement) {
        builder.beginPage(sizedElement.getWidth(), sizedElement.getHeight());
    }

    @Override
    public void leave(SizedElement sizedElement) {
        builder.endPage();
    }

    @Override
    public void visit(ElementGroup2 group) {
        builder.getPageWriter().writeCanvas(group);
    }

    @Override
    public void leave(ElementGroup2 group) {
        builder.getPageWriter().endCanvas();
    }

    // Content Items

    @Override
    public void visit(TextField textField) {
        builder.getPageWriter().writeGlyphs(textField, false);
    }

    @Override
    public void visit(PathElement2 path) {
        builder.getPageWriter().writePathElement(path);
    }

    @Override
    public void leave(PathElement2 path) {
        builder.getPageWriter().closeBrush();
    }

    @Override
    public void visit(PageImage image) {
        // Transform the image by the renderer's graphics state before writing it.
        PageImage clone = image.transform(this, graphicsState, false, false);

        if (clone != null)
            builder.getPageWriter().writePath(clone);
    }

    @Override
    public void visit(BookmarkAnnotation annotation) {
        builder.addResource(annotation);
    }

    public StyleSettings getDocument() {
        return builder.getPackageContent();
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String value) {
        pageName = value;
    }

}
