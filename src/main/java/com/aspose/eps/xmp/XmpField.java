package com.aspose.eps.xmp;

/**
 * A named XMP value: prefix, local name and namespace URI with the value. Its type follows the
 * value: a structure, an array, or a simple property.
 */
class XmpField {

    /** Field types. */
    static final int STRUCTURE = 0, ARRAY = 1, PROPERTY = 2, EMPTY = 4;

    private static final XmpField EMPTY_FIELD = new XmpField("", "", "", (XmpValue) null);
    private static final XmpField LANG = new XmpField("xml", "lang", "http://www.w3.org/XML/1998/namespace",
            (XmpValue) null);

    private String prefix;
    private String localName;
    private String namespaceUri;
    private final XmpValue value;

    XmpField(String prefix, String localName, String namespaceUri, XmpValue value) {
        this.prefix = prefix;
        this.localName = localName;
        this.namespaceUri = namespaceUri;
        this.value = value;
    }

    /** Creates a field holding the text. */
    XmpField(String prefix, String localName, String namespaceUri, String value) {
        this(prefix, localName, namespaceUri, new XmpValue(value));
    }

    /** Creates a structure field holding the fields. */
    XmpField(String prefix, String localName, String namespaceUri, XmpField[] fields) {
        this(prefix, localName, namespaceUri, new XmpValue(fields));
    }

    /** A field with the name of another and a new value. */
    XmpField(XmpField name, XmpValue value) {
        this(name.prefix, name.localName, name.namespaceUri, value);
    }

    XmpField(XmpField name, String value) {
        this(name, new XmpValue(value));
    }

    /** The field with no name and no value. */
    static XmpField getEmpty() {
        return EMPTY_FIELD;
    }

    /** The xml:lang qualifier, without a value. */
    static XmpField getLang() {
        return LANG;
    }

    /** True for the field with no value (getEmpty). */
    boolean isEmpty() {
        return getFieldType() == EMPTY;
    }

    /** The qualified name, prefix:localName. */
    String getName() {
        return prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    }

    XmpValue getValue() {
        return value;
    }

    String getPrefix() {
        return prefix;
    }

    void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    String getLocalName() {
        return localName;
    }

    void setLocalName(String localName) {
        this.localName = localName;
    }

    String getNamespaceUri() {
        return namespaceUri;
    }

    void setNamespaceUri(String namespaceUri) {
        this.namespaceUri = namespaceUri;
    }

    /** STRUCTURE, ARRAY or PROPERTY after the value; EMPTY for a field without one. */
    int getFieldType() {
        if (value == null) {
            return EMPTY;
        }
        if (value.isStructure() || value.isNamedValues()) {
            return STRUCTURE;
        }
        return value.isArray() ? ARRAY : PROPERTY;
    }

    /** Fields are equal when their namespaces and local names are. */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof XmpField)) {
            return false;
        }
        XmpField other = (XmpField) obj;
        return equal(namespaceUri, other.namespaceUri) && equal(localName, other.localName);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (namespaceUri == null ? 0 : namespaceUri.hashCode()) * 31 + (localName == null ? 0 : localName.hashCode());
    }

    @Override
    public String toString() {
        return getName() + "=" + value;
    }
}
