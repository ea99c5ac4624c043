/*
 * Holds an ICC colour profile's part name and raw bytes; instances key the profile maps by
 * identity.
 */
package com.aspose.xps;

class XpsColorProfileData
{
    private final byte[] data;
    private final String name;

    XpsColorProfileData(String name, byte[] data)
    {
        this.data = data;
        this.name = name;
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
