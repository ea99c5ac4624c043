package com.aspose.page.internal.opc;

import com.aspose.page.internal.io.BaseStream;

/**
 * The parts of an OPC package, its package-level relationships and the part name arithmetic.
 */
public abstract class PackageBase
{
    private final PartCollection parts = new PartCollection();
    private RelationshipTable rootRelationships = new RelationshipTable("/");

    protected PackageBase()
    {
    }

    public PartCollection getParts()
    {
        return parts;
    }

    /**
     * Returns the part with the name, or null.
     */
    public OpcPart getPart(String partName)
    {
        return parts.getPart(partName);
    }

    /**
     * The package relationships (the "/_rels/.rels" part), such as the one to the root
     * FixedDocumentSequence.
     */
    public RelationshipTable getRootRelationships()
    {
        return rootRelationships;
    }

    /**
     * Writes the package to the stream.
     */
    public abstract void writeTo(BaseStream outputStream);

    /**
     * Checks the parts read from a ZIP archive: every part must be complete (all its pieces up to
     * the last one present), and each relationships part is read into the relationships of its
     * source part, or into the package relationships.
     */
    void verifyParts()
    {
        for (OpcPart part : parts)
        {
            part.getStream();
        }
        for (OpcPart part : parts)
        {
            String source = OpcUriHelper.getSourcePartName(part.getPartName());
            if (source == null)
            {
                continue;
            }
            if ("/".equals(source))
            {
                rootRelationships.read(part.getStream());
            }
            else if (parts.containsPart(source))
            {
                parts.getPart(source).getRelationshipsFile().read(part.getStream());
            }
        }
    }

    /**
     * Resolves a relationship target against its source part; see
     * {@link OpcUriHelper#resolvePartUri(String, String)}.
     */
    public static String resolveRelative(String partName, String target)
    {
        return OpcUriHelper.resolvePartUri(partName, target);
    }

    /**
     * Releases every part.
     */
    public void close()
    {
        parts.dispose();
    }
}
