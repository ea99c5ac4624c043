/*
 * Reads and writes the print ticket linked to an XPS package part through a relationship whose
 * type ends in "/printticket". On load, embedTicket resolves that relationship and reuses a ticket
 * the resource manager already knows by part name, or else has the subclass parse the package
 * stream. On save, placeTicket writes into the package the held ticket, or one the subclass names
 * or creates, and links it from the part. The ticketItems map records ticket items by name, so
 * applyPageSize adds page size and orientation only where they are not already recorded; copyFrom
 * fills it and reset empties it once.
 */
package com.aspose.xps;

import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.opc.OpcRelationship;
import com.aspose.page.internal.opc.OpcUriHelper;
import com.aspose.xps.metadata.IPrintTicketItem;
import com.aspose.xps.metadata.PageMediaSize;
import com.aspose.xps.metadata.PageMediaSizeMediaSizeHeight;
import com.aspose.xps.metadata.PageMediaSizeMediaSizeWidth;
import com.aspose.xps.metadata.PageOrientation;
import com.aspose.xps.metadata.PrintTicket;
import com.aspose.xps.metadata.PrintTicketUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

abstract class PrintTicketHandler
{
	/**
	 * Set by reset and never cleared here, so only the first reset call has any effect.
	 */
	private boolean cleared = false;
	private PrintTicketHolder ticketState = new PrintTicketHolder();
	/**
	 * Keyed by item name, e.g. "psk:PageMediaSize"; values come from copyFrom.
	 */
	Map<String, IPrintTicketItem> ticketItems = new HashMap<String, IPrintTicketItem>();

	/**
	 * A ticket set here takes placeTicket's first branch, which writes it instead of asking the
	 * subclass for a name or a new ticket.
	 */
	void setTicket(PrintTicket ticket)
	{
		ticketState.setPrintTicket(ticket);
	}

	/**
	 * Returns without change when the part has no print ticket relationship or its target resolves
	 * to an empty name. Throws IllegalArgumentException when the named part is absent from the
	 * package or empty.
	 */
	void embedTicket(OpcPackage context, OpcPart part, XpsResourceManager resources)
	{
		OpcRelationship rel = findTicketPart(part, "printticket");

		if (rel == null)
		{
			return;
		}

		// The relationship target is resolved against the owning part's name to give the ticket's
		// part name.
		String ticketPartName = OpcUriHelper.resolvePartUri(part.getPartName(), rel.getTarget());

		if (StringFormatter.isNullOrEmpty(ticketPartName))
		{
			return;
		}

		if (!StringFormatter.isNullOrEmpty(ticketPartName))
		{
			// A ticket the resource manager already holds under this name is shared instead of
			// being parsed again.
			PrintTicket ticket = resources.getPrintTicketByName(ticketPartName);

			if (ticket != null)
			{
				resources.putPrintTicket(this, ticketPartName, ticket);
				ticketState.setPrintTicket(ticket);
				return;
			}
			else
			{
				BaseStream part1Stream = context.getStream(XpsGeometryParser.ensureLeadingSlash(ticketPartName));

				if (part1Stream == null || part1Stream.getLength() == 0L)
				{
					throw new IllegalArgumentException(StringFormatter.format("Print ticket part not found: {0}", new Object[]{ticketPartName}));
				}

				// Rewinds to position 0 so the subclass parser starts at the beginning of the
				// part.
				part1Stream.seek(0L, 0);

				ticketState.setPrintTicket(loadTicketPart(ticketPartName, part1Stream));
				resources.putPrintTicket(this, ticketPartName, ticketState.getPrintTicket());
			}
		}
	}

	/**
	 * Three cases in order. A held ticket is written if its part is missing and then linked.
	 * Otherwise a name from resolveTicketName is only linked. Otherwise the subclass creates a
	 * ticket at the name from resolvePartName, which is written and linked.
	 */
	void placeTicket(XpsResourceManager resources, OpcPackage context, OpcPart part)
	{
		if (ticketState.getPrintTicket() != null)
		{
			// A held ticket without a part name gets the one serializeTicket returns.
			if (PrintTicketUtils.getPartName(ticketState.getPrintTicket()) == null)
			{
				PrintTicketUtils.setPartName(ticketState.getPrintTicket(), serializeTicket(resources, ticketState.getPrintTicket()));
			}

			// The part is written only when the package lacks it, so a ticket whose part already
			// exists is linked without being written again.
			if (!context.getParts().containsPart(PrintTicketUtils.getPartName(ticketState.getPrintTicket())))
			{
				OpcPart ticketPart = new OpcPart(PrintTicketUtils.getPartName(ticketState.getPrintTicket()), "application/vnd.ms-printing.printticket+xml");
				// The last argument is true only when this handler is a FixedDocumentPart.
				PrintTicketUtils.write(ticketState.getPrintTicket(), ticketPart.getStream(), this instanceof FixedDocumentPart);

				// A write that produced no bytes adds no part, and the check below then adds no
				// relationship to it.
				if (ticketPart.getStream().getLength() > 0L)
				{
					context.getParts().addPart(ticketPart);
				}
			}

            if (context.getParts().containsPart(PrintTicketUtils.getPartName(ticketState.getPrintTicket())))
            {
                part.getRelationshipsFile().add("http://schemas.microsoft.com/xps/2005/06/printticket", PrintTicketUtils.getPartName(ticketState.getPrintTicket()), false);
            }

			return;
		}

		// A non-null name here is linked as it stands; no part is written in this branch.
		String ticketPartName = resolveTicketName(resources);

		if (ticketPartName != null)
		{
			part.getRelationshipsFile().add("http://schemas.microsoft.com/xps/2005/06/printticket", ticketPartName, false);
			return;
		}

		ticketPartName = resolvePartName(resources);

		if (!context.getParts().containsPart(ticketPartName))
		{
			OpcPart ticketPart = new OpcPart(ticketPartName, "application/vnd.ms-printing.printticket+xml");
			// The created ticket becomes the held ticket, so a later placeTicket call takes the
			// first branch.
			ticketState.setPrintTicket(createTicket(resources, ticketPart));
			PrintTicketUtils.write(ticketState.getPrintTicket(), ticketPart.getStream(), this instanceof FixedDocumentPart);

			if (ticketPart.getStream().getLength() > 0L)
			{
				context.getParts().addPart(ticketPart);
			}
		}

		if (context.getParts().containsPart(ticketPartName))
		{
			part.getRelationshipsFile().add("http://schemas.microsoft.com/xps/2005/06/printticket", ticketPartName, false);
		}
	}

