/*
 * Wraps an XSD type name that toString returns unchanged. Four preset static instances cover
 * integer, decimal, string and QName, and the public constructor can wrap any other name.
 */
package com.aspose.xps.metadata;

/**
 * XSD data type.
 */
public final class ValueType {
    public static ValueType Integer = new ValueType("xsd:integer");
    public static ValueType Decimal = new ValueType("xsd:decimal");
    public static ValueType String = new ValueType("xsd:string");
    public static ValueType QName = new ValueType("xsd:QName");

    private final String type;

    public ValueType(String name) {
        type = name;
    }

    @Override
    public String toString() {
        return type;
    }
}
