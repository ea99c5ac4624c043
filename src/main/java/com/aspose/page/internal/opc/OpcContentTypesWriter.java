package com.aspose.page.internal.opc;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes the content types part ("/[Content_Types].xml") of a package from the content types of
 * its parts.
 */
public final class OpcContentTypesWriter
{
    static final String PART_NAME = "/[Content_Types].xml";
    private static final String NAMESPACE = "http://schemas.openxmlformats.org/package/2006/content-types";

    private OpcContentTypesWriter()
    {
    }

    /**
     * Adds (or replaces) the content types part. Each extension gets a Default entry with the
     * content type of its first part; parts of another content type get an Override entry, and
     * with overrideAll every part does.
     */
    public static void write(PackageBase opcPackage, boolean overrideAll)
    {
        Map<String, String> defaults = new LinkedHashMap<String, String>();
        Map<String, String> overrides = new LinkedHashMap<String, String>();
        // Relationships parts may be added after this part is written, so their extension is
        // always declared.
        defaults.put("rels", RelationshipTable.CONTENT_TYPE);
        for (OpcPart part : opcPackage.getParts())
        {
            String name = part.getPartName();
            String contentType = part.getContentType();
            if (name.equalsIgnoreCase(PART_NAME) || contentType == null || contentType.length() == 0)
            {
                continue;
            }
            int dot = name.lastIndexOf('.');
            String extension = dot > name.lastIndexOf('/') ? name.substring(dot + 1).toLowerCase() : "";
            if (!overrideAll && extension.length() > 0 && !defaults.containsKey(extension))
            {
                defaults.put(extension, contentType);
            }
            if (overrideAll || extension.length() == 0 || !contentType.equals(defaults.get(extension)))
            {
                overrides.put(name, contentType);
            }
        }

        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<Types xmlns=\"").append(NAMESPACE).append("\">");
        for (Map.Entry<String, String> entry : defaults.entrySet())
        {
            sb.append("<Default Extension=\"").append(RelationshipTable.escape(entry.getKey())).append("\" ContentType=\"")
                .append(RelationshipTable.escape(entry.getValue())).append("\"/>");
        }
        for (Map.Entry<String, String> entry : overrides.entrySet())
        {
            sb.append("<Override PartName=\"").append(RelationshipTable.escape(entry.getKey())).append("\" ContentType=\"")
                .append(RelationshipTable.escape(entry.getValue())).append("\"/>");
        }
        sb.append("</Types>");

        OpcPart part = new OpcPart(PART_NAME, "application/xml");
        byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
        part.getStream().write(data, 0, data.length);
        part.getStream().setPosition(0);
        opcPackage.getParts().addPart(part);
    }
}