	abstract PrintTicket createTicket(XpsResourceManager resources, OpcPart part);

	/**
	 * Adds page size and orientation items derived from sz to ticket and returns the same ticket.
	 * Example: 816 by 1056 becomes 612 by 792 after the 0.75 factor, each value passed to
	 * pointsToHundredthsMm and truncated to int; the width is not greater than the height, so
	 * Portrait is added.
	 */
	PrintTicket applyPageSize(PrintTicket ticket, SizeF sz)
	{
		if (sz.isEmpty())
		{
			return ticket;
		}

		// The comparison is strict, so a square size counts as portrait.
		boolean landscape = sz.getWidth() > sz.getHeight();
		int widthInHundrethMil = (int)UnitConverter.pointsToHundredthsMm(sz.getWidth() * 0.75);
		int heightInHundrethMil = (int)UnitConverter.pointsToHundredthsMm(sz.getHeight() * 0.75);
		// When the matched option has the CustomMediaSize name, explicit width and height items
		// are added below before the media size item.
		PageMediaSize.PageMediaSizeOption mediaSize = PrintTicketUtils.findMediaSize(new Size(widthInHundrethMil, heightInHundrethMil));

		// Items already recorded in ticketItems, e.g. ones copied from another handler, are not
		// added again.
		if (!ticketItems.containsKey("psk:PageMediaSize"))
		{
			if (mediaSize.getName().equals(PageMediaSize.PageMediaSizeOption.CustomMediaSize.getName()))
			{
				PrintTicketUtils.addItem(ticket, new PageMediaSizeMediaSizeWidth(widthInHundrethMil));
				PrintTicketUtils.addItem(ticket, new PageMediaSizeMediaSizeHeight(heightInHundrethMil));
			}

			PrintTicketUtils.addItem(ticket, new PageMediaSize(mediaSize));
		}

		if (!ticketItems.containsKey("psk:PageOrientation"))
		{
			PrintTicketUtils.addItem(ticket, (landscape ? new PageOrientation(PageOrientation.PageOrientationOption.Landscape) : new PageOrientation(PageOrientation.PageOrientationOption.Portrait)));
		}

		return ticket;
	}

	abstract String serializeTicket(XpsResourceManager resources, PrintTicket ticket);

	abstract String resolveTicketName(XpsResourceManager resources);

	abstract String resolvePartName(XpsResourceManager resources);

	abstract PrintTicket loadTicketPart(String partName, BaseStream stream);

	/**
	 * Merges the other handler's items first and then this handler's own ticket items, so for a
	 * shared name this handler's ticket wins. A null other contributes nothing.
	 */
	void copyFrom(PrintTicketHandler other)
	{
		Map<String, IPrintTicketItem> otherTicketItems = other != null ? other.ticketItems : null;
		PrintTicket ticket = ticketState != null ? ticketState.getPrintTicket() : null;

		if (otherTicketItems != null)
		{
			for (Map.Entry<String, IPrintTicketItem> item : otherTicketItems.entrySet())
			{
				ticketItems.put(item.getKey(), item.getValue());
			}
		}

		if (ticket != null)
		{
			// The ticket is iterated as item names, and each item is fetched back by its name.
			for (String itemName : ticket)
			{
				ticketItems.put(itemName, PrintTicketUtils.getItem(ticket, itemName));
			}
		}
	}

	/**
	 * Drops the held ticket and all recorded items. It runs once per handler because cleared stays
	 * set.
	 */
	void reset()
	{
		if (cleared)
			return;
		ticketState.setPrintTicket(null);
		ticketItems.clear();
		cleared = true;
	}

	/**
	 * Returns the first relationship whose type ends with "/" plus partType, or null when none
	 * match; e.g. "printticket" matches any type ending in "/printticket".
	 */
	static OpcRelationship findTicketPart(OpcPart part, String partType)
	{
		OpcRelationship ret = null;
		for (Iterator<OpcRelationship> iterator = part.getRelationshipsFile().iterator(); iterator.hasNext();)
		{
			OpcRelationship rel = iterator.next();
			if (rel.getType().endsWith(StringFormatter.format("/{0}", new Object[]{partType})))
			{
				ret = rel;
				break;
			}
		}

		return ret;
	}
}
