/*
 * Holds the relationships of one source part in insertion order. read loads them from a
 * relationships part, and write serializes them back as UTF-8 XML. add(type, target, external)
 * returns a held equal relationship before it creates one with a generated "R<n>" id. Generated
 * ids come from a counter that only grows and are checked against the ids already held, so ids
 * loaded by read or added directly are never reused. escape is shared with OpcContentTypesWriter
 * for attribute values.
 */
package com.aspose.page.internal.opc;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.io.BaseStream;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The relationships of one part (or of the package, for the source part "/"), as held in its
 * relationships part.
 */
public class RelationshipTable implements Iterable<OpcRelationship>
{
    static final String NAMESPACE = "http://schemas.openxmlformats.org/package/2006/relationships";
    static final String CONTENT_TYPE = "application/vnd.openxmlformats-package.relationships+xml";

    private final String sourcePartName;
    private final List<OpcRelationship> relationships = new ArrayList<OpcRelationship>();
    /**
     * Counter for generated ids. read and add(OpcRelationship) leave it unchanged, so newId must
     * test each candidate against the held relationships.
     */
    private int nextId = 1;

    public RelationshipTable(String sourcePartName)
    {
        this.sourcePartName = sourcePartName;
    }

    /**
     * The name of the relationships part of the source part.
     */
    public String getPartName()
    {
        return OpcUriHelper.getRelationshipsPartName(sourcePartName);
    }

    public int size()
    {
        return relationships.size();
    }

    /**
     * Adds a relationship with a new id; an equal relationship already held is returned instead.
     */
    public OpcRelationship add(String type, String target, boolean external)
    {
        for (OpcRelationship rel : relationships)
        {
            // All three must match. The same target with another type or target mode gets a new
            // relationship and id.
            if (rel.getType().equals(type) && rel.getTarget().equals(target) && rel.isExternal() == external)
            {
                return rel;
            }
        }
        OpcRelationship rel = new OpcRelationship(newId(), type, target, external);
        relationships.add(rel);
        return rel;
    }

    /**
     * Appended as given, with no duplicate or id check; newId's lookup keeps later generated ids
     * from clashing with this one's id.
     */
    public void add(OpcRelationship relationship)
    {
        relationships.add(relationship);
    }

    /**
     * Returns the first relationship of the type, or null.
     */
    public OpcRelationship getRelationship(String type)
    {
        for (OpcRelationship rel : relationships)
        {
            if (rel.getType().equals(type))
            {
                return rel;
            }
        }
        return null;
    }

    /**
     * Returns the relationship with the id, or else the first one with the target, or null.
     */
    public OpcRelationship find(String idOrTarget)
    {
        // Ids are searched in a first pass before any target, so find("R1") returns the
        // relationship with id R1 even if an earlier one has the target "R1".
        for (OpcRelationship rel : relationships)
        {
            if (rel.getId().equals(idOrTarget))
            {
                return rel;
            }
        }
        for (OpcRelationship rel : relationships)
        {
            if (rel.getTarget().equals(idOrTarget))
            {
                return rel;
            }
        }
        return null;
    }

    /**
     * Replaces the relationships with those of another table.
     */
    public void setRelationships(RelationshipTable other)
    {
        relationships.clear();
        // The list now holds the other table's relationship objects, but in a separate list, so
        // later adds to either table do not show in the other.
        relationships.addAll(other.relationships);
        // Taking the larger counter keeps generated ids from restarting below ones either table
        // has already handed out.
        nextId = Math.max(nextId, other.nextId);
    }

    @Override
    public Iterator<OpcRelationship> iterator()
    {
        return relationships.iterator();
    }

    private String newId()
    {
        String id;
        do
        {
            // Example: with R1 and R2 read in and nextId 1, R1 and R2 are found and skipped, and
            // R3 is returned with nextId left at 4. find also matches targets, so a target equal
            // to a candidate skips it too.
            id = "R" + (nextId++);
        }
        while (find(id) != null);
        return id;
    }

    /**
     * Reads the Relationship entries of a relationships part.
     */
    public void read(BaseStream stream)
    {
        // Rewound so parsing starts at the beginning whatever the caller's position; the rewind
        // after the loop leaves the stream ready to be read again.
        stream.setPosition(0);
        TagReader reader = new TagReader(stream);
        while (reader.moveToNextChild("Relationships"))
        {
            // Elements other than Relationship are stepped over.
            if (!"Relationship".equals(reader.getLocalName()))
            {
                reader.skip();
                continue;
            }
            String id = null;
            String type = null;
            String target = null;
            boolean external = false;
            while (reader.moveToNextAttribute())
            {
                String name = reader.getLocalName();
                if ("Id".equals(name))
                {
                    id = reader.getText();
                }
                else if ("Type".equals(name))
                {
                    type = reader.getText();
                }
                else if ("Target".equals(name))
                {
                    target = reader.getText();
                }
                else if ("TargetMode".equals(name))
                {
                    // Only the exact text "External" marks the target as external; any other
                    // value, or no TargetMode, leaves it internal.
                    external = "External".equals(reader.getText());
                }
            }
            // Entries missing Id, Type or Target are dropped. Entries are appended to those
            // already held, with no duplicate check, unlike add.
            if (id != null && type != null && target != null)
            {
                relationships.add(new OpcRelationship(id, type, target, external));
            }
        }
        stream.setPosition(0);
    }

    /**
     * Writes the relationships part.
     */
    public void write(BaseStream stream)
    {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<Relationships xmlns=\"").append(NAMESPACE).append("\">");
        for (OpcRelationship rel : relationships)
        {
            sb.append("<Relationship Id=\"").append(escape(rel.getId())).append("\" Type=\"").append(escape(rel.getType()))
                .append("\" Target=\"").append(escape(rel.getTarget())).append('"');
            // TargetMode is written only for external targets, which read treats as internal when
            // absent.
            if (rel.isExternal())
            {
                sb.append(" TargetMode=\"External\"");
            }
            sb.append("/>");
        }
        sb.append("</Relationships>");
        byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
        // Written at the stream's current position with no rewind; OpcRelationshipsWriter sets the
        // position back to 0 itself.
        stream.write(data, 0, data.length);
    }

    static String escape(String value)
    {
        // '&' is replaced first so the entities added by the later replacements are not escaped
        // again: "<" becomes "&lt;", not "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
