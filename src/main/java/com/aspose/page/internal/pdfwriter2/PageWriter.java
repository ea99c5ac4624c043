package com.aspose.page.internal.pdfwriter2;

import com.aspose.eps.HatchPaintLibrary;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.runtime.StringConverter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.HatchBrush;
import com.aspose.page.internal.units.AbstractBrush;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Collects one page's fonts, bitmaps, text, shapes and sprites under ids taken from the shared
 * ExportContext, then writes them all in writePage.
 */
public class PageWriter extends WriterBase
{
	private Map<Short, TextField> fontEntries = new HashMap<Short, TextField>();
	
	private Map<Short, PathElement2> annotations = new HashMap<Short, PathElement2>();
	
	private Map<Short, SpriteWriter> destinations = new HashMap<Short, SpriteWriter>();
	
	private ObjectList<TTFont> fonts = new ObjectList<TTFont>();
	
	private Map<Short, byte[]> imageData = new HashMap<Short, byte[]>();
	
	private Map<Short, PageLink> imageRefs = new HashMap<Short, PageLink>();
	
	private short pageId;
	
	private int pageWidth;
	
	private int pageHeight;
	
	public PageWriter(ExportContext output, short id, SizeF size)
	{
		super(output);

		pageId = id;
		// Width and height are stored as ints from UnitConverter.toTwentieths, not as the float
		// SizeF values.
		pageWidth = UnitConverter.toTwentieths(size.getWidth());
		pageHeight = UnitConverter.toTwentieths(size.getHeight());
	}
	
	/**
	 * Writes the page.
	 */
	public void writePage(int number, boolean flatFile)
	{
		// Fonts, bitmaps, text, shapes and sprites are written in this fixed order, all before the
		// page tag and the closing record, so every id the page refers to has already been
		// emitted.
		FontWriter fontWriter = new FontWriter(this.getOutput());
		Iterator iterator = this.fonts.iterator();
		while (iterator.hasNext())
		{
			fontWriter.writeFont((TTFont)iterator.next());
		}

		BitmapTagWriter bitmapWriter = new BitmapTagWriter(this.getOutput());
		// HashMap iteration order is unspecified, so entries within each group are not written in
		// id order.
		for (Map.Entry<Short, byte[]> image : this.imageData.entrySet())
		{
			bitmapWriter.writeBitmap(image.getValue(), image.getKey());
		}

		TextWriter textWriter = new TextWriter(this.getOutput());
		for (Map.Entry<Short, TextField> text : this.fontEntries.entrySet())
		{
			textWriter.writeText(text.getValue(), text.getKey());
		}
		
		ShapeWriter shapeWriter = new ShapeWriter(this.getOutput());
		for (Map.Entry<Short, PathElement2> annotation : this.annotations.entrySet())
		{
			shapeWriter.writeShape(annotation.getValue(), annotation.getKey());
		}
		
		// Sprites come after all the shapes, text and bitmaps that they place by id.
		for (Map.Entry<Short, SpriteWriter> sprite : this.destinations.entrySet())
		{
			sprite.getValue().writeSprite();
		}
		
		// The number is zero-padded to nine digits, so number 7 gives "page000000007".
		String pageName = StringFormatter.format("page{0:D9}", number);
		if (flatFile)
		{
			writePageContent(pageName, this.pageId);
		}
		else
		{
			// The page number is narrowed to short here, so values above 32767 wrap.
			PlacedObject placedObject = new PlacedObject(this.pageId, null, (short)number, pageName);
			PageObjectWriter pageObjectWriter = new PageObjectWriter(this.getOutput());
			pageObjectWriter.writeLinkAnnotation(placedObject);
		}
		
		// This record comes after every resource and the page tag and is the last thing written
		// for the page.
		this.getBitWriter().writeRecordHeader( 1, 0 );
	}
	
	/**
	 * Adds the font.
	 * 
	 * @param field The text field.
	 * @return The text identifier.
	 */
	public short addFont(TextField field)
	{
		// A font is queued for writing only when the output does not already hold it. Its text is
		// still recorded on every call, so glyphs used on later pages are included.
		TTFont ttFont = field.getFont().getTrueTypeFont();
		if (!this.getOutput().hasFont(ttFont))
		{
			this.fonts.add(ttFont);
		}
		
		this.getOutput().getFontState(ttFont).indexChars(field.getText());
		// Each call gets a fresh id, even for the same field, and the id names the text entry, not
		// the font.
		short entryId = this.getOutput().nextId();
		
		this.fontEntries.put(entryId, field);
		return entryId;
	}
	
