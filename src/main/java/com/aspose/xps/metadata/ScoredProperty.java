package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlBasicNode;
import com.aspose.page.internal.util.NameTable;

public class ScoredProperty extends CompositePrintTicketElement implements IOptionItem, IScoredPropertyItem
{
	/**
	 * The lookup index follows this argument order: 0 ParameterRef, 1 ScoredProperty, 2 Property,
	 * 3 Value. The switch in the XML constructor depends on that order.
	 */
	private static final NameTable nameTable = new NameTable("ParameterRef", "ScoredProperty", "Property", "Value");

	/** Constructs a new option scored property.
	 * 
	 * @param name the name of the composite element.
	 * @param parameterRef the reference to parameter.
	 */
	public ScoredProperty(String name, ParameterRef parameterRef)
	{
		super(name, parameterRef);
	}

	/** Constructs a new option scored property.
	 * 
	 * @param name the name of the composite element.
	 * @param value the value of the property.
	 * @param children the child elements of the composite element.
	 */
	public ScoredProperty(String name, Value value, IScoredPropertyItem ... children)
	{
		super(name, value);
		addChildren(children);
	}

	private ScoredProperty(
			ScoredProperty scoredProperty)
	{
		super(scoredProperty);
	}
	
	/** @hidden */
    ScoredProperty(
			XmlBasicNode node)
	{
		// The name comes from the node's "name" attribute. Children whose lookup index matches no
		// case are skipped.
		super(node.getAttributes().getNamedItem("name").getValue());
		for (XmlBasicNode child : (Iterable<XmlBasicNode>)(Iterable<?>) node)
		{
			switch (nameTable.indexOf(child.getLocalName()))
			{
				case 0:
					addChildren(new ParameterRef(child));
					break;
				case 1:
					// Nested scored properties are parsed recursively through this same
					// constructor.
					addChildren(new ScoredProperty(child));
					break;
				case 2:
					addChildren(new Property(child));
					break;
				case 3:
					addChildren(new Value(child));
					break;
			}
		}
	}

	/** @hidden */
    @Override XmlNode writeXml(XmlElement document)
	{
		// The element is written with the psf prefix in the print schema framework namespace. Its
		// name attribute is what the XML constructor reads back.
		XmlNode root = document.createElement("psf:ScoredProperty", "http://schemas.microsoft.com/windows/2003/08/printing/printschemaframework");
		root.setAttribute("name", getName());
		writeChildren(document, root);
		return root;
	}

	/** @hidden */
	@Override PrintTicketElement copy()
	{
		return new ScoredProperty(this);
	}

	/** The duplex mode scored property (psk:DuplexMode) of the two-sided duplex options. */
	public static final class DuplexMode extends ScoredProperty
	{
		/** The device turns the sheet over. */
		public static final DuplexMode Automatic = new DuplexMode("psk:Automatic");

		/** The user turns the sheet over. */
		public static final DuplexMode Manual = new DuplexMode("psk:Manual");

		private DuplexMode(String mode)
		{
			super("psk:DuplexMode", new Value(ValueType.QName, mode));
		}
	}
}
