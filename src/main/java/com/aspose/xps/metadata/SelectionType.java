package com.aspose.xps.metadata;

/** Specifies how a feature can be selected.
 * The value of the Property object describing the selection type. */
public final class SelectionType extends Property
{
	/** The feature can be only one of the options specified by the child elements. */
	public static final SelectionType PickOne = new SelectionType(new Value(ValueType.QName, "psk:PickOne"));
	
	/** The feature can be one or more of the options specified by the child elements. */
	public static final SelectionType PickMany = new SelectionType(new Value(ValueType.QName, "psk:PickMany"));
	
	/**
	 * The constructor is private, so PickOne and PickMany are the only instances. Both are
	 * properties named psf:SelectionType that hold a qualified name value.
	 */
	private SelectionType(Value value) { super("psf:SelectionType", value); }
}
