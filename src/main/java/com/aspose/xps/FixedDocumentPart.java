/*
 * Builds the in-memory model of one fixed document part and writes it back out. Reading finds the
 * part by name and loads its outlines through the resource manager. It then parses the
 * FixedDocument XML into a list of page parts, registers each page's named link targets, and
 * embeds the part's print ticket. Writing emits a document part with one PageContent per page,
 * numbering pages from 1 and stopping when the resource manager reports its page limit, then
 * optionally a document-structure part holding the outline. The ticket hooks map this document to
 * a document-level ticket path built from the thread page cache that the sequence writer sets.
 */
package com.aspose.xps;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlDocument;
import com.aspose.xps.metadata.DocumentPrintTicket;
import com.aspose.xps.metadata.PrintTicket;
import com.aspose.xps.metadata.PrintTicketCodec;

import java.util.Iterator;
import java.util.List;

/** Fixed document part */
class FixedDocumentPart extends PrintTicketHandler
{
	/**
	 * Absolute package path of this part; null for a document made by the empty constructor until
	 * the sequence writer assigns "/Documents/n/FixedDocument.fdoc".
	 */
	private String partName;

	/**
	 * Creates a document with no part name and no pages, as used by the sequence part's
	 * fresh-sequence constructor.
	 */
	FixedDocumentPart()
	{
	}

	/** An actual collection of pages structured as section of a document */
	private ObjectList<FixedPagePart> pages = new ObjectList<FixedPagePart>();

	/**
	 * Returns the live list, so callers that add or remove pages change what writePages emits.
	 */
	ObjectList<FixedPagePart> getPages()
	{
		return pages;
	}

	String getPartName()
	{
		return this.partName;
	}

	void setPartName(String value)
	{
		partName = value;
	}

	/** A curated list of element names that can be found in the document part */
	private static final NameTable elementNames = new NameTable("PageContent", "DocumentStructure.Outline", "DocumentOutline", "Description", "OutlineTarget", "OutlineLevel");

	/**
	 * Creates an instance bound to package item that contains a valid fixed document
	 * Name of the package item
	 * Package that contains referenced package item
	 */
	FixedDocumentPart(String partName, OpcPackage opcPackage, XpsResourceManager context)
	{
		// The slash is added first so the stream lookup, outline loading and ticket lookup all use
		// the same absolute name.
		this.partName = XpsGeometryParser.ensureLeadingSlash(partName);
		BaseStream item = opcPackage.getStream(this.partName);
		// A missing stream and an empty one are rejected alike.
		if (item == null || item.getLength() == 0)
		{
			throw new IllegalArgumentException(StringFormatter.format("FixedDocument part not found: {0}", new Object[]{this.partName}));
		}

		// Outlines are loaded before any page is parsed and are keyed by this document, which is
		// how writeStructure later finds them.
		context.loadOutlines(this, this.partName, opcPackage);

		XmlDocument document = new XmlDocument();
		XpsGeometryParser.createDocument(document);
		document.load(item);

		// Checks root element
		if (!"FixedDocument".equals(document.getDocumentElement().getLocalName()))
		{
			throw new IllegalArgumentException(StringFormatter.format("FixedDocument root element not found: {0} ", new Object[]{this.partName}));
		}

		// Reads page content
		for (XmlNode contentNode : document.getDocumentElement())
		{
			// Only index 0 of elementNames, PageContent, is handled; every other child element is
			// skipped.
			switch(FixedDocumentPart.elementNames.indexOf(contentNode.getName()))
			{
				case 0:
					// A PageContent without a Source attribute, or with an empty one, adds no
					// page.
					if (contentNode.getAttributes().getNamedItem("Source") != null && !StringFormatter.isNullOrEmpty(contentNode.getAttributes().getNamedItem("Source").getValue()))
					{
						// The page resolves its Source against this part's path.
						FixedPagePart page = new FixedPagePart(contentNode.getAttributes().getNamedItem("Source").getValue(), opcPackage, this.partName, context);
						pages.addItem(page);

						// Link targets are registered only after the page was read without an
						// exception.
						this.registerLinkTargets(context, contentNode);
						if (context.resourcesLoaded)
						{
							// The progress line uses the running count, so the third page added
							// prints "Prepare page 3 ...".
							System.out.println(StringFormatter.concat(DateFormatter.now().toString(), " Prepare page ", Int32Utils.toString(pages.size()), " ..."));
						}
					}
					break;
			}
		}

		// The ticket is embedded after all pages have been read, through the package part of this
		// document.
		this.embedTicket(opcPackage, opcPackage.getPart(this.partName), context);
	}

