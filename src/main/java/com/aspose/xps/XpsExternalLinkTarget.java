/*
 * Keeps the given URI and returns it unchanged from resolveUri, ignoring the resource manager.
 */
package com.aspose.xps;

public final class XpsExternalLinkTarget extends XpsHyperlinkTarget
{
    private final String targetUri;

    public XpsExternalLinkTarget(String targetUri)
    {
        this.targetUri = targetUri;
    }

    public String getTargetUri()
    {
        return this.targetUri;
    }

    @Override
    String resolveUri(XpsResourceManager resourceManager)
    {
        return this.targetUri;
    }
}
