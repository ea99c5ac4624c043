/*
 * Reads and writes the top-level sequence of a fixed-layout package. Reading finds the sequence
 * part through the package root relationship or, failing that, the first part whose name ends in a
 * ".fdseq" segment. It then parses that part's DocumentReference entries into fixed document parts
 * and embeds the job ticket. Writing always emits "/FixedDocumentSequence.fdseq" and gives each
 * document a folder. While a document writes its pages, the resource manager's thread page cache
 * holds that document's number, which the document and page ticket paths read.
 */
package com.aspose.xps;

import com.aspose.page.internal.collections.KeyValuePair;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.opc.OpcRelationship;
import com.aspose.page.internal.regex.Regex;
import com.aspose.page.internal.regex.RegexMatch;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlDocument;
import com.aspose.xps.metadata.InputBin;
import com.aspose.xps.metadata.JobFeature;
import com.aspose.xps.metadata.JobPrintTicket;
import com.aspose.xps.metadata.PrintTicket;
import com.aspose.xps.metadata.PrintTicketCodec;

import java.util.Iterator;

/**
 * Holds the documents in order; list order decides the document numbers used when writing.
 */
class FixedDocumentSequencePart extends PrintTicketHandler
{
	/** An actual collection of documents with all the pages that structured as a list */
	private ObjectList<FixedDocumentPart> fixedDocuments = new ObjectList<FixedDocumentPart>();
	/** Name of the main sequence part that contains the document list, referenced by the package root relationships. */
	private String rootPartName;

	/**
	 * Starts with one document that has no part name, so a new package has a place for pages;
	 * writeSequence names it "/Documents/1/FixedDocument.fdoc".
	 */
	FixedDocumentSequencePart(XpsResourceManager context)
	{
		fixedDocuments.addItem(new FixedDocumentPart());
	}

	/** A curated list of element names that can be found in the document part */
	private static final NameTable elementNames = new NameTable("DocumentReference");

	/**
	 * Creates new instance based on the package part
	 * Package that contains valid document
	 * Resource manager of the document
	 */
	FixedDocumentSequencePart(OpcPackage opcPackage, XpsResourceManager context)
	{
		// checks arguments
		if (opcPackage == null)
		{
			throw new IllegalArgumentException("Parameter package can't be null.");
		}

		// firstly we detect a package root
		OpcRelationship relationship = opcPackage.getRootRelationships().getRelationship("http://schemas.microsoft.com/xps/2005/06/fixedrepresentation");
		// A relationship target wins; the part scan below fills the name only when no relationship
		// was found.
		rootPartName = relationship != null ? relationship.getTarget() : null;
		OpcPart seqPrintTicket = null;
		for (OpcPart part : opcPackage.getParts())
		{
			// The last "/name.fdseq" segment is captured, e.g. "/Seq/Main.fdseq" gives
			// "/Main.fdseq". The first matching part is taken as the ticket source even when the
			// relationship supplied the name.
			RegexMatch regOK = Regex.match(part.getPartName(), ".*(/\\w+\\.fdseq)+", 66);
			if (regOK.isSuccess())
			{
				if (rootPartName == null)
				{
					rootPartName = regOK.getGroups().get(1).toString();
				}

				seqPrintTicket = part;
				break;
			}
		}

		if (rootPartName == null)
		{
			throw new IllegalArgumentException("Package relationships: no FixedDocumentSequence entry found.");
		}

		rootPartName = XpsGeometryParser.ensureLeadingSlash(rootPartName);

		// The sequence location is recorded before any document is loaded.
		context.setCurrentLocation(rootPartName);
		BaseStream item = opcPackage.getStream(rootPartName);
		if (item == null || item.getLength() == 0)
		{
			throw new IllegalArgumentException(StringFormatter.format("FixedDocumentSequence part not found: {0}", new Object[]{rootPartName}));
		}

		XmlDocument document = new XmlDocument();
		XpsGeometryParser.createDocument(document);
		document.load(item);

		if (!"FixedDocumentSequence".equals(document.getDocumentElement().getLocalName()))
		{
			throw new IllegalArgumentException("FixedDocumentSequence root element not found.");
		}

		// reads fixed documents
		for (XmlNode documentNode : document.getDocumentElement())
		{
			// Only DocumentReference elements with a non-empty Source produce documents, in
			// document order.
			switch(FixedDocumentSequencePart.elementNames.indexOf(documentNode.getName()))
			{
				case 0:
					if (documentNode.getAttributes().getNamedItem("Source") != null && !StringFormatter.isNullOrEmpty(documentNode.getAttributes().getNamedItem("Source").getValue()))
					{
						fixedDocuments.addItem(new FixedDocumentPart(documentNode.getAttributes().getNamedItem("Source").getValue(), opcPackage, context));
					}
					break;
			}
		}

		// seqPrintTicket stays null when no part name matched the pattern.
		this.embedTicket(opcPackage, seqPrintTicket, context);
	}

	ObjectList<FixedDocumentPart> getFixedDocuments()
	{
		return fixedDocuments;
	}

