/*
 * Walks a tree of page elements as a visitor and turns each visited node into PDF output through a
 * PdfWriter, which owns the content and form writers. processStream starts the walk, sized
 * elements bracket their children with beginElement and endElement, and finish must be called once
 * the walk is done so the writer can complete the file. A shared accepting flag, set when a path
 * is entered and reset when it is left, decides whether that path's subpaths, bitmaps and Bezier
 * annotations are written. Text fields either go straight to the content writer or, when their
 * fill needs shapes, are written as outlines followed by a transparent copy of the text.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.bezier.RenderState;
import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.CheckBoxField;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementException;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.blend.NestedGroup;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.blend.TextItem;
import com.aspose.page.internal.font3.ImageDecoder;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.BrushBase;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

/**
 * This class print element visitor that writes PDF elements
 */
public class ContentStreamProcessor extends EmptyVisitor
{
    /**
     * Counter handed to beginElement; it is incremented before use, so the first sized element
     * gets 1 and each later one the next number.
     */
    private int sequence = 0;
    
    private final PdfWriter writer;   
    
    /**
     * Graphics state passed to every PageImage.transform call, so all images in one walk share it.
     */
    private final RenderState graphicsState = new RenderState();
    
    /**
     * Cleared when the path most recently entered is judged invisible; while cleared, subpaths,
     * bitmaps, Bezier annotations and the path's closing output are not written.
     */
    private boolean accepting = true;
        
    public ContentStreamProcessor(BaseStream stream) 
    {
        this(stream, new PdfWriterOptions());
    }
    
    public ContentStreamProcessor(BaseStream stream, PdfWriterOptions context)
    {       
        this(new PdfWriter(stream, context));
    }
    
    public ContentStreamProcessor(PdfWriter writer)
    {       
        this.writer = writer;
    }
    
    /**
     * Entry point of the walk: the element dispatches back to the visit and leave methods below.
     */
    public void processStream(Element2 element)
    {
        try
        {
            element.accept(this);
        }
        catch (ElementException le)
        {
           // Errors while visiting are ignored
        }
    }
    
    /**
     * Completes the PDF through the writer; call it once, after every element has been processed.
     */
    public void finish2()
    {
        writer.finish();
    }
    
    @Override
    public void finish()
    {
        finish2();
    }
    
    // Visitor methods.
    
    @Override
    public void visit(SizedElement sizedElem)
    {
        writer.beginElement(sizedElem, ++sequence);
    }
    
    @Override
    public void leave(SizedElement sizedElem)
    {
        writer.endElement();
    }

    /**
     * The cast requires the group to be a NestedGroup, otherwise a ClassCastException is thrown
     * here; the matching leave passes the group uncast, which selects a different write overload.
     */
    @Override
    public void visit(ElementGroup2 group)
    {
        writer.getContentWriter().write((NestedGroup)group);
    }
    
    @Override
    public void leave(ElementGroup2 group)
    {
        writer.getContentWriter().write(group);
    }
    
