/*
 * Collects subscription items and writes them as the XML body that updateSubscriptionItems signs
 * and sends.
 */
package com.aspose.page.internal.purchase;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.xml.ValueConverter;

public class SubscriptionItemList extends ObjectList<SubscriptionItem>
{
	/**
	 * Builds the document by hand in a fixed element order. UpdateDescription, Name and UnitName
	 * are escaped and left out when null. IsQuantityAccumulated, ProductItemId, Quantity and
	 * SubscriptionId are always written through ValueConverter without escaping. An empty list
	 * gives only the declaration and an empty ArrayOfSubscriptionItem element.
	 */
	public String toXml()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	    builder.append("<ArrayOfSubscriptionItem xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		
		java.util.Iterator<SubscriptionItem> iterator = this.iterator();

		// Items appear in the list's iteration order, and each one yields exactly one
		// SubscriptionItem element.
		while(iterator.hasNext())
		{
			SubscriptionItem item = iterator.next();

		    builder.append("<SubscriptionItem>");

			if(item.getUpdateDescription() != null)
			{
				builder.append("<UpdateDescription>" + escapeXml(item.getUpdateDescription()) + "</UpdateDescription>");
			}

			builder.append("<IsQuantityAccumulated>" + ValueConverter.formatBoolean(item.isQuantityAccumulated()) + "</IsQuantityAccumulated>");

			if(item.getName() != null)
			{
				builder.append("<Name>" + escapeXml(item.getName()) + "</Name>");
			}

			builder.append("<ProductItemId>" + ValueConverter.formatLong(item.getProductItemId()) + "</ProductItemId>");
			builder.append("<Quantity>" + ValueConverter.formatDouble(item.getQuantity()) + "</Quantity>");
			builder.append("<SubscriptionId>" + ValueConverter.formatLong(item.getSubscriptionId()) + "</SubscriptionId>");
			if(item.getUnitName() != null)
			{
				builder.append("<UnitName>" + escapeXml(item.getUnitName()) + "</UnitName>");
			}
			builder.append("<ChangesHistory />");
			builder.append("</SubscriptionItem>");
		}
		
		builder.append("</ArrayOfSubscriptionItem>");

		return builder.toString();
    }

	/**
	 * Replaces the five XML special characters so text cannot break the markup, e.g. "A&B" becomes
	 * "A&amp;B". A null value throws, so callers check for null first.
	 */
	private static String escapeXml(String value)
	{
		StringBuilder result = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': result.append("&amp;"); break;
				case '<': result.append("&lt;"); break;
				case '>': result.append("&gt;"); break;
				case '"': result.append("&quot;"); break;
				case '\'': result.append("&apos;"); break;
				default: result.append(c); break;
			}
		}
		return result.toString();
	}
}
