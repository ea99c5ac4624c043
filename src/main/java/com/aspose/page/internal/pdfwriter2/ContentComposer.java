/*
 * Turns a visited element tree into an SWF byte stream. The constructor writes header, file
 * attributes, metadata and optional viewer bytes into the context's in-memory stream; accept
 * drives the visit and leave callbacks, which push SpriteWriters onto pageStack, register shapes,
 * fonts, images and links with the current page, and pop sprites to close pages and groups.
 * writeDocument comes last: it exports the pages, patches length and count fields by seeking back,
 * then copies or encodes the bytes into output.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.bezier.RenderState;
import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.StyleSettings;
import com.aspose.page.internal.collections.LinkedStack;
import com.aspose.page.internal.font3.SwfEncoder;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.imageinfo.ImageInfo;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

/**
 * Content composer.
 */
public class ContentComposer extends EmptyVisitor
{
	private BaseStream output;
	
	private ExportContext context;
	
	/**
	 * Sprites still open; each SizedElement visit pushes two and its leave pops two, each
	 * ElementGroup2 visit pushes one and its leave pops one, so pushes and pops must stay paired.
	 */
	private LinkedStack<SpriteWriter> pageStack = new LinkedStack<SpriteWriter>();
	
	/**
	 * Scaled by 20 in the constructor, matching the twentieths PageWriter uses for page sizes.
	 */
	private AffineMatrix defaultTransform = new AffineMatrix();
	
	private RenderState transformContext = new RenderState();
	
	private StyleSettings outlineWriter = new StyleSettings();
	
	/**
	 * Byte offset 4 of the stream, where writeDocument stores the total length.
	 */
	private static final long SEGMENT_FLAGS = 4l;
	
	/**
	 * Byte offset 19, where writeDocument stores the page count plus the outline extras.
	 */
	private static final long SEGMENT_ID = 19l;
	
	public ContentComposer(BaseStream output, StyleSettings outlineWriter, RenderOptions config)
	{
		this.output = output;
		this.context = new ExportContext(new ByteStream(), config);
		this.outlineWriter = outlineWriter;
		this.composeDocument();

		this.defaultTransform.scale(20.0F, 20.0F, 0);
	}

	public void accept(Element2 element)
	{
		element.accept(this);
	}

	private void composeDocument()
	{
		// Order here is byte order in the stream: the header goes first and carries the compress
		// flag, then file attributes and metadata.
		HeaderWriter writer = new HeaderWriter(this.context);
		writer.writeHeader(this.context.getDocument().getCompress());

		FileAttributesWriter attWriter = new FileAttributesWriter(this.context);
		attWriter.writeFileAttributes();

		MetadataWriter metadataWriter = new MetadataWriter(this.context);
		metadataWriter.writeMetadata(this.outlineWriter);

		// Viewer bytes and default fonts are added only with outlines on; writeDocument adds 2 to
		// its count for the same case.
		if (this.context.getDocument().getOutlinesEnabled())
		{
			this.context.getBitWriter().writeBytes(SwfResources.getViewerSwf());
			this.context.registerDefaultFonts();
		}
	}

	/**
	 * Call once, after the whole tree has been accepted, since it exports what the context
	 * gathered and then rewrites header fields in place.
	 */
	public void writeDocument()
	{
		//store exported data
		this.context.export(this.context.getDocument().getOutlinesEnabled());

		// A record header with both arguments 0 ends the record sequence before the length is
		// measured.
		this.context.getBitWriter().writeRecordHeader( 0, 0 );

		BaseStream ms = this.context.getBitWriter().getOutput().getBaseStream();
		// Seek back to the length field; the length written is the full uncompressed stream,
		// including the 8 header bytes.
		ms.setPosition(SEGMENT_FLAGS);
		
		//go back to flash file length field and write size
		this.context.getBitWriter().writeInt( (int)ms.getLength() );

		// The short at offset 19 is the page count plus 2 with outlines enabled: 3 pages give 5,
		// or 3 without outlines.
		ms.setPosition(SEGMENT_ID);
		this.context.getBitWriter().writeShort(
			(short)(this.context.getPages().size() + (this.context.getDocument().getOutlinesEnabled() ? 2 : 0)) );

		//return to stream start
		ms.setPosition( 0 );
		
		// Compressed output keeps the first 8 bytes as they are and encodes the rest; otherwise
		// the stream is copied as is from position 0.
		if (this.context.getDocument().getCompress())
		{
			this.visit(ms);
		}
		else
		{
			CommonUtils.copyStream(ms, this.output);
		}
	}
	
	private void visit(BaseStream stream)
	{
		BitWriter bitWriter = new BitWriter( this.output );

        // copy the 8-byte header unchanged
        byte[] header = new byte[8];
        stream.read( header, 0, header.length );
        bitWriter.writeBytes( header );

        // encode the rest of the stream
        byte[] bytes = new byte[(int)(stream.getLength() - header.length)];
        // Everything after the header is read in one go: a 1000-byte stream yields 992 bytes to
        // encode.
        stream.read( bytes, 0, bytes.length );
		bytes = SwfEncoder.encode(bytes, 1);
		bitWriter.writeBytes(bytes);
	}
	