	/**
	 * Treats the first child of a PageContent as its link-target list and registers every
	 * LinkTarget with a non-empty Name against this document. A PageContent with no children, or
	 * whose first child has none, registers nothing.
	 */
	private void registerLinkTargets(XpsResourceManager context, XmlNode contentNode)
	{
		if (!contentNode.hasChildNodes())
		{
			return;
		}

		XmlNode linkTargets = contentNode.getFirstChild();
		if (!linkTargets.hasChildNodes())
		{
			return;
		}

		// register all named link targets of the page
		for (XmlNode element : linkTargets)
		{
			if (element.getName().equals("LinkTarget"))
			{
				if (!StringFormatter.isNullOrEmpty(element.getAttributes().getNamedItem("Name").getValue()))
				{
					context.registerDocumentLink(element.getAttributes().getNamedItem("Name").getValue(), this);
				}
			}
		}
	}

	/**
	 * Writes this document to "<fileName>FixedDocument.fdoc", where fileName is a folder path
	 * ending in a slash, then writes its outline part. The ticket is placed before the XML is
	 * built, and every page receives this document's ticket items before it is listed.
	 */
	void writePages(XpsResourceManager context, OpcPackage opcPackage, String fileName)
	{
		OpcPart docPart = new OpcPart(StringFormatter.concat(fileName, "FixedDocument.fdoc"), "application/vnd.ms-package.xps-fixeddocument+xml");
		opcPackage.getParts().addPart(docPart);

		// add print ticket for document part
		this.placeTicket(context, opcPackage, docPart);

		XmlDocument document = new XmlDocument();
		XpsGeometryParser.createDocument(document);
		document.setRoot((XmlNode) document.createElement("FixedDocument", "http://schemas.microsoft.com/xps/2005/06"));
		document.getDocumentElement().setAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06");

		int pageNumber = 1;
		Iterator iterator = pages.getIterator();
		while (iterator.hasNext())
		{
			FixedPagePart currentPage = (FixedPagePart) iterator.next();
			// Assigns the same map object, so every page of this document builds its ticket from
			// one shared set of items.
			currentPage.ticketItems = this.ticketItems;

			XmlElement pageContent = (XmlElement) document.getDocumentElement().appendChild((XmlNode) document.createElement("PageContent", "http://schemas.microsoft.com/xps/2005/06"));
			// Pages are renumbered from 1 in list order, whatever their source names were.
			String source = StringFormatter.format("Pages/{0}.fpage", new Object[]{pageNumber});
			pageContent.setAttribute("Source", source);

			// Elements the page registry keeps under key 4 become LinkTarget children; a page with
			// none gets no PageContent.LinkTargets element.
			if (currentPage.getResources().getElementsByKey().containsKey(4))
			{
				XmlElement linkTargets = (XmlElement) pageContent.appendChild((XmlNode) document.createElement("PageContent.LinkTargets", "http://schemas.microsoft.com/xps/2005/06"));
				for (XpsElement element : (List<XpsElement>) (List) currentPage.getResources().getElementsByKey().get(4))
				{
					XmlElement linkTarget = (XmlElement) linkTargets.appendChild((XmlNode) document.createElement("LinkTarget", "http://schemas.microsoft.com/xps/2005/06"));
					// use the registered link name when there is one
					String candidate = context.getLinkTarget(element.name);
					linkTarget.setAttribute("Name", candidate != null ? candidate : element.name);
				}
			}

			// The new source path is absolute, e.g. fileName "/Documents/2/" and page 3 give
			// "/Documents/2/Pages/3.fpage".
			currentPage.setSourcePath(StringFormatter.concat(fileName, source));
			pageNumber++;
			context.incrementPageNumber();

			// The check follows the increment, so the page that reaches the limit is still listed
			// and later pages are dropped.
			if (context.isPageCountExceeded())
			{
				break;
			}
		}

		// Saved before writeStructure, which only adds a relationship to this part.
		document.save(docPart.getStream());

		this.writeStructure(context, opcPackage, docPart, fileName);
	}

