package com.aspose.xps;

/**
 * Represents a base class for hyperlink target.
 */
public abstract class XpsHyperlinkTarget
{
    XpsHyperlinkTarget()
    {
    }

    /**
     * The NavigateUri to write for this target.
     */
    abstract String resolveUri(XpsResourceManager resourceManager);

    /**
     * Reads a NavigateUri (or an OutlineTarget): a URI with a scheme is an external target; a URI
     * with a fragment names an element; any other URI is passed through as an external target.
     * An empty URI gives no target.
     */
    static XpsHyperlinkTarget create(XpsResourceManager resourceManager, String partName, String basePartName, String uri)
    {
        if (uri == null || uri.trim().length() == 0)
        {
            return null;
        }

        String value = uri.trim();
        int colon = value.indexOf(':');
        int hash = value.indexOf('#');
        boolean hasScheme = colon > 1 && (hash < 0 || colon < hash) && value.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*");
        if (!hasScheme && hash >= 0 && hash < value.length() - 1)
        {
            return new XpsElementLinkTarget(value.substring(hash + 1));
        }
        return new XpsExternalLinkTarget(value);
    }
}