	@Override
	public void visit(SizedElement element)
	{
		// Page ids, sprite ids and the ids returned by addAnnotation and addFont all come from the
		// context's single nextId sequence.
		short id = this.context.nextId();
		this.context.startPage(id, element.getSize());
        
		// Create sprite writer
		SpriteWriter sprite = new SpriteWriter(this.context, id);
		this.visit(sprite);

		SpriteWriter pageSprite = new SpriteWriter(this.context, this.context.nextId());
		this.visit(pageSprite);
		
		PathElement2 annotation = new PathElement2();
		Subpath subpath = new Subpath();
		subpath.appendRect(new PdfRectangle(0f, 0f, element.getWidth(), element.getHeight()));
		subpath.setClosed(true);
		annotation.addElement(subpath);

		// The original and the copy are registered separately and so receive two ids: the copy as
		// a plain entry, the original through addAnnotation with the default transform.
		PathElement2 outerAnnotation = annotation.copy();
		
		// Add the annotation to the page
		sprite.addEntry(this.context.getCurrentPage().addAnnotation(outerAnnotation), this.defaultTransform, "", false);
		this.addAnnotation(annotation, this.defaultTransform, sprite);
		sprite.addEntry(pageSprite.getSpriteId(), this.defaultTransform, null);
	}
	
	@Override
	public void leave(SizedElement element)
	{
		// The inner sprite is registered as a destination before the optional frame is added to
		// the page sprite.
		this.context.getCurrentPage().addDestination(this.pageStack.pop());

		SpriteWriter sprite = this.pageStack.pop();
		// The rectangle with default fill and a 1-unit stroke is added only when the embed-fonts
		// option is set.
		if ( this.context.getDocument().getEmbedFonts() )
		{
			PathElement2 annotation = new PathElement2();
			Subpath subpath = new Subpath();
			subpath.appendRect(new PdfRectangle(0f, 0f, element.getWidth(), element.getHeight()));
			subpath.setClosed(true);
			annotation.addElement(subpath);
			
			// Set fill and stroke
			annotation.setBrush(new SolidBrush(Color2.DEFAULT_FILL));
			annotation.setPen(new Pen(new SolidBrush(Color2.DEFAULT_STROKE), 1.0F));

			// Add the annotation to the page
			sprite.addEntry(this.context.getCurrentPage().addAnnotation(annotation), this.defaultTransform, "", false);
		}

		this.context.finishPage(sprite);
	}
	
	@Override
	public void visit(ElementGroup2 group)
	{
		SpriteWriter sprite0 = this.topPage();
		SpriteWriter sprite1 = new SpriteWriter(this.context, this.context.nextId());
		
		// Draw path
		if (group.getPath() != null)
		{
			this.addAnnotation(group.getPath(), group.getPoint(), sprite0);
		}
		
		String string0 = "";
		// A non-null fill is a link: the entry is named after the sprite id, so id 12 gives
		// hyperlink12, and the link is stored in the page's imageRefs under that id.
		if (group.getFill() != null)
		{
			string0 = StringFormatter.format("hyperlink{0}", sprite1.getSpriteId());
			this.context.getCurrentPage().addImageRef(sprite1.getSpriteId(), group.getFill());
		}

		sprite0.addEntry(sprite1.getSpriteId(), group.getPoint(), string0);
		// Pushed last so it stays open until leave pops it and registers it as a destination.
		this.visit(sprite1);
	}

	@Override
	public void leave(ElementGroup2 e)
	{
		this.context.getCurrentPage().addDestination(this.pageStack.pop());
	}
	
	@Override
	public void visit(TextField field)
	{
		SpriteWriter sprite = this.topPage();
		short imageIndex = this.context.getCurrentPage().addFont(field);
		
		if (field.getFill() != null)
		{
			// With a link, the text goes into a fresh hyperlink sprite instead of the current one.
			sprite = this.addLinkTarget(field.getFill(), sprite);
		}
		AffineMatrix transform = field.getPoint() != null ? field.getPoint().copy() : new AffineMatrix();
		// 0.05 is 1/20, the inverse of the default transform's factor of 20.
		transform.scale(0.05f, 0.05f, 0);
		
		// Draw link
		PathElement2 annotation = new PathElement2();
		Subpath subpath = new Subpath();
		// The box's top edge sits one font size above the location: y 100 with a 12-point font
		// starts the box at 88.
		subpath.appendRect(new PdfRectangle(field.getLocation().getX(), field.getLocation().getY() - field.getFont().getSizePoints(), field.getRect().getWidth(), field.getRect().getHeight()));
		subpath.setClosed(true);
		annotation.addElement(subpath);
		
		sprite.addEntry(this.context.getCurrentPage().addAnnotation(annotation), new AffineMatrix(), "", false);

		// Draw path
		if (field.getPath() != null)
		{
			this.addAnnotation(field.getPath(), field.getPoint(), sprite);
		}

		sprite.addEntry(imageIndex, transform, "");
	}
	
