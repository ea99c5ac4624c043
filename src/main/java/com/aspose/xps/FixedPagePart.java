/*
 * Represents one page part, either loaded from a package stream or built in memory, with the
 * registry of its resources and its page content. Loading resolves the page path against several
 * candidates and records the page's folder. It then asks the resource manager for the page's
 * resources and embeds its page ticket, but the page XML is parsed only when saveContent runs.
 * Ticket names are keyed by page size, so pages of equal size share one ticket path. That path
 * uses the document and element numbers from the resource manager's thread caches.
 */
package com.aspose.xps;

import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.xml.XmlDocument;
import com.aspose.xps.metadata.InputBin;
import com.aspose.xps.metadata.PageFeature;
import com.aspose.xps.metadata.PagePrintTicket;
import com.aspose.xps.metadata.PrintTicket;
import com.aspose.xps.metadata.PrintTicketCodec;

/** A package item that represents one page in the document */
class FixedPagePart extends PrintTicketHandler
{
	/**
	 * 210 mm and 297 mm at 96 units per inch: 210 / 25.4 × 96 ≈ 793.7 and 297 / 25.4 × 96 ≈
	 * 1122.52.
	 */
	static final float PAGE_WIDTH = 793.7F;
	static final float PAGE_HEIGHT = 1122.52F;
	// default page size A4 210 x 297mm

	// name of the package item that contains content for this item
	private String sourcePath;
	/**
	 * The path locatePart settled on, which may differ from sourcePath.
	 */
	private String partName;
	/**
	 * Open stream of the page part until saveContent parses it or reset closes it; null
	 * afterwards.
	 */
	private BaseStream partItem;
	/**
	 * Folder of partName without its trailing separator, or empty when partName has no separator.
	 */
	private String basePath;

	private final XpsResourceManager context;

	private final XpsElementRegistry resources;

	// contains actual glyphs and content sections
	private XpsPage page;

	// set once the page content has been loaded
	private boolean written = false;

	/**
	 * Base constructor; leaves page unset and written false for the loading constructor to
	 * complete.
	 */
	private FixedPagePart(XpsResourceManager context, XpsElementRegistry resources)
	{
		this.context = context;
		this.resources = resources;
	}

	/**
	 * Creates a blank A4-sized page with its own registry; it is marked written because there is
	 * no stream to parse.
	 */
	FixedPagePart(XpsResourceManager context)
	{
		this(context, new XpsElementRegistry());

		page = new XpsPage(this, this.context, PAGE_WIDTH, PAGE_HEIGHT);
		written = true;
	}

	FixedPagePart(XpsResourceManager context, XpsPage page)
	{
		this.context = context;
		// With the same context the given page object is kept and its owner's registry is shared;
		// otherwise the page is copied into this context with a fresh registry. Either way nothing
		// is left to load.
		this.page = this.context == page.context ? page : new XpsPage(this, this.context, page);

		if (this.context != page.context)
		{
			resources = new XpsElementRegistry();
		}
		else
		{
			resources = page.getOwner().resources;
		}

		written = true;
	}

	/**
	 * Creates new instance that read page from package item with specified path
	 * Path to the package item that contains page
	 * Package that contains referenced package item
	 * Path of the package item that references this page
	 */
	FixedPagePart(String path, OpcPackage opcPackage, String currentPath, XpsResourceManager context)
	{
		this(context, new XpsElementRegistry());

		sourcePath = path;
		partName = XpsGeometryParser.ensureLeadingSlash(sourcePath);
		// After locatePart, partName holds the last candidate tried.
		this.locatePart(opcPackage, currentPath);

		if (partItem == null || partItem.getLength() == 0)
		{
			throw new IllegalArgumentException(StringFormatter.format("Fixed page not found: {0}", new Object[]{partName}));
		}

		// Backslash is tried first, then slash, e.g. "/Documents/1/Pages/1.fpage" gives base path
		// "/Documents/1/Pages".
		int index = StringFormatter.lastIndexOf(partName, '\\');
		if (index == -1)
		{
			index = StringFormatter.lastIndexOf(partName, '/');
		}
		basePath = index == -1 ? StringFormatter.EMPTY : StringFormatter.substring(partName, 0, index);

		// Resources are requested before the page object is created.
		context.loadRequiredResources(opcPackage.getParts().getPart(this.partName));

		// The page object is created here but filled only by saveContent.
		page = new XpsPage(this, context);

		this.embedTicket(opcPackage, opcPackage.getPart(this.partName), context);
	}

