package com.aspose.page.internal.opc;

/**
 * Part name arithmetic of OPC packages: part names are absolute paths ("/Documents/1/Pages/1.fpage")
 * and relationship targets are resolved against the folder of their source part.
 */
public final class OpcUriHelper
{
    private OpcUriHelper()
    {
    }

    /**
     * Resolves a relationship target against the part that holds the relationship. A target that
     * starts with '/' is already a part name; "." and ".." segments are removed; a fragment is
     * kept.
     */
    public static String resolvePartUri(String sourcePartName, String target)
    {
        if (target == null)
        {
            return null;
        }
        String fragment = "";
        int hash = target.indexOf('#');
        if (hash >= 0)
        {
            fragment = target.substring(hash);
            target = target.substring(0, hash);
        }
        if (target.length() == 0)
        {
            return sourcePartName + fragment;
        }
        String path = target.startsWith("/") ? target : getFolder(sourcePartName) + target;
        return normalize(path) + fragment;
    }

    /**
     * The folder of a part name with its trailing '/', for example "/Documents/1/Pages/".
     */
    static String getFolder(String partName)
    {
        if (partName == null)
        {
            return "/";
        }
        int slash = partName.lastIndexOf('/');
        return slash < 0 ? "/" : partName.substring(0, slash + 1);
    }

    /**
     * The part name of the relationships part of a source part: "/_rels/.rels" for the package,
     * "/folder/_rels/name.rels" for a part.
     */
    static String getRelationshipsPartName(String sourcePartName)
    {
        if (sourcePartName == null || sourcePartName.length() == 0 || "/".equals(sourcePartName))
        {
            return "/_rels/.rels";
        }
        String folder = getFolder(sourcePartName);
        return folder + "_rels/" + sourcePartName.substring(folder.length()) + ".rels";
    }

    /**
     * The source part name of a relationships part, "/" for the package relationships, or null
     * when the name is not one of a relationships part.
     */
    static String getSourcePartName(String relationshipsPartName)
    {
        String lower = relationshipsPartName.toLowerCase();
        int rels = lower.lastIndexOf("/_rels/");
        if (rels < 0 || !lower.endsWith(".rels"))
        {
            return null;
        }
        String name = relationshipsPartName.substring(rels + 7, relationshipsPartName.length() - 5);
        return name.length() == 0 ? "/" : relationshipsPartName.substring(0, rels + 1) + name;
    }

    private static String normalize(String path)
    {
        java.util.LinkedList<String> segments = new java.util.LinkedList<String>();
        for (String segment : path.replace('\\', '/').split("/"))
        {
            if (segment.length() == 0 || ".".equals(segment))
            {
                continue;
            }
            if ("..".equals(segment))
            {
                if (!segments.isEmpty())
                {
                    segments.removeLast();
                }
                continue;
            }
            segments.add(segment);
        }
        StringBuilder sb = new StringBuilder();
        for (String segment : segments)
        {
            sb.append('/').append(segment);
        }
        return sb.length() == 0 ? "/" : sb.toString();
    }
}