	@Override
	public void visit(PathElement2 path)
	{
		SpriteWriter sprite = this.topPage();

		// Draw path
		if (path.getPath() != null)
		{
			this.addAnnotation(path.getPath(), path.getPoint(), sprite);
		}

		// Draw main path
		sprite.addEntry(this.context.getCurrentPage().addAnnotation(path), path.getPoint(), "");
	}
	
	@Override
	public void visit(PageImage image)
	{
		PageImage transformedImage = image.transform(this, this.transformContext, false, false);
		// transform may return null, in which case nothing is drawn.
		if (transformedImage != null)
		{
			this.writeShape(transformedImage);
		}
	}

	@Override
	public void visit(BookmarkAnnotation bookmark)
	{
		this.context.addBookmark(bookmark);
	}

	@Override
	public void visit(NamedPoint namedPoint)
	{
		this.context.addLink(namedPoint);
	}
	
	private void visit(SpriteWriter writer)
	{
		this.pageStack.push(writer);
	}
	
	/**
	 * Writes shape.
	 * 
	 * @param pageImage The page image.
	 */
	private void writeShape(PageImage pageImage)
	{
		// Rectangle filled with the image
		PathElement2 annotation = new PathElement2();
		Subpath subpath = new Subpath();
		subpath.appendRect(new PdfRectangle(0f, 0f, pageImage.getSize().getWidth(), pageImage.getSize().getHeight()));
		subpath.setClosed(true);
		annotation.addElement(subpath);
		annotation.setBrush(ContentComposer.createImageFrame(pageImage));
		
		AffineMatrix matrix = new AffineMatrix();
		matrix.translate(pageImage.getColorSpace().getX(), pageImage.getColorSpace().getY(), 0);
		SpriteWriter writer = this.topPage();
		if (pageImage.getLink() != null)
		{
			writer = this.addLinkTarget(pageImage.getLink(), writer);
		}
		writer.addEntry(this.context.getCurrentPage().addAnnotation(annotation), matrix, "");
	}
	
	/**
	 * Creates frame from image.
	 * 
	 * @param image The image.
	 * @return The frame.
	 */
	private static TextureBrush createImageFrame(PageImage image)
	{
		TextureBrush frame = new TextureBrush(image.getData());
		frame.setMode(4);
		AffineMatrix fillTransform = new AffineMatrix();
		
		// Scale is display size over pixel size: a 400x200-pixel image shown at 200x100 gets 0.5
		// on both axes.
		ImageInfo info = ImageUtils.readImageInfo(image.getData());
		fillTransform.scale(image.getSize().getWidth()/info.getWidth(), image.getSize().getHeight()/info.getHeight(), 0);
		frame.setMatrix(fillTransform);
		
		return frame;
	}
	
	/**
	 * Adds the link target.
	 * 
	 * @param link The link.
	 * @param sprite The current page.
	 * @return The {@link SpriteWriter} with link.
	 */
	private SpriteWriter addLinkTarget(PageLink link, SpriteWriter sprite)
	{
		// Draw link
		SpriteWriter sprite1 = new SpriteWriter(this.context, this.context.nextId());
		// The new sprite sits at identity inside the given one, named hyperlink plus its id, and
		// the link is stored under that same id.
		sprite.addEntry(sprite1.getSpriteId(), new AffineMatrix(), StringFormatter.format("hyperlink{0}", sprite1.getSpriteId()));
		this.context.getCurrentPage().addImageRef(sprite1.getSpriteId(), link);
		
		SpriteWriter cellSprite = sprite1;
		// It is registered as a destination right away instead of being pushed, so no leave call
		// is needed to close it.
		this.context.getCurrentPage().addDestination(sprite1);
		
		return cellSprite;
	}
	
	/**
	 * Adds the annotation to the pageContent.
	 * 
	 * @param path The path.
	 * @param transform The transform matrix.
	 * @param sprite The sprite.
	 */
	private void addAnnotation(PathElement2 path, AffineMatrix transform, SpriteWriter sprite)
	{
		// Fill annotation
		short fillId = this.context.getCurrentPage().addAnnotation(path);
		
		// The path's own point matrix, or identity when it has none, is combined with the caller's
		// transform; a null transform leaves it unchanged.
		AffineMatrix fillTransform = path.getPoint() != null ? path.getPoint().copy() : new AffineMatrix();
		if (transform != null)
		{
			fillTransform.multiply(transform, 0);
		}
		
		sprite.addEntry(fillId, fillTransform, "", true);
	}
	
	private SpriteWriter currentPage()
	{
		return this.pageStack.peek();
	}

	private SpriteWriter topPage()
	{
		return this.pageStack.first();
	}
}