	/**
	 * Tries the source as an absolute path first. If that fails and any part lies under
	 * "/Documents/", it tries the referring part's folder joined with the path, and the final
	 * fallback builds the same joined path. For example, source "Pages/1.fpage" referenced from
	 * "/Documents/1/FixedDocument.fdoc" tries "/Pages/1.fpage", then "/Documents/1/Pages/1.fpage".
	 * The caller rejects a null or empty result.
	 */
	private void locatePart(OpcPackage opcPackage, String currentPath)
	{
		partName = XpsGeometryParser.ensureLeadingSlash(sourcePath);
		if (opcPackage.getParts().containsPart(partName))
		{
			partItem = opcPackage.getStream(partName);
			// An empty stream counts as not found.
			if (partItem.getLength() != 0)
			{
				return;
			}
		}

		for (OpcPart part : opcPackage.getParts())
		{
			if (part.getPartName().contains("/Documents/"))
			{
				partName = StringFormatter.concat(StringFormatter.replace(Path.getDirectoryName(currentPath), '\\', '/'), this.partName);
				partItem = opcPackage.getStream(partName);
				if (partItem != null && partItem.getLength() != 0)
				{
					return;
				}

				// Only the first part under "/Documents/" triggers this attempt.
				break;
			}
		}

		partName = StringFormatter.concat(StringFormatter.replace(Path.getDirectoryName(currentPath), '\\', '/'), XpsGeometryParser.ensureLeadingSlash(sourcePath));
		partItem = opcPackage.getStream(partName);
	}

	void save()
	{
		this.saveContent(false);
	}

	/**
	 * Parses the page XML at most once. With delayedWrite true the XML is loaded but not copied
	 * into the page. Either way the stream is closed and dropped, and later calls return at once.
	 */
	void saveContent(boolean delayedWrite)
	{
		if (written)
		{
			return;
		}

		XmlDocument document = new XmlDocument();
		XpsGeometryParser.createDocument(document);
		document.load(partItem);
		if (!delayedWrite)
		{
			page.loadFrom(document.getDocumentElement());
		}
		written = true;

		partItem.close();
		partItem = null;
	}

	String getBasePath()
	{
		return this.basePath;
	}

	String getSourcePath()
	{
		return sourcePath;
	}

	void setSourcePath(String value)
	{
		sourcePath = value;
	}

	String getPartName()
	{
		return partName;
	}

	XpsPage getPage()
	{
		return page;
	}

	void accept(XpsVisitor visitor)
	{
		visitor.beginElement(this);
		this.page.accept(visitor);
		visitor.endElement(this);
	}

	@Override
	PrintTicket loadTicketPart(String ticketName, BaseStream baseStream)
	{
		return PrintTicketCodec.readPageTicket(ticketName, baseStream);
	}

	@Override
	String serializeTicket(XpsResourceManager context, PrintTicket ticket)
	{
		// e.g. document key 2 and element key 5 give "/Documents/2/Metadata/Page5_PT.xml".
		return StringFormatter.format(StringFormatter.concat("/Documents/", Int32Utils.toString(context.getThreadPageCache().getKey()), "/Metadata/Page{0}_PT.xml"), new Object[]{CastHelper.toString(context.getThreadElementCache().getKey())});
	}

	@Override
	String resolveTicketName(XpsResourceManager context)
	{
		// Width and height text are joined into one cache key, so pages of equal size find the
		// same ticket path.
		String name = StringFormatter.format("{0}{1}", new Object[]{CastHelper.toString(getWidth()), CastHelper.toString(getHeight())});
		return context.getStringCached(name);
	}

	@Override
	String resolvePartName(XpsResourceManager context)
	{
		// serializeTicket ignores its ticket argument, so null is passed.
		String name = this.serializeTicket(context, null);
		context.putStringCached(StringFormatter.format("{0}{1}", new Object[]{CastHelper.toString(getWidth()), CastHelper.toString(getHeight())}), name);

		return name;
	}

	@Override
	PrintTicket createTicket(XpsResourceManager context, OpcPart ticketPart)
	{
		PrintTicket ticket = applyPageSize(new PagePrintTicket(), new SizeF(getWidth(), getHeight()));
		// The default auto-select bin is added only when the ticket items hold no PageInputBin
		// entry.
		if (!this.ticketItems.containsKey("psk:PageInputBin"))
		{
			PrintTicketCodec.setInputBin(ticket, new PageFeature.PageInputBin(InputBin.InputBinOption.AutoSelect));
		}

		return ticket;
	}

	void addResource(XpsObjectRef element)
	{
		this.resources.updateElement(element);
	}

	XpsElementRegistry getResources()
	{
		return resources;
	}

	/**
	 * Copies this page into currentContext, resetting its links only when the context differs; a
	 * same-context clone shares this page object and the registry of its owner.
	 */
	FixedPagePart clonePage(XpsResourceManager currentContext)
	{
		FixedPagePart clone = new FixedPagePart(currentContext, this.page);
		if (currentContext != this.context)
		{
			clone.getPage().resetLinks();
		}

		return clone;
	}

	float getHeight()
	{
		// Returns 0 when no page is set.
		return page == null ? 0 : page.getHeight();
	}

	float getWidth()
	{
		return page == null ? 0 : page.getWidth();
	}

	@Override
	void reset()
	{
		// The stream is still open only if saveContent never ran.
		if (partItem != null)
		{
			partItem.close();
		}
		resources.dispose();
		page.release();

		super.reset();
	}
}
