/*
 * Holds a binary resource's source name and raw bytes; instances key the file-resource maps by
 * identity.
 */
package com.aspose.xps;

class XpsBinaryPart
{
    private final byte[] data;
    private final String name;

    XpsBinaryPart(String source, byte[] data)
    {
        this.data = data;
        this.name = source;
    }

    byte[] getData()
    {
        return data;
    }

    String getName()
    {
        return name;
    }
}