	/**
	 * Adds the annotation.
	 * 
	 * @param path The annotation path.
	 * @return The annotation identifier.
	 */
	public short addAnnotation(PathElement2 path)
	{
		// The path's id is taken before its brushes are registered.
		short entryId = this.getOutput().nextId();
		annotations.put(entryId, path);
		if (path.getBrush() != null)
		{
			registerAction(path.getBrush());
		}

		// The fill brush and the pen brush are registered independently, so one path can add two
		// resources.
		if (path.getPen() != null && path.getPen().getBrush() != null)
		{
			registerAction(path.getPen().getBrush());
		}

		return entryId;
	}
	
	/**
	 * Registers the resources the brush needs.
	 * 
	 * @param style The style.
	 */
	private void registerAction(AbstractBrush style)
	{
		// Brush type 1 must be a HatchBrush (its hatch tile is stored as the image that
		// ShapeRecordWriter fills with) and brush type 2 a TextureBrush, otherwise the cast throws
		// ClassCastException. Any other id adds nothing.
		switch (style.getBrushType())
		{
		case 1:
			this.addImage(HatchPaintLibrary.getPatternBytes((HatchBrush)style));
			break;
		case 2:
			this.addImage(((TextureBrush)style).getData());
			break;
		default:
			break;
		}
	}

	/**
	 * Adds the image.
	 * 
	 * @param data The image data.
	 */
	public void addImage(byte[] data)
	{
		// Images the output already holds are skipped, so the same bytes are converted and stored
		// once. The quality comes from RenderOptions.getImageQuality, which defaults to 95.
		if (!this.getOutput().hasImage(data))
		{
			short imageId = this.getOutput().getImageId(data);
			byte[] imgData = SwfDataHelper.convertBytes(data, this.getOutput().getDocument().getImageQuality());
			this.imageData.put(imageId, imgData);
		}
	}
	
	/**
	 * Adds the destination.
	 * 
	 * @param sprite The sprite.
	 */
	public void addDestination(SpriteWriter sprite)
	{
		// Keyed by sprite id, so adding the same sprite again keeps a single entry.
		this.destinations.put(sprite.getSpriteId(), sprite);
	}
	
	/**
	 * Adds the link reference.
	 * 
	 * @param linkId The link identifier.
	 * @param link The link.
	 */
	public void addImageRef(short linkId, PageLink link)
	{
		this.imageRefs.put(linkId, link);
	}

	/**
	 * Writes the page content.
	 * 
	 * @param name The page name.
	 * @param pageId The page identifier.
	 */
	private void writePageContent( String name, short pageId)
	{
		// The pageId parameter hides the field of the same name, and writePage passes the field.
		TagWriter tagWriter = new TagWriter(this.getOutput());
		tagWriter.beginTag();

		this.getBitWriter().writeInt(1);
		this.getBitWriter().writeString(name);
		byte[] abc = SwfResources.getPageAbcData();
		String abcString = StringConverter.toText(abc);
		
		String pageMark = "TemplatePages";

		String mark = StringConverter.toText(CodePageEncoding.getUtf8().getBytes(pageMark));
		String realName = StringConverter.toText(CodePageEncoding.getUtf8().getBytes(name));
		// Each converted string loses its last two characters before it fills the template, so a
		// converted string shorter than two characters makes substring throw.
		abcString = StringFormatter.format(abcString, StringFormatter.substring(mark, 0, mark.length() - 2), StringFormatter.substring(realName, 0,
				realName.length() - 2));
		
		this.getBitWriter().writeString(StringConverter.quote(abcString));

		tagWriter.endTag(82);
		tagWriter.beginTag();

		// This tag holds one entry that pairs pageId with the page name.
		this.getBitWriter().writeShort(1);
		this.getBitWriter().writeShort(pageId);
		this.getBitWriter().writeString(name);

		tagWriter.endTag(76);
	}
	
	/**
	 * Gets the page identifier.
	 */
	public short getPageId()
	{
		return this.pageId;
	}

	/**
	 * Gets the page width.
	 */
	public int getPageWidth()
	{
		return this.pageWidth;
	}

	/**
	 * Gets the page height.
	 */
	public int getPageHeight()
	{
		return this.pageHeight;
	}
	
	/**
	 * Gets the links.
	 */
	public Map<Short, PageLink> getImageRefs()
	{
		// This returns the live map, so changes made by callers affect this page.
		return this.imageRefs;
	}
}