    @Override
    public void visit(TextField textField)
    {
        // Brush type 0 is the solid brush (see the SolidBrush cast in the path visitor), so this
        // branch runs when the text or its anchor box is filled with a non-solid brush, or when
        // the field has a hyperlink.
        if (textField.getAnchor() != null && textField.getAnchor().getBrushType() != 0 ||
        		textField.getAnchorBox() != null && textField.getAnchorBox().getBrush() != null && 
            	textField.getAnchorBox().getBrush().getBrushType() != 0 ||
                textField.hasHyperlink())
        {
        	// The text is turned into a path shape; the flag is true when the requested font style
        	// has bit 2 or bit 1 set that the TrueType font's own style lacks.
        	PathElement2 textShape = textField.buildLayout((textField.getFont().getStyle() & 2) == 2 && 
            		(textField.getFont().getTrueTypeFont().getStyle() & 2) != 2 || 
            		(textField.getFont().getStyle() & 1) == 1 && (textField.getFont().getTrueTypeFont().getStyle() & 1) != 1);
            
            // The path is copied so the transforms baked into the shape below leave the field's
            // own path untouched.
            textShape.setPath(textField.getPath() == null? null : textField.getPath().copy());
            
            if (textField.getPoint() != null && !textField.getPoint().isIdentity())
            {
                textShape.transformChildren(textField.getPoint());
                
                if (textShape.getPath() != null)
                {
                    // The field's matrix is appended to the path's transform, applied to the path
                    // geometry and then cleared, so the matrix is not applied a second time when
                    // the path is written.
                    textShape.getPath().setTransform(textShape.getPath().getTransform() != null? 
                            textShape.getPath().getTransform() : new AffineMatrix()); 
                    
                    textShape.getPath().getTransform().multiply(textField.getPoint(), 1);
                    
                    textShape.getPath().transform(textShape.getPath().getTransform());
                    
                    textShape.getPath().setTransform((AffineMatrix)null);
                }
                
                // The brush's transform is multiplied by the same matrix so its fill lines up with
                // the transformed outlines; this changes the field's brush itself, not a copy.
                if (textField.getAnchor() instanceof BrushBase)
                {
                    BrushBase brush = (BrushBase)textField.getAnchor();
                    
                    brush.setTransform(brush.getTransform() != null? brush.getTransform() : new AffineMatrix());
                    
                    brush.getTransform().multiply(textField.getPoint(), 1);
                }
                
                if (textField.getAnchorBox() != null && textField.getAnchorBox().getBrush() instanceof BrushBase)
                {
                    BrushBase brush = (BrushBase)textField.getAnchorBox().getBrush();
                    
                    brush.setTransform(brush.getTransform() != null? brush.getTransform() : new AffineMatrix());
                    
                    brush.getTransform().multiply(textField.getPoint(), 1);
                }
            }
            
            textShape.setPathInfo(textField.getFill());
            
            textShape.setName(textField.getName());
            
            // The outlines go back through this visitor, so they pass through visit(PathElement2)
            // and can be dropped there if judged invisible.
            textShape.accept(this);
            
            // A second field with the same font, text, size and width but a transparent solid
            // brush is written after the outlines, so the text is still in the content while only
            // the outlines are seen.
            TextField rawShape = new TextField(textField.getFont(), new SolidBrush(Color2.TRANSPARENT), null, 
                    textField.getLocation(), textField.getText(), textField.getTextSize(), textField.getMaxWidth());
            
            rawShape.setMaxLines(textField.getMaxLines());
            
            rawShape.setPath(textField.getPath() == null? null : textField.getPath().copy());
            
            rawShape.setFill(textField.getFill());
            
            rawShape.setListField(textField.getListField());
            
            rawShape.setName(textField.getName());
            
            // A field without a matrix gets a fixed default matrix; one with a matrix gets a copy,
            // so the new field does not share it.
            rawShape.setShape(textField.getPoint() == null? new AffineMatrix(1, 0, 0, 1, 0, 0.1f) : textField.getPoint().copy());
                        
            writer.getContentWriter().write(rawShape); 
            
            return;
        }
        
        // Everything changed below is snapshotted here and put back by restore at the end, so the
        // caller's field is unchanged after writing.
        SavedState savedState = new SavedState(textField);
        
        // The location is folded into the matrix: for a location of (10, 20) the matrix gains a
        // translation of (10, 20), and the location itself is later set to the origin.
        textField.setShape(textField.getPoint() != null? textField.getPoint() : new AffineMatrix());
        
        textField.getPoint().translate(   textField.getLocation().getX(), 
                                            textField.getLocation().getY(), 
                                            0);
                
        if (textField.getPath() != null)
        {
            textField.getPath().setTransform(textField.getPath().getTransform() != null? 
                    textField.getPath().getTransform() : new AffineMatrix());
            
            // The path gets the opposite translation, since the matrix now carries the location
            // and the path would otherwise be shifted twice.
            textField.getPath().getTransform().translate(-textField.getLocation().getX(),    
                                                                -textField.getLocation().getY(), 
                                                                0);
        }
        
        if (textField.getFill() != null)
        {
            PageLink oldFill = textField.getFill();
            
            // The link rectangle is moved the same way: with the location above, a rectangle at
            // (15, 30) becomes (5, 10), keeping its width and height.
            textField.setFill(new PageLink(oldFill, new PdfRectangle(
                    oldFill.getDescriptor().getX() - textField.getLocation().getX(), 
                    oldFill.getDescriptor().getY() - textField.getLocation().getY(),
                    oldFill.getDescriptor().getWidth(), oldFill.getDescriptor().getHeight())));
        }
         
        // The location becomes the origin now that the matrix carries it.
        textField.copyLocationTo(PointF.EMPTY.copy());
        
        writer.getContentWriter().write(textField);
        
        savedState.restore();
    }
    