	/**
	 * Writes the sequence part and, through each document, its page list and outline parts. The
	 * sequence ticket is placed before any document is written, and each document calls copyFrom
	 * with this handler before writing its pages.
	 */
	void writeSequence(XpsResourceManager context, OpcPackage opcPackage)
	{
		String sequenceName = "/FixedDocumentSequence.fdseq";
		context.setCurrentLocation(sequenceName);
		OpcPart sequencePart = new OpcPart(sequenceName, "application/vnd.ms-package.xps-fixeddocumentsequence+xml");
		opcPackage.getParts().addPart(sequencePart);
		this.copyFrom(null);

		// add print ticket for sequence
		this.placeTicket(context, opcPackage, sequencePart);

		XmlDocument document = new XmlDocument();
		XpsGeometryParser.createDocument(document);
		document.setRoot((XmlNode) document.createElement("FixedDocumentSequence", "http://schemas.microsoft.com/xps/2005/06"));
		document.getDocumentElement().setAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06");

		// Page numbering restarts for each written sequence, so the limit applies across all
		// documents.
		context.resetPageNumber();
		int documentNumber = 1;
		// The previous cache entry is restored after the loop, also when the page limit ends it
		// early.
		KeyValuePair<Integer, FixedDocumentPart> active = context.getThreadPageCache();
		for (FixedDocumentPart fixedDocument : fixedDocuments)
		{
			fixedDocument.copyFrom(this);

			XmlElement reference = document.createElement("DocumentReference", "http://schemas.microsoft.com/xps/2005/06");

			// A named document keeps its folder, e.g. "/Documents/2/FixedDocument.fdoc" gives
			// "/Documents/2/", with backslashes turned into slashes. An unnamed document gets
			// "/Documents/<n>/" and is given that part name.
			String basePath = StringFormatter.isNullOrEmpty(fixedDocument.getPartName()) ? StringFormatter.format("/Documents/{0}/", new Object[]{documentNumber}) : StringFormatter.concat(Path.getDirectoryName(fixedDocument.getPartName()).replace('\\', '/'), "/");

			if (StringFormatter.isNullOrEmpty(fixedDocument.getPartName()))
			{
				basePath = StringFormatter.format("/Documents/{0}/", new Object[]{documentNumber});
				fixedDocument.setPartName(basePath + "FixedDocument.fdoc");
			}
			reference.setAttribute("Source", StringFormatter.concat(basePath, "FixedDocument.fdoc"));
			document.getDocumentElement().appendChild(reference);

			// The document's ticket name and link targets are looked up through the cached document.
			context.setThreadPageCache(new KeyValuePair<Integer, FixedDocumentPart>(documentNumber, fixedDocument));
			// With documentNumber 3 in the cache, the document ticket becomes
			// "/Metadata/Document3_PT.xml" and the page tickets fall under
			// "/Documents/3/Metadata/".
			fixedDocument.writePages(context, opcPackage, basePath);

			documentNumber++;
			// Checked after a whole document is written, so once the limit is reached the
			// remaining documents are left out of the sequence.
			if (context.isPageCountExceeded())
			{
				break;
			}
		}
		context.setThreadPageCache(active);

		document.save(sequencePart.getStream());
	}

	@Override
	PrintTicket loadTicketPart(String ticketName, BaseStream baseStream)
	{
		return PrintTicketCodec.readJobTicket(ticketName, baseStream);
	}

	@Override
	String serializeTicket(XpsResourceManager context, PrintTicket ticket)
	{
		// All sequences use one fixed job ticket path, the same key that resolvePartName caches.
		return "/Metadata/Job_PT.xml";
	}

	@Override
	String resolveTicketName(XpsResourceManager context)
	{
		return context.getStringCached("/Metadata/Job_PT.xml");
	}

	@Override
	String resolvePartName(XpsResourceManager context)
	{
		String name = "/Metadata/Job_PT.xml";
		context.putStringCached(name, name);

		return name;
	}

	@Override
	PrintTicket createTicket(XpsResourceManager context, OpcPart ticketPart)
	{
		// A new job ticket gets the default page size and an auto-selected input bin.
		PrintTicket ticket = applyPageSize(new JobPrintTicket(), SizeF.DEFAULT.copy());

		PrintTicketCodec.setInputBin(ticket, new JobFeature.JobInputBin(InputBin.InputBinOption.AutoSelect));
		return ticket;
	}

	/**
	 * Sums the page counts of all documents; the fresh-sequence placeholder adds 0 until pages are
	 * added to it.
	 */
	int countPages()
	{
		int value = 0;
		for (FixedDocumentPart fixedDocument : fixedDocuments)
		{
			value += fixedDocument.getPages().size();
		}

		return value;
	}

	@Override
	void reset()
	{
		// Each document is reset, which resets its pages, before the list and the handler state
		// are cleared.
		Iterator iterator = fixedDocuments.getIterator();
		while (iterator.hasNext())
		{
			((FixedDocumentPart) iterator.next()).reset();
		}
		fixedDocuments.clear();

		super.reset();
	}
}
