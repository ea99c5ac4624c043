package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.NamespaceMeta;

/**
 * A null from getNamespaceUri means the prefix is unknown; field-based nodes then call registerPrefix
 * with the field's prefix and URI.
 */
interface NamespaceRegistry {

    void registerPrefix(String relativeNsPrefix, String relativeNsUri);

    String getPrefix2(String nsPrefix);

    NamespaceMeta getNamespaceMeta();

    String getRdfPrefix();

    String getRdfUri();

    NodeResolver getNodeTypes();

    String getNamespaceUri(String nsPrefix);

    void registerNamespace(String prefix, String nsUri, String unitName);

    String getValueName();

    String getLangName();

    String getDescriptionName();

    String getTitleName();

    String getCreatorName();

    String getLangAttr();

    String getResourceAttr();

    String getAboutAttr();

}
