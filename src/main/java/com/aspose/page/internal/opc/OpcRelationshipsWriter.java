package com.aspose.page.internal.opc;

/**
 * Writes the relationships parts of a package from the relationships of its parts.
 */
public final class OpcRelationshipsWriter
{
    private OpcRelationshipsWriter()
    {
    }

    /**
     * Adds (or replaces) the relationships part of the package and of every part that has
     * relationships; with writeEmpty, parts without relationships get an empty relationships part
     * too.
     */
    public static void write(PackageBase opcPackage, boolean writeEmpty)
    {
        java.util.List<RelationshipTable> tables = new java.util.ArrayList<RelationshipTable>();
        tables.add(opcPackage.getRootRelationships());
        for (OpcPart part : opcPackage.getParts())
        {
            if (OpcUriHelper.getSourcePartName(part.getPartName()) == null && !part.getPartName().equalsIgnoreCase(OpcContentTypesWriter.PART_NAME))
            {
                tables.add(part.getRelationshipsFile());
            }
        }
        for (RelationshipTable table : tables)
        {
            if (table.size() == 0 && !writeEmpty)
            {
                continue;
            }
            OpcPart relsPart = new OpcPart(table.getPartName(), RelationshipTable.CONTENT_TYPE);
            table.write(relsPart.getStream());
            relsPart.getStream().setPosition(0);
            opcPackage.getParts().addPart(relsPart);
        }
    }
}