    /**
     * Snapshot of the parts of a TextField that the direct text branch changes: its matrix, its
     * path's transform, its location, its fill link and its list field.
     */
    private class SavedState
    {
        private TextField state;
        
        private AffineMatrix matrix;
        
        private AffineMatrix savedMatrix;
        
        private PointF colorSpace;
        
        private PageLink clip;
        
        private ListField dash;
        
        SavedState(TextField state)
        {
            this.state = state;
                        
            // Matrices and location are copied because the writing code changes them in place;
            // fill and list field are kept by reference since they are only replaced, not changed.
            if (state.getPoint() != null)
            {
                matrix = this.state.getPoint().copy();
            }
            
            if (state.getPath() != null && this.state.getPath().getTransform() != null)
            {
                savedMatrix = this.state.getPath().getTransform().copy();
            }
            
            colorSpace = this.state.getLocation().copy();
            
            clip = this.state.getFill();
            
            dash = this.state.getListField();
        }
        
        /**
         * Values that were null when saved are restored as null, so a field that had no matrix or
         * no path transform ends up without one again.
         */
        void restore()
        {
            state.setShape(matrix);
            
            if (state.getPath() != null)
            {
                state.getPath().setTransform(savedMatrix);
            }
            
            state.copyLocationTo(colorSpace);
            
            state.setFill(clip);
            
            state.setListField(dash);
        }
    }
    
    @Override
    public void leave(PathElement2 pathElem)
    {
        // Only emit the end of the path if it was accepted
        if (this.accepting)
        {
            writer.getContentWriter().close(pathElem);
        }
        
        // Ensure that the accepting flag is set back
        this.accepting = true;
    }
    
    @Override
    public void visit(PathElement2 pathElem)
    {
        // If not accepting patterns then leave this method
        if (!this.accepting)
        {
            return;
        }
        
        // The visibility test runs only when no enclosing path has already switched output off.
        accepting = isPathVisible(pathElem);
        
        if (accepting)
        {
            // Under colour conversion a pen that draws nothing, of zero width or with a fully
            // transparent solid brush, is removed; the local pathPen still holds it for the brush
            // check after setPen(null).
            if (writer.getSettings().isColorConversion() )
            {
                Pen pathPen = pathElem.getPen();
                
                if (pathPen != null) 
                {  
                    if (pathPen.getWidth() == 0)
                    { 
                        pathElem.setPen(null);
                    }
                    
                    switch (pathPen.getBrush().getBrushType()) 
                    { 
                        case 0: 
                                if (((SolidBrush)pathPen.getBrush()).getColor().getAlpha() == 0) 
                                {
                                    pathElem.setPen(null); 
                                }
                                break;
                        default:
                                break;
                    } 
                    
                }
                                
                // Conversion runs on every accepted path while the setting is on, whether or not
                // the pen was removed.
                new ColorConverter().convertPath(pathElem);
            }
            
            writer.getContentWriter().write(pathElem);
        }
    }
    
