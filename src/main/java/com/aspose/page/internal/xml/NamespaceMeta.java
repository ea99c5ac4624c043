package com.aspose.page.internal.xml;

/**
 * A scope of namespace declarations: prefixes and the namespaces they stand for.
 */
public interface NamespaceMeta {
    void addNamespace(String prefix, String uri);

    String lookupNamespace(String prefix);
}