	/**
	 * Writes an outline part only when the resource manager holds outline entries for this
	 * document. An entry with an element link target is skipped when neither its target element
	 * nor the registered link name yields a non-empty name. Each other entry becomes an
	 * OutlineEntry with its level, title and resolved target URI, and the structure part is linked
	 * to the document part by a relationship.
	 */
	private void writeStructure(XpsResourceManager context, OpcPackage opcPackage, OpcPart docPart, String fileName)
	{
		if (!context.getOutlineEntries().containsKey(this))
		{
			return;
		}

		OpcPart docStructure = new OpcPart(fileName + "Structure/DocStructure.struct", "application/vnd.ms-package.xps-documentstructure+xml");
		opcPackage.getParts().addPart(docStructure);

		XmlDocument document = new XmlDocument();
		XpsGeometryParser.createDocument(document);
		document.setRoot((XmlNode) document.createElement("DocumentStructure", "http://schemas.microsoft.com/xps/2005/06/documentstructure"));
		document.getDocumentElement().setAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06/documentstructure");
		XmlElement outline = (XmlElement) document.getDocumentElement().appendChild((XmlNode) document.createElement("DocumentStructure.Outline", "http://schemas.microsoft.com/xps/2005/06/documentstructure"));
		XmlElement entry = (XmlElement) outline.appendChild((XmlNode) document.createElement("DocumentOutline", "http://schemas.microsoft.com/xps/2005/06/documentstructure"));
		entry.setAttribute("xml:lang", "en-US");

		for (OutlineEntry outlineEntry : (List<OutlineEntry>) (List) context.getOutlineEntries().get(this))
		{
			XpsElementLinkTarget link = CastHelper.tryCast(outlineEntry.getHyperlinkTarget(), XpsElementLinkTarget.class);
			if (link != null)
			{
				String linkTarget = link.getTargetElement() != null ? link.getTargetElement().name : context.getLinkTarget(link.getTargetName());
				if (StringFormatter.isNullOrEmpty(linkTarget))
				{
					continue;
				}
			}

			XmlElement outlineElement = (XmlElement) entry.appendChild((XmlNode) document.createElement("OutlineEntry", "http://schemas.microsoft.com/xps/2005/06/documentstructure"));
			outlineElement.setAttribute("OutlineLevel", Integer.toString(outlineEntry.getLevel()));
			outlineElement.setAttribute("Description", outlineEntry.getTitle());
			outlineElement.setAttribute("OutlineTarget", outlineEntry.getHyperlinkTarget().resolveUri(context));
		}

		document.save(docStructure.getStream());

		// link doc structure to document part
		docPart.getRelationshipsFile().add("http://schemas.microsoft.com/xps/2005/06/documentstructure", fileName + "Structure/DocStructure.struct", false);
	}

	@Override
	PrintTicket loadTicketPart(String ticketName, BaseStream baseStream)
	{
		return PrintTicketCodec.readDocumentTicket(ticketName, baseStream);
	}

	@Override
	String serializeTicket(XpsResourceManager context, PrintTicket ticket)
	{
		// A ticket name already in the cache returns the stored path. Otherwise a new path is
		// numbered with the active document number; for example, document 3 gives
		// "/Metadata/Document3_PT.xml".
		String result = PrintTicketCodec.getTicketName(ticket) != null ? context.getStringCached(PrintTicketCodec.getTicketName(ticket)) : null;
		if (result != null)
		{
			return result;
		}

		return StringFormatter.format("/Metadata/Document{0}_PT.xml", new Object[]{CastHelper.toString(context.getThreadPageCache().getKey())});
	}

	@Override
	String resolveTicketName(XpsResourceManager context)
	{
		// Looks up the same key that resolvePartName stores, so both give the one empty-ticket
		// path once resolvePartName has run.
		return context.getStringCached("/Metadata/MXDC_Empty_PT.xml");
	}

	@Override
	String resolvePartName(XpsResourceManager context)
	{
		// All documents map to this single ticket path, cached under itself.
		String name = "/Metadata/MXDC_Empty_PT.xml";
		context.putStringCached(name, name);

		return name;
	}

	@Override
	PrintTicket createTicket(XpsResourceManager context, OpcPart ticketPart)
	{
		return new DocumentPrintTicket();
	}

	@Override
	void reset()
	{
		// Each page is reset before the list is cleared, so its stream, registry and page content
		// are released, then the handler state is reset.
		Iterator iterator = pages.getIterator();
		while (iterator.hasNext())
		{
			((FixedPagePart) iterator.next()).reset();
		}
		pages.clear();

		super.reset();
	}
}