    @Override
    public void visit(Subpath subpath)
    {
        // If we were accepting patterns then emit the path
        if (accepting)
        {
            writer.getContentWriter().write(subpath);
        }
    }

    @Override
    public void leave(Subpath subpath)
    {
        // If we were accepting patterns then emit the path
        if (accepting)
        {
            writer.getContentWriter().close(subpath);
        }
    }
    
    @Override
    public void visit(Bitmap pathShape)
    {
        // Bitmaps inside a path judged invisible are skipped along with the path.
        if (this.accepting)
        {
            writer.getContentWriter().write(pathShape);
        }
    }

    @Override
    public void visit(BezierAnnotation bezierSpline)
    {
        if (this.accepting)
        {
            writer.getContentWriter().write(bezierSpline);
        }
    }
    
    /**
     * Written whatever the accepting flag holds, as are named points.
     */
    @Override
    public void visit(BookmarkAnnotation sts)
    {
        writer.getContentWriter().write(sts);
    }
    
    @Override
    public void visit(PageImage pageImage)
    {
        // The converted image replaces the original before it is transformed.
        if( writer.getSettings().isColorConversion() && needsConversion(pageImage))
        {
            pageImage = new ColorConverter().convertImage(pageImage);
        }
        
        // transform may return null, in which case nothing is written for this image.
        PageImage image = pageImage.transform(this, graphicsState, true, false);
                
        if (image != null)
        {
            writer.getContentWriter().write(image);
        }
    }
    
    /**
     * Decodes the image data and reports whether the decoded pixel data is compressed; an image
     * whose pixel format ImageBase does not support gives false and is not converted. The decoder
     * is disposed on both returns.
     */
    private static boolean needsConversion(PageImage formObj) 
    {
        // Get pixel data for the image
        ImageDecoder temp = new ImageDecoder(formObj.getData());
        
        try
        {
            if (!ImageBase.isSupportedFormat(temp.getNativeImage().getPixelFormat()))
            {
                return false;
            }
            
            return temp.toPixelData(false, false).isCompressed();
        }
        finally
        {
            if (temp != null)
                temp.dispose(); 
        }
    }
    
    @Override
    public void visit(NamedPoint mappedPoint)
    {
        writer.getContentWriter().write(mappedPoint);
    }
    
    @Override
    public void visit(TextItem textItem)
    {
        // Text items, list fields and check boxes go to the form writer, which is also handed the
        // content writer.
        writer.getFormWriter().write(textItem, this.writer.getContentWriter());
    }
    
    @Override
    public void visit(ListField comboInput)
    {
        writer.getFormWriter().write(comboInput, this.writer.getContentWriter());
    }
    
    @Override
    public void visit(CheckBoxField checkboxInput)
    {
        writer.getFormWriter().write(checkboxInput, this.writer.getContentWriter());
    }
 
    /**
     * Drops a path only when colour conversion is on, compliance is 1 and the path has a pen but
     * no fill brush, and then only if the pen has zero width or a fully transparent solid brush;
     * filled paths always pass. Example: a stroke-only path whose solid pen has alpha 0 gives
     * false, so nothing of it or its subpaths is written.
     */
    private boolean isPathVisible(PathElement2 pathElement2)
    {
        if  (writer.getSettings().isColorConversion() && writer.getSettings().getCompliance() == 1 && 
                pathElement2.getPen() != null) 
        {
            if (pathElement2.getBrush() == null)
            {
                Pen pathPen = pathElement2.getPen();
                
                if (pathPen.getWidth() == 0) 
                { 
                    return false;
                }
                
                switch (pathPen.getBrush().getBrushType()) 
                { 
                case 0: 
                        if (((SolidBrush)pathPen.getBrush()).getColor().getAlpha() == 0) 
                        {
                            return false; 
                        }
                        break;
                default:
                        break;
                } 
            }
        }
        
        return true;
    }
    
    /**
     * The writer shared by every visit method.
     */
    public PdfWriter getWriter()
    {
        return writer;
    }
}
